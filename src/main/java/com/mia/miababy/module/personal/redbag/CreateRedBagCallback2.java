/*
 * Handles the reply to the red-bag order request made from CreateRedBagActivity. When data with
 * content arrives, it opens the red-bag payment screen with that order info and finishes the
 * activity. onStart dismisses the progress loading. An alert whose code isHandledErrorCode accepts
 * stores the content's linesTips in erroInfo and shows the order error dialog. Any other code goes
 * to the default alert handling.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CreateRedBagOrderDTO;
import com.mia.miababy.model.CreateRedBagOrderInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class CreateRedBagCallback2 extends ApiCallbacks.ResponseCallback {
    final CreateRedBagActivity activity;
    CreateRedBagCallback2(CreateRedBagActivity createredbagactivity)
    {
        super();
        activity = createredbagactivity;
    }

    @Override
    public final void onData(BaseDTO basedto) {
        CreateRedBagOrderDTO createredbagorderdto2 = (CreateRedBagOrderDTO) basedto;
        if(createredbagorderdto2 != null && createredbagorderdto2.content != null)
        {
            // A null DTO or null content does nothing, and the activity stays open.
            ActivityLauncher.openRedBagPay(activity, createredbagorderdto2.content);
            activity.finish();
            return;
        }
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        return;
    }
    
    @Override
    public final void onAlert(BaseDTO basedto) {
        if(!CreateRedBagActivity.isHandledErrorCode(basedto.code)) {
            super.onAlert(basedto);
        } else {
            // Handled codes are cast to CreateRedBagOrderDTO. If content or linesTips is null, no
            // dialog is shown and the default alert handling is skipped as well.
            CreateRedBagOrderInfo createredbagorderinfo = ((CreateRedBagOrderDTO) basedto).content;
            if(createredbagorderinfo != null) {
                activity.erroInfo = createredbagorderinfo.linesTips;
                if(activity.erroInfo != null)
                {
                    CreateRedBagActivity.showOrderErrorDialog(activity);
                    return;
                }
            }
        }
    }
}
