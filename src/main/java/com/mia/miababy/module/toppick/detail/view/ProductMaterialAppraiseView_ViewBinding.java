/*
 * Binds the fields of ProductMaterialAppraiseView to views found by id in a source view, and
 * clears them again. The constructor looks up all twelve fields with ButterKnife's required-view
 * helpers, so a missing id or a view of the wrong type throws there, naming the quoted field in
 * the error. unbind may run only once: it drops the target reference and nulls every field, and a
 * second call throws IllegalStateException.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class ProductMaterialAppraiseView_ViewBinding implements Unbinder {
  private ProductMaterialAppraiseView target;

  public ProductMaterialAppraiseView_ViewBinding(ProductMaterialAppraiseView target,
      View source) {
    this.target = target;

    // mTitleContainer and mVideoContainer are plain Views and are found without a type check;
    // every other field is checked against its declared class.
    target.mTitleContainer = Utils.findRequiredView(source, R.id.title_container, "field 'mTitleContainer'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mTitleLabelView = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'mTitleLabelView'", TextView.class);
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.user_icon_view, "field 'mUserIconView'", SimpleDraweeView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'mUserNameView'", TextView.class);
    target.mBabyInfoTextView = Utils.findRequiredViewAsType(source, R.id.baby_info_text, "field 'mBabyInfoTextView'", TextView.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'mShareView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", TextView.class);
    target.mImageListView = Utils.findRequiredViewAsType(source, R.id.image_list_view, "field 'mImageListView'", RecyclerView.class);
    target.mProductAttribute = Utils.findRequiredViewAsType(source, R.id.product_attribute, "field 'mProductAttribute'", TextView.class);
    target.mVideoContainer = Utils.findRequiredView(source, R.id.video_container, "field 'mVideoContainer'");
    target.mVideoCoverImageView = Utils.findRequiredViewAsType(source, R.id.video_cover_image_view, "field 'mVideoCoverImageView'", SimpleDraweeView.class);
  }

  @Override
  public final void unbind() {
    ProductMaterialAppraiseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the target's code must not touch the views until it is bound again.
    target.mTitleContainer = null;
    target.mTitleView = null;
    target.mTitleLabelView = null;
    target.mUserIconView = null;
    target.mUserNameView = null;
    target.mBabyInfoTextView = null;
    target.mShareView = null;
    target.mContentView = null;
    target.mImageListView = null;
    target.mProductAttribute = null;
    target.mVideoContainer = null;
    target.mVideoCoverImageView = null;
  }
}
