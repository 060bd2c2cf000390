/*
 * Fetches the latest version for fapp and acts on the reply. For BLUETOOTH it messages the band
 * and stores the server version. Otherwise it compares against the installed versionCode and opens
 * the update dialog when the server's is newer. A from of home hides both the progress indicator
 * and the no-update toast.
 */
package com.android.drp.update.version_update.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.drp.R;
import com.android.drp.app.DRPApplication;
import com.android.drp.bluetooth.BlueWristBandUtil;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.presenter.api.LoginServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.update.version_update.entity.VersionInfo;
import com.android.drp.util.ToastSimple;
import com.blankj.utilcode.util.StringUtils;

/**
 * <p>
 * 版本更新检查类
 */
public class UpdateChecker {

    /**
     * 弹出对话框检查更新
     *
     * @param mContext mContext
     */
    public static void checkForDialog(final Context mContext, final String from,final String fapp) {
        // Checks started from home run without the progress indicator; any other from value,
        // including null, shows it.
        boolean isShowProgress = true;
        if ("home".equals(from)) {
            isShowProgress = false;
        }
        OnSuccessAndFaultListener onSuccess = new OnSuccessAndFaultListener<BaseResultBean<VersionInfo>>() {
            @Override
            public void onSuccess(BaseResultBean<VersionInfo> versionInfoBaseResultBean) {
                // Concatenating with "" compares the code as text, so only a code printing as 1
                // proceeds; anything else shows the request-failed toast.
                if ("1".equals(versionInfoBaseResultBean.code + "")) {
                    try {
                        VersionInfo bean = versionInfoBaseResultBean.entity;
                        if (null != bean) {
                            int newVersionCode = bean.getFversionCode();
                            // Wristband checks skip the installed-app comparison entirely and only
                            // record the server version for the band.
                            if("BLUETOOTH".equals(fapp)){
                                byte[] queryCmd = BlueWristBandUtil.funReplyInfo("FC");
                                BlueWristBandUtil.doReplyBlueWristBandInfo(DRPApplication.myBleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", queryCmd);

                                BlueWristBandUtil.setMyBandVersionCode(newVersionCode);
                                BlueWristBandUtil.setMyBandVersionName(bean.getFfileName());
                            }else{
                                PackageManager manager = mContext.getPackageManager();
                                PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
                                // Installed versionCode; a NameNotFoundException thrown here is
                                // caught below and only logged, with no toast.
                                int oldVersionCode = info.versionCode;

                                // Strictly greater only: equal codes, e.g. 12 against an installed
                                // 12, count as up to date.
                                if (newVersionCode > oldVersionCode) {
                                    // The base comes from the drp.update.base_url system property
                                    // or the built-in default; a file name of app.apk yields the
                                    // base plus app.apk.
                                    UpdateDialog.show(mContext, bean.getFmessage(), System.getProperty("drp.update.base_url", "http://203.0.113.10:130/") + bean.getFfileName());
                                } else {
                                    // Manual checks report that no update exists, while the check
                                    // from home stays silent.
                                    if (StringUtils.isTrimEmpty(from) || !"home".equals(from)) {
                                        ToastSimple.show(DRPApplication.getInstance(), mContext.getString(R.string.android_auto_update_toast_no_new_update), 0);
                                    }
                                }
                            }
                        } else {
                            ToastSimple.show(DRPApplication.getInstance(), R.string.setting_label_version_request);

                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.setting_label_version_request);

                }

            }
        };
        // Starts the request; the listener runs later, and isShowProgress decides whether the
        // checking message appears in the meantime.
        LoginServiceApi.doGetLastAppVersion(new OnSuccessAndFaultSub<>(onSuccess, mContext, isShowProgress, R.string.android_auto_update_dialog_checking), fapp);

    }
}
