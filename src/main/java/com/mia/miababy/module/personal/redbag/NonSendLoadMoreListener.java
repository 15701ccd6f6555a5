/*
 * Forwards load-more events to NonSendRedBagFragment.loadMoreIfNeeded, passing the fragment it
 * holds.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class NonSendLoadMoreListener
    implements OnLoadMoreListener
{

    final NonSendRedBagFragment fragment;

    NonSendLoadMoreListener(NonSendRedBagFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore()
    {
        NonSendRedBagFragment.loadMoreIfNeeded(fragment);
    }
}
