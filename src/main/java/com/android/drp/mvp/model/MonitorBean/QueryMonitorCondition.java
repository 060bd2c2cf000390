/*
 * An empty Serializable base holding only a version id; subclasses inherit Serializable from it.
 */
package com.android.drp.mvp.model.MonitorBean;

import java.io.Serializable;

/**
 * 监测数据查询条件：监测记录类的公共父类
 */
public class QueryMonitorCondition implements Serializable {
    private static final long serialVersionUID = 1L;
}
