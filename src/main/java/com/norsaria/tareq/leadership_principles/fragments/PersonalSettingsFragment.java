/*
 * Shows and edits the user's profile. onCreateView fills the fields from stored preferences, and
 * listeners let the user pick a birth date, a gender from a context menu and an avatar image.
 * saveProfile checks the fields, writes them back to the preferences, writes the avatar to a
 * private file, and sends everything with a token through PowerApp.startContextRequest. The avatar
 * is kept as a Base64 string in avatarBase64, which onActivityResult sets and saveProfile reads.
 * Most getters read the views directly, so onCreateView must run before saveProfile.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonalSettingsFragment extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {
    private String email = "";
    private EditText fullNameEdit;
    private String fullName = "";
    private String username = "";
    private View rootView;
    private String gender;
    private String mobile;
    private EditText phoneEdit;
    String birthDate;
    /**
     * Base64 text of the picked avatar, re-encoded as PNG after scaling. It stays empty until
     * onActivityResult succeeds, and saveProfile skips storing the avatar while it is empty.
     */
    private String avatarBase64 = "";
    private TextView usernameText;
    private TextView emailText;
    TextView birthDateText;
    /**
     * Holds the chosen birth date. It is set from the stored date in onCreateView and from the
     * picker in onDateSet.
     */
    Calendar calendar;
    TextView genderText;
    /**
     * A new dialog is made and shown for each save request that passes validation.
     */
    ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps the soft keyboard hidden when this screen opens, even though it has edit fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_personal_settings, null);


        //Get Preferences Data
        username = PowerApp.getPreference(getActivity(), "username");
        gender = PowerApp.getPreference(getActivity(), "gndr");
        // A stored "0" selects the first gender label and any other value selects the second.
        // getGender maps the labels back to "0" and "1".
        if (gender.equals("0")) {
            gender = "ذكر";
        } else {
            gender = "انثى";
        }
        birthDate = PowerApp.getPreference(getActivity(), "date");
        mobile = PowerApp.getPreference(getActivity(), "mbile");
        fullName = PowerApp.getPreference(getActivity(), "fullName");
        email = PowerApp.getPreference(getActivity(), "emaikl");

        // Converts 10dp and 50dp to pixels for the screen density. For example, at density 2.0
        // they become 20 and 100 px. The larger value goes on the right side of each field.
        int paddingLeftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int paddingRightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        rootView.findViewById(R.id.un_et).setPadding(paddingLeftPx, 0, paddingRightPx, 0);
        rootView.findViewById(R.id.pass_et).setPadding(paddingLeftPx, 0, paddingRightPx, 0);
        rootView.findViewById(R.id.pass_confirm_et).setPadding(paddingLeftPx, 0, paddingRightPx, 0);
        rootView.findViewById(R.id.email_et).setPadding(paddingLeftPx, 0, paddingRightPx, 0);

        fullNameEdit = (EditText) rootView.findViewById(R.id.full_name_et);
        birthDateText = (TextView) rootView.findViewById(R.id.birthdate_et);
        genderText = (TextView) rootView.findViewById(R.id.gender_et);
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_et);
        usernameText = (TextView) rootView.findViewById(R.id.un_et);
        emailText = (TextView) rootView.findViewById(R.id.email_et);

        fullNameEdit.setPadding(paddingLeftPx, 0, paddingRightPx, 0);

        birthDateText.setPadding(paddingLeftPx, 0, paddingRightPx, 0);

        genderText.setPadding(paddingLeftPx, 0, paddingRightPx, 0);

        phoneEdit.setPadding(paddingLeftPx, 0, paddingRightPx, 0);

        usernameText.setText(username);
        emailText.setText(email);


        calendar = new GregorianCalendar();

        try {
            // Expects "year-month-day", the month counted from one (Calendar counts from zero). A
            // missing or unparsable part is caught below, which leaves the calendar at today and
            // the field at its layout text.
            String[] birthDateSplit = birthDate.split("-");
            String year = birthDateSplit[0];
            String month = birthDateSplit[1];
            String day = birthDateSplit[2];
            // Example: "2001-03-07" sets day 7, month index 2 and year 2001, and shows "07 - 03 -
            // 2001". The parts are shown as stored, with no padding added.
            calendar.set(Calendar.DAY_OF_MONTH, NumberConverter.toDouble(day).intValue());
            calendar.set(Calendar.MONTH, NumberConverter.toDouble(month).intValue() - 1);
            calendar.set(Calendar.YEAR, NumberConverter.toDouble(year).intValue());
            birthDateText.setText(day + " - " + month + " - " + year);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each listener gets this fragment so it can call back into it.
        birthDateText.setOnClickListener(new DatePickerClickListener(this));
        rootView.findViewById(R.id.profil_avatar).setOnClickListener(new AvatarClickListener(this));

        // Registers the gender field for its context menu
        registerForContextMenu(genderText);
        genderText.setOnClickListener(new ContextMenuClickListener(this));
        genderText.setText(gender);


        phoneEdit.setText(mobile);
        ((ImageView) rootView.findViewById(R.id.profil_avatar)).setImageBitmap(PowerApp.getAvatar(getActivity()));
        fullNameEdit.setText(fullName);

        rootView.findViewById(R.id.footer).setOnClickListener(new ReloadClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 232 with RESULT_OK is handled. Other results go to the super call
        // alone.
        if (requestCode == 232 && resultCode == Activity.RESULT_OK) {

            // image picked back
            if (data == null) {
                return;
            }
            try {
                Uri imageUri = data.getData();

                // Reads the whole picked file into bytes and Base64-encodes them, because the
                // decoder below takes a Base64 string. The bitmap is then scaled with a limit of
                // 500 and re-encoded, so avatarBase64 ends up holding the scaled PNG.
                avatarBase64 = Base64.encodeToString(PowerApp.readStreamAsBytes(getActivity().getContentResolver().openInputStream(imageUri)), Base64.DEFAULT);
                Bitmap bitmap = PowerApp.decodeBase64BitmapOrNull(avatarBase64);
                bitmap = PowerApp.scaleBitmap(bitmap, 500.0F);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value of 1 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 1, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                avatarBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

                ((ImageView) rootView.findViewById(R.id.profil_avatar)).setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from zero, matching Calendar.MONTH, so it is stored without
        // adjustment.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Pads only month indexes 0 to 8 (months 1 to 9). For example, index 2 gives "03" and
        // index 10 gives "11". The day is not padded, so 5 March 2001 gives birthDate "2001-03-5"
        // and the text "5 - 03 - 2001".
        String month = monthOfYear / 10 == 0 && monthOfYear < 9 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
        birthDate = year + "-" + month + "-" + dayOfMonth;

        birthDateText.setText(dayOfMonth + " - " + month + " - " + year);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = super.onContextItemSelected(item);
        // The item added with order 0 in onCreateContextMenu sets the first label, and any other
        // item sets the second. The result of the super call is returned unchanged.
        if (item.getOrder() == 0) {
            genderText.setText("ذكر");
        } else {
            genderText.setText("انثى");
        }
        return handled;
    }

    /**
     * Checks run in order: empty username, empty email, password mismatch, then email format. The
     * first failure shows a toast and returns before any dialog or request. Two empty password
     * fields count as matching.
     */
    public void saveProfile() {
        List<NameValuePair> data = new ArrayList<>();
        if (usernameText.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.un_is_empty, Toast.LENGTH_SHORT).show();
            PowerApp.shakeView(usernameText);
            return;
        } else if (emailText.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.email_is_empty, Toast.LENGTH_SHORT).show();
            PowerApp.shakeView(emailText);
            return;
        } else if (!getPassword().equals(getPasswordConfirmation())) {
            Toast.makeText(getActivity(), R.string.pass_conf_no_match, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isEmailValid()) {
            Toast.makeText(getActivity(), R.string.email_is_not_valid, Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog = new ProgressDialog();
        // The current time is used as the dialog tag, so each dialog gets a different tag.
        loadingDialog.show(getFragmentManager(), System.currentTimeMillis() + "");
        data.add(new BasicNameValuePair("id", PowerApp.getPreference(getActivity(), "ID")));
        data.add(new BasicNameValuePair("username", getUsername()));
        data.add(new BasicNameValuePair("password", getPassword()));
        data.add(new BasicNameValuePair("email", getEmail()));
        data.add(new BasicNameValuePair("name", getFullName()));
        data.add(new BasicNameValuePair("birth_date", getBirthDate()));
        data.add(new BasicNameValuePair("gender", getGender()));
        data.add(new BasicNameValuePair("mobile", getMobile()));
        data.add(new BasicNameValuePair("photo", getAvatarBase64()));
        // The preferences are written before the request is sent, so they change whatever the
        // reply is.
        PowerApp.setPreference(getActivity(), "username", getUsername());
        PowerApp.setPreference(getActivity(), "fullName", getFullName());
        // Turns the shown text "07 - 03 - 2001" into "2001-03-07", the form onCreateView splits on
        // '-'. Text that does not match the pattern is stored unchanged.
        PowerApp.setPreference(getActivity(), "date", getBirthDate().replaceAll("^(\\d+) - (\\d+) - (\\d+)$", "$3-$2-$1"));
        PowerApp.setPreference(getActivity(), "emaikl", getEmail());
        PowerApp.setPreference(getActivity(), "mbile", getMobile());
        // The gender is stored as "0" or "1", which onCreateView turns back into a label.
        PowerApp.setPreference(getActivity(), "gndr", getGender());
        // Decodes the Base64 avatar back into a bitmap, hands it to PowerApp.setAvatar, and writes
        // it as a full-quality PNG to the private file "usravtr" plus the ID. The stream is closed
        // in finally even if the write fails.
        if (!getAvatarBase64().isEmpty()) {
            Bitmap newAvatarBitmap = PowerApp.decodeBase64Bitmap(getAvatarBase64());
            PowerApp.setAvatar(newAvatarBitmap);
            FileOutputStream out = null;
            if (newAvatarBitmap != null) {
                try {
                    out = getActivity().openFileOutput("usravtr" + PowerApp.getPreference(getActivity(), "ID"), Context.MODE_PRIVATE);
                    newAvatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The stored token is added as the last parameter, after the photo.
        data.add(new BasicNameValuePair("token", PowerApp.getPreference(getActivity(), "token")));

        // Sends the collected parameters with UserProfile.class and a SaveResultCallback bound to
        // this fragment.
        PowerApp.startContextRequest(getActivity(), "https://backend.example/projects/portal/api/EditProfile.php", data, "edit-te",
                UserProfile.class, new SaveResultCallback(this), false, "user_info", null);
    }


    /**
     * Returns the shown text, in "day - month - year" form, not the birthDate field.
     */
    public String getBirthDate() {
        return birthDateText.getText().toString();
    }

    public String getEmail() {
        return ((TextView) rootView.findViewById(R.id.email_et)).getText().toString();
    }

    public String getFullName() {
        return fullNameEdit.getText().toString();
    }

    /**
     * Maps the first label to "0" and any other text to "1".
     */
    public String getGender() {
        return genderText.getText().toString().equals("ذكر") ? "0" : "1";
    }

    public String getPassword() {
        return ((TextView) rootView.findViewById(R.id.pass_et)).getText().toString();
    }

    public String getPasswordConfirmation() {
        return ((TextView) rootView.findViewById(R.id.pass_confirm_et)).getText().toString();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Order values must stay 0 and 1 to match the check in onContextItemSelected(MenuItem).
        menu.add(Menu.NONE, 0, 0, "ذكر");
        menu.add(1, 1, 1, "انثى");
    }

    public String getMobile() {
        return phoneEdit.getText().toString();
    }

    public String getAvatarBase64() {
        return avatarBase64;
    }

    public String getUsername() {
        return ((TextView) rootView.findViewById(R.id.un_et)).getText().toString();
    }

    /**
     * Empty text fails at once. Anything else must fully match Patterns.EMAIL_ADDRESS.
     */
    public boolean isEmailValid() {
        CharSequence email = emailText.getText().toString();
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Same as calling saveProfile directly.
     */
    public void onSaveClicked() {
        saveProfile();
    }
}
