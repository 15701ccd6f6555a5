/*
 * Announces a successful login inside the app's own package and reacts to it:
 * broadcastLoginSuccess logs where the login came from and sends the LOGIN_SUCCESS action, and
 * onReceive, wherever this receiver is registered for that action, calls HomeApi.updateRegId.
 */
package com.mia.miababy.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mia.miababy.api.HomeApi;
import com.mia.miababy.utils.log.Logger;

public class LoginSuccessReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        HomeApi.updateRegId();
    }

    public static void broadcastLoginSuccess(Context context, String loginFrom) {
        Logger.writeLog("login_success_receiver", "Received broadcast, from "+loginFrom);
        Intent intent = new Intent("com.mia.miababy.ACCOUNT.LOGIN_SUCCESS");
        // Setting the package limits delivery of the broadcast to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
