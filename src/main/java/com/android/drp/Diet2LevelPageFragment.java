/*
 * Shows a category's foods as a list built in code. The adapter is filled from the diet_items
 * string array alone, with no intent extra read, so the entries do not depend on which category
 * opened the page.
 */
package com.android.drp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.drp.adapter.DietlistViewAdapterTemp;

/**
 * A diet category's page: its foods.
 */
public class Diet2LevelPageFragment extends Fragment {

    public static Diet2LevelPageFragment newInstance() {
        return new Diet2LevelPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // The adapter is given the activity as its context and then the row strings.
        DietlistViewAdapterTemp adapter = new DietlistViewAdapterTemp(getActivity());
        adapter.setArrStrs(getResources().getStringArray(R.array.diet_items));
        list.setAdapter(adapter);
        return list;
    }
}
