/*
 * Header of the withdrawal list screen, showing the withdrawable balance and a withdraw button.
 * bindCashInfo stores the latest cash info and formats the balance. A button tap copies that info
 * into a new PlusWithdrawCashDTO and then opens the withdraw screen, shows the AuthDialog, or
 * shows a limit toast. The view is also the dialog's auth listener, so a successful check updates
 * the stored info used by later taps.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.dto.PlusUserCashDTO;
import com.mia.miababy.dto.PlusWithdrawCashDTO;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

public class WithdrawCashHeaderView extends RelativeLayout implements View.OnClickListener, AuthDialog.AuthListener {

    TextView mWithDrawTextView;
    TextView mDrawCashBtn;

    /**
     * Set only by bindCashInfo, and stays null until the cash info reply arrives.
     */
    private PlusUserCashDTO.PlusUserCashInfo cashInfo;

    public WithdrawCashHeaderView(Context context) {
        super(context);
        init();
    }

    public WithdrawCashHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WithdrawCashHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * ButterKnife.bind must run after inflate so the binding finds both views, and before
     * setupListeners, which uses mDrawCashBtn.
     */
    private void init() {
        inflate(this.getContext(), R.layout.plus_can_withdraw_header, this);
        ButterKnife.bind(this);
        this.setupListeners();
    }

    private void setupListeners() {
        this.mDrawCashBtn.setOnClickListener(this);
    }

    public final void bindCashInfo(PlusUserCashDTO.PlusUserCashInfo cashInfo) {
        this.cashInfo = cashInfo;
        MyMiaPageInfo.Assets user_asset_info = cashInfo.user_asset_info;
        if (user_asset_info != null) {
            // An empty account_cash shows 0, and any other value goes through
            // NumberFormatter.format3.
            mWithDrawTextView.setText(TextUtils.isEmpty(cashInfo.user_asset_info.account_cash) ? "0" : NumberFormatter.format3(cashInfo.user_asset_info.account_cash));
        } else {
            mWithDrawTextView.setText("0");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.drawcash_btn){
            // Taps before cash info arrives are ignored.
            if (cashInfo == null) {
                return;
            }
            PlusWithdrawCashDTO dto = new PlusWithdrawCashDTO();
            PlusWithdrawCashDTO.Content content = new PlusWithdrawCashDTO.Content();
            content.bind_bank_card = cashInfo.bind_bank_card;
            content.can_extract = cashInfo.can_extract;
            content.cash_limit_price = cashInfo.cash_limit_price;
            String accountCash = cashInfo.user_asset_info != null ? cashInfo.user_asset_info.account_cash : null;
            // A non-empty account_cash must parse as a float, or Float.valueOf throws
            // NumberFormatException. An empty or missing value becomes 0.
            content.cash_price = TextUtils.isEmpty(accountCash) ? 0f : Float.valueOf(accountCash);
            content.is_auth = cashInfo.is_auth;
            content.wx_header = cashInfo.wx_header;
            content.wx_nickname = cashInfo.wx_nickname;
            dto.content = content;
            // can_extract 1 allows the withdraw flow, and any other value shows a toast with the
            // formatted cash limit.
            if (cashInfo.can_extract == 1) {
                if (dto.isAuth()) {
                    ActivityLauncher.openWithdrawCash(getContext(), dto);
                } else {
                    // Without authentication the AuthDialog is shown instead, with this view as
                    // its listener.
                    final AuthDialog dialog = new AuthDialog(getContext());
                    dialog.setListener(this);
                    dialog.show();
                }
            } else {
                AppUtils.showToast(ResourceStrings.getString(R.string.plus_withdraw_cash_limit_toast, NumberFormatter.format3(dto.content.cash_limit_price)));
            }
        }
    }

    // AuthDialog.AuthListener
    @Override
    public final void onAuthSuccess() {
        // Changes only the stored info, so the next tap copies is_auth 1 into the new DTO.
        cashInfo.is_auth = 1;
    }

}
