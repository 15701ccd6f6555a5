package com.mia.miababy.module.shopping.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * setPayInfo has to be called before show, since onCreate reads price and plusText only once.
 */
public final class RedbagShareDialog extends Dialog implements View.OnClickListener{
	
	private Context 	context;
	private String 		shareUrl;
	private int 		price;
	private String		plusText;
    private TextView 	priceView;
    private TextView 	plusView;
    private TextView 	shareButton;

    public RedbagShareDialog(Context context) {
		super(context, R.style.pink_dialog);
		this.context = context;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.new_pay_success_dialog_layout);
		
		this.priceView = (TextView) findViewById(R.id.price);
		this.plusView = (TextView) findViewById(R.id.plus_text);
		this.shareButton = (TextView) findViewById(R.id.share_btn);
		this.shareButton.setOnClickListener(this);
		
		if(!TextUtils.isEmpty(this.plusText)){
			this.plusView.setText(this.plusText);
		}
		// The notice is shown only to plus members and only when it has text.
		this.plusView.setVisibility(UserSession.isPlusMember() && !TextUtils.isEmpty(this.plusText) ? View.VISIBLE :View.GONE);
		
		// A price of zero or less leaves the layout's default text in place.
		if(this.price > 0){
			String showPriceStr = this.price + "元";
			// Sets digits and dots in 64sp, so for 25 the text "25元" shows "25" large and the
			// currency sign at normal size.
			CharSequence showPriceSpanStr = new SpanUtils.SpannableBuilder(showPriceStr, "(\\d|\\.)+").setAbsoluteSize(UiUtils.spToPx(64.0F)).build();
			this.priceView.setText(showPriceSpanStr);
		}
	}
	
	public final void setPayInfo(int totalPrice, String noticeStr, String shareUrl){
		this.shareUrl = shareUrl;
		this.price = totalPrice;
		this.plusText = noticeStr;
	}

	@Override
	public final void onClick(View v) {
		 if(v.getId() == R.id.share_btn){
			 ActivityLauncher.openSelectForShareOrder(this.context, this.shareUrl);
			 this.dismiss();
		 }
	}
}
