/*
 * Header for the balance list that shows the formatted total balance and its description. Until
 * setData is called it holds no balance, and hasData reports false; BalanceLoadCallback uses that
 * to pick between a toast and a full-page error.
 */
package com.mia.miababy.module.personal.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.dto.UserBalanceList;
import com.mia.miababy.utils.NumberFormatter;

public class UserBalanceDetailHead extends FrameLayout{
    private UserBalanceList balance;
    private TextView moneyView;
    private TextView descriptionView;

    public UserBalanceDetailHead(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.user_balance_detail_head,this);
        moneyView = (TextView) this.findViewById(R.id.user_balance_detail_money);
        descriptionView = (TextView) this.findViewById(R.id.user_balance_description);
    }

    /**
     * Keeps the whole reply, so hasData turns true after the first successful page.
     */
    public void setData(UserBalanceList balance){
        this.balance=balance;
        // The total is shown through NumberFormatter.format2.
        moneyView.setText(NumberFormatter.format2(this.balance.content.total_balance));
        descriptionView.setText(this.balance.content.desc);
    }

	public final boolean hasData() {
		return balance != null;
	}
}
