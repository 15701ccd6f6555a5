// Stand-in for the paging helper com.paging.pager (no registry serves it), the same helper as com.pager.loading under
// another name: its page listener (ViewPagerSyncListener) asks the screen's PageCallback for the next or previous page.
package com.paging.pager;

import android.support.v4.view.PagerAdapter;

import com.mia.miababy.module.sns.home.PageCallback;
import com.pager.loading.PageLoader;
import com.pager.loading.ViewPagerSyncListener;

public class PagingPageChangeListener extends ViewPagerSyncListener {

    public PagingPageChangeListener(PagerAdapter adapter, final PageCallback callback, int startPosition) {
        super(adapter, new PageLoader() {
            @Override
            public void loadNext() {
                callback.loadNextPage();
            }

            @Override
            public void loadPrevious() {
                callback.loadPreviousPage();
            }
        }, startPosition);
    }
}
