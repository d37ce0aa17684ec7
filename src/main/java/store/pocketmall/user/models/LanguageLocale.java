/*
 * Holds one language choice: a display name, an int stateImage value, a locale code and a
 * selection flag, which Gson maps from the keys StateImage, language, locale and is_selected.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class LanguageLocale {



    @SerializedName("StateImage")
    private int stateImage;
    @SerializedName("language")
    private String language;
    @SerializedName("locale")
    private String locale;
    @SerializedName("is_selected")
    private boolean isSelected;

    /**
     * Arguments come as language, stateImage, locale, isSelected, which is not the field order, so
     * callers pass the name first and the int second.
     */
    public LanguageLocale(String language, int stateImage , String locale, boolean isSelected) {
        this.language = language;
        this.stateImage = stateImage;
        this.locale = locale;
        this.isSelected = isSelected;
    }

    public String getLanguage() {
        return language;
    }

    public int getStateImage() {
        return stateImage;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only the locale and the selection flag can change after construction; the name and
     * stateImage stay as given.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
