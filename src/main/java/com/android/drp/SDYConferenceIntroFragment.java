package com.android.drp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.drp.adapter.SDYCFCommunicatedapter;
import com.android.drp.ui.SingleFragmentActivity;

/**
 * A conference's introduction: its case discussions; a tap opens the discussion.
 */
public class SDYConferenceIntroFragment extends Fragment {

    public static SDYConferenceIntroFragment newInstance() {
        return new SDYConferenceIntroFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        final SDYCFCommunicatedapter adapter = new SDYCFCommunicatedapter(getActivity());
        adapter.setArrStrs(getResources().getStringArray(R.array.sdy_cf_communicate));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("action", "sdy_cf_communicate");
                intent.putExtra("sdy_title", (String) adapter.getItem(position));
                startActivity(intent);
            }
        });
        return list;
    }
}
