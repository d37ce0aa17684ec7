/*
 * Summarises a rating with an average, a list of per-value counts as RatingCountItem entries and a
 * total review count. It is decoded by Gson and carried in Parcels, with the double, the typed
 * list and the int always in that order.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class RatingItem implements Parcelable {

    /**
     * The average is taken from JSON as given; nothing here derives it from ratingCountList or
     * totalReviews.
     */
    @SerializedName("avg_rating")
    private double avgRating;

    @SerializedName("rating_count")
    private ArrayList<RatingCountItem> ratingCountList;

    @SerializedName("total_reviews")
    private int totalReviews;

    public RatingItem() {
    }

    /**
     * A list written as null comes back as null, and an empty list comes back empty. The int must
     * be read after the list because that is where writeToParcel puts it.
     */
    public RatingItem(Parcel in) {
        avgRating = in.readDouble();
        ratingCountList = in.createTypedArrayList(RatingCountItem.CREATOR);
        totalReviews = in.readInt();
    }

    public static final Creator<RatingItem> CREATOR = new Creator<RatingItem>() {
        @Override
        public RatingItem createFromParcel(Parcel in) {
            return new RatingItem(in);
        }

        @Override
        public RatingItem[] newArray(int size) {
            return new RatingItem[size];
        }
    };

    public double getAvgRating() {
        return avgRating;
    }

    public ArrayList<RatingCountItem> getRatingCountList() {
        return ratingCountList;
    }

    public int getTotalReviews() {
        return totalReviews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(avgRating);
        parcel.writeTypedList(ratingCountList);
        parcel.writeInt(totalReviews);
    }
}
