/*
 * Displays one web page whose title, address, request method and optional type and user id come
 * from the launching intent. initWidget prepares the screen and WebView, then initData installs a
 * client that intercepts POST requests to the page's own host, port and path and resends them with
 * the token from AppManager, before loading the page by POST or by GET with query parameters. The
 * back icon injects a back key press from a worker thread, which onKeyDown turns into a step back
 * in the WebView's history when there is one.
 */
package com.android.drp.mvp.view.activity.common;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.util.NetworkUtil;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 描述: 单个网页展示类
 */
public class SingleWebHtmlActivity extends BaseActivity implements
        View.OnClickListener {
    @BindView(R.id.web_html)
    WebView html;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String str_title;
    private String str_url;
    private String str_ptype;
    /**
     * Starts as "post", but initData overwrites it with the send_type extra, which may be null.
     */
    private String request_type = "post";
    private String other_user_id;//为空时使用当前登录用户id
    private String ftype;



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            actionKey(KeyEvent.KEYCODE_BACK); //actionKey 解决点击返回键时，页面消失但是软件盘还在的现象
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Lets the layout extend under the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);

        iv_back.setOnClickListener(this);
        html.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        html.getSettings().setJavaScriptEnabled(true);
        html.setSaveEnabled(false);
        html.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps every navigation inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        str_title = intent.getStringExtra("title");
        str_url = intent.getStringExtra("url");
        str_ptype = intent.getStringExtra("ptype");
        request_type = intent.getStringExtra("send_type");
        other_user_id = intent.getStringExtra("userId");


        tv_title.setText(str_title);

        // shouldInterceptRequest is called off the UI thread, so the blocking HTTP call below can
        // run in it directly.
        html.setWebViewClient(new WebViewClient() {
            @Nullable
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                if (request != null && request.getUrl() != null && request.getMethod().equalsIgnoreCase("post")) {     //post 才会存在设置请求参数
                    // The scheme must be http or https, then the host and port must match the
                    // page's, and only then is the path compared; because isPageHost returns false
                    // for an empty str_url, the later str_url.trim() never runs on a null address.
                    String url_scheme = request.getUrl().getScheme().trim();
                    // Only the page itself, which this screen posts with no body, is resent with the token; a form's own post keeps its data.
                    if ((url_scheme.equalsIgnoreCase("http") || url_scheme.equalsIgnoreCase("https")) && isPageHost(request.getUrl())
                            && TextUtils.equals(request.getUrl().getPath(), Uri.parse(str_url.trim()).getPath())) {
                        HttpURLConnection urlConnection = null;
                        try {
                            // Form body for the resent request, for example token abc and id 7
                            // give token=abc&fid=7; the token also goes out as a header.
                            String params = "token=" + AppManager.getUserToken() + "&fid=" + AppManager.getUserId();
                            //根据uri 创建一个HttpURLConnection
                            URL url = new URL(request.getUrl().toString());
                            urlConnection = (HttpURLConnection) url.openConnection();
                            //设置请求参数
                            urlConnection.setRequestMethod("POST");
                            urlConnection.setDoOutput(true);
                            urlConnection.setRequestProperty("token", AppManager.getUserToken());
                            //填充http表单
                            OutputStream out = urlConnection.getOutputStream();
                            try {
                                // getBytes() encodes with the platform default charset.
                                out.write(params.getBytes());
                            } finally {
                                // The stream is closed whether or not write throws; the response
                                // that follows is labelled text/html with the charset
                                // NetworkUtil.charsetOf gives for the Content-Type header.
                                out.close();
                            }
                            //返回响应数据  WebResourceResponse(String mimeType, String encoding,InputStream data)
                            return new WebResourceResponse("text/html", NetworkUtil.charsetOf(urlConnection.getContentType()), urlConnection.getInputStream());
                        } catch (MalformedURLException e) {
                            // Falls through to return null, so the WebView performs the request
                            // itself.
                            e.printStackTrace();
                        } catch (IOException e) {
                            // The connection is disconnected only on failure, because on success
                            // the WebView still reads the returned input stream.
                            e.printStackTrace();
                            if (urlConnection != null) {
                                urlConnection.disconnect();
                            }
                        }
                    }
                    return null;
                }
                // Non-POST requests go to the WebView's normal loading.
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // "post" and also a missing or unknown send_type all load the page by POST with an empty
        // body, which shouldInterceptRequest then resends with the token.
        if (!StringUtils.isTrimEmpty(request_type) && "post".equals(request_type)) {//post 方式传递token
            html.postUrl(str_url, null);
        } else if (!StringUtils.isTrimEmpty(request_type) && "get".equals(request_type)) {
            if (str_url.equals("http://www.portal.example:8099/crm/toShowTaskPatientList")) {
                html.loadUrl(str_url + "?doctorId=" + (StringUtils.isTrimEmpty(other_user_id) ? AppManager.getUserId() : other_user_id)
                        + "&ftype=" + str_ptype + "&token=" + AppManager.getUserToken());
            } else {
                if (StringUtils.isTrimEmpty(str_ptype)) {
                    html.loadUrl(str_url + "?userId=" + (StringUtils.isTrimEmpty(other_user_id) ? AppManager.getUserId() : other_user_id) + "&token=" + AppManager.getUserToken());
                } else {
                    // A non-blank ptype is sent under both ftype and ptype, for example ptype 3
                    // adds &ftype=3&ptype=3 before the token.
                    html.loadUrl(str_url + "?userId=" + (StringUtils.isTrimEmpty(other_user_id) ? AppManager.getUserId() : other_user_id) + "&ftype=" + str_ptype + "&ptype=" + str_ptype + "&token=" + AppManager.getUserToken());
                }
            }
        } else {
            html.postUrl(str_url, null);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_html;
    }

    private boolean isPageHost(Uri uri) {
        // Without a usable page address no request is taken over.
        if (uri == null || StringUtils.isTrimEmpty(str_url)) {
            return false;
        }
        Uri page = Uri.parse(str_url.trim());
        String pageHost = page.getHost();
        // Uri.getPort is -1 when no port is written, so a page address without a port and a
        // request carrying :443 count as different hosts.
        return pageHost != null && pageHost.equalsIgnoreCase(uri.getHost()) && page.getPort() == uri.getPort();
    }


    //actionKey 解决点击返回键时，页面消失但是软键盘还在的现象
    public void actionKey(final int keyCode) {
        // sendKeyDownUpSync throws when called on the main thread and waits for the event, so it
        // runs on a new thread; the injected back key then reaches onKeyDown.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history; only when there is none does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && html.canGoBack()) {
            html.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
