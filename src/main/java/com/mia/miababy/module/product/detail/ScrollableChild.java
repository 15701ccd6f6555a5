package com.mia.miababy.module.product.detail;

/** A tab of the product page's detail page that scrolls: the page snaps back to the gallery only from its top. */
interface ScrollableChild {
    boolean isScrolledToTop();

    void scrollToTop();
}
