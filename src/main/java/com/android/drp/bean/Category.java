package com.android.drp.bean;

/**
 * A kind of health record to filter by: its name and its type id.
 */
public class Category {
    public String name;
    public String id;

    public Category(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
