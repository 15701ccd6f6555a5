/*
 * Connects the ten view fields of ReturnSettingAlipayActivity to views found by id in the given
 * source view, and clears them again on unbind. Each lookup throws an exception naming the field
 * when the view is missing or has the wrong type. unbind drops the target reference first, so a
 * second call throws IllegalStateException. It then nulls every bound field so the activity no
 * longer holds its views.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class ReturnSettingAlipayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; it becomes null once unbind has run, which is what the
   * unbind guard checks.
   */
  private ReturnSettingAlipayActivity target;

  public ReturnSettingAlipayActivity_ViewBinding(ReturnSettingAlipayActivity target,
      View source) {
    this.target = target;

    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.bindAlipayContainer = Utils.findRequiredViewAsType(source, R.id.bind_alipay_container, "field 'bindAlipayContainer'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'alipayAccount'", TextView.class);
    target.changeAlipayContainer = Utils.findRequiredViewAsType(source, R.id.change_alipay_container, "field 'changeAlipayContainer'", LinearLayout.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.page_loading, "field 'pageLoading'", PageLoadingView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.alipayContent = Utils.findRequiredViewAsType(source, R.id.alipay_content, "field 'alipayContent'", TextView.class);
    target.commonHeader = Utils.findRequiredViewAsType(source, R.id.commonHeader, "field 'commonHeader'", CommonHeader.class);
  }

  @Override
  public final void unbind() {
    ReturnSettingAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlipay = null;
    target.etName = null;
    target.bindAlipayContainer = null;
    target.submit = null;
    target.alipayAccount = null;
    target.changeAlipayContainer = null;
    target.pageLoading = null;
    target.content = null;
    target.alipayContent = null;
    target.commonHeader = null;
  }
}
