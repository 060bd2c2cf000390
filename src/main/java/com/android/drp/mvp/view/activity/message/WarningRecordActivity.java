/*
 * Lists the user's type "1" messages in pages of five in a load-more list, on the same layout as
 * the other message screens. initData attaches the adapter to an empty list and calls onLoad once
 * for page one; after that the list calls onLoad when it wants more. Each response goes to the
 * adapter with a first-page flag taken from start, and start grows only when rows came back. The
 * back button closes the screen.
 */
package com.android.drp.mvp.view.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.SystemMessage.MessageListModel;
import com.android.drp.mvp.presenter.api.SystemNoticeApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.MessageRecordAdapter;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警信息
 *
 */
public class WarningRecordActivity extends BaseActivity implements LoadListView.ILoadListener, AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.list_view)
    LoadListView listView;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private MessageRecordAdapter adapter;
    private List<MessageListModel> msg_list = new ArrayList<>();
    /**
     * Five rows per page; start counts the next 1-based page to fetch and startPage marks the
     * first.
     */
    private int limit=5,start=1,startPage = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_consult_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        listView.setInterface(this);
        listView.setOnItemClickListener(this);

        btn_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText(getString(R.string.msg_type1));
        adapter = new MessageRecordAdapter(msg_list, this);
        listView.setAdapter(adapter);
        // First fetch, at offset 0 because start is 1.
        onLoad();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoad() {
        // A page of the warnings (message type "1", the 监测预警 notice row's), as SystemMessageActivity
        // loads its type: the first page replaces the rows, the next ones add to them; an empty later
        // page says there is no more.
        OnSuccessAndFaultListener<BaseResultBean<List<MessageListModel>>> listener = new OnSuccessAndFaultListener<BaseResultBean<List<MessageListModel>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<MessageListModel>> result) {
                // Only a code printing as "1" is handled; any other response changes nothing.
                if ("1".equals(result.code + "")) {
                    // The flag stays true until a non-empty page arrives, so an empty first reply
                    // still takes the first-page path and shows no toast.
                    adapter.onListDataChange(result.entity, start == startPage);
                    // Example: page 3 comes back with 5 rows, start goes from 3 to 4, and the next
                    // offset is 15.
                    if (result.entity != null && result.entity.size() > 0) start++;
                    else if (start != startPage) ToastSimple.show(WarningRecordActivity.this, R.string.loading_no_data);
                    listView.loadComplete();
                }
            }
        };
        // The offset (start-1)*limit skips the rows already fetched.
        SystemNoticeApi.getMessagesByTypeCode(new OnSuccessAndFaultSub<BaseResultBean<List<MessageListModel>>>(listener, this), AppManager.getUserId(), "1", (start - 1) * limit, limit);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it finishes the activity.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
