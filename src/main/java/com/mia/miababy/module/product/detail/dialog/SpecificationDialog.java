package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.product.detail.data.ProductBuyParams;
import com.mia.miababy.module.product.detail.data.ProductStockInfo;

/**
 * The specification (size and amount) sheet of the product page: the buy sheet ProductBuyDialog, whose buy
 * buttons hand the chosen size and amount to a SpecificationDialogListener.
 */
public final class SpecificationDialog implements com.mia.miababy.module.toppick.detail.dialog.ProductBuyDialog.BuyButtonListener {
    private final ProductBuyDialog dialog;
    private SpecificationDialogListener listener;

    public SpecificationDialog(Context context) {
        this.dialog = new ProductBuyDialog(context);
        this.dialog.buttonListener = this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dialog.setOnDismissListener(listener);
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    /** The buy sheet itself. */
    public ProductBuyDialog getBuyDialog() {
        return this.dialog;
    }

    public void bindData(String skuId, int mode, MYProductDetailSaleInfo saleInfo) {
        this.dialog.setSaleData(skuId, mode, saleInfo);
    }

    public void setSpecificationListener(SpecificationDialogListener listener) {
        this.listener = listener;
    }

    /** The chosen specification's text, empty when none was chosen. */
    public String getChosenSpec() {
        return this.dialog.getExtraId();
    }

    /** Another kind of the product was chosen in the sheet. */
    @Override
    public void onUrlClick(String productId, MYProductTypeUrlInfo typeInfo) {
        if (this.listener != null) {
            this.listener.selectOptionalGoods(productId, typeInfo);
        }
    }

    @Override
    public void onBuyButtonClick(View view, ProductBuyButtonInfo buttonInfo, ProductStockInfo stockInfo) {
        if (this.listener == null) {
            return;
        }
        // No size chosen gives null params (the listener asks for a size then).
        ProductBuyParams params = null;
        if (stockInfo != null) {
            params = new ProductBuyParams();
            params.size = stockInfo.skuImage;
            params.count = stockInfo.sales;
        }
        this.listener.submitBuy(view, buttonInfo, params);
    }
}
