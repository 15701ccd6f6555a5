/*
 * Watches the total amount field of CreateRedBagActivity. onTextChanged cleans the input as it is
 * typed and checks the amount against the selected receiver's limits. afterTextChanged recomputes
 * the shown price. Type 4 uses minAmount and maxAmount and prices the amount as entered. Other
 * types use the normal limits and multiply the amount by the count field.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class TotalAmountWatcher
  implements TextWatcher
{
  final CreateRedBagActivity activity;

  TotalAmountWatcher(CreateRedBagActivity paramCreateRedBagActivity)
  {
    this.activity = paramCreateRedBagActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    String str = this.activity.mRedBagTotalEditText.getText().toString();
    if (TextUtils.isEmpty(str))
    {
      // Clearing the total resets the activity's views instead of computing a price.
      this.activity.resetViews();
      return;
    }
    float f1 = Float.valueOf(str).floatValue();
    float f2;
    boolean paramBoolean;
    if (this.activity.redBagType == 4)
    {
    	f2 = f1;
    	paramBoolean = CreateRedBagActivity.isAmountInRange(
    			activity.selectedReceiver.minAmount, activity.selectedReceiver.maxAmount, f1);
    } else
    {
		paramBoolean = CreateRedBagActivity.isAmountInRange(
				activity.selectedReceiver.normalMinAmount, activity.selectedReceiver.normalMaxAmount, f1);
		// An empty count field is treated as 1. Example: 2.5 with count 4 gives 10.0.
		int i = 1;
      if (!TextUtils.isEmpty(this.activity.mRedBagCountEditText.getText())) {
    		  i = Integer.valueOf(this.activity.mRedBagCountEditText.getText().toString()).intValue();
      }
      f2 = f1 * i;
    }
    CreateRedBagActivity.updatePriceViews(this.activity, f2, CreateRedBagActivity.getDiscountedAmount(this.activity, f2), paramBoolean);
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence SendAmout, int paramInt1, int paramInt2, int paramInt3)
  {
    if (TextUtils.isEmpty(SendAmout))
      return;
    // Input that starts with "." is cleared.
    if (SendAmout.toString().trim().startsWith("."))
    {
      this.activity.mRedBagTotalEditText.setText("");
      return;
    }
    // A leading zero followed by a digit is cut back to "0", with the cursor placed after it.
    // Example: "05" becomes "0", while "0.5" passes because its second character is ".".
    if ((SendAmout.toString().trim().startsWith("0")) && (SendAmout.toString().trim().length() > 1) && (!SendAmout.toString().substring(1, 2).equals(".")))
    {
      this.activity.mRedBagTotalEditText.setText(SendAmout.subSequence(0, 1));
      this.activity.mRedBagTotalEditText.setSelection(1);
      return;
    }
    // Decimals beyond typeDefault are cut. Example with typeDefault 2: "1.234" has 3 digits after
    // the dot, becomes "1.23", and the cursor moves to the end.
    if((SendAmout.toString().contains(".")) && ((SendAmout.length() - 1) - SendAmout.toString().indexOf(".") > this.activity.typeDefault))
    {
        SendAmout = SendAmout.toString().subSequence(0, SendAmout.toString().indexOf(".") + 1 + this.activity.typeDefault);
        // setText from inside onTextChanged fires this watcher again with the shortened text.
        this.activity.mRedBagTotalEditText.setText(SendAmout);
        this.activity.mRedBagTotalEditText.setSelection(SendAmout.length());
    }
    if (this.activity.redBagType == 4) {
      // The limit check uses the text after any truncation above.
      CreateRedBagActivity.checkAmountLimit(this.activity, Float.valueOf(SendAmout.toString()), this.activity.selectedReceiver.minAmount, this.activity.selectedReceiver.maxAmount);
      return;
    }
    CreateRedBagActivity.checkAmountLimit(this.activity, Float.valueOf(SendAmout.toString()), this.activity.selectedReceiver.normalMinAmount, this.activity.selectedReceiver.normalMaxAmount);
  }
}
