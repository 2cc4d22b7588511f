/*
 * Fills the final report once the backend answer arrives. From the response map it reads an
 * overall result (the first row of "result_exer_all") and per-exercise rows ("result_exer"), which
 * the list shows. The total and maximum shown in the header are computed from the locally loaded
 * exercises, not from the response. The percentage picks one of five colors for the donut and the
 * score texts. The spinner then fades out while the donut fades in, and the share button is given
 * the overall result and the maximum.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.text.Html;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.adapters.ResultListingAdapter;
import com.norsaria.tareq.leadership_principles.data.ExerciseResult;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.Map;

import com.nineoldandroids.view.ViewPropertyAnimator;

class ReportLoadCallback implements ResultListener {
    final FinalReportFragment fragment;

    ReportLoadCallback(FinalReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        // Results that are null or not a Map are ignored, and the spinner keeps running.
        if (result != null && result instanceof Map) {
            final Map mapRes = (Map) result;
            final ArrayList<Map> mainRows = (ArrayList<Map>) mapRes.get("result_exer_all");
            // Assumes at least one overall row; an empty list throws IndexOutOfBoundsException.
            final Map map = mainRows.get(0);
            final ExerciseResult mainResult = new ExerciseResult();
            mainResult.parse(map);

            final ArrayList<Map> list = (ArrayList<Map>) mapRes.get("result_exer");

            final ArrayList<ExerciseResult> allResults = new ArrayList<>();
            for (Map row : list) {
                ExerciseResult exerciseResult = new ExerciseResult();
                exerciseResult.parse(row);
                allResults.add(exerciseResult);
            }

            // Colors are stored in reverse order, so index 0 holds progress_5 and index 4 holds
            // progress_1.
            final int[] donutColors = new int[5];
            donutColors[4] = fragment.getActivity().getResources().getColor(R.color.progress_1);
            donutColors[3] = fragment.getActivity().getResources().getColor(R.color.progress_2);
            donutColors[2] = fragment.getActivity().getResources().getColor(R.color.progress_3);
            donutColors[1] = fragment.getActivity().getResources().getColor(R.color.progress_4);
            donutColors[0] = fragment.getActivity().getResources().getColor(R.color.progress_5);


            fragment.score = 0;
            int max = 0;

            for (Exercise ex : Exercise.loadAll()) {
                fragment.score += ex.getReportValue();
                max += ex.getMax();
            }

            // Integer division, so score 37 of max 50 gives 74. The color index 5 * percent / 101
            // gives 370 / 101 = 3, which is progress_2. Dividing by 101 keeps 100 percent at index
            // 4 instead of 5. A max of 0 would throw ArithmeticException. In the HTML font tags,
            // the color's hex string has its first two (alpha) digits dropped.
            int percent = 100 * fragment.score / max;

            ((DonutProgress) fragment.headerView.findViewById(R.id.donut_progress)).setFinishedStrokeWidth(fragment.getResources().getDisplayMetrics().density * 15);
            ((DonutProgress) fragment.headerView.findViewById(R.id.donut_progress)).setUnfinishedStrokeWidth(fragment.getResources().getDisplayMetrics().density * 15);
            ((DonutProgress) fragment.headerView.findViewById(R.id.donut_progress)).setFinishedStrokeColor(donutColors[5 * percent / 101]);
            ((DonutProgress) fragment.headerView.findViewById(R.id.donut_progress)).setProgress(percent);

            // An empty full name falls back to the username in the thank-you line.
            final String name = PowerApp.getPreference(fragment.getActivity(), "fullName");
            final String username = PowerApp.getPreference(fragment.getActivity(), "username");
            ((TextView) fragment.headerView.findViewById(R.id.thx_tv)).setText(Html.fromHtml("شكراً : <font color=\"#5083d1\">" + (name.isEmpty() ? username : name) + fragment.getString(R.string.pale_color_close_tag)));
            ((TextView) fragment.headerView.findViewById(R.id.total_tv)).setText(
                    Html.fromHtml("<big><font color=\"#" + Integer.toHexString(donutColors[5 * percent / 101]).substring(2, 8) + "\">" + fragment.score + "</big>" +
                            fragment.getString(R.string.pale_color_close_tag) + "<small> من </small><big><font color=\"#" + Integer.toHexString(donutColors[5 * percent / 101]).substring(2, 8) +
                            "\">" + max + "</big>" + fragment.getString(R.string.pale_color_close_tag)));
            ((TextView) fragment.headerView.findViewById(R.id.total_eval)).setText(mainResult.getEvaluation());
            ((TextView) fragment.headerView.findViewById(R.id.score_tv)).setTextColor(donutColors[5 * percent / 101]);
            ((TextView) fragment.headerView.findViewById(R.id.advice_tv)).setText(mainResult.getAdvice());

            // The adapter is set only now, after onCreateView has already added the header and
            // footer.
            fragment.resultsList.setAdapter(new ResultListingAdapter(fragment.getActivity(), allResults));

            ((RotateLoading) fragment.headerView.findViewById(R.id.rotateloading)).stop();

            // Runs at the same time as the donut fade-in below, both lasting 1000 ms;
            // AnimationEndListener is given this callback for the end of the fade.
            ViewPropertyAnimator.animate(fragment.headerView.findViewById(R.id.rotateloading))
                    .alpha(0f)
                    .setDuration(1000L)
                    .setListener(new AnimationEndListener(this))
                    .start();

            ViewPropertyAnimator.animate(fragment.headerView.findViewById(R.id.donut_progress))
                    .alpha(1f)
                    .setDuration(1000L)
                    .start();

            // The share listener receives the maximum and reads the user's score from the fragment
            // only when clicked.
            fragment.contentView.findViewById(R.id.share_butt).setOnClickListener(new ShareOnClickListener(this, mainResult, max));
        }
    }
}
