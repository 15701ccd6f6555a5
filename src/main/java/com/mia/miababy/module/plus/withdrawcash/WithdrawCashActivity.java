/*
 * Shows the withdrawable amount and any WeChat profile, then lets the user start a withdrawal or
 * switch to a bank-card route. parseIntent copies the amount, profile and limit from the
 * "cash_info" DTO, and onCreate fills the views from those fields. A tap on the withdraw button
 * opens a confirm dialog, and confirming posts the amount to the submit endpoint through
 * WithdrawSubmitResponseHandler. The bank button goes to the bank-withdrawal screen or the
 * bind-card screen, depending on whether a card is bound. A waiting countdown view, when it
 * finishes, re-enables the withdraw button and swaps itself for a tip.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusWithdrawCashDTO;
import com.mia.miababy.dto.PlusWithdrawCashSubmitDTO;
import com.mia.miababy.module.plus.PlusBaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.HashMap;

/**
 * 提现中页面
 */

public class WithdrawCashActivity extends PlusBaseActivity implements View.OnClickListener,
        WithdrawCashWaitingCountDownView.CountDownFinishListener, WithdrawConfirmDialog.OnConfirmListener {

    private TextView cashNumView;
    /**
     * Amount already formatted to two decimals by parseIntent; it is shown on screen, given to the
     * confirm dialog and sent as extract_price.
     */
    private String cashPrice;
    private String nickname;
    private String avatarUrl;
    private float cashLimitPrice;
    WithdrawCashWaitingCountDownView countDownView;
    View tipView;
    private RelativeLayout wechatInfoLayout;
    private SimpleDraweeView userIcon;
    private TextView userNameView;
    View withdrawCashView;
    private WithdrawConfirmDialog confirmDialog;

    private TextView limitTipView;
    //银行
    private View bankBtn;

    private PlusWithdrawCashDTO cashInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.plus_withdraw_cash_activity);
        parseIntent(getIntent());
        initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.getTitleTextView().setText(R.string.plus_withdraw_income_title);
        mHeader.setBottomLineVisible(false);

        cashNumView = (TextView) findViewById(R.id.withdraw_cash_num);
        withdrawCashView = findViewById(R.id.withdraw_cash);
        withdrawCashView.setOnClickListener(this);
        // The amount is shown as "¥" plus the number, and the builder is given the "¥" part along
        // with a 26sp absolute size.
        String end = "¥" + NumberFormatter.format2(cashPrice);
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(end, "¥");
        builder.setAbsoluteSize(UiUtils.spToPx(26.0F));
        cashNumView.setText(builder.build());

        countDownView = (WithdrawCashWaitingCountDownView) findViewById(R.id.waiting_count_down);
        countDownView.setCountDownFinishListener(this);
        tipView = findViewById(R.id.tip);

        wechatInfoLayout = (RelativeLayout) findViewById(R.id.wechat_info_layout);
        userIcon = (SimpleDraweeView) findViewById(R.id.user_icon);
        userNameView = (TextView) findViewById(R.id.user_name);
        limitTipView = (TextView) findViewById(R.id.limit_tip);

        //银行
        bankBtn = findViewById(R.id.bank_btn);
        bankBtn.setOnClickListener(this);

        // The WeChat block is hidden only when both the nickname and the avatar are empty; either
        // one alone keeps it shown.
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(avatarUrl)) {
            wechatInfoLayout.setVisibility(View.GONE);
        } else {
            wechatInfoLayout.setVisibility(View.VISIBLE);
            ImageHelper.display(avatarUrl, userIcon);
            userNameView.setText(nickname);
        }

        limitTipView.setText(ResourceStrings.getString(R.string.plus_withdraw_cash_limit_tip, NumberFormatter.format2(cashLimitPrice)));
    }

    private void parseIntent(Intent intent) {
        cashInfo = (PlusWithdrawCashDTO) intent.getSerializableExtra("cash_info");
        cashPrice = NumberFormatter.format2(cashInfo.content.cash_price);
        nickname = cashInfo.content.wx_nickname;
        avatarUrl = cashInfo.content.wx_header;
        cashLimitPrice = cashInfo.content.cash_limit_price;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fields and the confirm dialog are refreshed here; views set up in onCreate still
        // show the old amount, profile and limit.
        parseIntent(intent);
        confirmDialog = null;
    }

    @Override
    public void onClick(View v) {
        // Besides bank_btn, the only view this activity registers is the withdraw button.
        if (v.getId() != R.id.bank_btn) {
            if (confirmDialog == null) {
                // The dialog is built with the amount at creation time and reused on later clicks
                // until a new intent arrives.
                confirmDialog = new WithdrawConfirmDialog(this, cashPrice);
                confirmDialog.setConfirmListener(this);
            }
            confirmDialog.show();
        } else {
            // A bind_bank_card value of 1 counts as a bound card; any other value leads to the
            // bind-card screen.
            if (cashInfo.content.bind_bank_card == 1) {
                ActivityLauncher.openWithdrawToBank(this, cashInfo);
            } else {
                ActivityLauncher.openBindBankCard(this, cashInfo);
            }
        }

    }


    @Override
    public void onConfirm() {
        String cashPrice = this.cashPrice;
        WithdrawSubmitResponseHandler responseHandler = new WithdrawSubmitResponseHandler(this);
        HashMap<String, Object> map = new HashMap<>();
        // Sends the two-decimal string, not the raw float.
        map.put("extract_price", cashPrice);
        PlusApi.getHost("/extractcash/submitApplication", PlusWithdrawCashSubmitDTO.class, responseHandler, map);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; its single button hands errorCode to
     * ErrorDialogClickListener.
     */
    public final void showMessageDialog(String message, int errorCode) {
        MYAlertDialog dialog = new MYAlertDialog(this, R.string.tips);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setSingleButton(R.string.shopping_cart_I_get_it, new ErrorDialogClickListener(this, errorCode));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // A countdown still visible at destroy is stopped, and its tip is shown in its place.
        if (countDownView != null && countDownView.getVisibility() == View.VISIBLE) {
            countDownView.stop();
            countDownView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
        }

        super.onDestroy();
    }

    @Override
    public void onCountDownFinish() {
        // Re-enables the withdraw button and replaces the countdown with the tip.
        withdrawCashView.setEnabled(true);
        countDownView.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}
