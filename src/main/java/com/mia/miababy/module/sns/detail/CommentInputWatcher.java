/*
 * Text watcher that switches the card details activity between input modes after every edit: an
 * empty comment field exits input mode, and any other text enters it.
 */
package com.mia.miababy.module.sns.detail;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentInputWatcher implements TextWatcher {
    final CardDetailsActivity activity;

    CommentInputWatcher(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the activity's field directly instead of the Editable argument, so a single space
        // already counts as non-empty.
        String contentText = activity.inputEditText.getText().toString();
        if(contentText.isEmpty()){
            CardDetailsActivity.exitInputMode(activity);
        }else{
            CardDetailsActivity.enterInputMode(activity);
        }
    }
}
