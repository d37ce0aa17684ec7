/*
 * Holds one timing entry with an id, a start and an end, as decoded by Gson and passed through
 * Parcels. The times stay as the strings the JSON gave, and nothing here parses or compares them.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductTime implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("start_at")
    private String startAt;

    @SerializedName("end_at")
    private String endAt;

    public ProductTime() {
    }

    /**
     * Reads id, startAt and endAt in the same order writeToParcel writes them. Changing the order
     * on one side only would swap the two times or misread the id.
     */
    public ProductTime(Parcel in) {
        id = in.readInt();
        startAt = in.readString();
        endAt = in.readString();
    }

    public static final Creator<ProductTime> CREATOR = new Creator<ProductTime>() {
        @Override
        public ProductTime createFromParcel(Parcel in) {
            return new ProductTime(in);
        }

        @Override
        public ProductTime[] newArray(int size) {
            return new ProductTime[size];
        }
    };

    public String getEndAt() {
        return endAt;
    }

    public int getId() {
        return id;
    }

    public String getStartAt() {
        return startAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(startAt);
        parcel.writeString(endAt);
    }
}
