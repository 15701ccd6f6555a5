/*
 * Response callback for the hot-words request: it keeps the whole content on the search view and
 * puts the first recommended word into its keyword field, and it answers false to shouldShowError.
 */
package com.mia.miababy.module.search;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.model.HotWordsModel;

import java.util.Iterator;

final class HotWordsRequestCallback extends ApiCallbacks.ResponseCallback {
    final SearchEntryView searchView;

    HotWordsRequestCallback(SearchEntryView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HotWordsDto data = (HotWordsDto) baseDTO;
        this.searchView.hotWordWrapper = data.content;
        Iterator it = data.content.hot_words.iterator();
        while (it.hasNext()) {
            HotWordsModel model = (HotWordsModel) it.next();
            // Only the first word with recommend 1 is used; show_doc is shown unless it is empty,
            // then key_word, and with no match the field keeps its old text.
            if (model.recommend == 1) {
                this.searchView.keywordView.setText(TextUtils.isEmpty(model.show_doc) ? model.key_word : model.show_doc);
                return;
            }
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
