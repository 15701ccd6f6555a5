/*
 * Starts a refined search when a precision word under a suggestion row is tapped: the suggestion's
 * kw at the captured position is joined with a space to the word, so "milk" and "powder" give
 * "milk powder".
 */
package com.mia.miababy.module.search;

final class SuggestionClickListener implements ProductSearchSuggestionListItem.PrecisionClickListener {
    final int position;
    final ProductSearchFilterActivity.SuggestionAdapter owner;

    SuggestionClickListener(ProductSearchFilterActivity.SuggestionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public final void onPrecisionWordClick(String word) {
        this.owner.activity.startSearch(this.owner.words.get(this.position).kw + " " + word);
    }
}
