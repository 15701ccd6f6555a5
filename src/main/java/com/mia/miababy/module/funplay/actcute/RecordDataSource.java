package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.ActCuteRecord;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The payments of one act-cute (/actcute/record/), a page at a time: the act-cute itself goes to
 * the header, its records to the list.
 */
final class RecordDataSource extends RequestAdapter.ListLoadCallback {
    final ActCuteRecordActivity activity;

    RecordDataSource(ActCuteRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(final RequestAdapter.PageRequest pageRequest) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cute_id", activity.cuteId);
        params.put("page", getPage());
        BaseApi.getHost("/actcute/record/", ActCuteRecord.class, new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                ActCuteRecord record = (ActCuteRecord) dto;
                if (record.record == null) {
                    return null;
                }
                activity.topView.setData(record.record.actCute);
                return record.record.records;
            }
        }, params);
    }

    @Override
    protected void onStartLoading() {
        if (isFirstPage()) {
            activity.pageLoadingView.showLoading();
        }
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> list) {
        activity.pageLoadingView.showContent();
    }

    @Override
    protected void showError() {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    protected void onRequestFinish() {
        activity.listView.onRefreshComplete();
    }
}
