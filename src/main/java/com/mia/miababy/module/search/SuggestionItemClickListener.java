/*
 * Click handler that sends the prompt TextView's current text to the item's
 * promptItemClickListener when one is set; the text is read at click time, so it reflects the
 * latest binding.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class SuggestionItemClickListener implements View.OnClickListener {
    final ProductSearchSuggestionListItem listItem;

    SuggestionItemClickListener(ProductSearchSuggestionListItem listItem) {
        this.listItem = listItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.listItem.promptItemClickListener != null) {
            this.listItem.promptItemClickListener.onPromptItemClick(this.listItem.promptText.getText().toString());
        }
    }
}
