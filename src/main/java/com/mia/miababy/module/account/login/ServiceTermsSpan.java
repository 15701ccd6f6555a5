/*
 * A clickable span in the login agreement text that opens the service-terms URL from
 * SettingActivity in a titled web view. It is drawn in the app colour without an underline.
 */
package com.mia.miababy.module.account.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.utils.ActivityLauncher;

final class ServiceTermsSpan extends ClickableSpan {
    final LoginActivity activity;

    ServiceTermsSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        ActivityLauncher.openWebViewWithTitle(this.activity, SettingActivity.SERVICE_URL,"示例服务条款");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(UiUtils.getColor(R.color.app_color));
    }
}
