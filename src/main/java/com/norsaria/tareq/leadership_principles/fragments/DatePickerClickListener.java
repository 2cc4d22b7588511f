/*
 * Opens a calendar date picker preset to the settings fragment's stored birth date. The stored
 * "y-m-d" string is parsed into the fragment's shared calendar, which is created on first use, and
 * is also shown as "d - m - y" in the birth date view. The dialog is given the fragment as its
 * date-set listener, so the chosen date goes back to the fragment.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

class DatePickerClickListener implements View.OnClickListener {
    final PersonalSettingsFragment fragment;

    DatePickerClickListener(PersonalSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.calendar == null)
            fragment.calendar = new GregorianCalendar();
        // Any failure here, such as a null birthDate, fewer than three parts or an unparsable
        // number, is only logged; the calendar then keeps whatever date it already held.
        try {
            String[] parts = fragment.birthDate.split("-");

            String y = parts[0];
            String m = parts[1];
            String d = parts[2];

            fragment.calendar.set(Calendar.DATE, NumberConverter.toDouble(d).intValue());
            // Calendar months are zero-based, so a stored month of 4 is set as 3.
            fragment.calendar.set(Calendar.MONTH, NumberConverter.toDouble(m).intValue() - 1);
            fragment.calendar.set(Calendar.YEAR, NumberConverter.toDouble(y).intValue());

            fragment.birthDateText.setText(d + " - " + m + " - " + y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CalendarDatePickerDialogFragment datePickerDialog = new CalendarDatePickerDialogFragment();


        datePickerDialog.setOnDateSetListener(fragment).setPreselectedDate(fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DATE));
        datePickerDialog.setFirstDayOfWeek(Calendar.SUNDAY);
        datePickerDialog.setThemeCustom(R.style.date_dialog);
        // The current time in milliseconds is used as the fragment tag, so each click shows the
        // dialog under a new tag.
        datePickerDialog.show(fragment.getFragmentManager(), System.currentTimeMillis() + "");
    }
}
