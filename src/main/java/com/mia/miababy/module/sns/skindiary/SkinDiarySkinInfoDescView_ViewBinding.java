/*
 * Connects the fields of a SkinDiarySkinInfoDescView to the views in its layout and clears them
 * again later. The constructor looks up each of the eight views by id in source and stores it in
 * the target's package-visible field. unbind drops the target first and then nulls each field, so
 * each binding can be unbound only once.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SkinDiarySkinInfoDescView_ViewBinding implements Unbinder {
  private SkinDiarySkinInfoDescView target;

  @UiThread
  public SkinDiarySkinInfoDescView_ViewBinding(SkinDiarySkinInfoDescView target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view has
    // the wrong type, so a layout that lacks one of these views fails at bind time.
    target.mSkinTitleView = Utils.findRequiredViewAsType(source, R.id.skin_title_view, "field 'mSkinTitleView'", TextView.class);
    target.mSkinTitleDescView = Utils.findRequiredViewAsType(source, R.id.skin_title_desc_view, "field 'mSkinTitleDescView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", TextView.class);
    target.mProgressTitleView = Utils.findRequiredViewAsType(source, R.id.progress_title_view, "field 'mProgressTitleView'", TextView.class);
    target.mUScoreView = Utils.findRequiredViewAsType(source, R.id.U_score_view, "field 'mUScoreView'", TextView.class);
    // The progress bar is bound as a plain View, so only its presence is checked.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.mRecommendTitleView = Utils.findRequiredViewAsType(source, R.id.recommend_title_view, "field 'mRecommendTitleView'", TextView.class);
    target.mProductListView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinDiarySkinInfoDescView target = this.target;
    // A second unbind reaches this throw because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkinTitleView = null;
    target.mSkinTitleDescView = null;
    target.mContentView = null;
    target.mProgressTitleView = null;
    target.mUScoreView = null;
    target.mProgressView = null;
    target.mRecommendTitleView = null;
    target.mProductListView = null;
  }
}
