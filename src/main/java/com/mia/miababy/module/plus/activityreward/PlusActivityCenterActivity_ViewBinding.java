/*
 * ButterKnife binding for the activity center: the constructor finds the content layout, the two
 * reward banners, the background banner and the page loading view by id under source, and assigns
 * them to the activity's fields. findRequiredViewAsType fails when a view is missing or has
 * another type. unbind nulls those five fields and throws if it is called a second time.
 */
package com.mia.miababy.module.plus.activityreward;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class PlusActivityCenterActivity_ViewBinding implements Unbinder {
    private PlusActivityCenterActivity target;

    public PlusActivityCenterActivity_ViewBinding(PlusActivityCenterActivity target, View source) {
        this.target = target;

        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
        target.mActivityRewardBanner = Utils.findRequiredViewAsType(source, R.id.activity_reward_banner, "field 'mActivityRewardBanner'", SimpleDraweeView.class);
        target.mSaleRewardBanner = Utils.findRequiredViewAsType(source, R.id.sale_reward_banner, "field 'mSaleRewardBanner'", SimpleDraweeView.class);
        target.mBgBanner = Utils.findRequiredViewAsType(source, R.id.activity_bg_banner, "field 'mBgBanner'", SimpleDraweeView.class);
        target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_loading, "field 'mPageLoadingView'", PageLoadingView.class);
    }

    @Override
    public final void unbind() {
        PlusActivityCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.mContentLayout = null;
        target.mActivityRewardBanner = null;
        target.mSaleRewardBanner = null;
        target.mBgBanner = null;
        target.mPageLoadingView = null;
    }
}
