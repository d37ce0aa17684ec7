/*
 * Pairs one rating value with the number of ratings that had it, decoded from JSON and passable in
 * a Parcel. The constructor reads rating and then ratingCount, the same order writeToParcel writes
 * them. Swapping the order on one side would silently exchange the two numbers, because both are
 * ints.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RatingCountItem implements Parcelable {

    @SerializedName("rating")
    private int rating;

    @SerializedName("rating_count")
    private int ratingCount;

    public RatingCountItem() {
    }

    public RatingCountItem(Parcel in) {
        rating = in.readInt();
        ratingCount = in.readInt();
    }

    public static final Creator<RatingCountItem> CREATOR = new Creator<RatingCountItem>() {
        @Override
        public RatingCountItem createFromParcel(Parcel in) {
            return new RatingCountItem(in);
        }

        @Override
        public RatingCountItem[] newArray(int size) {
            return new RatingCountItem[size];
        }
    };

    public int getRating() {
        return rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rating);
        dest.writeInt(ratingCount);
    }
}
