/*
 * Binds a list of ApplyRecordModel records to rows of an AdapterView, showing each record's sender
 * details, send date, message and a status area. getView decides what the status area shows from
 * three fields, in this order: a validity flag, then the apply type ("1", "2" or "3"), then a
 * state string such as PROCESSING or AGREE. Clicks on the detail, agree, refuse and chat areas go
 * to four optional listener interfaces that the host sets through the setters at the end. Each
 * forwarded click carries the record found in the current list at the row's index when the click
 * happens. onListDataChange either swaps in a new list or appends to the current one, then asks
 * the view to redraw.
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
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.SystemMessage.ApplyRecordModel;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.util.DateUtil;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class ConsultRecordAdapter extends BaseAdapter {
    /**
     * Held by reference. When onListDataChange appends, it adds into this same list object, so the
     * caller's list grows too; that path needs the list to be non-null and modifiable.
     */
    private List<ApplyRecordModel> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Any of the four listeners may stay null. Every click handler checks for null before calling,
     * so an unset listener makes that click do nothing.
     */
    private AgreeClickListener agreeClickListener;
    private RefuseClickListener refuseClickListener;
    private DetailClickListener detailClickListener;
    private ImClickListener imClickListener;

    private RequestManager mImgLoader;

    /**
     * Creates one Glide RequestManager on the first call and returns it on later calls. It is
     * synchronized so two threads cannot both see null and each create one. It is bound to the
     * application instance rather than the adapter's context, so its lifecycle follows the app.
     */
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(DRPApplication.getInstance());
        }
        return mImgLoader;
    }

    public ConsultRecordAdapter(List<ApplyRecordModel> list, Context context) {
        this.list = list;
        this.context = context;
        // The inflater is made from the given context, which getView also uses to resolve strings,
        // colours and drawables.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * isRestart true replaces the list reference with users; false appends users to the current
     * list. A null users with isRestart false throws NullPointerException under the
     * Collection.addAll contract. Either way, notifyDataSetChanged makes the view call getCount
     * and getView again.
     */
    public void onListDataChange(List<ApplyRecordModel> users, boolean isRestart) {
        if (isRestart) {
            this.list = users;
        } else {
            this.list.addAll(users);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list counts as empty, so the view asks for no rows before data arrives.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        } else {
            return null;
        }
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row index, not a record.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // A new row is inflated on every call and the passed convertView is not reused. Each row
        // therefore starts from the layout's default visibility, text and listeners, and any
        // branch below that sets nothing leaves those defaults in place.
        convertView = inflater.inflate(R.layout.adapter_consult_record, null);
        viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        viewHolder.tv_user_account = (TextView) convertView.findViewById(R.id.tv_user_account);
        viewHolder.tv_user_id = (TextView) convertView.findViewById(R.id.tv_user_id);
        viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        viewHolder.tv_consult_text = (TextView) convertView.findViewById(R.id.tv_consult_text);
        viewHolder.layout_btn_refuse = (LinearLayout) convertView.findViewById(R.id.layout_btn_refuse);
        viewHolder.layout_btn_agree = (LinearLayout) convertView.findViewById(R.id.layout_btn_agree);
        viewHolder.tv_agree = (TextView) convertView.findViewById(R.id.tv_agree);
        viewHolder.tv_refuse = (TextView) convertView.findViewById(R.id.tv_refuse);
        viewHolder.layout_operate = (LinearLayout) convertView.findViewById(R.id.layout_operate);
        viewHolder.layout_operate_result = (LinearLayout) convertView.findViewById(R.id.layout_operate_result);
        viewHolder.tv_operate_result = (TextView) convertView.findViewById(R.id.tv_operate_result);
        viewHolder.tv_request_no = (TextView) convertView.findViewById(R.id.tv_request_no);
        viewHolder.relative_doc_info = (RelativeLayout) convertView.findViewById(R.id.relative_doc_info);
        viewHolder.layout_consult_adapter = (RelativeLayout) convertView.findViewById(R.id.layout_consult_adapter);
        viewHolder.iv_search_info = (ImageView) convertView.findViewById(R.id.iv_search_info);
        convertView.setTag(viewHolder);
        // Click handlers below capture this index and call list.get(itemPosition) at click time
        // rather than holding obj. If the list changes after binding, a click therefore yields
        // whatever record sits at that index then.
        final int itemPosition = position;
        ApplyRecordModel obj = list.get(position);
        // The type badge gets its shape drawable on every bind.
        viewHolder.tv_type.setBackground(context.getResources().getDrawable(R.drawable.shape_textview));

        // The avatar URL comes from the local contact store, keyed by the receiver account rather
        // than read from the record. The same placeholder image serves while loading and on error.
        String url = ContactSqlManager.queryURLByID(obj.getFreceiver());
        ImageLoaderUtils.loadCircle(convertView.getContext(), viewHolder.iv_avatar, url, R.mipmap.avater_user_p, R.mipmap.avater_user_p);
        viewHolder.tv_user_id.setText(obj.getFid());
        viewHolder.tv_user_account.setText(obj.getFreceiver());
        viewHolder.tv_name.setText(obj.getFname());
        // A missing send time blanks the date instead of passing null to DateUtil.
        if (obj.getFsendTime() == null) {
            viewHolder.tv_date.setText("");
        } else {
            viewHolder.tv_date.setText(DateUtil.sFormatNowDate(obj.getFsendTime()));
        }
        // Only a null message falls back to the no_message string; an empty string is shown as it
        // is.
        if (obj.getFmessage() == null) {
            viewHolder.tv_consult_text.setText(context.getResources().getString(R.string.no_message));
        } else {
            viewHolder.tv_consult_text.setText(obj.getFmessage());
        }
        // The apply type sets the tv_request_no label and wires the doctor-info area to the detail
        // listener. "1" shows the record's code followed by a fixed suffix, and "2" and "3" show
        // fixed labels. Any other type, including null, leaves the label at its layout default and
        // gives the area no click handler.
        if (obj.getFapplyType() != null) {
            if ("1".equals(obj.getFapplyType())) {
                viewHolder.tv_request_no.setText(obj.getFcode() + "套餐");
                viewHolder.relative_doc_info.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (detailClickListener != null) {
                            detailClickListener.OnDetailClickListener(v, list.get(itemPosition), itemPosition);
                        }
                    }
                });
            } else if ("2".equals(obj.getFapplyType())) {
                viewHolder.tv_request_no.setText("咨询");
                viewHolder.relative_doc_info.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (detailClickListener != null) {
                            detailClickListener.OnDetailClickListener(v, list.get(itemPosition), itemPosition);
                        }
                    }
                });
            } else if ("3".equals(obj.getFapplyType())) {
                viewHolder.tv_request_no.setText("关注");
                viewHolder.relative_doc_info.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (detailClickListener != null) {
                            detailClickListener.OnDetailClickListener(v, list.get(itemPosition), itemPosition);
                        }
                    }
                });
            }
        }

        // Validity is checked first. A null or non-"1" flag hides the operate buttons and shows
        // dealing_state2 whatever the type or state, and the state branches below are skipped.
        if (obj.getFvalid() == null || !"1".equals(obj.getFvalid())) {//数据无效
            viewHolder.layout_operate.setVisibility(View.GONE);
            viewHolder.layout_operate_result.setVisibility(View.VISIBLE);
            viewHolder.tv_operate_result.setText(R.string.dealing_state2);
        } else {
            // For a valid record with a null state, both panels keep their layout defaults. The
            // null check also guards the String switches below, which would throw
            // NullPointerException on null. For a non-null state the result panel is shown by
            // default, and only PROCESSING (types 1 and 2) and type 3 change that.
            if (obj.getFstate() != null) {
                viewHolder.layout_operate.setVisibility(View.GONE);
                viewHolder.layout_operate_result.setVisibility(View.VISIBLE);
                if ("1".equals(obj.getFapplyType())) {
                    // For type 1, OVERDUE, REFUSE, INVALID and CLOSED only set the result text,
                    // with INVALID and CLOSED sharing dealing_state1. An unknown state leaves the
                    // shown result panel with its layout text.
                    switch (obj.getFstate()) {
                        case "OVERDUE":
                            viewHolder.tv_operate_result.setText(R.string.dealing_state3);
                            break;
                        case "REFUSE":
                            viewHolder.tv_operate_result.setText(R.string.dealing_state13);
                            break;
                        case "INVALID":
                            viewHolder.tv_operate_result.setText(R.string.dealing_state1);
                            break;
                        case "CLOSED":
                            viewHolder.tv_operate_result.setText(R.string.dealing_state1);
                            break;
                        case "AGREE":
                            viewHolder.tv_operate_result.setText(R.string.dealing_state12);
                            // For an agreed type-1 record, the result panel itself forwards clicks
                            // to the IM listener.
                            viewHolder.layout_operate_result.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (imClickListener != null) {
                                        imClickListener.OnImClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });
                            break;
                        case "PROCESSING":
                            // PROCESSING swaps the panels, so the agree and refuse buttons become
                            // visible and are wired to their listeners.
                            viewHolder.layout_operate.setVisibility(View.VISIBLE);
                            viewHolder.layout_operate_result.setVisibility(View.GONE);
                            viewHolder.layout_btn_agree.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (agreeClickListener != null) {
                                        agreeClickListener.OnAgreeClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });
                            viewHolder.layout_btn_refuse.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (refuseClickListener != null) {
                                        refuseClickListener.OnRefuseClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });

                            break;
                        default:
                            break;
                    }
                } else if ("2".equals(obj.getFapplyType())) {
                    // Type 2 first maps the state string to a number and then switches on that
                    // number. For example, "AGREE" gives 4, which takes the consulting branch. An
                    // unknown state gives -1, which matches no case and leaves the shown result
                    // panel with its layout text.
                    int statusType = -1;
                    switch (obj.getFstate()) {
                        case "OVERDUE":
                            statusType = 2;
                            break;
                        case "REFUSE":
                            statusType = 5;
                            break;
                        case "INVALID":
                            statusType = 1;
                            break;
                        case "CLOSED":
                            statusType = 0;
                            break;
                        case "AGREE":
                            statusType = 4;
                            break;
                        case "PROCESSING":
                            statusType = 3;
                            break;
                        default:
                            statusType = -1;
                            break;
                    }
                    switch (statusType) {
                        case 2:
                            viewHolder.tv_operate_result.setText(R.string.dealing_state3);
                            break;
                        case 5:
                            // REFUSE uses dealing_state11 here, unlike dealing_state13 for type 1.
                            viewHolder.tv_operate_result.setText(R.string.dealing_state11);
                            break;
                        case 1:
                            viewHolder.tv_operate_result.setText(R.string.dealing_state1);
                            break;
                        case 0:
                            viewHolder.tv_operate_result.setText(R.string.dealing_state1);
                            break;
                        case 4:
                            // An agreed consult overwrites the apply-type label set earlier with
                            // the consulting string. It also appends a fixed suffix to the result
                            // text, recolours the result panel and shows the search icon. Here the
                            // whole row forwards clicks to the IM listener, not only the result
                            // panel.
                            viewHolder.tv_request_no.setText(context.getResources().getString(R.string.consulting));
                            viewHolder.tv_operate_result.setText(context.getResources().getString(R.string.consulting) + "-"
                                    + "查看详细");
                            viewHolder.iv_search_info.setVisibility(View.VISIBLE);
                            viewHolder.tv_operate_result.setTextColor(context.getResources().getColor(R.color.consult));
                            viewHolder.layout_operate_result.setBackgroundColor(context.getResources().getColor(R.color.consult_bg));
                            viewHolder.layout_consult_adapter.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (imClickListener != null) {
                                        imClickListener.OnImClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });
                            break;
                        case 3:
                            // Same panel swap and agree/refuse wiring as PROCESSING for type 1.
                            viewHolder.layout_operate.setVisibility(View.VISIBLE);
                            viewHolder.layout_operate_result.setVisibility(View.GONE);
                            viewHolder.layout_btn_agree.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (agreeClickListener != null) {
                                        agreeClickListener.OnAgreeClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });
                            viewHolder.layout_btn_refuse.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (refuseClickListener != null) {
                                        refuseClickListener.OnRefuseClickListener(v, list.get(itemPosition), itemPosition);
                                    }
                                }
                            });
                            break;
                    }
                } else if ("3".equals(obj.getFapplyType())) {
                    // Type 3 hides both panels, so no status or buttons show. For every state it
                    // overwrites the message text set earlier with the record's name plus a fixed
                    // suffix; all three cases set the same text.
                    viewHolder.layout_operate.setVisibility(View.GONE);
                    viewHolder.layout_operate_result.setVisibility(View.GONE);
                    switch (obj.getFstate()) {
                        case "REFUSE":
                            viewHolder.tv_consult_text.setText(obj.getFname() + "关注了你");
                            break;
                        case "AGREE":
                            viewHolder.tv_consult_text.setText(obj.getFname() + "关注了你");
                            break;
                        default:
                            viewHolder.tv_consult_text.setText(obj.getFname() + "关注了你");
                            break;
                    }
                }
            }
        }


        return convertView;
    }

    /**
     * Built fresh for each row in getView and stored as that row's tag.
     */
    class ViewHolder {
        TextView tv_user_account;
        TextView tv_user_id;
        TextView tv_type;
        TextView tv_name;
        TextView tv_consult_text;
        TextView tv_date;
        ImageView iv_avatar;
        LinearLayout layout_btn_refuse;
        LinearLayout layout_btn_agree;
        TextView tv_agree;
        TextView tv_refuse;
        LinearLayout layout_operate;
        LinearLayout layout_operate_result;
        TextView tv_operate_result;
        TextView tv_request_no;
        RelativeLayout relative_doc_info;
        RelativeLayout layout_consult_adapter;
        ImageView iv_search_info;
    }

    /**
     * Each listener receives the clicked view, the record at the row's index at click time, and
     * that index.
     */
    public static interface AgreeClickListener {
        public void OnAgreeClickListener(View v, ApplyRecordModel obj, int position);
    }

    public static interface RefuseClickListener {
        public void OnRefuseClickListener(View v, ApplyRecordModel obj, int position);
    }

    public static interface DetailClickListener {
        public void OnDetailClickListener(View v, ApplyRecordModel obj, int position);
    }

    public static interface ImClickListener {
        public void OnImClickListener(View v, ApplyRecordModel obj, int position);
    }

    /**
     * Each setter keeps a single listener and replaces any earlier one; passing null turns that
     * click off.
     */
    public void setAgreeClickListener(AgreeClickListener imListener) {
        this.agreeClickListener = imListener;
    }

    public void setRefuseClickListener(RefuseClickListener trendsListener) {
        this.refuseClickListener = trendsListener;
    }

    public void setDetailClickListener(DetailClickListener trendsListener) {
        this.detailClickListener = trendsListener;
    }

    public void setImClickListener(ImClickListener trendsListener) {
        this.imClickListener = trendsListener;
    }
}
