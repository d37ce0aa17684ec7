/*
 * Fills a profile form from stored preferences and lets the user replace the photo through
 * ImagePicker and the birth date through a date dialog. ImagePicker hands the picked file back
 * through onFileReady. It also needs the permission and activity results, which this class
 * forwards to it. save() validates the name and email, turns each field into a request body part
 * and sends updateUserDetails. The photo part is included only when a new photo was picked.
 */
package store.pocketmall.user.ui.dashboard.account.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import api.ApiClient;
import app.callbacks.DateSetListener;
import app.callbacks.HintArrayAdapter;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.media.FileCallback;
import app.media.ImagePicker;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import prefs.AppPreferences;

import store.pocketmall.user.R;

import ui.base.BaseActivity;
import ui.binding.ToolbarBinding;

/**
 * Edits the user's name, email, gender, birth date and photo. The form starts from the stored
 * profile; the server's answer (CallbackDispatcher kind 4) stores the new one and closes the
 * screen.
 */
public final class EditProfileActivity extends BaseActivity implements FileCallback {
    /**
     * Built once in onCreate, after setContentView. Every other method reads the views through it.
     */
    public Binding binding;
    public ImagePicker imagePicker;
    /**
     * The new photo, null while the user keeps the old one.
     */
    public File photoFile;

    /**
     * Holds the form's views. It must be built after setContentView, because before that
     * findViewById returns null.
     */
    public static final class Binding {
        public final TextInputEditText etName, etEmail, etBirthDate;
        public final Spinner spinnerGender;
        public final ImageView ivProfileImage;
        public final TextView tvSave;

        Binding(EditProfileActivity activity) {
            etName = activity.findViewById(R.id.etName);
            etEmail = activity.findViewById(R.id.etEmail);
            etBirthDate = activity.findViewById(R.id.etBirthDate);
            spinnerGender = activity.findViewById(R.id.spinnerGender);
            ivProfileImage = activity.findViewById(R.id.ivProfileImage);
            tvSave = activity.findViewById(R.id.tvSave);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        binding = new Binding(this);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.title_edit_profile);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        // This activity is both the picker's host and its FileCallback. The picker must exist
        // before any permission or activity result is forwarded to it.
        imagePicker = new ImagePicker(this, this);
        binding.spinnerGender.setAdapter(new HintArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, AppUtils.getGenderOptions(), 1));
        binding.etName.setText(AppPreferences.getString("PREF_USER_NAME", ""));
        binding.etEmail.setText(AppPreferences.getString("PREF_USER_EMAIL", ""));
        // The gender options are listed in the order of their ids, after the hint at 0.
        int gender = AppPreferences.preferences.getInt("PREF_USER_GENDER_VALUE", 0);
        // A stored id outside 1 to size-1 falls back to the hint at 0. For example, a stored 0, or
        // a value equal to the list size, shows the hint.
        binding.spinnerGender.setSelection(gender > 0 && gender < AppUtils.getGenderOptions().size() ? gender : 0);
        binding.etBirthDate.setText(toFormDate(AppPreferences.getString("PREF_USER_BIRTH_DATE", "")));
        Glide.with(this).load(AppPreferences.getString("PREF_USER_PROFILE_PHOTO_URL", null)).placeholder(R.drawable.ic_profile_pic).into(binding.ivProfileImage);
        binding.ivProfileImage.setOnClickListener(v -> imagePicker.showImagePickerDialog());
        binding.etBirthDate.setOnClickListener(v -> pickBirthDate());
        binding.tvSave.setOnClickListener(v -> save());
    }

    /**
     * The stored birth date is year-month-day; the form shows day-month-year.
     */
    private static String toFormDate(String storedDate) {
        try {
            // For example, "1990-04-23" becomes "23-04-1990". An empty or unparsable stored date
            // throws ParseException, which leaves the field empty.
            return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(storedDate));
        } catch (ParseException e) {
            return "";
        }
    }

    private void pickBirthDate() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date, and the picked date goes to DateSetListener kind 1.
        DatePickerDialog dialog = new DatePickerDialog(this, new DateSetListener(this, 1),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Limiting the dialog to now stops the user from choosing a birth date in the future.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    public String getInputText(TextInputEditText editText) {
        Editable text = editText.getText();
        // A null Editable becomes an empty string, and the result is trimmed, so a name made only
        // of spaces is rejected as empty.
        return text == null ? "" : text.toString().trim();
    }

    private void save() {
        String name = getInputText(binding.etName);
        String email = getInputText(binding.etEmail);
        if (name.isEmpty()) {
            binding.etName.setError(getString(R.string.form_error_enter_name));
            return;
        }
        // Email is optional. Only a non-empty value has to pass isValidEmail.
        if (!email.isEmpty() && !AppUtils.isValidEmail(email)) {
            binding.etEmail.setError(getString(R.string.form_error_enter_valid_email));
            return;
        }
        // The selected label is mapped back to an id. A negative result is sent as 0 further down.
        int gender = AppUtils.getGenderId(binding.spinnerGender.getSelectedItem().toString());
        MultipartBody.Part photo = photoFile == null ? null : MultipartBody.Part.createFormData("photo", photoFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), photoFile));
        showProgressDialog();
        // The birth date goes back through AppUtils.formatDate before sending. The reply is
        // handled by CallbackDispatcher kind 4.
        ApiClient.getService().updateUserDetails(ApiClient.createBody(name), ApiClient.createBody(email),
                ApiClient.createBody(AppUtils.formatDate(getInputText(binding.etBirthDate))),
                ApiClient.createBody(String.valueOf(Math.max(gender, 0))), photo).enqueue(new CallbackDispatcher(4, this));
    }

    /**
     * The picked photo, already made small by the picker, is shown and sent with the next save.
     */
    @Override
    public void onFileReady(File file) {
        // The file is kept until the next save. Picking again replaces it.
        photoFile = file;
        Glide.with(this).load(file).placeholder(R.drawable.ic_profile_pic).into(binding.ivProfileImage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker can carry on once the user answers its permission request.
        imagePicker.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker receives the camera or gallery result it started.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }
}
