/*
 * Handles a tap on a grid item in the card test screen. If the grid is open, it is closed first
 * and the grid icon is set to reopen it. On the end-of-questions screen, the tapped question is
 * then shown as its own swipeable card, and swiping it records the answer through
 * CardSelectCallback. Otherwise the main card swiper scrolls to the tapped position.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsaria.tareq.leadership_principles.CardsSwipper.CardSwiper;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.BaseCardAdapter;
import com.norsaria.tareq.leadership_principles.fragments.NoMoreQuestionsFragment;

/**
 * منفذ نقر عناصر الشبكة. ينتقل إلى عنصر الشبكة المحدد في واجهة التمرير.
 */
class TestPlayGridItemClickListener implements AdapterView.OnItemClickListener {
    final TestPlayActivity activity;

    TestPlayGridItemClickListener(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter comes from the main swiper, not from activity.adapter, and both branches
        // below use it.
        BaseCardAdapter adapter = activity.cardSwiper.getAdapter();

        // This only rules out a null adapter.
        if (adapter instanceof BaseCardAdapter) {

            if(activity.gridShown){

                // The grid fragment is removed with a plain commit, so the removal is applied
                // asynchronously after this method returns.
                android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(activity.gridFragment);
                transaction.commit();

                // Update the grid icon
                ((ImageView) activity.findViewById(R.id.grid_icon)).setImageDrawable(activity.getResources().getDrawable(R.drawable.grid_icon));

                // Return grid button to default functionality
                activity.findViewById(R.id.grid_icon).setOnClickListener(new GridIconClickListener(this));

                // Cleared so that a later tap does not try to remove the grid again.
                activity.gridShown = false;
            }

            // إذا كنا في واجهة إنهاء الأسئلة، نريد أن نعرض بطاقة السؤال بشكل منفصل عن أي عنصر آخر فيها،
            if (activity.currentFragment != null && activity.currentFragment instanceof NoMoreQuestionsFragment) {
                // The card view is bound for the item at the tapped position, so the grid's order
                // must match adapter.getAllItems().
                View child = adapter.bindItemView(position, null, null, adapter.getAllItems().get(position));
                ((FrameLayout)activity.findViewById(R.id.single_card_container)).addView(child);
                ((FrameLayout.LayoutParams) child.getLayoutParams()).setMargins((int) activity.getResources().getDimension(R.dimen.card_hori_margin),
                        (int) activity.getResources().getDimension(R.dimen.card_ver_margin),
                        (int) activity.getResources().getDimension(R.dimen.card_hori_margin),
                        (int) activity.getResources().getDimension(R.dimen.card_ver_margin));
                // A separate CardSwiper drives only this single card, apart from the main swiper.
                CardSwiper swiper = new CardSwiper(child);
                child.findViewById(R.id.counter_tv).setVisibility(View.GONE);
                swiper.setCallback(new CardSelectCallback(this, adapter, position));
                child.setOnTouchListener(swiper);
            } else {
                adapter.scrollTo(activity.cardSwiper, position, true);
            }
        }
    }
}
