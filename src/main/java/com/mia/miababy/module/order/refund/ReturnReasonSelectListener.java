/*
 * Reason-dialog handler for the return-apply footer that stores the picked reason, shows its name
 * and notifies the footer's listener.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;


final class ReturnReasonSelectListener implements DialogInterface.OnClickListener {
    final ReturnApplyFooter footer;

    ReturnReasonSelectListener(final ReturnApplyFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list read depends on currentType: return uses reasonList, change uses
        // changeReasonList, and any other type leaves currentReason as it was.
        if ("return".equals(footer.currentType.return_type_enum)) {
            footer.currentReason = footer.reasonList.get(which);
        } else if ("change".equals(footer.currentType.return_type_enum)) {
            footer.currentReason = footer.changeReasonList.get(which);
        }
        footer.reasonText.setText(footer.currentReason.reason_name);
        footer.listener.onSelectionChanged();
    }

}
