package com.android.drp.update.download.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * <p>Description:Retrofit的请求</p>
 */

public interface HttpService {
    /**
     * 下载文件
     * @param range
     * @param url
     * @return Observable<ResponseBody>
     */
    @Headers("Content-type:application/octet-stream")
    @GET
    @Streaming
    Observable<ResponseBody> download(@Header("RANGE") String range,
                                      @Url String url);

}
