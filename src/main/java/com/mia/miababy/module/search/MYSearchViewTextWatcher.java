/*
 * Follows each edit of the search input. The clear button is shown only while text is present, and
 * the trimmed text goes to actionListener.onSearch when a listener is set.
 */
package com.mia.miababy.module.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class MYSearchViewTextWatcher implements TextWatcher {
    final MYSearchView searchView;

    MYSearchViewTextWatcher(MYSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // Update Clear Button visibility
        searchView.editDelButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        if (searchView.actionListener != null) {
            // Trimmed, so input made only of spaces is reported as an empty keyword.
            searchView.actionListener.onSearch(s.toString().trim());
        }
    }
}
