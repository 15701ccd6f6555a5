/*
 * Header for the balance detail screen that shows the total balance and a description. setData
 * stores the list and fills both texts right away, so balanceList and its content must be
 * non-null. hasData lets callers see whether data was ever set. Taps on the account-balance text
 * go to the listener set through SetOnChangeListener, which must be set before the text can be
 * tapped.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.dto.UserBalanceList;
import com.mia.miababy.utils.PriceFormatter;

@SuppressLint("NewApi")
public class UserBalanceDetailHead extends FrameLayout implements View.OnClickListener{

    private UserBalanceList mBalanceList;
    private TextView mBalanceMoney;
    private TextView mBalanceDescription;
    private TextView mAccountBalance;
    private BalanceHelpClickListener mListener;

    public interface  BalanceHelpClickListener{
	public void onBalanceHelpClick();
    }
    public UserBalanceDetailHead(Context context, AttributeSet attrs, int defStyle){
	super(context,attrs,defStyle);
	init(context);
    }

    public UserBalanceDetailHead(Context context, AttributeSet attrs){
	super(context,attrs);
	init(context);
    }

    public UserBalanceDetailHead(Context context){
	super(context);
	init(context);
    }

    private void init(Context context){
	LayoutInflater.from(context).inflate(R.layout.user_balance_detail_header, this);
	findViews();
    }

    private void findViews(){
	mBalanceMoney = (TextView)findViewById(R.id.user_balance_detail_balance_money);
	mBalanceDescription = (TextView)findViewById(R.id.user_balance_detail_balance_description);
	mAccountBalance = (TextView)findViewById(R.id.user_balance_detail_account_balance);

	mAccountBalance.setOnClickListener(this);
    }

    private void refreshView(){
	// The total is formatted through PriceFormatter, and the description is shown as the server
	// sent it.
	mBalanceMoney.setText(PriceFormatter.format(mBalanceList.content.total_balance));
	mBalanceDescription.setText(mBalanceList.content.desc);
    }

    public void SetOnChangeListener(BalanceHelpClickListener listener){
	this.mListener = listener;
    }

    public boolean hasData(){
	return mBalanceList != null ;
    }
    @Override
    public void onClick(View v) {
	switch(v.getId()){
	case R.id.user_balance_detail_account_balance:
	    // This call has no null check, so tapping without a listener throws.
	    mListener.onBalanceHelpClick();
	    break;
	}
    }
    public void setData(UserBalanceList balanceList) {
	mBalanceList = balanceList;
	refreshView();
    }
}
