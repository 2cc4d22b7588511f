/*
 * Lists exercise attempts with a description, a date and an underlined report link. A click on
 * either the row or the link passes the row position to the ProgressListener. The adapter starts
 * with an empty list.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.ExerciseAttempt;

public class ReportTryAdapter extends ArrayAdapter<ExerciseAttempt> implements View.OnClickListener {

    private ProgressListener listener;

    public ReportTryAdapter(Context context) {
        super(context, R.layout.report_try_list_item, R.id.desc_tv);

    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.repo_tv)).setText(Html.fromHtml("<u>"+getContext().getString(R.string.show_rep_tafsil)+"</u>"));
        ((TextView) view.findViewById(R.id.date_tv)).setText(getItem(position).date);
        // The row and the link both carry their position as a tag, set again on each bind, so
        // recycled views report the position they now show.
        view.setTag(position);
        // Only the first attempt shows supp_plate; on the other rows it is INVISIBLE, so it still
        // keeps its space.
        view.findViewById(R.id.supp_plate).setVisibility(position==0?View.VISIBLE:View.INVISIBLE);
        view.findViewById(R.id.repo_tv).setTag(position);
        view.findViewById(R.id.repo_tv).setOnClickListener(this);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int pos=(int)v.getTag();
        // Clicks do nothing until a listener is set.
        if(listener!=null)
            listener.onProgress(pos);

    }
}
