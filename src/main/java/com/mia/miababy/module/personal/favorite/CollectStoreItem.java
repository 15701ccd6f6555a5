/*
 * Row view for a favorited store: it inflates its layout, shows the store's logo and name, and
 * wires a click that opens the store and a long click that asks to cancel the favorite. The static
 * cancelCollect sends the cancel request for a row, and StoreCancelCallback receives the reply for
 * that same row.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.StoreApi;
import com.mia.miababy.api.BaseApi.ApiParam;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYStoreInfo;

/**
 * 收藏店铺
 */
public class CollectStoreItem extends FrameLayout {
	private Context context;
	private SimpleDraweeView storeIcon;
	private TextView storeName;
	/**
	 * Package-visible so the click listeners and the cancel callback can read it; assigned only in
	 * setStore.
	 */
	MYStoreInfo store;
	/**
	 * Read by StoreCancelCallback after a successful cancel.
	 */
	CancelCollectListener cancelCollectListener;

	public CollectStoreItem(Context context) {
		super(context);
		this.context = context;
		inflate(getContext(), R.layout.collectstoreitem, this);
		storeIcon = (SimpleDraweeView) findViewById(R.id.cart_list_item_store_icon);
		storeName = (TextView) findViewById(R.id.cart_list_item_store_name);
		setOnClickListener(new StoreClickListener(this));
		setOnLongClickListener(new StoreLongClickListener(this));
	}

	public void setStore(MYStoreInfo data) {
		// Null data returns at once and keeps the previous store and display.
		if (data == null) return;
		store = data;
		ImageHelper.display(store.logo_url, storeIcon);
		storeName.setText(store.store_name);
	}

	public void setCancelCollectListener(CancelCollectListener cancelCollectListener) {
		this.cancelCollectListener = cancelCollectListener;
	}

	static void cancelCollect(CollectStoreItem item) {
		String storeId = item.store.id;
		StoreCancelCallback callback = new StoreCancelCallback(item);
		// A null or empty store id sends no request.
		if (!TextUtils.isEmpty(storeId)) {
			// The request goes to /collect/cancelCollect with the store id and a type parameter,
			// and the reply is parsed as BaseDTO.
			StoreApi.getHostWithParams("/collect/cancelCollect", BaseDTO.class, callback, new ApiParam("id", storeId), new ApiParam("type", 3));
		}
	}

}
