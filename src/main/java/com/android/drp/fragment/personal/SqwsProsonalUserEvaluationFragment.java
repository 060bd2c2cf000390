package com.android.drp.fragment.personal;

import com.android.drp.fragment.consultonline.ConsultHistoryPatientComment;

/**
 * The personal centre's evaluations: the patients' comments page.
 */
public class SqwsProsonalUserEvaluationFragment extends ConsultHistoryPatientComment {

    public static SqwsProsonalUserEvaluationFragment newInstance() {
        return new SqwsProsonalUserEvaluationFragment();
    }
}
