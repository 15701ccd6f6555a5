/*
 * A vertical LinearLayout row that inflates the refund product layout into itself and shows one
 * order product: photo, gift mark, name, optional spec line, price and quantity. Call
 * setWholeSPUInfo, when it is needed, before setProduct, because setProduct reads it once to build
 * the quantity text. setRturnProductPrice reads the stored product, so it must come after
 * setProduct. The other setters only toggle lines, padding, the application count and the click
 * listener on the whole row.
 */
package com.mia.miababy.module.order.refund;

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
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class RefundProductItem extends LinearLayout {

	/**
	 * Kept from the constructor; setProduct and setRturnProductPrice read strings through it, and
	 * openProductDetail launches from it.
	 */
	Context context;
	private SimpleDraweeView productPhoto;
	private ImageView giftIcon;
	private TextView productName;
	private TextView sizeView;
	private TextView priceView;
	private TextView amountView;
	private TextView notReturnReason;
	private TextView applicationsNumView;
	/**
	 * Null until setProduct runs; openProductDetail checks for that before launching.
	 */
	MYOrderProductInfo product;
	private View bottomLine;
	private RelativeLayout icoLayout;
	private ImageView suiteIcon;
	/**
	 * Optional parent SPU; when it is set before setProduct, the quantity line shows this
	 * product's count next to the whole SPU's count.
	 */
	private MYOrderProductInfo wholeSPUInfo;
	private View allLayout;
	private View rootView;
	private View topLine;

	public RefundProductItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public RefundProductItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public RefundProductItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Inflating with this as parent attaches the layout here and returns this view, so
		// rootView is the item itself and applyPadding pads the whole item.
		rootView = LayoutInflater.from(context).inflate(R.layout.refund_product_item, this);
		this.setOrientation(VERTICAL);
		productPhoto = (SimpleDraweeView) rootView.findViewById(R.id.cart_list_item_product_photo);
		giftIcon = (ImageView) rootView.findViewById(R.id.cart_list_item_product_gifticon);
		suiteIcon = (ImageView) rootView.findViewById(R.id.icon_suite_product_list);
		notReturnReason = (TextView) rootView.findViewById(R.id.cart_list_item_not_return_reason);
		productName = (TextView) rootView.findViewById(R.id.cart_list_item_product_name);
		priceView = (TextView) rootView.findViewById(R.id.cart_list_item_product_price);
		sizeView = (TextView) rootView.findViewById(R.id.cart_list_item_product_size);
		amountView = (TextView) rootView.findViewById(R.id.cart_list_item_product_amount);
		icoLayout = (RelativeLayout) rootView.findViewById(R.id.cart_list_item_ly_ico);
		this.bottomLine = rootView.findViewById(R.id.bottomLine);
		this.allLayout = rootView.findViewById(R.id.all_layout);
		this.applicationsNumView = (TextView) this.findViewById(R.id.number_of_applications);
		this.topLine = this.findViewById(R.id.top_line);
	}

	public void setWholeSPUInfo(MYOrderProductInfo wholeSPUInfo) {
		this.wholeSPUInfo = wholeSPUInfo;
	}

	public void setProduct(MYOrderProductInfo product) {
		this.product = product;
		ImageHelper.display(this.product.pic, productPhoto);
		
		// The suite icon is hidden on each bind and nothing in this class shows it.
		suiteIcon.setVisibility(View.GONE);
		giftIcon.setVisibility(this.product.isGift() ? View.VISIBLE : View.GONE);
				
		productName.setText(this.product.name);

		// Without a spec the name may wrap to two lines and the size line is hidden; with a spec
		// the name is kept to one line and the spec text is shown.
		if(!this.product.hasSpec()) {
			this.productName.setSingleLine(false);
			this.productName.setMaxLines(2);
			this.sizeView.setVisibility(View.GONE);
        }else{
        	this.sizeView.setVisibility(View.VISIBLE);
            this.sizeView.setText(this.product.spec_show);
            this.productName.setSingleLine(true);
        }
		final String rmb = this.context.getString(R.string.rmb_flag);
		// Gifts show the currency sign followed by 0 whatever pay_price_str holds; other products
		// show pay_price_str as given, with no sign added.
		if (this.product.isGift()) {
            this.priceView.setText(rmb + "0");
        } else {
            this.priceView.setText(this.product.pay_price_str);
        }

		final StringBuilder result = new StringBuilder();
		// With an SPU the text is the formatted product count, a space, the quantity label, a
		// space and the SPU count, so product 1 of SPU 3 gives the formatted text for 1 followed
		// by the label and 3. Without an SPU it is the label directly followed by the count.
		if(this.wholeSPUInfo != null) {
			result.append(String.format(this.context.getString(R.string.order_detail_spu_product_amount), this.product.getQuantity()));
			result.append(" ").append(this.context.getString(R.string.quantity)).append(" ").append(this.wholeSPUInfo.getQuantity());
		}else{
			result.append(this.context.getString(R.string.quantity)).append(product.getQuantity());
		}
		this.amountView.setText(result.toString());
	}
	
	/**
	 * Rewrites the price line after setProduct. If returnPrice is false, or it is true and the
	 * product is returnable, the price gets the pay-price label and the currency sign, using
	 * pay_price_str when it is non-empty and otherwise pay_price formatted by
	 * NumberFormatter.format2. If returnPrice is true and the product is not returnable, the
	 * price, amount and size lines are hidden and not_return_message is shown. Calling this before
	 * setProduct throws a NullPointerException because product is null.
	 */
	public void setRturnProductPrice(boolean returnPrice) {
		final String rmb = this.context.getString(R.string.rmb_flag);
		if (returnPrice) {
			if (product.isCanReturn()) {
				this.priceView.setSingleLine(true);
				if (!TextUtils.isEmpty(product.pay_price_str)) {
					this.priceView.setText(this.context.getText(R.string.order_detail_pay_price_s) + rmb + product.pay_price_str);
				}else{
					this.priceView.setText(this.context.getText(R.string.order_detail_pay_price_s) + rmb + NumberFormatter.format2(product.pay_price));
				}
				this.amountView.setVisibility(View.VISIBLE);
				this.notReturnReason.setVisibility(View.GONE);
			} else {
				this.amountView.setVisibility(View.GONE);
				this.priceView.setVisibility(View.GONE);
				this.notReturnReason.setVisibility(View.VISIBLE);
				this.sizeView.setVisibility(View.GONE);
				this.notReturnReason.setText(product.not_return_message);
			}
		} else {
			this.priceView.setSingleLine(true);
			if (!TextUtils.isEmpty(product.pay_price_str)) {
				this.priceView.setText(this.context.getText(R.string.order_detail_pay_price_s) + rmb + product.pay_price_str);
			}else{
				this.priceView.setText(this.context.getText(R.string.order_detail_pay_price_s) + rmb + NumberFormatter.format2(product.pay_price));
			}
			this.amountView.setVisibility(View.VISIBLE);
			this.notReturnReason.setVisibility(View.GONE);
		}
	}

	public final void hideAmount(){
		this.amountView.setVisibility(View.GONE);
	}
	
	/**
	 * A new listener holding this row is attached only when flag is true; passing false just
	 * disables the row.
	 */
	public void setAllProductClickable(boolean flag){
		this.allLayout.setEnabled(flag);
		if (flag) {
			this.allLayout.setOnClickListener(new ProductItemClickListener2(this));
		}
	}
	
	public final void hideBottomLine(){
		this.bottomLine.setVisibility(View.GONE);
	}
	
	/**
	 * A count of zero or less leaves the view's visibility and text untouched.
	 */
	public void setNumberOfApplications(int number){
		if(number > 0){
			applicationsNumView.setVisibility(View.VISIBLE);
			applicationsNumView.setText(String.format(getContext().getString(R.string.number_of_applications), number));
		}
	}

	public void setShowTopLine(boolean isShow) {
		this.topLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	public final void applyPadding(){
		// 12dp converted to pixels for the device density, applied only at the top.
		final int paddingTop = UiUtils.dpToPx(12);
		this.rootView.setPadding(0, paddingTop, 0, 0);
	}

	// Opens the detail page of the shown product, if it has an item id
	static void openProductDetail(RefundProductItem item) {
		MYOrderProductInfo product = item.product;
		if (product != null && product.item_id != null) {
			ActivityLauncher.openProductDetail(item.context, item.product.item_id);
		}
	}

}
