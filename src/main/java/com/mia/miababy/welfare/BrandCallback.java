package com.mia.miababy.welfare;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WelfareFridayBrandDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.WelfareBrandInfo;
import com.mia.miababy.model.WelfareFridayBrandListInfo;

import java.util.List;

/**
 * The brands of the promotion: each brand's picture, then its products; each brand tab remembers
 * the row where its group starts.
 */
final class BrandCallback extends ApiCallbacks.ResponseCallback<WelfareFridayBrandDTO> {
    final WelfareHomeActivity activity;

    BrandCallback(WelfareHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.isRequesting = false;
        activity.isBrandLoaded = true;
    }

    @Override
    public final void onData(WelfareFridayBrandDTO dto) {
        List<MYData> items = activity.brandAdapter.getData();
        items.clear();
        WelfareFridayBrandListInfo content = dto.content;
        if (content != null && content.brand_group != null) {
            for (WelfareBrandInfo brand : content.brand_group) {
                if (brand == null) {
                    continue;
                }
                if (content.nav_info != null) {
                    for (WelfareFridayBrandListInfo.WelfareNavInfo nav : content.nav_info) {
                        if (nav != null && nav.nav_id != null && nav.nav_id.equals(brand.nav_id) && nav.position == 0) {
                            nav.position = items.size();
                        }
                    }
                }
                if (brand.brand_pic != null) {
                    items.add(brand.brand_pic);
                }
                if (brand.brand_group_item != null) {
                    items.addAll(brand.brand_group_item);
                }
            }
        }
        if (content != null && content.nav_info != null) {
            boolean started = activity.welfareInfo != null && activity.welfareInfo.getPromotionIsStart();
            activity.mBrandTitleView.populateTabs(started, content.nav_info);
        }
        activity.brandAdapter.notifyDataSetChanged();
        activity.checkLoadComplete();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        activity.adapter.loadMoreFail();
        activity.checkLoadComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.adapter.loadMoreFail();
        activity.checkLoadComplete();
    }
}
