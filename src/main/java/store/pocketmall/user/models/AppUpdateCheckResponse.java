/*
 * Reports whether a newer app build exists, as parsed from JSON by Gson and passed between
 * components as a Parcelable. The Parcel constructor, readFromParcel and writeToParcel all handle
 * the same three values in the same order: boolean, then int, then double.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppUpdateCheckResponse implements Parcelable {

    @SerializedName("update_available")
    private boolean isUpdateAvailable;
    @SerializedName("version_code")
    private int versionCode;
    /**
     * version_name is held as a double, so a JSON value such as 2.10 is stored and returned as
     * 2.1.
     */
    @SerializedName("version_name")
    private double versionName;

    public AppUpdateCheckResponse() {

    }

    public AppUpdateCheckResponse(Parcel in) {
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        isUpdateAvailable = in.readByte() != 0;
        versionCode = in.readInt();
        versionName = in.readDouble();
    }

    public static final Creator<AppUpdateCheckResponse> CREATOR = new Creator<AppUpdateCheckResponse>() {
        @Override
        public AppUpdateCheckResponse createFromParcel(Parcel in) {
            return new AppUpdateCheckResponse(in);
        }

        @Override
        public AppUpdateCheckResponse[] newArray(int size) {
            return new AppUpdateCheckResponse[size];
        }
    };

    public int getVersionCode() {
        return versionCode;
    }

    public double getVersionName() {
        return versionName;
    }

    public boolean isUpdateAvailable() {
        return isUpdateAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isUpdateAvailable ? 1 : 0));
        dest.writeInt(versionCode);
        dest.writeDouble(versionName);
    }

    /**
     * Refills an existing instance from a Parcel, reading in the same order as the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.isUpdateAvailable = source.readByte() != 0;
        this.versionCode = source.readInt();
        this.versionName = source.readDouble();
    }
}
