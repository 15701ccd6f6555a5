/*
 * Fills the activity center screen from a banner response. onData shows the page content, takes
 * the first banner as the activity banner and the second, if there is one, as the sale banner, and
 * loads each picture into its view sized by the picture's aspect ratio. The callback writes
 * straight into fields of the PlusActivityCenterActivity it holds, so that activity's views must
 * exist before the request is sent. onStart and onError both dismiss the progress loader, and
 * onError also switches the page to its network error view.
 */
package com.mia.miababy.module.plus.activityreward;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusActivityBannerDTO;

final class ActivityCenterBannerCallback extends ApiCallbacks.ResponseCallback {
    final PlusActivityCenterActivity activity;

    ActivityCenterBannerCallback(PlusActivityCenterActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PlusActivityBannerDTO dto = (PlusActivityBannerDTO) baseDTO;
        super.onData(dto);

        // When content or its banner list is null, nothing is shown and the page keeps whatever
        // state it already had.
        if (dto.content != null && dto.content.banner !=null) {
            activity.mPageLoadingView.showContent();
            if (!dto.content.banner.isEmpty()) {
                activity.activityBanner = dto.content.banner.get(0);
                if (activity.activityBanner != null && activity.activityBanner.pic != null) {
                    // computed values are not used
                    int height = UiUtils.getRealDisplayHeight();
                    height = height - UiUtils.dpToPx(48f);
                    int imageHeight = activity.activityBanner.pic.getHeight();
                }
                // With a single banner, saleBanner keeps its previous value, which may be null.
                if (dto.content.banner.size() > 1) {
                    activity.saleBanner = dto.content.banner.get(1);
                }
            }

            // This check runs even when the list was empty, so a banner kept from an earlier
            // response is shown again.
            if (activity.activityBanner != null && activity.activityBanner.pic != null) {
                activity.mActivityRewardBanner.setAspectRatio(activity.activityBanner.pic.getAspectRatio());
                ImageHelper.display(activity.activityBanner.pic.getUrl(), activity.mActivityRewardBanner);
            }

            if (activity.saleBanner != null && activity.saleBanner.pic != null) {
                activity.mSaleRewardBanner.setAspectRatio(activity.saleBanner.pic.getAspectRatio());
                ImageHelper.display(activity.saleBanner.pic.getUrl(), activity.mSaleRewardBanner);
            }

            // The background view is made visible only when a background picture URL is present;
            // otherwise its visibility is left as it was.
            if (!TextUtils.isEmpty(dto.content.background_pic)) {
                activity.mBgBanner.setVisibility(View.VISIBLE);
                ImageHelper.display(dto.content.background_pic, activity.mBgBanner);
            }
        }

    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        super.onStart();
    }

    @Override
    public final void onError(VolleyError error) {
        activity.dismissProgressLoading();
        super.onError(error);
        activity.mPageLoadingView.showNetworkError();
    }
}
