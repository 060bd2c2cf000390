/*
 * Shows two rows on the patient activation record screen; a tap on either row opens the health
 * assessment or the health follow-up activity. initWidget sets this fragment as the click listener
 * for both rows. That assumes the @BindView fields are already bound when it runs.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.view.activity.myPatient.HealthAssessActivity;
import com.android.drp.mvp.view.activity.myPatient.HealthFollowUpActivity;
import com.android.drp.mvp.view.fragment.base.BaseFragment;

/**
 * Patient activation record
 */
public class PatientActivationRecordFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Factory that stores the given bundle as the fragment's arguments; a null bundle simply leaves
   * it with none.
   */
  public static Fragment getInstance(Bundle bundle) {
    Fragment fragment = new PatientActivationRecordFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @BindView(R.id.layout_health_assess) LinearLayout layout_health_assess;

  @BindView(R.id.layout_health_followup) LinearLayout layout_health_followup;

  @Override protected int getLayoutId() {
    return R.layout.fragment_patient_activation_record;
  }

  @Override protected void initWidget(View root) {
    super.initWidget(root);
    layout_health_assess.setOnClickListener(this);
    layout_health_followup.setOnClickListener(this);
  }

  @Override protected void initData() {
    super.initData();
  }

  /**
   * Uses the view id to pick the target activity; a click from any other view matches no case and
   * does nothing.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_health_assess: {
        Intent intent = new Intent(getActivity(), HealthAssessActivity.class);
        getActivity().startActivity(intent);
      }
      break;
      case R.id.layout_health_followup: {
        Intent intent = new Intent(getActivity(), HealthFollowUpActivity.class);
        getActivity().startActivity(intent);
      }
      break;
    }
  }
}
