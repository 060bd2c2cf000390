/*
 * Fills each row of the doctor-info layout from a ContactBean and hides its title, office and sell
 * sections. Each getView call inflates a new row instead of reusing convertView, so no text or
 * color carries over from an earlier contact. onListDataChange either swaps the list or extends it
 * before asking for a redraw.
 */
package com.android.drp.mvp.view.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.im.common.AvatorUtil;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.util.imageLoader.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter for the contact list. Each row shows an avatar, a nickname and a colored relation label
 * chosen by Type_p.
 */
public class PatientInfoAdapter extends BaseAdapter {
    /**
     * This is the same list object the caller passed in, so appends in onListDataChange modify the
     * caller's list.
     */
    private List<ContactBean> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;

    public PatientInfoAdapter(List<ContactBean> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 替换或追加列表数据并刷新
     */
    public void onListDataChange(List<ContactBean> data, boolean isFirst) {
        // isFirst swaps in data as the whole list. Otherwise the current list must be non-null and
        // mutable for addAll.
        if (isFirst) {
            this.list = data;
        } else {
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A holder is built and tagged on every call, and convertView is never read, so each row
        // starts from the layout's defaults.
        ViewHolder viewHolder = new ViewHolder();
        View view = inflater.inflate(R.layout.adapter_doctor_info, null);
        viewHolder.iv_avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
        viewHolder.tv_relation_type = (TextView) view.findViewById(R.id.tv_relation_type);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_office = (TextView) view.findViewById(R.id.tv_office);
        viewHolder.tv_brief = (TextView) view.findViewById(R.id.tv_brief);
        viewHolder.layout_sell = (LinearLayout) view.findViewById(R.id.layout_sell);
        view.setTag(viewHolder);
        // Reads list directly, which relies on getCount having reported the size of a non-null
        // list.
        final ContactBean obj = list.get(position);
        ImageLoaderUtils.loadCircle(context, viewHolder.iv_avatar, obj.getAvatar(),
                R.mipmap.avater_user_p, R.mipmap.avater_user_p);
        viewHolder.tv_name.setText(AvatorUtil.getContactNick(obj));
        viewHolder.tv_title.setVisibility(View.GONE);
        viewHolder.tv_office.setVisibility(View.GONE);
        viewHolder.tv_type.setVisibility(View.VISIBLE);
        viewHolder.layout_sell.setVisibility(View.GONE);
        // The raw Type_p value is shown as text in tv_relation_type.
        viewHolder.tv_relation_type.setText(obj.getType_p());
        // Type_p "2" has a sub-case: Fstate "1" shows the consulting label and anything else shows
        // relation2, both in consult colors. For a Type_p other than "1" to "3", tv_type stays
        // visible with whatever text the layout gives it.
        if ("1".equals(obj.getType_p())) {
            viewHolder.tv_type.setText(context.getString(R.string.relation1));
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.sign));
            viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.sign_bg));
        } else if ("2".equals(obj.getType_p())) {
            if ("1".equals(obj.getFstate())) {
                viewHolder.tv_type.setText(context.getString(R.string.consulting));
            } else {
                viewHolder.tv_type.setText(context.getString(R.string.relation2));
            }
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.consult));
            viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.consult_bg));
        } else if ("3".equals(obj.getType_p())) {
            viewHolder.tv_type.setText(context.getString(R.string.relation31));
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.attention));
            viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.attention_bg));
        }
        return view;
    }

    /**
     * Only iv_avatar, tv_name, tv_type and tv_relation_type receive data. getView hides or leaves
     * alone the remaining views.
     */
    class ViewHolder {
        CircleImageView iv_avatar;
        TextView tv_name;
        TextView tv_type;
        TextView tv_relation_type;
        TextView tv_title;
        TextView tv_office;
        TextView tv_brief;
        LinearLayout layout_sell;
    }
}
