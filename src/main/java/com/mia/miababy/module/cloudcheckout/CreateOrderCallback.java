package com.mia.miababy.module.cloudcheckout;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CloudCreateContentDto;
import com.mia.miababy.module.shopping.checkout.CheckoutDialogs;
import com.mia.miababy.utils.ActivityLauncher;

final class CreateOrderCallback extends ApiCallbacks.ResponseCallback
{
    final CloudCheckoutActivity activity;

    CreateOrderCallback(CloudCheckoutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO)
    {
        CloudCreateContentDto createContentDto = (CloudCreateContentDto)baseDTO;
        super.onData(createContentDto);
        if (createContentDto.content != null)
        {
            // Leaves checkout once the order exists so it cannot be submitted twice from here.
            ActivityLauncher.openCloudNewPay(activity, createContentDto.content.cloudOrderCode);
            activity.finish();
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Clears the submitting state on every outcome so the button works again after a failure.
        activity.dismissProgressDialog();
        activity.mIsRequesting = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO)
    {
        if (baseDTO.code == 735)
        {
            CheckoutDialogs.showTipDialog(baseDTO.alert, activity);
        } else
        {
            CheckoutDialogs.showFinishDialog(baseDTO.alert, true, false, activity);
        }
    }
}
