/*
 * The result of the area cache request: a timestamp that stamps the data, plus the full area list,
 * carried as a Serializable pair.
 */
package com.android.drp.mvp.model.DictionaryBaseData;

import java.io.Serializable;
import com.android.drp.mvp.model.greendao.AreaBean;
import java.util.List;

/**
 * 区域缓存接口的返回：数据时间戳和全部区域
 */
public class ResultAreaBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String timestamp;//yyyy-MM-dd HH:mm:ss
    /**
     * Null until set, since nothing here initialises it; iterate only after a null check.
     */
    private List<AreaBean> result;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<AreaBean> getResult() {
        return result;
    }

    public void setResult(List<AreaBean> result) {
        this.result = result;
    }
}
