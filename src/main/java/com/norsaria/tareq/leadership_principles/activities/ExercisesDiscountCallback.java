/*
 * Handles a server answer carrying discount offers. Each map in its "discount" list is parsed into
 * a ProductItem, and only the first item is shown in the activity's footer.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.data.ProductItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class ExercisesDiscountCallback
        implements ResultListener {
    final ExercisesActivity activity;

    ExercisesDiscountCallback(ExercisesActivity exercisesactivity) {
        activity = exercisesactivity;
    }

    @Override
    public void onResult(Object obj) {
        try {
            ArrayList arraylist = (ArrayList) ((Map) obj).get("discount");
            ArrayList arraylist1 = new ArrayList();
            ProductItem productitem;
            // The for header adds each productitem to the new list only after the body has parsed
            // it.
            for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); arraylist1.add(productitem)) {
                Map map = (Map) iterator.next();
                productitem = new ProductItem();
                productitem.parse(map);
            }

            // With two entries, only the first is passed to showDiscount; an empty list hides the
            // footer instead.
            if (arraylist1.size() > 0)
                activity.showDiscount((ProductItem) arraylist1.get(0));
            else
                activity.hideFooter();
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
