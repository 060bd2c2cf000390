/*
 * A composite row that shows one service card: its code on a background picked from the code, its
 * name, a price, an accept checkbox and an agreement checkbox with an underlined link. The
 * CardType passed to the second constructor is kept, and confirmed price edits are written back
 * into it, so the caller's object changes too. For code "v0" only, one button switches between
 * showing the price as text and editing it, with the parity of a tap counter choosing the branch.
 * The getters read the checkboxes and the card's money and rely on the views set by that
 * constructor.
 */
package com.android.drp.widget.customControl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.SignCard.CardType;
import com.android.drp.mvp.view.activity.agreement.AgreementByUrlActivity;
import com.android.drp.util.RegexUtils;
import com.android.drp.util.ToastSimple;

import java.math.BigDecimal;

public class PluginSignService extends LinearLayout {

    private TextView tv_sign_combo_card_code;
    private TextView tv_sign_combo_card_name;
    private CheckBox ckb_accept_sign;
    private TextView tv_price;
    private EditText et_price;
    private TextView tv_agreement;
    private CheckBox ckb_agreement;
    private LinearLayout layout_sign_combo_card_detail;
    private TextView tv_edit_price;
    /**
     * Counts successful edit-button taps: even means the price is shown as text, odd means the
     * edit field is open.
     */
    private int flag = 0;
    /**
     * Shared with the caller; confirming an edited price calls setFmoney on this same object.
     */
    private CardType cardType;


    /**
     * Inflates no layout and finds no children, so every view field stays null on this path.
     */
    public PluginSignService(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflating with this as root and attachToRoot true lets the findViewById calls below search
     * this view's own children.
     */
    public PluginSignService(final Context context, CardType signCombo) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.adapter_sign_service, this, true);
        tv_sign_combo_card_code = (TextView) findViewById(R.id.tv_sign_combo_card_code);
        tv_sign_combo_card_name = (TextView) findViewById(R.id.tv_sign_combo_card_name);
        ckb_accept_sign = (CheckBox) findViewById(R.id.ckb_accept_sign);
        tv_price = (TextView) findViewById(R.id.tv_price);
        et_price = (EditText) findViewById(R.id.et_price);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        ckb_agreement = (CheckBox) findViewById(R.id.ckb_agreement);
        layout_sign_combo_card_detail = (LinearLayout) findViewById(R.id.layout_sign_combo_card_detail);
        tv_edit_price = (TextView) findViewById(R.id.tv_edit_price);

        cardType = signCombo;
        tv_sign_combo_card_code.setText(cardType.getFcode());
        //设置卡片背景颜色
        String cardCode = cardType.getFcode().toLowerCase();
        // Codes starting with a or b collapse to one letter so they share a drawable, e.g. "A3"
        // becomes "a" and uses shape_health_combo_a, while "v0" keeps its whole lowercased code; a
        // name with no drawable gives id 0, and getDrawable then throws.
        if (cardCode.startsWith("a")) {
            cardCode = "a";
        }
        if (cardCode.startsWith("b")) {
            cardCode = "b";
        }
        int drawbleId = getResources().getIdentifier("shape_health_combo_" + cardCode, "drawable", AppManager.getContext().getPackageName());
        tv_sign_combo_card_code.setBackground(getResources().getDrawable(drawbleId));
        tv_sign_combo_card_name.setText(cardType.getFname());
        //价格为0时显示"--"
        if (cardType.getFmoney().compareTo(new BigDecimal(0)) == 0) {
            // compareTo ignores scale, so both 0 and 0.00 count as zero and show "--", where
            // BigDecimal.equals would treat them as different.
            tv_price.setText(getResources().getString(R.string.service_detail, "--"));
        } else {
            tv_price.setText(getResources().getString(R.string.service_detail, cardType.getFmoney()));
        }
        // Only the code "v0", in any letter case, gets the editable price and the toggle button.
        if ("v0".equals(cardType.getFcode().toLowerCase())) {
            tv_edit_price.setVisibility(VISIBLE);
            tv_edit_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Odd state means the field is open and this tap confirms; the counter is
                    // bumped only on success, so bad or negative input keeps the field open.
                    if (flag % 2 == 1) {//奇数状态
                        if (!RegexUtils.checkDecimals2(et_price.getText().toString())) {
                            ToastSimple.show(DRPApplication.getInstance(), "价格输入有误！");
                        } else {
                            //是否低于0
                            BigDecimal price = new BigDecimal(et_price.getText().toString());
                            // A result of -1 means below zero; zero itself is accepted.
                            if (price.compareTo(new BigDecimal(0)) == -1) {
                                ToastSimple.show(DRPApplication.getInstance(), "自定价的价格不能低于0元！");
                            } else {
                                flag++;
                                tv_price.setVisibility(VISIBLE);
                                et_price.setVisibility(GONE);
                                tv_edit_price.setText(R.string.btn_edit_price);
                                tv_price.setText(getResources().getString(R.string.service_detail, et_price.getText().toString()));
                                // The display uses the raw text while the stored value is parsed
                                // from it, so "5.0" shows as typed and is stored with scale 1.
                                cardType.setFmoney(new BigDecimal(et_price.getText().toString()));
                            }
                        }
                    } else {//偶数状态
                        // Even state opens the editor, pre-filled with the current money, e.g.
                        // 12.50, with the cursor placed after the last digit.
                        flag++;
                        tv_price.setVisibility(GONE);
                        et_price.setVisibility(VISIBLE);
                        et_price.setText(cardType.getFmoney().toString());
                        if (et_price.getText() != null) {
                            et_price.setSelection(et_price.getText().toString().length());
                        }
                        tv_edit_price.setText(R.string.btn_confirm);
                    }
                }
            });
        }

        // Only a checked card changes the box; an unchecked card leaves the box in its layout
        // default.
        if (cardType.isChecked()) {
            ckb_accept_sign.setChecked(cardType.isChecked());
        }
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing, so
        // the next line turns it back on.
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agreement.getPaint().setAntiAlias(true);
        tv_agreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AgreementByUrlActivity.class);
                intent.putExtra("ftitle", "协议");
                // The agreement URL from the card travels under the extra key "ftype", with the
                // title under "ftitle".
                intent.putExtra("ftype", cardType.getAgreement().getFdoctorUrl());
                context.startActivity(intent);
            }
        });

    }

    public boolean getCheckBoxState() {
        return ckb_accept_sign.isChecked();
    }

    public boolean getCheckBoxAgreementState() {
        return ckb_agreement.isChecked();
    }

    /**
     * Returns the card's stored money, which changes only on a confirmed edit; text still open in
     * the field is not included.
     */
    public BigDecimal getPrice() {
        return cardType.getFmoney();
    }

}
