/*
 * Opens the user space of a hot user tapped in the user filter fragment's list.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.utils.ActivityLauncher;

final class UserFilterItemClickListener implements AdapterView.OnItemClickListener {

    final MYGroupUserFilterFragment fragment;

    UserFilterItemClickListener(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the header added in initView, and hot users start at 1. Example: position
        // 3 opens hotUsers index 2.
        if (position == 0) {
            return;
        }
        ActivityLauncher.openUserSpaceDefault(fragment.getContext(), fragment.hotUsers.get(position - 1));
    }
}
