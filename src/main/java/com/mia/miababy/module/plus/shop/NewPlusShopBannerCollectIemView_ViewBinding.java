/*
 * Assigns the banner-collection view's six fields from children of its inflated layout by id, and
 * clears them again on unbind. The binding remembers its target so that unbind can run exactly
 * once.
 */
package com.mia.miababy.module.plus.shop;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.HackyViewPager;

public class NewPlusShopBannerCollectIemView_ViewBinding implements Unbinder {
    private NewPlusShopBannerCollectIemView target;

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws, and the message
     * names the field.
     */
    public NewPlusShopBannerCollectIemView_ViewBinding(NewPlusShopBannerCollectIemView target,
            View source) {
        this.target = target;

        target.mProPackageBannerView = Utils.findRequiredViewAsType(source, R.id.pro_package_banner, "field 'mProPackageBannerView'", SimpleDraweeView.class);
        target.mSProPackageBannerView = Utils.findRequiredViewAsType(source, R.id.spro_package_banner, "field 'mSProPackageBannerView'", SimpleDraweeView.class);
        target.mInviteFunsBannerView = Utils.findRequiredViewAsType(source, R.id.invite_funs_banner, "field 'mInviteFunsBannerView'", SimpleDraweeView.class);
        target.mTobeSproBannerView = Utils.findRequiredViewAsType(source, R.id.tobe_spro_banner, "field 'mTobeSproBannerView'", SimpleDraweeView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    }

    @Override
    public final void unbind() {
        NewPlusShopBannerCollectIemView target = this.target;
        // target is set to null on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the target's bound fields read as null.
        target.mProPackageBannerView = null;
        target.mSProPackageBannerView = null;
        target.mInviteFunsBannerView = null;
        target.mTobeSproBannerView = null;
        target.mTabLayout = null;
        target.mViewPager = null;

    }
}
