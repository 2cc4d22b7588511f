/*
 * A yes/no slider built from an inflated seek bar, with red and green overlays whose alpha follows
 * the thumb. When the thumb is released, it snaps to 0, 50 or 100 and fires the no or yes
 * callback. setAnswer moves the bar and then reuses the release logic, so answers set in code
 * behave like user input.
 */
package com.norsaria.tareq.leadership_principles.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.AnswerType;

public class AgreeAgainstBar extends FrameLayout implements
        SeekBar.OnSeekBarChangeListener {

    private final SeekBar seekBar;
    private final View greenView;
    private final View redView;
    private Callback yesListener;
    private Callback noListener;

    public AgreeAgainstBar(Context context, AttributeSet attr) {
        super(context, attr);
        View root = View.inflate(context, R.layout.agree_against_seekbar, null);
        addView(root);
        seekBar = findViewById(R.id.progress);
        redView = findViewById(R.id.red_view);
        greenView = findViewById(R.id.green_view);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Alpha values assume a 0–100 range. At progress 25, red is 0.5. At progress 75, green is
        // 0.5. At progress 50, both are 0.
        com.nineoldandroids.view.ViewHelper.setAlpha(redView, (50f - progress) / 50f);
        com.nineoldandroids.view.ViewHelper.setAlpha(greenView, (progress - 50f) / 50f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = 50;
        // Thresholds are 85 and 15: a release at 86 counts as yes, while 85 falls into the middle
        // zone.
        if (seekBar.getProgress() > 100 * 0.85) {
            // With no yes listener, the method returns before snapping, so the thumb stays where
            // it was released.
            if (yesListener == null) {
                return;
            }
            findViewById(R.id.no_mark).setVisibility(INVISIBLE);
            // The snap to 100 happens at the final setProgress below.
            progress = 100;
            yesListener.onResult(null);
        } else if (seekBar.getProgress() < 100 * 0.15) {
            if (noListener == null) {
                return;
            }
            findViewById(R.id.yes_mark).setVisibility(INVISIBLE);
            // The no branch snaps to 0 itself and returns, which skips the final setProgress.
            seekBar.setProgress(0);
            noListener.onResult(null);
            return;
        } else {
            // In the middle zone both marks are shown again and the thumb returns to 50.
            findViewById(R.id.yes_mark).setVisibility(VISIBLE);
            findViewById(R.id.no_mark).setVisibility(VISIBLE);
        }
        seekBar.setProgress(progress);
    }

    public void setAnswer(AnswerType answer) {
        // Any answer other than no, including null, maps to 100.
        seekBar.setProgress(answer == AnswerType.no ? 0 : 100);
        // Running the release logic hides the opposite mark and fires the matching listener, just
        // as a user release would.
        onStopTrackingTouch(seekBar);
    }

    public void setOnNoListener(Callback callback) {
        noListener = callback;
    }

    public void setOnYesListener(Callback callback) {
        yesListener = callback;
    }
}
