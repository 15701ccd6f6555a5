/*
 * One product row of a wish list detail. setDate stores the item, writes its display number into
 * it and records whether this is the first or last row. refreshView then fills the number, the
 * comma-joined brand names with one clickable span per brand, the product image, name, promotion
 * mark and summary. Edit and delete buttons appear only for the viewer's own list in editable
 * mode. Delete is forwarded by event name to the object given to subscribeEvent; description edits
 * go through WishListDialog with this row as callback target, and onEventUpdateDescriptionSuccess
 * re-renders the row.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYWishDetailList;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.module.product.list.ProductMarkView;
import com.mia.miababy.module.wishlist.detail.DetailWishListSocialView;
import com.mia.miababy.module.wishlist.list.WishListDialog;
import com.mia.miababy.utils.EventDispatcher;

public class WishListDetailItem extends LinearLayout implements View.OnClickListener{
	
	private MYWishDetailList detailItemInfo;
	private Context mContext;
	/**
	 * Name of the method invoked on mSubscriber through EventDispatcher when delete is clicked,
	 * with the item as argument.
	 */
	private static final String EVENT_WISH_LIST_DETAIL_DEL = "onEventDelWishListDetailItem";
	
	private TextView mNumberView;
	private DetailWishListSocialView mBrandNameView;
	private View mUpdateCommentsView;
	private View mDetailDelView;
	private TextView mCommentsView;
	private SimpleDraweeView mProductImageView;
	private TextView mProductName;
	private ProductMarkView mProductMarkView;
	private View topView;
	/** 仅限最后一个条目显示*/
	private View mBottomView;
	
	private boolean editable;
    //评论区域。如果都没有填写评论的话，这部分不显示。
    private View mSummayLL;

	private boolean mIsLaseItem;

    /**
     * Receiver of the delete event; null until subscribeEvent is called.
     */
    private Object mSubscriber;

    private boolean isFirstItem;

	public WishListDetailItem(Context context) {
		super(context);
		mContext=context;
		setOrientation(VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.view_wishlist_detail_item, this);
		findViews();
	}
	
	/**
	 * 初始化View中元件
	 */
	private void findViews(){
		mNumberView = (TextView)findViewById(R.id.wish_detail_item_nu);
		mBrandNameView = (DetailWishListSocialView)findViewById(R.id.wish_detail_item_brand_name);
		mUpdateCommentsView = findViewById(R.id.wish_detail_item_update_img);
		mDetailDelView = findViewById(R.id.wish_detail_item_del);
		mCommentsView = (TextView)findViewById(R.id.wish_detail_item_comments);
		mProductImageView = (SimpleDraweeView)findViewById(R.id.wish_detail_item_product_img);
        // Fresco placeholder shown until the product image is loaded.
        mProductImageView.getHierarchy().setPlaceholderImage(R.drawable.bg_image_placeholder_1x1);
		mProductMarkView = (ProductMarkView)findViewById(R.id.wish_detail_item_product_mark_promotion);
		mProductName = (TextView)findViewById(R.id.wish_detail_item_product_name);
		mSummayLL = findViewById(R.id.wish_detail_item_summay_ll);
		
		mUpdateCommentsView.setOnClickListener(this);
		
		mBottomView = findViewById(R.id.wish_detail_item_bottom);
		topView = findViewById(R.id.wish_detail_item_top);
		
		mProductImageView.setOnClickListener(this);
	}
	
	private void refreshMark() {
		MYPromotion shopMarkPromotion = detailItemInfo.promotion_lists != null && !detailItemInfo.promotion_lists.isEmpty() ? detailItemInfo.promotion_lists.get(0) : null;
		MYProductMark productMarkPromotion = detailItemInfo.item_sign_lists != null && !detailItemInfo.item_sign_lists.isEmpty() ? detailItemInfo.item_sign_lists.get(0) : null;
		// Only the first item_sign_lists entry is passed with m_detail_icon, or null when that
		// list is missing or empty.
		mProductMarkView.setMark(detailItemInfo.m_detail_icon, productMarkPromotion);
	}
	
	private void refreshView(){
		mNumberView.setText("" + detailItemInfo.number);
		
		//设置品牌名称及可点击的区域
		String brandNameText = "";
		// Names are joined with a full-width comma; null entries and entries with a null name are
		// skipped.
		for(int i=0; i<detailItemInfo.brand_list.size(); i++){
			MYBrand brandItem = detailItemInfo.brand_list.get(i);
			if(brandItem != null && brandItem.name != null){
				brandNameText += brandItem.name;
				if(i != detailItemInfo.brand_list.size()-1){
					brandNameText += "，";
				}
			}
		}
		mBrandNameView.setClickText(brandNameText);
		
		int brandNameLength = 0;
		// Span offsets step by each name's length plus one for the comma. Brands "AB" and "CDE"
		// give the text "AB，CDE" and spans starting at 0 and 3, with lengths 2 and 3.
		for(int i=0; i<detailItemInfo.brand_list.size(); i++){
			MYBrand brandItem = detailItemInfo.brand_list.get(i);
			if(brandItem != null && brandItem.name != null){
				mBrandNameView.setBrandSpan(brandNameLength, brandItem.name.length(), brandItem.id, brandItem.name);
				brandNameLength += brandItem.name.length()+1;
			}
		}
		
		// INVISIBLE rather than GONE keeps the row layout the same whether or not the buttons
		// show.
		mUpdateCommentsView.setVisibility(detailItemInfo.isMyWishList && editable ? VISIBLE : View.INVISIBLE);
		mDetailDelView.setVisibility(detailItemInfo.isMyWishList && editable ? VISIBLE : View.INVISIBLE);
		mCommentsView.setText(detailItemInfo.summary);
		mProductName.setText(detailItemInfo.name);
		ImageLoader.display(detailItemInfo.img_url, mProductImageView);
		// The summary section is removed when the summary is blank after trimming.
		mSummayLL.setVisibility(detailItemInfo.summary.trim().isEmpty() ? View.GONE : View.VISIBLE);
		mDetailDelView.setOnClickListener(this);
		// Only the last row shows the bottom view and only the first row shows the top view.
		mBottomView.setVisibility(mIsLaseItem ? VISIBLE : GONE);
		topView.setVisibility(isFirstItem ? VISIBLE : GONE);
		refreshMark();
	}
	
	public boolean isEditable() {
		return editable;
	}
	
	/**
	 * 编辑状态，刷新时决定更新评论、删除按钮是否显示
	 */
	public void setEditable(boolean editable) {
		// Takes effect on the next refreshView, that is, the next setDate or description update.
		this.editable = editable;
	}
	
	public void subscribeEvent(Object subscriber){
        mSubscriber=subscriber;
	}
	
	public void onEventUpdateDescriptionSuccess(){
		
		refreshView();
	}

	@Override
	public void onClick(View view) {
		WishListDialog wishListDialog;
		switch (view.getId()) {
		case R.id.wish_detail_item_product_img:
			ActivityNavigator.startProductDetailActivity(mContext, detailItemInfo.resource_id);
			break;
		case R.id.wish_detail_item_brand_name:
			ActivityNavigator.openBrand(mContext, detailItemInfo.brand_id, null);
			break;
		case R.id.wish_detail_item_update_img:
			wishListDialog = new WishListDialog(mContext);
			wishListDialog.showUpdateDescription(detailItemInfo);
			wishListDialog.setCallbackTarget(this);
			wishListDialog.show();
			break;
		case R.id.wish_detail_item_del:
			 // Deletion is left to the subscriber, which receives the whole item.
			 EventDispatcher.invokeEventMethod(mSubscriber, EVENT_WISH_LIST_DETAIL_DEL, detailItemInfo);
			break;

		}
	}
	
	public void setDate(MYWishDetailList data, int number, boolean isFirstItem, boolean isLastItem) {
		
		detailItemInfo = data;
		// The number is written into the data object itself, so anything else holding that object
		// also sees this row's position.
		detailItemInfo.number = number;
		mIsLaseItem = isLastItem;
		this.isFirstItem = isFirstItem;
		refreshView();
		
	}
	
}
