/*
 * Rebuilds the brand section of the welfare home screen from a brand-list response. It writes into
 * the activity's brand adapter, nav list and brand item list, which this callback shares with the
 * activity. Each brand group adds its picture (when there is one) and then its items to one flat
 * list, and each nav entry gets a position that points into that list. Alerts and errors mark the
 * outer adapter's load-more as failed.
 */
package com.mia.miababy.welfare;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WelfareFridayBrandDTO;
import com.mia.miababy.model.WelfareBrandInfo;
import com.mia.miababy.model.WelfareFridayBrandListInfo;

import java.util.ArrayList;

final class WelfareBrandListRequestListener extends ApiCallbacks.ResponseCallback {
    final WelfareHomeActivity activity;

    WelfareBrandListRequestListener(WelfareHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        WelfareFridayBrandDTO dto = (WelfareFridayBrandDTO) baseDTO;
        super.onSuccess(dto);

        WelfareFridayBrandListInfo content = dto.content;
        if (content != null) {
            // 品牌专属
            this.activity.brandAdapter.getData().clear();
            this.activity.brandAdapter.notifyDataSetChanged();

            this.activity.navInfoList.clear();
            if (content.nav_info != null) {
                this.activity.navInfoList.addAll(content.nav_info);
            }

            ArrayList<WelfareBrandInfo> brand_group = content.brand_group;
            if (brand_group != null && !brand_group.isEmpty()) {
                this.activity.brandItems.clear();
                for (int i = 0; i < brand_group.size(); i++) {
                    WelfareBrandInfo welfareBrandInfo = brand_group.get(i);
                    // A position of 0 means a nav entry has not been placed yet. The first
                    // matching group sets it to the last index of brandItems before this group is
                    // appended, or to 0 if the list is empty. For example, with 5 items already
                    // added, a matching nav gets 4.
                    for (WelfareFridayBrandListInfo.WelfareNavInfo navInfo : this.activity.navInfoList) {
                        if (navInfo != null && welfareBrandInfo != null) {
                            if (navInfo.position == 0 && navInfo.nav_id.equals(welfareBrandInfo.nav_id)) {
                                navInfo.position = this.activity.brandItems.size() > 0 ? this.activity.brandItems.size() - 1 : 0;
                            }
                        }
                    }
                    if (welfareBrandInfo != null) {
                        if (welfareBrandInfo.brand_pic != null) {
                            this.activity.brandItems.add(welfareBrandInfo.brand_pic);
                        }
                        this.activity.brandItems.addAll(welfareBrandInfo.brand_group_item);
                    }
                }
                this.activity.brandAdapter.addData(this.activity.brandItems);
            }

            WelfareHomeActivity.access$11200(this.activity);

            // The title view is refreshed only when nav info came back. It uses the
            // isPromotionStarted flag that the home request sets.
            if (content.nav_info != null) {
                this.activity.mBrandTitleView.setData(this.activity.isPromotionStarted, this.activity.navInfoList);
            }
        }
        this.activity.brandAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        WelfareHomeActivity.access$10800(this.activity);
        this.activity.adapter.loadMoreComplete();
        WelfareHomeActivity.access$10900(this.activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.adapter.loadMoreFail();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.adapter.loadMoreFail();
    }
}
