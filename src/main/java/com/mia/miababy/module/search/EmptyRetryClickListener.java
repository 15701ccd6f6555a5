/*
 * Click handler that makes the adapter's fragment run loadData again, so a tap repeats the
 * fragment's load.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class EmptyRetryClickListener implements View.OnClickListener {
    final CategorySearchAdapter owner;

    EmptyRetryClickListener(CategorySearchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.fragment.loadData();
    }
}
