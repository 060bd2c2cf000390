/*
 * Shows the patient health information page by inflating the health monitor layout and carrying
 * any bundle passed to the factory as its arguments.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.drp.R;
import com.android.drp.mvp.view.fragment.base.BaseFragment;

/**
 * Patient health information in the patient interface
 */
public class PatientHealthInfoFragment extends BaseFragment {
  @Override protected int getLayoutId() {
    return R.layout.fragment_patient_health_monitor;
  }

  public static Fragment getInstance(Bundle bundle) {
    Fragment fragment = new PatientHealthInfoFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
}
