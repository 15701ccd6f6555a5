/*
 * Builds the result screen shown after a payment attempt. Both constructors record the return code
 * on the activity, and the longer one also keeps the prompt, parameters and card number and builds
 * a sign-result view from them. When the base view asks for its body, a 0000 code yields a header
 * with an icon, the formatted order amount and labels. It adds the sign details when pay info
 * exists, then a button whose listener returns to the application. Any other code makes the view
 * manager go back instead.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.quickpay.UmpPayInfoBean;
import com.dallanex.quickpay.UmpSdkParamBean;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.util.ActivityHelper;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public class UmpResultView extends UmpBaseView
{
  private String retCode;
  private String prompt;
  private UmpSdkParamBean paramBean;
  private UmpPayInfoBean infoBean;
  private String cardNo;
  private UmpSignResultView umpSignResultView;
  /**
   * These ids anchor the header's views to one another inside the RelativeLayout.
   */
  public static final int id_bankImage = 3417172;
  public static final int id_amountUint = 3417173;
  public static final int id_amount = 3417174;
  public static int result_backapp_btn_id = 5242881;
  private View.OnClickListener backApplication = new UmpResultView$1(this);

  public UmpResultView(DallanexActivity paramDallanexActivity, String paramString)
  {
    // With this constructor infoBean and umpSignResultView stay null; bodyContent checks infoBean
    // before using the sign view, so a 0000 code still renders the header and button.
    super(paramDallanexActivity, "", true, true);
    this.retCode = paramString;
    paramDallanexActivity.setResultCode(paramString);
  }

  public UmpResultView(DallanexActivity paramDallanexActivity, String paramString1, String paramString2, UmpSdkParamBean paramUmpSdkParamBean, String paramString3, boolean paramBoolean)
  {
    super(paramDallanexActivity, "", true, true);
    this.retCode = paramString1;
    this.prompt = paramString2;
    this.paramBean = paramUmpSdkParamBean;
    this.cardNo = paramString3;
    // A null paramBean would throw here, before the sign view is built.
    this.infoBean = paramUmpSdkParamBean.getPayInfoBean();
    paramDallanexActivity.setResultCode(paramString1);
    this.umpSignResultView = new UmpSignResultView(paramDallanexActivity, paramString1, paramString2, paramUmpSdkParamBean, paramString3, paramBoolean);
  }

  private View getResultView()
  {
    RelativeLayout localRelativeLayout = new RelativeLayout(this.context);
    localRelativeLayout.setLayoutParams(linParamsFW());
    // Sizes go through dip2px so that the margins scale with screen density.
    localRelativeLayout.setPadding(0, 0, 0, DensityUtil.dip2px(this.context, 19.0F));
    localRelativeLayout.setBackgroundColor(-1734126);
    ImageView localImageView = new ImageView(this.context);
    localImageView.setId(3417172);
    RelativeLayout.LayoutParams localLayoutParams1 = relaParamsWW();
    localLayoutParams1.setMargins(DensityUtil.dip2px(this.context, 15.0F), DensityUtil.dip2px(this.context, 19.0F), 0, 0);
    localImageView.setLayoutParams(localLayoutParams1);
    localImageView.setBackgroundResource(ResourceUtil.getDrawableId(this.context, "ump_pay_success"));
    localRelativeLayout.addView(localImageView);
    TextView localTextView1 = new TextView(this.context);
    RelativeLayout.LayoutParams localLayoutParams2 = relaParamsWW();
    localLayoutParams2.setMargins(DensityUtil.dip2px(this.context, 14.0F), DensityUtil.dip2px(this.context, 19.0F), 0, 0);
    // Rule 1 (RIGHT_OF) places the unit label to the right of the icon.
    localLayoutParams2.addRule(1, 3417172);
    localTextView1.setLayoutParams(localLayoutParams2);
    localTextView1.setText("");
    localTextView1.setId(3417173);
    localTextView1.setTextColor(-1);
    localTextView1.setTextSize(16.0F);
    localRelativeLayout.addView(localTextView1);
    TextView localTextView2 = new TextView(this.context);
    RelativeLayout.LayoutParams localLayoutParams3 = relaParamsWW();
    // Rules 1 and 6 (RIGHT_OF and ALIGN_TOP) put the amount beside the unit label with their tops
    // aligned.
    localLayoutParams3.addRule(1, 3417173);
    localLayoutParams3.addRule(6, 3417173);
    localTextView2.setLayoutParams(localLayoutParams3);
    localTextView2.setTextColor(-1);
    localTextView2.setTextSize(36.0F);
    localTextView2.setId(3417174);
    // Removing font padding and adding negative vertical padding let the 36sp amount sit close to
    // the top-aligned 16sp label.
    localTextView2.setIncludeFontPadding(false);
    localTextView2.setPadding(0, -2, 0, -2);
    localTextView2.setText(ActivityHelper.formatAmount(this.context.orderInfo.getAmount()));
    localRelativeLayout.addView(localTextView2);
    TextView localTextView3 = new TextView(this.context);
    RelativeLayout.LayoutParams localLayoutParams4 = relaParamsWW();
    localLayoutParams4.setMargins(DensityUtil.dip2px(this.context, 15.0F), DensityUtil.dip2px(this.context, 4.0F), 0, 0);
    // Rules 5 and 3 (ALIGN_LEFT and BELOW) start this label at the unit label's left edge, under
    // the amount.
    localLayoutParams4.addRule(5, 3417173);
    localLayoutParams4.addRule(3, 3417174);
    localTextView3.setLayoutParams(localLayoutParams4);
    localTextView3.setText("");
    localTextView3.setTextColor(-1);
    localTextView3.setTextSize(23.0F);
    localRelativeLayout.addView(localTextView3);
    return localRelativeLayout;
  }

  protected void bodyContent(LinearLayout paramLinearLayout)
  {
    // Only the exact code 0000 counts as success; a null or any other code goes back.
    if ("0000".equals(this.retCode))
    {
      paramLinearLayout.addView(getResultView());
      if (this.infoBean != null)
        paramLinearLayout.addView(this.umpSignResultView.getSignInfoDetailView(this.infoBean));
      LinearLayout.LayoutParams localLayoutParams = linParamsFW();
      localLayoutParams.setMargins(DensityUtil.dip2px(this.context, 18.0F), DensityUtil.dip2px(this.context, 70.0F), DensityUtil.dip2px(this.context, 18.0F), 0);
      // The base class builds the button with result_backapp_btn_id; its background switches
      // between the normal and forcus drawables.
      Button localButton = (Button)button(result_backapp_btn_id, "", 0);
      localButton.setLayoutParams(localLayoutParams);
      localButton.setBackgroundDrawable(new UmpSimpleBtn(this.context, "ump_forward_btn_normal", "ump_forward_btn_forcus").getBtn());
      localButton.setOnClickListener(this.backApplication);
      paramLinearLayout.addView(localButton);
      return;
    }
    // No content is added here, and the view manager returns to the previous view.
    this.context.getViewManager().goBack();
  }
}
