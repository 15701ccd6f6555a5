/*
 * Binds the tab's text view and indicator line to its fields by id and nulls them on unbind. A
 * missing view throws at bind time, and a second unbind throws because the first call cleared the
 * target.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SkinDiaryTabView_ViewBinding implements Unbinder {
  private SkinDiaryTabView target;

  @UiThread
  public SkinDiaryTabView_ViewBinding(SkinDiaryTabView target, View source) {
    this.target = target;

    target.mTabTextView = Utils.findRequiredViewAsType(source, R.id.tab_text_view, "field 'mTabTextView'", TextView.class);
    // The indicator is bound as a plain View, so only its presence is checked.
    target.mTabIndicatorLine = Utils.findRequiredView(source, R.id.tab_indicator_line, "field 'mTabIndicatorLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinDiaryTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabTextView = null;
    target.mTabIndicatorLine = null;
  }
}
