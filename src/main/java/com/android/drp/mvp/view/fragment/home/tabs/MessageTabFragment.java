package com.android.drp.mvp.view.fragment.home.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.model.greendao.SystemNoticeBean;
import com.android.drp.mvp.model.greendao.SystemNoticeBeanDao;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.yuntongxun.ecsdk.ECDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: a banner while the IM service is not connected, and the current user's system notices.
 */
public class MessageTabFragment extends BaseFragment {
    private TextView tv_connect_state;
    private final List<SystemNoticeBean> mNotices = new ArrayList<>();
    private NoticeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_tab;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        tv_connect_state = (TextView) root.findViewById(R.id.tv_connect_state);
        mAdapter = new NoticeAdapter();
        ((ListView) root.findViewById(R.id.lv_system_notice)).setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        updateConnectState();
        SystemNoticeBeanDao dao = DRPApplication.getInstance().getDaoSession().getSystemNoticeBeanDao();
        mNotices.clear();
        mNotices.addAll(dao.queryBuilder().where(SystemNoticeBeanDao.Properties.UserId.eq(AppManager.getUserAccount()))
                .orderAsc(SystemNoticeBeanDao.Properties.MsgType).list());
        mAdapter.notifyDataSetChanged();
        if (getActivity() instanceof OnUpdateMsgUnreadCountsListener) {
            ((OnUpdateMsgUnreadCountsListener) getActivity()).OnUpdateMsgUnreadCounts();
        }
    }

    /**
     * Shows the banner unless the IM SDK is connected.
     */
    public void updateConnectState() {
        if (tv_connect_state == null) {
            return;
        }
        boolean connected = SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS;
        tv_connect_state.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    public interface OnUpdateMsgUnreadCountsListener {
        void OnUpdateMsgUnreadCounts();
    }

    private class NoticeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mNotices.size();
        }

        @Override
        public Object getItem(int position) {
            return mNotices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_system_notice, parent, false);
            }
            SystemNoticeBean notice = mNotices.get(position);
            ((ImageView) convertView.findViewById(R.id.iv_notice_img)).setImageResource(notice.getImg());
            ((TextView) convertView.findViewById(R.id.tv_notice_name)).setText(notice.getMsgName());
            ((TextView) convertView.findViewById(R.id.tv_notice_content)).setText(notice.getMsgContent());
            TextView unread = (TextView) convertView.findViewById(R.id.tv_notice_unread);
            int count = notice.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            return convertView;
        }
    }
}
