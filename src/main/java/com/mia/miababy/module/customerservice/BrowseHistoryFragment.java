/*
 * Shows the locally stored product browsing history as a list built entirely from
 * ProductHistoryStore, with no network request. lazyLoad creates a RequestAdapter that pairs
 * BrowseHistoryLoader, which reads and converts the store, with BrowseItemBinder, which draws each
 * row as a ProductBrowseView. The loader moves the PageLoadingView through its loading and content
 * states and then redraws the adapter. The selectable flag, which only enableSelection sets, is
 * handed to every bound row. A product click closes the host activity.
 */
package com.mia.miababy.module.customerservice;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.provincedb.ProductHistoryStore;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.customerservice.model.BrowseProductInfo;
import com.mia.miababy.module.customerservice.view.ProductBrowseView;

import java.util.ArrayList;

@PageTrack
public class BrowseHistoryFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {
    private RequestAdapter adapter;
    private PullToRefreshListView listView;
    private PageLoadingView pageLoadingView;
    /**
     * Read each time a row is bound, so a change affects only rows bound after it.
     */
    private boolean selectable;

    private final class BrowseItemBinder extends RequestAdapter.ItemViewFactory implements ProductBrowseView.OnProductClickListener {
        private BrowseItemBinder() {
        }

        BrowseItemBinder(byte b) {
            this();
        }

        @Override
        public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View view, ViewGroup parent) {
            // Only a null view creates a new ProductBrowseView; a recycled row is rebound in
            // place, so the cast below expects every row of this list to be that type.
            if (view == null) {
                view = new ProductBrowseView(parent.getContext());
            }
            ProductBrowseView productBrowseView = (ProductBrowseView) view;
            productBrowseView.bind((BrowseProductInfo) data, BrowseHistoryFragment.this.selectable);
            // The binder itself is the listener, so a click in any row reaches onProductClick.
            productBrowseView.setOnProductClickListener(this);
            return view;
        }

        @Override
        public final void onProductClick() {
            // getActivity returns null once the fragment is detached, so the check keeps finish
            // from being called on nothing.
            if (BrowseHistoryFragment.this.getActivity() != null) {
                BrowseHistoryFragment.this.getActivity().finish();
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.customerservice_chat_send_content;
    }

    private final class BrowseHistoryLoader extends RequestAdapter.ListLoadCallback {
        private BrowseHistoryLoader() {
        }

        BrowseHistoryLoader(byte b) {
            this();
        }

        @Override
        public final void loadData(RequestAdapter.PageRequest pageRequest) {
            String productName;
            // The whole history is read in one synchronous call; a null result gives an empty list
            // rather than an error.
            ArrayList<ProductHistory> all = ProductHistoryStore.getAll();
            ArrayList infos = new ArrayList();
            if (all != null) {
                for (ProductHistory productHistory : all) {
                    BrowseProductInfo info = new BrowseProductInfo();
                    info.productId = productHistory.getId();
                    info.imageUrl = productHistory.getProductPhoto();
                    // The brand goes before the product name only when it is present: brand "Acme"
                    // and product "Bottle" give "Acme Bottle", while an empty brand gives just
                    // "Bottle".
                    if (TextUtils.isEmpty(productHistory.getBrandName())) {
                        productName = productHistory.getProductName();
                    } else {
                        productName = productHistory.getBrandName() + " " + productHistory.getProductName();
                    }
                    info.name = productName;
                    infos.add(info);
                }
            }
            // Always reports success, even with zero rows, because this loader has no error path.
            pageRequest.onRequestSuccess(infos);
            pageRequest.onRequestFinish();
        }

        /**
         * Does nothing, since loadData already passes every stored record in a single page.
         */
        @Override
        public final void loadMore(RequestAdapter.PageRequest pageRequest) {
        }

        @Override
        protected final void onDataLoaded(ArrayList<? extends MYData> arrayList) {
            BrowseHistoryFragment.this.pageLoadingView.showContent();
            BrowseHistoryFragment.this.pageLoadingView.showEmpty(isFirstPage());
            BrowseHistoryFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        protected final void onStartLoading() {
            BrowseHistoryFragment.this.pageLoadingView.showLoading();
        }
    }

    @Override
    public final void initView(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(R.id.list);
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading);
        // Hands the list to PageLoadingView as its content view, which the loader's showLoading
        // and showContent calls then switch to and from.
        this.pageLoadingView.setContentView(this.listView);
    }

    @Override
    public final void initData() {
        this.pageLoadingView.setOnErrorRefreshClickListener(this);
    }

    @Override
    public final void lazyLoad() {
        // The adapter is created here rather than in initView, so onErrorRefreshClick and the
        // loader callbacks that use it depend on lazyLoad having run.
        this.adapter = new RequestAdapter(new BrowseHistoryLoader((byte) 0), new BrowseItemBinder((byte) 0));
        this.listView.setAdapter(this.adapter);
        this.adapter.refresh();
    }

    @Override
    public void onErrorRefreshClick() {
        this.adapter.refresh();
    }

    /**
     * Returns this fragment so the call can be chained at creation, which keeps rows bound
     * afterwards in selectable mode.
     */
    public final BaseFragment enableSelection() {
        this.selectable = true;
        return this;
    }
}
