/*
 * Plain mutable holder for one IMG_INFO row, with no logic of its own; ImgInfoDao builds it
 * through the full constructor when reading a row and reads it through the getters when writing
 * one.
 */
package com.android.drp.mvp.model.greendao;

/**
 * IM 图片消息的图片：缩略图与原图的本地路径
 */
public class ImgInfo {
    /**
     * Null until the entity is first inserted, when ImgInfoDao.updateKeyAfterInsert stores the new
     * rowid here.
     */
    private Long id;
    private String msgId;  // 消息编号
    private String thumbImgPath;  // 缩略图路径
    private String bigImgPath;  // 原图路径

    /**
     * Parameter order follows the IMG_INFO column order in which ImgInfoDao.readEntity passes
     * cursor values.
     */
    public ImgInfo(Long id, String msgId, String thumbImgPath, String bigImgPath) {
        this.id = id;
        this.msgId = msgId;
        this.thumbImgPath = thumbImgPath;
        this.bigImgPath = bigImgPath;
    }

    public ImgInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getThumbImgPath() {
        return this.thumbImgPath;
    }

    public void setThumbImgPath(String thumbImgPath) {
        this.thumbImgPath = thumbImgPath;
    }

    public String getBigImgPath() {
        return this.bigImgPath;
    }

    public void setBigImgPath(String bigImgPath) {
        this.bigImgPath = bigImgPath;
    }
}
