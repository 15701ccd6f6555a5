/*
 * Ends a pin-toggle request: onStart releases the adapter's requesting flag, and a successful
 * response notifies the adapter's sticky listener if one is set.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class StickyRequestCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final RewardListAdapter adapter;
    StickyRequestCallback(RewardListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public final void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        if(adapter.stickyListener != null) {
            adapter.stickyListener.onStickyChanged();
        }
    }
    @Override
    public final void onStart() {
        super.onStart();
        adapter.requesting = false;
    }
}
