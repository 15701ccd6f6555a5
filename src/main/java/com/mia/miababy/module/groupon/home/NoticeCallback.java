package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeNoticeDTO;

final class NoticeCallback extends ApiCallbacks.ResponseCallback<GrouponHomeNoticeDTO> {
    final GrouponHomeFragment fragment;

    NoticeCallback(GrouponHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(GrouponHomeNoticeDTO data) {
        super.onData(data);

        if (data != null && data.content != null &&
                data.content.groupon_buy_notice_list != null &&
                !data.content.groupon_buy_notice_list.isEmpty()) {
            if (!this.fragment.notices.isEmpty()) {
                this.fragment.notices.clear();
            }
            this.fragment.notices.addAll(data.content.groupon_buy_notice_list);
            // interval is in seconds; 5 gives 5000 ms.
            this.fragment.noticeIndex = data.content.interval * 1000;

            // The cursor becomes the id of the first notice.
            this.fragment.cursor = data.content.groupon_buy_notice_list.get(0).id;

            this.fragment.noticeSwitcher.setNotices(this.fragment.notices, this.fragment.noticeIndex);
        }

        // Page 1 loads whether or not notices arrived, so the list never waits on this request.
        this.fragment.requestProductList(1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        // The base error handling also runs after a server alert.
        super.onError(null);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
