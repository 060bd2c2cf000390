/*
 * Implements a list that grows by ten rows at a time as the user scrolls to its end, with a
 * "loading" footer view. When the last row is reached, the scroll callbacks clear flag and post a
 * delayed message. The main-thread handler then adds 10 to the adapter's count, removes the
 * footer, refreshes the list and sets flag again. flag therefore acts as a lock, so only one load
 * is pending at a time. Only the three-argument constructor builds the footer, adapter and scroll
 * listener. The attribute constructor just calls super.
 */
package com.android.drp.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.drp.adapter.DietlistViewAdapterTemp;

public class DietListView extends ListView implements OnScrollListener{
	
	int lastItem;
	ListView listView;
	Context mContext;
	private DietlistViewAdapterTemp madapter;
	LinearLayout loadingLayout;
	boolean flag = true;
	ProgressBar progressBar;
	public DietListView(Context context, Handler handler,
			BaseAdapter adapter) {
		super(context);
		mContext = context;
		// Besides returning the footer, getFootView stores it in loadingLayout and the spinner in
		// progressBar; the handler later removes loadingLayout.
		LinearLayout loading = getFootView(context);

		listView = this;
		listView.addFooterView(loading);
		// madapter is kept as the concrete type because paging reads and changes its count field.
		BaseAdapter listAdapter = madapter = new DietlistViewAdapterTemp(context);
		listView.setAdapter(listAdapter);
		listView.setOnScrollListener(this);
	} 

	public DietListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Bound to the main looper, so the adapter change and notifyDataSetChanged run on the UI
	 * thread.
	 */
	Handler mhandler = new Handler(Looper.getMainLooper()) {//这段就是主线程的消息机制
		@Override
		public void handleMessage(Message msg) {

			flag = true;
			// Worked example: count 10 becomes 20, and the toast below reports page 20/10 = 2.
			madapter.count += 10;
			// The footer is removed on the first load; on later loads it is no longer attached.
			listView.removeFooterView(loadingLayout);
			madapter.notifyDataSetChanged();
			
			int currentPage = madapter.count/10;
			Toast.makeText(mContext, "第" + currentPage + "页", Toast.LENGTH_LONG).show();
		 
		}
	};
	 
	private LinearLayout getFootView(Context context) {

		android.view.ViewGroup.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		android.view.ViewGroup.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		LinearLayout layout = new LinearLayout(context);

		layout.setOrientation(LinearLayout.HORIZONTAL);

		progressBar = new ProgressBar(context);
		progressBar.setPadding(0, 0, 15, 0);
		layout.addView(progressBar, mLayoutParams);

		TextView textView = new TextView(context);
		textView.setText("加载中。。。");
		textView.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(textView, FFlayoutParams);

		layout.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(context);

		loadingLayout.addView(layout, mLayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);

		return loadingLayout;
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits;
		// shifting MAX_VALUE right by 2 gives the largest legal size. With AT_MOST the list
		// measures every row, which lets it sit inside a scrolling parent at full height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	/**
	 * lastItem is the index of the last visible row; for example first 5 with 6 visible gives 10.
	 * When first plus visible equals total (5 + 6 = 11), the end is on screen.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		/**
		 * 滑动时调用，四个参数的作用如下：
		 * 
		 * @firstVisibleItem 表示在当前屏幕显示的第一个listItem的index
		 * @visibleItemCount 表示在这一屏listItem的总数目
		 * @totalItemCount 表示每次加载之前list总得item数目
		 */
		Log.v("onScroll", "Scroll>>>first: " + firstVisibleItem + ", visible: "
				+ visibleItemCount + ", total: " + totalItemCount);
		/**
		 * 设置当前的Item为可视的拖动项+当前屏幕显示的item数目-1(因为表index从0开始)，
		 */
		lastItem = firstVisibleItem + visibleItemCount - 1; 
		/**
		 * firstVisibleItem+visibleItemCount==totalItemCount表示listView滑动到最后一个item，此时加载下一页。
		 */
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			// Without the flag check, each scroll callback at the end would queue another load.
			if (flag) {

				flag = false;
				// The one-second delay lets the loading footer show before the handler adds rows.
				mhandler.sendEmptyMessageDelayed(0, 1000);

			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.v("onScroll", "ScrollStateChanged>>>state:" + scrollState
				+ "lastItem:" + lastItem);
		// A load also starts when scrolling stops with lastItem equal to the adapter's count and
		// no load is pending.
		if (lastItem == madapter.count && scrollState == SCROLL_STATE_IDLE) { 
			// 只有用户用上动力，才能加载新的数据和再次启用加载锁
			if (flag) {
				flag = false;
				// Uses the same lock and delay as onScroll, so at most one load is pending from
				// either path.
				mhandler.sendEmptyMessageDelayed(0, 1000);
			} 
		}
	}
	
}
