/*
 * Supplies the rows of the monopoly detail product list. It takes the row view that the base
 * provider builds, casts it to OutletProductsItemView and turns off that row's top part before the
 * adapter gets it back.
 */
package com.mia.miababy.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.activity.BaseProductsViewProvider;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.OutletProductsItemView;

class MonopolyDetailFragment$MonopolyProductsViewProvider extends BaseProductsViewProvider {
   
   final MonopolyDetailFragment fragment;
   
   public MonopolyDetailFragment$MonopolyProductsViewProvider(MonopolyDetailFragment fragment) {
      super(fragment.getActivity(), null);
      this.fragment = fragment;
   }
   
   @Override
   public View getViewEx(MYData data, int position, boolean bottom, boolean top, View convertView, ViewGroup parent) {
      // This relies on the base provider building OutletProductsItemView rows; any other view type
      // would throw ClassCastException at this cast.
      OutletProductsItemView itemView = (OutletProductsItemView) super.getViewEx(data, position, bottom, top, convertView, parent);
      itemView.showTop(false);
      return itemView;
   }
}
