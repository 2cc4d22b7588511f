/*
 * Builds the first registration page: username, password, confirmation and email fields, a
 * skip-intro checkbox, and an agreement line whose tail opens the terms dialog. Username and email
 * can be pushed in before or after the view exists, because the stored strings fill the fields
 * when the view is built. The getters, focusField, shouldShowIntro and isEmailValid all read the
 * live view, so onCreateView must run before any of them.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;

public class RegisterStepOneFragment extends Fragment {

  private View view;
  private String email = "";
  private String username = "";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Keeps the soft keyboard hidden when this page appears.
    getActivity().getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    view = inflater.inflate(R.layout.fragment_register_1, null);
    // Converts 10 dp and 50 dp to pixels; at density 2 they become 20 px and 100 px.
    int leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        getResources()
            .getDisplayMetrics());
    int rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
        getResources()
            .getDisplayMetrics());
    view.findViewById(R.id.un_et)
        .setPadding(leftPadding, 0, rightPadding, 0);
    view.findViewById(R.id.pass_et)
        .setPadding(leftPadding, 0, rightPadding, 0);
    view.findViewById(R.id.pass_confirm_et)
        .setPadding(leftPadding, 0, rightPadding, 0);
    view.findViewById(R.id.email_et)
        .setPadding(leftPadding, 0, rightPadding, 0);


    // The terms link starts after the first 10 characters of the text
    SpannableString ss = new SpannableString(getString(R.string.i_agree));
    // The agreement string must be at least 10 characters long, or setSpan throws for a start
    // index beyond the text.
    ss.setSpan(new TermsClickableSpan(this), 10, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_text)), 10, ss.length(), 0);
    // The underline is requested here because TermsClickableSpan turns off the underline a link
    // would draw by default.
    ss.setSpan(new UnderlineSpan(), 10, ss.length(), 0);
    ((TextView) view.findViewById(R.id.terms)).setText(ss);
    ((TextView) view.findViewById(R.id.terms))
        .setMovementMethod(LinkMovementMethod.getInstance());
    ((TextView) view.findViewById(R.id.terms)).setHighlightColor(0);


    ((TextView) view.findViewById(R.id.un_et)).setText(username);
    ((TextView) view.findViewById(R.id.email_et)).setText(email);
    return view;
  }


  /**
   * Can be called before the view exists: the value is stored and applied in onCreateView. Once
   * the view exists, the field is updated at once.
   */
  public void setEmail(String email) {
    this.email = email;
    if (view != null) {
      ((TextView) view.findViewById(R.id.email_et)).setText(this.email);
    }
  }

  public void setUsername(String username) {
    this.username = username;
    if (view != null) {
      ((TextView) view.findViewById(R.id.un_et)).setText(this.username);
    }
  }

  /**
   * Throws a NullPointerException if called before onCreateView, because view is not checked.
   */
  public void focusField(int editTextId) {
    view.findViewById(editTextId)
        .requestFocus();
  }

  /**
   * Returns true while the skip-intro box is unchecked.
   */
  public boolean shouldShowIntro() {
    return !((CheckBox) view.findViewById(R.id.skip_intro_cb)).isChecked();
  }

  /**
   * Reads the field's current text, not the email member stored by setEmail.
   */
  public String getEmail() {
    return ((TextView) view.findViewById(R.id.email_et)).getText()
        .toString();
  }

  public String getPassword() {
    return ((TextView) view.findViewById(R.id.pass_et)).getText()
        .toString();
  }

  public String getPasswordConfirm() {
    return ((TextView) view.findViewById(R.id.pass_confirm_et)).getText()
        .toString();
  }

  public String getUsername() {
    return ((TextView) view.findViewById(R.id.un_et)).getText()
        .toString();
  }

  public boolean isEmailValid() {
    String email = ((TextView) view.findViewById(R.id.email_et)).getText()
        .toString();
    boolean valid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    return valid;
  }
}
