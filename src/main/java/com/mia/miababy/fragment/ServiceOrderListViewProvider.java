/*
 * Builds each row of a service order list as a ServiceOrderListItemView. It reuses a recycled row
 * when one is passed in and routes the row's cancel and pay callbacks to the owning list fragment.
 */
package com.mia.miababy.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.uiwidget.ServiceOrderListItemView;

class ServiceOrderListViewProvider extends ViewProvider {
	final ServiceOrderListInfoFragment fragment;
	ServiceOrderListViewProvider(ServiceOrderListInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public View getView(MYData data, int position, boolean isFooterGone,
			boolean isFooterEmpty, View convertView, ViewGroup parent) {
		ServiceOrderListItemView view = (ServiceOrderListItemView) (convertView == null ? new ServiceOrderListItemView(
				fragment.getActivity()) : convertView);
		// Listener and data are set on every call because a recycled row still holds its previous
		// item.
		view.setItemChangeListener(this.fragment);
		view.setData((ServiceOrderInfo)data,isFooterGone);
		return view;
	}

}
