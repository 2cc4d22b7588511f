/*
 * Shows each card view of a BaseCardAdapter as a ViewPager page, followed by one final page
 * inflated from the_end layout. Every page is a TestImageFragment wrapping a view rotated 180
 * degrees around the Y axis. instantiateItem and destroyItem keep a SparseArray of live fragments
 * keyed by position.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.fragments.TestImageFragment;

public class ResultPagerAdapter extends FragmentStatePagerAdapter {

    private final ViewPager viewPager;
    private SparseArray<Fragment> fragments=new SparseArray<>();
    private final BaseCardAdapter cardAdapter;

    public ResultPagerAdapter(FragmentManager fm, BaseCardAdapter cardAdapter, ViewPager viewPager) {
        super(fm);
        this.cardAdapter=cardAdapter;
        this.viewPager=viewPager;
    }

    @Override
    public int getCount() {
        // One page beyond the cards: 5 cards give 6 pages, and index 5 is the end page.
        return cardAdapter.getCount()+1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        // Stored after super returns, so the map holds whichever fragment the pager actually uses,
        // whether restored or newly made.
        fragments.put(position, fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        fragments.remove(position);

        super.destroyItem(container, position, object);

    }

    @Override
    public Fragment getItem(int pos) {
        if (pos == cardAdapter.getCount()) {
            TestImageFragment f= new TestImageFragment();

            View child = View.inflate(cardAdapter.getContext(), R.layout.the_end, null);
            child.setRotationY(180);
            f.setRootView(child);
            return f;
        } else {
            TestImageFragment f=new TestImageFragment();

            // Built fresh, without a recycled view, with the pager as parent.
            View child = cardAdapter.getView(pos,null,viewPager);
            child.setRotationY(180);
            f.setRootView(child);
            return f;
        }
    }


}
