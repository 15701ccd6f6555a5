/*
 * Shows the wish-list income and two link buttons. setData formats the income and stores the two
 * urls, and onClick later passes them to ActivityNavigator.e. A button whose url is empty does
 * nothing, which includes any tap made before setData.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.WishListUserSpaceConfig;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;

public class UserSpaceWishListHeader extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private TextView mWishListMoney;
	private View mWishListMakeMonye;
	private View mWishListRebate;

	private String mMakeMonyeUrl;
	private String mRebateUrl;
	
	public UserSpaceWishListHeader(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public UserSpaceWishListHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}
	
	private void initView(){
		// Inflates directly into this layout and registers both buttons at once, so taps are
		// handled from construction onward.
		View.inflate(mContext, R.layout.user_space_wish_list_header, this);
		mWishListMoney = (TextView) findViewById(R.id.wish_list_money);
		mWishListMakeMonye = findViewById(R.id.wish_list_makmonye_button);
		mWishListMakeMonye.setOnClickListener(this);
		mWishListRebate = findViewById(R.id.wish_list_Rebate_button);
		mWishListRebate.setOnClickListener(this);
	}
	
	public View getView() {
		return this;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wish_list_makmonye_button:
				if(!TextUtils.isEmpty(mMakeMonyeUrl)){
                    ActivityNavigator.e(mContext, mMakeMonyeUrl);
				}
				break;
			case R.id.wish_list_Rebate_button:
				if(!TextUtils.isEmpty(mRebateUrl)){
                    ActivityNavigator.e(mContext, mRebateUrl);
				}
				break;
			default :
				break;
		}
	}
	
	public void setData(final WishListUserSpaceConfig data) {
		// wishListIncome is turned into a Float by Float.valueOf and handed to getWishListIncome
		// for formatting.
		mWishListMoney.setText(getWishListIncome(Float.valueOf(data.wishListIncome)));
		mMakeMonyeUrl = data.make_money_url;
		mRebateUrl = data.rebate_rule_url;
	}
	
	/**
	 * Unboxes the Float and returns PriceFormatter.a's result as is, with no extra text or
	 * rounding added here.
	 */
	private String getWishListIncome(Float income){
		return PriceFormatter.a(income.floatValue());
	}
}
