/*
 * Shows one article's text. The sdy_title extra is looked up in sdy_ma_content, and its index
 * picks the text from sdy_ma_texts, so those two arrays must line up entry for entry.
 */
package com.android.drp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A medical humanities article (named by the "sdy_title" extra): its text.
 */
public class SDYMedicalAFinalFragment extends Fragment {

    public static SDYMedicalAFinalFragment newInstance() {
        return new SDYMedicalAFinalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setPadding(24, 24, 24, 24);
        int article = Arrays.asList(getResources().getStringArray(R.array.sdy_ma_content))
                .indexOf(getActivity().getIntent().getStringExtra("sdy_title"));
        // A title that is not found gives -1, which is clamped to 0, so the first text shows.
        text.setText(getResources().getStringArray(R.array.sdy_ma_texts)[Math.max(article, 0)]);
        return text;
    }
}
