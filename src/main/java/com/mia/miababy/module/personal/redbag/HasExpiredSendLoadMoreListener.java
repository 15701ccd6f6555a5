/*
 * Forwards load-more events from the list to the fragment's loadMore.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HasExpiredSendLoadMoreListener
    implements OnLoadMoreListener
{

    final HasExpiredSendRedBagFragment fragment;

    HasExpiredSendLoadMoreListener(HasExpiredSendRedBagFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore()
    {
        fragment.loadMore();
    }
}
