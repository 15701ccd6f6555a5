/*
 * Keeps the logged-in user in a static field. When the class loads, the field is restored from
 * UserCache through DataCache.getOrCache. saveUser and logout keep that field, UserCache,
 * Analytics and the crash report data in step. logout also clears WebView cookies. The query
 * methods read only the current user and return false, null, "" or 0 when no one is logged in.
 */
package com.mia.miababy.api;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.cache.UserCache;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.log.CrashReportHelper;
import com.sobot.chat.application.MyApplication;

/**
 * User Session API
 */
public final class UserSession extends BaseApi {

	private static MYUser currentUser;
    static {
        // 恢复缓存的用户
        MYUser temp = UserCache.getUser();
        if (temp != null && temp instanceof MYData) {
            currentUser = DataCache.getOrCache(temp);
        }
    }

	public static void saveUser(MYUser user) {
		// If the new user object has no auth_session, it takes the session from the current user,
		// so a user refreshed from account details stays logged in.
		if (currentUser != null && currentUser.auth_session != null) {
			if (user != null && user.auth_session == null) {
				user.auth_session = currentUser.auth_session;
			}
		}
		// The field holds the instance returned by DataCache.getOrCache, while UserCache saves the
		// object that was passed in.
		currentUser = DataCache.getOrCache(user);
		UserCache.saveUser(user);

        Analytics.setUserId(user.getId());
		CrashReportHelper.updateUserData();
	}

    public static void logout() {
		currentUser = null;
		UserCache.clearUser();
        Analytics.clearUserId();
		clearCookies();
	}
	
	public static void clearCookies(){
		// CookieSyncManager.createInstance is called before getInstance. Any exception is printed
		// and swallowed, so logout still finishes.
		try {
			CookieSyncManager.createInstance(MyApplication.getInstance());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			CookieSyncManager.getInstance().sync();
			CookieSyncManager.getInstance().startSync();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
		
	
	public static boolean isLoggedIn() {
		return currentUser != null;
	}
	
	public static void refreshUserInfo() {
		// Does nothing when logged out. Otherwise UserInfoCallback saves the returned user through
		// saveUser.
		if (!isLoggedIn()) return;
		UserApi.getAccountDetail(new UserInfoCallback());
	}

	public static MYUser getCurrentUser() {
		return currentUser;
	}

	public static String getUserId() {
		return currentUser != null ? currentUser.id: null;
	}

    public static String getAuthSession() {
        // Returns an empty string, not null, when logged out, while getUserId returns null.
        return currentUser != null ? currentUser.auth_session: "";
    }

	public static boolean isCurrentUser(String userId) {
		// TextUtils.equals treats two nulls as equal, so isCurrentUser(null) is true when no one
		// is logged in.
		return TextUtils.equals(userId, getUserId());
	}

	/**
	 * 是否是plus会员
	 * @return
	 */
	public static boolean isPlusMember() {
		return currentUser != null && currentUser.isPlusUser();
	}

	/**
	 * 是否处于体验阶段
	 * @return
	 */
	public static boolean hasExperience() {
		// Any nonzero experience_status counts as an experience stage; the three methods below
		// match the values 1, 2 and 3.
		return currentUser != null && currentUser.experience_status != 0;
	}

	/**
	 * 是否处于体验第一阶段
	 * @return
	 */
	public static boolean isExperienceStage1() {
		return currentUser != null && currentUser.experience_status == 1;
	}

	/**
	 * 是否处于体验第二阶段
	 * @return
	 */
	public static boolean isExperienceStage2() {
		return currentUser != null && currentUser.experience_status == 2;
	}

	/**
	 * 是否处于体验第三阶段
	 * @return
	 */
	public static boolean isExperienceStage3() {
		return currentUser != null && currentUser.experience_status == 3;
	}

	/**
	 * 是否显示入会指引
	 * @return
	 */
	public static boolean canShowTutor() {
        // isPlusMember is checked first, which guarantees currentUser is not null before
        // user_plus_info is read.
        return isPlusMember() && currentUser.user_plus_info.isShowTutor();
	}

	public static int getPlusType() {
		if (currentUser != null) {
			return currentUser.plus_type;
		}

		return 0;
	}

	public static int getNewUserFlag() {
		if(currentUser != null){
			return currentUser.newUserFlag;
		}
		return 0;
    }

    public static void setPlusType(int type) {
    	if (currentUser != null) {
    		currentUser.plus_type = type;
    		// Both the plus_type field and the user's plus state are updated; when no one is
    		// logged in, nothing changes.
    		currentUser.updatePlusUser(type);
    	}
    }

	public static boolean isMiaUser() {
        return currentUser != null && currentUser.isMiaUser();
	}

    public static MYUser getUserInfo() {
        return currentUser;
    }
}
