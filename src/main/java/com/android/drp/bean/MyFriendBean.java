package com.android.drp.bean;

import java.io.Serializable;

/**
 * A friend of the signed-in user, as the server lists them.
 */
public class MyFriendBean implements Serializable {
    private String name;
    private String icon;
    private String course;
    private String describe;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCourse() {
        return course;
    }

    public String getDescribe() {
        return describe;
    }
}
