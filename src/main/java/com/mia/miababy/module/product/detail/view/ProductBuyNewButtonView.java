/*
 * Builds a horizontal row of equal-width buy buttons from the sale info's button list for a page
 * type and forwards taps to a single listener. setOwnByDialog and setSingleButton must be called
 * before bindButtons, because both flags are read only while the children are created. Each child
 * carries its ProductBuyButtonInfo as its tag, and onClick hands that tag to the listener.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;

import java.util.ArrayList;

public class ProductBuyNewButtonView extends LinearLayout implements View.OnClickListener {
    private ArrayList<ProductBuyButtonInfo> buttons;
    private OnProductBuyButtonClickListener clickListener;
    private boolean ownByDialog;
    private boolean singleButton;

    public void setOwnByDialog(boolean ownByDialog) {
        this.ownByDialog = ownByDialog;
    }

    public void setOnProductBuyButtonClickListener(OnProductBuyButtonClickListener listener) {
        this.clickListener = listener;
    }

    public ProductBuyNewButtonView(Context context) {
        this(context, null);
    }

    public ProductBuyNewButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBuyNewButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
    }

    final public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    final public void bindButtons(MYProductDetailSaleInfo saleInfo, String pageType){
        if (saleInfo == null) {
            return;
        }

        // A null or empty list returns before removeAllViews, so buttons from an earlier bind stay
        // on screen.
        this.buttons = saleInfo.getBuyButtonList(pageType);
        
        if (buttons == null || buttons.isEmpty()) {
            return;
        }

        removeAllViews();

        if (singleButton) {
            //只显示第一个按钮
            ProductBuyButtonInfo button = buttons.get(0);
            setButtonData(button);
            return;
        }

        for (ProductBuyButtonInfo button : buttons) {
            //弹窗里不显示此类按钮
            if (ownByDialog && button.buyActionType == 11) {
                continue;
            }
            setButtonData(button);
        }
    }

    private void setButtonData(ProductBuyButtonInfo button) {
        if(button != null) {
            ProductDetailBuyButtonItemView view = new ProductDetailBuyButtonItemView(getContext());
            view.setOwnByDialog(ownByDialog);
            view.setData(button);
            view.setTag(button);
            // A button flagged isNotClick is disabled, so it takes no taps and onClick never sees
            // it.
            view.setEnabled(!button.isNotClick());
            view.setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly; for example, three buttons each take a
            // third.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 刷新各按钮的显示内容
     */
    final public void refreshButtons() {
        if (getChildCount() <= 0) return;
        for(int i = 0; i < getChildCount(); i++) {
            // The cast holds because setButtonData is the only place in this class that adds
            // children.
            ProductDetailBuyButtonItemView view = (ProductDetailBuyButtonItemView) getChildAt(i);
            view.updateContent();
        }
    }

    @Override
    public void onClick(View view) {
        if (clickListener == null) return;
        if (buttons == null || buttons.isEmpty()) return;

        // The tapped child carries its button info as its tag, so skipped buttons do not shift it.
        ProductBuyButtonInfo info = (ProductBuyButtonInfo) view.getTag();
        clickListener.onButtonClick(view, info);
    }

    public static interface OnProductBuyButtonClickListener {
        public void onButtonClick(View button, ProductBuyButtonInfo buttonInfo);
    }
}
