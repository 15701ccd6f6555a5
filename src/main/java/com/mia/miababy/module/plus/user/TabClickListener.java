/*
 * When a tab is clicked, posts a CountHolder on the default EventBus that carries the
 * MyTeacherActivity ViewPager's current page index. The index is read when the click happens.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;

import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class TabClickListener implements View.OnClickListener {
    final MyTeacherActivity activity;

    TabClickListener(MyTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = this.activity.viewPager.getCurrentItem();
        TypeHolders.CountHolder countHolder = new TypeHolders.CountHolder();
        countHolder.value = position;
        EventBus.getDefault().post(countHolder);
    }
}
