package com.android.drp.ui;

/**
 * Base of the older generation's activities.
 */
public class FragmentActivity extends android.support.v4.app.FragmentActivity {
}
