package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;

/**
 * Only d does any work. It hides the header's rotateloading view, so outer.fragment.headerView
 * must exist by then.
 */
class AnimationEndListener implements c.d.a.a_2.a_3 {
	final ReportLoadCallback outer;

	AnimationEndListener(ReportLoadCallback outer) {        this.outer = outer;    }

    @Override
	public void a(c.d.a.a_2 animation) {
		
	}

    @Override
    public void b(c.d.a.a_2 animation) {
	}

    @Override
    public void c(c.d.a.a_2 animation) {
	}

    @Override
    public void d(c.d.a.a_2 animation) {
			outer.fragment.headerView.findViewById(R.id.rotateloading).setVisibility(View.GONE);
	}

}
