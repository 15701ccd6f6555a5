/*
 * Marks the expert shown in a ColumnSubscribeExpertInfoView as subscribed once the request
 * succeeds. It sets relation_with_me to 1, puts the success text on the button, and passes the
 * same string to updateSubscribeStyle.
 */
package com.mia.miababy.module.sns.column;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;

final class ColumnSubscribeCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final ColumnSubscribeExpertInfoView view;

    ColumnSubscribeCallback(ColumnSubscribeExpertInfoView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.view.user.relation_with_me = 1;
        this.view.subscribeButton.setText(R.string.headline_subscribe_success);
        this.view.updateSubscribeStyle(this.view.getContext().getString(R.string.headline_subscribe_success));
    }
}
