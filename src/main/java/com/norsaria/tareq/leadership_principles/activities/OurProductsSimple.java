/*
 * Shows one bundled products image in a zoomable view. A footer tap is handled by
 * OurProductsCloseListener, and the screen title is set after creation.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.graphics.PointF;
import android.os.Bundle;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsaria.tareq.leadership_principles.R;

public class OurProductsSimple extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_prod);
        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) findViewById(R.id.how_to_iv);
        imageView.setImage(ImageSource.asset("our_prod_lst.png"));
        // Centre-crop as the minimum scale keeps the image filling the view; the scale of 0
        // requested next, at point (0,0), asks for the smallest scale allowed.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        imageView.setScaleAndCenter(0.0f, new PointF(0,0));
        findViewById(R.id.footer).setOnClickListener(new OurProductsCloseListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((TextView)findViewById(R.id.title_tv)).setText(R.string.our_products);
    }
}
