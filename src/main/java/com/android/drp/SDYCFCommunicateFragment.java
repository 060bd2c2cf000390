/*
 * Shows the discussion's posts as a list built in code and filled from the sdy_cf_posts array. No
 * intent extra is read, so the rows are the same whichever discussion was tapped.
 */
package com.android.drp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.drp.adapter.SDYCFCommunicatedapter;

/**
 * A case discussion of a conference: the doctors' posts on it.
 */
public class SDYCFCommunicateFragment extends Fragment {

    public static SDYCFCommunicateFragment newInstance() {
        return new SDYCFCommunicateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // The adapter takes the activity as its context before its strings are set.
        SDYCFCommunicatedapter adapter = new SDYCFCommunicatedapter(getActivity());
        adapter.setArrStrs(getResources().getStringArray(R.array.sdy_cf_posts));
        list.setAdapter(adapter);
        return list;
    }
}
