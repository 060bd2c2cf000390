/*
 * Builds a vertical layout with a search bar above a list of every dish from diet_advice followed
 * by diet_drug. The click handler always filters the fixed dishes list, not the rows on screen, so
 * each search starts again from all dishes. It then gives the adapter a fresh array and asks it to
 * redraw.
 */
package com.android.drp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.drp.adapter.DietAdapter;
import com.android.drp.widget.DietSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Diet search: the search bar over the diet pages' dishes; the search button keeps those whose
 * name holds the text typed (all of them for no text).
 */
public class DietSearchFragment extends Fragment {

    public static DietSearchFragment newInstance() {
        return new DietSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        DietSearchView search = new DietSearchView(getActivity());
        layout.addView(search);
        // The list is wrapped in an ArrayList so the drug dishes can be appended, since the list
        // from Arrays.asList has a fixed size.
        final List<String> dishes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.diet_advice)));
        dishes.addAll(Arrays.asList(getResources().getStringArray(R.array.diet_drug)));
        final DietAdapter adapter = new DietAdapter();
        adapter.setArrStrs(dishes.toArray(new String[0]));
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        layout.addView(list);
        final EditText text = (EditText) search.findViewById(R.id.diet_search_tv);
        search.findViewById(R.id.diet_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> found = new ArrayList<>();
                for (String dish : dishes) {
                    // The match is a case-sensitive contains on the trimmed text, and an empty
                    // string matches every dish, so a blank search restores the full list. For
                    // example, typing " soup " keeps any dish whose name holds "soup".
                    if (dish.contains(text.getText().toString().trim())) found.add(dish);
                }
                adapter.setArrStrs(found.toArray(new String[0]));
                // Without this call the list would keep drawing the previous rows.
                adapter.notifyDataSetChanged();
            }
        });
        return layout;
    }
}
