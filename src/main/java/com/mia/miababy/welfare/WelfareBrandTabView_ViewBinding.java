/*
 * Fills WelfareBrandTabView's text and indicator fields by id when ButterKnife.bind runs in its
 * constructor, and nulls them on unbind. A missing id makes construction throw.
 */
package com.mia.miababy.welfare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class WelfareBrandTabView_ViewBinding implements Unbinder {
  private WelfareBrandTabView mTarget;

  public WelfareBrandTabView_ViewBinding(WelfareBrandTabView target, View source) {
    this.mTarget = target;

    target.mTabTextView = Utils.findRequiredViewAsType(source, R.id.tab_text_view, "field 'mTabTextView'", TextView.class);
    target.mTabIndicatorLine = Utils.findRequiredView(source, R.id.tab_indicator_line, "field 'mTabIndicatorLine'");
  }

  @Override
  public final void unbind() {
    WelfareBrandTabView target = this.mTarget;
    // Unbinding twice throws here because the first call cleared mTarget.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.mTarget = null;
    target.mTabTextView = null;
    target.mTabIndicatorLine = null;
  }
}
