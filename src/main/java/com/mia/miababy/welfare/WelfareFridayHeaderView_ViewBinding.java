/*
 * Fills the five view fields of WelfareFridayHeaderView by id when ButterKnife.bind runs in the
 * header's constructor, and nulls them on unbind. mCountdownView is bound to time_text_view. A
 * missing or wrongly typed child makes construction throw.
 */
package com.mia.miababy.welfare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class WelfareFridayHeaderView_ViewBinding implements Unbinder {
  private WelfareFridayHeaderView mTarget;

  public WelfareFridayHeaderView_ViewBinding(WelfareFridayHeaderView target, View source) {
    this.mTarget = target;

    target.mTimeBgView = Utils.findRequiredViewAsType(source, R.id.time_bg_view, "field 'mTimeBgView'", LinearLayout.class);
    target.mTimeTitleView = Utils.findRequiredViewAsType(source, R.id.time_title_view, "field 'mTimeTitleView'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'mCountdownView'", TextView.class);
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.header_image_view, "field 'mHeaderImageView'", SimpleDraweeView.class);
    target.mFilletView = Utils.findRequiredView(source, R.id.fillet_view, "field 'mFilletView'");
  }

  @Override
  public final void unbind() {
    WelfareFridayHeaderView target = this.mTarget;
    if (target == null) {
      // A second unbind throws here because the first one cleared mTarget. After unbinding, the
      // header's view fields are null, so bindInfo or a countdown tick must not touch them
      // afterwards.
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.mTarget = null;
    target.mTimeBgView = null;
    target.mTimeTitleView = null;
    target.mCountdownView = null;
    target.mHeaderImageView = null;
    target.mFilletView = null;
  }
}
