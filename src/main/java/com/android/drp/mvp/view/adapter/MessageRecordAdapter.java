/*
 * Backs a ListView of system message records, turning each MessageListModel into a row with a
 * relation-type badge, an avatar, the message body and its date. Row views are recycled through a
 * ViewHolder kept in each view's tag. For that reason getView sets every property it touches on
 * each bind, rather than relying on what the recycled row already shows. onListDataChange replaces
 * or appends to the list before redrawing. The agree and refuse buttons forward the tapped item
 * and its position to the listeners registered through the setters.
 */
package com.android.drp.mvp.view.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.SystemMessage.MessageListModel;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.util.DateUtil;
import com.android.drp.util.imageLoader.ImageLoaderUtils;

import java.util.List;

public class MessageRecordAdapter extends BaseAdapter {
    /**
     * Backing rows, which may be null: getCount then reports 0 and getItem returns null.
     */
    private List<MessageListModel> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    private MessageRecordAdapter.AgreeClickListener agreeClickListener;
    private MessageRecordAdapter.RefuseClickListener refuseClickListener;

    /**
     * The adapter keeps the caller's list reference rather than a copy, so rows the caller adds to
     * that list appear on the next redraw.
     */
    public MessageRecordAdapter(List<MessageListModel> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * With init true the given list replaces the backing list. With init false its rows are
     * appended, which needs the current list to be non-null and modifiable. notifyDataSetChanged
     * then makes the ListView rebind the visible rows.
     */
    public void onListDataChange(List<MessageListModel> _list, boolean init) {
        if (init) {
            this.list = _list;
        } else {
            list.addAll(_list);
        }
        notifyDataSetChanged();
    }

    public interface AgreeClickListener {
        public void OnAgreeClickListener(View view, MessageListModel item, int position);
    }

    public interface RefuseClickListener {
        public void OnRefuseClickListener(View view, MessageListModel item, int position);
    }

    @Override
    public int getCount() {
        if (this.list == null) {
            return 0;
        }
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        if (this.list != null) {
            return this.list.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a row's id changes when rows before it are added or
        // removed.
        return i;
    }

    /**
     * Needed because View.setBackground(Drawable), used for the refuse button, exists only from
     * API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        MessageRecordAdapter.ViewHolder viewHolder;
        // A row is inflated and its child views looked up only when the ListView has no view to
        // recycle. Otherwise the holder stored in the tag is reused and the lookups by id are
        // skipped.
        if (convertView == null) {
            viewHolder = new MessageRecordAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_message_record, null);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_user_account = (TextView) convertView.findViewById(R.id.tv_user_account);
            viewHolder.tv_user_id = (TextView) convertView.findViewById(R.id.tv_user_id);
            viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_consult_text);
            viewHolder.btn_refuse = (Button) convertView.findViewById(R.id.btn_refuse);
            viewHolder.btn_agree = (Button) convertView.findViewById(R.id.btn_agree);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageRecordAdapter.ViewHolder) convertView.getTag();
        }

        // itemPosition is final so the click listeners can capture it. They read
        // list.get(itemPosition) again at tap time.
        MessageListModel obj = list.get(i);
        final int itemPosition = i;

        // The avatar URL is looked up in the contact store from the model's sender avatar field. A
        // consultation row clears it below.
        String url = ContactSqlManager.queryURLByID(obj.getFfromUserAvatar());
        // The relation type picks the badge text and colors. "1", "3", "4" and "5" each have their
        // own label, "2" marks a consultation request, and null or any other value falls back to
        // relation0 in disabled colors. Example: type "3" shows relation31 in attention colors.
        if (obj.getFrelationType() != null) {
            if ("1".equals(obj.getFrelationType())) {
                viewHolder.tv_type.setText(context.getString(R.string.relation1));
                viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.sign));
                viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.sign_bg));
            } else if ("2".equals(obj.getFrelationType())) {
                // Clearing the URL makes the row show the consultation image resource passed to
                // loadCircle below.
                url = null;
                viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.consult_bg));
                viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.consult));
                viewHolder.tv_type.setText(context.getString(R.string.relation2));
                // The buttons are re-enabled and the refuse button restyled on each bind, because
                // a recycled row may carry another item's state.
                viewHolder.btn_refuse.setEnabled(true);
                viewHolder.btn_agree.setEnabled(true);
                viewHolder.btn_refuse.setText(R.string.dealing_state6);
                viewHolder.btn_refuse.setTextColor(context.getResources().getColor(R.color.app_main_color));
                viewHolder.btn_refuse.setBackground(context.getResources().getDrawable(R.drawable.shape_button));
                if (obj.getFvalid() == null || !"1".equals(obj.getFvalid())) {
                    viewHolder.btn_agree.setVisibility(View.VISIBLE);
                    viewHolder.btn_refuse.setVisibility(View.VISIBLE);
                }
            } else if ("3".equals(obj.getFrelationType())) {
                viewHolder.tv_type.setText(context.getString(R.string.relation31));
                viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.attention));
                viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.attention_bg));
            } else if ("4".equals(obj.getFrelationType())) {
                viewHolder.tv_type.setText(context.getString(R.string.relation4));
                viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.attention));
                viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.attention_bg));
            } else if ("5".equals(obj.getFrelationType())) {
                viewHolder.tv_type.setText(context.getString(R.string.relation5));
                viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.attention));
                viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.attention_bg));
            } else {
                viewHolder.tv_type.setText(context.getString(R.string.relation0));
                viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.service_disable));
                viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.service_disable_bg));
            }
        } else {
            viewHolder.tv_type.setText(context.getString(R.string.relation0));
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.service_disable));
            viewHolder.tv_type.setBackgroundColor(context.getResources().getColor(R.color.service_disable_bg));
        }

        // The same image resource is passed as both placeholder and error image.
        ImageLoaderUtils.loadCircle(context, viewHolder.iv_avatar, url, R.mipmap.zixunqingqiu, R.mipmap.zixunqingqiu);

        // The name view is hidden on every row; the body text carries the content.
        viewHolder.tv_name.setVisibility(View.GONE);
        viewHolder.tv_text.setText(obj.getFmessageBody());
        viewHolder.tv_date.setText(obj.getFdate() == null ? "" : DateUtil.sFormatNowDate(obj.getFdate()));

        // These two lines run after the relation-type branch, so they decide the buttons' final
        // visibility for every row.
        viewHolder.btn_agree.setVisibility(View.GONE);
        viewHolder.btn_refuse.setVisibility(View.GONE);

        // Listeners are set on every bind, replacing those left from the recycled row's previous
        // item. If no listener has been registered, a tap does nothing.
        viewHolder.btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeClickListener != null) {
                    agreeClickListener.OnAgreeClickListener(v, list.get(itemPosition), itemPosition);
                }
            }
        });
        viewHolder.btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refuseClickListener != null) {
                    refuseClickListener.OnRefuseClickListener(v, list.get(itemPosition), itemPosition);
                }
            }
        });

        return convertView;

    }

    public void setAgreeClickListener(AgreeClickListener agreeClickListener) {
        this.agreeClickListener = agreeClickListener;
    }

    public void setRefuseClickListener(RefuseClickListener refuseClickListener) {
        this.refuseClickListener = refuseClickListener;
    }

    /**
     * Child views of one row, found once when the row is inflated and kept in its tag. tv_text is
     * bound to the tv_consult_text id.
     */
    class ViewHolder {
        TextView tv_date;
        TextView tv_user_account;
        TextView tv_user_id;
        ImageView iv_avatar;
        TextView tv_name;

        TextView tv_type;
        TextView tv_text;

        Button btn_refuse;
        Button btn_agree;
    }
}
