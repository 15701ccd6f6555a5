/*
 * Click handler that saves the edited profile by passing the activity it was built for to the
 * activity's static save routine.
 */
package com.mia.miababy.module.account.edit;

import android.view.View;

final class PersonInfoClickListener implements View.OnClickListener{

	final ModifyPersonInfoActivity activity;
	
	PersonInfoClickListener(ModifyPersonInfoActivity activity) {
		this.activity = activity;
	}

    public final void onClick(View view) {
        ModifyPersonInfoActivity.saveUserInfo(activity);
    }
}
