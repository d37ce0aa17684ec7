/*
 * Holds one option of a filter group, an id and a name, both filled by Gson.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class FilterOptionItem {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
