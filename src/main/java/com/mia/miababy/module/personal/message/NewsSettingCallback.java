/*
 * Loads the push-notification settings list into the settings screen. A non-empty list is appended
 * to the activity's settings and the adapter is refreshed. A missing or empty list shows the empty
 * state, and any alert or transport error shows the network-error state.
 */
package com.mia.miababy.module.personal.message;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsSettingDto;

final class NewsSettingCallback extends ApiCallbacks.ResponseCallback {

    final NewsSettingActivity activity;

    NewsSettingCallback(NewsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO)
    {
        NewsSettingDto dto = (NewsSettingDto)baseDTO;
        if(dto == null || dto.content == null || dto.content.push_setting_list == null || dto.content.push_setting_list.isEmpty())
            activity.pageLoading.showEmpty();
        else
        {
            activity.pageLoading.showContent();
            // Rows are appended without clearing first, so each successful load adds to whatever
            // the list already holds.
            activity.settings.addAll(dto.content.push_setting_list);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO)
    {
        activity.pageLoading.showNetworkError();
    }

    @Override
    public final void onError(VolleyError volleyError)
    {
        activity.pageLoading.showNetworkError();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }
}
