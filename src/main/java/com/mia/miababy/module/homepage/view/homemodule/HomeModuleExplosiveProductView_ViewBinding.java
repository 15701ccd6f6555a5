/*
 * ButterKnife binding for HomeModuleExplosiveProductView: the constructor finds and assigns every
 * required child view, and unbind clears them. The item-tile arrays are not handled here, since
 * the view's constructor looks them up itself.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeModuleExplosiveProductView_ViewBinding implements Unbinder {
    private HomeModuleExplosiveProductView target;

    /**
     * Runs during ButterKnife.bind in the view's constructor, so these fields are set before that
     * constructor uses mTitleMoreView, mArcBgView and mLeftView.
     */
    public HomeModuleExplosiveProductView_ViewBinding(HomeModuleExplosiveProductView target,
            View source) {
        this.target = target;

        target.mTitleImage0 = Utils.findRequiredViewAsType(source, R.id.title_image0, "field 'mTitleImage0'", SimpleDraweeView.class);
        target.mTitleMoreView = Utils.findRequiredViewAsType(source, R.id.title_more_view, "field 'mTitleMoreView'", TextView.class);
        // Uses the untyped lookup because these fields are declared as plain View; the typed calls
        // also check the class.
        target.mArcBgView = Utils.findRequiredView(source, R.id.arc_bg, "field 'mArcBgView'");
        target.mTitleImage1 = Utils.findRequiredViewAsType(source, R.id.title_image1, "field 'mTitleImage1'", SimpleDraweeView.class);
        target.mLeftImageView = Utils.findRequiredViewAsType(source, R.id.left_image_view, "field 'mLeftImageView'", SimpleDraweeView.class);
        target.mLeftView = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView'");
        target.mLeftImageTextView = Utils.findRequiredView(source, R.id.left_image_text_view, "field 'mLeftImageTextView'");
        target.mLeftBottomView = Utils.findRequiredViewAsType(source, R.id.left_bottom_view, "field 'mLeftBottomView'", SimpleDraweeView.class);
        target.mLeftBottomLongTitleView = Utils.findRequiredViewAsType(source, R.id.long_title, "field 'mLeftBottomLongTitleView'", TextView.class);
        target.mLeftBottomShortTitleView = Utils.findRequiredViewAsType(source, R.id.short_title, "field 'mLeftBottomShortTitleView'", TextView.class);
        target.mTitleImage2 = Utils.findRequiredViewAsType(source, R.id.title_image2, "field 'mTitleImage2'", SimpleDraweeView.class);
    }

    @Override
    public final void unbind() {
        // Throws on a second call. Otherwise it drops the target and nulls every field assigned in
        // the constructor.
        HomeModuleExplosiveProductView target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleImage0 = null;
        target.mTitleMoreView = null;
        target.mArcBgView = null;
        target.mTitleImage1 = null;
        target.mLeftImageView = null;
        target.mLeftView = null;
        target.mLeftImageTextView = null;
        target.mLeftBottomView = null;
        target.mLeftBottomLongTitleView = null;
        target.mLeftBottomShortTitleView = null;
        target.mTitleImage2 = null;
    }
}
