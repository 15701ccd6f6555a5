/*
 * View click handler that opens the notice dialog for the register activity; confirming that
 * dialog finishes the activity through FinishActivityListener.
 */
package com.mia.miababy.module.account.register;

import android.view.View;

final class NoticeClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    NoticeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterDialogs.showNoticeDialog(activity);
    }
}
