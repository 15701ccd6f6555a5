/*
 * A clickable span over the agreement text that flips the activity's agreed flag and the agree
 * view's selected state, then rechecks the login button, the same toggle as the agree view's
 * click. It draws without an underline.
 */
package com.mia.miababy.module.account.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class AgreementSpan extends ClickableSpan {
    final LoginActivity activity;
    AgreementSpan(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        LoginActivity loginActivity = this.activity;
        loginActivity.agreed = !loginActivity.agreed;
        this.activity.agreeBtnView.setSelected(this.activity.agreed);
        this.activity.afterTextChanged(null);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
