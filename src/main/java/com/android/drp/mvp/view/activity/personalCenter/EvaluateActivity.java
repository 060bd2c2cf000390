package com.android.drp.mvp.view.activity.personalCenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.UserCommentResultModel;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.presenter.base.RetrofitServiceManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.widget.ListView.LoadListView;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的评价：分页列出患者对当前医生的评价（评价人、星级、时间、内容）
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener, LoadListView.ILoadListener {

    private LoadListView list_view;
    private TextView tv_no_record;
    private List<UserCommentResultModel> comments = new ArrayList<>();
    private CommentListAdapter adapter = new CommentListAdapter();
    /** 每页条数；start 为行偏移 */
    private int limit = 20;
    private int start = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.evaluate_title);
        findViewById(R.id.btn_back).setOnClickListener(this);
        tv_no_record = (TextView) findViewById(R.id.tv_no_record);
        list_view = (LoadListView) findViewById(R.id.list_view);
        list_view.setInterface(this);
        list_view.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        doGetComments();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onLoad() {
        doGetComments();
    }

    /**
     * 取下一页评价，追加到列表
     */
    private void doGetComments() {
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserCommentResultModel>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<UserCommentResultModel>> result) {
                if ("1".equals("" + result.code)) {
                    comments.addAll(result.entity);
                    start += result.entity.size();
                    adapter.notifyDataSetChanged();
                }
                tv_no_record.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                list_view.loadComplete();
            }
        };
        Observable observable = RetrofitServiceManager.getInstance().getHttpService()
                .getCommentsByDoctorId(AppManager.getUserToken(), AppManager.getUserId(), start, limit);
        RetrofitServiceManager.getInstance().toSubscribe(observable, new OnSuccessAndFaultSub(listener, this, false));
    }

    private class CommentListAdapter extends BaseAdapter {
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(EvaluateActivity.this).inflate(R.layout.adapter_evaluate, parent, false);
            }
            UserCommentResultModel comment = comments.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(comment.getfBuyerImName());
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(sdf.format(comment.getFdate()));
            // 星级 1-5：实心星表示得分
            StringBuilder stars = new StringBuilder();
            for (int i = 1; i <= 5; i++) {
                stars.append(i <= comment.getFlevel() ? "★" : "☆");
            }
            ((TextView) convertView.findViewById(R.id.tv_level)).setText(stars);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(
                    comment.getFcontent() == null || comment.getFcontent().isEmpty()
                            ? getString(R.string.evaluate_no_content) : comment.getFcontent());
            return convertView;
        }
    }
}
