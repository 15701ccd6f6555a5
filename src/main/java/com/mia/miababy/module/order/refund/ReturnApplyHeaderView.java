/*
 * Row view for one product in the return list: it shows the product, an amount stepper bounded
 * between 1 and the ordered quantity, and, when built as checkable, a checkbox that also decides
 * whether the stepper container is visible. bind must run before any stepper click, because
 * onBuyAmountClicked writes to the bound product. Tapping the row reports the index set through
 * setIndex to the ItemClickListener, if one is set.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.uiwidget.BuyAmountView;

/**
 * 退货申请商品项头部
 */

public class ReturnApplyHeaderView extends LinearLayout implements View.OnClickListener, BuyAmountView.BuyAmountClickListener {

    /**
     * Fixed at construction; checkBox and amountContainer are only looked up when this is true,
     * and bind only touches them in that case.
     */
    private boolean checkable;
    private RefundProductItem productItem;
    private View amountContainer;
    private BuyAmountView amountView;
    private CheckBox checkBox;
    /**
     * Position reported to the ItemClickListener on a row tap; it must be set by the owner, since
     * it defaults to 0.
     */
    private int index;
    private MYOrderProductInfo product;
    private ItemClickListener itemClickListener;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemClick(ItemClickListener itemClick){
        this.itemClickListener = itemClick;
    }
    public interface ItemClickListener{
        void onItemClick(int index);
    }

    /**
     * The checkbox area is only made visible for checkable rows.
     */
    public ReturnApplyHeaderView(Context context,boolean checkable) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.return_apply_product_header_item,this);
        this.productItem = (RefundProductItem) this.findViewById(R.id.return_product);
        productItem.applyPadding();
        productItem.setBackgroundColor(Color.WHITE);
        this.amountView = (BuyAmountView) this.findViewById(R.id.addsubtractView);
        this.amountView.setBuyAmountListener(this);
        this.amountView.ignoreStock(true);
        this.amountView.setDeleteMode(true);

        this.checkable = checkable;
        if (this.checkable) {
            this.amountContainer = this.findViewById(R.id.buy_amount_contenter);
            this.findViewById(R.id.checkBox_layout).setVisibility(View.VISIBLE);
            this.checkBox = (CheckBox) this.findViewById(R.id.btn_check);
        }

        setOnClickListener(this);
    }

    @Override
    public void onBuyAmountClicked(int amount) {
        // The stepper passes a change, not a total: with a return number of 2, a click of +1
        // stores 3 on the product and the stepper then shows 3.
        product.setReturnNumber(product.getReturnNumber()+amount);
        amountView.setAmount(product.getReturnNumber());
    }

    public final void bind(MYOrderProductInfo product, boolean hasChecked) {
        this.product = product;
        this.productItem.applyPadding();
        productItem.setProduct(product);
        this.productItem.setRturnProductPrice(true);
        productItem.setAllProductClickable(false);
        productItem.hideAmount();
        // Zero or negative counts become 1, for example 0 becomes 1 while 3 stays 3, so the
        // stepper always starts at or above its minimum.
        product.setReturnNumber(product.getReturnNumber() <= 0 ? 1 : product.getReturnNumber());
        amountView.setAmount(product.getReturnNumber());
        amountView.setMinAmount(1);
        // The maximum is the ordered quantity when it is above 1, otherwise 1; a quantity of 0
        // still gives a range of 1 to 1.
        amountView.setMaxAmount(product.quantity.intValue()>1?product.quantity.intValue():1);
        if (checkable) {
            // A product that cannot be returned is always shown unchecked with its stepper hidden,
            // whatever the caller passed.
            if (!product.isCanReturn()) {
                hasChecked = false;
            }
            this.checkBox.setChecked(hasChecked);
            this.amountContainer.setVisibility(hasChecked ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The whole row is the click target; without a listener the tap does nothing.
        if (itemClickListener != null){
            itemClickListener.onItemClick(index);
        }
    }

    public View getView() {
        return this;
    }
}
