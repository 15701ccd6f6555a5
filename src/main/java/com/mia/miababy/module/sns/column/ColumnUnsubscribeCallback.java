/*
 * Returns a ColumnSubscribeExpertInfoView to the unsubscribed state once the request succeeds. It
 * sets relation_with_me to 0 and puts the plain subscribe text both on the button and into
 * updateSubscribeStyle.
 */
package com.mia.miababy.module.sns.column;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class ColumnUnsubscribeCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final ColumnSubscribeExpertInfoView view;

    ColumnUnsubscribeCallback(ColumnSubscribeExpertInfoView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.view.user.relation_with_me = 0;
        this.view.subscribeButton.setText(R.string.headline_subscribe_text);
        this.view.updateSubscribeStyle(this.view.getContext().getString(R.string.headline_subscribe_text));
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Only alert code 1302 shows its message as a toast. Any other alert, or a null one, is
        // dropped.
        if (baseDTO == null || baseDTO.code != 1302) {
            return;
        }

        AppUtils.showToast(baseDTO.alert);
    }
}
