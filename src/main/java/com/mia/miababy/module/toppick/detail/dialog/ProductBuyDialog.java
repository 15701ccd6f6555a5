/*
 * The base bottom dialog for choosing how to buy a product. It holds the sale data, mode and ids
 * shared by its subclasses, plus the BuyButtonListener they call. create picks the subclass: type
 * 1 gives ProductBuyDialogSpu, and any other type gives the ProductBuyDialog from the product
 * detail module. onDataChanged and onSelectionChanged do nothing here, so subclasses can override
 * them.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.product.detail.data.ProductStockInfo;

public class ProductBuyDialog extends Dialog {

    public static ProductBuyDialog create(Context context, int type) {
        // Any type other than 1, including 0 or negative values, falls through to the product
        // module's dialog.
        if (type == 1) {
            return new ProductBuyDialogSpu(context);
        } else {
            return new com.mia.miababy.module.product.detail.dialog.ProductBuyDialog(context);
        }
    }

    public ProductBuyDialog(Context context) {
        super(context, R.style.push_from_bottom_dialog);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getAttributes().width = UiUtils.getScreenWidth();
    }

    public BuyButtonListener buttonListener;
    public MYProductDetailSaleInfo saleInfo;
    public int mode;
    public String skuId, activityId, extraId;

    /**
     * A null or empty skuId leaves every field unchanged. Otherwise saleInfo must be non-null,
     * because its nested saleInfo is read. When that nested object is null, activityId becomes an
     * empty string. extraId is not set by this method.
     */
    public void setSaleData(String skuId, int mode, MYProductDetailSaleInfo saleInfo) {

        if (TextUtils.isEmpty(skuId)) {return;}

        this.mode = mode;
        this.skuId = skuId;
        this.saleInfo = saleInfo;
        this.activityId = saleInfo.saleInfo != null ? saleInfo.saleInfo.activityId : "";

    }

    public void setSaleInfo(MYProductDetailSaleInfo saleInfo) {
        this.saleInfo = saleInfo;
    }

    public void onDataChanged() {}

    public void onSelectionChanged(boolean checkBuy) {}

    public String getExtraId() {
        return extraId;
    }

    /**
     * Implemented by the dialog's owner. onBuyButtonClick handles buy buttons, and onUrlClick
     * opens an item by id and type, as ItemIdCallback uses it.
     */
    public interface BuyButtonListener {
        void onBuyButtonClick(View view, ProductBuyButtonInfo buttonInfo, ProductStockInfo stockInfo);
        void onUrlClick(String url, MYProductTypeUrlInfo buyURLTargetType);
    }
}
