/*
 * Applies the result of the cash-withdrawal detail request to OrderExtractCashActivity by writing
 * straight into the activity's fields, so the activity and this callback share one list, adapter
 * and header. Network errors and server alerts both end in onAlert.
 */
package com.mia.miababy.module.order.extractcash;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderExtractCashDetailDTO;
import com.mia.miababy.model.OrderExtractCashDetail;
import com.mia.miababy.model.OrderExtractCashSupportUser;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class OrderExtractCashDetailCallback extends ApiCallbacks.ResponseCallback {
    final OrderExtractCashActivity activity;

    OrderExtractCashDetailCallback(OrderExtractCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs when the request begins, resetting the loading flag, the refresh indicator and the
        // page state before any outcome handler runs.
        activity.loading = false;
        activity.mRecyclerView.refreshComplete();
        activity.mPageLoadingView.showContent();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        OrderExtractCashDetail data = ((OrderExtractCashDetailDTO) dto).content;
        if (data != null) {
            activity.shareInfo = data.withdraw_share_info;
            activity.redBagMoney = data.support_money;
            // Type 2 hides the red-bag icon; any other type shows it.
            activity.mRedBagIcon.setVisibility(data.type == 2 ? View.GONE : View.VISIBLE);
            data.setEndTime();
            activity.headerView.setData(data);
            activity.dataList.clear();
            activity.adapter.notifyDataSetChanged();
            ArrayList<OrderExtractCashSupportUser> supportUsers = data.support_users;
            // The earlier clear and notify drop the previous rows. A title row goes first only
            // when there is at least one user and support_words is non-empty, so it never heads an
            // empty list.
            if (supportUsers != null && !supportUsers.isEmpty() && !TextUtils.isEmpty(data.support_words)) {
                activity.dataList.add(activity.new TitleItem(data.support_words));
            }
            if (supportUsers != null) {
                activity.dataList.addAll(supportUsers);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.mPageLoadingView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        onAlert(null);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // With no rows shown, the whole page switches to the network-error view; otherwise the
        // existing rows stay and only a toast appears.
        if (activity.dataList.isEmpty()) {
            activity.mPageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
