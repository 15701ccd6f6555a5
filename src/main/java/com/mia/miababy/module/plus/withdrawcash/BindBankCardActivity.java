/*
 * Collects a real name, ID number, chosen bank, card number and SMS code, and sends them to bind a
 * bank account for cash withdrawal. onResume requests the user's bank data each time, and
 * showBindBankInfo shows either the bound phone number or a bind-phone entry from it. The
 * verify-code button requests a code for the stored phone number. The sure button checks the
 * fields in screen order, stores them in a BindBankForm and asks for confirmation before anything
 * is sent. Static helpers that take the activity let its separate callback, listener and
 * timer-task classes update its fields.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusDrawCashBindBankDTO;
import com.mia.miababy.dto.PlusWithdrawCashDTO;
import com.mia.miababy.model.DrawcashBankInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.HashMap;
import java.util.Timer;

public class BindBankCardActivity extends BaseActivity implements View.OnClickListener, AuthDialog.AuthListener, BankListDialog.OnBankSelectedListener {

    EditText mUserNameView;

    EditText mUserIdCardView;

    TextView mChoiceBankView;

    EditText mBankCardNumberView;

    TextView mPhoneNumberView;

    TextView mBindPhoneView;

    EditText mVerificationCodeView;

    TextView mVerificationCodeButtonView;

    View mSureBtnView;

    View mDrawCashWeChat;

    WithDrawNoticeItemView mNoticeView;

    /**
     * Read from the intent in onCreate and used unchecked by the WeChat entry; onAuthSuccess
     * changes its content.is_auth in place.
     */
    PlusWithdrawCashDTO withdrawInfo;

    /**
     * Stays null until onBankSelected gets a non-null bank; the sure-button check treats null as
     * no bank chosen.
     */
    private DrawcashBankInfo selectedBank;

    /**
     * Bank list, phone and notice data; while it is null, the bank chooser ignores taps and
     * showBindBankInfo does nothing.
     */
    PlusDrawCashBindBankDTO.PlusDrawCashBindBankInfo bankInfo;

    /**
     * Set only in showBindBankInfo from cell_phone; when it is empty, the sure button stops with a
     * toast.
     */
    String phoneNumber;

    /**
     * Replaced on every sure tap before validation, even when a field is missing; submitBindBank
     * reads whatever was stored last.
     */
    BindBankForm form;

    /**
     * Set true by startCountdown and false by stopCounting.
     */
    boolean counting;

    /**
     * resetCountdownSeconds puts it back to 60.
     */
    int countdownSeconds;

    /**
     * Created anew by each startCountdown; tasks on a java.util.Timer run on the timer's own
     * background thread, not the UI thread.
     */
    Timer countdownTimer;

    /**
     * Stores 60 and returns it, so a caller can reset the countdown and use the new value in one
     * expression.
     */
    static int resetCountdownSeconds(BindBankCardActivity activity) {
        activity.countdownSeconds = 60;
        return 60;
    }

    /**
     * Clears the flag and returns the stored false, for the same one-expression use.
     */
    static boolean stopCounting(BindBankCardActivity activity) {
        activity.counting = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bind_bank_card);
        ButterKnife.bind(this);
        mBindPhoneView.setOnClickListener(this);
        mChoiceBankView.setOnClickListener(this);
        mVerificationCodeButtonView.setOnClickListener(this);
        mSureBtnView.setOnClickListener(this);
        mDrawCashWeChat.setOnClickListener(this);
        this.withdrawInfo = (PlusWithdrawCashDTO) this.getIntent().getSerializableExtra("withdraw_cash_info");
        this.initTitleBar();
        mUserNameView.postDelayed(new FocusUserNameRunnable(this), 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not just once in onCreate, so the data is fetched again after
        // returning from screens this activity opens, such as bind mobile.
        PlusApi.requestBindUserBank(0, new BankInfoCallback(this));
    }

    @Override public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("输入提现信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_view: {
                ActivityLauncher.openBindMobile(this);
            }
                break;

            case R.id.choice_bank_view: {
                // The bank list exists only after the bank info response has been stored; before
                // that, a tap does nothing.
                if (bankInfo != null) {
                    BankListDialog dialog = new BankListDialog(this);
                    dialog.setBankList(bankInfo.bank_list, this);
                    dialog.show();
                }
            }
                break;

            case R.id.draw_cash_WeChat: {
                // Three outcomes: over the limit and not authorised opens AuthDialog with this
                // activity as listener; over the limit and authorised opens the withdraw screen;
                // otherwise a toast shows the formatted cash limit.
                if (withdrawInfo.canWithdrawCash()) {
                    if (!withdrawInfo.isAuth()) {
                        AuthDialog authDialog = new AuthDialog(this);
                        authDialog.setListener(this);
                        authDialog.show();
                        return;
                    }
                    ActivityLauncher.openWithdrawCash(this, withdrawInfo);
                    return;
                }
                AppUtils.showToast(ResourceStrings.getString(R.string.plus_withdraw_cash_limit_toast,
                        NumberFormatter.format(withdrawInfo.content.cash_limit_price)));
            }
                break;

            case R.id.verification_code_button_view: {
                // The loading indicator is shown here and is not hidden anywhere in this method.
                this.showProgressLoading();
                // showBindBankInfo disables this button when no phone number is bound.
                PlusApi.requestVerifyCode(0, this.phoneNumber, new VerifyCodeCallback(this));
            }
                break;

            case R.id.sure_btn: {
                if (TextUtils.isEmpty(this.phoneNumber)) {
                    AppUtils.showToast("请先去绑定手机号");
                    return;
                }
                // Checks stop at the first empty field in screen order, so the toast names only
                // that field; with a name but no ID number it asks for the ID number.
                StringBuffer result = new StringBuffer();
                result.append("请输入");
                boolean isSuccess = false;
                form = new BindBankForm();
                form.realName = mUserNameView.getText().toString();
                form.idNumber = mUserIdCardView.getText().toString();
                // A missing bank becomes empty strings in the form, but the check below tests
                // selectedBank itself.
                form.bankName = selectedBank == null ? "" : selectedBank.bank_name;
                form.bankId = selectedBank != null ? selectedBank.bank_id : "";
                form.bankCard = mBankCardNumberView.getText().toString();
                form.cellPhone = this.phoneNumber;
                form.verifyCode = mVerificationCodeView.getText().toString();
                if (TextUtils.isEmpty(form.realName)) {
                    result.append("真实姓名");
                } else if (TextUtils.isEmpty(form.idNumber)) {
                    result.append("身份证号");
                } else if (selectedBank == null) {
                    result.append("开户银行");
                } else if (TextUtils.isEmpty(form.bankCard)) {
                    result.append("银行卡号");
                } else if (TextUtils.isEmpty(form.verifyCode)) {
                    result.append("验证码");
                } else {
                    isSuccess = true;
                }
                if (!isSuccess) {
                    AppUtils.showToast(result.toString());
                }
                if (isSuccess) {
                    MYAlertDialog bindConfirmDialog = new MYAlertDialog(this, R.string.tips);
                    int cardNumber = form.bankCard.length();
                    // Only the last four digits are shown: a 16-digit number gives substring(12,
                    // 16); a number of four digits or fewer is shown whole.
                    String cardNumberText = cardNumber > 4 ? form.bankCard.substring(cardNumber - 4, cardNumber) : form.bankCard;
                    bindConfirmDialog.setMessage("确认添加 " + form.bankName + " (" + cardNumberText + ")" + "作为提现账户？");
                    bindConfirmDialog.setNegativeButton("取消", new DismissDialogListener(this, bindConfirmDialog));
                    // Nothing is sent in this method; any request waits for the positive button's
                    // BindConfirmListener.
                    bindConfirmDialog.setPositiveButton("确定", new BindConfirmListener(this));
                    bindConfirmDialog.show();
                }
            }
        }
    }

    /**
     * 成功选择银行
     */
    @Override
    public final void onBankSelected(DrawcashBankInfo info) {
        // A null selection is ignored, so the previous bank and its label stay.
        if (info != null) {
            this.selectedBank = info;
            mChoiceBankView.setText(info.bank_name);
            mChoiceBankView.setTextColor(0xff333333);
        }
    }


    @Override
    public final void onAuthSuccess() {
        // Changes only the local withdrawInfo copy; nothing is sent to the server here.
        this.withdrawInfo.content.is_auth = 1;
    }

    /** Shows the bound phone number, or the bind-phone entry when none is bound. */
    static void showBindBankInfo(BindBankCardActivity activity) {
        PlusDrawCashBindBankDTO.PlusDrawCashBindBankInfo info = activity.bankInfo;
        // Does nothing until bankInfo is stored, so it must be called after the response has been
        // assigned.
        if (info != null) {
            activity.phoneNumber = info.cell_phone;
            if (TextUtils.isEmpty(activity.phoneNumber)) {
                activity.mPhoneNumberView.setVisibility(View.GONE);
                activity.mBindPhoneView.setVisibility(View.VISIBLE);
                activity.mVerificationCodeButtonView.setEnabled(false);
            } else {
                activity.mPhoneNumberView.setText(activity.phoneNumber);
                activity.mPhoneNumberView.setVisibility(View.VISIBLE);
                activity.mBindPhoneView.setVisibility(View.GONE);
                activity.mVerificationCodeButtonView.setEnabled(true);
            }
            // The notice is filled whether or not a phone number is bound.
            activity.mNoticeView.setData(activity.bankInfo.extract_note);
        }
    }

    static void submitBindBank(BindBankCardActivity activity) {
        BindBankForm bindForm = activity.form;
        SubmitBindBankCallback callback = new SubmitBindBankCallback(activity);
        // With no form stored, no request is made.
        if (bindForm != null) {
            // Keys are the request field names; each value is copied from the form as typed,
            // without trimming.
            HashMap<String, Object> params = new HashMap<>();
            params.put("real_name", bindForm.realName);
            params.put("id_number", bindForm.idNumber);
            params.put("bank_name", bindForm.bankName);
            params.put("bank_id", bindForm.bankId);
            params.put("bank_card", bindForm.bankCard);
            params.put("cell_phone", bindForm.cellPhone);
            params.put("verify_code", bindForm.verifyCode);
            PlusApi.getHost("/extractcash/submitBindUserBank/", BaseDTO.class, callback, params);
        }
    }

    /** Disables the code button and ticks the countdown once per second. */
    static void startCountdown(BindBankCardActivity activity) {
        // The button is disabled before the timer starts, so further taps cannot start a second
        // timer.
        activity.mVerificationCodeButtonView.setEnabled(false);
        activity.counting = true;
        activity.countdownTimer = new Timer();
        CountdownTask task = new CountdownTask(activity);
        // First run after 1000 ms, then one run every 1000 ms until the timer is cancelled.
        activity.countdownTimer.schedule(task, 1000L, 1000L);
    }

    /**
     * Holds one submission's values, copied from the views at tap time, so later edits in the
     * fields do not change it.
     */
    public final class BindBankForm {
        public String realName;
        public String idNumber;
        public String bankName;
        public String bankCard;
        public String cellPhone;
        public String verifyCode;
        public String bankId;
    }
}
