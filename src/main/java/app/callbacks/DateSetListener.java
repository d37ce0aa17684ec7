/*
 * Takes the date picked in a DatePickerDialog and writes it into the birth-date field of the
 * sign-up screen (kind 0) or the profile editor (any other kind), casting the host to that
 * activity.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import ui.base.BaseActivity;

import java.util.Calendar;
import java.util.Locale;

import store.pocketmall.user.ui.authentication.SignUpActivity;
import store.pocketmall.user.ui.dashboard.account.profile.EditProfileActivity;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    // 0 fills the sign-up form, any other value the profile editor
    public final int kind;

    public final BaseActivity host;

    public DateSetListener(@NonNull final BaseActivity host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onDateSet(@NonNull final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
        switch (this.kind) {
            case 0: {
                final SignUpActivity activity = (SignUpActivity) this.host;
                Calendar.getInstance().set(year, monthOfYear, dayOfMonth);
                // The picker's month is zero-based, so one is added. For example, 5 March 2001
                // arrives as (2001, 2, 5) and is written day-month-year as "5-3-2001", with no
                // zero padding.
                activity.binding.etBirthDate.setText(String.format(Locale.getDefault(), "%d-%d-%d", dayOfMonth, monthOfYear + 1, year));
                break;
            }

            default:
                final EditProfileActivity activity = (EditProfileActivity) this.host;
                Calendar.getInstance().set(year, monthOfYear, dayOfMonth);
                // Formatting the boxed ints with %s gives the same unpadded day-month-year text as
                // the %d form in the sign-up branch.
                activity.binding.etBirthDate.setText(String.format(Locale.getDefault(), "%s-%s-%s", dayOfMonth, monthOfYear + 1, year));
                break;
        }
    }
}
