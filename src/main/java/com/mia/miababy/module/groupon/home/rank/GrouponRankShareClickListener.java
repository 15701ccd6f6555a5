/*
 * Shares the rank screen using the activity's current share data and does nothing while that data
 * is null. A share_platform of "1" selects a mini program share that includes the applet id and
 * passes share_mia_url for both URL arguments. Any other value shares a plain link with title,
 * content, image and URL.
 */
package com.mia.miababy.module.groupon.home.rank;

import android.view.View;

import com.mia.miababy.api.ShareHelper;

final class GrouponRankShareClickListener implements View.OnClickListener {
    final GrouponNewRankListActivity activity;

    GrouponRankShareClickListener(GrouponNewRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareInfo != null) {
            activity.viewPager.getCurrentItem();
                if ("1".equals(activity.shareInfo.share_platform)) {
                    ShareHelper.shareMiniProgram(activity.shareInfo.share_title, activity.shareInfo.share_img_url,
                            activity.shareInfo.share_mia_url, activity.shareInfo.share_mia_url, activity.shareInfo.applets_id);
                } else {
                    ShareHelper.shareLink(activity.shareInfo.share_title, activity.shareInfo.share_content, activity.shareInfo.share_img_url,
                            activity.shareInfo.share_mia_url, false);
                }
        }
    }
}
