/*
 * Binds the six views of a SkinDiarySkinTUView's layout to its fields by id, and unbind clears
 * them again. A lookup throws with the field name if a view is missing or has the wrong type, and
 * unbind throws if the binding was already cleared.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SkinDiarySkinTUView_ViewBinding implements Unbinder {
  private SkinDiarySkinTUView target;

  @UiThread
  public SkinDiarySkinTUView_ViewBinding(SkinDiarySkinTUView target, View source) {
    this.target = target;

    target.mTScoreView = Utils.findRequiredViewAsType(source, R.id.T_score_view, "field 'mTScoreView'", TextView.class);
    // U_score_view uses the same id as in the single-score view, but here it is looked up inside
    // this view's own layout.
    target.mUScoreView = Utils.findRequiredViewAsType(source, R.id.U_score_view, "field 'mUScoreView'", TextView.class);
    target.mSkinTitleView = Utils.findRequiredViewAsType(source, R.id.skin_title_view, "field 'mSkinTitleView'", TextView.class);
    target.mSkinTitleDescView = Utils.findRequiredViewAsType(source, R.id.skin_title_desc_view, "field 'mSkinTitleDescView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinDiarySkinTUView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.mTScoreView = null;
    target.mUScoreView = null;
    target.mSkinTitleView = null;
    target.mSkinTitleDescView = null;
    target.mContentView = null;
    target.mProgressView = null;
  }
}
