/*
 * Shows the final report screen: a list with an inflated header (avatar, loading spinner, score
 * donut) and a footer, filled in asynchronously. onCreateView builds the views, starts the spinner
 * and requests the app report. ReportLoadCallback later writes into headerView, resultsList and
 * contentView and sets score, so these package-visible fields must already be assigned when the
 * response arrives. The host supplies the navigator through setNavigator.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.ExerciseResult;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FinalReportFragment extends Fragment {
    View contentView;
    ListView resultsList;
    View headerView;
    private View footerView;
    Callback navigator;
    /**
     * Sum of all exercises' report values; it is written by ReportLoadCallback and read by the
     * share listener at click time.
     */
    int score;

    private void loadReport() {
        ArrayList<NameValuePair> parms = new ArrayList<>();
        parms.add(new BasicNameValuePair("token", PowerApp.getPreference(getActivity(), "token")));
        parms.add(new BasicNameValuePair("AppNum", "2"));
        // Sends the stored token and AppNum "2" to the report endpoint; the response is handed to
        // ReportLoadCallback for this fragment.
        PowerApp.startActivityRequest(getActivity(), "https://backend.example/api/GetAppReport.php", parms, "temp", ExerciseResult.class, new ReportLoadCallback(this), false, "result_exer", null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_final_report_new, null);
        headerView = inflater.inflate(R.layout.final_rep_head, null);
        footerView = inflater.inflate(R.layout.final_rep_footer, null);
        resultsList = (ListView) contentView.findViewById(R.id.results_gv);

        // Header and footer are added before any adapter is set, which ListView required before
        // API 19.
        resultsList.addHeaderView(headerView);
        resultsList.addFooterView(footerView);
        ((ImageView) headerView.findViewById(R.id.me_avatar)).setImageBitmap(
                PowerApp.getAvatar(getActivity())
        );
        contentView.findViewById(R.id.footer).setOnClickListener(new CloseClickListener(this));
        ((RotateLoading) headerView.findViewById(R.id.rotateloading)).start();

        // The request starts only after the header is inflated and attached, because the callback
        // writes straight into those views.
        loadReport();
        return contentView;
    }

    public void setNavigator(Callback navigator) {
        this.navigator = navigator;
    }
}
