/*
 * Refreshes the signed-in user's profile. A returned user is cached in DataCache, saved to
 * UserSession and handed to the fragment, and the nickname is kept. onStart closes the progress
 * dialog and the pull-to-refresh spinner. On a network error it shows a toast and falls back to
 * the session's current user.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo2DTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;

final class MyMiaUserInfoCallback extends ApiCallbacks.ResponseCallback {
    final MyMiaFragment fragment;

    MyMiaUserInfoCallback(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        UserInfo2DTO result = (UserInfo2DTO) data;
        if (result != null && result.user != null) {
            DataCache.cacheUser(result.user);
            UserSession.saveUser(result.user);
            MyMiaFragment.deliverUserInfo(fragment, result.user);
            fragment.userName = result.user.nickname;
        }
    }

    @Override
    public final void onStart() {
        // The activity is null after the fragment detaches; the refresh-complete call below still
        // runs.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
        }
        fragment.listView.onRefreshComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
        MyMiaFragment.deliverUserInfo(fragment, UserSession.getCurrentUser());
    }
}
