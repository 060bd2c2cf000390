/*
 * Shows one patient's blood sugar readings as a horizontally scrolling line chart and a number
 * view, one of four reading categories at a time, chosen with a segmented radio group. Each load
 * reads the local database. When there is no connection the chart is built from those local
 * records; otherwise the server is asked for pages of 50. Every batch is rebuilt into four
 * categories, each with three index-aligned lists (scaled ints, raw floats, MM/dd labels), and
 * chooseTab hands the selected category's lists to both views. Paging starts at 1 and moves on
 * each time the scroll view stops at its right edge. The views must be found in onViewCreated
 * before any load runs, and isPrepared keeps visibility changes from loading earlier than that.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.bean.XtyBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.NetworkUtils;
import com.android.drp.sdk.StringUtils;
import com.android.drp.storage.BloodSugarSqlManager;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.ScrollViewCustom;
import com.android.drp.widget.chart.BSLineView;
import com.android.drp.widget.chart.BSNumberView;
import com.android.drp.widget.radiogroup.SegmentedRadioGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

/**
 * 血糖折线
 */
public class SqwsMonitorBloodSugarMapFragment extends Fragment {
    /**
     * Selected category, "0" to "3" as set by the radio listener; chooseTab also accepts "00" to
     * "03", the forms the records may carry.
     */
    private String ftype = "0";//血糖元素

    /**
     * Records the chart is built from. A local load replaces them all; a network first load clears
     * them and a later page appends to them.
     */
    private List<XtyBean> xtyList = new ArrayList<>();

    /**
     * Becomes true only after the views are found and the first load has started, so
     * setUserVisibleHint never touches null views.
     */
    private boolean isPrepared = false;

    /**
     * Readings per category multiplied by 100 and rounded, e.g. a value of 6.2 is stored as 620;
     * these are the lists the views plot.
     */
    ArrayList<Integer> dataList_0 = new ArrayList<>();
    ArrayList<Integer> dataList_1 = new ArrayList<>();
    ArrayList<Integer> dataList_2 = new ArrayList<>();
    ArrayList<Integer> dataList_3 = new ArrayList<>();

    /**
     * Unscaled readings, index-aligned with the matching dataList_N so position i in both is the
     * same record.
     */
    ArrayList<Float> original0_dataList = new ArrayList<>();
    ArrayList<Float> original1_dataList = new ArrayList<>();
    ArrayList<Float> original2_dataList = new ArrayList<>();
    ArrayList<Float> original3_dataList = new ArrayList<>();

    /**
     * MM/dd axis labels, one per reading and index-aligned with the matching dataList_N.
     */
    ArrayList<String> bottomDataList_0 = new ArrayList<>();
    ArrayList<String> bottomDataList_1 = new ArrayList<>();
    ArrayList<String> bottomDataList_2 = new ArrayList<>();
    ArrayList<String> bottomDataList_3 = new ArrayList<>();

    /**
     * Outer lists handed to the views. Each holds either no list or only the selected category's
     * list, and they are reused and cleared on every tab change.
     */
    ArrayList<ArrayList<Integer>> dataLists = new ArrayList<>();
    ArrayList<ArrayList<Float>> original_dataLists = new ArrayList<>();

    private BSLineView lineView;
    private BSNumberView numberView;
    private ScrollViewCustom horizontalScrollView;

    /** Whose readings this chart requests; null, the logged-in user's. */
    private String account;

