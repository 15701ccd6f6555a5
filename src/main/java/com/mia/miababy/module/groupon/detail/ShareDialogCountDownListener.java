/*
 * When the share sheet's countdown finishes, it replaces the sheet's title with the fixed
 * count-down-finished string, which drops the highlighted number.
 */
package com.mia.miababy.module.groupon.detail;

import com.mia.miababy.R;

final class ShareDialogCountDownListener implements GrouponCountDownView.CountDownFinishListener {
    final ShareDialog2 shareDialog;

    ShareDialogCountDownListener(ShareDialog2 shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onFinish() {
        shareDialog.titleView.setText(R.string.groupon_detail_share_dialog_count_down_finish);
    }
}
