/*
 * Looks up the video item's cover image, video container, play icon, description, user icon, user
 * name and loading indicator by id inside a source view and stores them in the target's fields,
 * then sets them all back to null on unbind. The constructor needs a source that holds every one
 * of these ids, and unbind may run only once per binding.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeChannelVideoItemView_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the binding as already cleared.
     */
    private HomeChannelVideoItemView target;

    public HomeChannelVideoItemView_ViewBinding(HomeChannelVideoItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another type, so a layout missing any id fails here at
        // construction.
        target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'mCoverImageView'", SimpleDraweeView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_view_layout, "field 'mVideoLayout'", FrameLayout.class);
        target.mVideoPlayIconView = Utils.findRequiredViewAsType(source, R.id.video_play_icon, "field 'mVideoPlayIconView'", ImageView.class);
        target.mVideoInfoDescView = Utils.findRequiredViewAsType(source, R.id.video_info_desc, "field 'mVideoInfoDescView'", TextView.class);
        target.mPlusUserIconView = Utils.findRequiredViewAsType(source, R.id.plus_user_icon, "field 'mPlusUserIconView'", SimpleDraweeView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.plus_user_name, "field 'mUserNameView'", TextView.class);
        // The loading indicator is kept as a plain View, so only its presence is checked.
        target.mLoadingView = Utils.findRequiredView(source, R.id.video_loading, "field 'mLoadingView'");
    }

    @Override
    public final void unbind() {
        HomeChannelVideoItemView target = this.target;
        // A second unbind reaches this check because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverImageView = null;
        target.mVideoLayout = null;
        target.mVideoPlayIconView = null;
        target.mVideoInfoDescView = null;
        target.mPlusUserIconView = null;
        target.mUserNameView = null;
        target.mLoadingView = null;
    }
}
