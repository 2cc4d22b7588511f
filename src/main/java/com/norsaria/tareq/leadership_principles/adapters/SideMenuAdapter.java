/*
 * Fills side menu rows from Choice items through ArrayAdapter. Each Choice's value is used as the
 * icon's drawable resource. The row at the position given to the constructor gets the pressed
 * background.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.activities.BaseActivity;
import com.norsaria.tareq.leadership_principles.data.Choice;

public class SideMenuAdapter extends ArrayAdapter<Choice> {

	/**
	 * Set once in the constructor and never changed by the adapter.
	 */
	private int selectedPosition;

	public SideMenuAdapter(BaseActivity context, int pos) {
		// The superclass writes each Choice's text into R.id.title.
		super(context, R.layout.side_menu_list_item, R.id.title);
		selectedPosition = pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		((ImageView) v.findViewById(R.id.icon)).setImageResource(getItem(
				position).value);
		// Both backgrounds are set explicitly so a recycled row loses the highlight from its
		// previous position.
		v.setBackgroundResource(selectedPosition == position ? R.drawable.side_menu_bg_pressed
				: R.drawable.side_menu_bg);
		return v;
	}

}
