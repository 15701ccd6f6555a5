/*
 * Opens the activity's popup menu as a drop-down anchored under the title bar's right button
 * whenever the menu view is tapped.
 */
package com.mia.miababy.module.subside;

import android.view.View;

final class SubSideMenuClickListener implements View.OnClickListener {

    SubSideMenuClickListener(SubSideListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.popupWindow.showAsDropDown(activity.mHeader.getRightButton());
    }

    final SubSideListActivity activity;
}
