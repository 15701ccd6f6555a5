package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.ActCuteList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The act-cute feed (/actcute/list/, a path after its answer ActCuteList): once it has items the
 * feed jumps to its middle and starts scrolling by itself.
 */
final class ActCuteLoader extends RequestAdapter.ListLoadCallback {
    final ActCuteActivity activity;

    ActCuteLoader(ActCuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", getPage());
        BaseApi.getHost("/actcute/list/", ActCuteList.class, new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                ActCuteList list = (ActCuteList) dto;
                return list.content == null ? null : list.content.actCuteList;
            }
        }, params);
    }

    @Override
    protected void onStartLoading() {
        activity.loadingView.showLoading();
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> list) {
        activity.loadingView.showContent(!isEmpty());
        activity.adapter.notifyDataSetChanged();
        ActCuteActivity.scrollToMiddle(activity);
        activity.stopAutoScroll();
        activity.startAutoScroll();
    }

    @Override
    protected void showError() {
        activity.loadingView.showNetworkError();
    }
}
