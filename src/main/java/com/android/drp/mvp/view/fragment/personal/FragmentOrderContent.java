/*
 * Lists the signed-in user's payment orders for one order state, fetching them from the server one
 * page at a time. initView registers this fragment as the list's load-more and pull-to-refresh
 * listener, reads the "state" argument and requests the first page. onLoad asks for the next page,
 * and onRefresh starts again from the first. The page counter start is shared by all three paths
 * and only a successful, non-empty response moves it forward, so each request's offset is start *
 * limit.
 */
package com.android.drp.mvp.view.fragment.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.PaymentOrderModel;
import com.android.drp.mvp.presenter.api.PersonalInfoServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.adapter.OrderRecordAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;

import java.util.List;

//个人中心-订单记录具体内容
public class FragmentOrderContent extends BaseFragment implements LoadListView.ILoadListener,
        LoadListView.OnRefreshListener {

    @BindView(R.id.list_view)
    LoadListView list_view;

    @BindView(R.id.tv_id)
    TextView tv_id;

    private OrderRecordAdapter adapter;
    /**
     * Holds only the page from the latest response; each success replaces it, so it never collects
     * earlier pages.
     */
    private List<PaymentOrderModel> list;
    /**
     * Page size sent with each request; with limit 20 and start 2 the offset sent is 40.
     */
    private int limit = 20;
    /**
     * Zero-based index of the page to request next; set back to startPage on first load and on
     * refresh.
     */
    private int start = 0;
    private int startPage = 0;
    private String state;

    public static Fragment getInstance(Bundle bundle) {
        FragmentOrderContent fragment = new FragmentOrderContent();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_layout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        list_view.setInterface(FragmentOrderContent.this);
        list_view.setonRefreshListener(FragmentOrderContent.this);

        // getArguments() is dereferenced directly, so the fragment has to be created with an
        // arguments bundle, as getInstance does.
        state = getArguments().getString("state");

        start = startPage;
        doGetOrders();
    }

    private void doGetOrders() {
        try {
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<List<PaymentOrderModel>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<PaymentOrderModel>> resultBean) {
                    if ("1".equals(resultBean.code + "")) {
                        list = resultBean.entity;
                        // A new adapter is built when no adapter exists yet or when the request
                        // was for the first page, which replaces rows from earlier pages after a
                        // refresh. Any later page goes to the existing adapter.
                        if (adapter != null && start != startPage) {
                            adapter.onListDataChange(list, false);
                        } else {
                            adapter = new OrderRecordAdapter(list, getActivity());
                            list_view.setAdapter(adapter);
                        }
                        // A null or empty page leaves start unchanged, so the next load-more asks
                        // for the same offset again; tv_id is hidden here and nowhere shown again.
                        if (list != null && list.size() > 0) {
                            tv_id.setVisibility(View.GONE);
                            start++;
                        }
                        list_view.loadComplete();
                    } else {
                        // Any code other than "1" shows a generic error, but loadComplete is still
                        // called so the list leaves its loading state.
                        ToastSimple.show(DRPApplication.getInstance(), R.string.
                                label_unknown_error);
                        list_view.loadComplete();
                    }
                }
            };
            // The offset passed is start * limit, e.g. page 1 with limit 20 gives offset 20.
            PersonalInfoServiceApi.doGetOrders(new OnSuccessAndFaultSub<BaseResultBean<List<PaymentOrderModel>>>
                            (mListener),
                    AppManager.getUserId(), start * limit, limit, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoad() {
        doGetOrders();
    }

    @Override
    public void onRefresh() {
        start = startPage;
        doGetOrders();

        list_view.onRefreshComplete();
    }
}
