/*
 * Shows an asset image in a zoomable SubsamplingScaleImageView inside the dialog_tips layout, with
 * a close button that dismisses the dialog. The asset path comes from setImagePath, which has to
 * be called before onCreateView because the path is read only there.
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

public class ImageDialog extends DialogFragment {

    private View rootView;
    private String imagePath = "";


    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = _inflater.inflate(R.layout.dialog_tips, null);

        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        SubsamplingScaleImageView image = (SubsamplingScaleImageView) rootView.findViewById(R.id.how_to_iv);
        // ImageSource.asset resolves imagePath relative to the app's assets folder.
        image.setImage(ImageSource.asset(imagePath));
        image.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        // Starts at scale 0, centred on source point (0, 0), the image's top-left corner.
        image.setScaleAndCenter(0f, new PointF(0, 0));


        rootView.findViewById(R.id.close_button).setOnClickListener(new ImageCloseListener(ImageDialog.this));

        return rootView;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
