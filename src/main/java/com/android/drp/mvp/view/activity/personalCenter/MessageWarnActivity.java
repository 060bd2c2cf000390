/*
 * A screen with two checkboxes for new-message sound and vibration. initWidget sets up the title
 * bar, whose left icon closes the screen, and passes each checkbox with its preference key to
 * bind. bind shows the stored value and writes every later toggle back through ECPreferences.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.drp.R;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.widget.titlebar.TitleBar;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;

import java.io.InvalidClassException;

/**
 * 消息提醒设置：新消息的声音和振动
 */
public class MessageWarnActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_message_warn;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.message_warn_title));
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bind((CheckBox) findViewById(R.id.cb_msg_sound), ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND);
        bind((CheckBox) findViewById(R.id.cb_msg_shake), ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE);
    }

    private void bind(CheckBox checkBox, final ECPreferenceSettings setting) {
        // A setting that was never saved reads as true, so both options start enabled on first
        // use.
        checkBox.setChecked(ECPreferences.getSharedPreferences().getBoolean(setting.getId(), true));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // If savePreference throws InvalidClassException, the exception is only
                    // printed, and the checkbox keeps its new state either way.
                    ECPreferences.savePreference(setting, isChecked, true);
                } catch (InvalidClassException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
