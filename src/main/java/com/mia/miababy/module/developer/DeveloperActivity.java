/*
 * Developer menu screen: a three-entry list opens the URL, log and custom host tools, and a text
 * view shows a summary of the signed-in user taken from UserSession. A separate JSON view hands
 * off to UserJsonClickListener, which shows the full user object. DeveloperEntryTouchListener
 * opens this screen through start once its hidden tap gesture completes.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;

public class DeveloperActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListView menuList;
    private TextView userInfoView;
    /**
     * Order matters: onItemClick maps list positions 0, 1 and 2 to these entries, so reordering or
     * adding items must be matched in its switch.
     */
    private String[] menuItems = {"URL跳转", "Logs", "自定义host"};

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.developer_main);

        userInfoView = (TextView)findViewById(R.id.developer_user_info);
        View userInfoViewJson = findViewById(R.id.developer_user_info_view_json);

        menuList = (ListView)this.findViewById(R.id.developer_main_list);
        menuList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuItems));
        menuList.setOnItemClickListener(this);

        // Only a logged-in session has a current user to read; otherwise a placeholder text
        // replaces the four summary lines.
        if (UserSession.isLoggedIn()) {
            MYUser user = UserSession.getCurrentUser();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ID: ").append(user.getId()).append("\n");
            stringBuilder.append("用户名: ").append(user.username).append("\n");
            stringBuilder.append("昵称: ").append(user.nickname).append("\n");
            stringBuilder.append("手机号: ").append(user.cell_phone);
            userInfoView.setText(stringBuilder);
        } else {
            userInfoView.setText("未登录~");
        }
        userInfoViewJson.setOnClickListener(new UserJsonClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside 0 to 2 matches no case and does nothing.
        switch (position) {
            case 0:
                DeveloperActivityURLActivity.start(this);
                break;

            case 1:
                DeveloperLogActivity.start(this);
                break;

            case 2:
                DeveloperActivityDIYHostActivity.start(this);
                break;
        }
    }
}
