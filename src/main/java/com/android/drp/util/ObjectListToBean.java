/*
 * Converts rows from a raw database query, each an Object[] whose first column is a String, into
 * AreaBean objects that hold that value as fpcode, keeping the row order.
 */
package com.android.drp.util;

import com.android.drp.mvp.model.greendao.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 将从数据库中查询出来的集合对象List<Object> 转化为指定的List集合对象.
 */
public class ObjectListToBean {
    /**
     * 将List<Object>-->List<AreaBean>
     * @param list List<Object> 转化List<AreaBean>集合对象
     * @return 转化后的List<AreaBean>集合对象
     */
    public static List<AreaBean> toAreaList(List<Object> list) {
        //系统区域类列表
        List<AreaBean> AreaList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            AreaBean item;
            //Object集合中的每一项都是一个一维数组
            Object objects[] = (Object[]) list.get(i);
            item = new AreaBean();   //每次都要丢入一个空的AreaBean对象中
            // Only column 0 is read. A row that is not an Object[], or whose first value is not a
            // String, throws ClassCastException.
            item.setFpcode((String) objects[0]);
            AreaList.add(item);             //加入该条数据
        }
        return AreaList;   //返回List<AreaBean>对象
    }
}
