/*
 * Looks up the dates, chart and highest-reward text views by type and assigns them to
 * PlusRewardInstructionView; unbind nulls all four and can run once.
 */
package com.mia.miababy.module.plus.salesreward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.mia.miababy.R;

public class PlusRewardInstructionView_ViewBinding implements Unbinder {
  private PlusRewardInstructionView target;

  public PlusRewardInstructionView_ViewBinding(PlusRewardInstructionView target, View source) {
    this.target = target;

    target.mActivitiesDate = Utils.findRequiredViewAsType(source, R.id.activities_date, "field 'mActivitiesDate'", TextView.class);
    target.mDrawDate = Utils.findRequiredViewAsType(source, R.id.draw_date, "field 'mDrawDate'", TextView.class);
    // The view's constructor configures mChart right after binding, so this lookup has to succeed;
    // a missing or wrongly typed view throws here.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", CombinedChart.class);
    target.mHighestRewardDesc = Utils.findRequiredViewAsType(source, R.id.highest_reward_desc, "field 'mHighestRewardDesc'", TextView.class);
  }

  @Override
  public final void unbind() {
    PlusRewardInstructionView target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivitiesDate = null;
    target.mDrawDate = null;
    target.mChart = null;
      target.mHighestRewardDesc = null;
  }
}
