/*
 * Holds one named product feature with its specification text and id, parsed by Gson and parceled
 * for passing between components. The Parcel constructor, readFromParcel and writeToParcel share
 * the order feature, specification, id, and that order is the only link between what is written
 * and what is read.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Feature implements Parcelable {

    @SerializedName("feature")
    private String feature;
    @SerializedName("specification")
    private String specification;
    @SerializedName("id")
    private int id;

    /**
     * Leaves every field null or 0 until Gson or a Parcel fills it.
     */
    public Feature(){

    }

    public Feature(Parcel in) {
        feature = in.readString();
        specification = in.readString();
        id = in.readInt();
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    public String getFeature() {
        return feature;
    }

    public int getId() {
        return id;
    }

    public String getSpecification() {
        return specification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feature);
        dest.writeString(specification);
        dest.writeInt(id);
    }

    /**
     * Uses the same read order as the Parcel constructor, applied to an object that already
     * exists.
     */
    public void readFromParcel(Parcel source) {
        this.feature = source.readString();
        this.specification = source.readString();
        this.id = source.readInt();
    }
}
