package com.mia.miababy.module.product.detail.dialog;

/** The share targets of the plus member's commission share sheet (CommissionShareDialog). */
public interface ProductDetailEventListener {
    void shareToFriend();

    void shareToQzone();

    void shareToWeibo();

    /** The commission sheet's "choose specification" entry. */
    void showSpecificationDialog();
}
