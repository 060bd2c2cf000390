/*
 * Stacks an introduction text above a list of case discussions. The intro is chosen by finding the
 * launching intent's sdy_title in sdy_conference_online and using that index in
 * sdy_conference_intro, so the two arrays must stay in the same order. A tap starts
 * SingleFragmentActivity with the sdy_cf_communicate action and the tapped row as the new
 * sdy_title.
 */
package com.android.drp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.adapter.SDYAdapter;
import com.android.drp.ui.SingleFragmentActivity;

import java.util.Arrays;

/**
 * A conference's introduction (the conference named by the "sdy_title" extra) over its case
 * discussions; a tap opens the discussion.
 */
public class SDYConferenceIntroFragment extends Fragment {

    public static SDYConferenceIntroFragment newInstance() {
        return new SDYConferenceIntroFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView intro = new TextView(getActivity());
        intro.setPadding(24, 24, 24, 24);
        int conference = Arrays.asList(getResources().getStringArray(R.array.sdy_conference_online))
                .indexOf(getActivity().getIntent().getStringExtra("sdy_title"));
        // indexOf gives -1 for a missing or null title, and Math.max turns that into 0, so the
        // first intro shows. For example, the third conference title gives index 2 and the third
        // intro.
        intro.setText(getResources().getStringArray(R.array.sdy_conference_intro)[Math.max(conference, 0)]);
        layout.addView(intro);
        ListView list = new ListView(getActivity());
        // Declared final so the anonymous click listener can read it.
        final SDYAdapter adapter = new SDYAdapter();
        adapter.setArrStrs(getResources().getStringArray(R.array.sdy_cf_communicate));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("action", "sdy_cf_communicate");
                // The tapped row's item is cast to String and passed on as the title; the position
                // itself is not sent.
                intent.putExtra("sdy_title", (String) adapter.getItem(position));
                startActivity(intent);
            }
        });
        layout.addView(list);
        return layout;
    }
}
