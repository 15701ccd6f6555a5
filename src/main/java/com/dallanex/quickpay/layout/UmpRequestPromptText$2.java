/*
 * Handles the reply to requestPromptText and puts a notice into the order view, retrying the
 * request when it fails. It keeps the order view, card type and bank name so a retry can resend
 * the same request. On a 0000 reply, the per-merchant amount prompt is preferred, with #bankName#
 * filled in. Otherwise the default prompt is used, filled with the order's display name. Failures,
 * unparsable replies and other codes all retry.
 */
package com.dallanex.quickpay.layout;

import android.text.TextUtils;

import com.dallanex.quickpay.net.RequestCallback;
import com.dallanex.quickpay.util.ResponseParser;
import com.dallanex.quickpay.util.Logger2;

import java.util.Map;

class UmpRequestPromptText$2
  implements RequestCallback
{
  final UmpRequestPromptText owner;
  final UmpOrderView orderView;
  final String cardType;
  final String bankName;

  UmpRequestPromptText$2(UmpRequestPromptText paramUmpRequestPromptText, UmpOrderView paramUmpOrderView, String paramString1, String paramString2)
  {
    this.owner = paramUmpRequestPromptText;
    this.orderView = paramUmpOrderView;
    this.cardType = paramString1;
    this.bankName = paramString2;
  }

  // requests the prompt again while the order view is shown, up to retryTimes times
  private void retry(UmpOrderView paramUmpOrderView, String paramString1, String paramString2)
  {
    if (!this.owner.isOrderViewShowing())
      return;
    // The count lives on the owner and grows across every retry; with retryTimes 3, calls that
    // bring it to 1, 2 and 3 resend, and the call that brings it to 4 stops.
    this.owner.currentRetryTimes = (1 + this.owner.currentRetryTimes);
    if (this.owner.currentRetryTimes > UmpRequestPromptText.retryTimes)
      return;
    this.owner.requestPromptText(paramUmpOrderView, paramString1, paramString2);
  }

  public void onRequestFailure(int paramInt, Throwable paramThrowable, Object paramObject)
  {
    if (this.owner.context.isFinishing())
      return;
    // Failures are retried with the values captured at construction.
    retry(this.orderView, this.cardType, this.bankName);
  }

  public void onRequestSuccess(int paramInt, Object paramObject)
  {
    if ((this.owner.context.isFinishing()) || (!this.owner.isOrderViewShowing()))
      return;
    String str1 = ((String)paramObject).replaceAll("\n", "   ");
    Logger2.log("public", "" + str1);
    Map localMap = ResponseParser.parse(str1);
    if (localMap == null)
    {
      retry(this.orderView, this.cardType, this.bankName);
      return;
    }
    String str2 = (String)localMap.get("");
    localMap.get("");
    if ("0000".equals(str2))
    {
      String str4 = (String)localMap.get(this.owner.key_amount);
      String str5 = (String)localMap.get(this.owner.key_prompt);
      if (TextUtils.isEmpty(str4))
        str4 = "";
      if (TextUtils.isEmpty(str5))
        str5 = "";
      if (this.owner.isOrderViewShowing())
      {
        // A non-empty amount prompt wins; an empty or missing one falls back to the default
        // prompt.
        if (!TextUtils.isEmpty(str4))
        {
          this.orderView.setPromptText(str4.replace("#bankName#", this.bankName));
          return;
        }
        this.orderView.setPromptText(str5.replace("", this.owner.context.orderInfo.getDisplayName()));
      }
      return;
    }
    retry(this.orderView, this.cardType, this.bankName);
  }
}
