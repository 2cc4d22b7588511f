/*
 * Clickable span on the agreement line that opens a WebPageDialog when tapped and draws without
 * the usual link underline.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norsaria.tareq.leadership_principles.dialog.WebPageDialog;

class TermsClickableSpan extends ClickableSpan {

				final RegisterStepOneFragment fragment;


				TermsClickableSpan(RegisterStepOneFragment fragment) {
								this.fragment = fragment;
				}

				@Override
				public void onClick(View widget) {
								// Each tap creates a new dialog and shows it with a fixed tag
								// through the fragment's manager.
								new WebPageDialog().show(fragment.getFragmentManager(), "DIALOOOOG");
				}

				@Override
				public void updateDrawState(TextPaint ds) {
								super.updateDrawState(ds);
								ds.setUnderlineText(false);
				}
}
