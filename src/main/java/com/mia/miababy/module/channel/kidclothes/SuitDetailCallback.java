/*
 * Loads the suit detail into the activity's list: the suit info comes first, then its products. It
 * then starts loading SPU page 1.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesSuitDetailDTO;
import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.utils.AppUtils;

final class SuitDetailCallback extends ApiCallbacks.ResponseCallback<KidClothesSuitDetailDTO> {
    final KidClothesSuitDetailActivity activity;

    SuitDetailCallback(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // An alert response is handled like a network failure, so the same error page or toast
        // appears.
        onError(null);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // A full error page appears only when nothing is shown yet; otherwise the existing items
        // stay and a toast appears.
        if (this.activity.items.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onData(KidClothesSuitDetailDTO dto) {
        super.onData(dto);
        this.activity.suitInfo = dto.content.children_spu_info;
        this.activity.loadingView.showContent();
        // The share button and both cart buttons are made visible once data has arrived.
        this.activity.mHeader.getRightButton().setVisibility(View.VISIBLE);
        this.activity.goCartView.setVisibility(View.VISIBLE);
        this.activity.addCartView.setVisibility(View.VISIBLE);
        // The list is rebuilt: index 0 holds the suit info, and the products follow in the order
        // of the response.
        this.activity.items.clear();
        this.activity.items.add(dto.content.children_spu_info);
        if (dto.content.items != null) {
            for (KidClothesProductInfo info : dto.content.items) {
                // A product starts checked if it shows a selection or is not sold out, so a
                // sold-out product without a selection starts unchecked. Each quantity restarts at
                // 1.
                info.isChecked = info.isShowSelection() || !info.isSoldOut();
                info.quantity = 1;
            }
            this.activity.items.addAll(dto.content.items);
        }
        this.activity.adapter.notifyDataSetChanged();
        // The SPU list is requested from page 1 after the detail is bound.
        KidClothesSuitDetailActivity.loadSpuList(this.activity, 1);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.recyclerView.onRefreshComplete();
        // Clears the requesting flag so another load can start.
        this.activity.isRequesting = false;
    }
}
