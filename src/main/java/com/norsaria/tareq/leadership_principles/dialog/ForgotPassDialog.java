/*
 * Shows a dialog without a title bar or frame that holds one text field and finish and back
 * buttons, each wired to its own listener that receives this dialog. The title and the field's
 * initial text come from the private fields when the view is built. A ProgressListener can be
 * stored beforehand through setListener.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;

public class ForgotPassDialog extends DialogFragment {

				private String title;
				private String initialText;
                View contentView;
                ProgressListener listener;


				@Override
				public View onCreateView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {
								// Because the parent is null, the layout parameters of the
								// layout's root are ignored.
								contentView = inflater.inflate(R.layout.dialog_forgot_pass, null);
								getDialog()
									.requestWindowFeature(Window.FEATURE_NO_TITLE);
								getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								// Touches outside the dialog do not dismiss it.
								getDialog().setCanceledOnTouchOutside(false);
								contentView.findViewById(R.id.finish_button).setOnClickListener(
									new ForgotPassFinishListener(this));
								contentView.findViewById(R.id.back_button).setOnClickListener(
									new ForgotPassBackListener(this));
								// A null or empty title leaves the layout's own title text in
								// place.
								if (title != null && title.length() > 0) {
												TextView titleField = (TextView) contentView.findViewById(R.id.title_tv);
												titleField.setText(title);
								}
								EditText field = (EditText) contentView.findViewById(R.id.field_et);
								field.setText(initialText);
								return contentView;
				}

    /**
     * Only stores the callback; nothing in this class calls it.
     */
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

}
