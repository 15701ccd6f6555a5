/*
 * Binds the seven views of a SkinDiarySurfaceInfoView's layout to its fields by id and clears them
 * on unbind. Each lookup throws with the field name when the id is missing or the view is not of
 * the expected type, and this includes the CircleProgressView and MyRadarChartView types and the
 * library's LineChart.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mia.miababy.R;

public class SkinDiarySurfaceInfoView_ViewBinding implements Unbinder {
  private SkinDiarySurfaceInfoView target;

  @UiThread
  public SkinDiarySurfaceInfoView_ViewBinding(SkinDiarySurfaceInfoView target, View source) {
    this.target = target;

    target.mArcProgressBarView = Utils.findRequiredViewAsType(source, R.id.arc_progress_bar, "field 'mArcProgressBarView'", CircleProgressView.class);
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.line_chat, "field 'mLineChartView'", LineChart.class);
    target.mSkinScoreDescView = Utils.findRequiredViewAsType(source, R.id.skin_score_desc, "field 'mSkinScoreDescView'", TextView.class);
    target.mSkinAgeView = Utils.findRequiredViewAsType(source, R.id.skin_age_view, "field 'mSkinAgeView'", TextView.class);
    target.mSkinRadarChartView = Utils.findRequiredViewAsType(source, R.id.skin_radar_chart, "field 'mSkinRadarChartView'", MyRadarChartView.class);
    // Both radar fields have the same type but separate ids, so the layout must contain two radar
    // views.
    target.mSkinRadarChartView2 = Utils.findRequiredViewAsType(source, R.id.skin_radar_chart2, "field 'mSkinRadarChartView2'", MyRadarChartView.class);
    target.mLineCharDefaultView = Utils.findRequiredViewAsType(source, R.id.line_chat_default_view, "field 'mLineCharDefaultView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinDiarySurfaceInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above instead
    // of running again.
    this.target = null;

    target.mArcProgressBarView = null;
    target.mLineChartView = null;
    target.mSkinScoreDescView = null;
    target.mSkinAgeView = null;
    target.mSkinRadarChartView = null;
    target.mSkinRadarChartView2 = null;
    target.mLineCharDefaultView = null;
  }
}
