/*
 * Binds the header view's growth counters, filter labels, filter buttons and layout containers to
 * MyUserDataHeaderView's fields, and nulls them on unbind. Each lookup goes through the source
 * view passed in and fails at once if an id is absent or has another type. The header layout must
 * therefore contain every id listed here. Fields that appear only here are still set, so the
 * header code can read them.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class MyUserDataHeaderView_ViewBinding implements Unbinder {
  private MyUserDataHeaderView target;

  public MyUserDataHeaderView_ViewBinding(MyUserDataHeaderView target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message raised when a view is missing or
    // of the wrong type.
    target.mTodayAddTitle = Utils.findRequiredViewAsType(source, R.id.today_add_title, "field 'mTodayAddTitle'", TextView.class);
    target.mTodayAdd = Utils.findRequiredViewAsType(source, R.id.today_add, "field 'mTodayAdd'", TextView.class);
    target.mMonthAddTitle = Utils.findRequiredViewAsType(source, R.id.month_add_title, "field 'mMonthAddTitle'", TextView.class);
    target.mMonthAdd = Utils.findRequiredViewAsType(source, R.id.month_add, "field 'mMonthAdd'", TextView.class);
    target.mFilterActviteText = Utils.findRequiredViewAsType(source, R.id.filter_active_text, "field 'mFilterActviteText'", TextView.class);
    target.mFilterBrandText = Utils.findRequiredViewAsType(source, R.id.filter_brand_text, "field 'mFilterBrandText'", TextView.class);
    target.mFilterCouponText = Utils.findRequiredViewAsType(source, R.id.filter_coupon_text, "field 'mFilterCouponText'", TextView.class);
    target.mFilterActviteLayout = Utils.findRequiredViewAsType(source, R.id.filter_active_layout, "field 'mFilterActviteLayout'", LinearLayout.class);
    target.mFilterBrandLayout = Utils.findRequiredViewAsType(source, R.id.filter_brand_layout, "field 'mFilterBrandLayout'", LinearLayout.class);
    target.mFilterCouponLayout = Utils.findRequiredViewAsType(source, R.id.filter_coupon_layout, "field 'mFilterCouponLayout'", LinearLayout.class);
    target.mIncreaseLayout = Utils.findRequiredViewAsType(source, R.id.increate_layout, "field 'mIncreaseLayout'", LinearLayout.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", LinearLayout.class);
    // mBgView is declared as a plain View, so it is looked up without a type check.
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
  }

  @Override
  public final void unbind() {
    MyUserDataHeaderView target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodayAddTitle = null;
    target.mTodayAdd = null;
    target.mMonthAddTitle = null;
    target.mMonthAdd = null;
    target.mFilterActviteText = null;
    target.mFilterBrandText = null;
    target.mFilterCouponText = null;
    target.mFilterActviteLayout = null;
    target.mFilterBrandLayout = null;
    target.mFilterCouponLayout = null;
    target.mIncreaseLayout = null;
    target.mFilterLayout = null;
    target.mBgView = null;
  }
}
