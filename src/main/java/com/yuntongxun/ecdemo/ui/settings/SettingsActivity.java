package com.yuntongxun.ecdemo.ui.settings;

import com.android.drp.mvp.view.activity.personalCenter.MessageWarnActivity;

/**
 * The older settings' new-message notice settings: the same screen as the current one's.
 */
public class SettingsActivity extends MessageWarnActivity {
}
