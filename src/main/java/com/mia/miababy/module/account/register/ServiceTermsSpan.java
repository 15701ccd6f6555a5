/*
 * Clickable span in the agreement text that opens the service-terms URL in a web view under a
 * fixed title.
 */
package com.mia.miababy.module.account.register;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.commons.util.UiUtils;

final class ServiceTermsSpan extends ClickableSpan {

    final RegisterActivity activity;

    ServiceTermsSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openWebViewWithTitle(this.activity, SettingActivity.SERVICE_URL, "云朵服务条款");
    }

    /**
     * Removes the underline and uses the app color, the same styling as PrivacyPolicySpan.
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(UiUtils.getColor(R.color.app_color));
    }
}
