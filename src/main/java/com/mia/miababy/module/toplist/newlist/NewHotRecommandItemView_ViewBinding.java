/*
 * Wires the recommendation card's three images, three image frames, title, subtitle and background
 * layout from the inflated card, and unbind releases all nine references. Each id must exist with
 * the given class or construction fails in findRequiredViewAsType. A second unbind throws
 * IllegalStateException because the target is cleared first.
 */
package com.mia.miababy.module.toplist.newlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class NewHotRecommandItemView_ViewBinding implements Unbinder {
    private NewHotRecommandItemView target;

    public NewHotRecommandItemView_ViewBinding(NewHotRecommandItemView target, View source) {
        this.target = target;

        target.mFirstImage = Utils.findRequiredViewAsType(source, R.id.first_image, "field 'mFirstImage'", SimpleDraweeView.class);
        // The id is second_iamge as spelled, so the layout must declare exactly that name.
        target.mSecondImage = Utils.findRequiredViewAsType(source, R.id.second_iamge, "field 'mSecondImage'", SimpleDraweeView.class);
        target.mThirdImage = Utils.findRequiredViewAsType(source, R.id.third_image, "field 'mThirdImage'", SimpleDraweeView.class);

        target.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'mFirstLayout'", FrameLayout.class);
        target.mSecondLayout = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'mSecondLayout'", FrameLayout.class);
        target.mThirdLayout = Utils.findRequiredViewAsType(source, R.id.third_layout, "field 'mThirdLayout'", FrameLayout.class);

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
        // The subtitle id here is subTitle, unlike sub_title in the header binding, so each layout
        // needs its own spelling.
        target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'mSubTitleTextView'", TextView.class);

        // bg_view is the layout whose background applyChannelStyle replaces.
        target.mBgRelativeLayout = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'mBgRelativeLayout'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        NewHotRecommandItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstImage = null;
        target.mSecondImage = null;
        target.mThirdImage = null;

        target.mFirstLayout = null;
        target.mSecondLayout = null;
        target.mThirdLayout = null;

        target.mTitleTextView = null;
        target.mSubTitleTextView = null;

        target.mBgRelativeLayout = null;
    }
}
