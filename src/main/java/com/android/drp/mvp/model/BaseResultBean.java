package com.android.drp.mvp.model;

/**
 * 接口返回的统一结构：code 为 "1" 表示成功，desc 为说明，entity 为数据
 */
public class BaseResultBean<T> {
    public String code;
    public String desc;
    public T entity;
}
