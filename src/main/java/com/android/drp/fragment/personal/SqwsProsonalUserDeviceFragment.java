/*
 * Lets the user bind or unbind up to three measuring devices, one per numbered slot, and keeps
 * each slot's device number in the "userInfo" shared preferences. When the view is created,
 * initView reads the saved numbers, fills the three text fields and sets each slot's button label
 * and mode flag. onClick sends a slot either to postUpload (bind, after judgeBaseData checks the
 * profile) or to postDropDevices (unbind). Both post to the server, show a shared loading dialog,
 * and on success update preferences, flags and labels together. The text watchers switch a slot
 * back to bind mode when its field is emptied.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

@SuppressLint("NewApi")
public class SqwsProsonalUserDeviceFragment extends Fragment implements View.OnClickListener {
    /**
     * Opens a separate single-fragment screen with the "device_setting" action.
     */
    private Button btnDeviceSetting;
    /**
     * Loading dialog shared by both request kinds; each request's onStart replaces it, and
     * onFinish dismisses whichever one is current.
     */
    private Dialog dialog;
    /**
     * Replaced by every postUpload or postDropDevices call, so the dismiss listeners cancel
     * requests through the most recently created client.
     */
    private AsyncHttpClient asyncHttpClient;
    private EditText deviceId01;
    private EditText deviceId02;
    private EditText deviceId03;
    private Button btnRegister1;
    private Button btnRegister2;
    private Button btnRegister3;
    private Button btnCancel1;
    private Button btnCancel2;
    private Button btnCancel3;
    /**
     * Per-slot mode: true means the slot is unbound and its register button submits a bind; false
     * means it is bound and the button unbinds. initView, both success handlers and the text
     * watchers keep these in step with the button labels.
     */
    private boolean blnDevice1 = false;
    private boolean blnDevice2 = false;
    private boolean blnDevice3 = false;
    /**
     * Scratch value shared by all three watchers; it holds the text of whichever field changed
     * last.
     */
    private String deviceIdText = "";
    
    /**
     * Builds the fragment with an empty argument bundle, so it takes no parameters.
     */
    public static SqwsProsonalUserDeviceFragment newInstance(){
        SqwsProsonalUserDeviceFragment fragment = new SqwsProsonalUserDeviceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Controls are not wired here; that happens in onViewCreated once the view exists.
        View view = inflater.inflate(R.layout.sqws_personal_info_userdevice, container, false);
        return view;
    }
    
    /**
     * Wires buttons and fields and restores each slot from preferences. A stored number counts as
     * bound only if it is 8 or 13 characters long, the same lengths postUpload accepts. For
     * example "12345678" shows "取消绑定" (unbind) with the flag false, while a missing key or the
     * empty string written after an unbind shows "绑定" (bind) with the flag true.
     */
    private void initView(View view) {
        SharedPreferences sp = getActivity().getSharedPreferences("userInfo",Context.MODE_PRIVATE);
        String deviceStr1 = sp.getString("deviceNum1", null);
        String deviceStr2 = sp.getString("deviceNum2", null);
        String deviceStr3 = sp.getString("deviceNum3", null);
        btnRegister1 = (Button)view.findViewById(R.id.btnDeviceRegister01);
        btnRegister2 = (Button)view.findViewById(R.id.btnDeviceRegister02);
        btnRegister3 = (Button)view.findViewById(R.id.btnDeviceRegister03);
        btnCancel1 = (Button)view.findViewById(R.id.btnDeviceCancel01);
        btnCancel2 = (Button)view.findViewById(R.id.btnDeviceCancel02);
        btnCancel3 = (Button)view.findViewById(R.id.btnDeviceCancel03);
        // The cancel buttons start hidden, yet they keep click listeners that route straight to an
        // unbind.
        btnCancel1.setVisibility(View.GONE);
        btnCancel2.setVisibility(View.GONE);
        btnCancel3.setVisibility(View.GONE);
        btnRegister1.setOnClickListener(this);
        btnRegister2.setOnClickListener(this);
        btnRegister3.setOnClickListener(this);
        btnCancel1.setOnClickListener(this);
        btnCancel2.setOnClickListener(this);
        btnCancel3.setOnClickListener(this);
        btnDeviceSetting = (Button)view.findViewById(R.id.btnDeviceSetting);
        btnDeviceSetting.setOnClickListener(this);
        deviceId01 = (EditText)view.findViewById(R.id.deviceId01);
        // The field text is set before its watcher is attached, so restoring a saved number does
        // not fire onTextChanged.
        if(deviceStr1 != null && (deviceStr1.length()==13 || deviceStr1.length()==8)){
            deviceId01.setText(deviceStr1);
            btnRegister1.setText("取消绑定");
            blnDevice1 = false;
        }else{
            btnRegister1.setText("绑定");
            blnDevice1 = true;
        }
        deviceId01.addTextChangedListener(textWatcher);
        deviceId02 = (EditText)view.findViewById(R.id.deviceId02);
        if(deviceStr2 != null && (deviceStr2.length()==13 || deviceStr2.length()==8)){
            deviceId02.setText(deviceStr2);
            btnRegister2.setText("取消绑定");
            blnDevice2 = false;
        }else{
            btnRegister2.setText("绑定");
            blnDevice2 = true;
        }
        deviceId02.addTextChangedListener(textWatcher2);
        deviceId03 = (EditText)view.findViewById(R.id.deviceId03);
        if(deviceStr3 != null && (deviceStr3.length()==13 || deviceStr3.length()==8)){
            deviceId03.setText(deviceStr3);
            btnRegister3.setText("取消绑定");
            blnDevice3 = false;
        }else{
            btnRegister3.setText("绑定");
            blnDevice3 = true;
        }
        deviceId03.addTextChangedListener(textWatcher3);
    }
    
    private void onClick() {
    }
    
    /**
     * initView needs the inflated view, so setup runs here after onCreateView has returned it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        onClick();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Casts the application context to ApplicationController, whose user bean supplies the account
     * sent as "faccount" in both requests; it needs the fragment to be attached.
     */
    public ApplicationController getContext() {
        return (ApplicationController) getActivity().getApplicationContext();
    }
    
    /**
     * Single handler for every button in this screen; the three register cases differ only in
     * their slot number and the field and flag they use.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btnDeviceSetting: {
            Intent deviceIntent = new Intent(getActivity(), SingleFragmentActivity.class);
            deviceIntent.putExtra("action", "device_setting");
            getActivity().startActivity(deviceIntent);
            break;
        }
        case R.id.btnDeviceRegister01:
            // In bind mode the upload runs only after judgeBaseData confirms the profile is
            // complete. Otherwise the dialog it shows points the user to the profile screen and
            // nothing is sent.
            if(blnDevice1){
                if(judgeBaseData()){
                    postUpload(deviceId01.getText().toString(),1);
                }
            }else{
                postDropDevices(1);
            }
            break;
        case R.id.btnDeviceRegister02:
            if(blnDevice2){
                if(judgeBaseData()){
                    postUpload(deviceId02.getText().toString(),2);
                }
            }else{
                postDropDevices(2);
            }
            break;
        case R.id.btnDeviceRegister03:
            if(blnDevice3){
                if(judgeBaseData()){
                    postUpload(deviceId03.getText().toString(),3);
                }
            }else{
                postDropDevices(3);
            }
            break;
        case R.id.btnDeviceCancel01:
            postDropDevices(1);
            break;
        case R.id.btnDeviceCancel02:
            postDropDevices(2);
            break;
        case R.id.btnDeviceCancel03:
            postDropDevices(3);
            break;
        }
    }
    
    /**
     * Binds the typed device number to slot count (1 to 3), which is sent as "ftype". Input that
     * is not exactly 8 or 13 characters only produces a "please re-enter the device number" toast,
     * and no request is sent.
     */
    private void postUpload(final String input, final int count) {
        if(input == null || (input.length()!=8 && input.length()!=13)){
            MsgTools.toast(getActivity(), "请重新输入设备编号", 3000);
            return;
        }
        // A fresh client per request; the dismiss listener below refers to this field and not to a
        // local variable.
        asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        rp.put("faccount", getContext().getUserBean().getFACCOUNT());
        rp.put("fvalue", input);
        rp.put("ftype", count);
      
        
        asyncHttpClient.post(getActivity(), "http://www.service.example/drp/doctor/signEquipmentInfo", rp,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog = new Dialog(getActivity(), R.style.mystyle);
                        dialog.setContentView(R.layout.loading_dialog);
                        // Because the loading dialog can be cancelled, dismissing it (for example
                        // with back) cancels the request still in flight through the dismiss
                        // listener.
                        dialog.setCancelable(true);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface datadialog) {
                                asyncHttpClient.cancelRequests(getActivity(), true);
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                    @SuppressLint("NewApi") 
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body is decoded with the platform default charset, and "fid" and
                        // "fdesc" are then read from the JSON text.
                        String content = new String(responseBody);
                        Log.e("", "zsp postUpload onSuccess content = " + content);
                        String fid = JSONUtil.getString(content, "fid");             
                        String fdesc = JSONUtil.getString(content, "fdesc");              
                        Log.e("", "zsp postUpload onSuccess fid = " + fid);
                        Log.e("", "zsp postUpload onSuccess fdesc = " + fdesc);
                        // The response can arrive after the fragment has left its activity. In
                        // that case it stops here, before any preference or dialog work that needs
                        // a context.
                        if (getActivity() == null) {
                            return;
                        }
                            // Only an fid of "1" counts as success. Any other value shows the
                            // server's fdesc text in a dialog and leaves the slot's state
                            // unchanged.
                            if (fid.equals("1")) {
                                SharedPreferences sp = getActivity().getSharedPreferences("userInfo",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                // The key is built from the slot number, so slot 2 writes
                                // "deviceNum2", which initView reads on the next visit.
                                edit.putString("deviceNum"+count, input);
                                edit.commit();
                                new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT)
                           
                                        .setIcon(null)
                                        .setMessage("设备注册成功")
                                        .setTitle(R.string.prompt)
                                        .setPositiveButton(
                                                R.string.alert_dialog_ok,
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                }).create().show();
                                // Switches the matching slot to unbind mode. The typed number
                                // stays in its field, so its watcher has nothing to reset.
                                if(count ==1){
                                    btnRegister1.setText("取消绑定");
                                    blnDevice1 = false;
                                }else if(count ==2){
                                    btnRegister2.setText("取消绑定");
                                    blnDevice2 = false;
                                }else if(count ==3){
                                    btnRegister3.setText("取消绑定");
                                    blnDevice3 = false;
                                }
                            } else {
                                new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT)
                                        .setIcon(null)
                                        .setMessage(fdesc)
                                        .setTitle(R.string.prompt)
                                        .setPositiveButton(
                                                R.string.alert_dialog_ok,
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                }).create().show();
                            } 
                    }
                    // Network-level failures are mapped to three messages: unknown host gives the
                    // network-error text, a timeout gives the timeout text, and HTTP errors and
                    // anything else give the generic request error.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                            Throwable error) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (error instanceof UnknownHostException) {
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_network_error), 3000);
                        } else if (error instanceof HttpResponseException) {
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_error), 3000);
                        } else if (error instanceof SocketTimeoutException) {
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_timeout), 3000);
                        } else {
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_error), 3000);
                        }
                    }
                });
    }

    /**
     * Unbinds slot count. Only the account and slot number are sent, so no local validation or
     * profile check comes first.
     */
    private void postDropDevices(final int count) {
        asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        rp.put("faccount", getContext().getUserBean().getFACCOUNT());
        rp.put("ftype", count);

        // Same loading-dialog, cancel-on-dismiss and detached-fragment handling as postUpload,
        // against the remove endpoint.
        asyncHttpClient.post(getActivity(), "http://www.service.example/drp/doctor/removeEquipmentInfo", rp,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog = new Dialog(getActivity(), R.style.mystyle);
                        dialog.setContentView(R.layout.loading_dialog);
                        dialog.setCancelable(true);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface datadialog) {
                                asyncHttpClient.cancelRequests(getActivity(), true);
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                    @SuppressLint("NewApi") 
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String content = new String(responseBody);
                        Log.e("", "zsp postDropDevices onSuccess content = " + content);
                        String fid = JSONUtil.getString(content, "fid");
                        String fdesc = JSONUtil.getString(content, "fdesc");
                        Log.e("", "zsp postDropDevices onSuccess fid = " + fid);
                        Log.e("", "zsp postDropDevices onSuccess fdesc = " + fdesc);
                        if (getActivity() == null) {
                            return;
                        }

                        // On fid "1" the stored number becomes the empty string rather than being
                        // removed. Its length 0 makes initView treat the slot as unbound later.
                        if (fid.equals("1")) {
                            SharedPreferences sp = getActivity().getSharedPreferences(
                                    "userInfo",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("deviceNum"+count, "");
                            edit.commit();
                            // Clearing the field also fires that slot's watcher, which sets the
                            // same bind label and flag; the explicit assignments here give the
                            // same result either way.
                            switch(count){
                                case 1:
                                    deviceId01.setText("");
                                    blnDevice1 = true;
                                    btnRegister1.setText("绑定");
                                    break;
                                case 2:
                                    deviceId02.setText("");
                                    blnDevice2 = true;
                                    btnRegister2.setText("绑定");
                                    break;
                                case 3:
                                    deviceId03.setText("");
                                    blnDevice3 = true;
                                    btnRegister3.setText("绑定");
                                    break;
                            }
                            new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT)
                                    .setIcon(null)
                                    .setMessage("取消绑定成功")
                                    .setTitle(R.string.prompt)
                                    .setPositiveButton(
                                            R.string.alert_dialog_ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            }).create().show();
                        }else{
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_error), 3000);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                            Throwable error) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (error instanceof UnknownHostException) {
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_network_error), 3000);
                        } else if (error instanceof HttpResponseException) {
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_error), 3000);
                        } else if (error instanceof SocketTimeoutException) {
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_timeout), 3000);
                        } else {
                            MsgTools.toast(getActivity(),
                                    getString(R.string.request_error), 3000);
                        }
                    }
                });
    }
    /**
     * Checks that height, weight, step length and waist are all filled in the stored profile and
     * returns true only if none is missing. A missing key defaults to "0", so absent and "0"
     * values are both reported. The dialog is shown without blocking, so the method returns false
     * at once and the caller skips the upload.
     */
    private boolean judgeBaseData() {
        boolean blnReslt = true;
        SharedPreferences sp = getActivity().getSharedPreferences(
                "userInfo",
                Context.MODE_PRIVATE);
        String fheight = sp.getString("fheight", "0");
        String fweight = sp.getString("fweight", "0");
        String step_length = sp.getString("step_length", "0");
        String fwc = sp.getString("fwc", "0");
        String strMsg = "";
        
        if(StringUtils.isNullOrEmpty(fheight)||"0".equals(fheight)){
            strMsg += "身高、";
        }
        if(StringUtils.isNullOrEmpty(fweight)||"0".equals(fweight)){
            strMsg += "体重、";
        }
        if(StringUtils.isNullOrEmpty(step_length)||"0".equals(step_length)){
            strMsg += "步长、";
        }
        if(StringUtils.isNullOrEmpty(fwc)||"0".equals(fwc)){
            strMsg += "腰围、";
        }
        // strMsg collects one label plus "、" for each missing field. For fweight "0" and no
        // step_length key it is "体重、步长、", and dropping the last character leaves "体重、步长" (weight,
        // step length) for the message.
        if(!"".equals(strMsg)){
            blnReslt = false;
            strMsg = strMsg.substring(0, strMsg.length()-1);
            new AlertDialog.Builder(getActivity())
            .setTitle("信息不完整")
            .setMessage("您的个人信息不完整，请按\"确定\"前往个人中心填写您的"+strMsg)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // "确定" (confirm) opens the profile screen through the "personal_column1"
                    // action so the missing values can be entered.
                    Intent mIntent = new Intent(getActivity(), SingleFragmentActivity.class);
                    mIntent.putExtra("action", "personal_column1");
                    startActivity(mIntent);
                }
            })
            .show();
        }
        return blnReslt;
    }
    /**
     * Slot 1 watcher. Only emptying the field has an effect: the slot returns to bind mode. Typing
     * a new number into a bound slot leaves it in unbind mode until the field is cleared.
     */
    private TextWatcher textWatcher = new TextWatcher(){  
        
        @Override  
        public void afterTextChanged(Editable s) {  
        }  
     
        @Override  
        public void beforeTextChanged(CharSequence s, int start, 
                int count, int after) {  
        }  
     
        @Override  
        public void onTextChanged(CharSequence s, int start,  
                int before, int count) {  
            // Reads the field itself rather than the CharSequence argument; both hold the same
            // text at this point.
            deviceIdText = deviceId01.getText().toString();
            if("".equals(deviceIdText)){
                btnRegister1.setText("绑定");
                blnDevice1 = true;
            }
        }  
    };
    /**
     * Slot 2 counterpart of textWatcher, tied to deviceId02, btnRegister2 and blnDevice2.
     */
    private TextWatcher textWatcher2 = new TextWatcher(){  
        
        @Override  
        public void afterTextChanged(Editable s) {  
        }  
     
        @Override  
        public void beforeTextChanged(CharSequence s, int start, 
                int count, int after) {  
        }  
     
        @Override  
        public void onTextChanged(CharSequence s, int start,  
                int before, int count) {  
            deviceIdText = deviceId02.getText().toString();
            if("".equals(deviceIdText)){
                btnRegister2.setText("绑定");
                blnDevice2 = true;
            }
        }  
    };
    
    /**
     * Slot 3 counterpart of textWatcher, tied to deviceId03, btnRegister3 and blnDevice3.
     */
    private TextWatcher textWatcher3 = new TextWatcher(){  
        
        @Override  
        public void afterTextChanged(Editable s) {  
        }  
     
        @Override  
        public void beforeTextChanged(CharSequence s, int start, 
                int count, int after) {  
        }  
     
        @Override  
        public void onTextChanged(CharSequence s, int start,  
                int before, int count) {  
            // Shares deviceIdText with the other two watchers, so the value there always reflects
            // the most recent edit in any slot.
            deviceIdText = deviceId03.getText().toString();
            if("".equals(deviceIdText)){
                btnRegister3.setText("绑定");
                blnDevice3 = true;
            }
        }  
    };
}
