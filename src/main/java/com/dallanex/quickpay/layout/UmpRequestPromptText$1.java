/*
 * Handles the reply to the pay-protocol request from requestPayProtocolText. It holds the owner,
 * for access to its activity, and the HttpController that showed the loading indicator. Both paths
 * stop at once if the activity is finishing; otherwise the indicator is hidden first. A reply with
 * code 0000 stores the protocol text on the activity and opens it in a help-detail view. Failures
 * and any other code show a message and report an event.
 */
package com.dallanex.quickpay.layout;

import android.text.TextUtils;

import com.dallanex.agent.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.net.HttpController;
import com.dallanex.quickpay.net.RequestCallback;
import com.dallanex.quickpay.util.ActivityHelper;
import com.dallanex.quickpay.util.Logger2;
import com.dallanex.quickpay.util.ResponseParser;

import java.util.Map;

class UmpRequestPromptText$1
  implements RequestCallback
{
  final UmpRequestPromptText owner;
  final HttpController http;

  UmpRequestPromptText$1(UmpRequestPromptText paramUmpRequestPromptText, HttpController paramHttpController)
  {
    this.owner = paramUmpRequestPromptText;
    this.http = paramHttpController;
  }

  public void onRequestFailure(int paramInt, Throwable paramThrowable, Object paramObject)
  {
    if (this.owner.context.isFinishing())
      return;
    this.http.hideLoading();
    String str1 = "";
    if (ActivityHelper.isNetworkAvailable(this.owner.context))
      str1 = "";
    ActivityHelper.showMessage(this.owner.context, "", str1);
    AgentUtil.reportEvent(this.owner.context, LogTag.getTag(UmpPayElementsInputView.class), "", str1, true);
  }

  public void onRequestSuccess(int paramInt, Object paramObject)
  {
    // Unlike the failure path, a successful reply is also ignored once the order view is no longer
    // shown.
    if ((this.owner.context.isFinishing()) || (!this.owner.isOrderViewShowing()))
      return;
    this.http.hideLoading();
    // Newlines become spaces before parsing; if the parser returns null, handling ends without any
    // message.
    String str1 = ((String)paramObject).replaceAll("\n", "   ");
    Logger2.log("", "" + str1);
    Map localMap = ResponseParser.parse(str1);
    if (localMap == null)
      return;
    String str2 = (String)localMap.get("");
    String str3 = (String)localMap.get("");
    if ("0000".equals(str2))
    {
      String str4 = (String)localMap.get("");
      if (TextUtils.isEmpty(str4))
        str4 = "";
      String str5 = str4.replace("", "\n");
      this.owner.context.protocolText = str5;
      try
      {
        // protocolText is already set when this runs, so an exception while building or showing
        // the detail view is printed and the stored text is kept.
        UmpBaseView localUmpBaseView = new UmpHelpDetail(this.owner.context, 5, str5).getView();
        this.owner.context.getViewManager().showView(localUmpBaseView, new UmpRequestPromptText$1$1(this));
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return;
      }
    }
    ActivityHelper.showMessage(this.owner.context, "", str3);
    AgentUtil.reportEvent(this.owner.context, LogTag.getTag(UmpPayElementsInputView.class), "", str3, true);
  }
}
