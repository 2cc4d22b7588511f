/*
 * Serves only as a namespace: the class has no fields or methods, and DragListener is reached as
 * DraggableListView.DragListener.
 */
package com.norsaria.tareq.leadership_principles.views.draggable_listview;

import android.view.View;

/**
 * Holds the row-drag callback of the draggable lists. Only the callback type is used in the app
 * (ResultListingAdapter implements it).
 */
public class DraggableListView {

    public interface DragListener {
        /**
         * A row was dragged sideways: diffX pixels from swipeStartX, the x where the drag began.
         */
        void onItemMoved(View swipeView, int diffX, int itemPosition, int swipeStartX);
    }
}
