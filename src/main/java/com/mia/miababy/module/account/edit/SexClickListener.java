package com.mia.miababy.module.account.edit;

import android.view.View;

import com.mia.miababy.R;

/**
 * Offers the child's sex: girl or boy, and "secret" unless the status is the first one (which
 * does not take it).
 */
final class SexClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    SexClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String[] items = activity.statusOptionOne.equals(activity.statusEdit.getContent())
                ? new String[]{activity.girlLabel, activity.boyLabel}
                : new String[]{activity.girlLabel, activity.boyLabel, activity.secretSexLabel};
        activity.showOptionDialog(R.string.apply_activity_childsex, items);
    }
}
