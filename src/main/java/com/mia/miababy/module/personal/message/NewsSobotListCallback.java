/*
 * Fills the customer-service message list through NewsSobotListActivity.addSobotData. That method
 * merges the list given when the callback was made with the sobot entries of the reply. The data
 * list is replaced only when the reply has entries; otherwise old rows stay. With no rows, the
 * page shows the empty or network-error state; with rows, alerts and transport errors go to the
 * base class.
 */
package com.mia.miababy.module.personal.message;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SobotDto;

import java.util.List;

final class NewsSobotListCallback extends ApiCallbacks.ResponseCallback {

    final NewsSobotListActivity activity;
    final List list;

    NewsSobotListCallback(NewsSobotListActivity activity, List items) {
        this.activity = activity;
        list = items;
    }

    @Override
    public final void onData(BaseDTO baseDTO)
    {
        SobotDto dto = (SobotDto)baseDTO;
        if(dto != null && dto.content != null && dto.content.sobot != null && !dto.content.sobot.isEmpty())
        {
            activity.dataList.clear();
            // The list was cleared just above, so a repeated load replaces the rows instead of
            // adding to them.
            NewsSobotListActivity.addSobotData(activity, list, dto.content.sobot);
            activity.adapter.notifyDataSetChanged();
        }
        if(activity.dataList.isEmpty())
            activity.pageLoading.showEmpty();
        else
            activity.pageLoading.showContent();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO)
    {
        if(activity.dataList.isEmpty())
            activity.pageLoading.showNetworkError();
        else
            super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError)
    {
        if(activity.dataList.isEmpty())
            activity.pageLoading.showNetworkError();
        else
            super.onError(volleyError);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }
}
