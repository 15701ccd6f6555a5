/*
 * Shows one groupon order as a list row. setData stores the item, picks which action buttons
 * appear from the order's extension info and status, and fills the image, name, price, status and
 * time. getProductName, getTotalPrice and getGrouponStatus build the styled texts from that stored
 * item. onClick sends every click, on a button or on the row itself, to the matching screen
 * through ActivityLauncher.
 */
package com.mia.miababy.module.groupon.order;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponOrderFreeInfo;
import com.mia.miababy.model.GrouponOrderItemInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class GrouponOrderItemView extends FrameLayout implements View.OnClickListener{

	private SimpleDraweeView productImage;
	private TextView groupTypeText;
	private TextView productNameText;
	private TextView salePriceText;
	private TextView statusText;
	private TextView createTimeText;
	private TextView helpListButton;
	private TextView groupDetailButton;
	private TextView orderDetailButton;
	private View againButton;
	private View joinGrouponButton;
	private GrouponOrderItemInfo itemInfo;

	public GrouponOrderItemView(Context context) {
		super(context);
		inflate(context, R.layout.groupon_order_item_view, this);
		this.productImage = (SimpleDraweeView) findViewById(R.id.product_image_view);
		this.groupTypeText = (TextView) findViewById(R.id.groupon_type_text);
		this.productNameText = (TextView) findViewById(R.id.product_name);
		this.salePriceText = (TextView) findViewById(R.id.groupon_sale_price);
		this.statusText = (TextView) findViewById(R.id.groupon_status);
		this.createTimeText = (TextView) findViewById(R.id.groupon_order_crate_time);
		this.helpListButton = (TextView) findViewById(R.id.help_list_button);
		this.groupDetailButton = (TextView) findViewById(R.id.groupon_detail_button);
		this.orderDetailButton = (TextView) findViewById(R.id.order_detail_button);
		this.againButton = findViewById(R.id.again_button);
		this.joinGrouponButton = findViewById(R.id.join_groupon_button);

		this.productImage.setOnClickListener(this);
		this.helpListButton.setOnClickListener(this);
		this.orderDetailButton.setOnClickListener(this);
		this.groupDetailButton.setOnClickListener(this);
		this.againButton.setOnClickListener(this);
		this.joinGrouponButton.setOnClickListener(this);
		this.setOnClickListener(this);
	}

	/**
	 * The list adapter reuses rows, so every visibility is set here from scratch instead of
	 * relying on the state left by an earlier item.
	 */
	public void setData(GrouponOrderItemInfo itemInfo) {
        this.itemInfo = itemInfo;
        GrouponOrderFreeInfo grouponFreeInfo = this.itemInfo.groupon_extension_info;

        // All five buttons start hidden, and each branch below turns on only the ones it needs.
        this.groupDetailButton.setVisibility(GONE);
        this.helpListButton.setVisibility(GONE);
        this.orderDetailButton.setVisibility(GONE);
        this.joinGrouponButton.setVisibility(GONE);
        this.againButton.setVisibility(GONE);
        // Help groupon: the help list is always shown, group detail only while the groupon is
        // waiting, and order detail only after it succeeds.
        if (grouponFreeInfo != null && grouponFreeInfo.isHelpGroupon()) {
            this.helpListButton.setVisibility(VISIBLE);
            this.groupDetailButton.setVisibility(this.itemInfo.isGrouponWait() ? VISIBLE : GONE);
            this.orderDetailButton.setVisibility(this.itemInfo.isGrouponSuccess() ? VISIBLE : GONE);

        } else if (grouponFreeInfo != null && grouponFreeInfo.isGrouponPopularize()) {
            // Popularize groupon: group detail is always shown. When isFinish is 0, only join is
            // added. For any other value, "again" shows instead.
            this.groupDetailButton.setVisibility(VISIBLE);
            this.joinGrouponButton.setVisibility(grouponFreeInfo.isFinish == 0 ? VISIBLE : GONE);
            this.againButton.setVisibility(grouponFreeInfo.isFinish == 0 ? GONE : VISIBLE);
            // When the groupon is finished (1), the leader gets "again" and others get order
            // detail. Other non-zero values keep "again" visible and order detail hidden.
            if (grouponFreeInfo.isFinish == 1) {
                this.againButton.setVisibility(this.itemInfo.isLeader() ? VISIBLE : GONE);
                this.orderDetailButton.setVisibility(this.itemInfo.isLeader() ? GONE : VISIBLE);
            }
        } else {
            // Plain groupon with no extension info, or with a type neither check accepts: group
            // detail and order detail both show.
            this.helpListButton.setVisibility(GONE);
            this.groupDetailButton.setVisibility(VISIBLE);
            this.orderDetailButton.setVisibility(VISIBLE);
        }

        ImageHelper.display(this.itemInfo.item_pic, this.productImage);
        this.productNameText.setText(getProductName());
        // getTotalPrice returns null for a popularize leader, which hides the price row.
        this.salePriceText.setVisibility(TextUtils.isEmpty(getTotalPrice()) ? GONE : VISIBLE);
        this.salePriceText.setText(getTotalPrice());
        this.statusText.setText(getGrouponStatus());
        this.createTimeText.setText(this.itemInfo.create_time);
        // The type label shows only when there is extension info or a promotion description.
        if (this.itemInfo.groupon_extension_info == null && TextUtils.isEmpty(this.itemInfo.special_promotion_desc)) {
            this.groupTypeText.setVisibility(GONE);
        } else {
            this.groupTypeText.setVisibility(VISIBLE);
        }

        // When extension info exists, its sign_txt decides the label, and an empty sign_txt hides
        // it again. The promotion description is used only when there is no extension info.
        if(this.itemInfo.groupon_extension_info != null) {
            String groupTypeDesc = "";
            if(this.itemInfo.groupon_extension_info != null) {
                groupTypeDesc = this.itemInfo.groupon_extension_info.sign_txt;
            }
            this.groupTypeText.setVisibility(TextUtils.isEmpty(groupTypeDesc) ? GONE : VISIBLE);
            this.groupTypeText.setText(groupTypeDesc);
        } else if (!TextUtils.isEmpty(this.itemInfo.special_promotion_desc)) {
            this.groupTypeText.setText(this.itemInfo.special_promotion_desc);
        }
	}

	/**
	 * Prefixes the item name with join_count_txt and a space, then draws that prefix as a white
	 * 11-size tag image. For example, "3" and "Milk" give "3 Milk", with characters 0 to 1
	 * replaced by the tag.
	 */
	public SpannableString getProductName() {

        String text = itemInfo.join_count_txt + " " + itemInfo.item_name;
        ImageSpan imageSpan = new SpanUtils.ImageSpanBuilder(R.drawable.groupon_newer_tag_bg,
                itemInfo.join_count_txt)
                .setTextColor(Color.WHITE)
                .setTextSize(11)
                .setSpacing(3)
                .setHeightPadding(1.5f)
                .build();

        return new SpanUtils.SpannableBuilder(text, 0, itemInfo.join_count_txt.length())
                .setCustomSpan(imageSpan)
                .build();
	}
	
	/**
	 * A popularize-groupon leader gets no price. Everyone else gets "¥" plus the pay price, put
	 * into the groupon_order_total_price string and colored red.
	 */
	public SpannableString getTotalPrice() {
        if (itemInfo.isLeader() && itemInfo.groupon_extension_info != null
                && itemInfo.groupon_extension_info.isGrouponPopularize()) {
            return null;
        }
        String priceText = "¥" + itemInfo.getPayPrice();
        priceText = getContext().getString(R.string.groupon_order_total_price, priceText);
        return new SpanUtils.SpannableBuilder(priceText, 3)
                .setColor(0xffff4a4a)
                .build();
	}
	
	/**
	 * Without extension info, the order's own status text is grey on failure and red otherwise.
	 * With extension info, its status text is red only on free-groupon success and grey otherwise.
	 */
	public SpannableString getGrouponStatus() {
		String text;
        int color;
        if (itemInfo.groupon_extension_info == null) {
            text = itemInfo.groupon_status_txt;
            color = itemInfo.isGrouponFail() ? 0xff999999 : 0xffff4a4a;
        } else {
            text = itemInfo.groupon_extension_info.status_txt;
            color = itemInfo.groupon_extension_info.isFreeGrouponSuccess() ? 0xffff4a4a : 0xff999999;
        }
        return new SpanUtils.SpannableBuilder(text, 0)
                .setColor(color)
                .build();
	}

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setData has stored an item do nothing.
        if(itemInfo == null) return;
        switch (v.getId()) {
            case R.id.help_list_button:
                ActivityLauncher.openGrouponSupportedUsers(this.getContext(), this.itemInfo.groupon_son_id);
                break;
            case R.id.product_image_view:
            // The product image and the "again" button both open the product detail page, so the
            // user can buy the same item again.
            case R.id.again_button:
                ActivityLauncher.openProductDetail(this.getContext(), this.itemInfo.item_id);
                break;
            case R.id.join_groupon_button:
                // The join button opens the groupon detail with the flag set to true. The row's
                // default click passes false.
                ActivityLauncher.openGrouponDetail(this.getContext(), this.itemInfo.groupon_son_id, true);
                break;
            case R.id.order_detail_button:
                ActivityLauncher.openOrderDetail(this.getContext(), this.itemInfo.order_code);
                break;
            // The row itself and groupDetailButton have no case of their own, so they land here. A
            // help groupon opens the default support page, and anything else opens the groupon
            // detail.
            default:
                if (this.itemInfo.groupon_extension_info != null && this.itemInfo.groupon_extension_info.isHelpGroupon()) {
                    ActivityLauncher.openSupportGrouponDefault(getContext());
                } else {
                    ActivityLauncher.openGrouponDetail(this.getContext(), this.itemInfo.groupon_son_id, false);
                }
                break;
        }
    }
}
