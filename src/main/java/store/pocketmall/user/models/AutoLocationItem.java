/*
 * Pairs a city and its state by id and name. The level field has no SerializedName, so Gson
 * matches it by the field name level.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class AutoLocationItem {

    private int level;
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("state_id")
    private int stateId;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("state_name")
    private  String stateName;

    /**
     * Copies every argument straight into its field; no checks are made on the ids or names.
     */
    public AutoLocationItem(int level, int cityId, int stateId, String cityName, String stateName) {
        this.level = level;
        this.cityId = cityId;
        this.stateId = stateId;
        this.cityName = cityName;
        this.stateName = stateName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getLevel() {
        return level;
    }

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
