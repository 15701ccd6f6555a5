/*
 * ButterKnife's binding for HomeBannerItemView: the constructor finds the image, title and
 * subtitle views by id in the source view and casts them into the target's fields, and unbind
 * clears them again.
 */
package com.mia.miababy.module.homepage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeBannerItemView_ViewBinding implements Unbinder {
    private HomeBannerItemView target;

    public HomeBannerItemView_ViewBinding(HomeBannerItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or has the wrong type.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mImageView'", SimpleDraweeView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.banner_title_view, "field 'mTitleView'", TextView.class);
        target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.banner_sub_title_view, "field 'mSubTitleView'", TextView.class);
    }

    @Override
    public final void unbind() {
        HomeBannerItemView target = this.target;
        // A second unbind is rejected, because the target reference was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTitleView = null;
        target.mSubTitleView = null;
    }
}
