/*
 * Looks up the recruit header's seven child views by id and assigns them to its fields, then nulls
 * them all on unbind.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.module.groupon.home.GrouponSupportCountDownView;

public class RecruitActivityDetailHeaderView_ViewBinding implements Unbinder {
  private RecruitActivityDetailHeaderView mTarget;

  /**
   * Each lookup throws if the id is absent or the view is of a different class, so the header
   * fails at construction rather than at first use.
   */
  public RecruitActivityDetailHeaderView_ViewBinding(RecruitActivityDetailHeaderView target,
      View view) {
    this.mTarget = target;

    target.mBanner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'mBanner'", SimpleDraweeView.class);
    target.mRule = Utils.findRequiredViewAsType(view, R.id.rule, "field 'mRule'", TextView.class);
    target.mActivityTime = Utils.findRequiredViewAsType(view, R.id.activity_time, "field 'mActivityTime'", TextView.class);
    target.mCountDown = Utils.findRequiredViewAsType(view, R.id.count_down, "field 'mCountDown'", GrouponSupportCountDownView.class);
    target.mRecruitNum = Utils.findRequiredViewAsType(view, R.id.recruit_num, "field 'mRecruitNum'", TextView.class);
    target.mCurrentRanking = Utils.findRequiredViewAsType(view, R.id.current_ranking, "field 'mCurrentRanking'", TextView.class);
    target.mPrevious = Utils.findRequiredViewAsType(view, R.id.previous, "field 'mPrevious'", TextView.class);
  }

  @Override
  public final void unbind() {
    RecruitActivityDetailHeaderView target = this.mTarget;
    // Calling unbind twice throws, since mTarget is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.mTarget = null;

    // After this the header's fields are null, so bindData or a rule click would throw on them.
    target.mBanner = null;
    target.mRule = null;
    target.mActivityTime = null;
    target.mCountDown = null;
    target.mRecruitNum = null;
    target.mCurrentRanking = null;
    target.mPrevious = null;
  }
}
