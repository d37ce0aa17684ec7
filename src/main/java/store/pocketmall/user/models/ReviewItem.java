/*
 * Holds one rating and its review as Gson parses it, and carries it between Android components as
 * a Parcelable. There are no setters, so the values come only from JSON or from a Parcel. The
 * Parcel constructor reads id, rating, review, name and createdAt in exactly the order
 * writeToParcel writes them.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A rating with its review text, for a product, a vendor or a delivery.
 */
public class ReviewItem implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("rating")
    private double rating;

    @SerializedName("review")
    private String review;

    @SerializedName("name")
    private String name;

    /**
     * Kept as the raw string from the JSON; no date parsing is done here.
     */
    @SerializedName("created_at")
    private String createdAt;

    public ReviewItem() {
    }

    protected ReviewItem(Parcel in) {
        id = in.readInt();
        // The rating is a double on both sides; reading it as any other type would shift every
        // later field.
        rating = in.readDouble();
        review = in.readString();
        name = in.readString();
        createdAt = in.readString();
    }

    public static final Creator<ReviewItem> CREATOR = new Creator<ReviewItem>() {
        @Override
        public ReviewItem createFromParcel(Parcel in) {
            return new ReviewItem(in);
        }

        @Override
        public ReviewItem[] newArray(int size) {
            return new ReviewItem[size];
        }
    };

    public double getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getName() {
        return name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(rating);
        dest.writeString(review);
        dest.writeString(name);
        dest.writeString(createdAt);
    }
}
