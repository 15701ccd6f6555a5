/*
 * Turns a product-list response into list rows for the monopoly detail fragment. Along the way it
 * passes the response's filter data to the fragment, so the filter bar matches the page just
 * loaded.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.dto.MonopolyProducts;
import com.mia.miababy.dto.MonopolyProducts$ProductsWrapper;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

class MonopolyDetailFragment$ProductsDelegate extends ResponseDelegate<MonopolyProducts> {
   
   final MonopolyDetailFragment fragment;
   
   public MonopolyDetailFragment$ProductsDelegate(MonopolyDetailFragment fragment, DataCallback callback) {
      super(callback);
      this.fragment = fragment;
   }
   
   @Override
   protected ArrayList<? extends MYData> getArray(MonopolyProducts monopolyProducts) {
      if(monopolyProducts != null && monopolyProducts.products != null) {
         MonopolyProducts$ProductsWrapper productsWrapper = monopolyProducts.products;
         // This runs before the rows are returned, so the filter bar is rebuilt for each non-null
         // response, not only for the first page.
         fragment.initHeaderData(productsWrapper);
      }
      // A missing response or wrapper gives an empty list instead of null, so the loader sees zero
      // products.
      return monopolyProducts == null || monopolyProducts.products == null ? new ArrayList<MYData>() : monopolyProducts.products.products;
   }
   
   @Override
   protected boolean needShowError() {
      return false;
   }
}
