package com.mia.miababy.module.product.detail;

/** The image-detail tab of the product page's detail page (a list). */
interface DetailPage {
    boolean isAtTop();

    void scrollToTop();
}
