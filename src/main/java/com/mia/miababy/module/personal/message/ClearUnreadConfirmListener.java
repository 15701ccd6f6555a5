/*
 * Dialog button handler that starts clearing all unread messages only when the activity's unread
 * count is above zero; the dialog is dismissed either way, whatever button index arrives.
 */
package com.mia.miababy.module.personal.message;

import android.content.DialogInterface;

final class ClearUnreadConfirmListener
        implements android.content.DialogInterface.OnClickListener {

    final NewsEnterActivity activity;

    ClearUnreadConfirmListener(NewsEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        if(activity.unreadCount > 0)
            NewsEnterActivity.clearAllUnread(activity);
        dialogInterface.dismiss();
    }

}
