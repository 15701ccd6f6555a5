/*
 * Shows one category's products in a three-column grid, using the category id and the button and
 * label color strings passed in its arguments. initView reads the arguments and builds the grid
 * and a loading view, initData gives that view its retry listener, and lazyLoad adds a placeholder
 * row and starts the request through loadItems. The loading view is not added to the layout here;
 * it gets RecyclerView layout params that fill the width and height.
 */
package com.mia.miababy.module.brandshop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

public class BrandShopDetailFragment extends BaseFragment {

    private RecyclerView recyclerView;
    ArrayList<MYData> items = new ArrayList<>();
    BrandShopProductAdapter itemAdapter;

    String buttonColor;
    String labelColor;
    private String categoryId;
    PageLoadingView pageLoadingView;
    private GridLayoutManager layoutManager;

    @Override
    public final int getLayoutResId() {
        return R.layout.brand_shop_fragment;
    }

    @Override
    public final void initView(View view) {
        Bundle args = getArguments();
        // Arguments must be set before the view is built; a key that is missing leaves its field
        // null.
        categoryId = args.getString("categoryId");
        buttonColor = args.getString("buttonColor");
        labelColor = args.getString("labelColor");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // 商品列表
        itemAdapter = new BrandShopProductAdapter(this, items);
        recyclerView.setAdapter(itemAdapter);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new FragmentItemDecoration(this));
        // FragmentSpanSizeLookup decides how many of the three columns each row takes.
        layoutManager.setSpanSizeLookup(new FragmentSpanSizeLookup(this));

        pageLoadingView = new PageLoadingView(getActivity());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        pageLoadingView.setLayoutParams(layoutParams);
        pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        // The retry listener is attached here, after initView has created pageLoadingView.
        pageLoadingView.setOnErrorRefreshClickListener(new FragmentRetryListener(this));
    }

    final void loadItems() {
        // Uses the categoryId read in initView, so initView must have run first.
        BrandApi.loadCategoryItems(categoryId, new FragmentItemsCallback(this));
    }

    @Override
    public final void lazyLoad() {
        // A bare MYData row goes in and the grid is refreshed before the request, so the grid
        // already has one row while it waits.
        items.add(new MYData());
        itemAdapter.notifyDataSetChanged();
        loadItems();
    }

    /** The grid's last row, linking to more of the category's products. */
    final class FragmentLoadMoreItem extends MYData {
        String moreUrl;
    }
}
