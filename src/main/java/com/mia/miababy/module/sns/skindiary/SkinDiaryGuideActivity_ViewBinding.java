/*
 * Connects the guide activity's five view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each view by id and type, and unbind may run only
 * once.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SkinDiaryGuideActivity_ViewBinding implements Unbinder {
  private SkinDiaryGuideActivity target;

  public SkinDiaryGuideActivity_ViewBinding(SkinDiaryGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type; the quoted
    // field name goes into that error message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", SimpleDraweeView.class);
    target.mSkinDiaryBoyView = Utils.findRequiredViewAsType(source, R.id.skin_diary_boy_view, "field 'mSkinDiaryBoyView'", TextView.class);
    target.mSkinDiaryGirlView = Utils.findRequiredViewAsType(source, R.id.skin_diary_girl_view, "field 'mSkinDiaryGirlView'", TextView.class);
    target.mSkinDiaryBirthdayView = Utils.findRequiredViewAsType(source, R.id.skin_diary_birthday_view, "field 'mSkinDiaryBirthdayView'", TextView.class);
    target.mSureButtonView = Utils.findRequiredViewAsType(source, R.id.sure_button_view, "field 'mSureButtonView'", TextView.class);
  }

  @Override
  public final void unbind() {
    SkinDiaryGuideActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mImageView = null;
    target.mSkinDiaryBoyView = null;
    target.mSkinDiaryGirlView = null;
    target.mSkinDiaryBirthdayView = null;
    target.mSureButtonView = null;
  }
}
