package store.pocketmall.user.preference;

import prefs.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;
import store.pocketmall.user.models.PaymentTypeItem;
import com.google.gson.reflect.TypeToken;

public abstract class UserPreferences {
    /**
     * These key strings are what gets stored; renaming one leaves values saved under the old key
     * unread.
     */
    static final String PREF_USER_SELECTED_CITY_ID = "PREF_USER_SELECTED_CITY_ID";
    private static final String PREF_IS_USER_LOGIN = "PREF_IS_USER_LOGIN";
    private static final String PREF_PAYMENT_TYPES_LIST = "pref_payment_types_list";

    private static final String PREF_USER_PHONE = "PREF_USER_PHONE";
    private static final String PREF_CHOOSE_LANGUAGE = "PREF_CHOOSE_LANGUAGE";




    /**
     * get the phone number of the user
     */
    public static String getUserPhone() {
        return AppPreferences.getString(PREF_USER_PHONE, "");
    }



    /**
     * get language as the user chosen
     */
    public static String getChosenLanguage() {
        return AppPreferences.getString(PREF_CHOOSE_LANGUAGE,"en");
    }



    /**
     * get city id of the user selected city
     */
    public static int getSelectedCityId() {
        // Returns -1 when no city has been saved.
        return AppPreferences.preferences.getInt(PREF_USER_SELECTED_CITY_ID, -1);
    }


    /**
     * will return true if the user logged in successfully
     */
    public static boolean isUserLoggedIn() {
        return AppPreferences.preferences.getBoolean(PREF_IS_USER_LOGIN, false);
    }



    /**
     * get payment type array list
     */
    public static ArrayList<PaymentTypeItem> getPaymentTypesList() {
        // The "[]" default makes a never-saved list parse to an empty list.
        String json = AppPreferences.getString(PREF_PAYMENT_TYPES_LIST, "[]");
        Type listType = new PaymentTypeListType().getType();
        // Unchecked cast; it holds only if the stored JSON was written by setPaymentTypesList.
        return (ArrayList<PaymentTypeItem>) new Gson().fromJson(json, listType);
    }

    /**
     * set Payment types array list
     */
    public static void setPaymentTypesList(ArrayList<PaymentTypeItem> list) {
        String json = new Gson().toJson(list);
        AppPreferences.putString(PREF_PAYMENT_TYPES_LIST, json);
    }

}
