/*
 * Handles the keyboard action of the search input. It chooses the keyword to submit, from typed
 * text or the view's defaults, then hides the keyboard and passes the keyword to the search view's
 * listeners.
 */
package com.mia.miababy.module.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtils;

final class MYSearchViewEditorActionListener implements TextView.OnEditorActionListener {

    final MYSearchView searchView;

    MYSearchViewEditorActionListener(MYSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event comes from IME actions; hardware key events are acted on only at ACTION_UP,
        // so one key press does not search twice.
        if(event == null || event.getAction() == KeyEvent.ACTION_UP) {
            String keyword = searchView.inputText.getText() != null ? searchView.inputText.getText().toString().trim() : "";
            // Typed text always wins. When it is empty, defaultKeywordExtra goes to the
            // default-search listener before defaultKeyword is searched. If all three are empty, a
            // toast is shown.
            if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(searchView.defaultKeyword) && TextUtils.isEmpty(searchView.defaultKeywordExtra)) {
                AppUtils.showToast(R.string.not_input_search_rowds);
            } else if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(searchView.defaultKeywordExtra)) {
                if(searchView.defaultSearchListener != null) {
                    searchView.defaultSearchListener.onDefaultSearch(searchView.defaultKeywordExtra);
                }
            } else if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(searchView.defaultKeyword)) {
                performSearch(searchView.defaultKeyword);
            } else {
                performSearch(keyword);
            }
        }
        // Returning false leaves further handling of the action to the system.
        return false;
    }

    private void performSearch(String keyword) {
        KeyboardUtils.hideKeyboard(searchView.getContext(), searchView.inputText);
        // Keywords are refreshed only when the keyword section is enabled, before the submit
        // listener runs.
        if (searchView.sectionKeywordViewEnable) {
            searchView.refreshKeywords();
        }
        if (searchView.actionListener != null) {
            searchView.actionListener.onSearchSubmit(keyword);
        }
    }
}
