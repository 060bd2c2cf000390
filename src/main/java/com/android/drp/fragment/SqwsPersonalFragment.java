/*
 * Shows a doctor's personal-info pages in a WebView, with five bottom tabs choosing which page to
 * show. Each tab sets currentGroup from 0 to 4, and the page is loaded with ftype set to
 * currentGroup + 1 and faccount set to the account stored in the "userInfo" preferences.
 * currentGroup is static, so a recreated fragment reloads and highlights the tab chosen last.
 * changePressButtonColor gives the chosen tab the pressed colour and paints the other four white.
 */
package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.drp.R;

@SuppressLint("NewApi")
public class SqwsPersonalFragment extends Fragment implements
        View.OnClickListener {
	/**
	 * Static, so every instance shares the selected tab index (0–4) and it survives recreation of
	 * the fragment in the same process.
	 */
	private static int currentGroup = 0;
    private WebView html;
    private RelativeLayout bottom_tabbar_rb_1, bottom_tabbar_rb_2,
            bottom_tabbar_rb_3, bottom_tabbar_rb_4, bottom_tabbar_rb_5;
    public static SqwsPersonalFragment newInstance() {
		SqwsPersonalFragment myFragment = new SqwsPersonalFragment();
		Bundle bundle = new Bundle();
		myFragment.setArguments(bundle);
		return myFragment;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.html_information_fragment,
                container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing "account" key yields an empty faccount value in the URL.
        final SharedPreferences sp = getActivity().getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);
        html = (WebView) view.findViewById(R.id.information);
        // Loading the URL and returning true keeps link navigation inside this WebView instead of
        // handing it to another app.
        html.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Example: with currentGroup 2 the query is ftype=3 plus the stored account.
        html.loadUrl("http://www.clinic.example/doctor/toDoctorPersonalInfo?ftype="+ (currentGroup+1) +
				"&faccount="+sp.getString("account", ""));

        bottom_tabbar_rb_1 = (RelativeLayout) view.findViewById(R.id.bottom_tabbar_rb_1);
        // Tab 1 is highlighted first; the call below then moves the highlight to the saved tab, so
        // with currentGroup 3 only the fourth tab ends up highlighted.
        bottom_tabbar_rb_1.setBackgroundColor(getResources().getColor(
                R.color.bg_pressed));
        bottom_tabbar_rb_2 = (RelativeLayout) view.findViewById(R.id.bottom_tabbar_rb_2);
        bottom_tabbar_rb_3 = (RelativeLayout) view.findViewById(R.id.bottom_tabbar_rb_3);
        bottom_tabbar_rb_4 = (RelativeLayout) view.findViewById(R.id.bottom_tabbar_rb_4);
        bottom_tabbar_rb_5 = (RelativeLayout) view.findViewById(R.id.bottom_tabbar_rb_5);
        // Indexes the five tabs by currentGroup; this needs currentGroup to stay within 0–4, which
        // every assignment to it keeps.
        changePressButtonColor(new View[] { bottom_tabbar_rb_1, bottom_tabbar_rb_2,
                bottom_tabbar_rb_3, bottom_tabbar_rb_4, bottom_tabbar_rb_5 }[currentGroup]);

        // All five tabs share one listener, which tells them apart by view id.
        bottom_tabbar_rb_1.setOnClickListener(onBtnClickListener);
        bottom_tabbar_rb_2.setOnClickListener(onBtnClickListener);
        bottom_tabbar_rb_3.setOnClickListener(onBtnClickListener);
        bottom_tabbar_rb_4.setOnClickListener(onBtnClickListener);
        bottom_tabbar_rb_5.setOnClickListener(onBtnClickListener);
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so clicks sent here do nothing; the tabs use
        // onBtnClickListener.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Built when the fragment is constructed, before any view exists; it only touches the tab
     * fields on a click, after onViewCreated has assigned them.
     */
    View.OnClickListener onBtnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
        	// Preferences are read again on each click, so the URL uses the account stored at that
        	// moment.
        	final SharedPreferences sp = getActivity().getSharedPreferences(
    				"userInfo", Context.MODE_PRIVATE);
            switch (v.getId()) {
                case R.id.bottom_tabbar_rb_1:
                    changePressButtonColor(bottom_tabbar_rb_1);
					currentGroup = 0;
                    break;
                case R.id.bottom_tabbar_rb_2:
                    changePressButtonColor(bottom_tabbar_rb_2);
					currentGroup = 1;
                    break;
                case R.id.bottom_tabbar_rb_3:
                    changePressButtonColor(bottom_tabbar_rb_3);
					currentGroup = 2;
                    break;
                case R.id.bottom_tabbar_rb_4:
                    changePressButtonColor(bottom_tabbar_rb_4);
					currentGroup = 3;
                    break;
                case R.id.bottom_tabbar_rb_5:
                    changePressButtonColor(bottom_tabbar_rb_5);
					currentGroup = 4;
                    break;
			// An unknown id selects the fifth page but leaves the highlight unchanged.
			default:
				currentGroup = 4;
				break;
            }
            // Installs a new client that keeps the same in-view navigation rule as onViewCreated
            // before loading.
            html.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // Reloads on every click, even when the tab that is already selected is clicked again.
            html.loadUrl("http://www.clinic.example/doctor/toDoctorPersonalInfo?ftype=" + (currentGroup+1) +
					"&faccount="+sp.getString("account", ""));
        }
    };

    /**
     * An id matching none of the five tabs leaves every background as it was.
     */
    private void changePressButtonColor(View pressBtn) {
        switch (pressBtn.getId()) {
            case R.id.bottom_tabbar_rb_1:
                bottom_tabbar_rb_1.setBackgroundColor(getResources().getColor(
                        R.color.bg_pressed));
                bottom_tabbar_rb_2.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_3.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_4.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_5.setBackgroundColor(Color.WHITE);
                break;
            case R.id.bottom_tabbar_rb_2:
                bottom_tabbar_rb_1.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_2.setBackgroundColor(getResources().getColor(
                        R.color.bg_pressed));
                bottom_tabbar_rb_3.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_4.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_5.setBackgroundColor(Color.WHITE);
                break;
            case R.id.bottom_tabbar_rb_3:
                bottom_tabbar_rb_1.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_2.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_3.setBackgroundColor(getResources().getColor(
                        R.color.bg_pressed));
                bottom_tabbar_rb_4.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_5.setBackgroundColor(Color.WHITE);
                break;
            case R.id.bottom_tabbar_rb_4:
                bottom_tabbar_rb_1.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_2.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_3.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_4.setBackgroundColor(getResources().getColor(
                        R.color.bg_pressed));
                bottom_tabbar_rb_5.setBackgroundColor(Color.WHITE);
                break;
            case R.id.bottom_tabbar_rb_5:
                bottom_tabbar_rb_1.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_2.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_3.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_4.setBackgroundColor(Color.WHITE);
                bottom_tabbar_rb_5.setBackgroundColor(getResources().getColor(
                        R.color.bg_pressed));
                break;
        }
    }

}
