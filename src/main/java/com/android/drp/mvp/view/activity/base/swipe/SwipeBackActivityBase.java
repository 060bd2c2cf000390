/*
 * Declares access to a SwipeBackLayout, an enable switch and a scroll-to-finish call.
 */
package com.android.drp.mvp.view.activity.base.swipe;

interface SwipeBackActivityBase {

	SwipeBackLayout getSwipeBackLayout();

	void setSwipeBackEnable(boolean enable);

	void scrollToFinishActivity();

}
