/*
 * Toggles the owning input view's passwordTip as its field gains or loses focus: gaining focus
 * runs ActivityHelper.onInputFocus and hides the tip, and losing focus lets checkPassword decide.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.quickpay.util.ActivityHelper;

class UmpPayElementsInputView$9
  implements View.OnFocusChangeListener
{
  final UmpPayElementsInputView inputView;

  UmpPayElementsInputView$9(UmpPayElementsInputView paramUmpPayElementsInputView)
  {
    this.inputView = paramUmpPayElementsInputView;
  }

  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      ActivityHelper.onInputFocus(this.inputView.context);
      this.inputView.passwordTip.setVisibility(8);
      return;
    }
    // show the tip only while the entered password is invalid
    if (!this.inputView.checkPassword())
    {
      this.inputView.passwordTip.setVisibility(0);
      return;
    }
    // Reached on blur with a valid password, so a tip shown by an earlier blur is hidden again.
    this.inputView.passwordTip.setVisibility(8);
  }
}
