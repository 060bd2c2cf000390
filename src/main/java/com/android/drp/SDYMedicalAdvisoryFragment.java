/*
 * Lists the medical humanities topics from sdy_medical_advisory. A tap starts
 * SingleFragmentActivity with the sdy_ma_content action and the tapped row's string as sdy_title.
 * The adapter is final so the listener can read the tapped item.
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

import com.android.drp.adapter.SDYlistViewAdapterTemp01;
import com.android.drp.ui.SingleFragmentActivity;

/**
 * Study page: the medical humanities topics; a tap opens the topic's articles.
 */
public class SDYMedicalAdvisoryFragment extends Fragment {

    public static SDYMedicalAdvisoryFragment newInstance() {
        return new SDYMedicalAdvisoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        final SDYlistViewAdapterTemp01 adapter = new SDYlistViewAdapterTemp01(getActivity());
        adapter.setArrStrs(getResources().getStringArray(R.array.sdy_medical_advisory));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("action", "sdy_ma_content");
                // The item is cast to String, so the adapter must hold strings; the position is
                // not sent.
                intent.putExtra("sdy_title", (String) adapter.getItem(position));
                startActivity(intent);
            }
        });
        return list;
    }
}
