package store.pocketmall.user.models;

import java.util.ArrayList;

import n5.b;

/**
 * There are no setters. getFilterOptionsList returns the stored list itself, so changes a caller
 * makes to it are seen by every holder of this item.
 */
public class FilterItem {

    @b("options")
    private ArrayList<FilterOptionItem> filterOptionsList;
    @b("filter_param")
    private String filterParam;
    @b("is_multi_select")
    private boolean isMultiSelect;
    @b("type")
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
