/*
 * Carries one image as Gson parses it and passes it between Android components as a Parcelable.
 * The Parcel constructor reads id and then photo, the same order writeToParcel writes them, and
 * the two must stay in step.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a product or shop; photo is a URL, or a local file path for a picked image.
 */
public class ImageItem implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("photo")
    private String photo;

    public ImageItem() {
    }

    /**
     * Leaves id at 0, so an image built from a path alone has no server id.
     */
    public ImageItem(String photo) {
        this.photo = photo;
    }

    protected ImageItem(Parcel in) {
        id = in.readInt();
        photo = in.readString();
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public String getPhoto() {
        return photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(photo);
    }
}
