/*
 * The doctor's home tab. On creation it routes tiles and request badges to their screens, fills
 * the duty-switch spinner from two parallel string arrays, and sets up today's task list; it then
 * asks the server for patient counts and today's tasks. A duty-switch change is saved to app
 * preferences only after the server accepts it, and a rejection puts the spinner back to the saved
 * value. mTasks is shared by the task adapter and the row click handler, so both index the same
 * list.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.PatientInfoBean.ReturnPatientInfo;
import com.android.drp.mvp.model.ResultBean.TaskTodayBean;
import com.android.drp.mvp.model.SpinnerItem;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.presenter.base.RetrofitServiceManager;
import com.android.drp.mvp.view.activity.common.SingleWebHtmlActivity;
import com.android.drp.mvp.view.activity.health.AssessModuleActivity;
import com.android.drp.mvp.view.activity.home.HealthTaskActivity;
import com.android.drp.mvp.view.activity.home.InformationLiteratureActivity;
import com.android.drp.mvp.view.activity.home.SelfMonitoringActivity;
import com.android.drp.mvp.view.activity.myPatient.MyPatientActivity;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.android.drp.mvp.view.activity.serviceRequest.AttentionRecordActivity;
import com.android.drp.mvp.view.activity.serviceRequest.ConsultRecordActivity;
import com.android.drp.mvp.view.activity.serviceRequest.OnDutyRecordActivity;
import com.android.drp.mvp.view.activity.serviceRequest.SignRecordActivity;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.MessageNumImageButton;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;
import com.android.drp.widget.titlebar.SubTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 首页: patient counts, the duty switch, the request badges, the tiles and today's tasks.
 */
