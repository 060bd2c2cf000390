package com.android.drp.update.download.httpdownload.dowloadlistener;

/**
 * <p>Description:下载监听</p>
 */

public interface DownloadProgressListener {
    /**
     * @param bytesRead     已读字节
     * @param contentLength 总共字节
     * @param done          是否完成
     */
    void update(long bytesRead, long contentLength, boolean done);
}
