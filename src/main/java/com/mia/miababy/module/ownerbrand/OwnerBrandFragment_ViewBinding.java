/*
 * Binds the fragment's list, content frame, loading view, video view, background image and colour
 * mask from the inflated layout, and nulls them again on unbind. The fragment's initView creates
 * this binding through ButterKnife.bind before it uses any of these fields.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.video.KSYVideoView;

public class OwnerBrandFragment_ViewBinding implements Unbinder {
  private OwnerBrandFragment target;

  public OwnerBrandFragment_ViewBinding(OwnerBrandFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", KSYVideoView.class);
    target.mBgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'mBgImage'", SimpleDraweeView.class);
    // Looked up as a plain View without a class check; the fragment only sets its background
    // colour.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  public final void unbind() {
    OwnerBrandFragment target = this.target;
    // A second unbind throws, so the fragment's bindings must be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.content = null;
    target.mPageLoadingView = null;
    target.mVideoView = null;
    target.mBgImage = null;
    target.mask = null;
  }
}
