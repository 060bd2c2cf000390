/*
 * Shows the current user's income and expense records as a paged list with pull-to-refresh and
 * load-more. Both initData and onRefresh reset the page index to startPage and request the first
 * page, and onLoad requests the next one. Each request asks for limit records starting at offset
 * start*limit. A successful response for page startPage builds a new adapter, while later pages
 * are passed to the existing adapter. start advances only after a non-empty page.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.UserDoctorIncomeAndExpensesModel;
import com.android.drp.mvp.presenter.api.PersonalInfoServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.IncomeExpensesAdapter;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;

import java.util.List;

/**
 * 收支明细
 */
public class IncomeAndExpensesActivity extends BaseActivity implements View.OnClickListener,LoadListView.ILoadListener,LoadListView.OnRefreshListener{
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list_view)//列表
    LoadListView list_view;

    private IncomeExpensesAdapter adapter;

    private List<UserDoctorIncomeAndExpensesModel> list;

    /**
     * Page size, which is also the offset multiplier: page 2 starts at record 100.
     */
    private int limit=50;//每页条数
    /**
     * Index of the next page to request, not an offset.
     */
    private int start=0;//起始页
    /**
     * First page index, restored by initData and onRefresh.
     */
    private int startPage=0;

    @Override
    protected int getContentView() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.balance_detail);
        list_view.setonRefreshListener(this);
        list_view.setInterface(this);
    }

    @Override
    protected void initData() {
        super.initData();
        start=startPage;
        doLoadIncomeAndExpensesDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
        }
    }


    /**
     * 账户收支明细
     */
    private void doLoadIncomeAndExpensesDetails(){
        try {
            OnSuccessAndFaultListener mListener=new OnSuccessAndFaultListener<BaseResultBean<List<UserDoctorIncomeAndExpensesModel>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserDoctorIncomeAndExpensesModel>> result) {
                    if ("1".equals("" + result.code)) {
                        list=result.entity;
                        // Compares against the page index before it is incremented, so a response
                        // to a first-page request always replaces the adapter and discards rows
                        // loaded earlier.
                        if (adapter == null ||start==startPage) {
                            adapter = new IncomeExpensesAdapter(list,IncomeAndExpensesActivity.this);
                            list_view.setAdapter(adapter);
                        } else {
                            adapter.onListDataChange((List<UserDoctorIncomeAndExpensesModel>) list, false);
                        }
                        // An empty or null page leaves start unchanged, so the next load-more asks
                        // for the same offset again.
                        if (list!= null && list.size() > 0) {
                            start++;
                        }
                        list_view.loadComplete();

                    }else{
                        // loadComplete runs on both branches so the load-more state ends even when
                        // the server reports an error.
                        list_view.loadComplete();
                        ToastSimple.show(DRPApplication.getInstance(),R.string.label_unknown_error);
                    }
                }
            };
            // For example, with start 1 and limit 50 the request covers records 50 to 99.
            PersonalInfoServiceApi.doGetIncomeAndExpenses(new OnSuccessAndFaultSub<List<UserDoctorIncomeAndExpensesModel>>(mListener),AppManager.getUserId(), start * limit, limit);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoad() {
        doLoadIncomeAndExpensesDetails();
    }

    @Override
    public void onRefresh() {
        start=startPage;
        doLoadIncomeAndExpensesDetails();
        // Called as soon as the request is sent. The list itself changes only when onSuccess
        // arrives.
        list_view.onRefreshComplete();
    }

}
