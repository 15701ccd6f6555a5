/*
 * ButterKnife view binding for MyMiaExperienceBannerView. The constructor looks up the five text
 * views in source by id and stores them in the target's fields. unbind clears those fields and the
 * target reference, and may be called once.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mia.miababy.R;

public class MyMiaExperienceBannerView_ViewBinding implements Unbinder {
  private MyMiaExperienceBannerView target;

  public MyMiaExperienceBannerView_ViewBinding(MyMiaExperienceBannerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.mTitleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
    target.mTitleDescView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_desc_view, "field 'mTitleDescView'", TextView.class);
    target.mDescView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'mDescView'", TextView.class);
    target.mButtonTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.button_title, "field 'mButtonTitle'", TextView.class);
    target.mButtonView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.button_view, "field 'mButtonView'", TextView.class);
  }

  @Override
  public final void unbind() {
    MyMiaExperienceBannerView target = this.target;
    // A second unbind fails here, because the target reference was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleDescView = null;
    target.mDescView = null;
    target.mButtonTitle = null;
    target.mButtonView = null;
  }
}
