/*
 * Immutable row data for a conversation list: all five values come from the constructor and are
 * only read back. lasttime is a String, so any time formatting is done before the bean is built.
 */
package com.android.drp.bean;

/**
 * A conversation row: who, when, and the last message.
 */
public class MessageBean {
    private int id;
    private String icon;
    private String name;
    private String lasttime;
    private String lasttext;

    public MessageBean(int id, String icon, String name, String lasttime, String lasttext) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.lasttime = lasttime;
        this.lasttext = lasttext;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getLasttext() {
        return lasttext;
    }
}
