/*
 * Support Fragment base that ResultFragment extends, declaring the onResultHidden hook.
 */
package com.norsaria.tareq.leadership_principles.fragments;

public class ResultBaseFragment extends android.support.v4.app.Fragment {
	public void onResultHidden() {
		throw null;
	}
}
