/*
 * Lays out up to four adapter items as stacked cards the size of the view. Only the top card is
 * wired to a CardSwiper, through three small adapters: TopCardTouchListener for drag and scroll
 * progress, TopCardClickListener for selection and TopCardCallback for exits. Every adapter change
 * goes through CardStackObserver to markChanged, which sets needsRefresh and requests a layout.
 * onLayout then rebuilds all children from the adapter, or only re-measures them when nothing
 * changed. getView is never given a view to reuse, so each rebuild drops all per-card state,
 * including a half-finished drag.
 */
package com.norsaria.tareq.leadership_principles.CardsSwipper;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.BaseCardAdapter;

/**
 * Shows the adapter's first items as a stack of cards, item 0 on top. Only the top card can be
 * dragged (see CardSwiper). When it is flung out, the fling listener hears onCardExited, which must
 * remove item 0 from the adapter and notify, then onLeftCardExit or onRightCardExit with the item,
 * then onAdapterAboutToEmpty with the count left once fewer than MAX_VISIBLE items remain. The
 * stack is rebuilt on the next layout after the adapter reports a change.
 */
public class SwipeFlingAdapterView extends AdapterView<BaseCardAdapter> {
    /**
     * The most cards built at once. It is also the item count below which onAdapterAboutToEmpty
     * fires.
     */
    private static final int MAX_VISIBLE = 4;

    private BaseCardAdapter adapter;
    private final DataSetObserver observer = new CardStackObserver(this);
    /**
     * flingListener and itemClickListener have package access only, and are set through the two
     * setters below.
     */
    SwipeFlingCallback flingListener;
    SwipeItemListener itemClickListener;
    /**
     * Item 0's view, which is the last child added. It is null when there are no items.
     */
    private View topCard;
    private CardSwiper topCardListener;
    /**
     * Set by markChanged and cleared at the start of refreshCards. While it is false, a layout
     * only re-measures the existing cards.
     */
    private boolean needsRefresh;
    private final int horizontalMargin;
    private final int verticalMargin;

    public interface SwipeFlingCallback {
        void onCardExited();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * How far the top card is dragged: -1 a card width to the left, 1 to the right.
         */
        void onScroll(float progress);
    }

    public interface SwipeItemListener {
        void onItemSelected(int itemPosition, Object dataObject);
    }

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        horizontalMargin = (int) getResources().getDimension(R.dimen.card_hori_margin);
        verticalMargin = (int) getResources().getDimension(R.dimen.card_ver_margin);
    }

    public void setFlingListener(SwipeFlingCallback flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(SwipeItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The swiper of the current top card, or null when the adapter is empty.
     */
    public CardSwiper getTopCardListener() {
        // Rebuilds first if a change is pending, so the returned swiper belongs to the current
        // item 0 even before the next layout pass.
        if (needsRefresh) refreshCards();
        return topCardListener;
    }

    @Override
    public BaseCardAdapter getAdapter() {
        return adapter;
    }

    /**
     * The cards are built at the next layout, so the adapter may still be loading its items here.
     */
    @Override
    public void setAdapter(BaseCardAdapter adapter) {
        // The observer moves with the adapter, so the old adapter no longer triggers rebuilds.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        markChanged();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        // Always throws. The top card is the only selection, and it cannot be set.
        throw new UnsupportedOperationException("SwipeFlingAdapterView has no selection");
    }

    void markChanged() {
        needsRefresh = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsRefresh) refreshCards();
        else layoutCards();
    }

    /**
     * Replaces the child views with the adapter's first MAX_VISIBLE items. The last one is added
     * first, so item 0 is drawn on top; only that card gets the touch and click handling.
     */
    private void refreshCards() {
        // Cleared before the rebuild, so the next layout only re-measures the new cards.
        needsRefresh = false;
        // The InLayout variants change the children without requesting another layout while this
        // one is running.
        removeAllViewsInLayout();
        topCard = null;
        topCardListener = null;
        if (adapter == null) return;
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Built from the last index down. With 6 items, count is 4 and items 3, 2, 1 and 0 are
        // added in that order, so item 0 ends up as child 3, which is drawn last.
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            // Each card lies a little lower than the one above it, so the stack's edge shows.
            card.setTranslationY(i * verticalMargin / (float) MAX_VISIBLE);
            addViewInLayout(card, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        }
        if (count > 0) {
            // Because the loop runs in reverse, count - 1 is item 0's child index.
            topCard = getChildAt(count - 1);
            topCardListener = new CardSwiper(topCard);
            topCardListener.setCallback(new TopCardCallback(this));
            topCard.setOnTouchListener(new TopCardTouchListener(this, topCardListener));
            topCard.setOnClickListener(new TopCardClickListener(this));
        }
        layoutCards();
        invalidate();
    }

    /**
     * Every card fills the view, inset by the card margins.
     */
    private void layoutCards() {
        // Math.max keeps a small view from giving a negative size. A 100 px wide view with 60 px
        // margins gives a width of 0.
        int width = Math.max(0, getWidth() - 2 * horizontalMargin);
        int height = Math.max(0, getHeight() - 2 * verticalMargin);
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            card.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // All cards share the same frame. Only their translationY sets them apart.
            card.layout(horizontalMargin, verticalMargin, horizontalMargin + width, verticalMargin + height);
        }
    }

    /**
     * Called by the top card's swiper once the card has left the view.
     */
    void onTopCardExit(boolean right) {
        // Nothing is reported once the adapter is empty.
        if (adapter == null || adapter.getCount() == 0) return;
        // Item 0 is read before the listener is told, because onCardExited is where the listener
        // removes it.
        Object dataObject = adapter.getItem(0);
        if (flingListener != null) {
            flingListener.onCardExited();
            if (right) flingListener.onRightCardExit(dataObject);
            else flingListener.onLeftCardExit(dataObject);
            // The count is read after onCardExited, so it reflects what the listener left. If it
            // removed one of 4 items, 3 < 4 and the hook fires with 3.
            if (adapter.getCount() < MAX_VISIBLE) flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
        // The stack is rebuilt even without a fling listener. If nothing was removed, the same
        // item returns on top.
        markChanged();
    }

    void onTopCardMoved(View card) {
        if (flingListener != null && card.getWidth() > 0) {
            // Progress is the translation over the card width. 150 px right on a 300 px card gives
            // 0.5, and a 450 px drag gives 1.5, which the clamp cuts to 1.
            float progress = card.getTranslationX() / card.getWidth();
            flingListener.onScroll(Math.max(-1f, Math.min(1f, progress)));
        }
    }

    void onTopCardClicked() {
        // The reported position is always 0, the top item.
        if (itemClickListener != null && adapter != null && adapter.getCount() > 0)
            itemClickListener.onItemSelected(0, adapter.getItem(0));
    }
}
