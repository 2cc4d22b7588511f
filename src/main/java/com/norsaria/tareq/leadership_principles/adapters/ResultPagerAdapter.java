package com.norsaria.tareq.leadership_principles.adapters;

import android.support.v4.app.F;
import android.support.v4.app.k;
import android.support.v4.app.r;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.fragments.TestImageFragment;

/**
 * One page per card, plus a final end page.
 */
public class ResultPagerAdapter extends F {

    private final ViewPager viewPager;
    private SparseArray<k> fragments=new SparseArray<>();
    private final BaseCardAdapter cardAdapter;

    public ResultPagerAdapter(r fm, BaseCardAdapter cardAdapter, ViewPager viewPager) {
        super(fm);
        this.cardAdapter=(cardAdapter);
        this.viewPager=viewPager;
    }

    @Override
    public int a() {
        // One extra page past the cards: 8 cards give 9 pages, with the last at position 8.
        return cardAdapter.getCount()+1;
    }

    @Override
    public Object a(ViewGroup container, int position) {

        k fragment = (k) super.a(container, position);

        // Instantiated pages are tracked by position and dropped again in the matching override
        // below.
        fragments.put(position, fragment);

        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {

        fragments.remove(position);

        super.a(container, position, object);

    }

    @Override
    public k c(int pos) {
        // A position equal to the card count is the end page.
        if (pos == cardAdapter.getCount()) {
            TestImageFragment f= new TestImageFragment();

            View child = View.inflate(cardAdapter.getContext(), R.layout.the_end, null);
            // Every page view, including the end page, is mirrored with setRotationY(180).
            child.setRotationY(180);
            f.setRootView(child);
            return f;
        } else {
            TestImageFragment f=new TestImageFragment();

            // Card views are built with a null convertView, so pages never share a recycled view.
            View child = cardAdapter.getView(pos,null,viewPager);
            child.setRotationY(180);
            f.setRootView(child);
            return f;
        }
    }


}
