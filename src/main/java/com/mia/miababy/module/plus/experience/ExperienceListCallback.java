/*
 * Handles one page of the experience-list response for the invite detail activity, writing
 * straight into that activity's fields. On data it appends the page's entries, with a marker item
 * of type 1 in front on page 1. It sets noMore when the page is missing or empty, refreshes the
 * adapter and advances nextPage. While the list holds five or fewer items and more may exist, it
 * requests the next page itself, so short pages chain. Errors show the full-page network error
 * only while the list is empty, otherwise a toast.
 */
package com.mia.miababy.module.plus.experience;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusExperienceListDTO;
import com.mia.miababy.utils.AppUtils;

final class ExperienceListCallback extends ApiCallbacks.ResponseCallback {
    final PlusExperienceInviteDetailActivity activity;
    final String promotionId;
    final int page;

    ExperienceListCallback(PlusExperienceInviteDetailActivity plusExperienceInviteDetailActivity, int i, String str) {
        this.activity = plusExperienceInviteDetailActivity;
        this.page = i;
        this.promotionId = str;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        PlusExperienceListDTO plusExperienceListDTO = (PlusExperienceListDTO) baseDTO;
        super.onData(plusExperienceListDTO);
        // A null content, a null list or an empty list all count as the last page.
        this.activity.noMore = plusExperienceListDTO.content == null || plusExperienceListDTO.content.exprienceList == null || plusExperienceListDTO.content.exprienceList.isEmpty();
        if(plusExperienceListDTO.content != null && plusExperienceListDTO.content.exprienceList != null && !plusExperienceListDTO.content.exprienceList.isEmpty()) {
            if(page == 1) {
                this.activity.items.add(this.activity.new ExperienceItem(1));
            }
            this.activity.items.addAll(plusExperienceListDTO.content.exprienceList);
        }
        if(this.activity.items.size() == 0) {
            this.activity.mPageLoadingView.showEmpty();
        }
        // Share info is applied only once paging has ended.
        if(this.activity.noMore){
            this.activity.setShareInfo(this.activity.detailInfo);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.nextPage = page + 1;
        // Example: after InviteDetailCallback's type-2 item, page 1 with three entries gives five
        // items, so page 2 is fetched at once.
        if(this.activity.items.size() <= 5 && !this.activity.noMore) {
            this.activity.loadDataWithPage(this.activity.nextPage, promotionId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.mPageLoadingView.showContent();
        this.activity.mListView.onRefreshComplete();
        this.activity.resetRefreshing();
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (this.activity.items.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
