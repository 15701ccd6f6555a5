/*
 * Sends the two text requests used on the pay screens, and lets its callbacks check whether the
 * order view is on screen. requestPayProtocolText shows a loading indicator and asks for the
 * protocol key. requestPromptText asks for a default notice key plus one built from merchant, pay
 * type and card type. Both go through the shared HTTP client to the same endpoint.
 */
package com.dallanex.quickpay.layout;

import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.net.HttpController;
import com.dallanex.quickpay.net.http.HttpClient2;
import com.dallanex.quickpay.net.http.HttpRequest;
import com.dallanex.quickpay.net.http.ResponseListener;

public class UmpRequestPromptText
{
  DallanexActivity context;
  /**
   * Shared by all instances; currentRetryTimes belongs to each instance and starts at 0, so one
   * instance allows three retries in total.
   */
  static int retryTimes = 3;
  int currentRetryTimes = 0;
  String key_prompt;
  String key_amount;

  public UmpRequestPromptText(DallanexActivity paramDallanexActivity)
  {
    this.context = paramDallanexActivity;
  }

  final boolean isOrderViewShowing()
  {
    if (this.context.isFinishing())
      return false;
    // the order view is looked up by its fixed id
    return this.context.getViewManager().getContentView().findViewById(3294599) != null;
  }

  public void requestPayProtocolText()
  {
    HttpController localHttpController = new HttpController(this.context);
    localHttpController.showLoading("正在加载协议...");
    HttpClient2.getInstance(this.context).sendRequest(this.context, "http://m.payserver.example:8080/wirelessbusi/commenurl", new HttpRequest("", 3, new String[][] { { "P400001_protocol", "1" } }, this.context), new ResponseListener(new UmpRequestPromptText$1(this, localHttpController)));
  }

  public void requestPromptText(UmpOrderView paramUmpOrderView, String paramString1, String paramString2)
  {
    this.key_prompt = "P400001_notify_default";
    String str = this.context.payType;
    // For example, merchant M1, pay type P and card type C give the key P400001_notify_M1_P_C; the
    // callback reads the reply under this key.
    this.key_amount = ("P400001_notify_" + this.context.orderInfo.getMerchantId() + "_" + str + "_" + paramString1);
    HttpClient2.getInstance(this.context).sendRequest(this.context, "http://m.payserver.example:8080/wirelessbusi/commenurl", new HttpRequest("", 3, new String[][] { { this.key_prompt, "1" }, { this.key_amount, "1" } }, this.context), new ResponseListener(new UmpRequestPromptText$2(this, paramUmpOrderView, paramString1, paramString2)));
  }
}
