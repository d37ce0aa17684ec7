/*
 * Stores the date picked in the cart's date dialog on the activity and shows it as day-month-year.
 * It then clears any chosen time, so a time has to be picked again for the new date.
 */
package store.pocketmall.user.ui.cart;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import store.pocketmall.user.R;

public final class CartDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final CartProductActivity activity;
    public final TextView dateView;
    public final TextView timeView;

    public CartDateSetListener(CartProductActivity cartProductActivity, TextView mDateView, TextView mTimeView) {
        activity = cartProductActivity;
        dateView = mDateView;
        timeView = mTimeView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // The month comes from the picker zero-based (January is 0) and is stored unchanged; the
        // verify-cart path adds 1 to it when it builds its date-time string.
        activity.selectedDay = dayOfMonth;
        activity.selectedMonth = month;
        activity.selectedYear = year;

        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, dayOfMonth);
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(gregorianCalendar.getTimeInMillis());
        dateView.setText(date);
        timeView.setText(R.string.select_time);
        // -1 marks that no time is chosen; the time label was just reset to its prompt, so the
        // view and the stored state match.
        activity.selectedHour = -1;
        activity.selectedMinute = -1;
    }
}
