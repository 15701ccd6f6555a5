/*
 * Handles one page of recommended products shown under the cart. The first page clears any earlier
 * recommendations, each non-empty page is appended and advances pageIndex, and the list's
 * load-more state is updated. needsReload becomes true for an empty page and is passed on as the
 * no-more-data flag. Errors are not shown to the user.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.RecommendProductContent;

final class RecommendProductCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {

    final ShoppingCartFragment fragment;

    RecommendProductCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // This override does not call the base onStart; it only resets the loading flag.
        fragment.isRecommendLoading = false;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (fragment.getActivity() == null) {
            return;
        }

        RecommendProduct data = (RecommendProduct) baseDTO;
        RecommendProductContent productContent = data.content;

        //判断是否还有下一页
        fragment.needsReload = productContent == null || productContent.productInfos == null || productContent.productInfos.isEmpty();

        //如果是第一页，证明需要data重置
        if (fragment.pageIndex == 1) {
            // On page 1, old products are cleared before the append so a reload does not duplicate
            // them; the list is only notified when something was actually removed.
            if (fragment.cartAdapter.recommendProducts != null && !fragment.cartAdapter.recommendProducts.isEmpty()) {
                fragment.cartAdapter.recommendProducts.clear();
                fragment.cartAdapter.notifyDataSetChanged();
            }
        }

        if (!fragment.needsReload) {
            fragment.cartAdapter.appendRecommendContent(data.content);
            fragment.cartAdapter.notifyDataSetChanged();
            fragment.updateBackground();
            // pageIndex advances only after a non-empty page has been appended.
            fragment.pageIndex++;
        }

        fragment.listView.onLoadMoreComplete(fragment.needsReload);
        fragment.isRecommendLoading = false;
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if (fragment.getActivity() == null) {
            return;
        }
        // The alert path only refreshes the background; isRecommendLoading is not reset here.
        fragment.updateBackground();
    }
}
