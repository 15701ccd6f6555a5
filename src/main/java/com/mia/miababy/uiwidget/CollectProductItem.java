/*
 * Builds one swipeable row for a collected product, with a right-edge pull-out delete button, a
 * photo, a stock badge, promotion icons, prices and a cart button. The constructor inflates the
 * row layout and wires the clicks. Callers then place the view returned by getView() and fill it
 * with setProductInfo(), which renders the image and badge first, then the name, promotions and
 * prices. Both the delete and the cart clicks go out through the single registered
 * CollectProductItemListener, which gets the product last set. The line setters switch separators
 * on or off for the row's place in a list.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.DragEdge;
import com.daimajia.swipe.SwipeLayout.ShowMode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYPromotion.PromotionType;

public class CollectProductItem extends SwipeLayout {

	/**
	 * Callback for the row's two actions; each gets the product last passed to setProductInfo, or
	 * null if none was set yet.
	 */
	public interface CollectProductItemListener {
		void onCancelCollect(MYProductInfo product);
		void onAddCart(MYProductInfo product);
	}

	private Context mContext;
	private MYProductInfo mProduct;
	private SimpleDraweeView mProductPhotoImageView;
	private ImageView mSaleIconImageView;
	private ImageView mSupImageView;
	private TextView mProductNameTextView;
	private TextView mSalePriceTextView;
	private TextView mDiscountTextView;
	private DeleteLineTextView mMarketPriceTextView;
	private ImageView mCartImageView;
	private LinearLayout mEventInfoRelativeLayout;

	private TextView mDeleteTextView;

	private CollectProductItemListener mListener;

	private View mTopLine;
	private View mNoBottomLine;
	private View mBottomLine;

	/**
	 * Inflated row root; this, not the CollectProductItem itself, is what getView() hands out and
	 * what close() collapses.
	 */
	private SwipeLayout view;

	public CollectProductItem(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * Collapses the swiped row before telling the listener, so the row is shut even when no
	 * listener is registered.
	 */
	final void cancelCollectProduct() {
		view.close();
		if (null != mListener) {
			mListener.onCancelCollect(mProduct);
		}
	}

	/**
	 * Applies pull-out mode and right drag edge to this instance, not to the inflated view.
	 */
	private void initSwipeLayout() {
		this.setShowMode(ShowMode.PullOut);
		this.setDragEdge(DragEdge.Right);
	}

	@SuppressLint("InflateParams")
	private void initView() {
		// Inflated with a null parent, so the root's layout params from the XML are not applied
		// until a caller adds the view somewhere.
		view = (SwipeLayout) LayoutInflater.from(mContext).inflate(R.layout.cell_collect_product, null);
		mProductPhotoImageView = (SimpleDraweeView)view.findViewById(R.id.photo_imageview);
		mSaleIconImageView = (ImageView) view.findViewById(R.id.sale_icon_imageview);
		// Badge and promotion strip start hidden and are only shown by the show* methods once a
		// product is set.
		mSaleIconImageView.setVisibility(View.GONE);
		mSupImageView = (ImageView) view.findViewById(R.id.sup_imageview);
		mProductNameTextView = (TextView) view.findViewById(R.id.product_name_textview);
		mEventInfoRelativeLayout = (LinearLayout) view.findViewById(R.id.event_info_rl);
		mEventInfoRelativeLayout.setVisibility(View.GONE);
		mSalePriceTextView = (TextView) view.findViewById(R.id.sale_price_textview);
		mMarketPriceTextView = (DeleteLineTextView) view.findViewById(R.id.market_price_textview);
		mDiscountTextView = (TextView) view.findViewById(R.id.discount_textview);
		mCartImageView = (ImageView) view.findViewById(R.id.cart_imagview);
		mTopLine = view.findViewById(R.id.collect_store_top_line);
		mNoBottomLine = view.findViewById(R.id.collect_store_bottom_line_view_no);
		mBottomLine = view.findViewById(R.id.collect_store_bottom_line_view);
		mCartImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showProductSize();
			}
		});

		mDeleteTextView = (TextView) view.findViewById(R.id.delete_button);
		mDeleteTextView.setText(R.string.cancel_collect);
		mDeleteTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelCollectProduct();
			}
		});
		initSwipeLayout();
	}

	/**
	 * Picks the badge and cart button from the product flags. is_coming wins over status, so a
	 * coming product never shows a cart even when in stock.
	 */
	private void showProductImage() {
		ImageLoader.display(this.mProduct.getFirstPic(), mProductPhotoImageView);
		mSupImageView.setVisibility(View.GONE);
		if (1 == mProduct.is_coming) {
			mSaleIconImageView.setVisibility(View.VISIBLE);
			this.mSaleIconImageView.setImageResource(R.drawable.coming_create);
			mCartImageView.setVisibility(View.GONE);
		} else if (1 == mProduct.status){
			mSaleIconImageView.setVisibility(View.VISIBLE);
			this.mSaleIconImageView.setImageResource(R.drawable.collect_haveinstock);
			mCartImageView.setVisibility(mProduct.canBeSoldAlone() ? View.VISIBLE : View.GONE);
		}else {
			mSaleIconImageView.setVisibility(View.GONE);
			mCartImageView.setVisibility(View.GONE);
		}
		// Final pass: direct_checkout hides the cart, and otherwise the choice made above stays.
		// For example, status 1 with canBeSoldAlone true and direct_checkout true ends GONE.
		mCartImageView.setVisibility(mProduct.direct_checkout || mCartImageView.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	private void showProductInfo() {
		StringBuilder productName = new StringBuilder();
		// Brand is prefixed only when present and non-empty; trim() drops the separator space when
		// the product name is empty.
		if (null != this.mProduct.brand && !TextUtils.isEmpty(this.mProduct.brand.name)) {
			productName.append(mProduct.brand.name).append(" ");
		}
		productName.append(this.mProduct.name);
		this.mProductNameTextView.setText(productName.toString().trim());

		if (null != this.mProduct.promotion_lists && this.mProduct.promotion_lists.size() != 0) {
			this.mEventInfoRelativeLayout.setVisibility(View.VISIBLE);
			// Cleared on every call so that setting a new product does not stack icons from the
			// previous one.
			this.mEventInfoRelativeLayout.removeAllViews();

			// at most one icon per kind of promotion
			boolean hasMJS = false;
			boolean hasFR = false;
			boolean hasFD = false;
			boolean hasFG = false;
			boolean hasMN = false;

			// A fresh ImageView is made per promotion but is only attached when a branch sets
			// isShow. Types outside these branches add nothing. For example, Full_Reduce,
			// Normal_Reduce and Bargain_Price yield two icons.
			for (MYPromotion promotion : this.mProduct.promotion_lists) {
				boolean isShow = false;
				ImageView iamngeview = new ImageView(mContext);

				if (promotion.type == PromotionType.Normal_Reduce || promotion.type == PromotionType.Full_Reduce) {
					if (hasMJS) {
						continue;
					}
					hasMJS = true;
					iamngeview.setImageResource(R.drawable.product_detail_mjs);
					isShow = true;
				} else if (promotion.type == PromotionType.Normal_Discount || promotion.type == PromotionType.Full_Discount) {
					if (hasFR) {
						continue;
					}
					hasFR = true;
					iamngeview.setImageResource(R.drawable.product_detail_fr);
					isShow = true;
				} else if (promotion.type == PromotionType.Normal_Gift || promotion.type == PromotionType.Full_Gift) {
					if (hasFD) {
						continue;
					}
					hasFD = true;
					iamngeview.setImageResource(R.drawable.product_detail_fd);
					isShow = true;
				} else if (promotion.type == PromotionType.Bargain_Price) {
					if (hasFG) {
						continue;
					}
					hasFG = true;
					iamngeview.setImageResource(R.drawable.product_detail_promotion_time_limit);
					isShow = true;
				} else if (promotion.type == PromotionType.M_N) {
					if (hasMN) {
						continue;
					}
					hasMN = true;
					iamngeview.setImageResource(R.drawable.product_detail_fg);
					isShow = true;
				}

				if (isShow) {
					this.mEventInfoRelativeLayout.addView(iamngeview);
					// getLayoutParams() is only non-null after addView, which supplies
					// LinearLayout params. The first icon keeps no margin, and each later one gets
					// 10 px on its left.
					if (this.mEventInfoRelativeLayout.getChildCount() > 1) {
						LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)iamngeview.getLayoutParams();
						param.setMargins(10, 0, 0, 0);
						iamngeview.setLayoutParams(param);
					}
				}
			}
		} else {
			this.mEventInfoRelativeLayout.setVisibility(View.GONE);
		}
		String rmb = mContext.getString(R.string.rmb);
		// Both prices are prefixed with the localized currency string. The market price sits in a
		// strike-through text view.
		this.mSalePriceTextView.setText(rmb + this.mProduct.getSalePrice());
		this.mMarketPriceTextView.setText(rmb + this.mProduct.getMarketPrice());

		// An empty discount string hides the label. Otherwise it is formatted into the discount
		// template.
		if (this.mProduct.getDiscount().isEmpty()) {
			this.mDiscountTextView.setVisibility(View.GONE);
		} else {
			this.mDiscountTextView.setVisibility(View.VISIBLE);
			this.mDiscountTextView.setText(String.format(mContext.getString(R.string.discount), this.mProduct.getDiscount()));			
		}
	}

	/**
	 * Despite the name, this only forwards the cart tap to the listener with the current product
	 * and shows nothing itself.
	 */
	final void showProductSize() {
		if (null != this.mListener) {
			mListener.onAddCart(this.mProduct);
		}
	}

	public View getView() {
		return this.view;
	}

	public void setCollectProductItemListener(CollectProductItemListener listener) {
		this.mListener = listener;
	}

	/**
	 * The two bottom separators are alternatives: this and setShowBottomLine always leave exactly
	 * one of them visible.
	 */
	public void setHideBottomLine() {
		mBottomLine.setVisibility(View.GONE);
		mNoBottomLine.setVisibility(View.VISIBLE);
	}

	public void setHideTopLine() {
		mTopLine.setVisibility(View.GONE);
	}

	/**
	 * A null product is ignored, so the row keeps showing whatever was set before.
	 */
	public void setProductInfo(MYProductInfo info) {
		if (null != info) {
			this.mProduct = info;
			this.showProductImage();
			this.showProductInfo();
		}
	}

	public void setShowBottomLine() {
		mBottomLine.setVisibility(View.VISIBLE);
		mNoBottomLine.setVisibility(View.GONE);
	}

	public void setShowTopLine() {
		mTopLine.setVisibility(View.VISIBLE);
	}

	public void setSwipeLayoutClose() {
		view.close();
	}

	public void showTopLine(boolean isShow) {
		if(isShow){
			mTopLine.setVisibility(View.VISIBLE);
		} else{
			mTopLine.setVisibility(View.GONE);
		}
	}

}
