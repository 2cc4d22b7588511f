/*
 * A yes/no slider: the user drags a SeekBar or taps one of two buttons to answer. Dragging fades a
 * red and a green overlay and cross-fades two button pairs. Releasing snaps the bar and reports
 * through the yes or no Callback. The tap handlers, YesButtonListener and NoButtonListener, read
 * and drive the package-visible seekBar and listener fields of this view, so that state is shared
 * with them.
 */
package com.norsaria.tareq.leadership_principles.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.nineoldandroids.view.ViewHelper;

public class ManageOrLeadSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Package-visible so the button click listeners can pin the bar at 0 or 100.
     */
    final SeekBar seekBar;
    private final View redView;
    private final View greenView;
    private final View blueButton;
    private final View purpleButton;
    private final TextView realBlueButton;
    private final TextView realPurpleButton;
    Callback yesListener;
    Callback noListener;

    public ManageOrLeadSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with no parent and then added as the single child, so the
        // findViewById calls below search that inflated tree.
        addView(inflate(context, R.layout.manage_or_lead_seekbar, null));
        seekBar = findViewById(R.id.progress);
        redView = findViewById(R.id.red_view);
        greenView = findViewById(R.id.green_view);
        blueButton = findViewById(R.id.blue_button);
        purpleButton = findViewById(R.id.purble_button);
        blueButton.setOnClickListener(new YesButtonListener(this));
        purpleButton.setOnClickListener(new NoButtonListener(this));
        realBlueButton = findViewById(R.id.real_blue_button);
        realPurpleButton = findViewById(R.id.real_purble_button);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The two alphas mirror each other around 50: at 50 both are 0, at 100 red is -1 and green
        // is 1, and at 0 the reverse.
        float redAlpha = (50.0f - progress) / 50f;
        float greenAlpha = (progress - 50) / 50f;
        ViewHelper.setAlpha(redView, redAlpha);
        ViewHelper.setAlpha(greenView, greenAlpha);

        ViewHelper.setAlpha(purpleButton, redAlpha);
        ViewHelper.setAlpha(blueButton, greenAlpha);

        // Each label fades as its overlay button fades in: at progress 100 blueButton has alpha 1
        // and realBlueButton has 0.
        ViewHelper.setAlpha(realBlueButton, 1.0f - greenAlpha);
        ViewHelper.setAlpha(realPurpleButton, 1.0f - redAlpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    // Snaps to "yes" (100), "no" (0) or back to the middle (50).
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Strict bounds: a release at 86 counts as yes, but at 85 or at 15 the bar returns to the
        // middle.
        if (seekBar.getProgress() > 85) {
            // With no yes listener the release is ignored: the thumb stays where it was dropped
            // and the marks keep their state.
            if (yesListener == null) return;

            findViewById(R.id.no_mark).setVisibility(INVISIBLE);
            findViewById(R.id.yes_mark).setVisibility(VISIBLE);
            yesListener.onResult(null);
            seekBar.setProgress(100);
        } else if (seekBar.getProgress() < 15) {
            if (noListener == null) return;

            findViewById(R.id.yes_mark).setVisibility(INVISIBLE);
            findViewById(R.id.no_mark).setVisibility(VISIBLE);
            seekBar.setProgress(0);
            noListener.onResult(null);
        } else {
            findViewById(R.id.yes_mark).setVisibility(VISIBLE);
            findViewById(R.id.no_mark).setVisibility(VISIBLE);
            seekBar.setProgress(50);
        }
    }

    /**
     * Any value other than AnswerType.no, null included, is shown as yes. The snap logic then sets
     * the marks and fires the matching listener, if one is set.
     */
    public void setAnswer(AnswerType answerType) {
        seekBar.setProgress(answerType == AnswerType.no ? 0 : 100);
        onStopTrackingTouch(seekBar);
    }

    public void setOnNoListener(Callback listener) {
        noListener = listener;
    }

    public void setOnYesListener(Callback listener) {
        yesListener = listener;
    }
}
