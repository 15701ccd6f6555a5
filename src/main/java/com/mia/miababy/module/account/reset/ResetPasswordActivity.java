/*
 * First screen of the password reset. It collects an account name, with AccountNextClickListener
 * looking up the reset methods and BackClickListener closing the screen. It finishes itself when a
 * later screen returns RESULT_OK for REQUEST_RESET_PASSWORD or when it receives a new intent, and
 * it shows the keyboard shortly after each resume.
 */
package com.mia.miababy.module.account.reset;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.KeyboardUtils;

public class ResetPasswordActivity extends BaseActivity {

    MYDeleteEditText accountInput;
    private Button nextButton;
    /**
     * Set by AccountNextClickListener before the lookup, then compared by ResetMethodsCallback
     * with the mobile and email on file.
     */
    String accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        this.initTitleBar();

        this.accountInput = (MYDeleteEditText) this.findViewById(R.id.account);
        this.accountInput.setLabelName(R.string.account);
        this.accountInput.setHideText(R.string.mobile);
        this.accountInput.setTextWatcher(true, false);
        this.nextButton = (Button) this.findViewById(R.id.btn_reg_next);
        this.nextButton.setOnClickListener(new AccountNextClickListener(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (this.mHeader != null) {
            this.mHeader.getRightContainer().setVisibility(View.GONE);
            this.mHeader.getTitleTextView().setText(R.string.reset_pwd);
            this.mHeader.getLeftContainer().setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ActivityLauncher.REQUEST_RESET_PASSWORD)
            this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted 200 ms after each resume; HideKeyboardRunnable then shows the keyboard for the
        // focused view.
        new Handler().postDelayed(new HideKeyboardRunnable(this), 200);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this instance closes it.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard through the next button's window.
        KeyboardUtils.hideKeyboard(this, this.nextButton);
    }
}
