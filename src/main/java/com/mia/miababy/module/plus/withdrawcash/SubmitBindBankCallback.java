package com.mia.miababy.module.plus.withdrawcash;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

// Anonymous ResponseCallback for bind bank request
final class SubmitBindBankCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final BindBankCardActivity activity;

    SubmitBindBankCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO result) {
        super.onData(result);
        AppUtils.showToast("绑定银行成功");
        // The withdraw screen opens with the activity's withdrawInfo before this activity
        // finishes.
        ActivityLauncher.openWithdrawToBank(activity, activity.withdrawInfo);
        TypeHolders.OffsetHolder holder = new TypeHolders.OffsetHolder();
        // Listeners on the default EventBus receive an OffsetHolder with value 1.
        holder.value = 1;
        EventBus.getDefault().post(holder);
        // finish comes last so the activity is still usable for the launch and the post.
        activity.finish();
    }
}
