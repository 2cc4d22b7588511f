/*
 * A yes/no slider without tap buttons. Progress fades a red and a green overlay. Releasing snaps
 * to 0, 50 or 100 and calls the no or yes Callback. setAnswer drives the same snap path from code.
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
import com.nineoldandroids.view.ViewHelper;

public class TestingSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private final SeekBar seekBar;
    private final View redView;
    private final View greenView;
    private Callback yesListener;
    private Callback noListener;

    public TestingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(inflate(context, R.layout.testing_seekbar, null));

        seekBar = findViewById(R.id.progress);
        redView = findViewById(R.id.red_view);
        greenView = findViewById(R.id.green_view);

        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Mirror alphas around 50: at progress 75 green is 0.5 and red is -0.5.
        ViewHelper.setAlpha(redView, (50f - progress) / 50f);
        ViewHelper.setAlpha(greenView, (progress - 50) / 50f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    // Snaps to "yes" (100), "no" (0) or back to the middle (50).
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release at 86 or above means yes, at 14 or below means no, and anything from 15 to 85
        // returns to 50.
        if (seekBar.getProgress() > 85) {
            // Without a yes listener nothing changes: the thumb stays where it was released.
            if (yesListener == null) return;
            findViewById(R.id.no_mark).setVisibility(INVISIBLE);
            findViewById(R.id.yes_mark).setVisibility(VISIBLE);
            yesListener.onResult(null);
            seekBar.setProgress(100);
        } else if (seekBar.getProgress() < 15) {
            // The same early return applies to no.
            if (noListener == null) return;

            findViewById(R.id.yes_mark).setVisibility(INVISIBLE);
            findViewById(R.id.no_mark).setVisibility(VISIBLE);
            seekBar.setProgress(0);
            noListener.onResult(null);
        } else {
            findViewById(R.id.yes_mark).setVisibility(VISIBLE);
            findViewById(R.id.no_mark).setVisibility(VISIBLE);
            // Both marks show at the neutral position.
            seekBar.setProgress(50);
        }

    }

    /**
     * Only AnswerType.no maps to 0; every other value, null included, maps to 100. The listener
     * for that side then fires.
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
