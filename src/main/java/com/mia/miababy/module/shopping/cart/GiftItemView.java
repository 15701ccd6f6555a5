/*
 * Inflates and fills one row of the gift chooser. bindGift shows the gift's image, name, price and
 * a status tag. Call setCartItemGroup first, because both the stock check and the quantity label
 * read the group's promotion and items. For Normal_Gift promotions the quantity comes from the
 * cart rows; other promotion types show a count of one for any gift that is not sold out. Passing
 * null hides the image, the tag and the info block.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.utils.NumberFormatter;

public final class GiftItemView {	
	
	private Context context;
	private View rootView;

	// 赠品图片
	private SimpleDraweeView giftImage;

	// 赠品商品名称
	private TextView titleText;
	// 赠品已选数量
	private TextView amountText;
	// 赠品的价格
	private TextView priceText;
	// 售罄的标志
	private TextView selloutTag;
	
	private RelativeLayout giftInfoLayout;
	private MYCartItemGroup cartItemGroup;
	/**
	 * Public so that the adapter can attach the row's click listener to it.
	 */
	public RelativeLayout selectLayout;

	/**
	 * The adapter sets its checked state and makes it non-clickable, so selection changes only
	 * through the row's listener.
	 */
	public CheckBox checkBox;
	
	public GiftItemView(Context context){
		this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.choose_gift_list_item, null);
        this.giftImage = (SimpleDraweeView) rootView.findViewById(R.id.gift_image);
        this.selloutTag = (TextView) rootView.findViewById(R.id.sellout_image);
        this.titleText = (TextView) rootView.findViewById(R.id.giftTitle);
		this.amountText = (TextView) rootView.findViewById(R.id.gift_amount);
		this.priceText = (TextView) rootView.findViewById(R.id.gift_price);
		this.checkBox = (CheckBox) rootView.findViewById(R.id.gift_checkBox);
		this.giftInfoLayout = (RelativeLayout) rootView.findViewById(R.id.gift_info);
		this.selectLayout = (RelativeLayout) rootView.findViewById(R.id.select_gift_layout);
	}
	
	public void setCartItemGroup(MYCartItemGroup cartItemGroup){
		this.cartItemGroup = cartItemGroup;
	}

	public  View getView(){
		return this.rootView;
	}
	
   /**
	 * 显示赠品信息，传入null时隐藏
	 * @param item 赠品商品
	 */
	public void bindGift(MYProductInfo item) {
		
		if (item != null) {
			giftImage.setVisibility(View.VISIBLE);
			// The tag starts visible here and is hidden below only when the gift is in stock and
			// its stock covers the cart quantity.
			this.selloutTag.setVisibility(View.VISIBLE);
			this.giftInfoLayout.setVisibility(View.VISIBLE);
			// Only the first picture is shown; a null or empty picture list falls back to the
			// placeholder.
			if(item.pic != null && !item.pic.isEmpty()){
				ImageHelper.display(item.pic.get(0), giftImage);
			}else{
				giftImage.setImageResource(R.drawable.place_holder);
			}
			
			// 异常情况下商品样式
			if(item.isSoldOut()){
				this.selloutTag.setVisibility(View.VISIBLE);
				this.selloutTag.setBackgroundResource(R.drawable.cart_gift_product_sellout_flag_shape);
				this.selloutTag.setText(R.string.shopping_cart_gift_sell_out_in_dialog);
				this.titleText.setTextColor(UiUtils.getColor(R.color.Color_999999));
			}else{
				// 赠品的库存校验
				MYPromotion promotion = this.cartItemGroup.promotion;
				boolean giftCountEnough = true;
				// The Normal_Gift stock check sums the quantities of every row in the group,
				// selected or not. For example, rows of 3 and 2 against a stock of 4 give 5 > 4,
				// so the not-enough tag appears while the title keeps its normal colour.
				if (promotion.type == MYPromotion.PromotionType.Normal_Gift) {
					int amount = 0;
					for (MYCartRow cartItem : this.cartItemGroup.items) {
						amount += cartItem.item_quantity.intValue();
					}
					giftCountEnough = amount <= item.getStockQuantity();
				}
				if (!giftCountEnough) {
					this.selloutTag.setVisibility(View.VISIBLE);
					this.selloutTag.setBackgroundResource(R.drawable.cart_gift_product_not_enough_shape);
					this.selloutTag.setText(R.string.shopping_cart_gift_not_enough_in_dialog);
					this.titleText.setTextColor(UiUtils.getColor(R.color.Color_333333));
				}else{
					this.titleText.setTextColor(UiUtils.getColor(R.color.Color_333333));
					this.selloutTag.setVisibility(View.GONE);
				}
			}
			
			// 赠品数量
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// Label example: selected rows of 3 and 2 with a stock of 4 give a count of 4. A
			// gift_max_buy of 2 then shows " x2", a gift_max_buy of 0 applies no cap and shows "
			// x4", and a count of 0 leaves the label empty.
			int formatCount = this.countSelectedQuantity(item);
			if(formatCount > 0){
				if(item.gift_max_buy > 0){
					if(formatCount <= item.gift_max_buy){
						builder.append(" x").append(String.valueOf(formatCount));
					}else{
						builder.append(" x").append(String.valueOf(item.gift_max_buy));
					}
				}else{
					builder.append(" x").append(String.valueOf(formatCount));
				}
			} 
			amountText.setText(builder.toString());
			this.titleText.setText(item.name);
			this.priceText.setText(this.context.getString(R.string.shopping_cart_rmb_flag) 
						+ NumberFormatter.format2(item.sale_price));
		}else{
			giftImage.setVisibility(View.GONE);
			this.selloutTag.setVisibility(View.GONE);
			this.giftInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * For Normal_Gift it sums the quantities of selected rows only and caps the total at the
	 * gift's stock; for other types it returns 1 if the gift is in stock, else 0.
	 */
	private int countSelectedQuantity(MYProductInfo gift){
		int selectedCount = 0;
		if (this.cartItemGroup.promotion.type == MYPromotion.PromotionType.Normal_Gift) {
			for (MYCartRow item : this.cartItemGroup.items) {
				if (item.isSelected()) {
					selectedCount += item.item_quantity.intValue();
				}
			}
			selectedCount = Math.min(selectedCount, gift.getStockQuantity());
		}else if (!gift.isSoldOut()) {
			selectedCount = 1;
		}
		
		return selectedCount;
	}
	
}
