/*
 * Shows one ordered product as a vertical row: photo, gift mark, name, size or spec text, unit
 * price, quantity and an optional return button. The host sets the optional wholeSPUInfo and the
 * return-button flag and then calls setProduct, which reads both while filling the views. Later
 * setters such as setShowProductPrice and setRturnProductPrice2 work on the product already set. A
 * click on the return button opens the return flow or the return list, depending on the product's
 * return_status. Areas made clickable open the product detail page.
 */
package com.mia.miababy.module.order.detail;

import android.app.Activity;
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
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.ToastUtil;

/* 商品独立单元 */
public class OrderProductItem extends LinearLayout implements View.OnClickListener {
    /**
     * Each constructor keeps the Activity for string lookups and screen launches, then inflates
     * the views.
     */
    public OrderProductItem(Activity context) {
        super(context);
        this.activity = context;
        initViews();
    }

    public OrderProductItem(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
        initViews();
    }

    public OrderProductItem(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = context;
        initViews();
    }

    private SimpleDraweeView photoView;
    private TextView nameView;
    private TextView priceView;
    private TextView amountView;
    private TextView sizeView;
    private ImageView suiteIcon;
    private ImageView giftIcon;
    Activity activity;
    private RelativeLayout icoLayout;
    private View topLine;
    private View bottomLine;
    private TextView remarksView;
    private View bottomView;
    private View allLayout;
    /**
     * Read only inside setProduct, so it must be set before that call.
     */
    private boolean showReturnButton;
    private TextView returnButton;
    private String orderNum;

    private boolean productClickable = false;

    public void setShowReturnButton(boolean visible){
        showReturnButton = visible;
    }

