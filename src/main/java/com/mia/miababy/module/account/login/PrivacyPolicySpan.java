/*
 * Clickable text span for LoginActivity that opens SettingActivity.SPECIAL_PAGE_URL in a web view
 * titled with the privacy policy name. Its text is drawn in the app color without an underline.
 */
package com.mia.miababy.module.account.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 隐私权政策的span
 */
final class PrivacyPolicySpan extends ClickableSpan {

    final LoginActivity activity;

    PrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openWebViewWithTitle(activity, SettingActivity.SPECIAL_PAGE_URL, "隐私权政策");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Overrides ClickableSpan's default link styling, which underlines the text and uses the
        // link color.
        ds.setUnderlineText(false);

        ds.setColor(UiUtils.getColor(R.color.app_color));
    }
}
