/*
 * Looks up twenty-eight views that PracticeInfoActivity holds in fields, assigns them from a given
 * root view, then clears every one of them in unbind. The constructor binds eagerly and in a fixed
 * order, so the target's fields are usable as soon as it returns. unbind mirrors the same list and
 * may run only once per instance.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class PracticeInfoActivity_ViewBinding<T extends PracticeInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, which uses it as the already-cleared
   * flag.
   */
  protected T target;

  @UiThread
  public PracticeInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The class argument both checks and casts the view, so binding a plain TextView under
    // R.id.iv_back, for example, would fail rather than yield a wrongly typed field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.layout_zhiyeshuxing = Utils.findRequiredViewAsType(source, R.id.layout_zhiyeshuxing, "field 'layout_zhiyeshuxing'", LinearLayout.class);
    target.tv_zhiyeshuxing = Utils.findRequiredViewAsType(source, R.id.tv_zhiyeshuxing, "field 'tv_zhiyeshuxing'", TextView.class);
    target.layout_shanchanglingyu = Utils.findRequiredViewAsType(source, R.id.layout_shanchanglingyu, "field 'layout_shanchanglingyu'", LinearLayout.class);
    target.tv_shanchanglingyu = Utils.findRequiredViewAsType(source, R.id.tv_shanchanglingyu, "field 'tv_shanchanglingyu'", TextView.class);
    target.layout_office = Utils.findRequiredViewAsType(source, R.id.layout_office, "field 'layout_office'", LinearLayout.class);
    target.tv_office = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tv_office'", TextView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The only EditText bound here, so it is the one bound field whose text the user can type.
    target.et_disease = Utils.findRequiredViewAsType(source, R.id.et_disease, "field 'et_disease'", EditText.class);
    target.layout_area = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", LinearLayout.class);
    // The three area rows are bound as separate container and TextView pairs: layout_area with
    // search_shengfen, layout_area2 with search_city, and layout_area3 with search_district.
    target.search_shengfen = Utils.findRequiredViewAsType(source, R.id.search_shengfen, "field 'search_shengfen'", TextView.class);
    target.layout_area2 = Utils.findRequiredViewAsType(source, R.id.layout_area2, "field 'layout_area2'", LinearLayout.class);
    target.search_city = Utils.findRequiredViewAsType(source, R.id.search_city, "field 'search_city'", TextView.class);
    target.layout_area3 = Utils.findRequiredViewAsType(source, R.id.layout_area3, "field 'layout_area3'", LinearLayout.class);
    target.search_district = Utils.findRequiredViewAsType(source, R.id.search_district, "field 'search_district'", TextView.class);
    target.layout_hospital = Utils.findRequiredViewAsType(source, R.id.layout_hospital, "field 'layout_hospital'", LinearLayout.class);
    // The hospital row binds two TextViews, search_hospital and search_hospital_code, next to a
    // single container.
    target.search_hospital = Utils.findRequiredViewAsType(source, R.id.search_hospital, "field 'search_hospital'", TextView.class);
    target.search_hospital_code = Utils.findRequiredViewAsType(source, R.id.search_hospital_code, "field 'search_hospital_code'", TextView.class);
    target.layout_org_type = Utils.findRequiredViewAsType(source, R.id.layout_org_type, "field 'layout_org_type'", LinearLayout.class);
    target.search_hospital_type = Utils.findRequiredViewAsType(source, R.id.search_hospital_type, "field 'search_hospital_type'", TextView.class);
    target.layout_practice_img = Utils.findRequiredViewAsType(source, R.id.layout_practice_img, "field 'layout_practice_img'", LinearLayout.class);
    target.iv_practice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'iv_practice'", ImageView.class);
    target.tv_practice = Utils.findRequiredViewAsType(source, R.id.tv_practice, "field 'tv_practice'", TextView.class);
    target.layout_other_img = Utils.findRequiredViewAsType(source, R.id.layout_other_img, "field 'layout_other_img'", LinearLayout.class);
    target.iv_other = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'iv_other'", ImageView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    // The save control is bound as a Button, unlike the row containers, which are LinearLayouts.
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after it has already run throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field in the same order as the constructor lets the released views be
    // collected; code touching these fields after unbind sees null.
    target.iv_back = null;
    target.layout_zhiyeshuxing = null;
    target.tv_zhiyeshuxing = null;
    target.layout_shanchanglingyu = null;
    target.tv_shanchanglingyu = null;
    target.layout_office = null;
    target.tv_office = null;
    target.layout_title = null;
    target.tv_title = null;
    target.et_disease = null;
    target.layout_area = null;
    target.search_shengfen = null;
    target.layout_area2 = null;
    target.search_city = null;
    target.layout_area3 = null;
    target.search_district = null;
    target.layout_hospital = null;
    target.search_hospital = null;
    target.search_hospital_code = null;
    target.layout_org_type = null;
    target.search_hospital_type = null;
    target.layout_practice_img = null;
    target.iv_practice = null;
    target.tv_practice = null;
    target.layout_other_img = null;
    target.iv_other = null;
    target.tv_other = null;
    target.btn_save = null;

    // Clearing this last arms the guard at the top of unbind.
    this.target = null;
  }
}
