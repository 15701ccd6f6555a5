package com.mia.miababy.module.sns.detail;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYPraiseInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A row of the praise list opens the page of the user who liked.
 */
final class PraiseItemClickListener implements AdapterView.OnItemClickListener {
    final FollowListActivity activity;

    PraiseItemClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MYPraiseInfo && ((MYPraiseInfo) item).praise_user != null) {
            ActivityLauncher.openUserSpaceDefault(activity, ((MYPraiseInfo) item).praise_user);
        }
    }
}
