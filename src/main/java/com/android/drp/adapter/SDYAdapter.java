/*
 * Row views come unchanged from DietBaseAdapter; getView only delegates to the superclass.
 */
package com.android.drp.adapter;

import android.view.View;
import android.view.ViewGroup;

public class SDYAdapter extends DietBaseAdapter {

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		return super.getView(pos, view, parent);
	}

}
