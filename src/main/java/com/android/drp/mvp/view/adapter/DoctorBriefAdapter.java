/*
 * Lists doctors in an AdapterView, one row per ReturnDoctorInfo, showing avatar, account, ids,
 * name, title, office and a coloured relation badge. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, so each bind must set every field it shows. The relation type
 * string picks the badge text and colours. For type "3" the mutual flag also chooses between two
 * badge texts.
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
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfo;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class DoctorBriefAdapter extends BaseAdapter {
    private List<ReturnDoctorInfo> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;

    private RequestManager mImgLoader;

    /**
     * Creates one Glide RequestManager bound to the application instance on the first call and
     * returns it afterwards. It is synchronized so concurrent first calls create only one.
     */
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(DRPApplication.getInstance());
        }
        return mImgLoader;
    }

    /**
     * 构造器传入数据
     */
    public DoctorBriefAdapter(List<ReturnDoctorInfo> list, Context context) {
        // Stored by reference, so changes made through the caller's list appear once
        // notifyDataSetChanged redraws.
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list counts as empty.
        if (list == null)
            return 0;
        return list.size();
    }

    public Object getItem(int position) {
        if (list != null)
            return list.get(position);
        else
            return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up only for a new row; a recycled row brings its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_doctor_brief, null);
            viewHolder.tv_user_account = (TextView) convertView.findViewById(R.id.tv_user_account);
            viewHolder.tv_user_id = (TextView) convertView.findViewById(R.id.tv_user_id);
            viewHolder.iv_head_portrait = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_relation_type = (TextView) convertView.findViewById(R.id.tv_relation_type);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_office = (TextView) convertView.findViewById(R.id.tv_office);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReturnDoctorInfo obj = list.get(position);
        // The avatar loads from the record's icon URL, with the default avatar as both placeholder
        // and error image.
        ImageLoaderUtils.load(context, viewHolder.iv_head_portrait, obj.getFicon(), R.mipmap.avater_user_d, R.mipmap.avater_user_d, 0);

        viewHolder.tv_user_id.setText(obj.getDoctorFid());
        viewHolder.tv_user_account.setText(obj.getFaccount());
        viewHolder.tv_name.setText(obj.getFname());
        // The title name is shown when non-null, otherwise the raw title; the office works the
        // same way. An empty-string name is still shown, because only null falls back.
        viewHolder.tv_title.setText(obj.getFtitleName() == null ? obj.getFtitle() : obj.getFtitleName());
        viewHolder.tv_office.setText(obj.getFoffiName() == null ? obj.getFoffi() : obj.getFoffiName());
        // The raw relation type string is shown in addition to the badge below.
        viewHolder.tv_relation_type.setText(obj.getFrelationtype());

        // Only relation types "1", "2" and "3" set tv_type. Any other value clears the text and
        // background, since rows are recycled.
        if ("1".equals(obj.getFrelationtype())) {
            viewHolder.tv_type.setText(context.getString(R.string.relation1));
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.sign));
            viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.sign_bg));
        } else if ("2".equals(obj.getFrelationtype())) {
            viewHolder.tv_type.setText(context.getString(R.string.relation2));
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.consult));
            viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.consult_bg));
        } else if ("3".equals(obj.getFrelationtype())) {
            // A mutual flag of "1" picks relation32, and any other value, including null, picks
            // relation31; both use the attention colours.
            if ("1".equals(obj.getFmutual())) {
                viewHolder.tv_type.setText(context.getString(R.string.relation32));
            } else {
                viewHolder.tv_type.setText(context.getString(R.string.relation31));
            }
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.attention));
            viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.attention_bg));
        } else {
            viewHolder.tv_type.setText("");
            viewHolder.tv_type.setBackgroundResource(0);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_user_account;
        TextView tv_user_id;
        ImageView iv_head_portrait;
        TextView tv_type;
        TextView tv_relation_type;
        TextView tv_name;
        TextView tv_title;
        TextView tv_office;
    }
}
