/*
 * Holds one question-and-answer pair with its id, filled by Gson and passed between components as
 * a Parcelable. The Parcel constructor, readFromParcel and writeToParcel all use the order
 * question, answer, id, so changing one without the others misreads the parcel.
 */
package store.pocketmall.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FAQs implements Parcelable {

    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("id")
    private int id;


    /**
     * Leaves both strings null and the id at 0 until Gson or a Parcel fills them.
     */
    public FAQs() {

    }

    public FAQs(Parcel in) {
        question = in.readString();
        answer = in.readString();
        id = in.readInt();
    }

    public static final Creator<FAQs> CREATOR = new Creator<FAQs>() {
        @Override
        public FAQs createFromParcel(Parcel in) {
            return new FAQs(in);
        }

        @Override
        public FAQs[] newArray(int size) {
            return new FAQs[size];
        }
    };

    public String getAnswer() {
        return answer;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeInt(id);
    }

    /**
     * Refills an existing instance in place instead of creating a new one, reading in the same
     * order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.question = source.readString();
        this.answer = source.readString();
        this.id = source.readInt();
    }
}
