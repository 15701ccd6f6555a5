/*
 * Watches the red-bag count field of CreateRedBagActivity. While the user types, it checks the
 * count against the selected receiver's limits. After each change it recomputes the shown price
 * from the total field and the count. Type 4 uses minNum and maxNum; other types use normalMinNum
 * and normalMaxNum.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CountWatcher
  implements TextWatcher
{
  final CreateRedBagActivity activity;

  CountWatcher(CreateRedBagActivity paramCreateRedBagActivity)
  {
    this.activity = paramCreateRedBagActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    String redBagCountText = this.activity.mRedBagCountEditText.getText().toString();
    String mRedBagTotalEditText = this.activity.mRedBagTotalEditText.getText().toString();
    // With no total entered, the price views are left as they are.
    if(TextUtils.isEmpty(mRedBagTotalEditText)) {
        return;
    } else {
        // An empty count field is treated as 1.
        int i = 1;
        boolean visible;
        float f1;
        float f2;
        if(!TextUtils.isEmpty(redBagCountText)) {
            // Integer.valueOf throws NumberFormatException if the text is not a decimal int, for
            // example when it exceeds the int range.
            i = Integer.valueOf(redBagCountText).intValue();
        }
        if(this.activity.redBagType == 4) {
            visible = CreateRedBagActivity.isCountInRange(this.activity.selectedReceiver.minNum, this.activity.selectedReceiver.maxNum, i);
        } else {
            visible = CreateRedBagActivity.isCountInRange(this.activity.selectedReceiver.normalMinNum, this.activity.selectedReceiver.normalMaxNum, i);
        }
        f1 = Float.valueOf(mRedBagTotalEditText).floatValue();
        // Only type 3 multiplies the total by the count. Example: total 2.5 with count 4 gives
        // 10.0; another type, or count 1, keeps 2.5.
        if(i > 1 && this.activity.redBagType == 3) {
            f2 = f1 * (float)i;
        } else {
            f2 = f1;
        }
        CreateRedBagActivity.updatePriceViews(this.activity, f2, CreateRedBagActivity.getDiscountedAmount(this.activity, f2), visible);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence redBagCountText, int paramInt1, int paramInt2, int paramInt3)
  {
    // Empty text skips the limit check entirely.
    if (TextUtils.isEmpty(redBagCountText.toString()))
    	return;
    int i = Integer.valueOf(redBagCountText.toString()).intValue();
    if (this.activity.redBagType == 4) {
      CreateRedBagActivity.checkCountLimit(this.activity, i, this.activity.selectedReceiver.minNum, this.activity.selectedReceiver.maxNum);
      return;
    }
    CreateRedBagActivity.checkCountLimit(this.activity, i, activity.selectedReceiver.normalMinNum, activity.selectedReceiver.normalMaxNum);
  }
}
