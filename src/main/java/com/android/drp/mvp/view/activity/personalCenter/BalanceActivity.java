/*
 * Shows the user's account balance and starts a WeChat authorization when the user asks to
 * withdraw. initData starts a worker thread that requests the balance for the current user id, and
 * a success with code "1" is posted to handlerResult. handlerResult stores the value in
 * str_balance and in preferences, then shows it in the text view. Withdraw is refused until
 * str_balance holds text; once it does, a SendAuth request is sent and a loading dialog is shown.
 * The code returned in onResp goes to getResult, which exchanges it on another thread, stores
 * "openid" in preferences and dismisses the dialog.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.presenter.api.PersonalInfoServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.ToastSimple;
import com.android.drp.wxapi.JsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener,IWXAPIEventHandler{

    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_more)//明细
    TextView iv_more;
    @BindView(R.id.layout_right)
    LinearLayout layout_right;
    @BindView(R.id.tv_balance)//我的余额
    TextView tv_balance;
    @BindView(R.id.btn_withdraw)//提现
    Button btn_withdraw;

    /**
     * Stays empty until handlerResult receives a balance, and the withdraw button checks it, so
     * withdrawal stays blocked until the first successful load.
     */
    private String str_balance = "";//余额

    /**
     * Built once in initWidget and reused, shown when an auth request is sent and dismissed in
     * onResume and at the end of getResult.
     */
    private Dialog dialog;//等待对话框

    //微信登录
    private IWXAPI api;
    /**
     * Replaced with a fresh request object on every withdraw click.
     */
    private SendAuth.Req req;

    @Override
    protected int getContentView() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Lets content draw under the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.personal_balance);
        iv_more.setVisibility(View.VISIBLE);

        btn_withdraw.setOnClickListener(this);
        layout_right.setOnClickListener(this);

        //对话框
        dialog = new Dialog(this, R.style.mystyle);
        dialog.setContentView(R.layout.loading_dialog);
        TextView text_loading= (TextView) dialog.findViewById(R.id.tv_load);
        text_loading.setText(getString(R.string.label_prompt_info_1));
    }

    @Override
    protected void initData() {
        super.initData();
        // The balance request runs off the main thread; its result returns to the UI only through
        // handlerResult.
        new Thread(doGetAccountBalance).start();

        // handleIntent passes the launch intent to the SDK, which dispatches any WeChat result it
        // carries to onReq or onResp here. A NullPointerException from it is printed so initData
        // still completes.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            api.handleIntent(getIntent(), this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;

            case R.id.layout_right: //收支明细
                Intent intent=new Intent(this, IncomeAndExpensesActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_withdraw://提现

                // A blank balance means it has not loaded or the request failed, so a toast is
                // shown and no auth request is sent.
                if(StringUtils.isTrimEmpty(str_balance)){
                    ToastSimple.show(DRPApplication.getInstance(),R.string.progress_common);
                    return;
                }
                req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "STATE#wechat_redirect";
                api.sendReq(req);
                // The dialog can be cancelled with back while the user is away authorizing.
                dialog.setCancelable(true);
                dialog.show();
                break;
        }
    }

    /**
     *  获取账户余额
     */
    Runnable doGetAccountBalance = new Runnable() {
        @Override
        public void run() {
            try {
                OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<String>>() {
                    @Override
                    public void onSuccess(BaseResultBean<String> result) {
                        // Prefixing "" turns result.code into a string whatever its type, so code
                        // 1 and "1" both match. Any other code only shows an error toast, and the
                        // balance stays blank.
                        if ("1".equals("" + result.code)) {
                            String str=result.entity;
                            Message mes = new Message();
                            Bundle data = new Bundle();
                            // Stored under "value", the key handlerResult reads back with
                            // getString.
                            data.putSerializable("value",str);
                            mes.setData(data);
                            handlerResult.sendMessage(mes);
                        }else{
                            ToastSimple.show(DRPApplication.getInstance(),R.string.label_unknown_error);
                        }
                    }
                };
                // Any exception thrown while building or sending the request is only printed,
                // which leaves str_balance empty.
                PersonalInfoServiceApi.doGetAccountBalance(new OnSuccessAndFaultSub<String>(mListener),AppManager.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created by a field initializer while the activity is constructed on the main thread, so the
     * no-argument Handler uses the main looper and handleMessage may touch views.
     */
    Handler handlerResult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data=msg.getData();
            String str=data.getString("value");
            // For example, a balance of "12.50" enables withdraw, is saved as "account_balance"
            // and is shown through the personal_my_balance format string.
            str_balance = str;
            DRPApplication.appPreferences.put("account_balance",str);
            tv_balance.setText(getResources().getString(R.string.personal_my_balance,str));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the loading dialog whenever the activity returns to the foreground, such as after
        // the user comes back from authorizing. The null check covers a call made before the
        // dialog is built.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Requests sent from WeChat to the app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Treats the response as an authorization response and forwards its code.
        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
        final String code = authResp.code;
        getResult(code);
    }

    /**
     * Builds the access_token URL from the app id, secret, code and the authorization_code grant
     * type, then fetches it as JSON on a new thread. A null result leaves the stored openid
     * unchanged.
     */
    private void getResult(final String code) {
        new Thread() {
            @Override
            public void run() {
                String getTokenPath = "https://api.weixin.qq.com/sns/oauth2/access_token?"
                        + "appid=YOUR_WECHAT_APP_ID"
                        + "&secret=YOUR_WECHAT_APP_SECRET"
                        + "&code=" + code + "&grant_type=authorization_code";

                try {
                    JSONObject result = JsonUtils.initSSLWithHttpClinet(getTokenPath);
                    if (result != null) {
                        // getString throws JSONException when "openid" is absent, and the catch
                        // below handles it, so nothing is stored.
                        String openid = result.getString("openid").toString().trim();
                        DRPApplication.appPreferences.put("openid",openid);
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, a null result or any of the caught exceptions, so the
                // dialog always closes once the exchange ends.
                dialog.dismiss();
            }
        }.start();
    }

}
