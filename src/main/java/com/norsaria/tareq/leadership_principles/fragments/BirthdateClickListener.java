/*
 * Opens a calendar date picker preset to the fragment's stored birthdate, or to today on the first
 * click, with the fragment as the receiver of the picked date.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.norsaria.tareq.leadership_principles.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

class BirthdateClickListener implements View.OnClickListener {

    final RegisterStepTwoFragment fragment;

    BirthdateClickListener(RegisterStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Creating the calendar here also gives onDateSet a non-null birthdate to write into.
        if (fragment.birthdate == null) {
            fragment.birthdate = new GregorianCalendar();
        }
        CalendarDatePickerDialogFragment dialog = new CalendarDatePickerDialogFragment();
        // Calendar and picker both count months from zero, so the stored month passes as it is.
        dialog.setOnDateSetListener(fragment).setPreselectedDate(fragment.birthdate.get(Calendar.YEAR),
                fragment.birthdate.get(Calendar.MONTH), fragment.birthdate.get(Calendar.DAY_OF_MONTH));
        dialog.setFirstDayOfWeek(Calendar.SUNDAY);
        dialog.setThemeCustom(R.style.date_dialog);
        // The tag is the current time in milliseconds, so each opening gets its own tag.
        dialog.show(fragment.getFragmentManager(), "" + System.currentTimeMillis());
    }
}
