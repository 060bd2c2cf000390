package com.android.drp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A medical humanities article: its text.
 */
public class SDYMedicalAFinalFragment extends Fragment {

    public static SDYMedicalAFinalFragment newInstance() {
        return new SDYMedicalAFinalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setPadding(24, 24, 24, 24);
        text.setText(R.string.sdy_ma_final_text);
        return text;
    }
}
