/*
 * Loads the friend requests made to the signed-in doctor and shows them in a list built in code.
 * The view starts with an empty adapter. Once the view exists, onViewCreated posts the account and
 * fills the adapter from the reply, so each new view sends a fresh request.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.drp.R;
import com.android.drp.adapter.NewFriendApplyAdapter;
import com.android.drp.bean.FriendBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.List;

/**
 * The new friends: the requests to become the doctor's friend, each with its handling button.
 */
public class SqwsNewFriendApplyFragment extends Fragment {
    private NewFriendApplyAdapter adapter;

    public static SqwsNewFriendApplyFragment newInstance() {
        return new SqwsNewFriendApplyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // No data yet; the list is filled when the reply arrives.
        adapter = new NewFriendApplyAdapter(getActivity(), null);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RequestParams rp = new RequestParams();
        // The account comes from the application's user bean, so the application context must be
        // the app's ApplicationController.
        rp.put("faccount", ((ApplicationController) getActivity().getApplicationContext()).getUserBean().getFACCOUNT());
        new AsyncHttpClient().post(getActivity(), "http://www.health-service.example/drp/doctor/queryNewFriendList", rp,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The reply may come after the fragment has left its activity, and then
                        // nothing is drawn or shown.
                        if (getActivity() == null) {
                            return;
                        }
                        String content = new String(responseBody);
                        try {
                            // A body of "0" leaves the list as it is and shows no message.
                            if (!"0".equals(content)) {
                                // The reply's "list" field holds a JSON array as a string, which
                                // becomes FriendBean objects. The TypeToken keeps the List element
                                // type, which a plain class literal would lose.
                                List<FriendBean> friends = new Gson().fromJson(new JSONObject(content).getString("list"),
                                        new TypeToken<List<FriendBean>>() { }.getType());
                                adapter.setDataForLoader(friends, true);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON or lacks "list" ends here, with the request
                            // error message.
                            MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        if (getActivity() == null) {
                            return;
                        }
                        MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
                    }
                });
    }
}
