/*
 * ButterKnife binder for PlusRewardShareView. The constructor copies each required child view from
 * the inflated layout into the target's fields, and unbind() clears those fields again.
 */
package com.mia.miababy.module.plus.salesreward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.mia.miababy.R;

public class PlusRewardShareView_ViewBinding implements Unbinder {
  private PlusRewardShareView target;

  public PlusRewardShareView_ViewBinding(PlusRewardShareView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type. The quoted field name is only used in that error message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", CombinedChart.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeader'", SimpleDraweeView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mReward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mReward'", TextView.class);
    target.mHighestReward = Utils.findRequiredViewAsType(source, R.id.highest_reward, "field 'mHighestReward'", TextView.class);
    target.mQrImage = Utils.findRequiredViewAsType(source, R.id.qrImage, "field 'mQrImage'", ImageView.class);
  }

  @Override
  public final void unbind() {
    PlusRewardShareView target = this.target;
    // A second unbind() throws here, because the target reference was already cleared by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mHeader = null;
    target.mUsername = null;
    target.mReward = null;
    target.mHighestReward = null;
    target.mQrImage = null;
  }
}