    public void setOrderNum(String orderNum){
        this.orderNum = orderNum;
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        View layout = LayoutInflater.from(activity).inflate(R.layout.order_product_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        photoView = (SimpleDraweeView) layout.findViewById(R.id.cart_list_item_product_photo);
        giftIcon = (ImageView) layout.findViewById(R.id.cart_list_item_product_gifticon);
        suiteIcon = (ImageView) layout.findViewById(R.id.icon_suite_product_list);
        nameView = (TextView) layout.findViewById(R.id.cart_list_item_product_name);
        priceView = (TextView) layout.findViewById(R.id.cart_list_item_product_price);
        sizeView = (TextView) layout.findViewById(R.id.cart_list_item_product_size);
        amountView = (TextView) layout.findViewById(R.id.cart_list_item_product_amount);
        icoLayout = (RelativeLayout) layout.findViewById(R.id.cart_list_item_ly_ico);
        bottomLine = layout.findViewById(R.id.bottomLine);
        topLine = layout.findViewById(R.id.topLine);
        allLayout = layout.findViewById(R.id.all_layout);
        remarksView = (TextView) layout.findViewById(R.id.remarks);
        bottomView = findViewById(R.id.bottom_view);
        returnButton = (TextView)layout.findViewById(R.id.cart_list_item_product_return_btn);
    }

    MYOrderProductInfo product;
    private MYOrderProductInfo wholeSPUInfo; // 如果是个套装产品的某个子产品，就显示这个套装的购买数量，而不是这个子产品的数量

    public void setWholeSPUInfo(MYOrderProductInfo info) {
        this.wholeSPUInfo = info;
    }

    /**
     * Overwrites earlier content, so one item can be rebound; call setWholeSPUInfo and
     * setShowReturnButton first, as both are read here.
     */
    public void setProduct(MYOrderProductInfo product) {
        this.product = product;
        ImageHelper.display(this.product.pic, photoView);

        suiteIcon.setVisibility(View.GONE);
        giftIcon.setVisibility(this.product.isGift() ? VISIBLE : GONE);

        // 需要显示属性
        nameView.setText(this.product.name);
        if (this.product.hasProductSize()) {
            // 单属性款的商品名称是单行显示
            sizeView.setVisibility(View.VISIBLE);
            // spec_show wins over size when it has text.
            if (!TextUtils.isEmpty(this.product.spec_show)) {
                sizeView.setText(this.product.spec_show);
            } else {
                sizeView.setText(this.product.size);
            }
            // With a size line the name is kept to one line; without one the name may take two
            // lines.
            nameView.setSingleLine(true);
        } else {
            nameView.setSingleLine(false);
            nameView.setMaxLines(2);
            sizeView.setVisibility(View.GONE);
        }
        String rmb = activity.getString(R.string.rmb_flag);
        // Gifts always show a zero price, whatever sale_price holds.
        if (this.product.isGift()) {
            priceView.setText(rmb + "0");
        } else {
            priceView.setText(rmb + NumberFormatter.format3(this.product.sale_price));
        }

        StringBuilder content = new StringBuilder();
        // E.g. quantity 3 without wholeSPUInfo gives X3; with it, the formatted per-suite amount
        // of 3, then " X ", then the suite's quantity.
        if (wholeSPUInfo != null) {
            content.append(String.format(activity.getString(R.string.order_detail_spu_product_amount), product.getQuantity())).append(" ");
            content.append("X").append(" ");
            content.append(wholeSPUInfo.getQuantity());
        } else {
            content.append("X").append(product.getQuantity());
        }
        amountView.setText(content.toString());

        // When the flag is off, the button's visibility is left untouched and no listener is set.
        if(showReturnButton){
            // 显示退货按钮只显示两种状态：申请退货，退款跟进
            if(this.product.return_status == 1) { // 申请退货
                returnButton.setVisibility(View.VISIBLE);
                returnButton.setText(R.string.order_refund_request_back_goods);
            }else if(this.product.return_status == 2) {
                returnButton.setVisibility(View.VISIBLE);
                returnButton.setText(R.string.order_refund_refund_follow_up);
            }else{
                returnButton.setVisibility(View.GONE);
            }
            returnButton.setOnClickListener(this);
        }
    }

    /**
     * 设置商品单价，有时不显示
     */
    public void setShowProductPrice(int show) {
        // Repeats the price text from setProduct and then applies show as a View visibility
        // constant such as VISIBLE or GONE; product must already be set.
        if (!product.isGift()) {
            priceView.setText(activity.getText(R.string.rmb_flag) + NumberFormatter.format3(product.sale_price));
        } else {
            priceView.setText(activity.getText(R.string.rmb_flag) + "0");
        }
        priceView.setVisibility(show);
    }

    public void setProductClickable(boolean clickable) {
        // Disabling only turns the area off; a listener set earlier stays attached.
        this.productClickable = clickable;
        icoLayout.setEnabled(clickable);

        if (this.productClickable) {
            icoLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so a later setProduct is followed; clicks
                    // with no product or no item_id do nothing.
                    MYOrderProductInfo product = OrderProductItem.this.product;
                    if (product != null && product.item_id != null) {
                        ActivityLauncher.openProductDetail(activity, product.item_id);
                    }
                }
            });
        }
    }

    /**
     * Same as setProductClickable, but for the whole item area and without storing the flag.
     */
    public void setAllProductClickable(boolean clickable) {
        allLayout.setEnabled(clickable);

        if (clickable) {
            allLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    MYOrderProductInfo product = OrderProductItem.this.product;
                    if (product != null && product.item_id != null) {
                        ActivityLauncher.openProductDetail(activity, product.item_id);
                    }
                }
            });
        }
    }
    public void setTopLineLeftLength(int leftLength){
        // leftLength is a dimension resource id that is turned into pixels; the other three
        // margins are set to zero.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLine.getLayoutParams();
        params.setMargins(activity.getResources().getDimensionPixelSize(leftLength), 0, 0, 0);
        topLine.setLayoutParams(params);
    }

    public void setTopLineColor(int color){
        // color is passed to setBackgroundResource, so it must be a resource id.
        topLine.setBackgroundResource(color);
    }

    public void setBottomLineLeftLength(int leftLength){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        params.setMargins(activity.getResources().getDimensionPixelSize(leftLength), 0, 0, 0);
        bottomLine.setLayoutParams(params);
    }

    public void setBottomLineColor(int color){
        bottomLine.setBackgroundResource(color);
    }

    public void setRemarks(String remark) {
        remarksView.setText(activity.getString(R.string.order_refund_salesreturn_reason, remark));
        // The text is formatted even for an empty remark, but the view is then hidden; null counts
        // as empty.
        remarksView.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
    }

    public void setRturnProductPrice2(MYOrderProductInfo product) {
        // Needs setProduct to have run, since it reads that product's status_name for the amount
        // line.
        priceView.setVisibility(View.GONE);
        amountView.setText(this.product.status_name);
    }

    @Override
    public void onClick(View v) {
        // Only the return button is handled here; the other click areas have their own listeners.
        if(v.getId() == R.id.cart_list_item_product_return_btn){
            if(product != null){
                // 申请退货
                if(product.return_status == 1){
                    // 这里将商品信息递交给售后
                    MYOrderProductInfo item = product;
                    if(item != null) {
                        // Status 1 sends the order code, item id, is_spu and size from the product
                        // to the return application screen.
                        String itemId = product.item_id;
                        int spu = product.is_spu;
                        String orderNum = product.order_code;
                        String itemSize = product.size;
                        ActivityLauncher.openReturnApply(activity, orderNum, itemId, spu, itemSize);
                    }
                } else if(product.return_status == 2){
                    // 退货跟进
                    ActivityLauncher.openReturnList(activity, ReturnListActivity.AllReturnTab.product_return);
                } else if(product.return_status == 0){
                    // Status 0 only shows a toast; other statuses without a case do nothing.
                    ToastUtil.showToast(R.string.order_refund_out_of_time);
                }
            }
        }
    }
}
