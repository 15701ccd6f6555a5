package com.mia.miababy.module.brandshop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi2;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * One category tab: a three-column product grid filled from the category products API.
 */
public class BrandShopDetailFragment extends BaseFragment {

    private RecyclerView recyclerView;
    ArrayList<MYData> items = new ArrayList<>();
    BrandShopProductAdapter adapter;

    String buttonColor;
    String labelColor;
    private String categoryId;
    PageLoadingView loadingView;
    private GridLayoutManager layoutManager;

    @Override
    public final int getLayoutId() {
        return R.layout.brand_shop_fragment;
    }

    @Override
    public final void initView(View view) {
        Bundle args = getArguments();
        // getArguments() must be set by the creator; a fragment without arguments fails here.
        categoryId = args.getString("categoryId");
        buttonColor = args.getString("buttonColor");
        labelColor = args.getString("labelColor");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // 商品列表
        adapter = new BrandShopProductAdapter(this, items);
        recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new BrandShopFragmentDecoration(this));
        layoutManager.setSpanSizeLookup(new BrandShopFragmentSpanLookup(this));

        // Like the activity's, this loading view is not attached to any layout in this code.
        loadingView = new PageLoadingView(getActivity());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        loadingView.setLayoutParams(layoutParams);
        loadingView.showLoading();
    }

    @Override
    public final void bindListeners() {
        loadingView.setOnErrorRefreshClickListener(new BrandShopFragmentRetryListener(this));
    }

    final void loadProducts() {
        BrandApi2.loadCategoryItems(categoryId, new BrandShopProductLoadCallback(this));
    }

    @Override
    public final void loadFirstPage() {
        // A blank placeholder row is shown before the request so the grid is not empty while
        // loading.
        items.add(new MYData());
        adapter.notifyDataSetChanged();
        loadProducts();
    }
}
