package com.android.drp.sdk;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the older fragment hosts.
 */
public class FinalFragmentActivity extends FragmentActivity {
}
