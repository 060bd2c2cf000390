/*
 * Lists a doctor's user comments page by page in a LoadListView. initData reads the doctor id,
 * binds an adapter and fetches the first page. Each load callback from the list then fetches the
 * next page after a one-second delay. The shared start counter acts as the page number and
 * advances only when a response returns rows, so an empty page is asked for again at the same
 * offset on the next load. The first page replaces the adapter's data; later pages are handed over
 * with a false flag.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.UserCommentResultModel;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.presenter.base.RetrofitServiceManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.CommentAdapter;
import com.android.drp.widget.ListView.LoadListView;

import java.util.ArrayList;
import java.util.List;

public class CommentRecordActivity extends BaseActivity implements LoadListView.ILoadListener, AdapterView.OnItemClickListener,View.OnClickListener {
    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list_view)
    LoadListView listView;

    private CommentAdapter adapter;

    private List<UserCommentResultModel> comment_list= new ArrayList<UserCommentResultModel>();
    /**
     * Page size; with 5, page 3 starts at offset (3-1)*5 = 10.
     */
    private int limit = 5;
    private int start=1;
    /**
     * Comparing start with this tells the response handler whether it holds the first page
     * (replace) or a later one.
     */
    private int startPage=1;
    private String fdoctorId;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        // Reuses the consult record layout; initWidget swaps in the comments title.
        return R.layout.activity_consult_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //  布局延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Registers this activity as the load listener, so onLoad runs when the list asks for more
        // rows.
        listView.setInterface(this);
        listView.setOnItemClickListener(this);
        btn_back.setOnClickListener(this);

        tv_title.setText(getString(R.string.all_comments));

    }

    @Override
    protected void initData() {
        super.initData();

        fdoctorId = getIntent().getStringExtra("fdoctorId");
        // start counts pages from startPage 1; each request asks for the rows from (start-1)*limit.
        start = startPage;
         // The adapter exists before the first fetch, so the adapter==null branch in the response
         // handler does not run on this path.
         adapter = new CommentAdapter(comment_list,this);
         listView.setAdapter(adapter);
        doGetAllComments(fdoctorId);
    }



    /**
     * Item clicks are registered in initWidget, but this handler does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoad() {
        // The Handler is created on the thread running onLoad, and the fetch is posted to that
        // thread one second later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetAllComments(fdoctorId);
            }
        }, 1000);
    }






    private void doGetAllComments(String fdoctorId) {
        // Sends the user token, the doctor id, the row offset for the current page and the page
        // size.
        RetrofitServiceManager.getInstance().toSubscribe(RetrofitServiceManager.getInstance().getHttpService().getCommentsByDoctorId(
                AppManager.getUserToken(), fdoctorId, (start - 1) * limit, limit), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResultBean<List<UserCommentResultModel>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<UserCommentResultModel>> listBaseResultBean) {


                // Prefixing "" turns code into text, so "1" matches whether code is a number or a
                // string. Responses with any other code skip this whole block, including
                // loadComplete.
                if("1".equals(""+listBaseResultBean.code)){

                    comment_list = listBaseResultBean.entity;

                    if(adapter==null){
                        adapter = new CommentAdapter(comment_list,CommentRecordActivity.this);
                        listView.setAdapter(adapter);
                    }else{
                        // True only while start still equals startPage, meaning this response is
                        // page 1.
                        if(start==startPage){
                            adapter.onListDataChange(comment_list,true);
                        }else{
                            adapter.onListDataChange(comment_list,false);
                        }
                    }

                    // A null or empty entity leaves start unchanged, so the next onLoad requests
                    // the same offset again.
                    if(listBaseResultBean.entity!=null&&listBaseResultBean.entity.size()>0){
                        start = start + 1;
                    }
                    listView.loadComplete();

                }

            }
        }, this, false));
    }
}
