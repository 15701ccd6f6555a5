/*
 * Holder for one cart product row; it fills the photo, name, size, tag and checkbox from a
 * MYCartRow. bindRow first picks the tag text and sold-out mark by row kind: gift, add-price or
 * ordinary. It then sets the checkbox's enabled and selected state by the same kinds. Last, it
 * swaps the checkbox for the invalid tag on invalid rows. The two click listeners read the row,
 * context and listener fields at click time, so they act on the latest bound row.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.module.secondkill.customview.CountdownView;

public final class CartItemView {
	private View itemView;
	private View iconLayout;
	private SimpleDraweeView photo;
	private TextView titleText;
	private TextView nameText;
	private TextView sizeText;
	/**
	 * Package-private so CartItemCheckListener can read the box's selected state.
	 */
	ImageView checkBox;
	private TextView invalidTagText;
	private View selloutView;     // 售罄标签
	CartListAdapter.CartActionListener listener;
	MYCartRow row;
	Context context;
	private CountdownView countdownView;

	public void setListener(CartListAdapter.CartActionListener listener) {
		this.listener = listener;
	}

	public CartItemView(View itemView, Context context) {
		this.itemView = itemView;
		this.context = context;
		this.iconLayout = itemView.findViewById(R.id.cart_list_item_ly_ico);
		this.photo = (SimpleDraweeView) itemView.findViewById(R.id.cart_list_item_product_photo);
		this.selloutView = itemView.findViewById(R.id.cart_list_item_product_sellout);
		this.titleText = (TextView) itemView.findViewById(R.id.cart_list_item_product_info_title);
		this.nameText = (TextView) itemView.findViewById(R.id.cart_list_item_product_name);
		this.sizeText = (TextView) itemView.findViewById(R.id.cart_list_item_product_size);
		this.checkBox = (ImageView) itemView.findViewById(R.id.select_checkBox);
		this.invalidTagText = (TextView) itemView.findViewById(R.id.invalidTag_textView);
		this.countdownView = (CountdownView) itemView.findViewById(R.id.countdown_view);

		itemView.setOnClickListener(new CartItemClickListener(this));
		checkBox.setOnClickListener(new CartItemCheckListener(this));
	}

	/**
	 * The add-price test (is_free 1, or cart_item_type 4 or 5) appears twice below, and both
	 * copies must stay in step.
	 */
	public void bindRow(MYCartRow row) {
		this.row = row;
		ImageHelper.display(this.row.item_pic, photo);
		nameText.setText(this.row.item_name);
		if (this.row.hasProductSize()) {//有尺码显示尺码信息，没有尺码的单品名称显示两行
			nameText.setMaxLines(1);
			sizeText.setVisibility(View.VISIBLE);
			// When spec_show is set it takes precedence over item_size.
			if (!TextUtils.isEmpty(this.row.spec_show)) {
				sizeText.setText(this.row.spec_show);
			} else {
				sizeText.setText(this.row.item_size);
			}
		} else {
			nameText.setMaxLines(2);
			sizeText.setVisibility(View.GONE);
		}

		if (this.row.is_gift == 1) { //1、赠品
			titleText.setVisibility(View.GONE);
			if (this.row.gift_status == 3) { //领完了
				selloutView.setVisibility(View.VISIBLE);
			} else {
				selloutView.setVisibility(View.GONE);
			}
		} else if (this.row.is_free == 1 || this.row.cart_item_type == 4 || this.row.cart_item_type == 5) { //2、加价购商品
			titleText.setVisibility(View.GONE);
			if (this.row.free_status == 2) { //领完了
				selloutView.setVisibility(View.VISIBLE);
			} else {
				selloutView.setVisibility(View.GONE);
			}
		} else { //3、普通商品
			selloutView.setVisibility(View.GONE);
			// Pre-sale wins over the warehouse tag, so a row with ready_sale_flag 1 and a
			// warehouse name shows only the pre-sale tag.
			if (this.row.ready_sale_flag == 1) { //预售商品
				titleText.setBackgroundResource(R.drawable.cart_will_sell_tag_bg_shape);
				titleText.setText("预售商品");
				titleText.setVisibility(View.VISIBLE);
			} else if (!TextUtils.isEmpty(this.row.warehouse_name)) {
				titleText.setText(this.row.warehouse_name);
				titleText.setVisibility(View.VISIBLE);
				titleText.setBackgroundResource(R.drawable.cart_secondkill_tag_bg_shape);
			} else {
				titleText.setText("");
				titleText.setVisibility(View.GONE);
			}
		}

		//4、结算时选中按钮状态：区分操作，可选中，不可选生，选中的商品
		if (row.select_disable == 1) {   //先判断此项
			// select_disable 1 disables the box for every kind of row and skips the kind checks
			// below.
			checkBox.setEnabled(false);
		} else if (this.row.is_gift == 1) { //4.1、赠品
			// For example, a gift with gift_status 3, already marked sold out above, gets a
			// disabled box. Only updateCheckBox sets the selected state; the disabling branches
			// leave the selection as it last was.
			if (this.row.gift_status == 1 || this.row.gift_status == 3) {
				checkBox.setEnabled(false);
			} else {
				updateCheckBox();
			}
		} else if (this.row.is_free == 1 || this.row.cart_item_type == 4 || this.row.cart_item_type == 5) { //4.2、加价购商品
			if (this.row.free_status == 2 || this.row.free_status == 3) {
				checkBox.setEnabled(false);
			} else {
				updateCheckBox();
			}
		} else { //4.3、普通商品
			updateCheckBox();
		}

		//失效商品
		if (this.row.isInvalidProduct) {
			// Invalid rows hide the box whatever enabled state was set above.
			invalidTagText.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
		} else {
			invalidTagText.setVisibility(View.GONE);
			checkBox.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Enables the box and mirrors the row's isSelected. It is called only for rows that the kind
	 * rules allow to be chosen.
	 */
	private void updateCheckBox() {
		checkBox.setEnabled(true);
		if (row.isSelected()) {
			checkBox.setSelected(true);
		} else {
			checkBox.setSelected(false);
		}
	}
}
