/*
 * Renders one balance record as a vertical row. setDate stores a BalanceInfo, and refreshView
 * fills the fields: red with a "+" prefix for income, green otherwise. Tapping the row passes the
 * record's url to ActivityNavigator.h. Tapping the lock icon calls EventBus.a with the subscriber
 * stored by subscribeEvent and the onEventLockChanged name, so subscribeEvent should be called
 * before the lock can be tapped.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.BalanceInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.PriceFormatter;

public class UserbalanceDetailItem extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    private TextView mIncomePoint;
    private TextView mBalanceTime;
    private View mLock;
    private TextView mUpdateMoney;
    private TextView mUpdateDesc;
    private View mSetLastView;
    private View mContentView;

    private BalanceInfo mBalanceInfo;

    /**
     * This name is passed with mSubscriber to EventBus.a whenever the lock icon is tapped.
     */
    private static final String EVENT_LOCK_CHANGED = "onEventLockChanged";
    private Object mSubscriber;

    public UserbalanceDetailItem(Context context) {
        super(context);
        init(context);
    }

    public UserbalanceDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The annotation silences lint for the three-argument LinearLayout constructor, which older
     * API levels do not provide.
     */
    @SuppressLint("NewApi")
    public UserbalanceDetailItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end up here; orientation is set before inflating so the row's
     * children stack vertically.
     */
    private void init(Context context){
        this.mContext = context;

        this.setOrientation(VERTICAL);
        LayoutInflater.from(mContext).inflate(R.layout.userbalance_detail_item, this);
        findViews();

    }

    private void findViews(){
        mIncomePoint = (TextView) this.findViewById(R.id.userbalance_income_point);
        mBalanceTime = (TextView) this.findViewById(R.id.userbalance_income_time);
        mLock = this.findViewById(R.id.userbalance_lock);
        mUpdateMoney = (TextView) this.findViewById(R.id.userbalance_update_money);
        mUpdateDesc = (TextView) this.findViewById(R.id.userbalance_update_desc);
        mSetLastView = this.findViewById(R.id.last_view);
        mContentView = this.findViewById(R.id.userbalance_detail_item_content_view);

        mLock.setOnClickListener(this);
        mContentView.setOnClickListener(this);
    }

    /**
     * Needs to be called before any tap, since both onClick and refreshView read mBalanceInfo.
     */
    public void setDate(BalanceInfo balanceInfo){
        this.mBalanceInfo = balanceInfo;
        refreshView();
    }

    private void refreshView(){
        // Income and outgo differ only in colour, label and the "+" prefix, e.g. an income shows
        // "+" followed by PriceFormatter.a's output and "元", while outgo drops the "+".
        if(mBalanceInfo.isIncome()){
            mIncomePoint.setBackgroundColor(getResources().getColor(R.color.red));
            mIncomePoint.setText(mContext.getString(R.string.userbalance_income));
            mUpdateMoney.setTextColor(getResources().getColor(R.color.red));
            mUpdateMoney.setText("+" + PriceFormatter.a(mBalanceInfo.money) + "元");
        }else{
            mIncomePoint.setBackgroundColor(getResources().getColor(R.color.green));
            mIncomePoint.setText(mContext.getString(R.string.userbalance_outgo));
            mUpdateMoney.setTextColor(getResources().getColor(R.color.green));
            mUpdateMoney.setText(PriceFormatter.a(mBalanceInfo.money) + "元");
        }
        mBalanceTime.setText(mBalanceInfo.created);
        // The lock icon shows only for locked records, so only those rows can raise the lock
        // event.
        mLock.setVisibility(mBalanceInfo.isLock() ? VISIBLE : GONE);
        mUpdateDesc.setText(mBalanceInfo.desc);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.userbalance_detail_item_content_view:
                ActivityNavigator.h(getContext(), mBalanceInfo.url);
                break;
            case R.id.userbalance_lock:
                EventBus.a(mSubscriber, EVENT_LOCK_CHANGED);
                break;
        }
    }

    public void subscribeEvent(final Object subscriber){
        this.mSubscriber = subscriber;
    }


    /**
     * Takes a boxed Boolean, so a null flag throws when it is unboxed for the check.
     */
    public void setLastView(Boolean flag){
        mSetLastView.setVisibility(flag ? VISIBLE : GONE);
    }
}
