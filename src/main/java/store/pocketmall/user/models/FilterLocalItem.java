/*
 * Holds one filter choice with no SerializedName keys, so its values are set through the setters.
 * It puts a group's param, type and multi-select flag together with one option's id and name, plus
 * a mutable selected flag.
 */
package store.pocketmall.user.models;

public class FilterLocalItem {

    private String name,filterType,filterParam;
    private int filterId;
    /**
     * Both flags start out false.
     */
    private boolean isSelected,isMultiSelect;

    public int getFilterId() {
        return filterId;
    }

    public String getFilterParam() {
        return filterParam;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getName() {
        return name;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setFilterParam(String filterParam) {
        this.filterParam = filterParam;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
