/*
 * Compound view that shows a bean balance beside an action link. The constructor inflates the
 * layout, reads both text views and makes this view their click listener. setAmount must then be
 * called to fill the balance and to choose the action label from the login state. Tapping the
 * balance opens the instruction screen. Tapping the action sends a logged-out user to login,
 * registering the context first, and sends a logged-in user to the goods screen.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 个人中心、兑换入口
 */
@Deprecated
public class MemberExchangeEnterItem extends RelativeLayout implements View.OnClickListener{
    /**
     * Pixel paddings are converted once per instance from dp and applied in the constructor.
     */
    private final int verticalPadding = UiUtils.dpToPx(8f);
    private final int leftPadding = UiUtils.dpToPx(9f);
    private final int rightPadding = UiUtils.dpToPx(12f);

    /**
     * Absolute pixel size applied only to the digits of the balance, not to the unit that follows.
     */
    private int amountTextSize = UiUtils.spToPx(25f);
    private TextView amountView;
    private TextView exchangeView;

    public MemberExchangeEnterItem(Context context) {
        this(context, null);
    }

    public MemberExchangeEnterItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberExchangeEnterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById calls below, or both
        // lookups return null and setting their listeners fails.
        LayoutInflater.from(getContext()).inflate(R.layout.member_exchange_enter_item_deprecated, this);
        setPadding(leftPadding, verticalPadding, rightPadding, verticalPadding);
        setBackgroundResource(R.drawable.member_exchange_enter_bg);
        amountView = (TextView) findViewById(R.id.amount_text);
        exchangeView = (TextView) findViewById(R.id.exchange_enter_text);
        amountView.setOnClickListener(this);
        exchangeView.setOnClickListener(this);
    }

    public final void setAmount(String amount) {
        // A null or empty amount is shown as "0", so the span range below is never empty.
        if(TextUtils.isEmpty(amount))
            amount = "0";
        SpannableString ss = new SpannableString(amount + "\t" + "蜜豆");
        // The span ends at amount.length(). For "120" it covers characters 0 to 3, so the tab and
        // the unit keep the default size.
        ss.setSpan(new AbsoluteSizeSpan(amountTextSize), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The label is chosen only when setAmount runs, so a later change in login state shows
        // only after the next call.
        if(!UserSession.isLoggedIn()) {
            exchangeView.setText(R.string.member_exchange_gift);
        } else {
            exchangeView.setText(R.string.member_exchange_go_exchange);
        }
        amountView.setText(ss);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.amount_text:
                // The second argument is passed unchanged to the instruction launcher.
                ActivityLauncher.openMemberInstruction(getContext(), 1);
                break;
            case R.id.exchange_enter_text:
                if(!UserSession.isLoggedIn()) {
                    EventDispatcher.registerLoginTarget(getContext());
                    ActivityLauncher.openLogin(getContext());
                } else {
                    ActivityLauncher.openMemberMibeanGoods(getContext());
                }
                break;
        }
    }
}