public class HomeTabFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The page opened for any task row, sent the task's name as the title and its type as ptype,
     * with a GET request.
     */
    private static final String TASK_URL = "http://www.portal.example:8099/crm/toShowTaskPatientList";

    @BindView(R.id.layout_statistics)
    LinearLayout layout_statistics;
    @BindView(R.id.layout_title_right)
    LinearLayout layout_title_right;
    @BindView(R.id.layout_bluetooth)
    LinearLayout layout_bluetooth;
    @BindView(R.id.iv_bluetooth)
    ImageView iv_bluetooth;
    @BindView(R.id.spinner_duty_type)
    NiceSpinner spinner_duty_type;
    @BindView(R.id.tv_focused_num)
    TextView tv_focused_num;
    @BindView(R.id.tv_signed_num)
    TextView tv_signed_num;
    @BindView(R.id.title_task)
    SubTitleBar title_task;
    @BindView(R.id.lv_task)
    ListView lv_task;
    @BindView(R.id.msg_focus)
    MessageNumImageButton msg_focus;
    @BindView(R.id.msg_onduty)
    MessageNumImageButton msg_onduty;
    @BindView(R.id.msg_consult)
    MessageNumImageButton msg_consult;
    @BindView(R.id.msg_sign)
    MessageNumImageButton msg_sign;
    @BindView(R.id.layout_consult_doctor)
    LinearLayout layout_consult_doctor;
    @BindView(R.id.layout_yuyueguahao)
    LinearLayout layout_yuyueguahao;
    @BindView(R.id.layout_jiankanggongju)
    LinearLayout layout_jiankanggongju;
    @BindView(R.id.layout_binganchaxun)
    LinearLayout layout_binganchaxun;
    @BindView(R.id.layout_yuanneidaohang)
    LinearLayout layout_yuanneidaohang;
    @BindView(R.id.layout_jiuyizhinan)
    LinearLayout layout_jiuyizhinan;
    @BindView(R.id.layout_monitor_oneself)
    LinearLayout layout_monitor_oneself;
    @BindView(R.id.layout_ziliaowenxian)
    LinearLayout layout_ziliaowenxian;

    /**
     * Cleared and refilled in place rather than replaced, because TaskAdapter and the click
     * handler read this field directly.
     */
    private final List<TaskTodayBean> mTasks = new ArrayList<>();
    private TaskAdapter mTaskAdapter;
    /**
     * Switch ids in spinner order. A spinner position is turned back into an id by indexing this
     * array.
     */
    private String[] mDutyIds;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Every view here routes to onClick, which acts only on ids it has a case for.
        View[] clickables = {layout_statistics, layout_bluetooth, msg_focus, msg_onduty, msg_consult, msg_sign, layout_consult_doctor,
                layout_yuyueguahao, layout_jiankanggongju, layout_binganchaxun, layout_yuanneidaohang,
                layout_jiuyizhinan, layout_monitor_oneself, layout_ziliaowenxian, title_task};
        for (View view : clickables) {
            view.setOnClickListener(this);
        }

        // 值班开关
        mDutyIds = getResources().getStringArray(R.array.tabs_duty_switch_id);
        // Names pair with mDutyIds by index, so the names array needs at least as many entries as
        // the ids array.
        String[] names = getResources().getStringArray(R.array.tabs_duty_switch);
        List<SpinnerItem> items = new ArrayList<>();
        for (int i = 0; i < mDutyIds.length; i++) {
            items.add(new SpinnerItem(mDutyIds[i], names[i]));
        }
        spinner_duty_type.attachDataSource(items);
        // The saved choice is restored before the selection listener is attached, so restoring it
        // sends no request to the server.
        spinner_duty_type.setSelectedIndex(getStoredDutyIndex());
        spinner_duty_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions match mDutyIds because the items were built in the same order.
                setDutySwitch(mDutyIds[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 今日待办
        mTaskAdapter = new TaskAdapter();
        // The adapter is built over mTasks, which is empty until loadTodayTasks succeeds.
        lv_task.setAdapter(mTaskAdapter);
        lv_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mTasks directly, the same list TaskAdapter shows.
                TaskTodayBean task = mTasks.get(position);
                Intent intent = new Intent(getActivity(), SingleWebHtmlActivity.class);
                intent.putExtra("title", task.getFname());
                intent.putExtra("url", TASK_URL);
                intent.putExtra("ptype", task.getFtype());
                intent.putExtra("send_type", "get");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadPatientCounts();
        loadTodayTasks();
    }

    /**
     * The tiles and badges open their screens.
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by id. Five service tiles only show a not-yet-open notice, and the
        // rest start their screens.
        switch (v.getId()) {
            case R.id.layout_statistics:
                startActivity(new Intent(getActivity(), MyPatientActivity.class));
                break;
            case R.id.layout_bluetooth:
                startActivity(new Intent(getActivity(), EquipmentManageActivity.class).putExtra("scan_no", ""));
                break;
            case R.id.layout_monitor_oneself:
                startActivity(new Intent(getActivity(), SelfMonitoringActivity.class));
                break;
            case R.id.layout_ziliaowenxian:
                startActivity(new Intent(getActivity(), InformationLiteratureActivity.class));
                break;
            case R.id.layout_jiankanggongju:
                startActivity(new Intent(getActivity(), AssessModuleActivity.class));
                break;
            case R.id.title_task:
                startActivity(new Intent(getActivity(), HealthTaskActivity.class));
                break;
            case R.id.layout_consult_doctor:
            case R.id.layout_yuyueguahao:
            case R.id.layout_binganchaxun:
            case R.id.layout_yuanneidaohang:
            case R.id.layout_jiuyizhinan:
                ToastSimple.show(mContext, R.string.web_service_not_open);
                break;
            case R.id.msg_focus:
                startActivity(new Intent(getActivity(), AttentionRecordActivity.class));
                break;
            case R.id.msg_onduty:
                startActivity(new Intent(getActivity(), OnDutyRecordActivity.class));
                break;
            case R.id.msg_consult:
                startActivity(new Intent(getActivity(), ConsultRecordActivity.class));
                break;
            case R.id.msg_sign:
                startActivity(new Intent(getActivity(), SignRecordActivity.class));
                break;
        }
    }

    private int getStoredDutyIndex() {
        // Returns the index of the saved id in mDutyIds, with "0" read when nothing is saved. If
        // the saved value is not in the array, the result is -1.
        return Arrays.asList(mDutyIds).indexOf(DRPApplication.appPreferences.getString("service_duty_switch", "0"));
    }

    private void setDutySwitch(final String switc) {
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<Object>>() {
            @Override
            public void onSuccess(BaseResultBean<Object> resultBean) {
                // The code is compared as text, so a numeric 1 and a string "1" both pass: "" + 1
                // gives "1".
                if ("1".equals("" + resultBean.code)) {
                    // Saved only on success, so the preference always holds the last value the
                    // server accepted.
                    DRPApplication.appPreferences.put("service_duty_switch", switc);
                } else {
                    spinner_duty_type.setSelectedIndex(getStoredDutyIndex());
                }
                // The server's description is shown whether or not the change was accepted.
                ToastSimple.show(mContext, resultBean.desc);
            }
        };
        MyServiceApi.setDutyServiceSwitch(new OnSuccessAndFaultSub(listener, mContext, true), AppManager.getUserId(), switc);
    }

    /**
     * 关注、签约患者数
     */
    private void loadPatientCounts() {
        // Counts come from the entity map's lists under the keys "attention" and "sign". Anything
        // other than code "1" leaves the old numbers.
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<Map<String, List<ReturnPatientInfo>>>>() {
            @Override
            public void onSuccess(BaseResultBean<Map<String, List<ReturnPatientInfo>>> resultBean) {
                if ("1".equals("" + resultBean.code)) {
                    // A missing list counts as 0 through sizeOf. Counts are turned into text
                    // first, because setText with an int would be read as a resource id.
                    tv_focused_num.setText(String.valueOf(sizeOf(resultBean.entity.get("attention"))));
                    tv_signed_num.setText(String.valueOf(sizeOf(resultBean.entity.get("sign"))));
                }
            }
        };
        PatientInfoApi.getMyPatients(new OnSuccessAndFaultSub(listener, mContext), AppManager.getUserId());
    }

    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 医生的待办任务
     */
    private void loadTodayTasks() {
        // Replaces the task list only on code "1" with a non-null entity; otherwise the list
        // already shown stays.
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<TaskTodayBean>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<TaskTodayBean>> resultBean) {
                if ("1".equals("" + resultBean.code) && resultBean.entity != null) {
                    mTasks.clear();
                    mTasks.addAll(resultBean.entity);
                    mTaskAdapter.notifyDataSetChanged();
                }
            }
        };
        RetrofitServiceManager manager = RetrofitServiceManager.getInstance();
        // Subscribes through the shared Retrofit manager, not an Api helper as the other two
        // requests do.
        manager.toSubscribe(manager.getHttpService().doGetDoctorTodo(AppManager.getUserId()), new OnSuccessAndFaultSub(listener, mContext));
    }

    /**
     * An inner class, so it reads the fragment's mTasks and mContext instead of holding its own
     * list.
     */
    private class TaskAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTasks.size();
        }

        @Override
        public Object getItem(int position) {
            return mTasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_task_today, parent, false);
            }
            // No holder is kept, so each bind looks up both views. The count is turned into text
            // so that a numeric value is not taken as a resource id.
            TaskTodayBean task = mTasks.get(position);
            ((TextView) convertView.findViewById(R.id.tv_task_name)).setText(task.getFname());
            ((TextView) convertView.findViewById(R.id.tv_task_count)).setText(String.valueOf(task.getFcount()));
            return convertView;
        }
    }
}
