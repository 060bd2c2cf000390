/*
 * Subclass of DietBaseAdapter whose getView passes every call straight to the parent unchanged.
 */
package com.android.drp.adapter;

import android.view.View;
import android.view.ViewGroup;

public class DietAdapter extends DietBaseAdapter {
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}
}
