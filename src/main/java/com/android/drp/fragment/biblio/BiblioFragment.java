/*
 * Shows the library's sections as a list built in code, handing the section names and their icon
 * resources to BiblioAdapter.
 */
package com.android.drp.fragment.biblio;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.drp.R;

/**
 * The library: its sections, each with its picture.
 */
public class BiblioFragment extends Fragment {

    public static BiblioFragment newInstance() {
        return new BiblioFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // The icons come as a typed array from resources and are passed to BiblioAdapter next to
        // the names array.
        TypedArray icons = getResources().obtainTypedArray(R.array.biblio_icons);
        list.setAdapter(new BiblioAdapter(getActivity(), getResources().getStringArray(R.array.biblio_items), icons));
        return list;
    }
}
