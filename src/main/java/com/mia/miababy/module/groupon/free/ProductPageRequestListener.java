package com.mia.miababy.module.groupon.free;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeProductListDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * Handles one product page. Items are merged through mergeUnique and a status row is added at the
 * end.
 */
final class ProductPageRequestListener extends ApiCallbacks.ResponseCallback {
    final FreeProductListActivity activity;
    final int page;

    ProductPageRequestListener(FreeProductListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO data) {
        GrouponFreeProductListDTO productListDto = (GrouponFreeProductListDTO) data;
        super.onData(productListDto);
        this.activity.loadingView.showContent();
        // True on null or empty content. It ends paging and causes the end row to be added.
        this.activity.allLoaded = productListDto.content == null || productListDto.content.my_groupon_item_list == null || productListDto.content.my_groupon_item_list.isEmpty();

        if (this.page == 1) {
            // Page 1 clears the list, including a status row from an earlier load.
            this.activity.items.clear();
        }

        if (productListDto.content != null && productListDto.content.my_groupon_item_list != null) {
            AppUtils.mergeUnique(this.activity.items, productListDto.content.my_groupon_item_list);
        }

        // extra row: type 1 when the list is empty, type 2 at the end of a finished list
        if (this.activity.items.isEmpty()) {
            this.activity.items.add(this.activity.new ProductSection(1));
        } else if (this.activity.allLoaded) {
            this.activity.items.add(this.activity.new ProductSection(2));
        }

        this.activity.adapter.notifyDataSetChanged();
        this.activity.page = this.page + 1;

        // Keeps fetching while there are 6 or fewer rows and more pages remain, for example after
        // short pages. The count includes an added status row.
        if (this.activity.items.size() <= 6 && !this.activity.allLoaded) {
            this.activity.loadProducts(this.activity.page);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.recyclerList.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    protected final boolean shouldShowError() {
        // Unlike the other listeners, errors here are left to the base class to display.
        return true;
    }
}
