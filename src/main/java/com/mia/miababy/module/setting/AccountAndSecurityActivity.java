/*
 * Builds the account-and-security settings screen. onCreate looks up each row and registers the
 * activity as the click listener for all of them. It sets the row labels, then fills values and
 * visibility from the user that UserSession returns at creation time. onResume asks
 * "/account/havePassword/" for the password status each time the screen comes forward, and hands
 * the reply to PasswordStatusCallback. onClick sends each row id to an ActivityLauncher screen,
 * using the same cached user to choose between the bind and modify flows.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.JsonRequestHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.dto.UserHadSetPwdResultDto;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.cart.CartDialogs;
import com.mia.miababy.utils.ActivityLauncher;

public class AccountAndSecurityActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Package-visible, unlike the other row fields, and disabled in onCreate.
     */
    MYTextViewUserCenter modifyPasswordView;
    private View modifyPasswordLine;
    private MYTextViewUserCenter mobileView, wechatView, aliAccountView;
    private MYTextViewUserCenter addressView;
    private MYTextViewUserCenter verifiedView;
    private MYTextViewUserCenter cancelAccountView;
    private View aliAccountLine;

    /**
     * Compared with 1 when the password row is tapped; this class never assigns it, so it stays 0
     * unless it is set from outside.
     */
    int mode;

    /**
     * Snapshot taken once in onCreate and not refreshed in onResume, so rows and click choices
     * keep the state from creation even after a bind screen opened from here changes the account.
     */
    private MYUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setting_account_security_activity);

        mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);

        modifyPasswordView = (MYTextViewUserCenter)this.findViewById(R.id.modifyPassword);
        modifyPasswordLine = this.findViewById(R.id.modifypassword_line);
        // A disabled view does not deliver touch clicks, so the password row stays inert until
        // something outside this class enables it.
        modifyPasswordView.setEnabled(false);

        mobileView = (MYTextViewUserCenter) this.findViewById(R.id.bindMobile);
        wechatView = (MYTextViewUserCenter) this.findViewById(R.id.wechat_info);
        aliAccountView = (MYTextViewUserCenter)this.findViewById(R.id.bindAliAccount);
        aliAccountLine = this.findViewById(R.id.bindAliAccount_line);
        // The Alipay row and its divider are shown or hidden together from the same online-config
        // flag, which is read once for each of the two calls.
        aliAccountView.setVisibility(OnlineConfigCache.getOnlineConfig().showBindAliPay()?View.VISIBLE:View.GONE);
        aliAccountLine.setVisibility(OnlineConfigCache.getOnlineConfig().showBindAliPay()?View.VISIBLE:View.GONE);


        addressView = (MYTextViewUserCenter) this.findViewById(R.id.address);
        verifiedView = (MYTextViewUserCenter) this.findViewById(R.id.Verified);
        cancelAccountView = (MYTextViewUserCenter) this.findViewById(R.id.cancel_account);

        modifyPasswordView.setOnClickListener(this);
        mobileView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        aliAccountView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        verifiedView.setOnClickListener(this);
        cancelAccountView.setOnClickListener(this);

        mobileView.setLaberName(getString(R.string.bind_mobile));
        wechatView.setLaberName(getString(R.string.wechat_info));
        aliAccountView.setLaberName(getString(R.string.ali_account_bind));
        addressView.setLaberName(R.string.addresslist_title);
        verifiedView.setLaberName(R.string.certify);
        cancelAccountView.setLaberName(R.string.cancel_account);

        user = UserSession.getCurrentUser();
        // The password row is hidden only when a known platform is present and differs from
        // "miya". A null user or a null login_platform falls to the visible branch.
        if(null != user && null != user.login_platform && !user.login_platform.equals("miya")){
            modifyPasswordView.setVisibility(View.GONE);
            modifyPasswordLine.setVisibility(View.GONE);
        }else{
            modifyPasswordView.setVisibility(View.VISIBLE);
            modifyPasswordLine.setVisibility(View.VISIBLE);
        }

        // The "bound" text is set only for a verified, non-null number; otherwise the value keeps
        // whatever the layout gives it.
        if (user != null && user.isCellVerified() && user.cell_phone != null) {
            mobileView.setMvalue(getString(R.string.yibind, user.cell_phone));
        }

        // A null user or an empty alipay_account both show the prompt to go and bind.
        if ( user != null && !TextUtils.isEmpty( user.alipay_account ) ){
            aliAccountView.setMvalue(user.alipay_account);
        }else{
            aliAccountView.setMvalue(getString(R.string.ali_account_go_bind));
        }

        if (user != null) {
        // is_id_verified is a boxed value. Only an exact 0 shows the not-certified text, while
        // null or any other number shows an empty value.
        verifiedView.setMvalue(user.is_id_verified != null && user.is_id_verified == 0 ? getString(R.string.weicertify) : "");
        }
        // The WeChat row appears only when isPlusSystem() is true for the cached user.
        wechatView.setVisibility(user.isPlusSystem() ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only at creation, so the status is asked again after the user
        // returns from a screen opened here.
        JsonRequestHelper.getHostWithParams("/account/havePassword/", UserHadSetPwdResultDto.class, new PasswordStatusCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.modifyPassword:
                // The int mode becomes a flag for the password screen: true only when it equals 1.
                ActivityLauncher.openModifyPassword(this,mode == 1);
                break;
            case R.id.bindMobile: {
                // A verified number opens the modify flow with the current number, and anything
                // else opens the first-time bind flow.
                if (user != null && user.isCellVerified()) {
                    ActivityLauncher.openModifyBindMobile(this, user.cell_phone);
                } else {
                    ActivityLauncher.openBindMobile(this);
                }
                break;
            }
            case R.id.wechat_info: {
                ActivityLauncher.openMyTeacher(this, 1);
                break;
            }
            case R.id.bindAliAccount:{
                // Without a phone number, a single-button dialog is shown and the method returns
                // before the Alipay state is checked.
                if(TextUtils.isEmpty(user.cell_phone)){
                   CartDialogs.showSingleButtonDialog(this, getString(R.string.account_bind_no_cellphone_toast), false, new DialogDismissListener(this));
                    return;
                }
                // An existing account opens the "bound" screen with that account, otherwise the
                // bind screen opens.
                if( null != user && !TextUtils.isEmpty(user.alipay_account)){
                    ActivityLauncher.openBindAliAccountSuccess(this, user.alipay_account);
                }else{
                    ActivityLauncher.openBindAliAccount(this);
                }
                break;
            }
            case R.id.address:
                ActivityLauncher.openAddressListDefault(this);
                break;
            case R.id.Verified:
                ActivityLauncher.openCertifyList(this);
                break;
            case R.id.cancel_account:
                ActivityLauncher.openCancelAccount(this);
                break;
        }
    }
}
