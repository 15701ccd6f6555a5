/*
 * Clickable span that flips the register activity's agreement flag when its text is tapped, shows
 * the new value as the agree button's selected state and runs the activity's text-change handler
 * again.
 */
package com.mia.miababy.module.account.register;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class AgreementToggleSpan extends ClickableSpan {

    final RegisterActivity activity;

    AgreementToggleSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        // The flag has to change before the next two lines, because both of them read the new
        // value.
        activity.agreed = ! activity.agreed;
        activity.agreeButtonView.setSelected(activity.agreed);
        // The activity's afterTextChanged is passed null instead of an Editable, so it runs again
        // after the flag changes.
        activity.afterTextChanged(null);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Only the underline is removed; the span keeps the color the TextPaint already has.
        ds.setUnderlineText(false);
    }
}
