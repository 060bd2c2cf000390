/*
 * Backs a ListView of teaching articles. Each row shows a numbered title and a fixed description,
 * both from string resources. The list's items are only counted and returned by getItem, and
 * nothing in them is shown.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;

import java.util.List;

/**
 * 健康教学中心的文章列表：每一项显示一篇宣教文章的标题（列表项的序号）与说明
 */
public class HealthTeachAdapter extends BaseAdapter {
    private final List list;
    private final Context context;

    public HealthTeachAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one. Both texts are set on every call, so old content
        // never stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_health_teach, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_teach_title))
                .setText(context.getString(R.string.web_label_teach_item, position + 1));
        ((TextView) convertView.findViewById(R.id.tv_teach_desc)).setText(R.string.web_label_teach_desc);
        // The title formats position + 1 into the string resource, so numbering starts at one: row
        // 0 shows 1, row 4 shows 5.
        return convertView;
    }
}
