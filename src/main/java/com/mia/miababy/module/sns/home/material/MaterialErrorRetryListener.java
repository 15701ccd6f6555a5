/*
 * Retry action for a material list's network-error view: it reloads page 1, and that reload is
 * skipped while a subject request is still in flight.
 */
package com.mia.miababy.module.sns.home.material;

import com.mia.commons.widget.PageLoadingView;

final class MaterialErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final MaterialListFragment fragment;

    MaterialErrorRetryListener(MaterialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.loadSubjects(1);
    }
}
