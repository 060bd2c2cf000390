/*
 * Backs a ListView of friend requests, turning each ApplyRecordModel into a row that shows the
 * avatar, the name, the send time, and either agree/refuse buttons or a result label.
 * onListDataChange replaces the list on a fresh load or appends to it for later pages, then asks
 * the ListView to redraw. getView binds the row buttons so a tap forwards the clicked view, the
 * row's model and its position to the listener registered through the matching setter. A button
 * whose listener was never set does nothing when tapped.
 */
package com.android.drp.mvp.view.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.SystemMessage.ApplyRecordModel;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.util.DateUtil;
import com.android.drp.util.imageLoader.ImageLoaderUtils;

import java.util.List;

public class FriendRequestRecordAdapter extends BaseAdapter {
    /**
     * Backing rows, which may be null: getCount then reports 0 and getItem returns null.
     * onListDataChange either replaces this reference or appends to the list it points to.
     */
    private List<ApplyRecordModel> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    private AgreeClickListener agreeClickListener;
    private RefuseClickListener refuseClickListener;
    private DetailClickListener detailClickListener;
    private ImClickListener imClickListener;

    /**
     * The adapter keeps the caller's list reference rather than a copy, so rows the caller adds to
     * that list appear on the next redraw.
     */
    public FriendRequestRecordAdapter(List<ApplyRecordModel> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * With init true the given list becomes the backing list, as on a refresh. With init false its
     * rows are appended for paging, which needs the current list to be non-null and modifiable.
     * Either way notifyDataSetChanged makes the ListView call getView again.
     */
    public void onListDataChange(List<ApplyRecordModel> _list, boolean init) {
        if (init) {
            this.list = _list;
        } else {
            list.addAll(_list);
        }
        notifyDataSetChanged();
    }

    /**
     * Called when the agree button of a pending request is tapped, with the tapped view, that
     * row's model and its position.
     */
    public interface AgreeClickListener {
        public void OnAgreeClickListener(View view, ApplyRecordModel item, int position);
    }

    public interface RefuseClickListener {
        public void OnRefuseClickListener(View view, ApplyRecordModel item, int position);
    }

    public interface DetailClickListener {
        public void OnDetailClickListener(View view, ApplyRecordModel item, int position);
    }

    /**
     * Called when the result label of an accepted request is tapped. That is the only place this
     * listener is invoked.
     */
    public interface ImClickListener {
        public void OnImClickListener(View view, ApplyRecordModel item, int position);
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
     * Needed because View.setBackground(Drawable), used below, exists only from API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = new ViewHolder();
        // A new row is inflated on every call and the convertView offered by the ListView is not
        // reused. Because of this, no visibility or click listener from an earlier row carries
        // over to this one.
        convertView = inflater.inflate(R.layout.adapter_friend_record,null);

        viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);

        viewHolder.layout_btn_refuse = (LinearLayout) convertView.findViewById(R.id.layout_btn_refuse);
        viewHolder.layout_btn_agree = (LinearLayout) convertView.findViewById(R.id.layout_btn_agree);

        viewHolder.tv_agree = (TextView) convertView.findViewById(R.id.tv_agree);
        viewHolder.tv_refuse = (TextView) convertView.findViewById(R.id.tv_refuse);

        viewHolder.layout_operate = (LinearLayout) convertView.findViewById(R.id.layout_operate);
        viewHolder.layout_operate_result = (LinearLayout) convertView.findViewById(R.id.layout_operate_result);
        viewHolder.tv_operate_result = (TextView) convertView.findViewById(R.id.tv_operate_result);

        viewHolder.relative_doc_info = (RelativeLayout) convertView.findViewById(R.id.relative_doc_info);
        viewHolder.layout_consult_adapter = (RelativeLayout) convertView.findViewById(R.id.layout_consult_adapter);

        viewHolder.iv_search_info = (ImageView) convertView.findViewById(R.id.iv_search_info);


        convertView.setTag(viewHolder);

        // Final copies let the anonymous click listeners below capture these values. On a tap the
        // listeners read list.get(itemPosition) again, so they receive whatever row is at that
        // index at tap time.
        final ApplyRecordModel obj = list.get(position);
        final int itemPosition = position;

        viewHolder.tv_type.setBackground(context.getResources().getDrawable(R.drawable.shape_textview));

        // The avatar URL is looked up in the local contact store by the receiver id. The default
        // avatar serves as both placeholder and error image.
        String url = ContactSqlManager.queryURLByID(obj.getFreceiver());
        ImageLoaderUtils.loadCircle(context, viewHolder.iv_avatar, url, R.mipmap.avater_user_d, R.mipmap.avater_user_d);

        viewHolder.tv_name.setText(obj.getFname());
        // A null send time leaves the date blank instead of being passed to the formatter.
        viewHolder.tv_date.setText(obj.getFsendTime() == null ? "" : DateUtil.sFormatNowDate(obj.getFsendTime()));

        // Only a valid flag equal to the string "1" gets state handling; any other value,
        // including null, shows the dealing_state2 label. Example: valid "1", apply type "4",
        // state "PROCESSING" shows agree and refuse; valid "0" shows dealing_state2.
        if (obj.getFvalid() != null && "1".equals(obj.getFvalid())) {
            // When the state is null, both layouts keep the visibility the freshly inflated layout
            // declares.
            if (obj.getFstate() != null) {
                viewHolder.layout_operate.setVisibility(View.GONE);
                viewHolder.layout_operate_result.setVisibility(View.VISIBLE);
                // For a known state the result layout is shown by default, and the PROCESSING case
                // switches back to the buttons. For apply types other than "4" the result layout
                // stays visible with the label text left as inflated.
                if ("4".equals(obj.getFapplyType())) {
                    // A String switch compares with equals, so matching is case-sensitive. A
                    // non-null state outside these four cases shows the result layout with its
                    // inflated text.
                    switch (obj.getFstate()) {
                        case "PROCESSING":
                            viewHolder.layout_operate.setVisibility(View.VISIBLE);
                            viewHolder.layout_operate_result.setVisibility(View.GONE);
                            viewHolder.layout_btn_agree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (agreeClickListener != null) {
                                        agreeClickListener.OnAgreeClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });
                            viewHolder.layout_btn_refuse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (refuseClickListener != null) {
                                        refuseClickListener.OnRefuseClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });
                            break;
                        case "AGREE":
                            viewHolder.tv_operate_result.setText(R.string.friend_request_state_2);
                            // Tapping the result of an accepted request opens the IM path through
                            // imClickListener.
                            viewHolder.layout_operate_result.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (imClickListener != null) {
                                        imClickListener.OnImClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });
                            break;
                        case "OVERDUE":
                            // Overdue and refused requests only set a label and attach no click
                            // handler.
                            viewHolder.tv_operate_result.setText(R.string.dealing_state3);
                            break;
                        case "REFUSE":
                            viewHolder.tv_operate_result.setText(R.string.friend_request_state_1);
                            break;
                    }
                }
            }
        } else {
            viewHolder.layout_operate.setVisibility(View.GONE);
            viewHolder.layout_operate_result.setVisibility(View.VISIBLE);
            viewHolder.tv_operate_result.setText(R.string.dealing_state2);
        }

        return convertView;

    }

    public void setAgreeClickListener(AgreeClickListener agreeClickListener) {
        this.agreeClickListener = agreeClickListener;
    }

    public void setRefuseClickListener(RefuseClickListener refuseClickListener) {
        this.refuseClickListener = refuseClickListener;
    }

    public void setDetailClickListener(DetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setImClickListener(ImClickListener imClickListener) {
        this.imClickListener = imClickListener;
    }


    /**
     * Holds the row's child views, looked up once per inflated row and stored in the row's tag.
     */
    class ViewHolder {
        TextView tv_date;
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_type;
        LinearLayout layout_btn_refuse;
        LinearLayout layout_btn_agree;
        TextView tv_refuse;
        TextView tv_agree;
        LinearLayout layout_operate;
        LinearLayout layout_operate_result;
        TextView tv_operate_result;
        RelativeLayout relative_doc_info;
        RelativeLayout layout_consult_adapter;
        ImageView iv_search_info;
    }

}
