/*
 * Lists the articles from sdy_ma_content. A tap starts SingleFragmentActivity with the
 * sdy_ma_final action and the tapped title as sdy_title. The article page looks up that title in
 * this same array to pick the text, so titles here must match that array exactly.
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

import com.android.drp.adapter.SDYMAContentAdapter;
import com.android.drp.ui.SingleFragmentActivity;

/**
 * A medical humanities topic's articles; a tap opens the article.
 */
public class SDYMedicalAContentFragment extends Fragment {

    public static SDYMedicalAContentFragment newInstance() {
        return new SDYMedicalAContentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // Declared final so the click listener can read the tapped item from it.
        final SDYMAContentAdapter adapter = new SDYMAContentAdapter(getActivity());
        adapter.setArrStrs(getResources().getStringArray(R.array.sdy_ma_content));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("action", "sdy_ma_final");
                // The title, not the position, is what the article page receives and searches for.
                intent.putExtra("sdy_title", (String) adapter.getItem(position));
                startActivity(intent);
            }
        });
        return list;
    }
}
