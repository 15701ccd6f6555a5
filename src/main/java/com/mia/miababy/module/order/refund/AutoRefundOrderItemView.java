/*
 * One row of the refundable-order list, inflated from autolist_item and reused by the adapter for
 * three kinds of row. bindOrder first hides the order header, product and footer sections and
 * re-enables the clickable views, then shows the one section chosen by type: 0 for the order
 * header, 1 for the product at a given index, and any other value for the footer with the pay
 * price. Header and product rows open the order detail on click. The return button of a product
 * row gets a RefundButtonClickListener, which either opens the return form or calls the
 * ItemActionListener.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public final class AutoRefundOrderItemView implements View.OnClickListener {

    private View topLine;
    private ImageView giftIcon;
    private TextView returnButton;
    private TextView productSize;
    private TextView productAmount;
    public TextView payButton;
    private View cancelPayLayout;
    private TextView orderStateText;
    private TextView orderTimeText;
    private TextView orderCodeText;
    private TextView orderCodeLabel;

    private TextView cancelOrderButton;
    private SimpleDraweeView productPhoto;
    private TextView productName;
    private TextView productPrice;
    private View midLine;
    private View bottomView;
    private View bottomLine;
    private TextView totalText;
    private View productView;
    private View firstLine;
    private View orderHeader;

    private View contentLayout;
    /**
     * Set by the adapter on each getView; RefundButtonClickListener calls its onFollowUp when a
     * product's return_status is 2, so it must be set before such a click.
     */
    ItemActionListener listener;
    private View itemBottom;
    /**
     * Root of the inflated row; the adapter returns it from getView and stores this object in its
     * tag for reuse.
     */
    public View itemView;
    public TextView payPriceText;
    public Activity activity;
    /**
     * Order from the latest bindOrder call; onClick reads its order_code, so a recycled row opens
     * the order it shows now.
     */
    public MYOrder order;

    /**
     * Inflates the row without a parent and looks up every child view once, so bindOrder only has
     * to change their content and visibility.
     */
    public AutoRefundOrderItemView(Activity activity) {
        this.activity = activity;
        this.itemView = LayoutInflater.from(activity).inflate(R.layout.autolist_item, null);
        this.firstLine = this.itemView.findViewById(R.id.fist);
        this.orderHeader = this.itemView.findViewById(R.id.order_header);
        this.orderStateText = (TextView)this.itemView.findViewById(R.id.orderState);
        this.orderCodeLabel = (TextView)this.itemView.findViewById(R.id.orderlist_tv_order_code_text);
        this.orderCodeText = (TextView)this.itemView.findViewById(R.id.orderlist_tv_order_code);
        this.orderTimeText = (TextView)this.itemView.findViewById(R.id.orderlist_tv_time);
        this.productView = this.itemView.findViewById(R.id.order_product);
        this.topLine = this.itemView.findViewById(R.id.topLine);
        this.midLine = this.itemView.findViewById(R.id.mOrder_topLine);
        this.productPhoto = (SimpleDraweeView)this.itemView.findViewById(R.id.cart_list_item_product_photo);
        this.giftIcon = (ImageView)this.itemView.findViewById(R.id.cart_list_item_product_gifticon);
        this.productName = (TextView)this.itemView.findViewById(R.id.cart_list_item_product_name);
        this.productPrice = (TextView)this.itemView.findViewById(R.id.cart_list_item_product_price);
        this.productSize = (TextView)this.itemView.findViewById(R.id.cart_list_item_product_size);
        this.productAmount = (TextView)this.itemView.findViewById(R.id.cart_list_item_product_amount);
        this.returnButton = (TextView)this.itemView.findViewById(R.id.cart_list_item_product_return_btn);
        this.bottomLine = this.itemView.findViewById(R.id.bottomLine);
        this.contentLayout = this.itemView.findViewById(R.id.all_layout);
        // Sets the left padding to 13 dp converted to pixels and the other three sides to 0,
        // replacing any padding from the layout.
        this.contentLayout.setPadding(UiUtils.dpToPx(13.0F), 0, 0, 0);
        this.payPriceText = (TextView)this.itemView.findViewById(R.id.auto_refund_list_tv_payprice);
        this.payButton = (TextView)this.itemView.findViewById(R.id.auto_refund_btn_payment);
        this.cancelOrderButton = (TextView)this.itemView.findViewById(R.id.auto_refund_btn_cancel_order);
        this.cancelPayLayout = this.itemView.findViewById(R.id.auto_refund_cancel_pay);
        this.itemBottom = this.itemView.findViewById(R.id.auto_refund_item_bottom);
        this.bottomView = this.itemView.findViewById(R.id.bottom_view);
        this.totalText = (TextView)this.itemView.findViewById(R.id.refund_total);
    }

    public final void setActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the first separator only for adapter position 0, the top row of the whole list, and
     * hides it on every other row, including recycled ones.
     */
    public final void setFirstLineVisible(int position) {
        this.firstLine.setVisibility(position == 0?View.VISIBLE:View.GONE);
    }

    /**
     * type picks the section to show, and position is the product index within order.itemInfos,
     * used only when type is 1; the adapter passes ItemPosition's type and itemIndex here.
     */
    public final void bindOrder(MYOrder order, int type, int position) {
        // onClick disables the view that was clicked; re-enabling here lets a recycled row respond
        // to clicks again.
        this.payButton.setEnabled(true);
        this.contentLayout.setEnabled(true);
        this.orderHeader.setEnabled(true);

        this.order = order;
        // All three sections start hidden, so a recycled row shows only the section for its new
        // type.
        this.orderHeader.setVisibility(View.GONE);
        this.productView.setVisibility(View.GONE);
        this.itemBottom.setVisibility(View.GONE);
        switch (type) {

            case 0 :
                this.orderHeader.setVisibility(View.VISIBLE);
                // Status 6 gets one background with white text; every other status gets the
                // alternate background and text color.
                if(this.order.status == 6) {
                    this.orderStateText.setBackgroundResource(R.color.order_sales_return_auto_order_color);
                    this.orderStateText.setTextColor(UiUtils.getColor(R.color.white));
                } else {
                    this.orderStateText.setBackgroundResource(R.color.order_sales_return_auto_order_color1);
                    this.orderStateText.setTextColor(UiUtils.getColor(R.color.order_logistics_refund_static_color));
                }

                this.orderCodeLabel.setText(R.string.order_list_order_code_text);
            	this.orderStateText.setText(this.order.status_name);
            	this.orderCodeText.setText(this.order.order_code);
            	this.orderTimeText.setText(this.order.order_time);
                this.orderHeader.setOnClickListener(this);
                break;
            case 1 :
                this.productView.setVisibility(View.VISIBLE);
                // position must be a valid index in itemInfos; for example, position 2 binds the
                // order's third product after the adapter's sort.
                MYOrderProductInfo info = this.order.itemInfos.get(position);

                ImageHelper.display(info.pic, this.productPhoto);
                this.giftIcon.setVisibility(info.isGift()?View.VISIBLE:View.GONE);
                this.productName.setText(info.name);
                // Without a spec the name may wrap to two lines and the size row is hidden; with a
                // spec the name is kept to one line and spec_show appears below it.
                if(!info.hasSpec()) {
                    this.productName.setSingleLine(false);
                    this.productName.setMaxLines(2);
                    this.productSize.setVisibility(View.GONE);
                } else {
                    this.productSize.setVisibility(View.VISIBLE);
                    this.productSize.setText(info.spec_show);
                    this.productName.setSingleLine(true);
                }

                String label = this.activity.getString(R.string.rmb_flag);
                // Gifts always show the currency label followed by 0, whatever their sale_price
                // is.
                if(info.isGift()) {
                    this.productPrice.setText(label + "0");
                } else {
                    this.productPrice.setText(label + NumberFormatter.format(info.sale_price));
                }

                // The quantity is shown as "X " followed by the number, for example "X 3".
                this.productAmount.setText("X " + info.quantity);

                // return_status 1 shows the apply-for-return text, 2 shows the follow-up text, and
                // any other value hides the button; RefundButtonClickListener branches on the same
                // two values.
                if(info.return_status == 1) {
                    this.returnButton.setVisibility(View.VISIBLE);
                    this.returnButton.setText(R.string.order_refund_request_back_goods);
                } else if(info.return_status == 2) {
                    this.returnButton.setVisibility(View.VISIBLE);
                    this.returnButton.setText(R.string.order_refund_refund_follow_up);
                } else {
                    this.returnButton.setVisibility(View.GONE);
                }

                // A new listener is attached on each bind, so it carries this row's current
                // product and not the one from an earlier bind.
                RefundButtonClickListener buttonClickListener = new RefundButtonClickListener(this, info);
                this.returnButton.setOnClickListener(buttonClickListener);
                this.bottomLine.setVisibility(View.GONE);
                // The first product of an order shows the top line; later products show the middle
                // separator instead.
                if(position == 0) {
                    this.topLine.setVisibility(View.VISIBLE);
                    this.midLine.setVisibility(View.GONE);
                } else {
                    this.topLine.setVisibility(View.GONE);
                    this.midLine.setVisibility(View.VISIBLE);
                }

                this.contentLayout.setOnClickListener(this);
                break;
            // Footer row: shows the bottom area and the pay layout, and hides the cancel-order
            // button even though its click listener is still set below.
            default :
                this.itemBottom.setVisibility(View.VISIBLE);
                this.cancelPayLayout.setVisibility(View.VISIBLE);
                this.cancelOrderButton.setVisibility(View.GONE);
                // The payment button is hidden when show_return is set and shown otherwise, so a
                // recycled row does not keep the visibility from its last bind.
                if(this.order.show_return) {
                    this.payButton.setVisibility(View.GONE);
                } else {
                    this.payButton.setVisibility(View.VISIBLE);
                }

                // Sets a fixed label in front of the pay price.
                this.totalText.setText("合计：");
                // pay_price is turned into a string by concatenating it with "" before formatting,
                // and the result is prefixed with the ¥ sign.
                String payPrice = NumberFormatter.format("" + this.order.pay_price);
                this.payPriceText.setText("\u00a5" + String.valueOf(payPrice));
                this.cancelOrderButton.setOnClickListener(this);
        }

    }

    /**
     * Header and product clicks both open the order detail for order_code. The clicked view is
     * then disabled until the next bindOrder re-enables it, so a quick second tap does not open
     * the detail twice. Clicks on any other id, including the cancel-order button, do nothing
     * here.
     */
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.all_layout:
            case R.id.order_header:
                ActivityLauncher.openOrderDetail(this.activity, this.order.order_code);
                v.setEnabled(false);
                break;
        }
    }

    /**
     * Callback for a product's follow-up action; RefundButtonClickListener calls it when
     * return_status is 2.
     */
    public interface ItemActionListener {
        void onFollowUp();
    }
}
