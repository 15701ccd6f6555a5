/*
 * A list row for choosing a wish list: it shows the cover, name, item count, an optional category
 * and a check mark, and draws the bottom divider flush for the last row. Tapping the cover opens
 * the wish list; tapping anywhere else reports an unchecked list to the subscriber given through
 * subscribeEvent.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.EventDispatcher;

public class WishListCreateItemView extends FrameLayout implements OnClickListener {

	/**
	 * Method name that EventDispatcher invokes on the subscriber, passing the tapped Wishlist.
	 */
	private static final String EVENT_SELECTED_CHANGED = "onEventSelectedChanged";
	
	private SimpleDraweeView mImage; //封面
	private TextView mName;          //宝贝愿望单名称
	private TextView mAmount;        //愿望单商品数量
	private TextView category;       //愿望单商品分类
	
	private Wishlist mWishList;
	private ImageView mCheckbox;
	private View mBottomLine;
	
	private Object mSubscriber;

	public WishListCreateItemView(Context context) {
		super(context);
		inflate(context, R.layout.wish_list_create_item, this);
		mImage = (SimpleDraweeView) findViewById(R.id.image);
		mName = (TextView) findViewById(R.id.name);
		mAmount = (TextView) findViewById(R.id.amount);
		mCheckbox = (ImageView) findViewById(R.id.checkbox);
		mBottomLine = findViewById(R.id.bottom_line);
		category = (TextView) findViewById(R.id.category);
		
		mImage.setOnClickListener(this);
		setOnClickListener(this);
	}
	
	public void subscribeEvent(Object subscriber) {
		mSubscriber = subscriber;
	}
	
	public void setData(Wishlist wishList, boolean last) {
		mWishList = wishList;
		refreshView(last);
	}
	
	private void refreshView(boolean last) {
		if(mWishList != null) {
			ImageLoader.display(mWishList.getFirstImage(), mImage);
			mName.setText(mWishList.name);
			mAmount.setText(ResourceStrings.getString(R.string.create_wish_list_amount, mWishList.item_count));
			// A missing id or the all-categories id "0" hides the label, so only a concrete
			// category is shown.
			if(mWishList.category != null && mWishList.category.id != null && !"0".equalsIgnoreCase(mWishList.category.id)) {
				category.setVisibility(View.VISIBLE);
				category.setText(mWishList.category.name);
			}
			else {
				category.setVisibility(View.GONE);
			}
			mCheckbox.setVisibility(mWishList.checked ? View.VISIBLE : View.GONE);
			// The last row gets a full-width divider; the others are indented 13dp.
			int margin = last ? 0 : UiUtils.dipToPx(13.0F);
			LayoutParams lp = (LayoutParams) mBottomLine.getLayoutParams();
			lp.leftMargin = margin;
			mBottomLine.requestLayout();
		}
	}

	@Override
	public void onClick(View v) {
		if(mWishList != null) {
			switch (v.getId()) {
			case R.id.image:
				ActivityNavigator.openWishList(getContext(), mWishList.getId());
				break;
			default:
				// An already checked list sends nothing, so tapping the current choice raises no
				// event.
				if(!mWishList.checked) {
					EventDispatcher.invokeEventMethod(mSubscriber, EVENT_SELECTED_CHANGED, mWishList);
				}
				break;
			}
		}
	}
}
