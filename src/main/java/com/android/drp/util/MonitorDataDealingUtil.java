/*
 * Turns flat, time-ordered monitoring records into the list form of a two-level tree for display.
 * Each run of consecutive records from the same day gets one synthetic parent row, whose node id
 * and datatype are the day and whose superior id is "0". The records of that day follow it, each
 * pointing to the day through its superior id. Grouping compares each record only with the
 * previous group, so the input must already be ordered by day; a day that reappears after a
 * different day gets a second parent row. The six record-type methods modify and reuse the
 * caller's objects, while the warning method builds new WarningData rows from WarningDataResult
 * input, and records with a blank fdate are dropped.
 */
package com.android.drp.util;

import com.android.drp.mvp.model.MonitorBean.UserRecBp;
import com.android.drp.mvp.model.MonitorBean.UserRecBpIndex;
import com.android.drp.mvp.model.MonitorBean.UserRecBua;
import com.android.drp.mvp.model.MonitorBean.UserRecGlu;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2Group;
import com.android.drp.mvp.model.MonitorBean.UserRecSteps;
import com.android.drp.mvp.model.MonitorBean.WarningData;
import com.android.drp.mvp.model.MonitorBean.WarningDataResult;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监测数据处理相关的工具类
 */
public class MonitorDataDealingUtil {
    /**
     * 血压多层级数据时添加父节点
     */
    public static List<UserRecBp> sortGradeByAddParentNode(List<UserRecBp> dataList) {
        // Parent and child rows are interleaved in the output. For fdates "D1 T1", "D1 T2", "D2
        // T3" the result is [parent D1, record T1, record T2, parent D2, record T3], five rows
        // from three inputs.
        List<UserRecBp> showDataList = new ArrayList<>();
        // Holds the day of the last parent row emitted. It is null until the first non-blank
        // record, so the first kept record takes the else branch and opens a group.
        String parent_id = null;
        UserRecBp data;
        for (UserRecBp obj : dataList) {
            if (!StringUtils.isTrimEmpty(obj.getFdate())) {
                // fdate must hold a day and a time separated by a space. Without a space arrDate
                // has one element and arrDate[1] throws ArrayIndexOutOfBoundsException; anything
                // after a second space is ignored.
                String[] arrDate = obj.getFdate().split(" ");
                // A record from the same day as the current group joins it without a new parent
                // row.
                if (!StringUtils.isEmpty(parent_id) && parent_id.equals(arrDate[0])) {
                    // No copy is made; the caller's record is modified and placed in the output
                    // list.
                    data = obj;
                    // The child row shows its time part as datatype, while date and superiorId
                    // carry the day, linking it to the parent whose nodeId is that day.
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                } else {
                    // A new day is remembered so that following records with the same day join
                    // this group.
                    parent_id = arrDate[0];
                    // The synthetic parent row sets only nodeId, datatype and superiorId; its
                    // measurement fields keep whatever a new UserRecBp holds.
                    data = new UserRecBp();
                    data.setNodeId(parent_id);
                    data.setDatatype(parent_id);
                    data.setSuperiorId("0");//日期父节点上级公共父节点为“0”
                    showDataList.add(data);

                    // The record that opened the group is emitted right after its parent and is
                    // set up exactly like a record in the same-day branch.
                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                }
            }
        }
        return showDataList;
    }

    /**
     * 血糖多层级数据时添加父节点
     */
    public static List<UserRecGlu> sortBloodGlucoseGradeByAddParentNode(List<UserRecGlu> dataList) {
        // Uses the same grouping as sortGradeByAddParentNode for glucose records, with the same
        // day-space-time fdate rule and in-place modification of the input objects.
        List<UserRecGlu> showDataList = new ArrayList<>();
        String parent_id = null;
        UserRecGlu data;
        for (UserRecGlu obj : dataList) {
            if (!StringUtils.isTrimEmpty(obj.getFdate())) {
                String[] arrDate = obj.getFdate().split(" ");
                if (!StringUtils.isEmpty(parent_id) && parent_id.equals(arrDate[0])) {
                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                } else {
                    parent_id = arrDate[0];
                    data = new UserRecGlu();
                    data.setNodeId(parent_id);
                    data.setDatatype(parent_id);
                    data.setSuperiorId("0");//日期父节点上级公共父节点为“0”
                    showDataList.add(data);

                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                }
            }
        }
        return showDataList;
    }

