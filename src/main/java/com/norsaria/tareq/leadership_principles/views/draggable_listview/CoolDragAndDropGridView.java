/*
 * Runs one drag at a time using two positions: dragStartPosition marks that a drag is in progress
 * and where it began, and dragPosition follows the cell under the finger. dispatchTouchEvent
 * records each touch point before anything else sees it, so startDrag and onTouchEvent both look
 * up cells with the latest coordinates. Once a drag starts, onInterceptTouchEvent routes the rest
 * of the gesture to onTouchEvent. onTouchEvent reports moves and the end to the adapter and then
 * resets both positions.
 */
package com.norsaria.tareq.leadership_principles.views.draggable_listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * Grid whose items can be dragged to another cell. A drag begins with startDrag(), usually from a
 * long click, on the item under the last touch point. It is reported to the grid's adapter when the
 * adapter implements DragAndDropListener; with any other adapter startDrag() does nothing.
 */
public class CoolDragAndDropGridView extends GridView {

    /**
     * Positions are adapter positions found by pointToPosition on the grid.
     */
    public interface DragAndDropListener {
        void onPickUp(int position);

        /**
         * The dragged item passed from oldPosition over newPosition.
         */
        void onMove(int oldPosition, int newPosition);

        /**
         * The finger was lifted; startPosition is where the drag began, endPosition where it ended.
         */
        void onDragEnd(int startPosition, int endPosition);

        /**
         * Asked before a drag begins; false leaves the grid's usual touch handling in place.
         */
        boolean isItemDraggable(int position);
    }

    /**
     * In this view's own pixel coordinates, updated by every dispatched event.
     */
    private int lastTouchX;
    private int lastTouchY;
    // Both are INVALID_POSITION while no drag is running.
    private int dragStartPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;

    public CoolDragAndDropGridView(Context context) {
        super(context);
    }

    public CoolDragAndDropGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looked up on each call, so swapping the adapter mid-drag changes who receives later events.
     */
    private DragAndDropListener getDragAndDropListener() {
        return getAdapter() instanceof DragAndDropListener ? (DragAndDropListener) getAdapter() : null;
    }

    /**
     * Picks up the item under the last touch point, unless there is none or the listener refuses
     * it.
     */
    public void startDrag() {
        DragAndDropListener listener = getDragAndDropListener();
        int position = pointToPosition(lastTouchX, lastTouchY);
        if (listener == null || position == INVALID_POSITION || !listener.isItemDraggable(position))
            return;
        dragStartPosition = position;
        dragPosition = position;
        // Keeps a scrolling parent (such as the card pager) from taking over the drag.
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        listener.onPickUp(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        lastTouchX = (int) event.getX();
        lastTouchY = (int) event.getY();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While an item is dragged the grid takes the touch stream from its rows.
        return dragStartPosition != INVALID_POSITION || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragStartPosition == INVALID_POSITION)
            return super.onTouchEvent(event);

        DragAndDropListener listener = getDragAndDropListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: dragging from cell 2 over 3 to 5 reports onMove(2, 3) and then
                // onMove(3, 5). Moving within one cell or over empty space reports nothing.
                int position = pointToPosition(lastTouchX, lastTouchY);
                if (listener != null && position != INVALID_POSITION && position != dragPosition) {
                    listener.onMove(dragPosition, position);
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The first and last reported cells arrive together, (2, 5) in the example above;
                // a release without a move gives equal positions.
                if (listener != null)
                    listener.onDragEnd(dragStartPosition, dragPosition);
                dragStartPosition = INVALID_POSITION;
                dragPosition = INVALID_POSITION;
                // The grid's own press and long-press tracking is ended as for a cancelled touch.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        // During a drag every event is claimed, including actions other than move, up and cancel.
        return true;
    }
}
