/*
 * Handles the server reply to a discount-code lookup for ExercisesActivity. It closes the loading
 * dialog, parses each entry under "discount" into a ProductItem and offers only the first in an
 * alert whose confirm button leads to DiscountPurchaseListener. An empty list and any failure
 * while casting or parsing end in the same wrong-code toast.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.data.ProductItem;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.Map;

class DiscountCodeListener implements
        ResultListener {
    final ExercisesActivity activity;

    final ProgressDialog loadingDialog;

    DiscountCodeListener(ExercisesActivity activity,
                         ProgressDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    /**
     * arg0 must be a map whose "discount" value is a list of string maps. A null list makes the
     * loop throw, which lands in the catch and shows the wrong-code toast. The dialog is dismissed
     * first, so it closes on every path.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object arg0) {
        try {
            loadingDialog.dismiss();
            ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) ((Map<String, Object>) arg0).get("discount");

            ArrayList<ProductItem> discounts = new ArrayList<ProductItem>();

            for (Map<String, String> msg : list) {
                ProductItem item = new ProductItem();
                item.parse(msg);

                discounts.add(item);
            }
            // Entries after the first are parsed but never used.
            if (discounts.size() > 0) {

                ProductItem discount = discounts.get(0);
                AlertDialogFragment dialog = new AlertDialogFragment();
                dialog.setTitle(discount.name);
                dialog.setHideHeader(true);
                dialog.setDescription(discount.mass);
                dialog.setFinishText(activity.getString(R.string.buy_now));
                dialog.setStyle("mono");
                // activity is package-private so that the purchase listener can reach
                // ExercisesActivity through this owner.
                dialog.setCallback(new DiscountPurchaseListener(this,
                        discount));
                dialog.show(activity.getSupportFragmentManager(),
                        System.currentTimeMillis() + "");
            } else {
                Toast.makeText(activity, R.string.code_wrong,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, R.string.code_wrong,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
