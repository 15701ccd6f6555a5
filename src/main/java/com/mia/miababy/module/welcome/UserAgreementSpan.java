/*
 * Clickable span in the protocol dialog's text. Tapping it opens the user agreement page in a web
 * view with a fixed title, and it draws itself in the app colour without an underline.
 */
package com.mia.miababy.module.welcome;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.utils.ActivityLauncher;

final class UserAgreementSpan extends ClickableSpan {

    private final ProtocolPrivacyDialog dialog;
    private final Context context;

    UserAgreementSpan(ProtocolPrivacyDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Launches with the context given at construction rather than the tapped view's context.
        ActivityLauncher.openWebViewWithTitle(context, SettingActivity.SERVICE_URL,"用户注册服务协议");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false); //去掉下划线
        ds.setColor(UiUtils.getColor(R.color.app_color));
    }
}
