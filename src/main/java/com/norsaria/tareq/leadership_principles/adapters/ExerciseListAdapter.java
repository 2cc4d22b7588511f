/*
 * Binds each exercise to a list row with a donut progress ring, a report value or lock, and buy
 * and report buttons. getView branches on whether the exercise is locked and whether it has
 * attempts. It attaches BuyClickListener, ReportClickListener or LockedReportClickListener, each
 * of which sends the exercise number to the buy or report listener given through the setters.
 * Every row is sized from the screen height, and the ring is scaled to half the row height.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

public class ExerciseListAdapter extends ArrayAdapter<Exercise> {
    /**
     * The colors are stored in reverse, so index 0 holds progress_5 and index 4 holds progress_1.
     * getView picks one per 20 points of progress: progress 45 gives 45 / 20 = 2, so progress_3,
     * and % 5 keeps the index within 0..4 for non-negative progress.
     */
    private final int[] progressColors = new int[5];
    /**
     * The click listener classes in this package read these fields directly, so they should be set
     * before rows can be clicked.
     */
    ProgressListener buyListener;
    ProgressListener reportListener;

    public ExerciseListAdapter(Context context) {
        // No list is given here; items are added later through ArrayAdapter, and the base getView
        // writes each item's toString into exercise_name.
        super(context, R.layout.exercise_list_item, R.id.exercise_name);
        progressColors[4] = context.getResources().getColor(R.color.progress_1);
        progressColors[3] = context.getResources().getColor(R.color.progress_2);
        progressColors[2] = context.getResources().getColor(R.color.progress_3);
        progressColors[1] = context.getResources().getColor(R.color.progress_4);
        progressColors[0] = context.getResources().getColor(R.color.progress_5);
    }

    public void setBuyListener(ProgressListener buyListener) {
        this.buyListener = buyListener;
    }

    public void setReportListener(ProgressListener reportListener) {
        this.reportListener = reportListener;
    }


    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Exercise getItem(int position) {

        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing null instead of convertView makes the base class inflate a new row each time, so
        // no styling carries over from a recycled row.
        convertView = super.getView(position, null, parent);
        convertView.findViewById(R.id.buy_button).setOnClickListener(new BuyClickListener(this, position));
        // The progress is truncated to an int, and the ring only receives it once the exercise has
        // attempts.
        int progress = (int) getItem(position).getProgress();
        if (getItem(position).getAttempts() > 0)
            ((DonutProgress) convertView.findViewById(R.id.exercise_progress)).setProgress(progress);
        ((TextView) convertView.findViewById(R.id.progress_label)).setText(getItem(position).getRatioText());
        ((TextView) convertView.findViewById(R.id.buy_button)).setText((getContext().getString(R.string.buy) + getItem(position).getPrice() + "$"));
        // Unlocked exercises hide the buy button and show either "?" before the first attempt or
        // the report value after it. The ring's text color set in this branch is later replaced by
        // the transparent color applied after both branches.
        if (!getItem(position).isLocked()) {
            convertView.findViewById(R.id.main_list_item).setBackgroundResource(R.drawable.gv_bg);
            if (getItem(position).getAttempts() == 0) {
                convertView.findViewById(R.id.locker).setVisibility(View.GONE);
                convertView.findViewById(R.id.progress_place_holder).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.progress_place_holder)).setText("?");
            } else {
                convertView.findViewById(R.id.locker).setVisibility(View.GONE);
                convertView.findViewById(R.id.progress_place_holder).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.progress_place_holder)).setText(getItem(position).getReportValue() + "");
            }
            convertView.findViewById(R.id.buy_button).setVisibility(View.GONE);

            // The report button appears, with a live listener, only after at least one attempt.
            if (getItem(position).getAttempts() > 0) {
                convertView.findViewById(R.id.report_button).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.report_button).setOnClickListener(new ReportClickListener(this, position));
            } else {
                convertView.findViewById(R.id.report_button).setVisibility(View.GONE);
            }
            convertView.findViewById(R.id.exercise_date).setVisibility(View.GONE);
            ((DonutProgress) convertView.findViewById(R.id.exercise_progress)).setTextColor(getContext().getResources().getColor(R.color.text_selector));
            ((TextView) convertView.findViewById(R.id.exercise_name)).setTextColor(getContext().getResources().getColor(R.color.text_selector));

            ((ImageView) convertView.findViewById(R.id.buy_indicator)).setImageResource(R.drawable.approve);
        } else {
            ((TextView) convertView.findViewById(R.id.exercise_name)).setTextColor(getContext().getResources().getColor(R.color.grey_text));
            // Locked exercises show the lock icon until there are attempts, and the report value
            // after that.
            convertView.findViewById(R.id.main_list_item).setBackgroundResource(R.drawable.gv_bg2);
            if (getItem(position).getAttempts() > 0) {
                convertView.findViewById(R.id.locker).setVisibility(View.GONE);
                convertView.findViewById(R.id.progress_place_holder).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.progress_place_holder)).setText(getItem(position).getReportValue() + "");
            } else {
                convertView.findViewById(R.id.locker).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.progress_place_holder).setVisibility(View.GONE);
            }
            if (getItem(position).getAttempts() > 0) {
                convertView.findViewById(R.id.report_button).setVisibility(View.VISIBLE);
            } else {
                // Alpha 0 leaves the button's visibility as it was, so it still takes up its space
                // and still receives the click listener attached below.
                convertView.findViewById(R.id.report_button).setAlpha(0);
            }
            // This listener is attached whether or not there are attempts, unlike in the unlocked
            // branch.
            convertView.findViewById(R.id.report_button).setOnClickListener(new LockedReportClickListener(this, position));
            convertView.findViewById(R.id.exercise_date).setVisibility(View.GONE);

            ((ImageView) convertView.findViewById(R.id.buy_indicator)).setImageResource(R.drawable.not_approv);
        }
        ((DonutProgress) convertView.findViewById(R.id.exercise_progress)).setTextColor(getContext().getResources().getColor(R.color.trans));
        ((DonutProgress) convertView.findViewById(R.id.exercise_progress)).setFinishedStrokeColor(progressColors[progress / 20 % 5]);
        // Row height is the screen height minus 70 dp, divided by 5.8. For example, 1920 px at
        // density 3 gives 1920 - 210 = 1710, then 1710 / 5.8 ≈ 294 px.
        int desiredHeight = (int) ((getContext().getResources().getDisplayMetrics().heightPixels) - (70 * getContext().getResources().getDisplayMetrics().density));
        convertView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((desiredHeight) / 5.8)));
        // The ring is resized to half the row height, so a 294 px row gives a 147 px width and
        // height.
        ViewGroup.LayoutParams progressParams = convertView.findViewById(R.id.exercise_progress).getLayoutParams();
        progressParams.width = (int) (convertView.getLayoutParams().height * 0.5);
        // The stroke is scaled by the new width over the ring's old height, read before that
        // height changes two steps below, and then enlarged by 10%. Moving the height update above
        // this line would change the ratio.
        float finishedStrokeWidth = ((DonutProgress) convertView.findViewById(R.id.exercise_progress)).getFinishedStrokeWidth() * progressParams.width / progressParams.height;
        finishedStrokeWidth = (float) (finishedStrokeWidth * 1.1);
        ((DonutProgress) convertView.findViewById(R.id.exercise_progress)).setFinishedStrokeWidth(finishedStrokeWidth);
        ((DonutProgress) convertView.findViewById(R.id.exercise_progress)).setUnfinishedStrokeWidth(finishedStrokeWidth);
        progressParams.height = (int) (convertView.getLayoutParams().height * 0.5);
        convertView.findViewById(R.id.exercise_progress).setLayoutParams(progressParams);

        // Only locked rows can pass this check, since unlocked rows hide the buy button; when both
        // buttons show, the progress label and indicator are hidden.
        if (convertView.findViewById(R.id.buy_button).getVisibility() == View.VISIBLE
                && convertView.findViewById(R.id.report_button).getVisibility() == View.VISIBLE) {
            ((TextView) convertView.findViewById(R.id.progress_label)).setVisibility(View.INVISIBLE);
            ((ImageView) convertView.findViewById(R.id.buy_indicator)).setVisibility(View.INVISIBLE);
        }
        return convertView;

    }


}
