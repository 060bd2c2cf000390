/*
 * Orders contacts by their index letter, putting "@" first, "#" last and all other letters in
 * String order.
 */
package com.android.drp.util;

import com.android.drp.mvp.model.greendao.ContactBean;

import java.util.Comparator;

/**
 * 根据姓名首字母排序的比较器
 */
public class PinyinComparator implements Comparator<ContactBean> {

    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        if (o1.getLetter().equals(o2.getLetter())) {
            return 0;
        }
        // For example, the letters B, #, @, A sort as @, A, B, #.
        if (o1.getLetter().equals("@")
                || o2.getLetter().equals("#")) {
            return -1;
        } else if (o1.getLetter().equals("#")
                || o2.getLetter().equals("@")) {
            return 1;
        } else {
            return o1.getLetter().compareTo(o2.getLetter());
        }
    }

}
