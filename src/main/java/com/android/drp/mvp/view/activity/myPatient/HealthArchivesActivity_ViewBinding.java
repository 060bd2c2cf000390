/*
 * Binds the pager, tabs, title, back button, avatar image and the name, sex and age labels of a
 * HealthArchivesActivity, and releases them on unbind. All eight lookups are required. If the
 * layout lacks any of these ids, or a view has another class, construction throws and names the
 * field. unbind nulls the same eight fields and then the target. After that, a further unbind
 * throws IllegalStateException.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class HealthArchivesActivity_ViewBinding<T extends HealthArchivesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthArchivesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    // The avatar must be a CircleImageView, the circular image view class from the imported
    // library. A plain ImageView under this id would fail the typed lookup.
    target.image_user_bg = Utils.findRequiredViewAsType(source, R.id.image_user_bg, "field 'image_user_bg'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.tabs = null;
    target.tv_title = null;
    target.btn_back = null;
    target.image_user_bg = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;

    // Target is cleared after every field, so the guard above stays armed.
    this.target = null;
  }
}
