/*
 * Adds one string field, ficon, to UserComment; the inherited equals, hashCode and toString ignore
 * it.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

/**
 * to 用户消费医生评论返回结果表
 */
public class UserCommentResultModel extends UserComment {

    private String ficon;

    public String getFicon() {
        return ficon;
    }

    public void setFicon(String ficon) {
        this.ficon = ficon;
    }
}
