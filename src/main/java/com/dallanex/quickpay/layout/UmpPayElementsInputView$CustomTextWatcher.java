/*
 * Watches one EditText of the owning input view and keeps that field's tip and clear views and the
 * view's pay button in step with its text. afterTextChanged trims anything past maxInput, then
 * picks the tip and clear pair that belongs to the watched field by reference. It also tracks an
 * empty or filled flag so that changePayButtonStatus runs only when that state flips. The other
 * two TextWatcher callbacks do nothing.
 */
package com.dallanex.quickpay.layout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class UmpPayElementsInputView$CustomTextWatcher
  implements TextWatcher
{
  final UmpPayElementsInputView inputView;
  /**
   * Starts true, so the first non-empty text counts as a change of state and updates the pay
   * button; until it is updated below, it holds the state from before the current edit.
   */
  private boolean isEmpty = true;
  /**
   * Set when this change was cut back to maxInput and passed on so that the visibility update can
   * tell a forced cut from normal typing.
   */
  private boolean isForceDone = false;
  private EditText edit;
  private int maxInput;

  public UmpPayElementsInputView$CustomTextWatcher(UmpPayElementsInputView paramUmpPayElementsInputView, EditText paramEditText, int paramInt)
  {
    this.inputView = paramUmpPayElementsInputView;
    this.edit = paramEditText;
    this.maxInput = paramInt;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    int i = paramEditable.length();
    // cut the text back to the allowed length
    if (i > this.maxInput)
    {
      // Deleting from the Editable inside afterTextChanged calls this method again with the
      // trimmed text; for example, with maxInput 11 and 12 characters typed, the last character is
      // dropped.
      paramEditable.delete(this.maxInput, i);
      this.isForceDone = true;
    }
    else
      this.isForceDone = false;
    // Fields are matched by reference, so a watcher on any other EditText changes no tip or clear
    // view but still drives the pay button below.
    if (this.edit == this.inputView.input_name_edit)
      this.inputView.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.inputView.nameTip, this.inputView.nameClear, this.isForceDone);
    else if (this.edit == this.inputView.input_identity_edit)
      this.inputView.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.inputView.identityTip, this.inputView.identityClear, this.isForceDone);
    else if (this.edit == this.inputView.sms_phone_edit)
      this.inputView.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.inputView.phoneTip, this.inputView.phoneClear, this.isForceDone);
    else if (this.edit == this.inputView.sms_message_edit)
      this.inputView.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.inputView.smsTip, this.inputView.smsClear, this.isForceDone);
    else if (this.edit == this.inputView.input_card_Medit)
      this.inputView.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.inputView.cardTip, this.inputView.cardClear, this.isForceDone);
    // update the pay button only when the field switches between empty and filled
    if ((!this.isEmpty) && (TextUtils.isEmpty(paramEditable)))
    {
      // The flag is updated before the pay button is refreshed, so later edits that leave the
      // field empty skip the update.
      this.isEmpty = true;
      this.inputView.changePayButtonStatus();
      return;
    }
    if ((this.isEmpty) && (!TextUtils.isEmpty(paramEditable)))
    {
      this.isEmpty = false;
      this.inputView.changePayButtonStatus();
    }
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
