/*
 * Lists the online conferences from sdy_conference_online. A tap starts SingleFragmentActivity
 * with the sdy_conference_intr action and the tapped title as sdy_title. The introduction page
 * searches this same array for that title, so the title must match one of its strings exactly.
 */
package com.android.drp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.drp.adapter.SDYCFOnlineAdapter;
import com.android.drp.ui.SingleFragmentActivity;

/**
 * Study page: the online conferences; a tap opens the conference's introduction.
 */
public class SDYConferenceOnlineFragment extends Fragment {

    public static SDYConferenceOnlineFragment newInstance() {
        return new SDYConferenceOnlineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // Declared final so the click listener can read the tapped item from it.
        final SDYCFOnlineAdapter adapter = new SDYCFOnlineAdapter(getActivity());
        adapter.setArrStrs(getResources().getStringArray(R.array.sdy_conference_online));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("action", "sdy_conference_intr");
                // The item is cast to String, so the adapter's items must be strings.
                intent.putExtra("sdy_title", (String) adapter.getItem(position));
                startActivity(intent);
            }
        });
        return list;
    }
}
