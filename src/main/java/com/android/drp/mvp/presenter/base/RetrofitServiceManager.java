/*
 * Builds one Retrofit client for the app and schedules its calls. Requests run on the io scheduler
 * and results are delivered on the Android main thread. Response bodies are left unconverted so
 * that OnSuccessAndFaultSub can parse them by its listener's type.
 */
package com.android.drp.mvp.presenter.base;

import com.android.drp.mvp.presenter.RequestService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求管理：创建 RequestService，并在 io 线程请求、主线程回调
 */
public class RetrofitServiceManager {

    private static final String BASE_URL = "https://api.health-platform.example:8804/";
    private static RetrofitServiceManager instance;
    private final RequestService httpService;

    private RetrofitServiceManager() {
        // Connecting or reading for longer than 15 seconds fails with SocketTimeoutException,
        // which OnSuccessAndFaultSub shows as a timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                // 返回内容原样交给 OnSuccessAndFaultSub，由它按监听器的类型解析
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Whatever type a RequestService method declares, the value passed
                        // downstream is this same ResponseBody.
                        return new Converter<ResponseBody, ResponseBody>() {
                            @Override
                            public ResponseBody convert(ResponseBody value) {
                                return value;
                            }
                        };
                    }
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        httpService = retrofit.create(RequestService.class);
    }

    /**
     * Creates the single instance lazily; synchronized so that two threads cannot build two
     * clients.
     */
    public static synchronized RetrofitServiceManager getInstance() {
        if (instance == null) {
            instance = new RetrofitServiceManager();
        }
        return instance;
    }

    public RequestService getHttpService() {
        return httpService;
    }

    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> subscriber) {
        // Subscribing calls the observer's onStart on the calling thread, so call this from the
        // main thread when a progress dialog is wanted. Later events arrive on the main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
