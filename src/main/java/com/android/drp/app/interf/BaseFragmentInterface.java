/*
 * Fragment setup contract: one step binds views from a root view, another loads data.
 */
package com.android.drp.app.interf;

import android.view.View;

public interface BaseFragmentInterface {

    void initView(View view);

    void initData();
}
