package com.android.drp;

/**
 * Diet page "食疗药膳": medicinal dishes, shown as the recommended ones are.
 */
public class SqwsDietDrugFragment extends SqwsDietAdviceFragment {

	public static SqwsDietDrugFragment newInstance() {
		return new SqwsDietDrugFragment();
	}

	@Override
	protected int items() {
		return R.array.diet_drug;
	}
}
