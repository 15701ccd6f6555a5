package com.mia.miababy.module.sns.old.subjectwidget;

import android.view.View;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A tapped praiser's avatar opens that user's page.
 */
final class UserClickListener implements View.OnClickListener {
    final MYGroupWidgetPraisePic view;
    final MYUser user;

    UserClickListener(MYGroupWidgetPraisePic view, MYUser user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUserSpaceDefault(view.getContext(), user);
    }
}
