/*
 * Click handler for the password screen's submit button. It changes the existing password when the
 * user already has one, and otherwise sets a first password.
 */
package com.mia.miababy.module.account.edit;

import android.view.View;

final class PasswordToggleListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;
    
    PasswordToggleListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }
	
	public final void onClick(View view) {
		if(activity.userSetPassword)
            ModifyPasswordActivity.submitModifyPassword(activity);
        else
            ModifyPasswordActivity.submitSetPassword(activity);
	}
}
