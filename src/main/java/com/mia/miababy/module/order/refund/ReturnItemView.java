/*
 * Holds one recycled row of the after-sales list and fills it as one of three row kinds of a
 * return order: the order header, one product, or the footer with amount and action buttons.
 * ReturnListAdapter creates it once per convertView, keeps it as the view's tag and calls bind for
 * every row, so bind must undo whatever state a previous row left. Clicks on the header, the
 * product area and the action button all arrive at onClick, which opens a progress or logistics
 * screen according to the order's location and the tab. The cancel button starts the confirm
 * dialog, request and callback chain that ends in listener.onStatusClick.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public final class ReturnItemView implements View.OnClickListener {
    /**
     * The launch context for every screen opened from the row. The cancel dialog classes read it
     * directly as well.
     */
    public Activity activity;
    /**
     * The root view inflated from returnlist_item. The adapter returns it as the row and tags it
     * with this object.
     */
    public View       itemView;
    private View       firstHeader;
    private View       orderHeader;
    private TextView   orderStateText;
    private TextView   orderCodeLabel;
    private TextView   orderCodeText;
    private TextView   orderTimeText;
    private View       orderProductView;
    private View       topLine;
    private View		   orderTopLine;
    private SimpleDraweeView productPhoto;
    private ImageView  giftIcon;
    private TextView   productName;
    private TextView   productPrice;
    private TextView   productSize;
    private TextView   productAmount;
    private View       bottomLine;
    private View       allLayout;

    public TextView payPriceText; //支付金额

    private TextView refundTotalText; // 退款总额
    private View payPriceLayout; // 支付金额布局
    public TextView paymentButton; //售后物流、查看退款进度...等
    private TextView cancelButton; //取消售后申请
    private View cancelPayView; // 整个下面的取消支付的布局view
    private View itemBottom; //包含物流、取消的这一块
    private TextView groupStatusText;

    private LinearLayout refundStateLayout;
    private TextView refundStateType;
    private TextView refundStateDes;
    /**
     * The order from the most recent bind. onClick and the cancel chain read it when clicked, so
     * they act on whatever order the row shows at that moment.
     */
    public MYOrderStatusInfo orderStatus;
    /**
     * Package-private so that CancelReturnCallback can call it. It may be null, and that case is
     * checked there.
     */
    ReturnStatusListener listener;
    /**
     * Chooses the code label, the refund-only texts and which progress screen opens.
     */
    private ProductReturnListFragment.ReturnTab returnTab;

    /**
     * Called after a cancel request succeeds, with the order of the row that was cancelled.
     */
    public interface ReturnStatusListener {
        public void onStatusClick(MYOrderStatusInfo orderStatus);
    }

    public ReturnItemView(Activity activity) {
        this.activity = activity;
        // Inflating with a null parent means the root layout params of the XML are not applied
        // here.
        itemView = LayoutInflater.from(activity).inflate(R.layout.returnlist_item, null);

        firstHeader = itemView.findViewById(R.id.fist_header);
        View fist = itemView.findViewById(R.id.fist);
        // This view is hidden once, and bind never makes it visible again.
        fist.setVisibility(View.GONE);

        orderHeader = itemView.findViewById(R.id.order_header);
        orderStateText = (TextView) itemView.findViewById(R.id.orderState);
        orderCodeLabel = (TextView) itemView.findViewById(R.id.orderlist_tv_order_code_text);
        orderCodeText = (TextView) itemView.findViewById(R.id.orderlist_tv_order_code);
        orderTimeText = (TextView) itemView.findViewById(R.id.orderlist_tv_time);
        orderProductView = itemView.findViewById(R.id.order_product);
        topLine = itemView.findViewById(R.id.topLine);
        orderTopLine = itemView.findViewById(R.id.mOrder_topLine);
        productPhoto = (SimpleDraweeView) itemView.findViewById(R.id.cart_list_item_product_photo);
        giftIcon = (ImageView) itemView.findViewById(R.id.cart_list_item_product_gifticon);
        productName = (TextView) itemView.findViewById(R.id.cart_list_item_product_name);
        productPrice = (TextView) itemView.findViewById(R.id.cart_list_item_product_price);
        productSize = (TextView) itemView.findViewById(R.id.cart_list_item_product_size);
        productAmount = (TextView) itemView.findViewById(R.id.cart_list_item_product_amount);
        bottomLine = itemView.findViewById(R.id.bottomLine);
        allLayout = itemView.findViewById(R.id.all_layout);
        // The left padding is 13dp, converted to pixels for the device density.
        allLayout.setPadding(UiUtils.dpToPx(13.0F), 0, 0, 0);

        payPriceText = (TextView) itemView.findViewById(R.id.refund_tv_payprice);
        refundTotalText = (TextView) itemView.findViewById(R.id.refund_total);
        payPriceLayout = itemView.findViewById(R.id.refund_ly_payprice);
        paymentButton = (TextView) itemView.findViewById(R.id.refund_btn_payment);
        cancelButton = (TextView) itemView.findViewById(R.id.refund_btn_cancel_order);
        cancelPayView = itemView.findViewById(R.id.refund_cancel_pay);
        itemBottom = itemView.findViewById(R.id.refund_item_bottom);

        groupStatusText = (TextView) itemView.findViewById(R.id.group_status);
        refundStateLayout = (LinearLayout) itemView.findViewById(R.id.refund_state);
        refundStateType = (TextView) itemView.findViewById(R.id.refund_state_type);
        refundStateDes = (TextView) itemView.findViewById(R.id.refund_state_des);
    }

    public final void setStatusListener(ReturnStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Type 0 fills the header, type 1 fills the product at index position of order.item_infos, and
     * any other type fills the footer. For type 1, position must be a valid index of item_infos.
     */
    public final void bind(MYOrderStatusInfo order, int type, int position, ProductReturnListFragment.ReturnTab returnTab) {
        this.returnTab = returnTab;

        // onClick disables the view it handles after launching a screen. These three are
        // re-enabled so that a recycled row does not stay unclickable.
        paymentButton.setEnabled(true);
        allLayout.setEnabled(true);
        orderHeader.setEnabled(true);
        orderStatus = order;

        // All three sections are hidden first, so a recycled view shows only the section for this
        // type.
        orderHeader.setVisibility(View.GONE);
        orderProductView.setVisibility(View.GONE);
        itemBottom.setVisibility(View.GONE);

        switch (type) {
            case 0://主标题
                orderHeader.setVisibility(View.VISIBLE);
                // Status 6 gets the first background and white text, and every other status gets
                // the alternate pair.
                if (6 == this.orderStatus.status) {
                    orderStateText.setBackgroundResource(R.color.order_sales_return_auto_order_color);
                    orderStateText.setTextColor(UiUtils.getColor(R.color.white));
                } else {
                    orderStateText.setBackgroundResource(R.color.order_sales_return_auto_order_color1);
                    orderStateText.setTextColor(UiUtils.getColor(R.color.order_logistics_refund_static_color));
                }
                // The label before the code depends on the tab, and the value shown is return_id
                // in both cases.
                if (returnTab == ProductReturnListFragment.ReturnTab.REFUND_TAB) {//退款
                    orderCodeLabel.setText(R.string.order_refund_refund_id);
                } else {
                    orderCodeLabel.setText(R.string.order_refund_salesreturn_request3);
                }
                orderStateText.setText(this.orderStatus.status_name);
                orderCodeText.setText(this.orderStatus.return_id);
                orderTimeText.setText(this.orderStatus.created);
                // The listener is registered on each bind, and onClick tells the clickable areas
                // apart by view id.
                orderHeader.setOnClickListener(this);
                break;
            case 1://子标题
                orderProductView.setVisibility(View.VISIBLE);
                MYOrderProductInfo product = this.orderStatus.item_infos.get(position);
                ImageHelper.display(product.pic, productPhoto);
                giftIcon.setVisibility(product.isGift() ? View.VISIBLE : View.GONE);
                productName.setText(product.name);

                // Without a spec, the name may wrap to two lines and the size line is hidden. With
                // a spec, the name stays on one line and spec_show appears below it.
                if (!product.hasSpec()) {
                    productName.setSingleLine(false);
                    productName.setMaxLines(2);
                    productSize.setVisibility(View.GONE);
                } else {
                    productSize.setVisibility(View.VISIBLE);
                    productSize.setText(product.spec_show);
                    productName.setSingleLine(true);
                }
                // Price and amount are hidden on every product row.
                productPrice.setVisibility(View.GONE);
                productAmount.setVisibility(View.GONE);

                // The group-buy label appears only when is_groupon is 1, the tab is the refund tab
                // and groupon_name is not empty. Otherwise it is hidden so that a recycled row
                // does not keep an old label.
                if (product.is_groupon == 1 && returnTab == ProductReturnListFragment
                        .ReturnTab.REFUND_TAB
                        && !TextUtils.isEmpty(product.groupon_name)) {
                    groupStatusText.setVisibility(View.VISIBLE);
                    groupStatusText.setText(product.groupon_name);
                } else {
                    groupStatusText.setVisibility(View.GONE);
                }

                bottomLine.setVisibility(View.GONE);
                // Only the order's first product shows topLine, and later products show
                // orderTopLine instead. For example, with three products, row 0 uses topLine and
                // rows 1 and 2 use orderTopLine.
                if (position == 0) {
                    topLine.setVisibility(View.VISIBLE);
                    orderTopLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.GONE);
                    orderTopLine.setVisibility(View.VISIBLE);
                }
                allLayout.setOnClickListener(this);
                break;
            default://售后物流、查看退款进度或撤销售后申请
                itemBottom.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the space of the amount block. It becomes visible only when
                // return_money is not empty, and is removed again when a current-status block is
                // shown.
                payPriceLayout.setVisibility(View.INVISIBLE);
                cancelPayView.setVisibility(View.VISIBLE);
                // When the order is null, only the base footer visibility above is applied. Button
                // states and texts stay as the recycled view had them.
                if (orderStatus != null) {
                    // 显示撤销售后申请
                    if (orderStatus.can_cancel == 1) {
                        cancelButton.setVisibility(View.VISIBLE);
                        cancelButton.setText(R.string.order_refund_process_btn_short_cancel);
                        cancelButton.setOnClickListener(new CancelReturnClickListener(this));
                    } else {
                        cancelButton.setVisibility(View.GONE);
                    }
                    // The same location values steer onClick. 0 hides the action button, 2 shows a
                    // literal logistics label instead of a string resource, and any other value
                    // shows the progress query text.
                    switch (orderStatus.location) {
                        case 0:
                            paymentButton.setVisibility(View.GONE);
                            break;
                        case 2: // 查询物流
                            paymentButton.setVisibility(View.VISIBLE);
                            paymentButton.setText("查询物流");
                            break;
                        default: // 默认查看进度
                            paymentButton.setVisibility(View.VISIBLE);
                            paymentButton.setText(R.string.order_refund_salesreturn_query);
                            break;
                    }

                    if (!TextUtils.isEmpty(orderStatus.return_money)) {
                        // The amount is converted to a string, formatted by
                        // NumberFormatter.format3 and prefixed with the yen sign U+00A5.
                        String money = NumberFormatter.format3("" + orderStatus.return_money);
                        payPriceText.setText("\u00a5" + money);
                        payPriceLayout.setVisibility(View.VISIBLE);
                    }
                    if (returnTab == ProductReturnListFragment.ReturnTab.REFUND_TAB) {//退款
                        // Only the refund tab relabels the total with the status name and a
                        // full-width colon. On the return tab, the text is left as it was.
                        refundTotalText.setText(orderStatus.status_name + " ：");
                    }
                    // When a current status is present, its type and description replace the
                    // amount block, which is hidden even if return_money was set.
                    if (orderStatus.return_current_status == null) {
                        refundStateLayout.setVisibility(View.GONE);
                    } else {
                        refundStateLayout.setVisibility(View.VISIBLE);
                        refundStateType.setText(orderStatus.return_current_status.return_type);
                        refundStateDes.setText(orderStatus.return_current_status.return_status);
                        payPriceLayout.setVisibility(View.GONE);

                        Drawable drawable = null;
                        // return_sign 1, 2 or 3 picks the icon drawn to the left of the type text.
                        // A drawable is set only when one of these values matched.
                        switch (orderStatus.return_current_status.return_sign) {
                            case 1:
                                drawable = refundStateType.getResources().getDrawable(R.drawable.order_return_status_icon);
                                break;
                            case 2:
                                drawable = refundStateType.getResources().getDrawable(R.drawable.order_return_status_quit);
                                break;
                            case 3:
                                drawable = refundStateType.getResources().
                                        getDrawable(R.drawable.order_return_status_change);
                                break;
                            default:
                                break;
                        }
                        if (drawable != null) {
                            refundStateType.setCompoundDrawablesWithIntrinsicBounds
                                    (drawable, null, null, null);
                        }
                    }
                }
                // The action button gets the click listener on each footer bind, even while it is
                // hidden.
                paymentButton.setOnClickListener(this);
                break;
        }
    }

    /**
     * The extra top header appears only above list row 0.
     */
    public final void setFirstHeaderVisibility(int position) {
        this.firstHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The header and the product area behave the same way. Only a location other than 0 and 2
     * opens a screen: the return tab opens return progress by return_id, and the refund tab opens
     * refund progress by order_code. The clicked view is then disabled so that a repeat tap cannot
     * open the screen twice, until the next bind enables it again.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_layout: //子标题
            case R.id.order_header: //主标题
                if (orderStatus.location != 0 && orderStatus.location != 2) {
                    switch (returnTab) {
                        case RETURN_TAB:
                            ActivityLauncher.openReturnProgress(activity, orderStatus.return_id);
                            break;
                        case REFUND_TAB:
                            ActivityLauncher.openRefundProgress(activity, orderStatus.order_code);
                            break;
                        default:
                            break;
                    }
                    view.setEnabled(false);
                }
                break;
            case R.id.refund_btn_payment: // 售后物流、查看退款进度
                if (orderStatus.location == 2) {
                    // Location 2 opens logistics for the exchange order and sheet codes, without
                    // express info, and returns before the progress branch.
                    ActivityLauncher.openLogistics((Context) activity, orderStatus.change_order_code, orderStatus.change_sheet_code, (MYExpress_info) null);
                    return;
                }
                // Location 2 has already returned above, so this check only excludes location 0.
                // It then mirrors the header behaviour.
                if (orderStatus.location != 0 && orderStatus.location != 2) {
                    switch (returnTab) {
                        case RETURN_TAB:
                            ActivityLauncher.openReturnProgress(activity, orderStatus.return_id);
                            break;
                        case REFUND_TAB:
                            ActivityLauncher.openRefundProgress(activity, orderStatus.order_code);
                            break;
                        default:
                            break;
                    }
                    view.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }
}
