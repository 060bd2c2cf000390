/*
 * Setup contract with two argument-free steps: one builds views, one loads data.
 */
package com.android.drp.app.interf;

public interface BaseViewInterface {

    void initView();

    void initData();
}
