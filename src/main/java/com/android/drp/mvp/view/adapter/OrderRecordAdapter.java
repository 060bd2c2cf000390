/*
 * Binds a list of payment orders to rows that show the patient avatar and name, a service tag, the
 * amount, a colored order state and the payment time. getView reuses recycled rows through a
 * ViewHolder kept as the view's tag, then rewrites the row from the PaymentOrderModel at that
 * position. The order type picks the tag text, colors and amount format, and the state string
 * picks one of five state labels. onListDataChange either swaps in a new list or appends a page,
 * then asks the list view to redraw.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.PaymentOrderModel;
import com.android.drp.util.DateUtil;
import com.android.drp.util.imageLoader.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderRecordAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: onListDataChange with isFirst true makes this the caller's
     * list, and later appends write into that same list.
     */
    private List<PaymentOrderModel> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;


    public OrderRecordAdapter(List<PaymentOrderModel> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        if (list != null) {
            return list.size();
        }
        return 0;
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
        // The row position doubles as the id, so an id follows the position and not the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_order_detail, null);
            viewHolder.image_avatar = (CircleImageView) convertView.findViewById(R.id.image_avatar);
            viewHolder.tv_trade_state = (TextView) convertView.findViewById(R.id.tv_trade_state);
            viewHolder.tv_trade_money = (TextView) convertView.findViewById(R.id.tv_trade_money);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            viewHolder.tv_payment_time = (TextView) convertView.findViewById(R.id.tv_payment_time);
            viewHolder.tv_payment_time_title = (TextView) convertView.findViewById(R.id.tv_payment_time_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PaymentOrderModel orderModel = (PaymentOrderModel) getItem(position);
        ImageLoaderUtils.loadCircle(context, viewHolder.image_avatar, orderModel.getFpatientAvatar(),
                R.mipmap.avater_user_p, R.mipmap.avater_user_p);
        viewHolder.tv_name.setText(orderModel.getFpatientName());
        // Order type "1" shows the fee with a ￥ prefix in the sign color, and type "2" shows a
        // consult count in the consult color. For any other type neither branch runs, so a
        // recycled row keeps the tag, title and amount it showed before. For type "1",
        // getFtotalFee() must be non-null because toString() is called on it.
        if ("1".equals(orderModel.getForderType())) {
            viewHolder.tv_service_name.setText(context.getString(R.string.relation1));
            viewHolder.tv_service_name.setTextColor(context.getResources().getColor(R.color.sign));
            viewHolder.tv_service_name.setBackground(context.getResources().getDrawable(R.drawable.shape_textview_sign));
            viewHolder.tv_payment_time_title.setText(context.getResources().
                    getString(R.string.label_time, context.getString(R.string.relation1)));
            viewHolder.tv_trade_money.setText(("￥" + orderModel.getFtotalFee().toString()));
            viewHolder.tv_trade_money.setTextColor(context.getResources().getColor(R.color.sign));
        } else if ("2".equals(orderModel.getForderType())) {
            viewHolder.tv_service_name.setText(context.getString(R.string.relation2));
            viewHolder.tv_service_name.setTextColor(context.getResources().getColor(R.color.consult));
            viewHolder.tv_service_name.setBackground(context.getResources().getDrawable(R.drawable.shape_textview_consult));
            viewHolder.tv_payment_time_title.setText(context.getResources().
                    getString(R.string.label_time, context.getString(R.string.relation2)));
            viewHolder.tv_trade_money.setText(context.getResources().
                    getString(R.string.label_times, context.getString(R.string.relation2), orderModel.getFconsultCount()));
            viewHolder.tv_trade_money.setTextColor(context.getResources().getColor(R.color.consult));
        }
        // fstate must be non-null, since its hashCode() is read below.
        String fstate = orderModel.getFstate();
        byte by = -1;
        // Maps the state string to an index. Each case matches the hash of a one-character string
        // ('0' is 48 through '4' is 52) and then confirms it with equals, so "2" gives 2 and any
        // other string leaves -1.
        switch (fstate.hashCode()) {
            case 48:
                if (fstate.equals("0")) {
                    by = 0;
                    break;
                }
                break;
            case 49:
                if (fstate.equals("1")) {
                    by = 1;
                    break;
                }
                break;
            case 50:
                if (fstate.equals("2")) {
                    by = 2;
                    break;
                }
                break;
            case 51:
                if (fstate.equals("3")) {
                    by = 3;
                    break;
                }
                break;
            case 52:
                if (fstate.equals("4")) {
                    by = 4;
                    break;
                }
                break;
        }
        // Index -1 matches no case, so the state label keeps its previous text and color.
        switch (by) {
            case 0:
                viewHolder.tv_trade_state.setText(R.string.order_state0);
                viewHolder.tv_trade_state.setTextColor(context.getResources().getColor(R.color.health_rect_bg_orange));
                break;
            case 1:
                viewHolder.tv_trade_state.setText(R.string.order_state1);
                viewHolder.tv_trade_state.setTextColor(context.getResources().getColor(R.color.home_consult_doctor_green_bg));
                break;
            case 2:
                viewHolder.tv_trade_state.setText(R.string.order_state2);
                viewHolder.tv_trade_state.setTextColor(context.getResources().getColor(R.color.monitor_data_achieving_rate));
                break;
            case 3:
                viewHolder.tv_trade_state.setText(R.string.order_state3);
                viewHolder.tv_trade_state.setTextColor(context.getResources().getColor(R.color.timecolor));
                break;
            case 4:
                viewHolder.tv_trade_state.setText(R.string.order_state4);
                viewHolder.tv_trade_state.setTextColor(context.getResources().getColor(R.color.black_view2));
                break;
        }
        viewHolder.tv_payment_time.setText(DateUtil.sFormatNowDate(orderModel.getFdate()));
        return convertView;
    }

    /**
     * 替换或追加列表数据并刷新
     */
    public void onListDataChange(List<PaymentOrderModel> data, boolean isFirst) {
        // isFirst makes data itself the backing list. Otherwise data is appended, so the current
        // list must be non-null and support addAll.
        if (isFirst) {
            this.list = data;
        } else {
            this.list.addAll(data);
        }
        // Makes the ListView call getCount and getView again so it shows the new rows.
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views so a reused row needs no lookups. One holder lives in the tag of
     * the row it was made for.
     */
    class ViewHolder {
        TextView tv_trade_title;
        /*** 订单状态****/
        TextView tv_trade_state;
        TextView tv_trade_money;
        /*** 头像****/
        CircleImageView image_avatar;

        TextView tv_name;
        TextView tv_service_name;
        /*** 付款时间****/
        TextView tv_payment_time;
        TextView tv_payment_time_title;
    }
}
