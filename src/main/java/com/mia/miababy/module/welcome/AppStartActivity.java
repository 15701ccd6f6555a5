/*
 * Runs the launch gate: the privacy protocol dialog, then the permission statement dialog, then
 * runtime permission checks, and only after those the splash. Each dialog confirmation records its
 * flag and calls showStartupDialogs again, so the chain moves forward one step at a time. The
 * splash requests the transition page, prunes expired ad videos and, through two handler messages
 * (500 ms, then 1000 ms later), opens the cached ad page or the home tab and finishes.
 */
package com.mia.miababy.module.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.AdPagesPrefs;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PermissionUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

/**
 * 这个页面为app启动后的盖子页面，显示appstart的背景图片以及一些数据的加载
 */
@SwipeBackActivity.NoSwipeBack
public class AppStartActivity extends BaseActivity implements Handler.Callback, PermissionStatementDialog.OnConfirmListener, ProtocolPrivacyDialog.ProtocolDialogListener {
    /**
     * Created in startSplash; handleMessage uses it to schedule the second message.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appstart);
        showStartupDialogs();
    }

    /**
     * Checked in order: each dialog appears only after every earlier step has been accepted, and
     * requestPermissions runs only once both are done.
     */
    private void showStartupDialogs() {
        if (!PermissionCache.isPrivacyProtocolAccepted()) {
            ProtocolPrivacyDialog dialog = new ProtocolPrivacyDialog(this);
            dialog.setListener(this);
            dialog.show();
        } else if (!PermissionCache.isPermissionStatementShown()) {
            PermissionStatementDialog dialog = new PermissionStatementDialog(this);
            dialog.setListener(this);
            dialog.show();
        } else {
            requestPermissions();
        }
    }

    /**
     * Without a prior request the full missing list is used, otherwise only the optional ones. A
     * null result means nothing is missing, so the splash starts at once.
     */
    private void requestPermissions() {
        String[] invalidPermissions;
        if (!PermissionCache.shouldRequestPermission()) {
            invalidPermissions = PermissionUtils.getMissingPermissions();
        } else {
            invalidPermissions = PermissionUtils.getMissingOptionalPermissions();
        }
        if (invalidPermissions == null) {
            startSplash();
            return;
        }

        // The request is recorded before the prompt; the answer arrives in
        // onRequestPermissionsResult, which acts only on request code 1001.
        PermissionCache.markPermissionRequested();

        PermissionUtils.requestPermissions(this, invalidPermissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startSplash() {
        findViewById(R.id.mia_logo);//启动图logo

        HomeApi.getTransitionPage(new AppStartAdListener(this));

        handler = new Handler(this);
        // The first message fires after 500 ms, and its handler queues the second 1000 ms later,
        // so navigation happens about 1.5 s after the splash starts.
        handler.sendEmptyMessageDelayed(MSG_REFRESH_TOP_BAR, 500);

        cleanExpiredAds();
    }

    /**
     * Walks the stored video URLs. It drops a URL whose model is missing; for an expired model
     * (end_timestamp in seconds times 1000, compared with the current time in ms) it deletes the
     * video file and the stored model. The pruned set is then saved. Removal goes through the
     * iterator so the loop can delete while it walks.
     */
    private static void cleanExpiredAds() {
        Set<String> urls = AdPagesPrefs.getVideoUrls();
        Iterator<String> iterator = urls.iterator();

        while (iterator.hasNext()){
            String url = iterator.next();

            final AdPagesModel model = AdPagesPrefs.getAdPage(url);
            if(model == null){
                iterator.remove();
                continue;
            }

            long endTime = model.end_timestamp * 1000l;
            if(System.currentTimeMillis() > endTime){
                File file = FileUtils.getDownloadFile(model.getVideoName());
                if(model != null && file.exists() && file.isFile()){
                    file.delete();
                }
                iterator.remove();
                AdPagesPrefs.removeAdPage(url);
            }
        }

        AdPagesPrefs.saveVideoUrls(urls);
    }

    private static final int MSG_REFRESH_TOP_BAR = 0;
    private static final int MSG_FULLSCREEN_ACTON = 1;
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what){
            case MSG_REFRESH_TOP_BAR: {
                GeneralCache.isGuideVersionOutdated();
                handler.sendEmptyMessageDelayed(MSG_FULLSCREEN_ACTON, 1000);
                break;
            }
            case MSG_FULLSCREEN_ACTON: {
                // Opens the cached ad page if there is one, otherwise the home tab, then finishes
                // so that back does not return to the start screen.
                AdPagesModel adPageData = AdPagesPrefs.getCurrentAdPage();
                if (adPageData != null) {
                    ActivityLauncher.openAdPage(this, adPageData);
                } else {
                    ActivityLauncher.openHomeTabDefault(this);
                }
                finish();
                break;
            }
        }
        return true;
    }

    /**
     * Back is ignored during startup.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1001 is handled. The splash starts once no optional permission is missing;
        // otherwise the permission dialog is shown.
        if (requestCode == 1001) {
            String[] invalidPermissions = PermissionUtils.getMissingOptionalPermissions();
            if (invalidPermissions == null) {
                //所有权限都允许，进入app
                startSplash();
                return;
            }
            PermissionUtils.showPermissionDialog(this, invalidPermissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //再判断一次所有权限是否允许
        String[] invalidPermissions = PermissionUtils.getMissingOptionalPermissions();
        if (invalidPermissions == null) {
            //所有权限都允许，进入app
            startSplash();
            return;
        }
        PermissionUtils.showPermissionDialog(this, invalidPermissions);
    }

    @Override
    public void onCancel() {
        finish();
    }

    /**
     * Services are initialized only if the protocol was not accepted before, and the check comes
     * before the flag is set. The re-run then moves on to the permission statement.
     */
    @Override
    public void onConfirm() {
        //同意协议，初始化SDK
        if (!PermissionCache.isPrivacyProtocolAccepted()) {
            AppInitializer.initServices(AppInitializer.getApplication());
        }
        PermissionCache.markPrivacyProtocolAccepted();
        showStartupDialogs();
    }

    @Override
    public void onPermissionStatementConfirm() {
        PermissionCache.markPermissionStatementShown();
        showStartupDialogs();
    }
}
