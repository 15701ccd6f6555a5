/*
 * Runs the splash screen. onCreate turns on Umeng logging, requests the startup configuration and
 * posts START one second later. START records a launch and schedules OPEN_ACTIVITY two seconds
 * after that, which opens the ad page if AdManager has one, otherwise the home page, and then
 * finishes. Back is ignored so the sequence can't be cut short.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.prefs.AdManager;
import com.mia.miababy.prefs.AdStatistics;
import com.mia.miababy.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

@ActivityMarker
public class AppStartActivity extends BaseActivity implements Handler.Callback {

    private Handler handler;

    private static final int START = 0;
    private static final int OPEN_ACTIVITY = 1;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case START:
                AdStatistics.recordLaunch();
                handler.sendEmptyMessageDelayed(OPEN_ACTIVITY, 2000);
                break;

            case OPEN_ACTIVITY:
                AdPagesModel ad = AdManager.getAdPages();
                if (ad != null) {
                    ActivityNavigator.startAdActivity(this, ad);
                } else {
                    ActivityNavigator.startHomeActivity(this);
                }
                this.finish();
                break;
            default:
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        //防止back按钮退出
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The startup-config request runs while the splash delays are counting down.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.app_start_activity);
        
        //开启友盟日志
        try {
            Log.LOG = true;
            MobclickAgent.updateOnlineConfig(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.loadStartupConfig(new StartupConfigCallback(this));

        handler = new Handler(this);
        handler.sendEmptyMessageDelayed(START, 1000);
    }
}
