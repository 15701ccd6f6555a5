/*
 * Dialog button handler for the record header that only dismisses the dialog it is attached to and
 * sends no request.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.DialogInterface;

final class RecordHeaderDismissListener implements DialogInterface.OnClickListener {
    final YuerGrowthRecordHeader recordHeader;

    RecordHeaderDismissListener(YuerGrowthRecordHeader recordHeader) {
        this.recordHeader = recordHeader;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
