/*
 * Inflates the diet page layout and fills its list from the array id returned by items(). Both the
 * search entry and any row tap go through open(), which starts SingleFragmentActivity carrying
 * only an action extra. A subclass changes the dishes by overriding items(), and everything else
 * is shared.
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

import com.android.drp.adapter.DietAdapter;
import com.android.drp.ui.SingleFragmentActivity;

/**
 * Diet page "每日一荐": the day's recommended dishes; the search bar opens the diet search, a dish
 * its second-level page.
 */
public class SqwsDietAdviceFragment extends Fragment implements View.OnClickListener {

	public static SqwsDietAdviceFragment newInstance() {
		return new SqwsDietAdviceFragment();
	}

	/** The page's dishes. */
	protected int items() {
		// Read once per onCreateView, so an override takes effect the next time the view is built.
		return R.array.diet_advice;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_diet_page, container, false);
		view.findViewById(R.id.diet_search_entry).setOnClickListener(this);
		// DietAdapter is made without a context, so the ListView supplies the context for its
		// rows.
		DietAdapter adapter = new DietAdapter();
		adapter.setArrStrs(getResources().getStringArray(items()));
		ListView list = (ListView) view.findViewById(R.id.diet_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				// Every row opens the same page, because neither the position nor the dish name
				// goes into the intent.
				open("diet_two_leve");
			}
		});
		return view;
	}

	@Override
	public void onClick(View view) {
		// The only view given this listener is the search entry, so no id check is made.
		open("diet_search");
	}

	/**
	 * Puts only the action string in the intent; SingleFragmentActivity receives nothing else.
	 */
	private void open(String action) {
		Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
		intent.putExtra("action", action);
		startActivity(intent);
	}
}
