/*
 * One balance entry row showing its income or expense tag, signed amount, time, description and an
 * optional lock icon. setDate fills the row from a BalanceInfo and keeps it for clicks. Clicking
 * the content area opens the entry's url, and clicking the lock icon notifies the
 * LockClickListener set by the row factory. Rows are recycled, so each setDate call overwrites
 * every field it sets.
 */
package com.mia.miababy.module.personal.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.BalanceInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class UserbalanceDetailItem extends LinearLayout implements View.OnClickListener{
    private Context context;
    private BalanceInfo info;
    private TextView incomeView;
    private TextView timeView;
    private View lockView;
    private TextView amountView;
    private TextView descView;
    private View lastView;
    private View contentView;
    private LockClickListener lockListener;
    public UserbalanceDetailItem(Context context) {
        super(context);
        this.context=context;
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.user_balance_detail_item,this);
        incomeView = (TextView) this.findViewById(R.id.user_balance_detail_item_income);
        timeView = (TextView) this.findViewById(R.id.user_balance_timen);
        lockView=this.findViewById(R.id.user_balance_detail_item_lock);
        amountView = (TextView) this.findViewById(R.id.user_balance_detail_item_update_money);
        descView = (TextView) this.findViewById(R.id.user_balance_detail_item_update_desc);
        lastView=this.findViewById(R.id.user_balance_detail_set_lase_view);
        contentView=this.findViewById(R.id.user_balance_dateil_item_content);
        // Both clickable areas share this view's onClick, which tells them apart by id.
        lockView.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    /**
     * Every visible field is rewritten here, so a recycled row keeps nothing from its previous
     * entry except the last view's visibility.
     */
    public void setDate(BalanceInfo detail){
        this.info = detail;
        // Income rows get the income tag and color and a "+" before the amount; other rows use the
        // expenditure tag and color and add no sign.
        if(info.isIncome()){
            incomeView.setBackgroundColor(this.getResources().getColor(R.color.user_balance_detail_item_income_bg));
            incomeView.setText(context.getString(R.string.user_balance_detail_income));
            amountView.setTextColor(this.getResources().getColor(R.color.user_balance_detail_item_income_bg));
            // Example: an income of money 12.5 shows "+", the format2 text for 12.5, then "元".
            amountView.setText("+"+NumberFormatter.format2(info.money)+"元");
        }else{
            incomeView.setBackgroundColor(this.getResources().getColor(R.color.user_balance_detail_item_expenditure_bg));
            incomeView.setText(context.getString(R.string.user_balance_detail_expenditure));
            amountView.setTextColor(this.getResources().getColor(R.color.user_balance_detail_item_expenditure_bg));
            amountView.setText(NumberFormatter.format2(info.money)+"元");
        }
        timeView.setText(info.created);
        // The lock icon is only shown for locked entries, so only those can open the lock dialog.
        lockView.setVisibility(info.isLock()?View.VISIBLE:View.GONE);
        descView.setText(info.desc);
    }

    public void setOnLockClickListener(LockClickListener listener){
        lockListener=listener;
    }

    /**
     * Only this method changes the last view's visibility; setDate leaves it alone.
     */
    public void setLastView(Boolean last){
        lastView.setVisibility(last?View.VISIBLE:View.GONE);
    }

	@Override
	public void onClick(View v) {
		// Relies on setDate having set info before a content click, since the url is read from it.
		switch (v.getId()) {
		case R.id.user_balance_dateil_item_content:
			ActivityLauncher.openUrl(getContext(), info.url);
			break;
		case R.id.user_balance_detail_item_lock:
			// A row without a listener ignores lock clicks.
			if (lockListener != null) {
				lockListener.onLockClick();
			}
			break;
		}
	}

    /**
     * Implemented by UserBalanceActivity to show the lock explanation dialog.
     */
    public interface LockClickListener{
        void onLockClick();
    }
}
