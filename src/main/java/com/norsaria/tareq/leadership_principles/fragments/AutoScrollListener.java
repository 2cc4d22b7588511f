/*
 * Snaps the ResultDetailsFragment list forward when scrolling stops: once the list goes idle, the
 * last visible row is smoothly scrolled to the top.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.widget.AbsListView;

class AutoScrollListener implements AbsListView.OnScrollListener {
	final ResultDetailsFragment outer;

	AutoScrollListener(ResultDetailsFragment outer) {        this.outer = outer;    }

    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Recorded before any early return, so the fragment always holds the latest state even
		// while auto-scroll is off.
		outer.scrollState=scrollState;
		if(!outer.scrollEnabled)return;
		if(outer.scrollState!=SCROLL_STATE_IDLE)return;
		if(outer.adapter.getCount()==0)return;
		// When first and last visible positions are equal there is no further row to snap to.
		if(outer.listView.getLastVisiblePosition()==outer.listView.getFirstVisiblePosition())return;
		
		outer.listView.smoothScrollToPositionFromTop(outer.listView.getLastVisiblePosition(), 0);
		
	}
}
