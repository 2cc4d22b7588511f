/*
 * Handles the download dialog's action tap by reading the fragment's actionButton, rootView and
 * startCallback fields directly, so those must be set before the tap. The button is greyed,
 * animated and disabled, and the title changes to the loading text. Then the callback runs.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;

/**
 * Switches the download dialog to its loading state, then notifies its start callback.
 */
class DownloadStartListener implements View.OnClickListener {

				final DownloadDialogFragment dialog;

				DownloadStartListener(DownloadDialogFragment dialog) {
                this.dialog = dialog;
				}

				@Override
				public void onClick(View v) {
                // Disabling the button first means further taps are ignored until something
                // enables it again.
                dialog.actionButton.setEnabled(false);
								Animation animation = AnimationUtils.loadAnimation(dialog.actionButton.getContext(), R.anim.bounce_slowly);
								dialog.actionButton.startAnimation(animation);
				dialog.actionButton.setAlpha(0.5f);
                TextView textView = (TextView) dialog.rootView.findViewById(R.id.title_tv);
				// Fragment.getString needs the fragment attached to a context, so the tap must
				// happen while the dialog is shown.
				textView.setText(dialog.getString(R.string.loading));
				// The callback receives null; without one, only the visual change happens.
				if (dialog.startCallback != null)
                    dialog.startCallback.onProgress(null);
				}
}
