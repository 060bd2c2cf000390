/*
 * Copies each annotated view of GuidePageActivity from the inflated layout into the activity's
 * fields when it is built. unbind sets those same fields back to null, so the activity no longer
 * holds the views.
 */
package com.android.drp.mvp.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class GuidePageActivity_ViewBinding<T extends GuidePageActivity> implements Unbinder {
	protected T target;

	@UiThread
	public GuidePageActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
		target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", Button.class);
		target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);

		target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
		target.group_sex = Utils.findRequiredViewAsType(source, R.id.group_sex, "field 'group_sex'", RadioGroup.class);

		target.layout_birthday = Utils.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layout_birthday'", LinearLayout.class);
		target.et_birthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'et_birthday'", TextView.class);

		target.layout_waistline = Utils.findRequiredViewAsType(source, R.id.layout_waistline, "field 'layout_waistline'", LinearLayout.class);
		target.tv_waistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tv_waistline'", TextView.class);

		target.layout_height_weight = Utils.findRequiredViewAsType(source, R.id.layout_height_weight, "field 'layout_height_weight'", LinearLayout.class);
		target.tv_height_weight = Utils.findRequiredViewAsType(source, R.id.tv_height_weight, "field 'tv_height_weight'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one clears target at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Only the fields set in the constructor are cleared; keywordsFlow is looked up by the
		// activity itself and is not touched here.
		target.layout_back = null;
		target.btn_skip = null;
		target.btn_next = null;

		target.et_name = null;
		target.group_sex = null;

		target.layout_birthday = null;
		target.et_birthday = null;

		target.layout_waistline = null;
		target.tv_waistline = null;
		target.layout_height_weight = null;
		target.tv_height_weight = null;

		this.target = null;
	}
}