    /**
     * 步数多层级数据时添加父节点
     */
    public static List<UserRecSteps> sortRecStepsGradeByAddParentNode(List<UserRecSteps> dataList) {
        // Unlike the other methods, fdate is not split here. The whole string is the group key,
        // the child's time and its datatype, so only consecutive records with an identical fdate
        // share one parent row.
        List<UserRecSteps> showDataList = new ArrayList<>();
        String parent_id = null;
        UserRecSteps data;
        for (UserRecSteps obj : dataList) {
            if (!StringUtils.isTrimEmpty(obj.getFdate())) {
                // arrDate is a plain String in this method, so fdate needs no space and no index
                // error can occur.
                String arrDate = obj.getFdate();
                if (!StringUtils.isEmpty(parent_id) && parent_id.equals(arrDate)) {
                    data = obj;
                    data.setDatatype(arrDate);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate);
                    showDataList.add(data);
                } else {
                    parent_id = arrDate;
                    data = new UserRecSteps();
                    data.setNodeId(parent_id);
                    data.setDatatype(parent_id);
                    data.setSuperiorId("0");//日期父节点上级公共父节点为“0”
                    showDataList.add(data);

                    data = obj;
                    data.setDatatype(arrDate);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate);
                    showDataList.add(data);
                }
            }
        }
        return showDataList;
    }

    /**
     * 脉氧多层级数据时添加父节点
     */
    public static List<UserRecSpo2Group> sortUserRecSpo2GroupGradeByAddParentNode(List<UserRecSpo2Group> dataList) {
        // Uses the same day grouping as sortGradeByAddParentNode for pulse oxygen group records;
        // fdate must contain a space and the input objects are modified in place.
        List<UserRecSpo2Group> showDataList = new ArrayList<>();
        String parent_id = null;
        UserRecSpo2Group data;
        for (UserRecSpo2Group obj : dataList) {
            if (!StringUtils.isTrimEmpty(obj.getFdate())) {
                String[] arrDate = obj.getFdate().split(" ");
                if (!StringUtils.isEmpty(parent_id) && parent_id.equals(arrDate[0])) {
                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                } else {
                    parent_id = arrDate[0];
                    data = new UserRecSpo2Group();
                    data.setNodeId(parent_id);
                    data.setDatatype(parent_id);
                    data.setSuperiorId("0");//日期父节点上级公共父节点为“0”
                    showDataList.add(data);

                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                }
            }
        }
        return showDataList;
    }

    /**
     * 血氧多层级数据时添加父节点
     */
    public static List<UserRecSpo2> sortBloodOxygenGradeByAddParentNode(List<UserRecSpo2> dataList) {
        // Uses the same day grouping as sortGradeByAddParentNode for blood oxygen records, with
        // the same fdate format rule and in-place modification.
        List<UserRecSpo2> showDataList = new ArrayList<>();
        String parent_id = null;
        UserRecSpo2 data;
        for (UserRecSpo2 obj : dataList) {
            if (!StringUtils.isTrimEmpty(obj.getFdate())) {
                String[] arrDate = obj.getFdate().split(" ");
                if (!StringUtils.isEmpty(parent_id) && parent_id.equals(arrDate[0])) {
                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                } else {
                    parent_id = arrDate[0];
                    data = new UserRecSpo2();
                    data.setNodeId(parent_id);
                    data.setDatatype(parent_id);
                    data.setSuperiorId("0");//日期父节点上级公共父节点为“0”
                    showDataList.add(data);

                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                }
            }
        }
        return showDataList;
    }

    /**
     * 血压指数多层级数据时添加父节点
     */
    public static List<UserRecBpIndex> sortRecBpIndexGradeByAddParentNode(List<UserRecBpIndex> dataList) {
        // Uses the same day grouping as sortGradeByAddParentNode for blood pressure index records,
        // with the same fdate format rule and in-place modification.
        List<UserRecBpIndex> showDataList = new ArrayList<>();
        String parent_id = null;
        UserRecBpIndex data;
        for (UserRecBpIndex obj : dataList) {
            if (!StringUtils.isTrimEmpty(obj.getFdate())) {
                String[] arrDate = obj.getFdate().split(" ");
                if (!StringUtils.isEmpty(parent_id) && parent_id.equals(arrDate[0])) {
                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                } else {
                    parent_id = arrDate[0];
                    data = new UserRecBpIndex();
                    data.setNodeId(parent_id);
                    data.setDatatype(parent_id);
                    data.setSuperiorId("0");//日期父节点上级公共父节点为“0”
                    showDataList.add(data);

                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                }
            }
        }
        return showDataList;
    }

    /**
     * 血尿酸多层级数据时添加父节点
     */
    public static List<UserRecBua> sortBloodUricAcidGradeByAddParentNode(List<UserRecBua> dataList) {
        // Uses the same day grouping as sortGradeByAddParentNode for uric acid records, with the
        // same fdate format rule and in-place modification.
        List<UserRecBua> showDataList = new ArrayList<>();
        String parent_id = null;
        UserRecBua data;
        for (UserRecBua obj : dataList) {
            if (!StringUtils.isTrimEmpty(obj.getFdate())) {
                String[] arrDate = obj.getFdate().split(" ");
                if (!StringUtils.isEmpty(parent_id) && parent_id.equals(arrDate[0])) {
                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                } else {
                    parent_id = arrDate[0];
                    data = new UserRecBua();
                    data.setNodeId(parent_id);
                    data.setDatatype(parent_id);
                    data.setSuperiorId("0");//日期父节点上级公共父节点为“0”
                    showDataList.add(data);

                    data = obj;
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                }
            }
        }
        return showDataList;
    }

    /**
     * 预警数据时添加父节点
     */
    public static List<WarningData> sortWarningDataByAddParentNode(List<WarningDataResult> dataList) {
        // Groups rows by day like the other methods, but each child is a new WarningData built
        // from a WarningDataResult, so the input objects are only read and never changed.
        List<WarningData> showDataList = new ArrayList<>();
        String parent_id = null;
        WarningData data = null;
        for (WarningDataResult obj : dataList) {
            if (!StringUtils.isTrimEmpty(obj.getFdate())) {
                String[] arrDate = obj.getFdate().split(" ");

                if (!StringUtils.isEmpty(parent_id) && parent_id.equals(arrDate[0])) {
                    // fdatatype chooses which result fields fill the three value slots of the
                    // constructor. Code 01 fills all three, 02 and 03 fill two, and 04 and 05 fill
                    // one, with null for the rest; id, name, full fdate, type and flag are passed
                    // for every code.
                    if ("01".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getFssy(),
                                obj.getFssy(),
                                obj.getFxl());
                    } else if ("02".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getGlutype(),
                                obj.getGluvalue(),
                                null
                        );
                    } else if ("03".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getFxybhd(),
                                obj.getFxl(),
                                null
                        );
                    } else if ("04".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getFatvalue(),
                                null,
                                null
                        );
                    } else if ("05".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getBuavalue(),
                                null,
                                null
                        );
                    }
                    // The constructor receives the full fdate. These setters then add the tree
                    // fields, storing the time part as the datatype shown for the row.
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                } else {
                    parent_id = arrDate[0];
                    // The parent row for a new day is built with the no-argument constructor, so
                    // it carries none of the result's fields.
                    data = new WarningData();
                    data.setNodeId(parent_id);
                    data.setDatatype(parent_id);
                    // superiorId "0" marks a top-level day row, as in the other methods.
                    data.setSuperiorId("0");
                    showDataList.add(data);

                    // The first warning of a day is built by the same fdatatype selection as in
                    // the same-day branch.
                    if ("01".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getFssy(),
                                obj.getFssy(),
                                obj.getFxl());
                    } else if ("02".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getGlutype(),
                                obj.getGluvalue(),
                                null
                        );
                    } else if ("03".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getFxybhd(),
                                obj.getFxl(),
                                null
                        );
                    } else if ("04".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getFatvalue(),
                                null,
                                null
                        );
                    } else if ("05".equals(obj.getFdatatype())) {
                        data = new WarningData(
                                obj.getFid(),
                                obj.getFname(),
                                obj.getFdate(),
                                obj.getFdatatype(),
                                obj.getFflag(),
                                obj.getBuavalue(),
                                null,
                                null
                        );
                    }
                    data.setDatatype(arrDate[1]);
                    data.setSuperiorId(parent_id);
                    data.setDate(parent_id);
                    data.setTime(arrDate[1]);
                    showDataList.add(data);
                }
            }
        }
        return showDataList;
    }
}
