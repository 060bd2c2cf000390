package com.android.drp.fragment.doctorinfo;

import com.android.drp.fragment.consultonline.ConsultHistoryPatientComment;

/**
 * The doctor's page of patients' comments: the consultation history's patient comments page.
 */
public class PatientCommentFragment extends ConsultHistoryPatientComment {

    public static PatientCommentFragment newInstance() {
        return new PatientCommentFragment();
    }
}
