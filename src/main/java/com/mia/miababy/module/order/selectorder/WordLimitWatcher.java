/*
 * Caps the review field of ShareOrderDialog at 30 characters. Any change that leaves more than 30
 * shows a toast, cuts the text to its first 30 characters and moves the cursor to the end.
 */
package com.mia.miababy.module.order.selectorder;

import android.text.Editable;
import android.text.TextWatcher;

import com.mia.miababy.utils.AppUtils;

final class WordLimitWatcher implements TextWatcher {

    final ShareOrderDialog dialog;

    WordLimitWatcher(ShareOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int count) {
        String text = cs.toString();
        if (text.length() > 30) {
            AppUtils.showToast("评价不能多于30字哦~");
            text = text.substring(0, 30);
            // setText triggers this watcher again, but the 30-character text fails the length
            // check, so the recursion stops after one pass.
            this.dialog.userEvaluation.setText(text);
            this.dialog.userEvaluation.setSelection(text.length());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
