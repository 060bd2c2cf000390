package com.android.drp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A case discussion of a conference: its text.
 */
public class SDYCFCommunicateFragment extends Fragment {

    public static SDYCFCommunicateFragment newInstance() {
        return new SDYCFCommunicateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setPadding(24, 24, 24, 24);
        text.setText(R.string.sdy_cf_communicate_text);
        return text;
    }
}
