/*
 * Accepts a time from the cart's time dialog only when that time, on the date already stored on
 * the activity, is not earlier than the given minimum calendar. An accepted time is stored on the
 * activity and shown in 12-hour form. A rejected time resets the label and shows a toast.
 */
package store.pocketmall.user.ui.cart;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import store.pocketmall.user.R;

public final class CartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final CartProductActivity activity;
    public final Calendar dateCalendar;
    public final TextView timeView;

    public CartTimeSetListener(CartProductActivity cartProductActivity, Calendar mCalendar, TextView mTimeView) {
        activity = cartProductActivity;
        dateCalendar = mCalendar;
        timeView = mTimeView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // Builds the candidate from the date fields that CartDateSetListener stored, so a date has
        // to be chosen before a time is checked against the minimum.
        final Calendar gregorianCalendar = new GregorianCalendar(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        gregorianCalendar.set(Calendar.MINUTE, minute);

        // DO NOT ALLOW TO SELECT A TIME EARLIER THAN THE ALLOWED MINIMUM
        if (gregorianCalendar.getTimeInMillis() >= dateCalendar.getTimeInMillis()) {

            activity.selectedHour = hourOfDay;
            activity.selectedMinute = minute;

            timeView.setText(new SimpleDateFormat("hh:mm aaa", Locale.US).format(gregorianCalendar.getTime()));

        } else {
            // A rejected time leaves selectedHour and selectedMinute as they were, while the label
            // goes back to its prompt.
            timeView.setText(R.string.select_time);
            activity.showToast(activity.getString(R.string.invalid_time));
        }
    }
}
