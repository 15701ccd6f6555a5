/*
 * Binds the header view's background image and its year, month and day TextViews by id when
 * SkinDiaryHomeHeaderView calls ButterKnife.bind, and nulls them on unbind. Every lookup is typed,
 * so a missing view or one of another class throws IllegalStateException naming the field. The
 * four label TextViews are not bound here; the header finds those itself by name.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SkinDiaryHomeHeaderView_ViewBinding implements Unbinder {
  private SkinDiaryHomeHeaderView target;

  public SkinDiaryHomeHeaderView_ViewBinding(SkinDiaryHomeHeaderView target, View source) {
    this.target = target;

    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.user_image_bg, "field 'mImageBg'", SimpleDraweeView.class);
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year_view, "field 'mYearView'", TextView.class);
    target.mMotherView = Utils.findRequiredViewAsType(source, R.id.mother_view, "field 'mMotherView'", TextView.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'mDayView'", TextView.class);
  }

  @Override
  public void unbind() {
    SkinDiaryHomeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBg = null;
    target.mYearView = null;
    target.mMotherView = null;
    target.mDayView = null;
  }
}
