/*
 * Shows exercise results as rows with a donut progress, the user's result and the total score.
 * Each row is colored by where the user's result falls between the mark value and the points. The
 * items live in the list passed in, not in ArrayAdapter's own storage, so getCount and getItem
 * read that list. The base getView fills result_evaluation from each result's toString.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.ExerciseResult;
import com.norsaria.tareq.leadership_principles.views.draggable_listview.DraggableListView.DragListener;

import java.util.ArrayList;

public class ResultListingAdapter extends ArrayAdapter<ExerciseResult>
        implements DragListener {
    private final ArrayList<ExerciseResult> items;

    private int[] colors = new int[5];

    public ResultListingAdapter(Context context, ArrayList<ExerciseResult> items) {
        super(context, R.layout.list_item_result_listing_linear, R.id.result_evaluation);
        this.items = items;
        // The colors are stored in reverse: the top band (81–100) gets progress_1 and the bottom
        // band (0–20) gets progress_5.
        colors[4] = context.getResources().getColor(R.color.progress_1);
        colors[3] = context.getResources().getColor(R.color.progress_2);
        colors[2] = context.getResources().getColor(R.color.progress_3);
        colors[1] = context.getResources().getColor(R.color.progress_4);
        colors[0] = context.getResources().getColor(R.color.progress_5);
    }

    @Override
    public void onItemMoved(View swipeView, int diffX, int itemPosition, int swipeStartX) {
    }

    /**
     * Counts the passed-in list, because the ArrayAdapter was built without a list and its own
     * storage stays empty.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ExerciseResult getItem(int position) {
        // The modulo wraps the index into range; for example, position 7 with 5 items reads item
        // 2.
        return items.get(position % items.size());
    }

    /**
     * Progress is the user's place between mark value and points, as a truncated percentage. For
     * example, with mark 10, points 30 and user 25, the result is 75. A user result outside the
     * two is held at 0 or 100.
     */
    public static int calculateProgress(ExerciseResult result)
    {
        Double min = NumberConverter.toDouble(result.getMarkValue());
        Double max = NumberConverter.toDouble(result.getPoints());
        // When points equal the mark value, the division gives infinity, which becomes 100 for a
        // result above or 0 for a result below; an equal result gives NaN, which the int cast
        // turns into 0.
        return (int) Math.max(0, Math.min(100, ((NumberConverter.toDouble(result.getUserResult()) - min) / (max - min)) * 100));

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Rotation and visibilities are reset on every bind, so a recycled row always starts
        // unrotated, with the profile image hidden and the from label shown.
        view.findViewById(R.id.top_view).setRotationY(0f);
        view.findViewById(R.id.result_profile_iv).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.from)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.myscore_tv)).setText(getItem(position).getUserResult());
        ((TextView) view.findViewById(R.id.total_tv)).setText(getItem(position).getScore() + "");
        ((DonutProgress) view.findViewById(R.id.result_progress)).setProgress(calculateProgress( getItem(position)));
        // With progress*5/101, 0–20 maps to 0, 21–40 to 1, 41–60 to 2, 61–80 to 3 and 81–100 to 4.
        // Dividing by 101 keeps 100 inside the array.
        int progress = calculateProgress( getItem(position));
        // progress 0..100 maps onto the five color steps
        ((TextView) view.findViewById(R.id.myscore_tv)).setTextColor(colors[progress * 5 / 101]);
        ((DonutProgress) view.findViewById(R.id.result_progress)).setFinishedStrokeColor(colors[progress * 5 / 101]);
        ((DonutProgress) view.findViewById(R.id.result_progress)).setFinishedStrokeWidth((float) (getContext().getResources().getDimension(R.dimen.progress_thikness) * 1.5));
        ((DonutProgress) view.findViewById(R.id.result_progress)).setUnfinishedStrokeWidth((float) (getContext().getResources().getDimension(R.dimen.progress_thikness) * 1.5));
        return view;
    }
}
