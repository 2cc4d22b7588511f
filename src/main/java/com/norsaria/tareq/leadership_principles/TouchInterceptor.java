/*
 * ListView whose rows can be dragged to reorder them or removed. A down over a row builds a fresh
 * copy of that row and floats it in a WindowManager overlay. onTouchEvent then moves the overlay,
 * tracks the drop position and row visibility, and auto-scrolls near the edges. On release it
 * reports to the RemoveListener or the DropListener. Dragging runs only while a DragListener or
 * DropListener is set; a non-null dragView marks a drag in progress.
 */
package com.norsaria.tareq.leadership_principles;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

public class TouchInterceptor extends ListView {

    public interface RemoveListener {
        void remove(int position);
    }

    public interface DropListener {
        void onDrop(int from, int to);
    }

    public interface DragListener {
        void onDrag(int from, int to);
    }

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private DragListener dragListener;
    private DropListener dropListener;
    /**
     * The list position the dragged row would land on; sourcePosition is where the drag began.
     */
    private int dragPosition;
    /**
     * The touch offset inside the pressed row, so the overlay keeps the same grab point.
     */
    private int itemTouchX;
    private int itemTouchY;
    /**
     * The difference between screen and list coordinates; adding it turns a list coordinate into
     * the overlay's screen position.
     */
    private int rawOffsetX;
    private int rawOffsetY;
    RemoveListener removeListener;
    private final int touchSlop;
    private int upScrollBound;
    private int downScrollBound;

    private int normalHeight;
    private int normalHalfHeight;
    private int expandedHeight;

    Handler handler = new Handler();
    private int listHeight;
    Runnable scrollRunnable = new ScrollRunnable(this);
    View dragView;
    private Bitmap dragBitmap;
    int sourcePosition;

    private GestureDetector gestureDetector;
    /**
     * -1 by default. Mode 1 fades the overlay and removes the row on a far-right release. Mode 0
     * adds a remove gesture detector. Modes 0 and 2 let the overlay follow x.
     */
    private int removeMode = -1;
    private Drawable trashcanDrawable;
    Rect hitRect = new Rect();

    public TouchInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeMode = context.getSharedPreferences("Music", 0).getInt("deletemode", -1);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Resources resources = getResources();

