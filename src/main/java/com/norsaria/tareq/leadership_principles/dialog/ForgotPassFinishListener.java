/*
 * Finish handler of ForgotPassDialog. It reads the dialog's contentView and listener fields
 * directly, so contentView must already hold the field_et EditText when the button is tapped.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.norsaria.tareq.leadership_principles.R;

/**
 * Passes the text in the dialog's field to its listener when finish is pressed.
 */
class ForgotPassFinishListener implements View.OnClickListener {

				final ForgotPassDialog dialog;

				ForgotPassFinishListener(ForgotPassDialog dialog) {
								this.dialog = dialog;
				}

				@Override
				public void onClick(View v) {
                // Without a listener the tap does nothing; the field's Editable is passed, not a
                // String.
                if (dialog.listener != null) {
                    EditText field = (EditText) dialog.contentView.findViewById(R.id.field_et);
                    Editable value = field.getText();
                    // The same onProgress also receives the fixed back value from
                    // ForgotPassBackListener, so the listener must tell the two apart.
                    dialog.listener.onProgress(value);
					}
				}
}
