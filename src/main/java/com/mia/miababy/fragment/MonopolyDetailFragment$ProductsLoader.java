/*
 * Loads the monopoly's products page by page for the detail fragment's adapter. It shows each
 * outcome in the fragment's loading view, list and empty-state header. Each request gets a
 * ProductsDelegate, which parses the response and feeds the fragment's filter bar. The request
 * parameters are the fragment's shared map, so filter choices made in the fragment go out with
 * every page request. The failure and done hooks first check that this is still the adapter's
 * loader, so a loader replaced after a filter change ignores its late results.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.R;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.api.ApiClient2;
import com.mia.miababy.dto.MonopolyProducts;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class MonopolyDetailFragment$ProductsLoader extends DataLoader {
   
   final MonopolyDetailFragment fragment;
   /**
    * This is the fragment's own parameter map, not a copy; requestRefresh writes the page number
    * into it.
    */
   private HashMap<String, Object> map;
   
   public MonopolyDetailFragment$ProductsLoader(MonopolyDetailFragment fragment, HashMap map) {
      super();
      this.fragment = fragment;
      this.map = map;
   }
   
   @Override
   protected void beforeLoadData() {
      fragment.mPageLoadingView.showLoading();
   }
   
   // number of list rows, two products per row
   @Override
   public int getCount() {
      int count = super.getCount();
      int rows;
      if(count == 0) {
          rows = 0;
      } else {
         // Each row holds two products, rounded up: 5 products give (5+2-1)/2 = 3 rows, 4 products
         // give 5/2 = 2 rows, and zero products stay at zero rows.
         count += 2;
         int rowCount = (count - 1) / 2;
         rows = rowCount;
      }
      return rows;
   }
   
   @Override
   protected void handleFailure(Throwable throwable) {
      if(fragment.mAdapter.getLoader() == this) {
         // If nothing is listed yet, the whole page switches to the network error view. If rows
         // are already listed, only a toast appears, so those rows stay on screen.
         if(fragment.mAdapter.isEmpty())
            fragment.mPageLoadingView.showNetworkError();
         else
            ToastUtil.show(R.string.error_load_nextpage);
      }
   }
   
   @Override
   protected void handleFinish() {
      fragment.mPageLoadingView.hideLoading();
      fragment.mListView.onRefreshComplete();
   }
   
   @Override
   protected void loadDataDone(ArrayList<? extends MYData> list) {
      refreshDone(list);
   }
   
   @Override
   protected void loadMoreDone(ArrayList<? extends MYData> list) {
      refreshDone(list);
   }
   
   @Override
   protected void refreshDone(ArrayList<? extends MYData> list) {
      // Does nothing once the fragment is detached, or once a newer loader has replaced this one.
      if(fragment.getActivity() != null && fragment.mAdapter.getLoader() == this) {
         fragment.mPageLoadingView.showContent(true);
         // The 0 and 8 below are View.VISIBLE and View.GONE. The empty-state view becomes a list
         // header only when no products came back, and is taken off again otherwise.
         if(isEmpty()) {
            fragment.mListView.addHeaderView(fragment.mHeaderEmpty);
            fragment.mHeaderEmpty.setVisibility(0);
            ToastUtil.show(R.string.current_not_product);
         } else {
            fragment.mListView.getRefreshableView().removeHeaderView(fragment.mHeaderEmpty);
            fragment.mHeaderEmpty.setVisibility(8);
         }
         fragment.mAdapter.notifyDataSetChanged();
      }
   }
   
   @Override
   public void requestLoadMore(DataCallback callback, String lastId) {
      // Load-more sends the same request as refresh; the page sent comes from getPageIndex, so
      // paging depends on the base loader's page state.
      requestRefresh(callback);
   }
   
   @Override
   public void requestRefresh(DataCallback callback) {
      // No request is sent while the fragment has no monopoly.
      if(fragment.mMonopoly != null) {
         HashMap<String, Object> params = map;
         int pageIndex = getPageIndex();
         MonopolyDetailFragment$ProductsDelegate delegate = new MonopolyDetailFragment$ProductsDelegate(fragment, callback);
         params.put("page", pageIndex);
         ApiClient2.request("https://api.shop.example/monopoly/lists/", MonopolyProducts.class, delegate, map);
      }
   }
}
