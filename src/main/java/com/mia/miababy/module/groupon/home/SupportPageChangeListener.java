/*
 * Guards the support screen's pager so only logged-in users can stay on its second page.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v4.view.ViewPager;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

final class SupportPageChangeListener implements ViewPager.OnPageChangeListener {
    final SupportGrouponActivity activity;

    SupportPageChangeListener(SupportGrouponActivity supportGrouponActivity) { this.activity = supportGrouponActivity; }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The second page requires a logged-in user
        if (position == 1 && !UserSession.isLoggedIn()) {
            // The pager moves back to page 0 before the login screen opens, so a logged-out user
            // is not left on page 1 when they return.
            this.activity.viewPager.setCurrentItem(0);
            ActivityLauncher.openLoginWithoutWeChat(this.activity);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
