package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

import com.codetroopers.betterpickers.calendardatepicker.d_2;
import com.norsaria.tareq.leadership_principles.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Opens the birthdate picker, starting from today when no date is stored yet.
 */
class BirthdateClickListener implements View.OnClickListener {

    final RegisterStepTwoFragment fragment;

    BirthdateClickListener(RegisterStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.birthdate == null) {
            fragment.birthdate = new GregorianCalendar();
        }
        d_2 dialog = new d_2();
        // Passes the stored month minus one. The result callback adds one back, so the two offsets
        // must change together.
        dialog.a(fragment, fragment.birthdate.get(Calendar.YEAR),
                fragment.birthdate.get(Calendar.MONTH) - 1, fragment.birthdate.get(Calendar.DAY_OF_MONTH));
        dialog.e(1);
        dialog.f(R.style.date_dialog);
        dialog.a(fragment.getFragmentManager(), "" + System.currentTimeMillis());
    }
}
