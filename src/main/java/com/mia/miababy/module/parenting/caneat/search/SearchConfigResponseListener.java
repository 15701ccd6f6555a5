/*
 * Applies the search config response to CanEatSearchConfigActivity. It fills the hot keyword flow
 * layout and the banner view from dto.content, and hides the hot section when there are no
 * keywords. Hot keyword items use the activity as their click listener, so tapping one runs the
 * same search path as a recent-history item. onStart and onError only call the base behaviour, so
 * a failed request leaves both sections as they were.
 */
package com.mia.miababy.module.parenting.caneat.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CanEatSearchPreDto;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.module.search.SearchHistoryItemView;

import java.util.ArrayList;
import java.util.List;

final class SearchConfigResponseListener extends ApiCallbacks.ResponseCallback {

    final CanEatSearchConfigActivity activity;

    SearchConfigResponseListener(CanEatSearchConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onData(BaseDTO data) {
        CanEatSearchPreDto dto = (CanEatSearchPreDto) data;
        super.onData(dto);
        // A null dto or content leaves both sections as they are.
        if(dto != null && dto.content != null) {
            ArrayList<String> hotKeywords = dto.content.hot_keywords;
            if(hotKeywords != null && hotKeywords.size() != 0) {
                for(int i = 0; i < hotKeywords.size(); ++i) {
                    // Same reuse-by-index scheme as the recent list: existing children are
                    // updated, missing ones are created, and the next loop hides surplus children.
                    SearchHistoryItemView child = (SearchHistoryItemView)activity.hotLayout.getChildAt(i);
                    if(child == null) {
                        child = new SearchHistoryItemView(activity);
                        child.setSearchType(SearchHistoryItemView.SearchType.Hot);
                        // Hot items get the recent style too; only their SearchType differs.
                        child.setRecentStyle();
                        child.setOnItemClickListener(activity);
                        activity.hotLayout.addView(child);
                    }

                    child.setText(hotKeywords.get(i));
                    child.setVisibility(View.VISIBLE);
                }
                for(int i = hotKeywords.size(); i < activity.hotLayout.getChildCount(); ++i) {
                    activity.hotLayout.getChildAt(i).setVisibility(View.GONE);
                }

                activity.hotMainLayout.setVisibility(View.VISIBLE);

            } else {
                activity.hotMainLayout.setVisibility(View.GONE);
            }

            ArrayList<MYBannerInfo> banner_list = dto.content.banner_list;
            // With no banners, the banner view is left unchanged.
            if(banner_list != null && !banner_list.isEmpty()) {
                List<MYBannerData> banners = new ArrayList<>();
                for(MYBannerInfo info : banner_list) {
                    // Each banner pairs its picture url with its target url.
                    banners.add(new MYBannerData(info.pic.getUrl(),info.url));
                }
                // The ratio comes from the first banner's picture alone and is applied to the
                // whole banner view.
                activity.bannerView.setBannerRatio(banner_list.get(0).pic.getWidth(), banner_list.get(0).pic.getHeight());
                activity.bannerView.resetBannerData(banners);
            }
        }
    }
}
