/*
 * Holds one saved delivery address as read from JSON by Gson through the SerializedName keys, and
 * lets it travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel move the eleven fields in one fixed order, and that order is the only thing tying
 * a written parcel to its reading. The CREATOR is what the framework calls to rebuild it. The
 * selection flag stays an int and is turned into a boolean only when read.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddressResponse implements Parcelable {

    @SerializedName("address")
    private String address;
    @SerializedName("lng")
    private double lng;
    @SerializedName("is_selected")
    private int isSelected;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private int id;
    @SerializedName("label")
    private String label;
    @SerializedName("lat")
    private double lat;
    @SerializedName("name")
    private String name;
    @SerializedName("house_no")
    private String houseNo;
    @SerializedName("landmark")
    private String landmark;
    /**
     * The JSON key phone maps to the field mobNo, so renaming either side must keep the annotation
     * value as it is.
     */
    @SerializedName("phone")
    private String mobNo;

    /**
     * No-argument constructor that leaves every field at its default of null, 0 or 0.0.
     */
    public AddressResponse(){

    }

    /**
     * There is no parameter for createdAt or the selection flag, so those fields keep the values
     * they already hold, which for a new object are null and 0.
     */
    public AddressResponse(int id, String label, String address, double lat, double lng, String name, String houseNo, String landmark, String mobNo) {
        this.address = address;
        this.lng = lng;
        this.isSelected = isSelected;
        this.createdAt = createdAt;
        this.id = id;
        this.label = label;
        this.lat = lat;
        this.name = name;
        this.houseNo = houseNo;
        this.landmark = landmark;
        this.mobNo = mobNo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading a double where an int
     * was written would shift every later field.
     */
    public AddressResponse(Parcel in) {
        address = in.readString();
        lng = in.readDouble();
        isSelected = in.readInt();
        createdAt = in.readString();
        id = in.readInt();
        label = in.readString();
        lat = in.readDouble();
        name = in.readString();
        houseNo = in.readString();
        landmark = in.readString();
        mobNo = in.readString();
    }

    /**
     * Called by the Android framework to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<AddressResponse> CREATOR = new Creator<AddressResponse>() {
        @Override
        public AddressResponse createFromParcel(Parcel in) {
            return new AddressResponse(in);
        }

        @Override
        public AddressResponse[] newArray(int size) {
            return new AddressResponse[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLandmark() {
        return landmark;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMobNo() {
        return mobNo;
    }

    public String getName() {
        return name;
    }

    /**
     * The server sends is_selected as an int, and only the value 1 counts as selected, so 0, 2 or
     * -1 all give false.
     */
    public boolean isSelected() {
        return isSelected == 1;
    }


    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(lng);
        dest.writeInt(isSelected);
        dest.writeString(createdAt);
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeDouble(lat);
        dest.writeString(name);
        dest.writeString(houseNo);
        dest.writeString(landmark);
        dest.writeString(mobNo);
    }
}
