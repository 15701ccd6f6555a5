/*
 * Bottom toolbar for a group post that carries a MYActCute item. setData stores the item, fills
 * the price line, and fills the earnings result line; each click handler then reads that stored
 * item. Buying opens ActCutePayDialog when the user is logged in. Otherwise it opens login and
 * posts BUYACTCUTE through EventDispatcher, and onEventLogin reruns the purchase when it receives
 * that code. The dialog reports back through onSubmitActCutePaySuccess, which closes the dialog
 * and opens checkout for the same item id.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSpaceApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ActCutePay;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventDispatcher;
import com.mia.miababy.utils.PriceFormatter;

public class MyGroupWidgetActCuteToolBar extends LinearLayout implements ActCutePayDialog.mActCutePayChangeListener {

	/**
	 * Codes that onEventLogin matches to choose which action to rerun after login.
	 */
	private static final int BUYACTCUTE = 2000;
	private static final int GOTOACTCUTE = 2001;

	private MYActCute mActCute;
	private View mBottomLine;
	private View mActCuteBuy;
	private TextView mActCutePrice;
	private TextView mGoToActCute;
	private View mGoToActCuteResult;
	private TextView mActCuteResult;
	private Context mContext;

	/**
	 * Unlike the attribute constructor, this one leaves the LinearLayout orientation at its
	 * default.
	 */
	public MyGroupWidgetActCuteToolBar(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public MyGroupWidgetActCuteToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOrientation(LinearLayout.VERTICAL);
		initView();
	}

	/**
	 * Does nothing until setData has stored an item.
	 */
	final void goToActCutePay() {
	    if(mActCute != null) {
	        if(UserSession.isLoggedIn()) {
				// The dialog is kept in a field so that the delayed runnable and
				// onSubmitActCutePaySuccess reach the same instance.
				actCutePayDialog = new ActCutePayDialog(mContext, this, mActCute);
				actCutePayDialog.show();
				// The Handler is bound to the calling thread's looper, so showKeyboard runs 200 ms
				// later, after show() has returned and the current message has finished.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						actCutePayDialog.showKeyboard();
					}
				}, 200);
	        }
	        else {
	            // Not logged in: the login screen opens, and BUYACTCUTE is posted so that
	            // onEventLogin, on receiving that code, calls this method again.
	            ActivityNavigator.openLogin(mContext);
                EventDispatcher.post(this, BUYACTCUTE);
	        }
	    }
	}

	final void goToActCuteResult() {
		if(mActCute != null) {
			ActivityNavigator.openActCuteResult(mContext, mActCute.id);
		}
	}

	final void goToActCute() {
		ActivityNavigator.openUrl(getContext(), "miyabaobei://act_cute");
	}

	private void initView() {
		inflate(mContext, R.layout.group_toolbar_actcute, this);
		this.mActCuteBuy = findViewById(R.id.group_toolbar_actcute_buy);
		this.mActCutePrice = (TextView) findViewById(R.id.actcute_price);
		this.mGoToActCute = (TextView) findViewById(R.id.toolbar_actcute_go_to_actcute);
		this.mActCuteResult = (TextView) findViewById(R.id.actcute_result_text);
		this.mGoToActCuteResult = findViewById(R.id.actcute_result);
		this.mBottomLine = findViewById(R.id.actcute_bottom_line);

		mActCuteBuy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToActCutePay();
			}
		});
		mGoToActCute.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToActCute();
			}
		});
		mGoToActCuteResult.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToActCuteResult();
			}
		});
	}

	ActCutePayDialog actCutePayDialog;

	private void showActCuteResult() {
		// Visibility and text both depend on income > 0; when income is 0 or below, the result row
		// is hidden and its old text is left in place.
		mGoToActCuteResult.setVisibility(mActCute.income > 0 ? View.VISIBLE : View.GONE);
		if(mActCute.income > 0) {
			String price = ResourceStrings.getString(R.string.yuan_fuhao) + PriceFormatter.format(mActCute.income);
			String info = ResourceStrings.getString(mActCute.isByMeCreate() ? R.string.group_toolbar_actcute_ending : R.string.group_toolbar_actcute_ending_other, price);
			// The same price string is formatted into the sentence and also handed to
			// SpannableBuilder, which colours that substring with primary_color.
			mActCuteResult.setText(new SpannableBuilder(info, price).setColorRes(R.color.primary_color).build());
		}
	}

	/**
	 * The group is cast to MYActCute, so it must be an MYActCute instance or the cast throws
	 * ClassCastException.
	 */
	public void onEventCamera(MYGroupData group) {
		if (group != null) {
			ActivityNavigator.openActCuteSpace(mContext, group.user_info, UserSpaceApi.UserSpaceType.actCute, (MYActCute)group);
		}
	}

	public void onEventLogin(Integer type) {
		// type is an Integer compared with int constants, so it is unboxed; a null type throws
		// NullPointerException.
		if (type == BUYACTCUTE) {
			goToActCutePay();
		}
		if(type == GOTOACTCUTE) {
			goToActCute();
		}
	}

    @Override
    public void onSubmitActCutePaySuccess(ActCutePay.ActCutePayWrapper data) {
		if(actCutePayDialog != null) {
			actCutePayDialog.dismiss();
		}
		// The wrapper's pay_price and orderCode become the checkout's pay_price and superior_code,
		// and the stored item's id goes along with them.
		CheckOutResult checkOutResult = new CheckOutResult();
		checkOutResult.pay_price = data.pay_price;
		checkOutResult.superior_code = data.orderCode;
		ActivityNavigator.openCheckOut(mContext, checkOutResult, mActCute.id);
    }

    public void setData(MYActCute actCute) {
		// A null argument leaves the previous item and all views unchanged.
		if (actCute == null) {
			return;
		}
		this.mActCute = actCute;
		// The user's own item shows the "see" label; anyone else's shows "buy again".
		mGoToActCute.setText(mActCute.isByMeCreate() ? R.string.group_toolbar_actcute_info_see_qcute : R.string.group_toolbar_actcute_info_buy_again);
		String priceText = PriceFormatter.format(mActCute.unit_price);
		String price = ResourceStrings.getString(R.string.group_toolbar_actcute_price, priceText);
		// Only the number inside the price sentence is enlarged to 18dp.
		mActCutePrice.setText(new SpannableBuilder(price, priceText).setSizeDp(18).build());
		showActCuteResult();
		// The bottom divider shows only when income is positive and comment_info is non-null and
		// non-empty.
		this.mBottomLine.setVisibility((mActCute.income > 0 && mActCute.comment_info != null && !mActCute.comment_info.isEmpty()) ? VISIBLE : GONE);
	}

}