        // Row heights come from dimension resources; normalHalfHeight shifts the drop probe in
        // getDropPosition.
        normalHeight = resources.getDimensionPixelSize(R.dimen.normal_height);
        normalHalfHeight = normalHeight/2;
        expandedHeight = resources.getDimensionPixelSize(R.dimen.expanded_height);
    }



    /**
     * Walks the visible children until getChildAt returns null. The source row stays INVISIBLE,
     * keeping its space, while it hovers over its own position or is the last item; every other
     * row is VISIBLE.
     */
    private void updateItemVisibility() {

        int targetIndex = dragPosition - getFirstVisiblePosition();
        // When dragging below the source, the target's child index is one higher, because the
        // source row still sits above it.
        if (dragPosition > sourcePosition) {
            targetIndex++;
        }
        int headerCount = getHeaderViewsCount();
        View sourceView = getChildAt(sourcePosition - getFirstVisiblePosition());

        for(int i=0;;i++){
            View view = getChildAt(i);
            if (view != null) {
                int visibility = GONE;
                int height = normalHeight;
                if (dragPosition < headerCount && i == headerCount) {
                    visibility = view.equals(sourceView) ? INVISIBLE : VISIBLE;
                    height = expandedHeight;
                } else if (view.equals(sourceView)) {
                    if ((dragPosition == sourcePosition)
                            || (getPositionForView(view) == getCount() - 1)) {
                        visibility = INVISIBLE;
                    } else {
                        visibility = VISIBLE;
                    }
                } else if (i == targetIndex) {
                    if (dragPosition >= headerCount && dragPosition < getCount() - 1) {
                        height = expandedHeight;
                    }
                    visibility = VISIBLE;
                } else {
                    visibility = VISIBLE;
                }
                view.setVisibility(visibility);
            } else {
                return;
            }
        }
    }


    /**
     * Once the finger crosses a third of the list height, the matching bound resets to that third.
     * Example: height 900, start y 100 and slop 8 give upScrollBound 92, which becomes 300 once y
     * reaches 300.
     */
    private void updateScrollBounds(int y) {
        if (y >= listHeight / 3) {
            upScrollBound = listHeight / 3;
        }
        if (y <= listHeight * 2 / 3) {
            downScrollBound = listHeight * 2 / 3;
        }
    }

    private void moveDragView(int x, int y) {
        float alpha;
        // Mode 1 fades the overlay as x passes half its width: width 400 and x 300 give alpha
        // (400-300)/200 = 0.5.
        if (removeMode == 1) {
            int width = dragView.getWidth();
            int trailingEdge = width / 2;
            if (x > trailingEdge) {
                alpha = (float) (width - x) / trailingEdge;
            } else {
                alpha = 1.0f;
            }
            layoutParams.alpha = alpha;
        }

        // Only modes 0 and 2 track x; in other modes the overlay stays 15 px from the left.
        if (removeMode == 0 || removeMode == 2) {
            layoutParams.x = x - itemTouchX + rawOffsetX;
        } else {
            layoutParams.x = 15;
        }
        layoutParams.y = y - itemTouchY + rawOffsetY;
        windowManager.updateViewLayout(dragView, layoutParams);

        // The trashcan level is 2 in the bottom quarter of the list, 1 past a quarter of the
        // overlay's width, and 0 otherwise.
        if (trashcanDrawable != null) {
            int width = dragView.getWidth();
            if (y > getHeight() * 3 / 4) {
                trashcanDrawable.setLevel(2);
            } else if (width > 0 && x > width / 4) {
                trashcanDrawable.setLevel(1);
            } else {
                trashcanDrawable.setLevel(0);
            }
        }
    }

    /**
     * Replaces any current overlay, then adds itemView to the window so its top-left matches the
     * row's on-screen spot. For example, itemTouchX 50, rawOffsetX 20 and x 50 give layoutParams.x
     * 20.
     */
    private void startDrag(View itemView, int x, int y) {
        Log.d("Dragging ", "started");
        stopDrag();

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = x - itemTouchX + rawOffsetX;
        layoutParams.y = y - itemTouchY + rawOffsetY;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The overlay is neither focusable nor touchable, so later events keep going to the list.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // This width replaces WRAP_CONTENT with the screen width minus 30 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 30;

        windowManager.addView(itemView, layoutParams);
        dragView = itemView;
    }

    /**
     * Makes every child visible. When it runs out of children, it can first reset the adapter to
     * rebuild the rows, keeping the first visible position and its top offset. It then lays out
     * again and goes on with any child that appeared, stopping when none did.
     */
    void restoreChildren(boolean refresh) {
        for(int i = 0;;i++){
            View view = getChildAt(i);
            if (view == null) {
                if (refresh) {
                    final int selectedPosition = getFirstVisiblePosition();
                    final int top = getChildAt(0).getTop();
                    setAdapter(getAdapter());
                    setSelectionFromTop(selectedPosition, top);
                }
                try {
                    layoutChildren();
                    view = getChildAt(i);
                } catch (IllegalStateException e){ }
                if (view == null) {
                    return;
                }
            }
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Probes half a row above the overlay's top edge. Example: itemTouchY 30, half height 50 and y
     * 230 give 150. If that hits position 1 and the source is 3, the result is 2, because a hit at
     * or above the source lands after the hit row. With no hit, it returns 0 above the list top
     * and -1 otherwise.
     */
    private int getDropPosition(int y) {
        int position = 0;
        int elementTop = y - itemTouchY - normalHalfHeight;
        if ((position = findPositionAt(0, elementTop)) >= 0)
            if (position > sourcePosition) {
            } else ++position;
        else if (elementTop < 0)
            return 0;
        return position;
    }

    /**
     * For a probe above the top, it tries one row lower and steps back one position, but only when
     * that lower hit is above 0. Children are scanned last to first, and the result is
     * firstVisiblePosition plus the child index, or -1 when no child contains the point.
     */
    private int findPositionAt(int x, int y) {
        if (y < 0) {
            int position = findPositionAt(x, y + normalHeight);
            if (position > 0) {
                position--;
                return position;
            }
        }

        Rect childRect = hitRect;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).getHitRect(childRect);
            if (childRect.contains(x, y)) {
                return getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    /**
     * Runs both before a new drag and on release. It removes the overlay from the window, skips
     * whatever is already cleared and resets the trashcan.
     */
    final void stopDrag() {
        Log.d("Dragging ", "stopped");
        if (dragView != null) {
            dragView.setVisibility(GONE);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            windowManager.removeView(dragView);
            if (dragView instanceof ViewGroup) {
                ((ViewGroup)dragView).removeAllViews();
            }
            dragView = null;
        }
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        if (trashcanDrawable != null) {
            trashcanDrawable.setLevel(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The remove gesture detector is created once and lazily, only in mode 0 with a
        // RemoveListener set.
        if (removeListener != null && gestureDetector == null) {
            if (removeMode == 0) {
                gestureDetector = new GestureDetector(getContext(), new RemoveGestureListener(this));
            }
        }
        if ((dragListener != null) || (dropListener != null)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    int position = pointToPosition(x, y);
                    if (position != INVALID_POSITION) {
                        View child = getChildAt(position - getFirstVisiblePosition());
                        // getView with no convert view builds a new row for the overlay; the
                        // on-screen child stays in the list and is later hidden by
                        // updateItemVisibility.
                        View itemView = getAdapter().getView(position, null, null);
                        itemView.setBackgroundColor(getResources().getColor(R.color.base_color));
                        // direct TextView children of the dragged copy get white text
                        if (itemView instanceof ViewGroup) {
                            for(int index =0;index < ((ViewGroup)itemView).getChildCount();index++) {
                                if (((ViewGroup)itemView).getChildAt(index) instanceof TextView) {
                                    ((TextView) ((ViewGroup) itemView).getChildAt(index))
                                            .setTextColor(getResources().getColor(R.color.white));
                                }
                            }
                        }

                        itemTouchX = x - child.getLeft();
                        itemTouchY = y - child.getTop();
                        rawOffsetX = (int) ev.getRawX() - x;
                        rawOffsetY = (int) ev.getRawY() - y;
                        startDrag(itemView, x, y);
                        dragPosition = position;
                        sourcePosition = dragPosition;
                        listHeight = getHeight();
                        // The first bounds leave a touchSlop margin around the start, so a drag
                        // begun near an edge does not scroll at once.
                        upScrollBound = Math.min(y - touchSlop, listHeight / 3);
                        downScrollBound = Math.max(y + touchSlop, listHeight * 2 / 3);
                        // Returns false without calling super, so this down event is not
                        // intercepted.
                        return false;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        // Consumes every event while an overlay exists and a drag or drop listener is set.
        if (((dragListener != null) || (dropListener != null)) && (dragView != null)) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The overlay's bounds are read before stopDrag, which clears dragView.
                    Rect r = hitRect;
                    dragView.getDrawingRect(r);
                    stopDrag();
                    // In mode 1, a release beyond three quarters of the overlay's width removes
                    // the row and rebuilds the rows through the adapter. Otherwise a drop inside
                    // 0..count-1 is reported with the source and the target.
                    if (removeMode == 1 && ev.getX() > r.right * 3 / 4) {
                        if (removeListener != null) {
                            removeListener.remove(sourcePosition);
                        }
                        restoreChildren(true);
                    } else {
                        if (dropListener != null && dragPosition >= 0 && dragPosition < getCount()) {
                            dropListener.onDrop(sourcePosition, dragPosition);
                        }
                        restoreChildren(false);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    moveDragView(x, y);

                    int itemnum = getDropPosition(y);
                    if (itemnum >= 0) {
                        // The drag listener gets the old and the new target on the first event and
                        // on each change, before dragPosition is updated.
                        if (action == MotionEvent.ACTION_DOWN || itemnum != dragPosition) {
                            if (dragListener != null) {
                                dragListener.onDrag(dragPosition, itemnum);
                            }
                            dragPosition = itemnum;
                            updateItemVisibility();
                        }

                        int scrollBy = 0;
                        updateScrollBounds(y);
                        // Below the lower bound with rows still below, it scrolls 16 px past the
                        // midpoint to the bottom and 4 before it. With height 900 and bound 600, y
                        // 760 > 750 gives 16; at the end of the list it scrolls 1 px. Above the
                        // upper bound it scrolls -16 or -4, or 0 when already at the top.
                        if (y > downScrollBound) {
                            if (getLastVisiblePosition() < getCount() - 1) {
                                scrollBy = y > (listHeight + downScrollBound) / 2 ? 16 : 4;
                            } else {
                                scrollBy = 1;
                            }
                        } else if (y < upScrollBound) {
                            scrollBy = y < upScrollBound / 2 ? -16 : -4;
                            if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop()) {
                                scrollBy = 0;
                            }
                        }
                        if (scrollBy != 0) {
                            smoothScrollBy(scrollBy, 30);
                        }
                    }
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Setting a trashcan switches to mode 2, so the overlay follows x and the drawable's level
     * follows the overlay's position.
     */
    public void setTrashcan(Drawable trash) {
        trashcanDrawable = trash;
        removeMode = 2;
    }
}
