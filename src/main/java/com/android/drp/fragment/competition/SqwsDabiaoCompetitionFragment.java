/*
 * Shows a two-tab list of competition results in a single ListView, with a segmented radio group
 * choosing which of two endpoints to fetch. onViewCreated wires the tab listener, creates one
 * adapter per tab and starts the first load for tab 0. postLoad sends an asynchronous GET with the
 * user's account and fixed paging. It parses the reply's "list" array with Gson, stores it in that
 * tab's cache list and pushes it to the tab's adapter if that tab is still selected. Failures, and
 * a reply body of exactly "0", are reported as toasts through showMessage.
 */
package com.android.drp.fragment.competition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.drp.R;
import com.android.drp.adapter.CompetitionAdapter;
import com.android.drp.bean.CompetitionBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.radiogroup.SegmentedRadioGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public class SqwsDabiaoCompetitionFragment extends Fragment {

    private SegmentedRadioGroup radioGroup;
    private ListView listView;
    private CompetitionAdapter comAdapter1;
    private CompetitionAdapter comAdapter2;

    private AsyncHttpClient asyncHttpClient;
    /**
     * Index of the selected tab, 0 or 1; reply handlers compare it with the index captured when
     * the request was made.
     */
    private int currentRadio = 0;

    protected String ftype;
    /**
     * Per-tab caches written by postLoad: resultBeanListXy for index 0 and resultBeanListXt for
     * any other index, each cleared and refilled on every successful reply.
     */
    private List<CompetitionBean> resultBeanListXy, resultBeanListXt;

    /**
     * Attaches an empty Bundle as arguments; this class reads no values from it.
     */
    public static SqwsDabiaoCompetitionFragment newInstance() {
        SqwsDabiaoCompetitionFragment f = new SqwsDabiaoCompetitionFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sqws_competition_dabiao, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup = (SegmentedRadioGroup) view.findViewById(R.id.dabiao_radio_group);
        resultBeanListXy = new ArrayList<CompetitionBean>();
        resultBeanListXt = new ArrayList<CompetitionBean>();
        // The listener is set before listView and the adapters are assigned below, so it relies on
        // no check change firing until onViewCreated has finished.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab switch swaps the adapter at once, so that tab's previous rows stay
                // visible until the new request returns, and then reloads it.
                if (checkedId == R.id.button_0) {
                    currentRadio = 0;
                    listView.setAdapter(comAdapter1);
                    postLoad(true, "https://www.api-host.example/drp/competition/data_listRaceXyjNum", comAdapter1, currentRadio);
                } else if (checkedId == R.id.button_1) {
                    currentRadio = 1;
                    listView.setAdapter(comAdapter2);
                    postLoad(true, "https://www.api-host.example/drp/competition/data_listRaceXtyNum", comAdapter2, currentRadio);
                }
            }
        });
        listView = (ListView) view.findViewById(R.id.listView);
        comAdapter1 = new CompetitionAdapter(getActivity());
        comAdapter2 = new CompetitionAdapter(getActivity());
        listView.setAdapter(comAdapter1);
        listView.setOnItemClickListener(onItemClickListener);
        // Tab 0 is the default, matching the initial value of currentRadio.
        postLoad(true, "https://www.api-host.example/drp/competition/data_listRaceXyjNum", comAdapter1, currentRadio);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Needs the fragment attached, because getActivity() is used, and the application object must
     * be an ApplicationController or the cast throws.
     */
    public ApplicationController getContext() {
        return (ApplicationController) getActivity().getApplicationContext();
    }

    /**
     * Requests page 1 with at most 200 rows and ftype "1", so rows beyond the first 200 are not
     * fetched; index picks the cache list and is checked against currentRadio when the reply
     * arrives.
     */
    private void postLoad(boolean isFirstLoad, String uri, final CompetitionAdapter adapter, final int index) {
        asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        rp.put("faccount", this.getContext().getUserBean().getFACCOUNT());
        rp.put("pageIndex", 1);
        rp.put("pageSize", 200);
        rp.put("ftype", "1");

        asyncHttpClient.get(getActivity(), uri, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("TESTA", "5--onSuccess--");
                // Decodes the body with the platform default charset.
                String content = new String(responseBody);
                try {
                    // Any body other than "0" must be a JSON object with a "list" field holding an
                    // array; otherwise the parse throws and the catch below shows the generic
                    // error.
                    if (!"0".equals(content)) {
                        JSONObject mJson = new JSONObject(content);
                        Gson gson = new Gson();
                        List<CompetitionBean> list = null;
                        list = gson.fromJson(mJson.getString("list"), new TypeToken<List<CompetitionBean>>() {
                        }.getType());
                        Log.e("TESTA", "--cccccccccccccc--------" + list.size());
                        // Example: a tab 1 request is sent, then the user picks tab 0 before it
                        // returns; index is 1 and currentRadio is 0, so resultBeanListXt is
                        // refreshed but comAdapter2 is not, and the next switch to tab 1 reloads
                        // it anyway.
                        if (index == 0) {
                            resultBeanListXy.clear();
                            resultBeanListXy.addAll(list);
                        } else {
                            resultBeanListXt.clear();
                            resultBeanListXt.addAll(list);
                        }
                        // only refresh the adapter of the tab still selected
                        if (index == currentRadio)
                            adapter.setDataForLoader(list, true);
                    } else {
                        showMessage(R.string.request_error);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    showMessage(R.string.request_error);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("TESTA", "5--onFailure--");
                // Checks run from specific to general; any error type not matched here falls
                // through to the generic request error.
                if (error instanceof UnknownHostException) {// 网络异常
                    Log.e("TESTA", "5--onFailure--1");
                    showMessage(R.string.request_network_error);
                } else if (error instanceof org.apache.http.client.HttpResponseException) {// 404页面不存在等
                    Log.e("TESTA", "5--onFailure--2");
                    showMessage(R.string.request_error);
                } else if (error instanceof SocketTimeoutException) {// 连接网络超时
                    Log.e("TESTA", "5--onFailure--3");
                    showMessage(R.string.request_timeout);
                } else {
                    Log.e("TESTA", "5--onFailure--4");
                    showMessage(R.string.request_error);
                }
            }
        });
    }

    /**
     * getString needs the fragment attached to its activity; when it is not attached, a fixed
     * literal message is shown instead of the resource.
     */
    private void showMessage(int id) {
        if (this.isAdded()) {
            MsgTools.toast(getActivity(), getString(id), 3000);
        } else {
            MsgTools.toast(getActivity(), "请求失败", 3000);
        }
    }

}
