package com.android.drp.im.chatting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.im.common.AvatorUtil;

/**
 * 聊天界面（单聊）。
 * extras：recipients 对方账号（会话 id），contact_user 对方名称。
 * 目前只显示对方名称；消息记录和发送随聊天功能加入。
 */
public class ChattingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        String recipients = getIntent().getStringExtra("recipients");
        String name = getIntent().getStringExtra("contact_user");
        TextView tvName = findViewById(R.id.tv_chatting_name);
        tvName.setText(TextUtils.isEmpty(name) ? AvatorUtil.getContactNick(recipients) : name);
    }
}
