/*
 * Full-width dialog asking the user to complete their profile, with a message chosen by the status
 * given to setUserStatus. The status must be set before the first show, since onCreate reads it
 * once. The complete button opens the profile editor, and all three buttons dismiss the dialog.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * @Description 首页提示完善信息
 */
public class HomeUserInfoCompleteAlertDialog extends Dialog implements View.OnClickListener {

    private int mUserStatus;

    public HomeUserInfoCompleteAlertDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_alert_dialog);

        getWindow().getAttributes().width = UiUtils.getScreenWidth();

        TextView messageText = (TextView) findViewById(R.id.home_navigation_dialog_message);
        View completeButton = findViewById(R.id.home_navigation_dialog_complete_button);
        View cancelButton = findViewById(R.id.home_navigation_dialog_cancel_button);
        View closeButton = findViewById(R.id.home_navigation_dialog_close_button);

        // Status 3 picks message_2; any other value, including the default 0 when unset, picks
        // message_1.
        messageText.setText(mUserStatus == 3 ? R.string.common_alert_dialog_message_2 : R.string.common_alert_dialog_message_1);

        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Neither the back key nor outside taps close it, so only the three buttons can dismiss
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_navigation_dialog_complete_button:
                // No break: after launching the profile editor, execution falls through to
                // dismiss.
                ActivityLauncher.openModifyPersonInfo(getContext());
            case R.id.home_navigation_dialog_cancel_button:
            case R.id.home_navigation_dialog_close_button:
                dismiss();
                break;
        }
    }

    /**
     * Returns this so the status can be set in a chain before show.
     */
    public Dialog setUserStatus(int status) {
        mUserStatus = status;
        return this;
    }
}
