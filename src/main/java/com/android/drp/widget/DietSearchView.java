/*
 * Builds a search box as a compound view by inflating a layout into this RelativeLayout and then
 * wiring its parts. A text watcher shows the delete icon while the field has text and hides it
 * when the field is empty. Tapping the icon clears the field, which fires the watcher again and
 * hides the icon. The search button is looked up, but this class registers no listener on it.
 */
package com.android.drp.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.drp.R;

public class DietSearchView extends RelativeLayout implements  TextWatcher,android.view.View.OnClickListener{
	
     Button diet_search_btn;
	
	 EditText etSearch;
	 ImageView ivDeleteText;
	 Context mcontext;
	/**
	 * Both constructors run initView, so the view behaves the same whether built in code or from
	 * XML.
	 */
	public DietSearchView(Context context) {
		super(context);
		initView(context);
		
	}
	public DietSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		mcontext = context;
		// With attachToRoot true, inflate returns the root passed in, which is this view, so the
		// cast to RelativeLayout holds.
		RelativeLayout searchviewlayout = (RelativeLayout) LayoutInflater.from(context). inflate(R.layout.diet_search_widget, this, true);
		ivDeleteText = (ImageView) searchviewlayout.findViewById(R.id.diet_search_Delete_img);
		etSearch=(EditText) searchviewlayout.findViewById(R.id.diet_search_tv);
		diet_search_btn = (Button) searchviewlayout.findViewById(R.id.diet_search_btn);
		etSearch.addTextChangedListener(this);
		ivDeleteText.setOnClickListener(this);

	}
	@Override
	public void afterTextChanged(Editable s) {
		// An empty field hides the icon with GONE, so it takes no space in the layout.
		if(s.length()==0)  {
			 
			ivDeleteText.setVisibility(View.GONE);
		}  else{
			ivDeleteText.setVisibility(View.VISIBLE);
		}
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void onClick(View v) {
		// Setting empty text triggers afterTextChanged with length 0, which hides the delete icon.
		etSearch.setText("");
		
		Toast.makeText(mcontext, "点击", Toast.LENGTH_SHORT).show();
	}
	


}
