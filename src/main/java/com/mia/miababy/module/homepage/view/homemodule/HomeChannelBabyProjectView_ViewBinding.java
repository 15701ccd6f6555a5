/*
 * ButterKnife binding for HomeChannelBabyProjectView. It fills the title image, banner image and
 * recycler fields from the inflated layout, failing at once if a required id is missing or has the
 * wrong type. unbind nulls these fields and its own reference to the view.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeChannelBabyProjectView_ViewBinding implements Unbinder {
    private HomeChannelBabyProjectView target;

    public HomeChannelBabyProjectView_ViewBinding(HomeChannelBabyProjectView target, View source) {
        this.target = target;
        target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.title_image_view, "field \'mTitleImageView\'", SimpleDraweeView.class);
        target.mBabyDataImageView = Utils.findRequiredViewAsType(source, R.id.baby_data_image_view, "field \'mBabyDataImageView\'", SimpleDraweeView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        HomeChannelBabyProjectView view = this.target;
        // A second unbind finds the target already nulled and throws, so unbind is a one-time
        // call.
        if(view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            view.mTitleImageView = null;
            view.mBabyDataImageView = null;
            view.mRecyclerView = null;
        }
    }
}
