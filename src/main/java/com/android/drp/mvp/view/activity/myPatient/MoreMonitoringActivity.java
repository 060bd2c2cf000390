/*
 * Menu screen with three entries for more monitoring data: medication, lab tests and diet.
 * initData reads the patient contact and the is_oneself flag from the launching intent. Each click
 * opens MonitorDietActivity with a title resource ID, a type string and the flag, and also passes
 * the contact's ID when the data belongs to someone other than the user.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorDietActivity;

/**
 * 更多检测
 */
public class MoreMonitoringActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.iv_more)
    TextView iv_more;
    @BindView(R.id.layout_medical_records)
    LinearLayout layout_medical_records;
    @BindView(R.id.layout_check_record)
    LinearLayout layout_check_record;
    @BindView(R.id.layout_diet)
    LinearLayout layout_diet;
    /**
     * Defaults to false when the extra is missing, so such a launch is treated as viewing another
     * patient.
     */
    private boolean is_oneself;
    /**
     * Read only when is_oneself is false; in that case the "patient_info" extra must be present,
     * or getContact_id is called on null.
     */
    private ContactBean patientInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_more_monitoring_data;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        patientInfo = (ContactBean) intent.getSerializableExtra("patient_info");
        is_oneself = intent.getBooleanExtra("is_oneself", false);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        // Every entry, and the back button, routes to the single onClick below, which switches on
        // view ID.
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.label_patient_info_category1);
        layout_medical_records.setOnClickListener(this);
        layout_check_record.setOnClickListener(this);
        layout_diet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            this.finish();
        } else if (id == R.id.layout_medical_records) {
            //用药
            Intent intent = new Intent(MoreMonitoringActivity.this, MonitorDietActivity.class);
            // "title" is stored as an int resource ID, not as text, so the receiving activity has
            // to read it as an int.
            intent.putExtra("title",R.string.monitor_index_medication);
            // The type string selects which kind of record MonitorDietActivity works with; the
            // three branches differ only in title and type.
            intent.putExtra("type", "Medication");
            intent.putExtra("is_oneself", is_oneself);
            // For the user's own records no patient ID is sent, and the receiver relies on
            // is_oneself alone.
            if (!is_oneself) {
                intent.putExtra("patient_id", patientInfo.getContact_id());
            }
            startActivity(intent);

        } else if (id == R.id.layout_check_record) {
            //化验
            Intent intent = new Intent(MoreMonitoringActivity.this, MonitorDietActivity.class);
            intent.putExtra("title",R.string.monitor_index_laboratory);
            // Same launch pattern as above, with the laboratory title and type.
            intent.putExtra("type", "Laboratory");
            intent.putExtra("is_oneself", is_oneself);
            if (!is_oneself) {
                intent.putExtra("patient_id", patientInfo.getContact_id());
            }
            startActivity(intent);

        } else if (id == R.id.layout_diet) {
            //饮食
            Intent intent = new Intent(MoreMonitoringActivity.this, MonitorDietActivity.class);
            intent.putExtra("title",R.string.monitor_index_diet);
            // Same launch pattern again, with the diet title and type.
            intent.putExtra("type", "Diet");
            intent.putExtra("is_oneself", is_oneself);
            if (!is_oneself) {
                intent.putExtra("patient_id", patientInfo.getContact_id());
            }
            startActivity(intent);

        }
    }
}
