package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

/**
 * Pages of a mia circle's subjects, by the circle id the screen was opened with.
 */
final class CircleDataSource extends RequestAdapter.ListLoadCallback {
    final BrandMiaCircleActivity activity;

    CircleDataSource(BrandMiaCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadData(RequestAdapter.PageRequest pageRequest) {
        GroupApi.getMiaCircleSubjects(activity.circleId, getPage(), new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                return ((SubjectListDTO) dto).getSubjects();
            }
        });
    }

    @Override
    protected final void onDataLoaded(ArrayList<? extends MYData> arrayList) {
        activity.adapter.notifyDataSetChanged();
        if (isEmpty()) {
            activity.loadingView.showEmpty();
        } else {
            activity.loadingView.showContent();
        }
    }

    @Override
    protected final void showError() {
        if (isEmpty()) {
            activity.loadingView.showNetworkError();
        }
    }

    @Override
    protected final void onRequestFinish() {
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete(isNoMoreData());
    }
}
