package com.mia.miababy.module.groupon.home;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeListDTO;
import com.mia.miababy.model.GrouponNoticeDisplayTime;
import com.mia.miababy.cache.GrouponCache;
import com.mia.miababy.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Response callback for one page of the groupon home list; appends items to the fragment's shared
 * list and advances the fragment's page counter.
 */
final class ProductListCallback extends ApiCallbacks.ResponseCallback {
    final GrouponHomeFragment fragment;
	final int page;

    ProductListCallback(GrouponHomeFragment fragment,int page) {
        this.fragment = fragment;
		this.page = page;
    }

	@Override
	public void onStart() {
		super.onStart();
		// Both refresh indicators are stopped as soon as the request starts, not when it finishes.
		fragment.listView.onRefreshComplete();
		fragment.requesting = false;
	}

	@Override
	protected boolean shouldShowError() {
		return true;
	}

    @Override
    public void onSuccess(BaseDTO dto) {
        GrouponHomeListDTO result = (GrouponHomeListDTO) dto;
        super.onSuccess(result);
        fragment.pageView.showContent();

        // Set before the merge so that an empty or missing item list counts as the last page when
        // passed to onLoadMoreComplete below.
        fragment.tipShown = result.content == null
                || result.content.groupon_item_list == null
                || result.content.groupon_item_list.isEmpty();

        if(result.content != null) {
            if(result.content.groupon_item_list != null) {
                result.clearData();
                // The top module is built only on page 1 and only when at least three items exist,
                // because subList(0, 3) would throw on fewer.
                if(page == 1 && result.content.is_show_top == 1 && result.content.groupon_item_list.size() >= 3) {
                    // The first three items are copied into a new list so the header item keeps
                    // them even if the response list changes later.
                    fragment.items.add(fragment.new HomeItem(new ArrayList<>(result.content.groupon_item_list.subList(0, 3))));
                    if(result.content.bottom_groupon_banner_list != null && !result.content.bottom_groupon_banner_list.isEmpty()) {
                        GrouponHomeFragment.HomeItem item =fragment.new HomeItem(10);
                        item.banners = result.content.bottom_groupon_banner_list;
                        fragment.items.add(item);
                    }
                    // The full response list is merged here, so the three top items may also
                    // appear in the regular list.
                    AppUtils.mergeUniqueUpTo(fragment.items, result.content.groupon_item_list, result.content.groupon_item_list.size());
                }else{
                    AppUtils.mergeUnique(fragment.items, result.content.groupon_item_list);
                }
            }

            // The new-item notice is shown at most three times per calendar day, and never while
            // one is already showing.
            if(page == 1 && !TextUtils.isEmpty(result.content.groupon_new_item_words) && !fragment.noticeShowing) {
                GrouponNoticeDisplayTime noticeTime = GrouponCache.getGrouponNotice();
                if(noticeTime == null) {
                    noticeTime = new GrouponNoticeDisplayTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 1);
                    fragment.showNotice(result.content.groupon_new_item_words, noticeTime);
                }else {
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    if (!date.equals(noticeTime.date) || noticeTime.time < 3) {
                        // The count restarts at 1 on a new date; on the same date it goes up by
                        // one, so values 1, 2 and 3 are shown and 3 stops further displays.
                        noticeTime = new GrouponNoticeDisplayTime(date, date.equals(noticeTime.date) ? noticeTime.time + 1 : 1);
                        fragment.showNotice(result.content.groupon_new_item_words, noticeTime);
                    }
                }
            }
        }
        if(fragment.hasNoCards()) {
            fragment.items.add(fragment.new HomeItem(1));
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onLoadMoreComplete(fragment.tipShown);
        // The next page number is stored only after a successful load, so a failed request retries
        // the same page.
        fragment.page = page + 1;
    }
}
