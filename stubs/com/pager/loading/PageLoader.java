// Stand-in for the page-loading helper com.pager.loading (no registry serves it): a screen that can load the page after or before the pages it shows.
package com.pager.loading;

public interface PageLoader {
    void loadNext();

    void loadPrevious();
}
