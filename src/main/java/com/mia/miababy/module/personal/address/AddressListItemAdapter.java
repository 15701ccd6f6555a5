/*
 * Supplies AddressListItemView rows for a BaseItemAdapter of MYAddress, binding each row to its
 * address and handing it the shared edit listener. Set the listener before rows are built, since
 * each getView call passes on whatever value it holds then.
 */
package com.mia.miababy.module.personal.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYAddress;
import com.mia.miababy.module.sns.publish.other.BaseItemAdapter;

public final class AddressListItemAdapter extends BaseItemAdapter<MYAddress> {
	
	/**
	 * Shared by every row; null until setUpdateListener is called.
	 */
	private AddressListItemView.OnAddressEditListener updateListener;
	
	public AddressListItemAdapter(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public final View getView(int position, View convertView) {
		if(convertView == null) {
			// A new item view is made only when there is nothing to recycle.
			convertView = new AddressListItemView(this.context);
		}
		MYAddress address = data.get(position);
		AddressListItemView itemView = (AddressListItemView)convertView;
		// Bound on every call, recycled views included, so the row reflects the address at this
		// position.
		itemView.bind(address, true);
		itemView.setUpdateAddressOfOrderListener(this.updateListener);
		itemView.setDivLineVisible(position != data.size());
		return convertView;
	}
	
	public final void setUpdateListener(AddressListItemView.OnAddressEditListener updateListener) {
		this.updateListener = updateListener;
	}
}
