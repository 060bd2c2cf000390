package com.android.drp.mvp.model.greendao;

/**
 * 基础数据同步记录：每个缓存接口最近一次同步的时间戳
 *
 * INTERFACE_NAME is UNIQUE, so insertOrReplace of a new row for the same interface replaces
 * the old one.
 */
public class SynchronousDataBean {
    private Long id;
    private String interfaceName;  // 接口名称
    private String updateTime;  // 同步时间戳

    public SynchronousDataBean(Long id, String interfaceName, String updateTime) {
        this.id = id;
        this.interfaceName = interfaceName;
        this.updateTime = updateTime;
    }

    public SynchronousDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInterfaceName() {
        return this.interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
