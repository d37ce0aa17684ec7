/*
 * Gson model holding the compound and global plus-code strings of a geocoding result, each null
 * when its key is absent.
 */
package store.pocketmall.user.models.google_maps;

import com.google.gson.annotations.SerializedName;

public class PlusCode {

	@SerializedName("compound_code")
	private String compoundCode;

	@SerializedName("global_code")
	private String globalCode;

	public String getCompoundCode(){
		return compoundCode;
	}

	public String getGlobalCode(){
		return globalCode;
	}
}
