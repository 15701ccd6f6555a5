/*
 * Handles one page of the member list request for MyUserFragment. It fills the header filters,
 * updates the sort order shown in the title, and adds rows to the fragment's dataList. It also
 * sets pageNum and noMore, which LoadMoreListener reads before it asks for the next page. A
 * loadType of 1 rebuilds the list from its header row. Any other value appends to what is already
 * there.
 */
package com.mia.miababy.module.plus.user;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusMemberManagerListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class MemberListCallback extends ApiCallbacks.ResponseCallback {
    final int sortType;
    final MyUserFragment fragment;
    final int loadType;

    MemberListCallback(MyUserFragment fragment, int sortType, int loadType) {
        this.fragment = fragment;
        this.sortType = sortType;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ends the list's refresh animation and clears the fragment's isLoading flag.
        this.fragment.recyclerView.refreshComplete();
        this.fragment.isLoading = false;
    }

    @Override
    protected boolean shouldShowError() {
        // Returns false to turn off the base callback's own error display. onAlert and onError
        // show a network toast instead.
        return false;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        PlusMemberManagerListDTO dto = (PlusMemberManagerListDTO) baseDTO;
        super.onData(dto);

        this.fragment.loadingView.showContent();
        // The sort order is stored and shown in the title only when data arrives, so a failed
        // request keeps the previous order.
        this.fragment.sortOrder = this.sortType;
        this.fragment.titleView.setSort(this.fragment.sortOrder);
        if (dto.content != null && dto.content.option != null && !dto.content.option.isEmpty()) {
            // Each filter name falls back to the first choice of option groups 0, 1 and 2 in turn.
            // It is set only while still empty, so a name already held by the fragment is kept
            // across reloads.
            if (TextUtils.isEmpty(this.fragment.activeName)) {
                this.fragment.activeName = dto.content.option.get(0).select_option.get(0).name;
            }
            if (TextUtils.isEmpty(this.fragment.brandName)) {
                this.fragment.brandName = dto.content.option.get(1).select_option.get(0).name;
            }
            if (TextUtils.isEmpty(this.fragment.couponName)) {
                this.fragment.couponName = dto.content.option.get(2).select_option.get(0).name;
            }
            this.fragment.headerView.setFilterData(dto.content.option, this.fragment.activeName, this.fragment.brandName, this.fragment.couponName);
        }

        // On a first-page load the list is rebuilt from scratch, starting with the fragment's
        // dataInfo header row.
        if (this.loadType == 1) {
            this.fragment.dataList.clear();
            this.fragment.dataList.add(this.fragment.dataInfo);
        }
        // An empty result adds a placeholder row. That is a bare MYData on the first page, or a
        // SectionItem(0) on later pages. noMore is then set, which stops LoadMoreListener.
        if (dto.content == null || dto.content.user_list == null || dto.content.user_list.isEmpty()) {
            if (this.loadType == 1) {
                this.fragment.dataList.add(new MYData());
            } else {
                this.fragment.dataList.add(this.fragment.new SectionItem(0));
            }
            this.fragment.noMore = true;
        } else {
            if (this.loadType == 1) {
                // A non-empty first page gets a SectionItem(1) between the header and the users.
                this.fragment.dataList.add(this.fragment.new SectionItem(1));
            }
            this.fragment.dataList.addAll(dto.content.user_list);
            this.fragment.noMore = false;
        }
        // For example, a response for loadType 1 sets pageNum to 2, which LoadMoreListener then
        // passes to loadData.
        this.fragment.pageNum = this.loadType + 1;
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
