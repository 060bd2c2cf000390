/*
 * Interprets a scanned QR code string and sends the user to the matching page. An account number
 * starts a server lookup whose result opens a doctor, patient or add-patient page. A device code
 * either opens the equipment page with a serial and a type code, or, when flag is "1", is returned
 * to the caller as "serial&type" without opening any page. toResultPageByCode strips newlines,
 * requires a host marker or "mac=", extracts the payload after the number parameter, and then
 * picks a branch mostly by payload length. doGetUserModelByFaccount passes a listener to
 * FriendServiceApi, and that listener chooses the page from the returned UserModel and the local
 * contact relation.
 */
package com.android.drp.util;

import android.content.Context;
import android.content.Intent;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.Dictionary;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.UserDoctorInfo;
import com.android.drp.mvp.model.UserEquipmentBind;
import com.android.drp.mvp.model.UserModel;
import com.android.drp.mvp.model.UserPatientInfo;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.FriendServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.view.activity.friend.FriendDetailInfoActivity;
import com.android.drp.mvp.view.activity.myPatient.AddPatientActivity;
import com.android.drp.mvp.view.activity.myPatient.PatientDataActivity;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 控制二维码扫描结果的工具类
 */
public class ScanQRCodeUtil {
    /**
     * 根据扫描的结果判断跳转页面的结果
     *
     * @param scanResult 扫描结果
     */
    public static String toResultPageByCode(Context context, String scanResult, String flag) {
        // strResult stays empty unless flag is "1" and a device branch fills it, so callers that
        // open pages directly, and the account path, receive an empty string.
        String strResult = "";
        if (!StringUtils.isTrimEmpty(scanResult)) {
            // Any exception below, such as a substring out of range on a short payload, is
            // printed, and the method then returns the current strResult.
            try {
                // Newlines are removed so that a code scanned across several lines still matches
                // the markers and length checks below.
                String code = scanResult.replace("\n", "");

                //此扫描后的页面可能是添加联系人，也可能是添加设备，故做如下跳转判断
                if (code.contains("www.qrcode-host.example") || code.contains("mac=")) {

                    //1.解码出账号或者设备号
                    String equ_type = "";
                    // "?number1=" is tested before "?number=", and the text after the last
                    // occurrence is kept; 9 and 8 are the marker lengths. For example,
                    // "...?number=ABC" leaves "ABC".
                    if (code.contains("?number1=")) {
                        code = code.substring(code.lastIndexOf("?number1=") + 9);
                    } else if (code.contains("?number=")) {
                        code = code.substring(code.lastIndexOf("?number=") + 8);
                    } else if (code.contains("mac=")) {    //拿到的code为mac码
                        // A twelve-character mac payload such as "A1B2C3D4E5F6" becomes
                        // "A1:B2:C3:D4:E5:F6". Fewer than twelve characters makes substring throw,
                        // and the outer catch absorbs it.
                        code = code.replace("mac=", "");

                        //转化为添加设备格式，每两位之间插入冒号
                        code = code.substring(0, 2) + ":" + code.substring(2, 4) + ":" +
                                code.substring(4, 6) + ":" + code.substring(6, 8) + ":" +
                                code.substring(8, 10) + ":" + code.substring(10, 12);

                        // The mac branch opens the device page unless flag is "1", and always
                        // returns, skipping all checks below.
                        if (!"1".equals(flag)) {
                            Intent intent = new Intent(context, EquipmentManageActivity.class);
                            intent.putExtra("scan_no", code);   //扫描的结果号
                            intent.putExtra("equ_type", "05");  //设备类型
                            context.startActivity(intent);
                        }
                        // The caller receives "serial&05" whether or not the device page was
                        // opened.
                        return code + "&05";
                    }

                    //1.1判断是否含有指定的设备
                    if (code.contains("&ftype=")) {
                        //提取设备类型
                        equ_type = code.substring(code.lastIndexOf("&ftype=") + 7);
                        //提取设备的唯一标识
                        code = code.substring(0, code.lastIndexOf("&ftype="));
                    } else {//说明该二维码为普通用户扫描的
                        // When "&ftype=" is present, the part before it is the serial and the part
                        // after it is the type, and nothing is decoded. Without it, a 13-character
                        // payload is used as is, and any other length goes through
                        // EncryptDES.decode before the length checks.
                        if (code.length() != 13) {
                            //解码账号或者设备号
                            code = EncryptDES.decode(code);
                        }
                    }

                    //2.跳转到相应的页面
                    if (code.length() == 11) {    //账号扫描为11位
                        //获取Faccount对应的用户并跳转,此时状态为正常类型无法确定其关联关系
                        doGetUserModelByFaccount(context, code);
                    }

                    else if (code.length() == 13) {  //设备号为13位
                        // This check is equivalent to "1".equals(flag). With flag "1" the serial
                        // is returned as "serial&01" instead of opening EquipmentManageActivity.
                        if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {
                            strResult = code + "&01";
                        } else {
                            Intent intent = new Intent(context, EquipmentManageActivity.class);
                            intent.putExtra("scan_no", code);   //扫描的结果号
                            intent.putExtra("equ_type", "01");  //设备类型
                            context.startActivity(intent);
                        }
                    } else if (code.length() == 16) {   //带前缀标识的设备号为16位
                        //体温仪是16位，但是扫描二维码的时候要将前面的0去掉，血压计设备，血氧仪设备的标识符是在前面加了不同的标识符
                        if (code.startsWith("0")) {
                            if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {
                                // In a 16-character payload, the first digit chooses the type (0
                                // gives 04, 1 gives 01, 2 gives 03) and is dropped from the
                                // serial. Any other leading character matches no branch, so no
                                // page opens and no message is shown.
                                strResult = code.substring(1) + "&04";
                            } else {
                                Intent intent = new Intent(context, EquipmentManageActivity.class);
                                intent.putExtra("scan_no", code.substring(1));   //扫描的结果号
                                intent.putExtra("equ_type", "04");  //设备类型
                                context.startActivity(intent);
                            }
                        } else if (code.startsWith("1")) {
                            if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {
                                strResult = code.substring(1) + "&01";
                            } else {
                                Intent intent = new Intent(context, EquipmentManageActivity.class);
                                intent.putExtra("scan_no", code.substring(1));   //扫描的结果号
                                intent.putExtra("equ_type", "01");  //设备类型
                                context.startActivity(intent);
                            }
                        } else if (code.startsWith("2")) {
                            if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {
                                strResult = code.substring(1) + "&03";
                            } else {
                                Intent intent = new Intent(context, EquipmentManageActivity.class);
                                intent.putExtra("scan_no", code.substring(1));   //扫描结果号
                                intent.putExtra("equ_type", "03");  //设备类型
                                context.startActivity(intent);
                            }
                        }
                    } else if (equ_type.equals(Dictionary.F_BIOLAND_DEVICE)) {    //Bioland设备
                        // This branch is reached only when the payload length is not 11, 13 or 16.
                        // The type taken from "&ftype=" must equal the device constant in
                        // Dictionary, and the result uses type code 02.
                        if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {
                            strResult = code + "&02";
                        } else {
                            Intent intent = new Intent(context, EquipmentManageActivity.class);
                            intent.putExtra("scan_no", code);   //扫描的结果号
                            intent.putExtra("equ_type", "02");  //设备类型
                            context.startActivity(intent);
                        }
                    } else {
                        // The marker was present, but the payload matched no known length or
                        // device type.
                        ToastSimple.show(context, context.getString(R.string.label_scan_1));
                    }
                } else {    //非有效的二维码
                    // Neither the host marker nor "mac=" appears in the scanned text.
                    ToastSimple.show(context, context.getString(R.string.label_scan_1));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A blank or whitespace-only scan result shows the same invalid-code message.
            ToastSimple.show(context, context.getString(R.string.label_scan_1));
        }

        return strResult;
    }

    /**
     * 获取Faccount对应的用户并跳转,此时状态为正常类型无法确定其关联关系
     *
     * @param Faccount 扫描的账号
     */
    public static void doGetUserModelByFaccount(final Context context, String Faccount) {
        try {
            // All navigation for an account scan happens inside this listener's onSuccess, based
            // on the returned UserModel.
            OnSuccessAndFaultListener listener =  new OnSuccessAndFaultListener<BaseResultBean<UserModel>>() {

                @Override
                public void onSuccess(BaseResultBean<UserModel> userDoctorInfoBaseResultBean) {
                    // code is joined with "" so the comparison works on its string form. Any
                    // response code other than 1 leads to no message and no navigation.
                    if ("1".equals(userDoctorInfoBaseResultBean.code + "")) {
                        UserModel userModel = userDoctorInfoBaseResultBean.entity;

                        // Scanning one's own account shows a message instead of opening a page;
                        // the comparison uses the logged-in account from AppManager.
                        if (userModel.getAccount() != null &&
                                AppManager.getUserAccount().equals(userModel.getAccount().getFaccount())) {  //不能添加自己账号
                            ToastSimple.show(context, context.getString(R.string.label_scan_2));
                        } else {
                            // A doctor profile is checked first, so it takes precedence when both
                            // doctor and patient info are present.
                            if (userModel.getDoctorInfo() != null) {  //跳转到医生详情界面
                                UserDoctorInfo doctorInfo = userModel.getDoctorInfo();
                                // The account id and account number are copied from the account
                                // part so the detail page receives them together with the doctor
                                // info.
                                doctorInfo.setFaccountId(userModel.getAccount().getFid());
                                doctorInfo.setFaccount(userModel.getAccount().getFaccount());

                                Intent intent = new Intent(context, FriendDetailInfoActivity.class);
                                intent.putExtra("doctorInfo", doctorInfo);
                                context.startActivity(intent);
                            } else if (userModel.getPatientInfo() != null) {  //跳转到添加好友界面
                                UserPatientInfo patientInfo = userModel.getPatientInfo();
                                List<UserEquipmentBind> equBind = userModel.getEquBind();
                                // The patient info gets the same account id and number, and the id
                                // is then used to look up the local contact relation.
                                patientInfo.setFaccountId(userModel.getAccount().getFid());
                                patientInfo.setFaccount(userModel.getAccount().getFaccount());


                                //判断本地的ContactBean中是否含有该角色，若有则直接跳转好友详情页面，若无则跳转拉取数据界面
                                String relationship = ContactSqlManager.doGetContactRelation(AppManager.getUserAccount(), patientInfo.getFaccountId());

                                //该好友已添加成功，直接跳转到好友档案界面
                                if ("sign".equals(relationship) || "attention".equals(relationship)) {
                                    //从本地数据表中取出该联系人
                                    ContactBean contactBean = ContactSqlManager.getContact(AppManager.getUserAccount(), patientInfo.getFaccountId());
                                    // A relation of "sign" or "attention" in the local contact
                                    // table means the patient is already linked, so the stored
                                    // ContactBean is shown on the patient data page. Any other
                                    // value, including none, opens AddPatientActivity instead.
                                    Intent intent = new Intent(context, PatientDataActivity.class);
                                    intent.putExtra("patient_info", contactBean);
                                    context.startActivity(intent);
                                } else {    //该好友未添加，需跳转至添加页面
                                    Intent intent = new Intent(context, AddPatientActivity.class);
                                    intent.putExtra("patientInfo", patientInfo);
                                    // The equipment binding list is passed as a Serializable
                                    // extra, so its runtime list type must implement Serializable.
                                    intent.putExtra("equBind", (Serializable) equBind);
                                    context.startActivity(intent);
                                }
                            } else {
                                // The account returned neither doctor nor patient info.
                                ToastSimple.show(context, context.getString(R.string.label_scan_3));
                            }
                        }
                    }
                }
            };
            // The subscriber wraps the listener together with the context. The surrounding try
            // catches only exceptions thrown while this call runs, not those raised inside
            // onSuccess after it has returned.
            FriendServiceApi.doGetUserModelByFaccount(new OnSuccessAndFaultSub<BaseResultBean<UserModel>>(listener, context), Faccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
