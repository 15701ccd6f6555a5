/*
 * Forwards load-more events from the pull-to-refresh list to the fragment's static loadMore
 * helper.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SendRedBagLoadMoreListener implements OnLoadMoreListener {
    final SendRedBagFragment fragment;

    SendRedBagLoadMoreListener( SendRedBagFragment fragment ) {
        this.fragment = fragment;
    }

    @Override // com.mia.commons.widget.ptr.OnLoadMoreListener
    public final void onLoadMore() {
        SendRedBagFragment.loadMore( this.fragment );
    }
}