    /**
     * Arguments bundle is empty and account stays null, so requests use the logged-in user's
     * account.
     */
    public static SqwsMonitorBloodSugarMapFragment newInstance() {
        SqwsMonitorBloodSugarMapFragment fragment = new SqwsMonitorBloodSugarMapFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The account goes into a field, not the arguments bundle.
     */
    public static SqwsMonitorBloodSugarMapFragment newInstance(String faccount) {
        Log.e("fs", "monitor patient SqwsMonitorBloodSugarMapFragment newInstance  0");
        SqwsMonitorBloodSugarMapFragment fragment = new SqwsMonitorBloodSugarMapFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.account = faccount;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        View view = inflater.inflate(R.layout.sqws_monitor_blood_sugar_map, container, false);
        radioGroup = (SegmentedRadioGroup) view.findViewById(R.id.radio_group);
        // Switching tabs only sets ftype and redraws from lists already built; it sends no new
        // request.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.button_0) {
                    ftype = "0";
                    chooseTab();
                } else if (checkedId == R.id.button_1) {
                    ftype = "1";
                    chooseTab();
                } else if (checkedId == R.id.button_2) {
                    ftype = "2";
                    chooseTab();
                } else if (checkedId == R.id.button_3) {
                    ftype = "3";
                    chooseTab();
                }
            }
        });

        // Every newly created view starts again from the first page.
        pageIndex = 1;
        return view;
    }

    /**
     * Local records are queried on every call, even when the network is used. isFirstLoad matters
     * only to the network path; offline, each call replaces the chart with the full local set.
     */
    private void loadData(boolean isFirstLoad) {

        xtyBeanList = BloodSugarSqlManager.queryBloodSugar();

        //无网络
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            loadXyDataFromLocal(xtyBeanList);
        } else {
            postLoad(isFirstLoad);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups must come before loadData, because both the local path and chooseTab write
        // straight into these views.
        horizontalScrollView = (ScrollViewCustom) view.findViewById(R.id.horizontalScrollView);
        lineView = (BSLineView) view.findViewById(R.id.line_view);
        numberView = (BSNumberView) view.findViewById(R.id.number_view);
        loadData(true);
        isPrepared = true;

        // Lifting the finger starts the custom scroll view's scroller task. Returning false leaves
        // normal scrolling to the view itself.
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        horizontalScrollView.startScrollerTask();
                        break;
                }
                return false;
            }
        });

        // Reaching the right edge asks for the next page. pageIndex is raised first, and postLoad
        // keeps the page it sent so a failure can roll it back.
        horizontalScrollView.setOnScrollStopListner(new ScrollViewCustom.OnScrollStopListner() {
            @Override
            public void onScrollToRightEdge() {
                pageIndex++;
                loadData(false);
            }

            @Override
            public void onScrollToLeftEdge() {

            }

            @Override
            public void onScrollToMiddle() {

            }

            @Override
            public void onScrollStoped() {
            }
        });
    }

    /**
     * pageIndex is reset whether or not the fragment is becoming visible, but a reload runs only
     * when it is both prepared and visible.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        pageIndex = 1;
        if (isPrepared && isVisibleToUser) {
            loadData(true);
        }
    }

    /**
     * 从本地加载血糖
     *
     * @param response 本地血糖记录
     */
    private void loadXyDataFromLocal(List<XtyBean> response) {
        // The local records fully replace whatever earlier network pages had added.
        xtyList.clear();
        xtyList.addAll(response);

        // Record dates must be in yyyy-MM-dd form; they are reformatted to MM/dd for the axis. A
        // date that fails to parse throws into the catch below.
        SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd");
        SimpleDateFormat sourceformat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            horizontalScrollView.setVisibility(View.VISIBLE);

            // All twelve lists are cleared and rebuilt from the whole xtyList, so calling this
            // again never duplicates points.
            dataList_0.clear();
            dataList_1.clear();
            dataList_2.clear();
            dataList_3.clear();

            original0_dataList.clear();
            original1_dataList.clear();
            original2_dataList.clear();
            original3_dataList.clear();

            bottomDataList_0.clear();
            bottomDataList_1.clear();
            bottomDataList_2.clear();
            bottomDataList_3.clear();


            // Records with an empty value are skipped, and types outside 0 to 3 or 00 to 03 are
            // dropped. A value that is not a number throws, which leaves the lists partly filled
            // and chooseTab not called.
            for (XtyBean xyBean : xtyList) {
                if (!StringUtils.isEmpty(xyBean.getFvalue())) {
                    float fvalue = Float.parseFloat(xyBean.getFvalue());

                    int fvalueint = Math.round(fvalue * 100); // 四舍五入

                    if (xyBean.getFtype().equals("0") || xyBean.getFtype().equals("00")) {
                        dataList_0.add(fvalueint);
                        original0_dataList.add(fvalue);
                        bottomDataList_0.add(targetFormat.format(sourceformat.parse(xyBean.getFdate())));
                    } else if (xyBean.getFtype().equals("1") || xyBean.getFtype().equals("01")) {
                        dataList_1.add(fvalueint);
                        original1_dataList.add(fvalue);
                        bottomDataList_1.add(targetFormat.format(sourceformat.parse(xyBean.getFdate())));
                    } else if (xyBean.getFtype().equals("2") || xyBean.getFtype().equals("02")) {
                        dataList_2.add(fvalueint);
                        original2_dataList.add(fvalue);
                        bottomDataList_2.add(targetFormat.format(sourceformat.parse(xyBean.getFdate())));
                    } else if (xyBean.getFtype().equals("3") || xyBean.getFtype().equals("03")) {
                        dataList_3.add(fvalueint);
                        original3_dataList.add(fvalue);
                        bottomDataList_3.add(targetFormat.format(sourceformat.parse(xyBean.getFdate())));
                    }
                }

            }
            // Redraws the category that is currently selected from the rebuilt lists.
            chooseTab();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.request_error);
        }
    }

    /**
     * Result of the last local query, kept even when the chart is built from the network.
     */
    private List<XtyBean> xtyBeanList;

    /**
     * Picks the three lists matching ftype. The data list is wrapped into dataLists only when it
     * is non-empty, so an empty category gives the views an empty outer list. The original values
     * are set on the line view before its data list. An ftype matching no branch leaves both views
     * as they were.
     */
    private void chooseTab() {
        if (ftype.equals("0") || ftype.equals("00")) {
            dataLists.clear();
            original_dataLists.clear();

            if (dataList_0.size() != 0) {
                dataLists.add(dataList_0);
                original_dataLists.add(original0_dataList);
            }
            lineView.setBottomTextList(bottomDataList_0);
            lineView.setDrawDotLine(true);
            lineView.setShowPopup(3);
            lineView.setOriginalDataList(original_dataLists);
            lineView.setDataList(dataLists);

            numberView.setBottomTextList(bottomDataList_0);
            numberView.setDataList(dataLists);
        } else if (ftype.equals("1") || ftype.equals("01")) {
            dataLists.clear();
            original_dataLists.clear();

            if (dataList_1.size() != 0) {
                dataLists.add(dataList_1);
                original_dataLists.add(original1_dataList);
            }
            lineView.setBottomTextList(bottomDataList_1);
            lineView.setDrawDotLine(true);
            lineView.setShowPopup(3);
            lineView.setOriginalDataList(original_dataLists);
            lineView.setDataList(dataLists);

            numberView.setBottomTextList(bottomDataList_1);
            numberView.setDataList(dataLists);
        } else if (ftype.equals("2") || ftype.equals("02")) {
            dataLists.clear();
            original_dataLists.clear();

            if (dataList_2.size() != 0) {
                dataLists.add(dataList_2);
                original_dataLists.add(original2_dataList);
            }
            lineView.setBottomTextList(bottomDataList_2);
            lineView.setDrawDotLine(true);
            lineView.setShowPopup(3);
            lineView.setOriginalDataList(original_dataLists);
            lineView.setDataList(dataLists);

            numberView.setBottomTextList(bottomDataList_2);
            numberView.setDataList(dataLists);
        } else if (ftype.equals("3") || ftype.equals("03")) {
            dataLists.clear();
            original_dataLists.clear();

            if (dataList_3.size() != 0) {
                dataLists.add(dataList_3);
                original_dataLists.add(original3_dataList);
            }
            lineView.setBottomTextList(bottomDataList_3);
            lineView.setDrawDotLine(true);
            lineView.setShowPopup(3);
            lineView.setOriginalDataList(original_dataLists);
            lineView.setDataList(dataLists);

            numberView.setBottomTextList(bottomDataList_3);
            numberView.setDataList(dataLists);
        }
    }

    private Toast mToast;
    /**
     * Page number sent to the server, starting at 1; it is reset in onCreateView and
     * setUserVisibleHint and raised on right-edge scroll.
     */
    private int pageIndex;
    /**
     * Created lazily and reused by every postLoad.
     */
    private AsyncHttpClient asyncHttpClient;

    SegmentedRadioGroup radioGroup;

    //网络加载数据
    private void postLoad(final boolean isFirstLoad) {
        Log.e("fs", "monitor patient SqwsMonitorBloodSugarMapFragment postLoad  0");
        if (asyncHttpClient == null)
            asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        System.out.println(getContext().getUserBean().getFACCOUNT());
        System.out.println("https://www.health-server.example/drp/patient/queryDataGluList");
        // With no account passed to newInstance, the logged-in user's account from the application
        // object is sent.
        if (account == null) {
            rp.put("faccount", getContext().getUserBean().getFACCOUNT());
        } else {
            rp.put("faccount", account);
        }
        // Captures the page this request asks for, so onFailure can tell whether pageIndex has
        // moved on since.
        final int requestedPage = pageIndex;
        rp.put("pageIndex", String.valueOf(pageIndex));
        rp.put("pageSize", "50");
        asyncHttpClient.post(getActivity(), "https://www.health-server.example/drp/patient/queryDataGluList", rp,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // The body is decoded with the platform default charset.
                        String str = new String(responseBody);
                        try {
                            // A body of exactly "0" is treated as an error. Any other body must be
                            // a JSON object with a "list" array, or the catch shows the error
                            // toast.
                            if (!"0".equals(str)) {
                                // 返回成功则加载数据
                                JSONObject mJson = new JSONObject(str);
                                Gson gson = new Gson();

                                // Only a first load discards earlier records; each later page adds
                                // up to 50 records to the ones already shown.
                                if (isFirstLoad)
                                    xtyList.clear();
                                xtyList.addAll((List<XtyBean>) gson.fromJson(mJson.getString("list"), new TypeToken<List<XtyBean>>() {
                                }.getType()));

                                SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd");
                                SimpleDateFormat sourceformat = new SimpleDateFormat("yyyy-MM-dd");
                                horizontalScrollView.setVisibility(View.VISIBLE);

                                // Rebuilds every category from the full accumulated list, the same
                                // way as the local path, so older pages are drawn again along with
                                // the new one.
                                dataList_0.clear();
                                dataList_1.clear();
                                dataList_2.clear();
                                dataList_3.clear();

                                original0_dataList.clear();
                                original1_dataList.clear();
                                original2_dataList.clear();
                                original3_dataList.clear();

                                bottomDataList_0.clear();
                                bottomDataList_1.clear();
                                bottomDataList_2.clear();
                                bottomDataList_3.clear();


                                for (XtyBean xyBean : xtyList) {
                                    if (!StringUtils.isEmpty(xyBean.getFvalue())) {
                                        float fvalue = Float.parseFloat(xyBean.getFvalue());

                                        int fvalueint = Math.round(fvalue * 100); // 四舍五入

                                        if (xyBean.getFtype().equals("0") || xyBean.getFtype().equals("00")) {
                                            dataList_0.add(fvalueint);
                                            original0_dataList.add(fvalue);
                                            bottomDataList_0.add(targetFormat.format(sourceformat.parse(xyBean.getFdate())));
                                        } else if (xyBean.getFtype().equals("1") || xyBean.getFtype().equals("01")) {
                                            dataList_1.add(fvalueint);
                                            original1_dataList.add(fvalue);
                                            bottomDataList_1.add(targetFormat.format(sourceformat.parse(xyBean.getFdate())));
                                        } else if (xyBean.getFtype().equals("2") || xyBean.getFtype().equals("02")) {
                                            dataList_2.add(fvalueint);
                                            original2_dataList.add(fvalue);
                                            bottomDataList_2.add(targetFormat.format(sourceformat.parse(xyBean.getFdate())));
                                        } else if (xyBean.getFtype().equals("3") || xyBean.getFtype().equals("03")) {
                                            dataList_3.add(fvalueint);
                                            original3_dataList.add(fvalue);
                                            bottomDataList_3.add(targetFormat.format(sourceformat.parse(xyBean.getFdate())));
                                        }
                                    }
                                }
                                chooseTab(); // 对血糖的类型做分类显示
                            } else {
                                showToast(R.string.request_error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(R.string.request_error);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // A failed later page is requested again on the next right-edge scroll.
                        if (!isFirstLoad && pageIndex == requestedPage)
                            pageIndex--;
                        // The toast depends on the error type: unknown host gives the network
                        // message, a timeout gives the timeout message, and anything else gives
                        // the generic error.
                        if (error instanceof UnknownHostException) {
                            showToast(R.string.request_network_error);
                        } else if (error instanceof HttpResponseException) {
                            showToast(R.string.request_error);
                        } else if (error instanceof SocketTimeoutException) {
                            showToast(R.string.request_timeout);
                        } else {
                            showToast(R.string.request_error);
                        }
                    }
                });
    }

    /**
     * Returns early when the fragment is not attached, since getString and getActivity need a
     * host. The message is shown through MsgTools with 3000 as its duration argument.
     */
    public void showToast(int resId) {
        if (!isAdded())
            return;
        MsgTools.toast(getActivity(),
                getString(resId), 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests of the one client that every postLoad shares.
        if (asyncHttpClient != null)
            asyncHttpClient.cancelRequests(getActivity(), true);
    }

    /**
     * Returns the application object cast to ApplicationController, which postLoad uses to read
     * the logged-in user's account.
     */
    public ApplicationController getContext() {
        return (ApplicationController) getActivity().getApplicationContext();
    }
}
