/*
 * Builds one swipeable row for a collected store, showing its logo and name, with a pull-out
 * button that cancels the collection. The constructor inflates the layout and wires the button.
 * setStore() fills the row, and getView() returns the inflated root that callers place. The cancel
 * tap closes the row, then passes the stored store to the registered listener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.DragEdge;
import com.daimajia.swipe.SwipeLayout.ShowMode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYStoreInfo;

public class CollectStoreItem extends SwipeLayout {

	public interface CollectStoreItemListener {
		void onCancelCollect(MYStoreInfo store);
	}

	private Context mContext;
	private MYStoreInfo mStore;
	private SimpleDraweeView mStoreImageView;
	private TextView mStoreNameTextView;
	private TextView mDeleteTextView;

	/**
	 * Inner swipe layout found by id inside the inflated row; the pull-out mode and right drag
	 * edge are set on it, not on the root.
	 */
	private SwipeLayout mSwipeLayout;
	private CollectStoreItemListener mListener;

	private SwipeLayout view;

	public CollectStoreItem(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * Closes the inflated root before notifying. The listener receives null if setStore was never
	 * called with a non-null store.
	 */
	final void cancelCollectStore() {
		this.view.close();
		if (null != mListener) {
			mListener.onCancelCollect(mStore);
		}
	}

	private void initView() {
		view = (SwipeLayout) LayoutInflater.from(mContext).inflate(R.layout.cell_collect_store, null);
		this.mStoreImageView = (SimpleDraweeView)view.findViewById(R.id.collect_store_photo_imageview);
		this.mStoreNameTextView = (TextView) view.findViewById(R.id.collect_store_name_textview);

		mSwipeLayout = (SwipeLayout) view.findViewById(R.id.collect_store_swipe_layout);
		mSwipeLayout.setShowMode(ShowMode.PullOut);
		mSwipeLayout.setDragEdge(DragEdge.Right);
		mDeleteTextView = (TextView) view.findViewById(R.id.delete_button);
		mDeleteTextView.setText(R.string.cancel_collect);
		mDeleteTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelCollectStore();
			}
		});

	}

	private void showmStoreImage() {
		ImageLoader.display(this.mStore.logo_url, mStoreImageView);
	}

	private void showmStoreInfo() {
		this.mStoreNameTextView.setText(mStore.store_name);
	}

	public View getView() {
		return this.view;
	}

	public void setCollectStoreItemListener(CollectStoreItemListener listener) {
		this.mListener = listener;
	}

	/**
	 * A null store is ignored and leaves the previous logo and name on screen.
	 */
	public void setStore(MYStoreInfo store) {
		if (null != store) {
			this.mStore = store;
			this.showmStoreImage();
			this.showmStoreInfo();
		}
	}
}
