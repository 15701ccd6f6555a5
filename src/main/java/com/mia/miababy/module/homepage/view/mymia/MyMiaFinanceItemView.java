/*
 * Shows a finance card: a life-expense title, an optional free-text link, a notice line, a cash
 * amount, and borrow and share buttons. setData caches the two parts of MyMiaFinanceInfo, and the
 * click handler reads them later. The amount is built by setCashPrice as styled spans. An eye
 * button can mask the amount with asterisks. The mask setting is stored in FinanceCache, so
 * setData and the eye click both consult it. Borrow and share first require login. Share is
 * delegated to an external ShareListener.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.FinanceCache;
import com.mia.miababy.model.FinanceInfo;
import com.mia.miababy.model.MyMiaExpensesInfo;
import com.mia.miababy.model.MyMiaFinanceInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.EventTracker;

public class MyMiaFinanceItemView extends LinearLayout implements View.OnClickListener {

    TextView mLifeTitleView;
    TextView mFreeTitleView;
    RelativeLayout mTopLayout;
    TextView mNoticeTitleView;
    TextView mCashPriceTitleView;
    TextView mBorrowBtn;
    TextView mShareBtn;
    ImageView mHidderBtn;

    /**
     * Cached from setData so onClick can read URLs and the money value later; either may be null.
     */
    private MyMiaExpensesInfo expensesInfo;
    private FinanceInfo financeInfo;

    public interface ShareListener {
        void onShare();
    }

    /**
     * The share click calls this directly, so it must be set before a logged-in user can tap
     * share.
     */
    private ShareListener listener;

    public MyMiaFinanceItemView(Context context) {
        this(context, null);
    }

    public MyMiaFinanceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMiaFinanceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.my_mia_finace_item, this);
        ButterKnife.bind(this);

        // Every clickable child routes to onClick, which dispatches on the view id.
        mFreeTitleView.setOnClickListener(this);
        mBorrowBtn.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        mTopLayout.setOnClickListener(this);
        mHidderBtn.setOnClickListener(this);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setData(MyMiaFinanceInfo data) {
        // Stored before the null check, so a partial payload clears the cached info for clicks
        // while the views keep their previous text; data itself must be non-null.
        this.expensesInfo = data.mia_expenses;
        this.financeInfo = data.finance_info;

        if(this.expensesInfo ==null || this.financeInfo ==null){
            return;
        }

        mLifeTitleView.setText(expensesInfo.title);
        mFreeTitleView.setText(expensesInfo.title_ext);
        mFreeTitleView.setVisibility(!TextUtils.isEmpty(expensesInfo.title_ext)?VISIBLE:GONE);
        mNoticeTitleView.setText(financeInfo.top_desc);
        // The eye is shown only when the server allows masking and a user is present; otherwise
        // the real amount is always shown.
        if(financeInfo.money_switch_show==0 || UserSession.getCurrentUser() ==null ){
            setCashPrice(financeInfo.money);
            mHidderBtn.setVisibility(GONE);
        }else{
            mHidderBtn.setVisibility(VISIBLE);
            if(FinanceCache.getFinanceSwitch()==1){
                setCashPrice("*****");
                mHidderBtn.setImageResource(R.drawable.mia_health_eye_close);
            }else{
                setCashPrice(financeInfo.money);
                mHidderBtn.setImageResource(R.drawable.mia_health_eye_normal);
            }
        }
        mBorrowBtn.setText(financeInfo.button_title);
        mShareBtn.setText(financeInfo.share_button_title);

    }

    /**
     * Rebuilds the amount line from appended spans. Example: money "5000" and bottom_desc "limit"
     * give "¥5000 元 limit": pink ¥ at 15sp, bold pink 5000 at 27sp, pink 元 at 14sp, then grey
     * "limit" at 12sp.
     */
    private void setCashPrice(String moneyText){
        // Cleared first because every piece below is appended.
        mCashPriceTitleView.setText("");

        int radColor = 0xFFFB4B9C;
        SpannableString ss1 = new SpanUtils.SpannableBuilder("¥", 0, 1)
                .setColor(radColor)
                .setAbsoluteSize(UiUtils.spToPx(15.0F))
                .build();
        mCashPriceTitleView.append(ss1);
        // An empty amount yields just "¥元" with no space between.
        if(!TextUtils.isEmpty(moneyText)) {
            SpannableString ss2 = new SpanUtils.SpannableBuilder(moneyText, 0, moneyText.length())
                    .setColor(radColor)
                    .setAbsoluteSize(UiUtils.spToPx(27.0F))
                    .build();
            ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, moneyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCashPriceTitleView.append(ss2);
            mCashPriceTitleView.append(" ");
        }

        SpannableString ss3 = new SpanUtils.SpannableBuilder("元", 0, 1)
                .setColor(radColor)
                .setAbsoluteSize(UiUtils.spToPx(14.0F))
                .build();
        mCashPriceTitleView.append(ss3);

        // Reads the cached financeInfo, so callers reach this only after it has been checked
        // non-null.
        if(!TextUtils.isEmpty(financeInfo.bottom_desc)) {
            int color = 0xFF999999;
            mCashPriceTitleView.append(" ");
            SpannableString ss4 = new SpanUtils.SpannableBuilder(financeInfo.bottom_desc, 0, financeInfo.bottom_desc.length())
                    .setColor(color)
                    .setAbsoluteSize(UiUtils.spToPx(12.0F))
                    .build();
            mCashPriceTitleView.append(ss4);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.free_text:
                if(expensesInfo !=null&&!TextUtils.isEmpty(expensesInfo.title_ext_url)){
                    EventTracker.onEventMeSmallLoanClick(expensesInfo.title_ext_url);
                    ActivityLauncher.openUrl(getContext(),expensesInfo.title_ext_url);
                }
                break;
            case R.id.top_layout:
                if(expensesInfo!=null && !TextUtils.isEmpty(expensesInfo.url)){
                    EventTracker.onEventMeSmallLoanClick(expensesInfo.url);
                    ActivityLauncher.openUrl(getContext(), expensesInfo.url);
                }
                break;
            case R.id.borrow_btn:
                // The login screen opens instead and the click ends there; borrow and share both
                // require a logged-in session.
                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(getContext());
                    return;
                }else{
                    if(financeInfo!=null && !TextUtils.isEmpty(financeInfo.url)) {
                        EventTracker.onEventMeSmallLoanClick(financeInfo.url);
                        ActivityLauncher.openUrl(getContext(), financeInfo.url);
                    }
                }
                break;
            case R.id.share_btn:
                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(getContext());
                    return;
                }else{
                    listener.onShare();
                }
                break;
            case R.id.hidden_btn:
                // The toggle needs the real money value to restore, so it does nothing without
                // finance data.
                if(financeInfo == null) {
                    break;
                }
                // Flips the stored switch: 0 becomes 1 and masks the amount, 1 becomes 0 and
                // reveals it. setData reads the same value on the next bind.
                if(FinanceCache.getFinanceSwitch()==0) {
                    mHidderBtn.setImageResource(R.drawable.mia_health_eye_close);
                    FinanceCache.saveFinanceSwitch(1);
                    setCashPrice("*****");
                }else{
                    mHidderBtn.setImageResource(R.drawable.mia_health_eye_normal);
                    FinanceCache.saveFinanceSwitch(0);
                    setCashPrice(financeInfo.money);
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters this view from EventDispatcher once it leaves the window.
        EventDispatcher.removeTarget(this);
    }
}
