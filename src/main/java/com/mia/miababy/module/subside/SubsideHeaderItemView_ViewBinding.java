/*
 * Binds SubsideHeaderItemView's banner and notice switcher fields to views found by id, and clears
 * them again in unbind.
 */
package com.mia.miababy.module.subside;

import android.view.View;

import butterknife.Unbinder;

import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;

public class SubsideHeaderItemView_ViewBinding implements Unbinder {
    private SubsideHeaderItemView target;

    public SubsideHeaderItemView_ViewBinding(SubsideHeaderItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both ids.
        target.mTopBannerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mTopBannerView'", BannerView.class);
        target.mSwitcherView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notice_switcher, "field 'mSwitcherView'", SubsideNoticeSwitcherView.class);
    }

    @Override
    public final void unbind() {
        SubsideHeaderItemView target = this.target;
        // unbind works only once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBannerView = null;
        target.mSwitcherView = null;
    }
}
