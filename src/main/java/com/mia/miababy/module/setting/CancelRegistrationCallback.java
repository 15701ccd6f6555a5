/*
 * Handles the response to the account-cancellation request from CancelAccountVerifyActivity. A
 * network error only shows a toast. On success it wipes local login state, sends the user to a
 * home tab and closes the verify screen.
 */
package com.mia.miababy.module.setting;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.SinaWeiboTokenPrefs;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.live.view.LiveFloatWindow;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.PushManager;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.log.CrashReportHelper;

import org.greenrobot.eventbus.EventBus;

final class CancelRegistrationCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final CancelAccountVerifyActivity activity;

    CancelRegistrationCallback(final CancelAccountVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public void onStart() {
        this.activity.dismissProgressLoading();
    }

    /**
     * Caches, tokens and the session are all cleared before LogoutEvent is posted, so anything
     * reacting to that event already finds the user logged out.
     */
    @Override
    public void onSuccess(BaseDTO dto) {
        // An empty account clears the remembered latest login.
        GeneralCache.saveLatestLoginAccount("");
        DataCache.clearAll();
        SinaWeiboTokenPrefs.clearSinaToken();
        UserNumberPrefs.clearUserNumbers();
        UserSession.logout();
        PushManager.cancelAllNotifications();
        NewsApi.clearCache();
        LiveFloatWindow.dismiss();
        // The IM disconnect runs three seconds later on the main thread, after this method has
        // returned and the activity is finishing.
        new Handler(Looper.getMainLooper()).postDelayed(new CancelAccountRestartTask(this.activity), 3000);
        EventBus.getDefault().post(new TypeHolders.LogoutEvent());
        // Opens home tab index 4, with this activity as the launching context, before the activity
        // finishes.
        ActivityLauncher.openHomeTab(this.activity, 4);
        this.activity.finish();
        CustomerServiceChat.exitChat();
        CrashReportHelper.updateUserData();
    }
}
