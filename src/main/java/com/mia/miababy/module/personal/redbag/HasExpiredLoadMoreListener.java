/*
 * Forwards load-more events from the list to the fragment's loadMore.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HasExpiredLoadMoreListener
    implements OnLoadMoreListener
{

    final HasExpiredRedBagFragment fragment;

    HasExpiredLoadMoreListener(HasExpiredRedBagFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore()
    {
        fragment.loadMore();
    }
}
