/*
 * After a delete returns data, marks the activity's result as OK when the removed card matches the
 * activity's certifyId, then reloads the list.
 */
package com.mia.miababy.module.personal.certify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class DeleteCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final DeleteConfirmListener listener;

    DeleteCallback(DeleteConfirmListener deleteConfirmListener) {
        this.listener = deleteConfirmListener;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        // The card id is compared as a string, ignoring case; for example, certifyId "42" matches
        // card id 42.
        if (!TextUtils.isEmpty(this.listener.listener.activity.certifyId) && this.listener.listener.activity.certifyId.equalsIgnoreCase(this.listener.card.id + "")) {
            this.listener.listener.activity.setResult(Activity.RESULT_OK, new Intent());
        }
        this.listener.listener.activity.loadList();
    }
}
