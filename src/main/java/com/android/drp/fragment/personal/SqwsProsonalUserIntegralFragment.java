/*
 * Shows the doctor's points in a single padded text view, read once from the "userInfo"
 * preferences when the view is made.
 */
package com.android.drp.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The personal centre's points: the doctor's points as last stored ("fintegral", 0 until the server
 * gives some).
 */
public class SqwsProsonalUserIntegralFragment extends Fragment {

    public static SqwsProsonalUserIntegralFragment newInstance() {
        return new SqwsProsonalUserIntegralFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setPadding(24, 24, 24, 24);
        // A later change to "fintegral" shows only when the view is built again. With no stored
        // value the text ends in "0".
        text.setText("我的积分：" + getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("fintegral", "0"));
        return text;
    }
}
