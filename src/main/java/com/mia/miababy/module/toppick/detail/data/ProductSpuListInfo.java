package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYProductPropertyInfo;

/**
 * Detail list item for a suit (spu) or recommended-suit strip: its property (title and pictures),
 * the product it belongs to, the strip's label and which list the strip opens.
 */
public final class ProductSpuListInfo extends ToppickItemBase {

    /** spu: the product's own suits; recommend: suits recommended with it. */
    public enum SourceType {
        spu, recommend
    }

    public MYProductPropertyInfo items;
    public String productId;
    public String title;
    public boolean isShown;
    public SourceType sourceType;
}
