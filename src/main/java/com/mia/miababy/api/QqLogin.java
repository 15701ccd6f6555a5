/*
 * Starts a QQ login by getting a Tencent instance, clearing any previous session with logout and
 * calling login. QqLoginListener then reports progress to the LoginListener and the final token
 * and user to the LoginCallback.
 */
package com.mia.miababy.api;

import android.app.Activity;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.AuthToken;
import com.mia.miababy.model.AuthUser;
import com.tencent.tauth.Tencent;

public final class QqLogin {

	public static void login(final Activity activity, LoginListener loginListener, LoginCallback callback) {
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppInitializer.getApplication());
		if (tencent != null) {
			tencent.logout(activity);
			tencent.login(activity, "all", new QqLoginListener(loginListener, activity, callback));
		}
	}

	public static interface LoginListener {
		void onLoginStart();
		void onLoginCancel();
		void onLoginError();
	}

	public interface LoginCallback {
		void onLoginSuccess(AuthToken accessToken, AuthUser userInfo);
		void onLoginCancel();
	}

}
