/*
 * A right-aligned check box with a label, built in code. A RelativeLayout holds a CheckBox pinned
 * to its right edge and a TextView to the left of it, styled from the rtl_cb attributes. A click
 * anywhere on the layout toggles the box. Each change of checked state goes to the optional
 * Callback as a Boolean. key is a string the caller stores and reads back.
 */
package com.norsaria.tareq.leadership_principles.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.Styleable;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;

public class RTLCheckBox extends RelativeLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private final int textSize;
    private final int checkBoxBackground;
    private final int textColor;
    private final String text;
    private final int textStyle;
    private final int checkBoxWidth;
    private CheckBox checkBox;
    private TextView textView;
    String key;
    private Callback checkListener;

    public RTLCheckBox(Context context) {
        this(context, null);
    }

    public RTLCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.RIGHT);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.rtl_cb);
        // Unset attributes fall back to WRAP_CONTENT width, the text_10 dimension, the checbox_bg
        // drawable, black text and style 0.
        checkBoxWidth = a.getDimensionPixelSize(R.styleable.rtl_cb_cb2Width, ViewGroup.LayoutParams.WRAP_CONTENT);
        textSize = a.getDimensionPixelSize(R.styleable.rtl_cb_cb5Size, (int) getResources().getDimension(R.dimen.text_10));
        checkBoxBackground = a.getResourceId(R.styleable.rtl_cb_cb1Background, R.drawable.checbox_bg);
        textColor = a.getColor(R.styleable.rtl_cb_cb3Color, Color.BLACK);
        text = a.getString(R.styleable.rtl_cb_cb4Text);
        textStyle = a.getInt(R.styleable.rtl_cb_cb6Style, 0);
        // The values are already copied into fields, so the array can be recycled before
        // setupViews reads them.
        a.recycle();
        setupViews();

    }

    private void setupViews() {
        checkBox = new CheckBox(getContext());
        textView = new TextView(getContext());

        // Keep the check box height in the background drawable's aspect ratio
        int aspectWidth = getResources().getDrawable(checkBoxBackground).getIntrinsicWidth();
        int aspectHeight = getResources().getDrawable(checkBoxBackground).getIntrinsicHeight();
        // The product comes before the integer division. A 60px width with a 40x30 drawable gives
        // 60*30/40 = 45. The drawable must report a nonzero intrinsic width.
        LayoutParams checkBoxParams = new LayoutParams(checkBoxWidth, checkBoxWidth * aspectHeight / aspectWidth);
        checkBoxParams.addRule(ALIGN_PARENT_RIGHT);
        checkBoxParams.addRule(CENTER_VERTICAL);
        checkBox.setBackgroundResource(checkBoxBackground);
        checkBox.setLayoutParams(checkBoxParams);
        // The generated id lets the text's LEFT_OF rule point at the box.
        checkBox.setId(ViewCompat.generateViewId());

        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.LEFT_OF, checkBox.getId());
        textParams.addRule(CENTER_VERTICAL);
        // Raw pixels, not scaled for density.
        textParams.rightMargin = 10;
        setOnClickListener(this);
        textView.setLayoutParams(textParams);

        addView(textView);
        addView(checkBox);

        // Style 0 gives the default normal typeface; any other value gives monospace.
        if (textStyle == 0) {
            textView.setTypeface(null, Typeface.NORMAL);
        } else
            textView.setTypeface(Typeface.MONOSPACE);
        textView.setTextColor(textColor);
        textView.setText(text);
        // Pixel units, because getDimensionPixelSize already turned the size into pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        checkBox.setOnCheckedChangeListener(this);
    }

    public void makeBold() {
        // Keeps the current family, so a monospace label stays monospace when it turns bold.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    public String getKey() {
        return key;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton only notifies on an actual state change, so setChecked with the current
        // value does not reach the callback.
        if (checkListener != null)
            checkListener.onResult(isChecked);
    }

    @Override
    public void onClick(View view) {
        // Taps on the box itself are handled by the CheckBox; this covers the rest of the layout.
        checkBox.toggle();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOnCheck(Callback listener) {
        this.checkListener = listener;
    }

    public void setText(CharSequence text) {
        textView.setText(this.text);
        // The argument replaces what the first call set, so the argument is the text shown.
        textView.setText(text);
    }
}
