/*
 * Handles the hot-words response for HomeSearchEntryView. It stores the whole content on the view
 * as hotWordsInfo. It then puts the first hot word with recommend == 1 into the search keyword
 * view.
 */
package com.mia.miababy.module.homepage.view;

import android.text.TextUtils;
import android.widget.TextView;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.model.HotWordsModel;

import java.util.Iterator;

final class SearchHotWordsCallback extends ApiCallbacks.ResponseCallback {
    final HomeSearchEntryView searchEntryView;

    SearchHotWordsCallback(HomeSearchEntryView homeSearchEntryView) {
        this.searchEntryView = homeSearchEntryView;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HotWordsDto hotWordsDto = (HotWordsDto) baseDTO;
        this.searchEntryView.hotWordsInfo = hotWordsDto.content;
        // The loop returns at the first recommended word, so later ones are ignored. If no word is
        // recommended, the keyword text keeps whatever it showed before.
        Iterator it = hotWordsDto.content.hot_words.iterator();
        while (it.hasNext()) {
            HotWordsModel hotWordsModel = (HotWordsModel) it.next();
            if (hotWordsModel.recommend == 1) {
                TextView keywordView = this.searchEntryView.keywordView;
                // TextUtils.isEmpty treats both null and "" as empty. For example, show_doc null
                // with key_word "x" shows "x", while a non-empty show_doc always wins over
                // key_word.
                String str = TextUtils.isEmpty(hotWordsModel.show_doc) ? hotWordsModel.key_word : hotWordsModel.show_doc;
                keywordView.setText(str);
                return;
            }
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
