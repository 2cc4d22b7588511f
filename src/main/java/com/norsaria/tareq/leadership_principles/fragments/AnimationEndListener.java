/*
 * Reacts to the end of a nineoldandroids animation by reaching through the ReportLoadCallback it
 * was built with to that callback's fragment and its header view.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;

/**
 * Only onAnimationEnd does any work. It hides the header's rotateloading view, so outer.fragment.headerView
 * must exist by then.
 */
class AnimationEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final ReportLoadCallback outer;

	AnimationEndListener(ReportLoadCallback outer) {        this.outer = outer;    }

    @Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		
	}

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
	}

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
	}

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
			// findViewById returns null when the header has no view with this id, and the call
			// would then throw here.
			outer.fragment.headerView.findViewById(R.id.rotateloading).setVisibility(View.GONE);
	}

}
