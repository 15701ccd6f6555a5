/*
 * Applies a successful unbind. It posts an OffsetHolder with value 0 on the default EventBus,
 * which WithdrawCashListActivity.bindBankCallBack copies into bind_bank_card. It then blanks the
 * bank fields of the activity's bankInfo and redraws it.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class UnbindBankResponseHandler extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final UnbindBankClickListener parent;

    UnbindBankResponseHandler(final UnbindBankClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(BaseDTO content) {
        super.onData(content);
        TypeHolders.OffsetHolder holder = new TypeHolders.OffsetHolder();
        holder.value = 0;
        EventBus.getDefault().post(holder);

        // If bankInfo was never loaded, only the event is posted and nothing is redrawn.
        if (parent.activity.bankInfo != null) {
            parent.activity.bankInfo.is_bind_bank = 0;
            parent.activity.bankInfo.bank_number = "";
            parent.activity.bankInfo.bank_logo = "";
            parent.activity.bankInfo.bank_name = "";
            parent.activity.showBankInfo();
        }
    }

}
