/*
 * Builds and drives the settings screen for the current user. onCreate reads the user once from
 * UserSession, binds every row, restores the push toggle from AdStatistics and calls refreshViews
 * to fill labels and show or hide rows by login platform and verification state. A single onClick
 * switch sends each row to a navigation call or a dialog. onActivityResult handles what comes
 * back: it redraws the avatar, runs the logout cleanup in logoutAll and restarts the main screen,
 * or refreshes the rows. The loggingOut flag is shared by startLogout and resetLoggingOut so that
 * one logout request runs at a time.
 */
package com.mia.miababy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.data.AppCache;
import com.mia.miababy.data.GrouponAnalytics;
import com.mia.miababy.api.LogoutApi;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.prefs.AdStatistics;
import com.mia.miababy.prefs.LoginState;
import com.mia.miababy.prefs.LoginStatus;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.push.PushManager;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.MYTextViewUserCenter;
import com.mia.miababy.uiwidget.RoundedImageView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AudioFilePaths;
import com.mia.miababy.util.CuteTracker;
import com.mia.miababy.utils.ToastUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private MYTextViewUserCenter passwordItem;
    private MYTextViewUserCenter phoneItem;
    private MYTextViewUserCenter privacyItem;
    private MYTextViewUserCenter rateAppItem;
    private MYTextViewUserCenter contactItem;
    private MYTextViewUserCenter aboutItem;
    private ToggleButton pushToggle;
    private Button logoutButton;
    private MYTextViewUserCenter versionItem;
    private MYTextViewUserCenter addressItem;
    private RoundedImageView avatarView;
    private RelativeLayout userInfoRow;
    /**
     * Read from UserSession only in onCreate; refreshViews, onActivityResult and the user-info
     * click all use this object without fetching it again.
     */
    private MYUser user;
    /**
     * Shown and hidden together with passwordItem.
     */
    private View divider;
    private CommonHeader header;
    private MYTextViewUserCenter idVerifyItem;
    /**
     * Also used as the host view for the delayed task posted after the cache is cleared.
     */
    private MYTextViewUserCenter clearCacheItem;
    // Set while a logout request is running, so it is only sent once
    boolean loggingOut;

    /**
     * Sends the logout request only when none is running. The flag stays set until resetLoggingOut
     * clears it, so repeated confirmations during a request send nothing. LogoutCallback is given
     * the activity so it can reach it later.
     */
    static void startLogout(SettingActivity activity) {
        if (!activity.loggingOut) {
            activity.loggingOut = true;
            LogoutApi.logout(new LogoutCallback(activity));
        }
    }

    /**
     * Clears the in-flight flag and always returns false, so a caller can reset the flag and
     * return a boolean in one expression.
     */
    static boolean resetLoggingOut(SettingActivity activity) {
        activity.loggingOut = false;
        return false;
    }

    /**
     * Can run again after a REQUEST_CODE_REFRESH result. With a null user, only the fixed labels,
     * the version and the clear-cache row are set, and the password row stays visible.
     */
    private void refreshViews() {
        if (user != null) {
            ImageLoader.displayImage(user.icon, this.avatarView);
        }


        // The password row and its divider are hidden only when login_platform is non-null and
        // differs from "miya"; a null user or a null platform keeps them visible.
        if (user != null && user.login_platform != null && !user.login_platform.equals("miya")) {
            this.passwordItem.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        } else {
            this.passwordItem.setVisibility(View.VISIBLE);
            this.divider.setVisibility(View.VISIBLE);
        }

        // A verified phone row loses its arrow and is disabled, so it no longer opens the
        // bind-phone screen. The number is shown only when cell_phone is non-null, and nothing
        // here enables the row again.
        if (user != null && user.isCellVerified()) {
            this.phoneItem.setHideRightDrawable();
            if(user.cell_phone != null) {
                this.phoneItem.setMvalue(getString(R.string.is_verified, user.cell_phone));
                this.phoneItem.setMvalueMargins(40);
            }
            this.phoneItem.setEnabled(false);
        }

        this.passwordItem.setLaberName(getString(R.string.change_password));
        this.phoneItem.setLaberName(getString(R.string.change_phone_no));
        this.privacyItem.setLaberName(getString(R.string.privacy_statement));
        this.rateAppItem.setLaberName(getString(R.string.rate_app));
        this.contactItem.setLaberName(getString(R.string.connect_us));
        this.versionItem.setLaberName(getString(R.string.version));
        String version = DeviceInfo.getVersionName();
        // A version name such as 3.2 shows as "V3.2"; an empty or null name clears the value.
        this.versionItem.setMvalue(TextUtils.isEmpty(version) ? null : "V" + version);
        this.aboutItem.setLaberName(getString(R.string.about_mama));
        this.addressItem.setLaberName(getString(R.string.my_addresses));

        this.idVerifyItem.setLaberName(getString(R.string.id_verify));
        if(user != null) {
            // The not-verified text appears only when is_id_verified is exactly 0; a null or any
            // other value shows an empty value.
            this.idVerifyItem.setMvalue((user.is_id_verified != null && user.is_id_verified == 0) ? getString(R.string.id_not_verified): "");
        }
        this.clearCacheItem.setLaberName(getString(R.string.clear_cache));
        // This row acts in place rather than opening a page, so it shows no arrow.
        this.clearCacheItem.setHideRightDrawable();
    }

    // Clears the stored user data and state after a logout
    static void logoutAll() {
        // Static, so it needs no activity instance. Here it runs from onActivityResult before this
        // screen finishes.
        CuteTracker.clear();
        LoginState.clear();
        LoginStatus.clear();
        UserSession.clearUser();
        GrouponAnalytics.clear();
        AppCache.clear();
        PushManager.unbind();
        MeNewsApi.clearNewsCount();
        MeNewsApi.clearNewsData();
    }

    @Override
    public final void initHeader() {
        this.header.getTitleTextView().setText(R.string.more);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        // Taken once here. A later change in UserSession is not seen by this screen unless it is
        // recreated.
        this.user = UserSession.getCurrentUser();
        this.header = (CommonHeader) this.findViewById(R.id.header_view);
        this.userInfoRow = (RelativeLayout) this.findViewById(R.id.user_info);
        this.avatarView = (RoundedImageView) this.findViewById(R.id.user_avatar_icon);
        this.passwordItem = (MYTextViewUserCenter) this.findViewById(R.id.change_password);
        this.divider = this.findViewById(R.id.divider);
        this.phoneItem = (MYTextViewUserCenter) this.findViewById(R.id.change_cell_phone);
        this.pushToggle = (ToggleButton) this.findViewById(R.id.togglebutton);
        // The listener is attached before the initial setChecked. Restoring a true value therefore
        // changes the state, fires onCheckedChanged and writes the same value back to
        // AdStatistics; restoring false changes nothing and fires nothing.
        this.pushToggle.setOnCheckedChangeListener(this);

        if(AdStatistics.isPushEnabled()){
            this.pushToggle.setChecked(true);
        } else {
            this.pushToggle.setChecked(false);
        }

        this.privacyItem = (MYTextViewUserCenter) this.findViewById(R.id.privacy_statement);
        this.rateAppItem = (MYTextViewUserCenter) this.findViewById(R.id.rate_app);
        this.contactItem = (MYTextViewUserCenter) this.findViewById(R.id.connect_us);
        this.versionItem = (MYTextViewUserCenter) this.findViewById(R.id.version);
        this.aboutItem = (MYTextViewUserCenter) this.findViewById(R.id.about_us);
        this.addressItem = (MYTextViewUserCenter) this.findViewById(R.id.my_address);
        this.idVerifyItem = (MYTextViewUserCenter) this.findViewById(R.id.id_verify);
        this.clearCacheItem = (MYTextViewUserCenter) this.findViewById(R.id.clear_cache);
        this.logoutButton = (Button) this.findViewById(R.id.logout_button);
        // Must come after every findViewById above, because refreshViews touches each of these
        // rows.
        refreshViews();

        initHeader();

        this.avatarView.setOnClickListener(this);
        this.userInfoRow.setOnClickListener(this);
        this.passwordItem.setOnClickListener(this);
        this.phoneItem.setOnClickListener(this);

        this.privacyItem.setOnClickListener(this);
        this.rateAppItem.setOnClickListener(this);
        this.versionItem.setOnClickListener(this);
        this.logoutButton.setOnClickListener(this);
        this.contactItem.setOnClickListener(this);
        this.aboutItem.setOnClickListener(this);
        this.addressItem.setOnClickListener(this);
        this.idVerifyItem.setOnClickListener(this);
        this.clearCacheItem.setOnClickListener(this);
        // A long press on the clear-cache row is handled separately by CacheLongClickListener.
        this.clearCacheItem.setOnLongClickListener(new CacheLongClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the avatar is redrawn, using the user object held since onCreate, and only when a
        // user exists.
        if(resultCode == Activity.RESULT_OK && requestCode == ActivityNavigator.REQUEST_CODE_USER_INFO && user != null) {
            ImageLoader.displayImage(user.icon, this.avatarView);
        }
        // Stored state is cleared first, then this screen finishes, then the main activity is
        // opened with the flag true.
        if(resultCode == Activity.RESULT_OK && requestCode == ActivityNavigator.REQUEST_CODE_LOGOUT) {
            logoutAll();
            this.finish();
            ActivityNavigator.startMainActivity((Context)this, true);
        }
        if(resultCode == Activity.RESULT_OK && requestCode == ActivityNavigator.REQUEST_CODE_REFRESH) {
            this.refreshViews();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle change is stored at once; no request is sent here.
        AdStatistics.setPushEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The row and the avatar open the same user-info page, passing the held user, which
            // may be null.
            case R.id.user_info:
            case R.id.user_avatar_icon:
                ActivityNavigator.startUserInfo(this, this.user);
                break;
            case R.id.change_cell_phone:
                ActivityNavigator.startBindPhone((Context) this);
                break;
            case R.id.logout_button:
                // Logout always goes through this confirmation. Cancel has a null listener, so it
                // only closes the dialog; only the OK listener carries the logout on.
                MYAlertDialog dialog = new MYAlertDialog(this,R.string.logout_dialog_title);
                dialog.setMessage(R.string.logout_confirm_message);
                dialog.setNegativeButton(this.getString(R.string.cancel), null);
                dialog.setPositiveButton(this.getString(R.string.ok), new LogoutConfirmListener(this));
                dialog.show();
                break;
            case R.id.change_password:
                ActivityNavigator.startChangePassword(this);
                break;
            case R.id.rate_app:
                // Opens a text page built from two string resources, with body first and title
                // second, which is the same order as the contact case below.
                ActivityNavigator.startTextPage(this, ResourceStrings.getString(R.string.app_feedback_body, new Object[0]), ResourceStrings.getString(R.string.rate_app, new Object[0]));
                break;
            case R.id.privacy_statement:
                ActivityNavigator.startPrivacyStatement(this);
                break;
            case R.id.connect_us:
                ActivityNavigator.startTextPage(this, this.getString(R.string.connect_us_content), this.getString(R.string.connect_us));
                break;
            case R.id.version:
                ActivityNavigator.startVersionInfo(this);
                break;
            case R.id.my_address:
                // A null address is passed when opening the list from settings.
                ActivityNavigator.startAddressList((Activity) this, (MYAddress) null);
                break;
            case R.id.id_verify:
                ActivityNavigator.startIdVerify((Context) this);
                break;
            case R.id.about_us:
                ActivityNavigator.startAboutUs((Context) this);
                break;
            case R.id.clear_cache:
                // The dialog cannot be cancelled. Deletion below runs synchronously on the UI
                // thread, and ClearCacheDoneTask, given the dialog, is posted 200 ms later on the
                // row's handler.
                final MYProgressDialog loadingDialog = new MYProgressDialog(this, true);
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage(this.getString(R.string.clearing_cache));
                loadingDialog.show();
                AudioFilePaths.deleteFile(this.getCacheDir());
                // External cache is deleted only when external storage is mounted; otherwise only
                // the internal cache directory is cleared.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    AudioFilePaths.deleteFile(this.getExternalCacheDir());
                }
                this.clearCacheItem.postDelayed(new ClearCacheDoneTask(this, loadingDialog), 200);
                // The success toast is shown right away, before the 200 ms task runs.
                ToastUtil.show(R.string.clear_cache_success);
                break;
            default:
                break;
        }
    }
}
