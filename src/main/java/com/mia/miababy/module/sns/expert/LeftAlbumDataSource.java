package com.mia.miababy.module.sns.expert;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

/**
 * The notes tab: pages of the expert's subjects. The other tabs load their own lists the same way.
 */
class LeftAlbumDataSource extends RequestAdapter.ListLoadCallback {
    final ExpertUserProfileActivity activity;

    LeftAlbumDataSource(ExpertUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        GroupApi.getSpaceSubjects(activity.userId, getPage(), new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                return ((SubjectListDTO) dto).getSubjects();
            }
        });
    }

    @Override
    protected final void onDataLoaded(ArrayList<? extends MYData> arrayList) {
        if (activity.adapter.getLoader() == this) {
            activity.adapter.notifyDataSetChanged();
            activity.loadingView.showContent();
        }
    }

    @Override
    protected final void showError() {
        if (activity.headerView.isDataEmpty()) {
            activity.loadingView.showNetworkError();
        }
    }

    @Override
    protected final void onRequestFinish() {
        activity.listView.onLoadMoreComplete(isNoMoreData());
    }
}
