/*
 * Immutable record of one past consultation: the constructor sets every field and the getters only
 * read them. Because it is Serializable, it can be put into an Intent or Bundle extra.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * A past consultation: the patient and what was asked.
 */
public class ConsultQuestBean implements Serializable {
    /**
     * id is the only numeric field, and age and date are kept as text.
     */
    private int id;
    private String icon;
    private String name;
    private String sex;
    private String age;
    private String date;
    private String content;

    /**
     * The argument order is id, icon, name, sex, age, date, content, and callers must keep to it
     * because most of these are Strings.
     */
    public ConsultQuestBean(int id, String icon, String name, String sex, String age, String date, String content) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.date = date;
        this.content = content;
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

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
