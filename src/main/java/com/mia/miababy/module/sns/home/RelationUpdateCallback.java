/*
 * Applies the result of a follow-state change to one expert item: on success it writes the new
 * relation and redraws the follow button.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class RelationUpdateCallback extends ApiCallbacks.ResponseCallback {
    final boolean can;
    final SNSHomeAgeExpertInnerItem item;

    RelationUpdateCallback(SNSHomeAgeExpertInnerItem item, boolean can) {
        super();
        this.item = item;
        this.can = can;
    }

    @Override
    public void onStart() {
        // Re-enables the follow button; super.onStart is not called.
        item.concernButton.setClickable(true);
    }

    @Override
    public void onData(BaseDTO dto) {
        // can true stores 0 and can false stores 1.
        item.user.relation_with_me = can ? 0 : 1;
        item.updateConcernButton();
    }
}
