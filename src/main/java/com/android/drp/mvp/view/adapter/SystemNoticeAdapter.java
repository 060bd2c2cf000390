/*
 * Renders notice categories in a ListView. Each row shows an icon resource, a name, the latest
 * content, and an unread badge. No holder is kept; each bind looks the views up on the reused row.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.greendao.SystemNoticeBean;

import java.util.List;

/**
 * 系统通知列表：图标、名称、最新内容和未读数
 */
public class SystemNoticeAdapter extends BaseAdapter {

    private final List<SystemNoticeBean> mList;
    private final Context mContext;

    public SystemNoticeAdapter(List<SystemNoticeBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SystemNoticeBean getItem(int position) {
        return mList.get(position);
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
        SystemNoticeBean notice = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_notice_img)).setImageResource(notice.getImg());
        ((TextView) convertView.findViewById(R.id.tv_notice_name)).setText(notice.getMsgName());
        ((TextView) convertView.findViewById(R.id.tv_notice_content)).setText(notice.getMsgContent());
        TextView unread = (TextView) convertView.findViewById(R.id.tv_notice_unread);
        int count = notice.getUnreadCount();
        // The badge hides at zero or below.
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text: 120 shows "99+", 7 shows "7". The text is set
        // even while hidden, so a recycled row is right when the badge shows again.
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        return convertView;
    }
}
