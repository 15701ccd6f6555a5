package com.mia.miababy.module.homepage.ui;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.channel.kidclothes.KidClothesOutletItemView;

/**
 * Rows of ComingOutletFragment's list: one outlet row each.
 */
final class RefreshRequestListener extends RequestAdapter.ItemViewFactory {

	final ComingOutletFragment fragment;

	RefreshRequestListener(ComingOutletFragment fragment, byte unused) {
		this.fragment = fragment;
	}

	@Override
	public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new KidClothesOutletItemView(fragment.getActivity());
		}
		((KidClothesOutletItemView) convertView).bindOutlet((MYOutlet) data, false);
		return convertView;
	}
}
