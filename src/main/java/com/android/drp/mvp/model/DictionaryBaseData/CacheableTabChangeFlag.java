/*
 * Serializable record of one tracked table. It holds an Integer id, a table name, an interface
 * name and a timestamp kept as text, each with a plain getter and setter. It defines no equals or
 * hashCode, so two instances holding the same values still compare as different objects.
 */
package com.android.drp.mvp.model.DictionaryBaseData;

import java.io.Serializable;

/**
 * to 记录缓存标记表
 */

public class CacheableTabChangeFlag implements Serializable{
    private static final long serialVersionUID = 1L;
    private Integer  fid;
    private String ftableName;
    private String ftimestamp;

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public String getFtableName() {
        return ftableName;
    }

    public void setFtableName(String ftableName) {
        this.ftableName = ftableName;
    }

    public String getFinterfaceName() {
        return finterfaceName;
    }

    public void setFinterfaceName(String finterfaceName) {
        this.finterfaceName = finterfaceName;
    }

    private String finterfaceName;

    public String getFtimestamp() {
        return ftimestamp;
    }

    public void setFtimestamp(String ftimestamp) {
        this.ftimestamp = ftimestamp;
    }
}
