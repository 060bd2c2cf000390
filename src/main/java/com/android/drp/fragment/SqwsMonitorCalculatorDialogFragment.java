/*
 * Shows a full-screen dialog that charts one of three record lists as line series, picked by the
 * action string given to newInstance. newInstance packs the lists, title and action into the
 * argument Bundle. onCreate reads them back into fields, and onCreateView sizes the window and
 * inflates the layout. onViewCreated then builds one month/day label per kept record and one
 * integer series per measured field, and hands both to lineView. Only the list that matches the
 * action is read, so the other two may be null, as the list fragment passes them.
 */
package com.android.drp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.XtyBean;
import com.android.drp.bean.XyBean;
import com.android.drp.bean.YdBean;
import com.android.drp.util.DateUtil;
import com.android.drp.util.RegexUtils;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.chart.BarView;
import com.android.drp.widget.chart.LineView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SqwsMonitorCalculatorDialogFragment extends DialogFragment {
	/**
	 * These empty lists are replaced in onCreate by whatever the arguments hold, which may be null
	 * for a list the action does not use.
	 */
	private List<XyBean> xyList = new ArrayList<XyBean>();
	private List<XtyBean> xtyList = new ArrayList<XtyBean>();
	private List<YdBean> ydList = new ArrayList<YdBean>();
	private HorizontalScrollView horizontalScrollView, horizontalScrollView2;
	private LineView lineView;
	private BarView bar_view;
	/**
	 * actionStr selects the branch in onViewCreated: "xy", "xty" or "yd". Any other value leaves
	 * lineView without labels or data.
	 */
	private String titleStr, actionStr;
	private TextView titleTv;
	private ImageButton closeBtn;

	/**
	 * Each list is cast to Serializable, so callers must pass null or a serializable list such as
	 * ArrayList; any other list type throws ClassCastException here.
	 */
	public static SqwsMonitorCalculatorDialogFragment newInstance(
			String titleStr, String actionStr, List<XyBean> xyList,
			List<XtyBean> xtyList, List<YdBean> ydList) {
		SqwsMonitorCalculatorDialogFragment f = new SqwsMonitorCalculatorDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable("xyList", (Serializable) xyList);
		args.putSerializable("xtyList", (Serializable) xtyList);
		args.putSerializable("ydList", (Serializable) ydList);
		args.putString("titleStr", titleStr);
		args.putString("actionStr", actionStr);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Labels keep only month and day, so records from different years on the same day get the
		// same label.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd");
		horizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalScrollView);
		horizontalScrollView2 = (HorizontalScrollView) view
				.findViewById(R.id.horizontalScrollView2);
		titleTv = (TextView) view.findViewById(R.id.titleTv);
		titleTv.setText(titleStr);
		closeBtn = (ImageButton) view.findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		lineView = (LineView) view.findViewById(R.id.line_view);
		bar_view = (BarView) view.findViewById(R.id.bar_view);

		// Each branch shows the first scroll view, hides the second and draws only into lineView.
		if ("xy".equals(actionStr)) {
			horizontalScrollView.setVisibility(View.VISIBLE);
			horizontalScrollView2.setVisibility(View.GONE);
			ArrayList<String> bottomDataList = new ArrayList<String>();
			ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
			ArrayList<Integer> data1List = new ArrayList<Integer>();
			ArrayList<Integer> data2List = new ArrayList<Integer>();
			ArrayList<Integer> data3List = new ArrayList<Integer>();
			// A record is charted only when all three fields are non-empty and pass
			// RegexUtils.checkDigit; otherwise it is dropped whole. A label is therefore added
			// only together with one value in every series, and all four lists stay the same
			// length.
			for (XyBean xyBean : xyList) {
				if (StringUtils.isEmpty(xyBean.getFssy())
						|| StringUtils.isEmpty(xyBean.getFszy())
						|| StringUtils.isEmpty(xyBean.getFxl())
						|| !RegexUtils.checkDigit(xyBean.getFssy())
						|| !RegexUtils.checkDigit(xyBean.getFszy())
						|| !RegexUtils.checkDigit(xyBean.getFxl())) {
					// skip incomplete or non-numeric records
				} else {
					// The stored text date is parsed with the yyyy-MM-dd pattern and reformatted
					// to MM/dd for the x-axis.
					bottomDataList.add(format.format(DateUtil.parse(xyBean.getFdate(), "yyyy-MM-dd")));
					// Integer.parseInt throws NumberFormatException for a digit string beyond the
					// int range, and nothing here catches it.
					data1List.add(Integer.parseInt(!StringUtils.isEmpty(xyBean
							.getFssy()) ? xyBean.getFssy() : "0"));
					data2List.add(Integer.parseInt(!StringUtils.isEmpty(xyBean
							.getFszy()) ? xyBean.getFszy() : "0"));
					data3List.add(Integer.parseInt(!StringUtils.isEmpty(xyBean
							.getFxl()) ? xyBean.getFxl() : "0"));
				}
			}
			// Series order in dataLists is fssy, fszy, fxl, and lineView receives them in that
			// order.
			dataLists.add(data1List);
			dataLists.add(data2List);
			dataLists.add(data3List);
			lineView.setBottomTextList(bottomDataList);
			lineView.setDrawDotLine(true);
			lineView.setShowPopup(3);
			lineView.setDataList(dataLists);
		} else if ("xty".equals(actionStr)) {
			horizontalScrollView.setVisibility(View.VISIBLE);
			horizontalScrollView2.setVisibility(View.GONE);
			ArrayList<String> bottomDataList = new ArrayList<String>();
			ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
			ArrayList<Integer> data1List = new ArrayList<Integer>();
			for (XtyBean xyBean : xtyList) {
				// Records with an empty value are skipped, so label and value are always added as
				// a pair.
				if (!StringUtils.isEmpty(xyBean.getFvalue())) {
					bottomDataList.add(format.format(new Date(xyBean.getFdate())));
					// The value may have a fraction. Math.round rounds half up, so 7.5 becomes 8
					// and 7.4 becomes 7, and the long is then narrowed to int for the chart.
					double fvalue = Double.parseDouble(xyBean.getFvalue());
					long fvalueint = Math.round(fvalue);
					data1List.add((int) fvalueint);
				}
			}
			dataLists.add(data1List);
			lineView.setBottomTextList(bottomDataList);
			lineView.setDrawDotLine(true);
			lineView.setShowPopup(3);
			lineView.setDataList(dataLists);
		} else if ("yd".equals(actionStr)) {
			horizontalScrollView.setVisibility(View.VISIBLE);
			horizontalScrollView2.setVisibility(View.GONE);
			ArrayList<String> bottomDataList = new ArrayList<String>();
			ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
			ArrayList<Integer> data1List = new ArrayList<Integer>();
			ArrayList<Integer> data2List = new ArrayList<Integer>();
			ArrayList<Integer> data3List = new ArrayList<Integer>();
			ArrayList<Integer> data4List = new ArrayList<Integer>();
			for (YdBean xyBean : ydList) {
				// Uses the same filter as the xy branch but over four fields; a record missing any
				// one of them contributes to no series.
				if (StringUtils.isEmpty(xyBean.getFstep())
						|| StringUtils.isEmpty(xyBean.getFkcal())
						|| StringUtils.isEmpty(xyBean.getFkm())
						|| StringUtils.isEmpty(xyBean.getFmin())
						|| !RegexUtils.checkDigit(xyBean.getFstep())
						|| !RegexUtils.checkDigit(xyBean.getFkcal())
						|| !RegexUtils.checkDigit(xyBean.getFkm())
						|| !RegexUtils.checkDigit(xyBean.getFmin())) {
					// skip incomplete or non-numeric records
				} else {
					bottomDataList.add(format.format(new Date(xyBean.getFrdate())));
					data1List.add(Integer.parseInt(!StringUtils.isEmpty(xyBean
							.getFstep()) ? xyBean.getFstep() : "0"));
					data2List.add(Integer.parseInt(!StringUtils.isEmpty(xyBean
							.getFkcal()) ? xyBean.getFkcal() : "0"));
					data3List.add(Integer.parseInt(!StringUtils.isEmpty(xyBean
							.getFkm()) ? xyBean.getFkm() : "0"));
					data4List.add(Integer.parseInt(!StringUtils.isEmpty(xyBean
							.getFmin()) ? xyBean.getFmin() : "0"));
				}
			}
			// Series order is fstep, fkcal, fkm, fmin.
			dataLists.add(data1List);
			dataLists.add(data2List);
			dataLists.add(data3List);
			dataLists.add(data4List);
			lineView.setBottomTextList(bottomDataList);
			lineView.setDrawDotLine(true);
			lineView.setShowPopup(3);
			lineView.setDataList(dataLists);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read here, before onCreateView and onViewCreated run, so onViewCreated can
		// rely on these fields. The unchecked casts assume the Bundle holds the list types
		// newInstance stored.
		xyList = (List<XyBean>) getArguments().getSerializable("xyList");
		xtyList = (List<XtyBean>) getArguments().getSerializable("xtyList");
		ydList = (List<YdBean>) getArguments().getSerializable("ydList");
		titleStr = getArguments().getString("titleStr");
		actionStr = getArguments().getString("actionStr");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stretches the dialog window to fill the screen both ways. A back press or a touch
		// outside then closes it, like the close button does.
		getDialog().getWindow()
				.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);
		View view = inflater.inflate(R.layout.sqws_monitor_chart_dialog_record,
				container, false);
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	/**
	 * Casts the application context to ApplicationController. getActivity() is null while the
	 * fragment is detached, so call this only while attached.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity()
				.getApplicationContext();
	}
}
