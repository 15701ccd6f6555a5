/*
 * Clickable span for a correction tip. When tapped, it passes its stored text to the adapter's
 * resultListener if one is set, and it draws in a fixed opaque color without underline.
 */
package com.mia.miababy.module.search;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class HomeSearchProductCorrectTipSpan extends ClickableSpan {
    final HomeSearchProductAdapter adapter;
    final String text;

    HomeSearchProductCorrectTipSpan(HomeSearchProductAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public final void onClick(View widget) {
        if (adapter.resultListener != null) {
            adapter.resultListener.onCorrectTipsClick(text);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super runs first so the default link styling applies; these two calls then override its
        // color and underline.
        ds.setColor(0xFFFC7C55);
        ds.setUnderlineText(false);
    }
}
