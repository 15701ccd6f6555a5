/*
 * Asks a new user for their parenting state, with swipe-back turned off and the back button
 * replaced by a toast, so a button must be used to leave. Each button marks the guide as shown.
 * Some buttons open a follow-up screen, others post a status number through UserApi, and the
 * callbacks finish the activity once data comes back. The due-date path returns here through
 * onActivityResult, which posts the date together with status 2.
 */
package com.mia.miababy.module.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.cache.AdPagesPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

@SwipeBackActivity.NoSwipeBack
public class UserStateGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        this.findViewById(R.id.conceiving).setOnClickListener(this);
        this.findViewById(R.id.own_baby).setOnClickListener(this);
        this.findViewById(R.id.prepare_conceive).setOnClickListener(this);
        this.findViewById(R.id.no_plan).setOnClickListener(this);
        this.findViewById(R.id.skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Marked before branching, so pressing skip also counts as shown.
        AdPagesPrefs.markUserStateGuideShown();

        switch (v.getId()) {
            // 已有宝宝
            case R.id.own_baby:
                ActivityLauncher.openAddBabyInfo(this, null);
                finish();
                break;
            // 已怀孕
            case R.id.conceiving:
                // The activity stays open so the chosen date can come back through
                // onActivityResult.
                ActivityLauncher.openSettingDueDate(this);
                break;
            // 准备怀孕
            case R.id.prepare_conceive:
                submitUserState(3);
                break;
            case R.id.no_plan:
                submitUserState(6);
                break;
            case R.id.skip:
                finish();
                break;
        }
    }

    /**
     * Shows loading before the request; UserStateSubmitCallback hides it in onStart and finishes
     * the activity on data.
     */
    private void submitUserState(int userStatus) {
        showProgressLoading();
        UserApi.updateUserStatus(userStatus, new UserStateSubmitCallback(this, userStatus));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result with request code 10029 is handled. The date is read from the
            // due_date extra and sent with user_status 2, and UserStateUpdateCallback finishes the
            // activity.
            if (requestCode == 10029) {
                String dueDate = data.getStringExtra("due_date");
                showProgressLoading();
                UserApi.getGroupWithParams("/home/update_user_info/", BaseDTO.class,
                        new UserStateUpdateCallback(this),
                        new BaseApi.ApiParam("due_date", dueDate),
                        new BaseApi.ApiParam("user_status", 2));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never leaves this screen.
        AppUtils.showToast(R.string.welcome_user_state_tip);
    }
}
