/*
 * Turns the status picked from a dialog list into a numeric user status on the edited user, then
 * refreshes the screen with it.
 */
package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

final class UserStatusSelectListener implements DialogInterface.OnClickListener {

	final ModifyPersonInfoActivity activity;
	UserStatusSelectListener(ModifyPersonInfoActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is used as an index into the activity's stateItems labels.
        String item = activity.stateItems[which];
        // Labels are compared by text: ownBabyState gives 1, conceivingState 2,
        // prepareConceiveState 3, and any other label 6.
        if(activity.ownBabyState.equals(item)) {
            activity.editedUser.user_status = 1;
        } else if(activity.conceivingState.equals(item)) {
            activity.editedUser.user_status = 2;
        } else if(activity.prepareConceiveState.equals(item)) {
            activity.editedUser.user_status = 3;
        } else {
            activity.editedUser.user_status = 6;
        }
        // The activity's refresh receives the new code, the chosen label and the edited user's
        // current child birth day.
        activity.refreshUserState(activity.editedUser.user_status, item, activity.editedUser.child_birth_day);
    }
}
