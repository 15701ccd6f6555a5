/*
 * Toolbar for one act-cute entry. setData fills in the price, the action label and the income
 * line, and the buttons lead to paying, the record list or sharing. startPay shows an
 * ActCutePayDialog for logged-in users; a successful submit calls back onSubmitActCutePaySuccess,
 * which dismisses the dialog and opens checkout. Logged-out users go to login with target code
 * 2000, and onEventLogin sends 2000 to startPay and 2001 to openActPage. Paying and opening the
 * record do nothing until setData has stored an entry.
 */
package com.mia.miababy.module.funplay.actcute;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.dto.ActCutePay.ActCutePayWrapper;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.uiwidget.ActCutePayDialog;

public class MyGroupWidgetActCuteToolBar extends LinearLayout implements ActCutePayDialog.mActCutePayChangeListener {

	private View shareLayout;
	private TextView priceText;
	private TextView actionText;
	private TextView incomeText;
	private View incomeLayout;
	private View commentLayout;
	
	MYActCute cute;
	Context context;

	ActCutePayDialog payDialog;
	
	public MyGroupWidgetActCuteToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Only this constructor sets vertical orientation; the one-argument constructor keeps
		// LinearLayout's default horizontal layout.
		setOrientation(LinearLayout.VERTICAL);
		initViews();
	}
	
	public MyGroupWidgetActCuteToolBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		View.inflate(context, R.layout.my_group_widget_actcute_toolbar, this);
		shareLayout = findViewById(R.id.shareBtn);
		priceText = (TextView) findViewById(R.id.priceText);
		actionText = (TextView) findViewById(R.id.actionText);
		incomeText = (TextView) findViewById(R.id.income_text);
		incomeLayout = findViewById(R.id.income_layout);
		commentLayout = findViewById(R.id.comment_layout);
		
		shareLayout.setOnClickListener(new ShareClickListener(this));
		actionText.setOnClickListener(new ActionClickListener(this));
		incomeLayout.setOnClickListener(new IncomeClickListener(this));
	}
	
	final void startPay() {
		if(cute == null){
			return;
		}
		
		if (UserSession.isLoggedIn()) {
			payDialog = new ActCutePayDialog(context, this, cute);
			payDialog.show();
			// PayDelayRunnable runs 200 ms after the dialog is shown, on a handler tied to the
			// current thread.
			new Handler().postDelayed(new PayDelayRunnable(this), 200);
		}
		else {
			ActivityLauncher.openLogin(context);
			// Code 2000 tells onEventLogin to retry startPay after the user logs in.
			EventDispatcher.setLoginTarget(this, 2000);
		}
	}
	
	final void openActPage() {
		final String url = "miyabaobei://act_cute";
		ActivityLauncher.openUrl(getContext(), url);
	}

	static void openRecord(MyGroupWidgetActCuteToolBar bar) {
		if (bar.cute != null) {
			ActivityLauncher.openActCuteRecord(bar.context, bar.cute.id);
		}
	}
		
	@Override
	public final void onSubmitActCutePaySuccess(ActCutePayWrapper payWrapper) {
		if(payDialog != null){
			payDialog.dismiss();
		}
		
		final CheckOutResult checkOutResult = new CheckOutResult();
		checkOutResult.pay_price = payWrapper.pay_price;
		checkOutResult.superior_code = payWrapper.orderCode;
		ActivityLauncher.openActCuteCheckout(context, checkOutResult, cute.id);
	}

    public void onEventCamera(MYGroupData coverMIYa){
        if (coverMIYa != null) {
        	ActivityLauncher.openUserSpaceDefault(context, coverMIYa.user_info);
        }
    }

    public void onEventLogin(Integer what) {
    	// what is unboxed and compared as a number; any code other than 2000 and 2001 is ignored.
    	if (what == 2000) {
    		startPay();
    	}
    	if (what == 2001) {
    		openActPage();
    	}
    }

    public void setData(MYActCute data){
    	if (data == null) {
    		return;
    	}
		cute = data;
		
		// For the user's own entry the action becomes viewing the record; for anyone else's it
		// becomes paying.
		actionText.setText(cute.isByMeCreate() ?  R.string.actcute_check_record : R.string.actcute_do_pay);
		
		String strPrice = PriceFormatter.format(cute.unit_price);
		final String displayPrice = "¥" + strPrice;
		// Only the number is enlarged to 18 dp; for a formatted price of "9.9" the text reads
		// "¥9.9", with "9.9" enlarged.
		priceText.setText(new SpannableBuilder(displayPrice, strPrice).setSizeDp(18).build());
		
		// The income line shows only for a positive income, and its wording depends on whether the
		// current user created the entry.
		incomeLayout.setVisibility(cute.income <= 0 ? View.GONE : View.VISIBLE);
		if(cute.income > 0){
			String incomeNum = ResourceStrings.getString(R.string.flag_RMB) + PriceFormatter.format(cute.income);
			final String displayIncome = ResourceStrings.getString(cute.isByMeCreate() ? R.string.actcute_income_desc : R.string.actcute_send_to_you_income_desc, incomeNum);
			incomeText.setText(new SpannableBuilder(displayIncome, incomeNum).setColorRes(R.color.mia_red_e54055).build());		
		}
		
		// Comments show only when the income is positive and comment_info is non-empty.
		commentLayout.setVisibility(cute.income <= 0 || cute.comment_info == null || cute.comment_info.isEmpty() ? View.GONE : View.VISIBLE);
	}

}
