/*
 * Pulls the signed-in user's contacts from the server and stores them in the local contact table
 * through ContactSqlManager. Each loader builds a listener, wraps it with the given Context in an
 * OnSuccessAndFaultSub and calls one API, and the local writes happen only inside onSuccess when
 * the response code reads as 1. Rows are stored under AppManager's user account with a type
 * string, "2" for the patient lists and "1" for friends, plus a subtype. The two bulk loaders
 * clear the user's existing rows of their kind before inserting; the single-contact loader only
 * adds.
 */
package com.android.drp.mvp.presenter.service;

import android.content.Context;

import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.AddSignPatientModel;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfo;
import com.android.drp.mvp.model.PatientInfoBean.ReturnPatientInfo;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.FriendServiceApi;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;

import java.util.List;
import java.util.Map;

public class HttpRequestUtil {

    /**
     * 加载我的患者联系人到本地
     */
    public static void initPatientContacts(Context context) {
        try {
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<Map<String, List<ReturnPatientInfo>>>>() {
                @Override
                public void onSuccess(BaseResultBean<Map<String, List<ReturnPatientInfo>>> resultBean) {
                    // Unlike the friend path, the entity is not checked for null, so a code of 1
                    // with no map throws NullPointerException at the first get; a missing key only
                    // yields null, and that list is skipped.
                    if ("1".equals("" + resultBean.code)) {
                        Map<String, List<ReturnPatientInfo>> patients = resultBean.entity;
                        List<ReturnPatientInfo> sign = patients.get("sign");
                        List<ReturnPatientInfo> consult = patients.get("consult");
                        List<ReturnPatientInfo> attention = patients.get("attention");
                        List<ReturnPatientInfo> duty = patients.get("duty");

                        //添加前先清除本地已有的该用户的患者联系人
                        ContactSqlManager.deleteMyPatientContact(AppManager.getUserAccount());
                        // The delete runs before any list is read, so a category absent from the
                        // response ends with no local rows instead of keeping old ones. For
                        // example, sign holding two patients and duty holding one store three
                        // rows: two with subtype 1 and one with subtype 4.
                        if (sign != null) {
                            for (ReturnPatientInfo obj : sign) {//签约
                                // The fourth argument marks the list: 1 sign, 2 consult, 3
                                // attention, 4 duty; a patient who appears in two lists is passed
                                // to storage once for each list.
                                ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "1");
                                ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                            }
                        }
                        if (consult != null) {
                            for (ReturnPatientInfo obj : consult) {//顾问
                                ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "2");
                                ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                            }
                        }
                        if (attention != null) {//关注
                            for (ReturnPatientInfo obj : attention) {
                                ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "3");
                                ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                            }
                        }
                        if (duty != null) {
                            for (ReturnPatientInfo obj : duty) {//责任医生
                                ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "2", "4");
                                ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                            }
                        }
                    }
                }
            };
            // The request is keyed by the user id, while the rows are stored under the user
            // account.
            PatientInfoApi.getMyPatients(new OnSuccessAndFaultSub(mListener, context), AppManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载我的好友联系人到本地
     */
    public static void initFriendContacts(Context context) {
        try {
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<List<ReturnDoctorInfo>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<ReturnDoctorInfo>> resultBean) {
                    if ("1".equals("" + resultBean.code)) {
                        List<ReturnDoctorInfo> friends = resultBean.entity;
                        // A null list returns before the delete, so existing friends stay; an
                        // empty list still clears them and stores none.
                        if (friends == null) return;
                        //添加前先清除本地已有的该用户的好友
                        ContactSqlManager.deleteMyFriendContact(AppManager.getUserAccount(), "1");
                        for (ReturnDoctorInfo obj : friends) {
                            // Every friend gets type 1 and subtype 1, matching the value passed to
                            // the delete above.
                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "1", "1");
                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                        }
                    }
                }
            };
            FriendServiceApi.doGetMyFriends(new OnSuccessAndFaultSub(mListener, context), AppManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initMyEquipments(Context context) {

    }

    /**
     * 请求新加的签约患者的个人基础信息
     */
    public static void loadContactInfoToLocal(Context context, String faccountId) {
        try {
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<AddSignPatientModel>>() {
                @Override
                public void onSuccess(BaseResultBean<AddSignPatientModel> resultBean) {
                    // Nothing is deleted first; the contact is stored with the same tags the sign
                    // list uses.
                    if ("1".equals("" + resultBean.code)) {
                        AddSignPatientModel obj = resultBean.entity;
                        if (obj == null) return;
                        // Only id, account and name are copied from the response; the other
                        // ReturnPatientInfo fields keep their defaults.
                        ReturnPatientInfo patient = new ReturnPatientInfo();
                        patient.setFid(obj.getPatientID());
                        patient.setFaccount(obj.getFaccount());
                        patient.setFname(obj.getFname());
                        //重新加载该联系人的信息
                        ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), patient, "2", "1");
                        ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                    }
                }
            };
            // faccountId is passed to the lookup as is; unlike the other loaders, this one gives
            // OnSuccessAndFaultSub an extra false argument.
            PatientInfoApi.getSignPatientByPhone(new OnSuccessAndFaultSub(mListener, context, false), faccountId);//请求该新增加的签约患者的信息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
