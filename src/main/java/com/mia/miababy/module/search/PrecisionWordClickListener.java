/*
 * Click handler for one precision word: it sends the TextView's tag, not its visible text, to the
 * view's precisionClickListener when one is set. The tag must be a String or null, or the cast
 * fails.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.widget.TextView;

final class PrecisionWordClickListener implements View.OnClickListener {
    final SearchPrecisionWorldsView view;
    final TextView wordView;

    PrecisionWordClickListener(SearchPrecisionWorldsView searchPrecisionWorldsView, TextView textView) {
        this.view = searchPrecisionWorldsView;
        this.wordView = textView;
    }

    @Override
    public final void onClick(View view) {
        if(this.view.precisionClickListener != null) {
            this.view.precisionClickListener.onPrecisionWordClick((String)this.wordView.getTag());
        }
    }
}
