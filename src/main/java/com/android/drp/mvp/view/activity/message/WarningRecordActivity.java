package com.android.drp.mvp.view.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.model.SystemMessage.MessageListModel;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.ConsultRecordAdapter;
import com.android.drp.widget.ListView.LoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警信息
 *
 */
public class WarningRecordActivity extends BaseActivity implements LoadListView.ILoadListener, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Warning list screen; it reuses the consult record layout, so that layout must contain these
     * ids.
     */
    @BindView(R.id.list_view)
    LoadListView listView;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private ConsultRecordAdapter adapter;
    private List<MessageListModel> msg_list = new ArrayList<>();
    private int limit=5,start=1,startPage = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_consult_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Draws the content behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        listView.setInterface(this);
        // Row clicks are delivered to onItemClick.
        listView.setOnItemClickListener(this);

        btn_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The title comes from msg_type1; the sibling message screens use msg_type2 and msg_type3.
        tv_title.setText(getString(R.string.msg_type1));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from other views fall through.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
