/*
 * Shows the user's type "2" messages in a list that fetches more pages on request. initData binds
 * the adapter to msg_list, resets the page counter and asks for page one. Each later load request
 * from the LoadListView waits one second and then fetches the next page. The response callback
 * hands the rows to the adapter with a first-page flag, moves start on only after a non-empty
 * page, and shows either the empty-record text or a no-more-data toast. The back button closes the
 * screen.
 */
package com.android.drp.mvp.view.activity.message;

import android.os.Handler;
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
 * 系统消息
 *
 */
public class SystemMessageActivity extends BaseActivity implements LoadListView.ILoadListener, AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.list_view)
    LoadListView listView;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * limit is rows per request, start is the 1-based number of the next page to fetch, and
     * startPage is the first page number, used to tell a first load from a later one.
     */
    private int limit=10,start=1,startPage = 1;
    private MessageRecordAdapter adapter;
    private List<MessageListModel> msg_list = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_consult_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Registers this activity's onLoad as the list's load-more callback.
        listView.setInterface(this);
        listView.setOnItemClickListener(this);

        btn_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText(getString(R.string.msg_type2));

        adapter = new MessageRecordAdapter(msg_list, this);
        listView.setAdapter(adapter);
        // Resetting to the first page sends the first response down the first-page path:
        // first-page flag to the adapter, and the empty text if nothing came back.
        start=startPage;
        doGetMessagesByTypeCode();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoad() {
        // The fetch runs one second later rather than at once; start is read when the request is
        // built, so the value used is the counter at that moment.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetMessagesByTypeCode();
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void doGetMessagesByTypeCode(){
        try{
            OnSuccessAndFaultListener<BaseResultBean<List<MessageListModel>>> listener=new OnSuccessAndFaultListener<BaseResultBean<List<MessageListModel>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<MessageListModel>> listBaseResultBean) {
                    // The code is turned into text before comparing, so only a value printing as 1
                    // counts as success; any other response leaves rows, counter and footer
                    // unchanged.
                    if("1".equals(listBaseResultBean.code+"")){
                        // msg_list now refers to the response list, which is then passed to the
                        // adapter.
                        msg_list = listBaseResultBean.entity;
                        if(adapter==null){
                            adapter = new MessageRecordAdapter(msg_list, SystemMessageActivity.this);
                            listView.setAdapter(adapter);
                        }else{
                            // True until a non-empty page has arrived, because start only grows
                            // below.
                            if(start==startPage)
                                adapter.onListDataChange(msg_list,true);
                            else
                                adapter.onListDataChange(msg_list,false);
                        }

                        if(listBaseResultBean.entity!=null && listBaseResultBean.entity.size()>0){
                            // The counter moves only on a non-empty page, so after an empty reply
                            // the next load asks for the same offset again.
                            start++;
                            tv_no_record.setVisibility(View.GONE);
                        }else{
                            // Empty result: the first page shows the no-record text, a later page
                            // shows a short toast instead.
                            if(start==startPage)
                                tv_no_record.setVisibility(View.VISIBLE);
                            else
                                ToastSimple.show(SystemMessageActivity.this, R.string.loading_no_data);
                        }
                        // Called after every successful response, with or without rows, so the
                        // list can accept another load request.
                        listView.loadComplete();
                    }
                }
            };
            // The offset is (start-1)*limit: with limit 10, page 1 starts at 0 and page 3 at 20.
            SystemNoticeApi.getMessagesByTypeCode(new OnSuccessAndFaultSub<BaseResultBean<List<MessageListModel>>>(listener,this), AppManager.getUserId(),"2",(start-1)*limit,limit);
        }catch (Exception ex){}
    }
}
