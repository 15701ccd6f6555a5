/*
 * Binds five views of SkinDiaryImageView: the card, the image, the month and day texts, and a line
 * background view. unbind nulls them again. The card and line background only need to exist, while
 * the image and the two text lookups also check the class and throw IllegalStateException with the
 * field name on a mismatch. A second unbind throws because the target is already null.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SkinDiaryImageView_ViewBinding implements Unbinder {
  private SkinDiaryImageView target;

  public SkinDiaryImageView_ViewBinding(SkinDiaryImageView target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredView(source, R.id.card_view, "field 'mCardView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.user_image_view, "field 'mImageView'", SimpleDraweeView.class);
    target.mMotherView = Utils.findRequiredViewAsType(source, R.id.mother_view, "field 'mMotherView'", TextView.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'mDayView'", TextView.class);
    target.mLineBgView = Utils.findRequiredView(source, R.id.line_bg, "field 'mLineBgView'");
  }

  @Override
  public void unbind() {
    SkinDiaryImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mImageView = null;
    target.mMotherView = null;
    target.mDayView = null;
    target.mLineBgView = null;
  }
}
