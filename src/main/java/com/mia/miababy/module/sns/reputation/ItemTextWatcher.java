/*
 * Keeps the item's reputation text in step with its edit field. After every edit, the whole
 * current text replaces the stored string. The before-change and on-change callbacks are left
 * empty.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.Editable;
import android.text.TextWatcher;

final class ItemTextWatcher implements TextWatcher {
    final PublishReputationItem item;

    ItemTextWatcher(PublishReputationItem item) {
        this.item = item;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.item.reputationData.text = editable.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
