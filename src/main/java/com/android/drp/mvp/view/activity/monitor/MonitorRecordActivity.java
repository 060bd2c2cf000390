/*
 * Shows monitoring records as an expandable tree in a paged list, with single selection among leaf
 * nodes. initData sets the page counter to 1 and calls doGetMonitorDataAction. Reaching the end of
 * the list triggers onLoad, which calls the same method again one second later. The result
 * listener builds the adapter on the first successful response, hands later ones to that adapter,
 * and advances start only when a response held records.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.interf.SubscriberOnNextListener;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.model.MonitorBean.VRecMonitorData;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.ExpandListViewAdapter;
import com.android.drp.mvp.view.adapter.MonitorDataListViewAdapter;
import com.android.drp.util.SelfDefinedUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.LoadListView;

import java.util.ArrayList;
import java.util.List;

public class MonitorRecordActivity extends BaseActivity implements LoadListView.ILoadListener {


    /**
     * The signed-in user's id, read once in initData.
     */
    private String   userFid;
    private String   startv, endv, item;
    /**
     * Page counter that starts at 1 and grows only after a response that carried records.
     */
    private int start;

    @BindView(R.id.list_view)
    LoadListView listView;
    private List<VRecMonitorData> list = new ArrayList<>();

    private int limit = 5;

    String parent_id = null;
    /**
     * Created on the first successful response and reused afterwards; null until then.
     */
    private ExpandListViewAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_monitor_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registers onLoad as the callback for reaching the end of the list.
        listView.setInterface(this);
    }


    @Override
    protected void initData() {
        super.initData();

        userFid = AppManager.getUserId();
        start = 1;
        doGetMonitorDataAction();

    }


    private void doGetMonitorDataAction() {
        try {
            SubscriberOnNextListener listener
                    = new SubscriberOnNextListener<BaseResultBean<List<VRecMonitorData>>>() {

                @Override
                public void onNext(BaseResultBean<List<VRecMonitorData>> result) {
                    try {
                        String codes = result.code + "";
                        if ("1".equals(codes)) {
                            // The list is replaced, not appended to: each successful response
                            // swaps the whole data set given to the adapter.
                            list = SelfDefinedUtil.sortGradeByAddParentNode(result.entity);
                            if (mAdapter == null) {
                                // This constructor can throw IllegalAccessException, which is
                                // caught below with a toast; the trailing 1 is passed again to
                                // onListDataChange for later responses.
                                mAdapter = new MonitorDataListViewAdapter(listView, MonitorRecordActivity.this, list, 1);
                                mAdapter.setOnExpandNodeClickListener(new ExpandListViewAdapter.OnExpandNodeClickListener() {
                                    @Override
                                    public void onClick(Node node, List nodes, View view, int id) {

                                        // Leaf clicks act as a single choice: every node in nodes
                                        // is unselected, then the clicked one is selected. Clicks
                                        // on any other node only trigger the refresh below.
                                        if (node.isLeaft()) {
                                            // 如果是最后一级，则点击勾选
                                            //实现单选
                                            //遍历集合，将所有节点状态置为未选
                                            java.util.Iterator iterator = nodes.iterator();
                                            while (iterator.hasNext()) {
                                                Node nodei = (Node) iterator.next();

                                                nodei.setSelected(false);
                                            }

                                            node.setSelected(true);

                                        }
                                        // notifyDataSetChanged()和notifyDataSetInvalidated()两者都会通知使用的listview数据发生了改变，但是它们是有区别的。
                                        // notifyDataSetChanged()是在数据发生改变后将调用onChanged()方法 调用此方法后Observers收到noti，会产生一个对应的更新行为。
                                        // notifyDataSetInvalidated():是在数据无效或不可读取状态下进行调用，比如说对数据源进行的修改，当前并没有更新的情况下，此时Observers接收到noti，对应的行为为清除对应显示
                                        mAdapter.notifyDataSetChanged();
                                    }

                                });
                                listView.setAdapter(mAdapter);
                            } else {

                                mAdapter.onListDataChange(list, 1);
                            }

                            if (result.entity == null||result.entity.size()<=0) {

                            } else {
                                // With start at 1, a response of 5 records moves it to 2; a null
                                // or empty entity leaves it at 1.
                                start = start+1;
                            }
                            // Reached only for code "1", so a failing code leaves the load-more
                            // footer running.
                            listView.loadComplete();
                        }
                    } catch (IllegalAccessException e) {
                        // Only adapter creation throws IllegalAccessException here; the toast
                        // reports that the adapter could not be created.
                        ToastSimple.show(MonitorRecordActivity.this,"实例化适配器失败");
                    }
                }
            };

            ToastSimple.show(this,"userFid 写死的测试用");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onLoad() {
       // The no-argument Handler posts to the Looper of the thread that called onLoad, and the
       // next fetch runs 1000 ms later.
       Handler handler = new Handler();
        //使线程延迟执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doGetMonitorDataAction();
            }
        }, 1000L);

    }
}
