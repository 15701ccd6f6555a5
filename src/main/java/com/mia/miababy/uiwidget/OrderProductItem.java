/*
 * One product row inside an order screen. setProduct fills the image, gift badge, name, size,
 * price and quantity from a MYOrderProductInfo. The other setters adjust divider lines, padding,
 * remarks, clickability and return-price display around that row. setRturnProductPrice,
 * setRturnProductPrice2 and setShowProductPrice read the stored product, so setProduct must come
 * first. setWholeSPUInfo must be called before setProduct for the quantity text to use it. Both
 * the image area and the whole layout can open product detail, and both do so through
 * gotoProductDetailActivity.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;

public class OrderProductItem extends LinearLayout {

	private Context mContext;
	private ImageView mGiftImageView, mSupImage;
	private SimpleDraweeView mProductImageView;
	private TextView mProductNameTextView, mSalePriceTextView, mProductAmountTextView, mProductSizeTextView, mRemarks;
	private RelativeLayout mProductImageRelativeLayout;
	private View mBottomLineView, mTopLine, mBottomView;
	 //是否注册了点击事件
    private boolean mIsProductClickable = false;

	/**
	 * mWholeSpuInfo, when set, switches the quantity text to the per-SPU format.
	 */
	private MYOrderProductInfo mProductInfo,mWholeSpuInfo;
	private View allLayout;

	/**
	 * Does nothing until setProduct has stored a product with a non-null item_id; the id is sent
	 * to openProductDetail as a string.
	 */
	final void gotoProductDetailActivity() {
		if (mProductInfo != null && mProductInfo.item_id != null) {
			MYProductInfo.ProductType type = mProductInfo.isVirtualProduct()? MYProductInfo.ProductType.VIRTUAL_PRODUCT : MYProductInfo.ProductType.NORMAL_PRODUCT;
	        ActivityNavigator.openProductDetail(mContext,
	                String.valueOf(mProductInfo.item_id));
		}
	}

	public OrderProductItem(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	@SuppressLint("NewApi")
	public OrderProductItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	public OrderProductItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * With a parent given, inflate attaches the layout and returns this view itself, so
	 * view.findViewById and findViewById search the same tree.
	 */
	private void initView() {
    	LayoutInflater inflater = LayoutInflater.from(mContext);
    	View view = inflater.inflate(R.layout.order_product_item_layout, this);
    	setOrientation(VERTICAL);
		mProductImageView = (SimpleDraweeView) view.findViewById(R.id.commodity_image);
		mGiftImageView = (ImageView) view.findViewById(R.id.gift_icon);
		mSupImage = (ImageView) view.findViewById(R.id.sup_image);
		mProductNameTextView = (TextView) view.findViewById(R.id.commodity_name_info);
		mSalePriceTextView = (TextView) view.findViewById(R.id.commodity_sale_price);
		mProductSizeTextView = (TextView) view.findViewById(R.id.commodity_size);
		mProductAmountTextView = (TextView) view.findViewById(R.id.commodity_amount);
		mProductImageRelativeLayout = (RelativeLayout) view.findViewById(R.id.commodity_info);
		mBottomLineView = view.findViewById(R.id.bottom_line);
		mTopLine = view.findViewById(R.id.top_line);
		allLayout = view.findViewById(R.id.all_layout);
		mRemarks = (TextView) view.findViewById(R.id.remarks);
		mBottomView = findViewById(R.id.order_detail_product_item_bottom);
	}

    /**
     * A new listener is attached on every setProductClickable(true) call; passing false only
     * disables the area and leaves any earlier listener in place.
     */
    private void processItemAction() {
    	mProductImageRelativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoProductDetailActivity();
			}
		});
	}

    /**
     * The sup image is always hidden here, and the gift badge follows isGift.
     */
    private void showProductImage() {
		ImageLoader.display(mProductInfo.pic, mProductImageView);
		mSupImage.setVisibility(GONE);
        mGiftImageView.setVisibility(mProductInfo.isGift()? VISIBLE : GONE);
    }

    /**
     * Makes the bottom item area visible.
     */
    public void disappearBottomItemLine() {
    	mBottomView.setVisibility(VISIBLE);
    }

    public void disappearBottomLine() {
    	mBottomLineView.setVisibility(GONE);
    }

	public void disappearTopLine() {
    	mTopLine.setVisibility(GONE);
    }

	public void setAllProductClickable(boolean subClickable) {

		// As with setProductClickable, passing false only disables the layout; a listener added
		// earlier stays attached.
		allLayout.setEnabled(subClickable);
		if(subClickable){
			allLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					gotoProductDetailActivity();
				}
			});
		}
	}

	public void setBottomLineColor(int resId) {
    	mBottomLineView.setBackgroundResource(resId);
    }

	/**
	 * resId is a dimension resource whose pixel size becomes the left margin, and the other
	 * margins are reset to 0. The cast requires the line's parent to be a LinearLayout.
	 */
	public void setBottomLineLeftLength(int resId) {
    	LinearLayout.LayoutParams bottomLineParams = (LinearLayout.LayoutParams) mBottomLineView.getLayoutParams();
		bottomLineParams.setMargins(mContext.getResources().getDimensionPixelSize(resId), 0,0,0);
		mBottomLineView.setLayoutParams(bottomLineParams);
    }

    public void setProduct(MYOrderProductInfo productInfo) {
    	mProductInfo = productInfo;
    	showProductImage();
    	mProductNameTextView.setText(mProductInfo.name);
    	// With a size line, the name is held to a single line; without one, the name may use two
    	// lines.
    	if(mProductInfo.hasProductSize()){
    		mProductSizeTextView.setVisibility(VISIBLE);
    		mProductSizeTextView.setText(mProductInfo.size);
        	mProductNameTextView.setSingleLine(true);
    	}else{
    		mProductNameTextView.setSingleLine(false);
    		mProductNameTextView.setMaxLines(2);
    		mProductSizeTextView.setVisibility(GONE);
    	}
    	String price = mContext.getString(R.string.yuan_fuhao);
    	// Gifts always show the currency sign followed by 0 instead of their sale price.
    	if (mProductInfo.isGift()) {
    		mSalePriceTextView.setText(price +  "0");
    	} else {
    		mSalePriceTextView.setText(price + PriceFormatter.format(mProductInfo.sale_price));
    	}
   		StringBuilder info = new StringBuilder();
		// Example: with a whole-SPU record of quantity 2 and a product quantity of 3, the text is
		// item_multy_spu formatted with 3, followed by " X 2". Without that record the text is
		// just "X3".
		if (mWholeSpuInfo != null) {
			info.append(String.format(mContext.getString(R.string.item_multy_spu), mProductInfo.getQuantity()));
			info.append(" ").append("X").append(" ").append(mWholeSpuInfo.getQuantity());
		} else {
			info.append("X").append(mProductInfo.getQuantity());
		}
		mProductAmountTextView.setText(info.toString());
    }

    public void setWholeSPUInfo(MYOrderProductInfo wholeSPUInfo) {
    	mWholeSpuInfo = wholeSPUInfo;
    }

	public void setProductClickable(boolean isProductClickable) {
        mIsProductClickable = isProductClickable;
		mProductImageRelativeLayout.setEnabled(mIsProductClickable);
        if(mIsProductClickable){
        	processItemAction();
        }
    }

	/**
	 * The remark is formatted into remarks_info, and the line is hidden when the remark is null or
	 * empty.
	 */
	public void setRemarks(String remark) {
		mRemarks.setText(mContext.getString(R.string.remarks_info, remark));
		mRemarks.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
	}

	public void setRturnProductPrice() {
		String price = mContext.getString(R.string.yuan_fuhao);
		// Returnable items show the return label, the currency sign and the formatted pay_price;
		// other items show not_return_message. The quantity text is hidden in both cases.
		if(mProductInfo.isCanReturn())
		  mSalePriceTextView.setText(mContext.getText(R.string.return_product_price_word)+price+PriceFormatter.format(mProductInfo.pay_price));
		else
		  mSalePriceTextView.setText(mProductInfo.not_return_message);
		mSalePriceTextView.setSingleLine(true);
		mProductAmountTextView.setVisibility(GONE);
	}

	public void setRturnProductPrice2(MYOrderProductInfo mProductInfo2) {
		// Hides the price and puts the stored product's status_name in the quantity text, so
		// setProduct must have run first.
		mSalePriceTextView.setVisibility(GONE);
		mProductAmountTextView.setText(mProductInfo.status_name);
	}

	public void setSaleReturnShopPadding() {
		 // Adds a 13dp left inset to the whole layout, and 13dp on both sides of the remarks.
		 allLayout.setPadding(UiUtils.dpToPx(13),0,0,0);
		 mRemarks.setPadding(UiUtils.dpToPx(13),0,UiUtils.dpToPx(13),0);
	}

	/**
	 * view is a visibility constant such as VISIBLE or GONE, applied to the price text after it is
	 * refilled with the same gift rule that setProduct uses.
	 */
	public void setShowProductPrice(int view) {
		if (!mProductInfo.isGift()) {
			mSalePriceTextView.setText(mContext.getText(R.string.yuan_fuhao)+PriceFormatter.format(mProductInfo.sale_price));
		}else
			mSalePriceTextView.setText(mContext.getText(R.string.yuan_fuhao)+"0");
    	mSalePriceTextView.setVisibility(view);
	}

	public void setTopLineColor(int resId) {
    	mTopLine.setBackgroundResource(resId);
    }

	public void setTopLineLeftLength(int resId) {
    	// Same margin rule as setBottomLineLeftLength, applied to the top line.
    	LinearLayout.LayoutParams topLineParams = (LinearLayout.LayoutParams) mTopLine.getLayoutParams();
		topLineParams.setMargins(mContext.getResources().getDimensionPixelSize(resId), 0,0,0);
		mTopLine.setLayoutParams(topLineParams);
    }

	public void showBottomLine() {
		mBottomLineView.setVisibility(VISIBLE);
	}

}
