/*
 * Type-dialog handler for the return-apply footer. It switches the current return type, shows its
 * name, resets the reason prompt text for return or change, and notifies the footer's listener.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

import com.mia.commons.AppContext;
import com.mia.miababy.R;

final class ReturnTypeSelectListener implements DialogInterface.OnClickListener {
    final ReturnApplyFooter footer;

    ReturnTypeSelectListener(final ReturnApplyFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Picking the type that is already current, compared by return_type_enum, returns early,
        // so the chosen reason is kept.
        if (footer.currentType != null && footer.typeList.get(which).return_type_enum.equals(footer.currentType.return_type_enum)) return;
        footer.currentType = footer.typeList.get(which);
        footer.typeText.setText(footer.currentType.return_type_name);
        if ("return".equals(footer.currentType.return_type_enum)) {
            footer.reasonText.setText(AppContext.getContext().getResources().getString(R.string.order_refund_return_apply_reason));
        } else if ("change".equals(footer.currentType.return_type_enum)) {
            footer.reasonText.setText(AppContext.getContext().getResources().getString(R.string.order_refund_change_apply_reason));
        }
        // The previous reason belongs to the old type's list, so it is dropped and must be picked
        // again.
        footer.currentReason = null;
        footer.listener.onSelectionChanged();
    }

}
