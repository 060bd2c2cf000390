package com.android.drp.mvp.model;

/**
 * 下拉框选项：提交用的 id 和显示的名称
 */
public class SpinnerItem {
    private String id;
    private String name;

    public SpinnerItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name, so a spinner shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
