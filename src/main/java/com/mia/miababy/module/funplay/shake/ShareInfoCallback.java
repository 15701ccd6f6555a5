/*
 * Handles the share-info request started by ShakeActivity.onShare: on success it stores the info
 * in the activity and opens a ShareDialog whose channel clicks go back to the activity.
 */
package com.mia.miababy.module.funplay.shake;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.uiwidget.ShareDialog;

final class ShareInfoCallback extends ApiCallbacks.ResponseCallback<ShareInfo> {
    final ShakeActivity activity;

    ShareInfoCallback(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        // Stored before the dialog opens, because each share channel in the activity reads this
        // field.
        this.activity.shareInfo = ((ShareInfo)dto).shareInfo;
        new ShareDialog(this.activity).setOnShareClickListener(this.activity).show();
    }
}
