/*
 * Starts an in-app purchase of an offered discount once its alert reports "finish". It builds a
 * payload from the current time in milliseconds followed by the stored token, stores it on
 * ExercisesActivity and hands the same value, with the discount's product id, to the billing
 * processor.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.data.ProductItem;

class DiscountPurchaseListener implements
        ProgressListener {
    final ProductItem discount;
    final DiscountCodeListener owner;

    DiscountPurchaseListener(DiscountCodeListener owner,
                             ProductItem discount) {
        this.owner = owner;
        this.discount = discount;
    }

    @Override
    public void onProgress(Object arg0) {
        // The literal comes first, so null or any other message is ignored.
        if ("finish".equals(arg0)) {
            owner.activity.payload = System.currentTimeMillis()
                    + PowerApp.getPreference(owner.activity,
                    "token");
            ExercisesActivity activity = owner.activity;
            activity.billingProcessor.purchase(
                    activity,
                    discount.productId,
                    activity.payload);
        }

    }
}
