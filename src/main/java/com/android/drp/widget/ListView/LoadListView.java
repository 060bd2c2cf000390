package com.android.drp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;

/**
 * ListView with pull-to-refresh and load-more. It holds one header view (the refresh tip, hidden
 * until pulled), so item positions in click callbacks are offset by one. Pulling the list down
 * from its top past the tip's height and releasing calls OnRefreshListener.onRefresh until
 * onRefreshComplete(); stopping a scroll at the list end shows the footer's "loading" tip and
 * calls ILoadListener.onLoad until loadComplete().
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private View header;
    private TextView tv_refresh_tip;
    private int headerHeight;
    private TextView tv_load_more;

    private ILoadListener iLoadListener;
    private OnRefreshListener onRefreshListener;

    private int refreshState = STATE_NONE;
    private boolean pulling;
    private float startY;

    private boolean isLoading;
    private int lastVisibleItem;
    private int totalItemCount;

    public LoadListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.lay_load_list_header, this, false);
        tv_refresh_tip = (TextView) header.findViewById(R.id.tv_refresh_tip);
        headerHeight = tv_refresh_tip.getLayoutParams().height;
        setHeaderTop(-headerHeight);
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.lay_load_list_footer, this, false);
        tv_load_more = (TextView) footer.findViewById(R.id.tv_load_more);
        addFooterView(footer, null, false);

        setOnScrollListener(this);
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Ends a load-more: hides the footer tip and lets the next stop at the list end load again.
     */
    public void loadComplete() {
        isLoading = false;
        tv_load_more.setVisibility(View.GONE);
    }

    /**
     * Ends a refresh: hides the header again.
     */
    public void onRefreshComplete() {
        refreshState = STATE_NONE;
        tv_refresh_tip.setText(R.string.widget_pull_to_refresh);
        setHeaderTop(-headerHeight);
    }

    private void setHeaderTop(int top) {
        header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onRefreshListener != null && refreshState != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pulling = getFirstVisiblePosition() == 0;
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pulling) {
                        int top = (int) (ev.getY() - startY) / 2 - headerHeight;
                        if (top > -headerHeight) {
                            setHeaderTop(top);
                            refreshState = top >= 0 ? STATE_RELEASE : STATE_PULL;
                            tv_refresh_tip.setText(top >= 0 ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
                        } else if (refreshState != STATE_NONE) {
                            onRefreshComplete();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pulling = false;
                    if (refreshState == STATE_RELEASE) {
                        refreshState = STATE_REFRESHING;
                        setHeaderTop(0);
                        tv_refresh_tip.setText(R.string.widget_refreshing);
                        onRefreshListener.onRefresh();
                    } else if (refreshState == STATE_PULL) {
                        onRefreshComplete();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount && !isLoading) {
            isLoading = true;
            tv_load_more.setVisibility(View.VISIBLE);
            iLoadListener.onLoad();
        }
    }

    /** Called when the list stops scrolling at its end. */
    public interface ILoadListener {
        void onLoad();
    }

    /** Called when the list is pulled down from its top and released. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
