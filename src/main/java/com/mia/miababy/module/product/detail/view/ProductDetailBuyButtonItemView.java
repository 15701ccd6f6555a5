/*
 * Renders one buy button on the product detail page as a vertical, centered pair of main and
 * secondary text lines over a colored background. setData stores a ProductBuyButtonInfo, and
 * updateContent derives colors, texts and visibility from it. ownByDialog switches to the dialog
 * variants of the background and main text, and hides the secondary line in more cases.
 * setOwnByDialog does not redraw, so call it before setData or follow it with updateContent.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.ProductBuyButtonInfo;

public class ProductDetailBuyButtonItemView extends LinearLayout {

    private TextView mainTextView;
    private TextView sonTextView;
    private ProductBuyButtonInfo buttonInfo;
    private boolean ownByDialog;

    public ProductDetailBuyButtonItemView(Context context) {
        this(context, null);
    }

    public ProductDetailBuyButtonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailBuyButtonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.setBackgroundColor(getResources().getColor(R.color.app_color));
        View view = LayoutInflater.from(context).inflate(R.layout.product_buy_new_button_view, this);
        this.mainTextView =  (TextView) view.findViewById(R.id.button_display_text);
        this.sonTextView =  (TextView) view.findViewById(R.id.button_display_son_text);
    }

    /**
     * Only stores the flag; the content reflects it on the next updateContent.
     */
    public void setOwnByDialog(boolean ownByDialog) {
        this.ownByDialog = ownByDialog;
    }

    public void setData(ProductBuyButtonInfo info){
        this.buttonInfo = info;
        updateContent();
    }

    /**
     * Can be called again to refresh after the info object or the dialog flag changes; it does
     * nothing until setData has supplied info.
     */
    public final void updateContent() {
        if(this.buttonInfo == null) return;

        mainTextView.setTextColor(this.buttonInfo.toppickNotBuy() ? 0xff05aaa7 : 0xffffffff);
        // The dialog background and the dialog main text apply together, only when the view is in
        // a dialog and display_main_text2 is non-empty; otherwise bg_color and display_main_text
        // are used.
        if(ownByDialog && !TextUtils.isEmpty(this.buttonInfo.display_main_text2)){
            this.setBackgroundColor(this.buttonInfo.dialog_sure_btn_color);
        } else {
            this.setBackgroundColor(this.buttonInfo.bg_color);
        }

        String mainText = ownByDialog && !TextUtils.isEmpty(this.buttonInfo.display_main_text2)
                            ? this.buttonInfo.display_main_text2 : this.buttonInfo.display_main_text;
        mainTextView.setVisibility(TextUtils.isEmpty(mainText) ? GONE : VISIBLE);
        mainTextView.setText(mainText);
        // With no main text the secondary line is the only line and grows to size 15; otherwise it
        // stays at 12.
        sonTextView.setTextSize(TextUtils.isEmpty(mainText) ? 15:12);
        if(ownByDialog){
            String son_text = this.buttonInfo.display_son_text;
            // In a dialog the secondary line is also hidden when it contains 省 or the product is a
            // deposit pre-sale, even if text is present.
            sonTextView.setVisibility(TextUtils.isEmpty(son_text) || son_text.contains("省") || this.buttonInfo.isDepositPreSale() ? GONE : VISIBLE);
        } else {
            sonTextView.setVisibility(TextUtils.isEmpty(this.buttonInfo.display_son_text) ? GONE:VISIBLE);
        }
        sonTextView.setText(this.buttonInfo.display_son_text);
    }
}
