package com.mia.miababy.module.product.detail.dialog;

import android.view.View;

import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.product.detail.data.ProductBuyParams;
import com.mia.miababy.module.product.detail.view.OptionalGoodsSelectListener;

/**
 * A buy button of the specification sheet was pressed with the chosen size and amount; choosing another kind
 * of the product in the sheet selects it as optional goods.
 */
public interface SpecificationDialogListener extends OptionalGoodsSelectListener {
    void submitBuy(View view, ProductBuyButtonInfo button, ProductBuyParams params);
}
