/*
 * Handles taps on the category screen's top-right button. A logged-in user goes to the group-buy
 * order list, and anyone else goes to the login screen. The session is checked at the moment of
 * the tap.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 拼团分类页面，右上角的按钮
 */

final class CategoryRightButtonListener implements View.OnClickListener {
    private final GrouponCategoryActivity activity;

    CategoryRightButtonListener(GrouponCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (UserSession.isLoggedIn()) {
            ActivityLauncher.openGrouponOrderList(activity);
        } else {
            // The explicit cast passes the activity to the launcher as a Context.
            ActivityLauncher.openLoginWithoutWeChat((Context) activity);
        }
    }
}
