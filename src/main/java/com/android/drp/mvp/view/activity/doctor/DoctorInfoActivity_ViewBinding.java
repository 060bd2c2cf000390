/*
 * Binds the views of a doctor-detail screen onto the fields of a DoctorInfoActivity, and clears
 * them again. The constructor looks up each view inside source by resource id, casts it to the
 * field's type and stores it on the target. unbind nulls the same fields and then drops the
 * target, so a second unbind throws. The constructor needs the layout already inflated into
 * source, because every lookup is a required one.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.textview.CollapsibleTextView;
import com.android.drp.widget.titlebar.SubTitleBar;

/**
 * 医生详细信息
 */
public class DoctorInfoActivity_ViewBinding<T extends DoctorInfoActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind also uses it as the guard against
     * being called twice.
     */
    protected T target;

    @UiThread
    public DoctorInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view has another
        // type. The quoted string names the field in that error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.btn_focus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btn_focus'", Button.class);
        target.btn_sign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btn_sign'", Button.class);
        target.btn_consult = Utils.findRequiredViewAsType(source, R.id.btn_consult, "field 'btn_consult'", Button.class);
        target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);

        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_office = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tv_office'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        // Ids and field names do not always match. signNum reads R.id.sign_num, listView reads
        // list_comments and myScrollView reads scrollView, so renaming one side alone breaks the
        // binding.
        target.signNum = Utils.findRequiredViewAsType(source, R.id.sign_num, "field 'signNum'", TextView.class);
        target.consultNum = Utils.findRequiredViewAsType(source, R.id.consultNum, "field 'consultNum'", TextView.class);
        target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attentionNum, "field 'attentionNum'", TextView.class);
        target.goodComment = Utils.findRequiredViewAsType(source, R.id.goodComment, "field 'goodComment'", TextView.class);
        target.collapsibletextview = Utils.findRequiredViewAsType(source, R.id.collapsibletextview, "field 'collapsibletextview'", CollapsibleTextView.class);
        target.all_comments = Utils.findRequiredViewAsType(source, R.id.all_comments, "field 'all_comments'", SubTitleBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_comments, "field 'listView'", ListView.class);
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'myScrollView'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field leaves the activity holding no view references after unbind.
        target.iv_back = null;
        target.iv_share = null;
        target.btn_focus = null;
        target.btn_sign = null;
        target.btn_consult = null;
        target.btn_register = null;

        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_office = null;
        target.tv_title = null;

        target.signNum = null;
        target.consultNum = null;
        target.attentionNum = null;
        target.goodComment = null;
        target.collapsibletextview = null;
        target.all_comments = null;
        target.listView = null;
        target.myScrollView = null;

        // Cleared last, after the fields, so that a later call trips the guard above.
        this.target = null;
    }
}
