/*
 * Gson model of display text and an int value; a missing value reads as 0, missing text as null.
 */
package store.pocketmall.user.models.track_order;

import com.google.gson.annotations.SerializedName;

public class Duration{

	@SerializedName("text")
	private String text;

	@SerializedName("value")
	private int value;

	public String getText(){
		return text;
	}

	public int getValue(){
		return value;
	}
}
