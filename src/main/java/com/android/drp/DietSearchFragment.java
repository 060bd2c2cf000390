package com.android.drp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.drp.adapter.DietlistViewAdapterTemp;
import com.android.drp.widget.DietSearchView;

/**
 * Diet search: the search bar over the foods.
 */
public class DietSearchFragment extends Fragment {

    public static DietSearchFragment newInstance() {
        return new DietSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new DietSearchView(getActivity()));
        ListView list = new ListView(getActivity());
        DietlistViewAdapterTemp adapter = new DietlistViewAdapterTemp(getActivity());
        adapter.setArrStrs(getResources().getStringArray(R.array.diet_items));
        list.setAdapter(adapter);
        layout.addView(list);
        return layout;
    }
}
