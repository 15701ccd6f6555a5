/*
 * Reads the customer_id extra from the launching intent, passes it to Ntalker to start a chat,
 * then finishes.
 */
package com.mitenia.msg;

import android.app.Activity;
import android.os.Bundle;

import cn.xiaoneng.uiapi.Ntalker;

import com.mia.miababy.R;

/**
 * <p/>
 * 功能描述: 消息中间页，打开客服聊天后立即关闭<br>
 */
public class MsgMiddleActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String customerId = getIntent().getStringExtra("customer_id");
        Ntalker.getBaseInstance().startChat(getApplicationContext(), customerId, getString(R.string.xn_chat_title_string), null);
        // Finishing inside onCreate, right after startChat returns, means this activity never sets
        // a content view.
        finish();
    }
}
