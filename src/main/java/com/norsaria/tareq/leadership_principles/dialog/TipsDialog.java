/*
 * Shows the fixed how_to.png asset in a zoomable SubsamplingScaleImageView inside the dialog_tips
 * layout, with a close button that dismisses the dialog. It needs no setup before it is shown,
 * unlike ImageDialog, which loads a caller-supplied path into the same layout.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsaria.tareq.leadership_principles.R;

public class TipsDialog extends DialogFragment {

    private View rootView;


    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = _inflater.inflate(R.layout.dialog_tips, null);

        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        SubsamplingScaleImageView image = (SubsamplingScaleImageView) rootView.findViewById(R.id.how_to_iv);
        // The asset name is fixed here; showing another image needs ImageDialog and setImagePath.
        image.setImage(ImageSource.asset("how_to.png"));
        image.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        // Scale 0 centred on source point (0, 0) sets the starting view at the image's top-left
        // corner.
        image.setScaleAndCenter(0f, new PointF(0, 0));


        rootView.findViewById(R.id.close_button).setOnClickListener(new TipsCloseListener(TipsDialog.this));

        return rootView;
    }
}
