/*
 * Lets the user choose how to reset a password from the ResetMethods passed in the intent. It
 * shows a masked mobile row, a masked email line, or, when neither is known, a tip and a hotline
 * row. Tapping the mobile row requests an SMS code, and MobileResetCallback opens code entry.
 * Tapping the email line asks the server to send a reset mail, and EmailResetCallback opens the
 * mail site and sets loginRedirect. When loginRedirect is set, onStart sends the user to the login
 * screen, and a RESULT_OK for REQUEST_RESET_PASSWORD closes this screen.
 */
package com.mia.miababy.module.account.reset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordMethodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once from the "ResetMethods" extra and may be null, in which case only the tip and
     * hotline are shown. The click handlers and callbacks read mobile and email from it.
     */
    ResetMethods resetMethods;
    private LinearLayout mobileLayout;
    private TextView mobileText;
    private TextView emailText;
    private RelativeLayout hotlineLayout;
    private TextView resetTip;
    private View mobileBottomLine;
    /**
     * Set by EmailResetCallback after the reset mail is sent, and checked in onStart.
     */
    boolean loginRedirect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_mothods);


        this.initTitleBar();
        this.resetMethods = (ResetMethods) getIntent().getSerializableExtra("ResetMethods");

        this.resetTip = (TextView) this.findViewById(R.id.reset_tip);
        this.mobileLayout = (LinearLayout) this.findViewById(R.id.mobile);
        this.mobileText = (TextView) this.findViewById(R.id.mobile_text);
        this.emailText = (TextView) this.findViewById(R.id.email);
        this.hotlineLayout = (RelativeLayout) this.findViewById(R.id.hotline);
        this.mobileBottomLine = this.findViewById(R.id.mobile_bottom_line);

        if (this.resetMethods != null){
            if (!TextUtils.isEmpty(this.resetMethods.mobile)) {
                // Keeps the first three and the last four of the first 11 characters and masks the
                // middle four, so "13812345678" becomes "138****5678". The mobile must have at
                // least 11 characters for these substrings.
                this.mobileText.setText(this.getString(R.string.mobile_reset, this.resetMethods.mobile.substring(0, 3) + this.resetMethods.mobile.substring(3, 7).replaceAll(this.resetMethods.mobile.substring(3, 7), "****") + this.resetMethods.mobile.substring(7, 11)));
                this.mobileLayout.setVisibility(View.VISIBLE);
                this.mobileBottomLine.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(this.resetMethods.email)) {
                this.emailText.setText(this.getString(R.string.email_reset, maskEmail(this.resetMethods.email)));
                this.emailText.setVisibility(View.VISIBLE);
            }
            // Both being empty gives the same tip and hotline as a null ResetMethods.
            if (TextUtils.isEmpty(this.resetMethods.mobile) && TextUtils.isEmpty(this.resetMethods.email)) {
                this.resetTip.setText(R.string.reset_mobile_tip);
                this.hotlineLayout.setVisibility(View.VISIBLE);
            }
        }else {
            this.resetTip.setText(R.string.reset_mobile_tip);
            this.hotlineLayout.setVisibility(View.VISIBLE);
        }
        this.mobileLayout.setOnClickListener(this);
        this.emailText.setOnClickListener(this);
        this.hotlineLayout.setOnClickListener(this);

    }


    private static String maskEmail(String value) {
        boolean isEmail = false;
        try {
            Pattern regex = Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            Matcher m = regex.matcher(value);
            isEmail = m.matches();
        } catch (Exception e) {
            isEmail = false;
        }
        if(isEmail)
        {
            String[] items = value.split("@");
            // items[0] is used as a pattern that matches itself, so the whole local part becomes
            // "******@", which also restores the "@" removed by split.
            value = items[0].replaceAll(items[0], "******@") + items[1];
        }
        return value;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (this.mHeader != null) {
            this.mHeader.getRightContainer().setVisibility(View.GONE);
            this.mHeader.getTitleTextView().setText(R.string.reset_pwd);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.mobile:
                this.showProgressLoading(this.getString(R.string.loading_phone_check));
                UserApi.sendResetPasswordVerifyCode(this.resetMethods.mobile, new MobileResetCallback(this));
                break;
            case R.id.email:
                this.showProgressLoading();
                HashMap<String, Object> params = new HashMap<>();
                params.put("email", this.resetMethods.email);
                // The server is asked to send the reset mail, and EmailResetCallback handles the
                // reply.
                UserApi.getHost("/account/resetPasswordSendEmail", BaseDTO.class, new EmailResetCallback(this), params);
                break;
            case R.id.hotline:
                RegisterDialogs.showCallDialog(this, this.getString(R.string.phone));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.loginRedirect) {
            Intent intent = this.getIntent();
            intent.setClass(this, LoginActivity.class);
            // The activity's own intent is reused with its class changed, so its extras go along.
            // setFlags replaces all flags, and CLEAR_TOP closes activities above an existing login
            // screen in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful reset on a later screen closes this one too.
        if (resultCode == RESULT_OK && requestCode == ActivityLauncher.REQUEST_RESET_PASSWORD)
            this.finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

}
