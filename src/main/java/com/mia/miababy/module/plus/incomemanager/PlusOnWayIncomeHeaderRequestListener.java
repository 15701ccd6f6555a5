/*
 * Handles the header request of PlusOnWayIncomeActivity: the response's content goes to headerView
 * as is, even when null. onStart calls loadNextPage, which chains the list load to this request.
 * shouldShowError returns false for this request.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusOnwayIncomeInfoDTO;

final class PlusOnWayIncomeHeaderRequestListener extends ApiCallbacks.ResponseCallback{

    final PlusOnWayIncomeActivity activity;

    PlusOnWayIncomeHeaderRequestListener(final PlusOnWayIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        final PlusOnwayIncomeInfoDTO dto = (PlusOnwayIncomeInfoDTO)baseDTO;
        PlusOnwayIncomeInfoDTO.PlusOnwayIncomeInfo content = dto.content;
        this.activity.headerView.setData(content);
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlusOnWayIncomeActivity activity = this.activity;
        activity.loadNextPage();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
