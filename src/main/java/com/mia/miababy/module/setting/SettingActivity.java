/*
 * Settings screen with rows for profile, account security, about, rating, service, privacy terms,
 * version, recommended apps, cache clearing and permissions. It also has a sound-effect toggle and
 * a logout button. onClick dispatches clicks by view id, mostly to ActivityLauncher screens. Each
 * resume fetches the account detail, and the shared user and userIcon fields let the static
 * showUserIcon draw the avatar. Logging out starts with a confirm dialog. requestLogout then sends
 * the server call at most once, and the static logout clears local state and posts a LogoutEvent.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.SinaWeiboTokenPrefs;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.developer.DeveloperEntryTouchListener;
import com.mia.miababy.module.live.view.LiveFloatWindow;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.PushManager;
import com.mia.miababy.utils.TypeHolders.LogoutEvent;
import com.mia.miababy.filestore.FileUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Built once when the class loads, so a later change to DomainConfig.apiDomain is not picked
     * up. This URL always uses https, while SERVICE_URL takes its scheme from AppUtils.
     */
    public static String SPECIAL_PAGE_URL = "https://" + DomainConfig.apiDomain+"/special/module/index/37297/app/";
    public static String SERVICE_URL = AppUtils.getHttpScheme()+ DomainConfig.apiDomain + "/help/service";
    private CommonHeader header;
    private MYTextViewUserCenter appraiseView;
    private MYTextViewUserCenter miyaServiceView;
    private MYTextViewUserCenter privacyInfoView;
    private MYTextViewUserCenter versionInfoView;
    private RelativeLayout  userInfoLayout;
    private Button logoutButton;
    private ToggleButton switchButton;
    RoundedImageView userIcon;
    /**
     * Read by showUserIcon; while it is null, the avatar is left as it is.
     */
    MYUser user;
    /**
     * Guards requestLogout so repeated taps send only one logout request.
     */
    boolean loggingOut;
    private MYTextViewUserCenter recommendAppView;
    private MYTextViewUserCenter aboutView;
    private MYTextViewUserCenter clearCacheView;
    private MYTextViewUserCenter privacyView;
    private MYTextViewUserCenter accountSecurityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        header = (CommonHeader) findViewById(R.id.commonHeader);
        
        userInfoLayout = (RelativeLayout) findViewById(R.id.Modify_userinfo);
        userIcon = (RoundedImageView) findViewById(R.id.settingUsericon);
        switchButton = (ToggleButton) findViewById(R.id.switchBtn);
        switchButton.setOnCheckedChangeListener(this);
        // The listener is already attached, so checking the toggle here calls onCheckedChanged,
        // which stores the same true value again.
        if(GeneralCache.isSoundEffectEnabled()){
            switchButton.setChecked(true);
        }else{
            switchButton.setChecked(false);
        }
        aboutView = (MYTextViewUserCenter) findViewById(R.id.about);
        appraiseView = (MYTextViewUserCenter) findViewById(R.id.appraise);
        miyaServiceView = (MYTextViewUserCenter) findViewById(R.id.miya_service);
        privacyInfoView = (MYTextViewUserCenter) findViewById(R.id.privacy_info);
        versionInfoView = (MYTextViewUserCenter) findViewById(R.id.version_info);
        recommendAppView = (MYTextViewUserCenter) findViewById(R.id.recommend_app);
        clearCacheView = (MYTextViewUserCenter) findViewById(R.id.clear_cache);
        privacyView = (MYTextViewUserCenter) findViewById(R.id.privacy);
        logoutButton = (Button) findViewById(R.id.btn_loginOut);
        header.setOnTouchListener(new DeveloperEntryTouchListener());
        accountSecurityView = (MYTextViewUserCenter) findViewById(R.id.account_security);

        aboutView.setLaberName(R.string.about);
        appraiseView.setLaberName(R.string.appraise);
        miyaServiceView.setLaberName(R.string.service);
        privacyInfoView.setLaberName("隐私条款");
        versionInfoView.setLaberName(R.string.version);
        String versionName = DeviceInfo.getVersionName();
        // For example, version name "1.0" shows as "V1.0", and an empty or null name passes null
        // as the value.
        versionInfoView.setMvalue(TextUtils.isEmpty(versionName) ? null : "V" + versionName);
        recommendAppView.setLaberName(R.string.recommended_products);
        clearCacheView.setLaberName(R.string.clear_cache);
        privacyView.setLaberName(R.string.privacy);
        clearCacheView.clearDrawables();
        accountSecurityView.setLaberName(R.string.account_security);

        // Must run after header is found, because the override below writes to it directly.
        this.initTitleBar();

        userIcon.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        accountSecurityView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        appraiseView.setOnClickListener(this);
        versionInfoView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        miyaServiceView.setOnClickListener(this);
        privacyInfoView.setOnClickListener(this);
        recommendAppView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        privacyView.setOnClickListener(this);

        // A long press on the cache row has its own handler, separate from the tap that clears
        // caches.
        clearCacheView.setOnLongClickListener(new ClearCacheLongClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume, not just at creation, so the shown account data reflects
        // changes made on other screens.
        UserApi.getAccountDetail(new SettingUserInfoCallback(this));
    }

    @Override
    public void initTitleBar() {
        // Does not call super; the title is set on this screen's own header field.
        header.getTitleTextView().setText(R.string.setting);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the profile row and the avatar open the profile editor.
            case R.id.Modify_userinfo:
            case R.id.settingUsericon:
                ActivityLauncher.openModifyPersonInfo(this);
                break;

            case R.id.about:
                ActivityLauncher.openWebViewWithTitle(this, DomainConfig.helpUrl, this.getString(R.string.about));
                break;
            case R.id.account_security:
                 ActivityLauncher.openAccountAndSecurity(this);
                 break;
            case R.id.appraise:
                ActivityLauncher.openMarketDetail(this);
                break;
            case R.id.btn_loginOut:
                MYAlertDialog dialog = new MYAlertDialog(this,R.string.exit);
                dialog.setMessage(R.string.queexit);
                dialog.setNegativeButton(getString(R.string.cancel), null);
                dialog.setPositiveButton(getString(R.string.confirm), new LogoutConfirmClickListener(this));
                dialog.show();
                break;
            case R.id.clear_cache:
                // Not cancelable, so the user cannot back out while the files are deleted.
                final MYProgressDialog progressDialog = new MYProgressDialog(this, true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.cache_clearing));
                progressDialog.show();

                // Deletion runs on the calling thread before anything below. The runnable posted
                // after it runs 200 ms after deletion finishes, and the toast shows right away.
                FileUtils.deleteRecursively(this.getCacheDir());//清除application根目录的缓存
                UserSession.clearCookies();
                // The external cache is cleared only when external storage is mounted, since
                // getExternalCacheDir can return null otherwise.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//清除external根目录的缓存
                    FileUtils.deleteRecursively(this.getExternalCacheDir());
                }

                clearCacheView.postDelayed(new DismissProgressRunnable(this, progressDialog),200);
                AppUtils.showToast(R.string.clear_cache_success);
                break;
            case R.id.miya_service:
                ActivityLauncher.openWebViewWithTitle(this, SERVICE_URL, this.getString(R.string.service));
                break;
            case R.id.privacy_info:
                ActivityLauncher.openWebViewWithTitle(this,SPECIAL_PAGE_URL,"隐私条款");
                break;
            case R.id.version_info:
                ActivityLauncher.openVersionUpdate(this);
                break;
            case R.id.recommend_app:
                ActivityLauncher.openRecommendApps(this);
                break;
            case R.id.privacy:
                ActivityLauncher.openPrivacy(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle change is saved at once.
        GeneralCache.setSoundEffectEnabled(isChecked);
    }

    public static void logout(){
        // Static so it can run without this screen. It clears caches, the Weibo token, saved
        // numbers, the session, notifications and cached news, and closes the live float window.
        DataCache.clearAll();
        SinaWeiboTokenPrefs.clearSinaToken();
        UserNumberPrefs.clearUserNumbers();
        UserSession.logout();
        PushManager.cancelAllNotifications();
        NewsApi.clearCache();

        LiveFloatWindow.dismiss();

        // The runnable fires 3 s (3 * 1000 ms) later on the main thread, whatever thread called
        // logout. The LogoutEvent is posted right away, before the runnable runs.
        new Handler(Looper.getMainLooper()).postDelayed(new LogoutDelayRunnable(), 3 * 1000);
        EventBus.getDefault().post(new LogoutEvent());
    }

    static void showUserIcon(SettingActivity activity) {
        MYUser user = activity.user;
        // Does nothing until user data is present.
        if (user != null) {
            ImageHelper.display(user.icon, activity.userIcon);
        }
    }

    // Sends the logout request once, showing a progress dialog while it runs.
    static void requestLogout(SettingActivity activity) {
        // A call made while the flag is set does nothing.
        if (!activity.loggingOut) {
            activity.loggingOut = true;
            // The dialog cannot be dismissed by the back key or by outside taps; it is passed to
            // LogoutCallback along with the activity.
            MYProgressDialog dialog = new MYProgressDialog(activity);
            dialog.setMessage(R.string.setting_logout_loading);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            UserApi.getHostWithParams("/account/logout/", BaseDTO.class, new LogoutCallback(activity, dialog));
        }
    }
}
