/*
 * The result of the diagnosis-type cache request: a timestamp that stamps the data, plus the full
 * list of DepartmentPractice entries, carried as a Serializable pair.
 */
package com.android.drp.mvp.model.DictionaryBaseData;

import java.io.Serializable;
import com.android.drp.mvp.model.greendao.DepartmentPractice;
import java.util.List;

/**
 * 诊治类型缓存接口的返回：数据时间戳和全部诊治类型
 */
public class ResultDepartmentPracticeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String timestamp;//yyyy-MM-dd HH:mm:ss
    /**
     * Null until set, since nothing here initialises it; check before iterating.
     */
    private List<DepartmentPractice> result;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<DepartmentPractice> getResult() {
        return result;
    }

    public void setResult(List<DepartmentPractice> result) {
        this.result = result;
    }
}
