/*
 * Describes one filter group sent by the server: its option list, the request parameter name, a
 * type string, and whether several options may be picked at once. There are no setters, so Gson is
 * the only thing that fills these values.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FilterItem {

    @SerializedName("options")
    private ArrayList<FilterOptionItem> filterOptionsList;
    @SerializedName("filter_param")
    private String filterParam;
    @SerializedName("is_multi_select")
    private boolean isMultiSelect;
    @SerializedName("type")
    private String type;

    public ArrayList<FilterOptionItem> getFilterOptionsList() {
        return filterOptionsList;
    }

    public String getFilterParam() {
        return filterParam;
    }

    public String getType() {
        return type;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }
}
