/*
 * Clickable span in the register screen's agreement text that opens the privacy-policy page URL in
 * a web view with a fixed title.
 */
package com.mia.miababy.module.account.register;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.commons.util.UiUtils;

final class PrivacyPolicySpan extends ClickableSpan {

    final RegisterActivity activity;

    PrivacyPolicySpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openWebViewWithTitle(this.activity, SettingActivity.SPECIAL_PAGE_URL, "隐私权政策");
    }

    /**
     * The span loses its underline and is drawn in the app_color resource, so this link stands out
     * by color alone.
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(UiUtils.getColor(R.color.app_color));
    }
}
