/*
 * Builds the second registration page: full name, birthdate, gender and phone fields plus a
 * profile image. BirthdateClickListener opens a date picker whose result arrives in onDateSet.
 * GenderClickListener opens a two-item context menu on a plain click. The image arrives through
 * setAvatarPath or an activity result, is scaled, and is kept as Base64-encoded PNG. Values set
 * before the view exists are held in fields and applied in onCreateView, while the getters read
 * the live views.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;

public class RegisterStepTwoFragment extends Fragment implements
    CalendarDatePickerDialogFragment.OnDateSetListener {

  /**
   * Package-visible so BirthdateClickListener can create it on first use; onDateSet then writes
   * the picked date into it.
   */
  Calendar birthdate;
  private View view;
  /**
   * Package-visible so GenderClickListener can open its context menu.
   */
  TextView genderView;
  private EditText fullNameField;
  private TextView birthdateView;
  private EditText phoneField;
  /**
   * Kept so setFullName works before the view exists; onCreateView copies it into the field.
   */
  private String fullName = "";
  private String gender;
  private Bitmap avatar;
  private String avatarBase64;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    getActivity().getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    view = inflater.inflate(R.layout.fragment_register_2, null);
    int leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        getResources()
            .getDisplayMetrics());
    int rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
        getResources()
            .getDisplayMetrics());

    fullNameField = (EditText) view.findViewById(R.id.full_name_et);
    birthdateView = (TextView) view.findViewById(R.id.birthdate_et);
    genderView = (TextView) view.findViewById(R.id.gender_et);
    phoneField = (EditText) view.findViewById(R.id.phone_et);

    fullNameField.setPadding(leftPadding, 0, rightPadding, 0);
    birthdateView.setPadding(leftPadding, 0, rightPadding, 0);
    genderView.setPadding(leftPadding, 0, rightPadding, 0);
    phoneField.setPadding(leftPadding, 0, rightPadding, 0);
    birthdateView.setOnClickListener(new BirthdateClickListener(this));
    view.findViewById(R.id.add_img)
        .setOnClickListener(new AddImageClickListener(this));

    // This registration is what lets GenderClickListener open a context menu on the view.
    registerForContextMenu(genderView);
    genderView.setOnClickListener(new GenderClickListener(this));
    genderView.setText(gender);

    ((ImageView) view.findViewById(R.id.profil_avatar)).setImageBitmap(avatar);
    fullNameField.setText(fullName);
    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 232 with RESULT_OK is handled; any other result, or a null intent, leaves
    // the image unchanged.
    if (requestCode == 232 && resultCode == Activity.RESULT_OK) {
      if (data == null) {
        return;
      }
      try {
        Uri selectedImage = data.getData();

        InputStream is = getActivity().getContentResolver()
            .openInputStream(selectedImage);
        // The raw bytes are encoded first, so if a later step throws, avatarBase64 keeps this
        // full-size encoding.
        byte[] bytes = PowerApp.readStreamAsBytes(is);
        avatarBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        Bitmap bmp = PowerApp.decodeBase64BitmapOrNull(avatarBase64);
        // Scales through PowerApp.scaleBitmap with 500 before re-encoding, so the stored Base64
        // holds the smaller PNG rather than the original bytes.
        Bitmap small = PowerApp.scaleBitmap(bmp, 500);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.PNG, 1, stream);
        avatarBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        ((ImageView) view.findViewById(R.id.profil_avatar)).setImageBitmap(small);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear,
                        int dayOfMonth) {
    // birthdate is non-null here because BirthdateClickListener creates it before opening the
    // picker.
    birthdate.set(Calendar.YEAR, year);
    // Stores the picker's zero-based month, as Calendar counts it; the click listener reopens the
    // picker on it.
    birthdate.set(Calendar.MONTH, monthOfYear);
    birthdate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    String m = "" + (monthOfYear + 1);
    // Pads the month to two digits: index 2 gives "03", index 8 gives "09" and index 9 gives "10".
    // The day is not padded, so day 5 with month index 2 shows "5 - 03 - " followed by the year.
    if (monthOfYear / 10 == 0 && monthOfYear < 9) {
      m = "0" + (monthOfYear + 1);
    }
    String date = dayOfMonth + " - " + m + " - " + year;
    birthdateView.setText(date);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // Calls super first and returns its result. The label is chosen by item order: 0 gives the
    // first label and any other order gives the second, matching the orders set in
    // onCreateContextMenu.
    boolean handled = super.onContextItemSelected(item);
    if (item.getOrder() == 0) {
      genderView.setText("ذكر");
    } else {
      genderView.setText("انثى");
    }
    return handled;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
    if (fullNameField != null) {
      fullNameField.setText(fullName);
    }
  }

  public void setAvatarPath(String avatarPath) {
    // If the file cannot be decoded, avatar is null; scaling then throws, the error is only
    // logged, and avatarBase64 keeps its previous value.
    avatar = BitmapFactory.decodeFile(avatarPath);
    try{

      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      Bitmap small = PowerApp.scaleBitmap(avatar, 500);
      small.compress(Bitmap.CompressFormat.PNG, 1, stream);

      avatarBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

    } catch (Exception e) {
      e.printStackTrace();
    }
    // Updates the image only once the view exists; otherwise onCreateView shows the stored avatar
    // later.
    if (view != null) {
      ((ImageView) view.findViewById(R.id.profil_avatar)).setImageBitmap(avatar);
    }
  }

  public void setGender(String gender) {
    this.gender = gender;

    if (genderView != null) {
      genderView.setText(this.gender);
    }
  }

  /**
   * Returns the displayed text in the "day - MM - year" form written by onDateSet, not the
   * Calendar value.
   */
  public String getBirthdate() {
    return birthdateView.getText().toString();
  }

  public String getFullName() {
    return fullNameField.getText().toString();
  }

  /**
   * Maps the first label to "0", the second to "1", and anything else, including no choice yet, to
   * "".
   */
  public String getGenderCode() {
    String g = genderView.getText().toString();
    if (g.equals("ذكر")) {
      return "0";
    }
    if (g.equals("انثى")) {
      return "1";
    }
    return "";
  }

  public String getPhone() {
    return phoneField.getText().toString();
  }

  /**
   * Stays null until one of the two image paths has stored an encoding.
   */
  public String getAvatarBase64() {
		return avatarBase64;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v,
                                  ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    // Both items use the same number for group, id and order, 0 and 1; onContextItemSelected tells
    // them apart by order.
    menu.add(0, 0, 0, "ذكر");
    menu.add(1, 1, 1, "انثى");


  }
}
