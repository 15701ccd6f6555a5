/*
 * Applies one page of category product search results to its fragment; each callback is built with
 * the page number it was requested for. onSuccess first refreshes the filter bar, then decides
 * whether the response holds any listed products. It stores that flag in fragment.visible, which
 * the scroll listener reads to stop paging. Page 1 resets scroll, decoration and items, and may
 * show recommended products instead; later pages only append and advance fragment.page. On failure
 * the filter bar is hidden and the error is shown in the loading view or as a trailing load-more
 * error item.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;

import java.util.ArrayList;

final class CategorySearchProductCallback extends ApiCallbacks.ResponseCallback<CategoryDto> {
    final CategorySearchProductFragment fragment;
    /**
     * The page this request was made for; it decides whether the list is reset or appended to.
     */
    final int pageNo;//页码

    CategorySearchProductCallback(CategorySearchProductFragment fragment, int pageNo) {
        this.fragment = fragment;
        this.pageNo = pageNo;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        fragment.loadingView.showContent();
        CategoryDto data = (CategoryDto) dto;
        //刷新筛选条件
        // 向view 填充数据
        ArrayList<CategoryDto.FilterButtonValue> filterArray = data != null && data.content != null ? data.getFilterArray() : new ArrayList<>();
        // An empty filter array hides the filter bar only on page 1, so later pages that omit
        // filters leave the bar as it was.
        if (!filterArray.isEmpty()) {
            fragment.propertyView.setVisibleBaseChild(View.VISIBLE);
            fragment.propertyView.updateFilterValues(filterArray);
        } else if (pageNo == 1) {
            fragment.propertyView.setVisibleBaseChild(View.GONE);
        }
        // Runs after the filter bar's visibility may have changed.
        CategorySearchProductFragment.updateListPadding(fragment);


        //判断数据是否为空
        boolean hasEmptyData = data.content == null
                || (data.content.showDataList == null || data.content.showDataList.isEmpty())
                && (data.content.product == null || data.content.product.isEmpty());
        // Empty means no content, or both showDataList and product are null or empty. Example: an
        // empty showDataList with 10 product entries still counts as data.
        fragment.visible = hasEmptyData;

        if (this.pageNo == 1) {
            //在第一页情况下

            fragment.itemDecoration.reset();
            fragment.recyclerView.scrollToPosition(0);
            fragment.adapter.clearItems();
            // With no results the decoration is enabled and the head disabled; with results it is
            // the reverse.
            fragment.itemDecoration.setEnabled(hasEmptyData);
            fragment.adapter.setHeadEnabled(!hasEmptyData);

            fragment.headView.setHeadContent(data.content == null ? null : data.content.description, SearchResultHeadView.HeadType.Product);
            // When nothing matched, recommended products fill the list. showEmpty is used only if
            // there are none of those either, and paging stops because fragment.visible is true.
            if (hasEmptyData) {
                //查询不到东西的时候
                if (data.content == null || data.content.recommendProduct == null || data.content.recommendProduct.isEmpty()) {
                    fragment.loadingView.showEmpty();
                }
                if (data.content != null) {
                    fragment.adapter.appendItems(data.content.recommendProduct, data.content.queryItem);
                }
                fragment.adapter.addLoadMoreItem();
                return;
            }
        }

        if (!hasEmptyData) {
            //正常返回,page 自增一
            fragment.page++;
            //添加数据
            fragment.adapter.appendItems(data.content.showDataList == null ? data.content.product : data.content.showDataList, data.content.queryItem);
            return;
        }
        //没有更多
        fragment.adapter.addLoadMoreItem();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        fragment.propertyView.setVisibleBaseChild(View.GONE);
        CategorySearchProductFragment.updateListPadding(fragment);
        // An item count of at most 1 is treated as no real items, so the loading view shows the
        // network error instead of a footer.
        if (fragment.adapter.getItemCount() <= 1) {
            fragment.loadingView.showNetworkError();
        } else {
            fragment.adapter.addLoadMoreErrorItem();
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        fragment.propertyView.setVisibleBaseChild(View.GONE);
        CategorySearchProductFragment.updateListPadding(fragment);
        if (fragment.adapter.getItemCount() <= 1) {
            //加载失败直接显示
            fragment.loadingView.showNetworkError();
        } else {
            fragment.adapter.addLoadMoreErrorItem();
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        fragment.loading = false;
        super.onStart();
    }
}
