/*
 * Wires the views of a SkinDiaryHomeActivity layout into the activity's fields and clears them
 * again. The constructor looks up each id under the given source view, and ButterKnife's Utils
 * throws IllegalStateException naming the field when a required view is absent or, for the typed
 * lookups, is of another class. unbind drops the target and nulls the same nine fields. Each
 * instance can be unbound once; a second call throws.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class SkinDiaryHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target only between construction and unbind; a null value is how unbind detects a
   * repeated call.
   */
  private SkinDiaryHomeActivity target;

  public SkinDiaryHomeActivity_ViewBinding(SkinDiaryHomeActivity target, View source) {
    this.target = target;

    // Plain lookups such as this one only require the view to exist; lookups ending in AsType also
    // check the view's class before assigning.
    target.mSkinTestLayout = Utils.findRequiredView(source, R.id.skin_test_layout, "field 'mSkinTestLayout'");
    target.mSkinTestIconView = Utils.findRequiredView(source, R.id.skin_test_icon, "field 'mSkinTestIconView'");
    target.mCoordinatorView = Utils.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorView'");
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.skin_diary_page_loading_view, "field 'mPageLoadingView'", PageLoadingView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.skin_diary_content_view, "field 'mContentView'");
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", SkinDiaryHomeHeaderView.class);
    target.mTabLayoutView = Utils.findRequiredViewAsType(source, R.id.tab_layout_view, "field 'mTabLayoutView'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.skin_home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageListView = Utils.findRequiredViewAsType(source, R.id.skin_user_image_list_view, "field 'mImageListView'", SkinUserImageListView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target before touching any field, so calling unbind twice throws
    // instead of running again.
    SkinDiaryHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkinTestLayout = null;
    target.mSkinTestIconView = null;
    target.mCoordinatorView = null;
    target.mPageLoadingView = null;
    target.mContentView = null;
    target.mHeaderView = null;
    target.mTabLayoutView = null;
    target.mRecyclerView = null;
    target.mImageListView = null;
  }
}
