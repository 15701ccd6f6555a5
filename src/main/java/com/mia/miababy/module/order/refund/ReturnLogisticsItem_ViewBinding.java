/*
 * Binds ReturnLogisticsItem's view fields to views found by id under source, and clears them again
 * on unbind. The constructor fills every field; unbind nulls them all and drops its target, so it
 * can be called only once.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class ReturnLogisticsItem_ViewBinding implements Unbinder {
  private ReturnLogisticsItem target;

  public ReturnLogisticsItem_ViewBinding(ReturnLogisticsItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing under source; the typed lookups
    // also throw if the view has another type.
    target.returnStatus = Utils.findRequiredViewAsType(source, R.id.return_status, "field 'returnStatus'", TextView.class);
    target.lineVertical = Utils.findRequiredView(source, R.id.lineVertical, "field 'lineVertical'");
    target.logisticsIcon = Utils.findRequiredViewAsType(source, R.id.logistics_icon, "field 'logisticsIcon'", ImageView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.lineLayout, "field 'lineLayout'", RelativeLayout.class);
    target.logisticsInfo = Utils.findRequiredViewAsType(source, R.id.logistics_info, "field 'logisticsInfo'", TextView.class);
    target.btnType = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'btnType'", TextView.class);
    target.logisticsTime = Utils.findRequiredViewAsType(source, R.id.logistics_time, "field 'logisticsTime'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    ReturnLogisticsItem target = this.target;
    // A second unbind throws, since the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnStatus = null;
    target.lineVertical = null;
    target.logisticsIcon = null;
    target.lineLayout = null;
    target.logisticsInfo = null;
    target.btnType = null;
    target.logisticsTime = null;
    target.contentLayout = null;
  }
}
