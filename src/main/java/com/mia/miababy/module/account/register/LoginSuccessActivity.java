/*
 * Shown after login as a centred screen with no title, displaying either a one-time VIP welcome or
 * a new-user message whose coupon text comes from the intent. onCreate picks the visible panel
 * from the current user and a cached flag. It then fills the new-user text from the
 * "dialogMessage" extra and finishes at once if there is nothing to show. onClick closes the
 * screen from the OK and exit views; the entry view opens the card list page and then closes it.
 */
package com.mia.miababy.module.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class LoginSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private RelativeLayout couponContainer;
    private TextView couponContentView;
    private TextView okButton;

    private View newUserView;

    private View vipWelcomeView;
    private View vipEntryView;
    private View vipExitView;

    private String cardListUrl;

    public LoginSuccessActivity() {
        // Built when the activity is constructed, so it uses whatever DomainConfig.apiDomain holds
        // at that moment.
        this.cardListUrl = "https://" + DomainConfig.apiDomain + "/mialand/card/card_list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        this.setContentView(R.layout.activity_new_user);

        this.newUserView = this.findViewById(R.id.account_new_user);
        this.titleView = this.findViewById(R.id.new_user_dialog_title);
        this.couponContainer = this.findViewById(R.id.new_user_dialog_coupon_container);
        this.couponContentView = this.findViewById(R.id.new_user_dialog_coupon_content);
        this.okButton = this.findViewById(R.id.new_user_ok_btn);
        this.okButton.setOnClickListener(this);

        this.vipWelcomeView = this.findViewById(R.id.account_vip_welcome);
        this.vipEntryView = this.findViewById(R.id.account_vip_entry);
        this.vipExitView = this.findViewById(R.id.account_vip_exit);
        this.vipEntryView.setOnClickListener(this);
        this.vipExitView.setOnClickListener(this);

        MYUser userInfo = UserSession.getCurrentUser();
        // The welcome is shown only to a logged-in VIP user who has not seen it yet. The flag is
        // marked right below, so the welcome appears once even if the user leaves without tapping
        // anything.
        boolean showVipWelcome = userInfo != null && userInfo.isMiaVip() && !GeneralCache.isVipWelcomeOpened();
        this.newUserView.setVisibility(showVipWelcome ? View.GONE : View.VISIBLE);
        this.vipWelcomeView.setVisibility(showVipWelcome ? View.VISIBLE : View.GONE);
        if(showVipWelcome) {
            GeneralCache.markVipWelcomeOpened();
        }

        Intent intent = this.getIntent();
        RegisterInfo.NewUserDialogMessage dialogMessage = (RegisterInfo.NewUserDialogMessage) intent.getSerializableExtra("dialogMessage");
        if(dialogMessage != null) {
            this.titleView.setText(dialogMessage.popups_title);
            // A null coupon value becomes empty, giving a colour span of zero width; e.g. the
            // value "20" colours the first two characters of the combined text.
            String coupon_value = dialogMessage.coupon_value == null ? "" : dialogMessage.coupon_value;
            String popups_content = dialogMessage.popups_content;
            this.couponContentView.setText(new SpanUtils.SpannableBuilder(coupon_value + popups_content, 0, coupon_value.length())
                    .setColor(this.getResources().getColor(R.color.account_new_user_coupon_value))
                    .build());
        }

        // In this case the VIP panel is hidden and the new-user panel has no message, so the
        // screen closes immediately.
        if(!showVipWelcome && dialogMessage == null) {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_user_ok_btn:
            case R.id.account_vip_exit:
                this.finish();
                break;
            // Opens the card list URL first and then closes this screen.
            case R.id.account_vip_entry:
                ActivityLauncher.openUrl(this, cardListUrl);
                this.finish();
                break;
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
