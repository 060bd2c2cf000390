/*
 * Static helpers that check through ActivityManager whether a service of a given class name is
 * running, pass an ID-card number on to CommonUtils for a birthday string, and turn a flat list of
 * monitoring records into a tree-ordered list. The tree is built in two passes: records are first
 * grouped by date and then by time, and the groups are then emitted as date node, time node and
 * records, each linked to its parent through superiorId.
 */
package com.android.drp.util;

import android.app.ActivityManager;
import android.content.Context;

import com.android.drp.mvp.model.MonitorBean.VRecMonitorData;
import com.android.drp.mvp.presenter.service.MyAppRunningService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 杂项工具：服务运行状态、身份证生日、监测记录分组
 */
public class SelfDefinedUtil {

    /** 常驻服务 MyAppRunningService 是否在运行 */
    public static boolean isServiceRunning(Context context) {
        return isServiceRunning(context, MyAppRunningService.class.getName());
    }

    /** 指定类名的服务是否在运行 */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports, and the first match
        // on the fully qualified class name returns true.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** 由身份证号取出生日期 yyyy-MM-dd */
    public static String getBirthdayByIdCard(String idCard) {
        return CommonUtils.getBirthdayByIdCard(idCard);
    }

    /**
     * 把监测记录整理成三级树：日期(fdate) - 时间(ftime) - 记录。
     * 为每个日期和时间补一个父节点，记录挂到所属时间节点下。
     */
    public static List<VRecMonitorData> sortGradeByAddParentNode(List<VRecMonitorData> records) {
        // LinkedHashMap at both levels keeps dates and times in the order they first appear in the
        // input, so the output follows input order rather than sorted order, and records sharing a
        // date and time keep their relative order.
        Map<String, Map<String, List<VRecMonitorData>>> byDate = new LinkedHashMap<>();
        for (VRecMonitorData record : records) {
            Map<String, List<VRecMonitorData>> byTime = byDate.get(record.getFdate());
            if (byTime == null) {
                byTime = new LinkedHashMap<>();
                byDate.put(record.getFdate(), byTime);
            }
            List<VRecMonitorData> list = byTime.get(record.getFtime());
            if (list == null) {
                list = new ArrayList<>();
                byTime.put(record.getFtime(), list);
            }
            list.add(record);
        }
        List<VRecMonitorData> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<VRecMonitorData>>> date : byDate.entrySet()) {
            VRecMonitorData dateNode = new VRecMonitorData("date_" + date.getKey());
            dateNode.setDatatype(date.getKey());
            dateNode.setSuperiorId("0");
            result.add(dateNode);
            for (Map.Entry<String, List<VRecMonitorData>> time : date.getValue().entrySet()) {
                // The time node's id joins the date key and the time key, so the same ftime under
                // two different dates gives two distinct parents.
                VRecMonitorData timeNode = new VRecMonitorData("time_" + date.getKey() + " " + time.getKey());
                timeNode.setDatatype(time.getKey());
                timeNode.setSuperiorId(dateNode.getFid());
                result.add(timeNode);
                for (VRecMonitorData record : time.getValue()) {
                    // The input records are changed in place: any superiorId they already held is
                    // overwritten.
                    record.setSuperiorId(timeNode.getFid());
                    result.add(record);
                }
            }
        }
        return result;
    }
}
