/*
 * Opens MyTeacherActivity's static helpUrl through ActivityLauncher when the teacher-group view is
 * clicked.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class TeacherGroupClickListener implements View.OnClickListener {
    final MyTeacherActivity activity;

    TeacherGroupClickListener(MyTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(this.activity, MyTeacherActivity.helpUrl);
    }
}
