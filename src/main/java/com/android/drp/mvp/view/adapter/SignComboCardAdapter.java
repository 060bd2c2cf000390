/*
 * Lists sign-up card types, each row showing a code badge, name, price, a device list and an
 * agreement link with an accept checkbox. getView inflates a new row per call, picks the badge
 * drawable by name from the card code, adds one detail plug-in per device and wires the link to
 * open the agreement page. This adapter has no method to replace or append data, so it shows the
 * list given to the constructor.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.SignCard.CardType;
import com.android.drp.mvp.model.SignCard.CardTypeDevice;
import com.android.drp.mvp.view.activity.agreement.AgreementByUrlActivity;
import com.android.drp.widget.CustomPlugIn.SignComboCardDetaiPlugIn;

import java.util.List;

/**
 * 签约卡类型适配器
 */

public class SignComboCardAdapter extends BaseAdapter {
    private List<CardType> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;

    public SignComboCardAdapter(List<CardType> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = new ViewHolder();
        View view = inflater.inflate(R.layout.adapter_sign_service, null);
        viewHolder.tv_sign_combo_card_code = (TextView) view.findViewById(R.id.tv_sign_combo_card_code);
        viewHolder.tv_sign_combo_card_name = (TextView) view.findViewById(R.id.tv_sign_combo_card_name);
        viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
        viewHolder.layout_sign_combo_card_detail = (LinearLayout) view.findViewById(R.id.layout_sign_combo_card_detail);
        viewHolder.tv_agreement = (TextView) view.findViewById(R.id.tv_agreement);
        viewHolder.ckb_accept_sign = (CheckBox) view.findViewById(R.id.ckb_accept_sign);
        view.setTag(viewHolder);
        // obj is final so the click listener below can still read this card when the link is
        // tapped.
        final CardType obj = list.get(position);
        viewHolder.tv_sign_combo_card_code.setText(obj.getFcode());
        // Looks up a drawable by name at run time, so code "A" becomes "shape_health_combo_a".
        // Each card code must have such a drawable, because getIdentifier returns 0 when none
        // exists and getDrawable(0) then throws.
        int drawbleId = view.getResources().getIdentifier("shape_health_combo_"+obj.getFcode().toLowerCase(),"drawable", AppManager.getContext().getPackageName());
        viewHolder.tv_sign_combo_card_code.setBackground(view.getResources().getDrawable(drawbleId));
        viewHolder.tv_sign_combo_card_name.setText(obj.getFname());
        viewHolder.tv_price.setText(view.getResources().getString(R.string.service_detail, obj.getFmoney()));
        // The detail container is shown only when the card has devices. The row is freshly
        // inflated, so plug-ins from an earlier card never pile up here.
        if (obj.getDevices() != null && obj.getDevices().size() > 0) {
            viewHolder.layout_sign_combo_card_detail.setVisibility(View.VISIBLE);
            for (CardTypeDevice cardTypeDevice : obj.getDevices()) {
                // Each device becomes one plug-in showing its name and its count turned into a
                // string, with the third argument left empty.
                SignComboCardDetaiPlugIn cardDetaiPlugIn = new SignComboCardDetaiPlugIn(context, cardTypeDevice.getFdeviceName(),
                        cardTypeDevice.getFdeviceNum() + "", "");
                viewHolder.layout_sign_combo_card_detail.addView(cardDetaiPlugIn);
            }
        }
        // Only a checked card sets the box, and an unchecked card leaves it in the layout's
        // default state.
        if (obj.isChecked()) {
            viewHolder.ckb_accept_sign.setChecked(obj.isChecked());
        }
        //给协议标题下划线
        viewHolder.tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //给协议标题抗锯齿
        viewHolder.tv_agreement.getPaint().setAntiAlias(true);
        //点击打开协议页面
        viewHolder.tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries a fixed title under "ftitle" and the card's doctor agreement
                // URL under "ftype". getAgreement() must be non-null when the link is clicked.
                Intent intent = new Intent(context,AgreementByUrlActivity.class);
                intent.putExtra("ftitle","协议");
                intent.putExtra("ftype",obj.getAgreement().getFdoctorUrl());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_sign_combo_card_code;
        TextView tv_sign_combo_card_name;
        TextView tv_price;
        LinearLayout layout_sign_combo_card_detail;
        TextView tv_agreement;
        CheckBox ckb_accept_sign;
    }
}
