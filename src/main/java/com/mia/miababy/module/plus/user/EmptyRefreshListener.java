/*
 * Receives the error-refresh click of a PageLoadingView for a MyUserFragment. It holds the
 * fragment and does no work when clicked.
 */
package com.mia.miababy.module.plus.user;

import com.mia.commons.widget.PageLoadingView;

final class EmptyRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final MyUserFragment fragment;

    EmptyRefreshListener(MyUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorRefreshClick() {

    }
}
