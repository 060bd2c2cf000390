/*
 * Shows the BMI explanation layout with a bar chart of five BMI categories, from underweight to
 * severely obese. Each bar gets a fresh random value from 0 to 99 every time the view is created,
 * so nothing is loaded or kept.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.chart.BarView;

import java.util.ArrayList;

/**
 * BMI说明
 */
public class SqwsMonitorBmiInfoFragment extends Fragment {

    public static SqwsMonitorBmiInfoFragment newInstance() {
        SqwsMonitorBmiInfoFragment fragment = new SqwsMonitorBmiInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sqws_monitor_bmi_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BarView barView = (BarView) view.findViewById(R.id.bar_view);
        randomSet(barView);
    }

    /**
     * The labels and values are index-aligned, five each. (int)(Math.random() * 100) gives 0 to
     * 99, and the chart is told that 100 is the maximum.
     */
    private void randomSet(BarView barView) {
        ArrayList<String> test = new ArrayList<>();
        test.add("偏瘦");
        test.add("正常");
        test.add("偏胖");
        test.add("肥胖");
        test.add("重度肥胖");
        barView.setBottomTextList(test);

        ArrayList<Integer> barDataList = new ArrayList<>();
        barDataList.add(((int) (Math.random() * 100)));
        barDataList.add(((int) (Math.random() * 100)));
        barDataList.add(((int) (Math.random() * 100)));
        barDataList.add(((int) (Math.random() * 100)));
        barDataList.add(((int) (Math.random() * 100)));

        barView.setDataList(barDataList, 100);
    }

    /**
     * Does nothing beyond the superclass call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns the application object cast to ApplicationController; nothing in this class calls
     * it.
     */
    public ApplicationController getContext() {
        return (ApplicationController) getActivity().getApplicationContext();
    }
}
