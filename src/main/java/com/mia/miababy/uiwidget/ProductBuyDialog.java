/*
 * Lets the user put one unit of a product into the shopping cart, and asks for a specification
 * only when the product has more than one. addToCartOrShowBuyDialog fetches the stock list behind
 * a progress dialog. It then toasts that the product is sold out, adds the single stock entry
 * straight away, or builds this bottom dialog. setData must run before show, because onCreate
 * reads the stored id, image, price and stocks to fill its views. Confirming in the dialog goes
 * through the same static addToCart call as the direct path.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.AddToCartParams;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductStock;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

public class ProductBuyDialog extends Dialog implements View.OnClickListener, ProductDetailRelativeSizeView.OnProductPropertySelectedListener {

    public interface ProductBuyActionListener {
        /**
         * Receives the quantity just added, which addToCart always sets to 1.
         */
        public void onAddToCartSuccessListener(int amount);
    }

    private TextView mSpecificationView;
    private ProductDetailRelativeSizeView mSpecificationsView;
    private String mProductId;
    private String mProductImage;
    private double mProductPrice;
    /**
     * Stock entries handed to the specification view in onCreate; they stay null unless setData
     * was called first.
     */
    private List<MYProductStock> myProductStocks;
    private ProductBuyActionListener mActionListener;

    public ProductBuyDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
    }

    public static void addToCartOrShowBuyDialog(final Context context, final String productId, final String productImage, final double productPrice, final ProductBuyActionListener listener) {

        final MYProgressDialog progressDialog = new MYProgressDialog(context);
        progressDialog.show();

        ApiRequestManager2.requestProductStock(productId, new ApiCallback<ProductStock>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // The progress dialog is closed here, apart from the branch that handles the
                // returned stock.
                progressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess2(ProductStock productStock) {
                // A null stock result shows nothing at all: no toast and no dialog.
                if (productStock != null) {
                    // Three outcomes: a total stock of 0 or less toasts sold out; a single
                    // specification is added directly from the first stock entry, with no button
                    // to lock and no dialog to dismiss; otherwise the chooser dialog opens. If the
                    // single-specification list is empty, nothing is added.
                    if (productStock.getTotalStock() <= 0) {
                        ToastUtil.show(R.string.product_soldout);
                    } else if (!ProductDetailRelativeSizeView.isMultiSpecification(productStock.stocks)) {
                        if (productStock.stocks != null && productStock.stocks.size() > 0) {
                            addToCart(productId, productStock.stocks.get(0), null, null, listener);
                        }
                    } else {
                        ProductBuyDialog dialog = new ProductBuyDialog(context);
                        dialog.setActionListener(listener);
                        dialog.setData(productId, productImage, productPrice, productStock.stocks);
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Sends an add-to-cart request for one unit of the given stock entry's size. actionButton and
     * dialog may be null, as on the direct path. When a button is present it is made unclickable
     * while the request runs, so repeated taps send no extra requests, and onRequestFinish makes
     * it clickable again.
     */
    static void addToCart(final String productId, final MYProductStock productStock, final View actionButton, final Dialog dialog, final ProductBuyActionListener listener) {
        if (actionButton != null) {
            actionButton.setClickable(false);
        }
        final AddToCartParams addToCartParams = new AddToCartParams();
        addToCartParams.productId = productId;
        addToCartParams.size = productStock.size;
        addToCartParams.quantity = 1;
        AnalyticsUtil.onEventAddToCartClick(productId);
        CartApi.addToCart(addToCartParams, new ApiCallback<ShoppingCartNumber>() {
            @Override
            public final void onRequestSuccess(final BaseDTO result) {
                if(dialog != null) {
                    dialog.dismiss();
                }

                ToastUtil.show(R.string.product_add_to_cart);

                if (listener != null) {
                    listener.onAddToCartSuccessListener(addToCartParams.quantity);
                }
            }

            @Override
            public final void onRequestFinish() {
                if (actionButton != null) {
                    actionButton.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                this.dismiss();
                break;
            case R.id.actionButton:
                // With nothing selected, a toast appears and the dialog stays open. Otherwise this
                // button is passed so it is locked during the request, and this dialog is passed
                // so it closes on success.
                MYProductStock selectedProperty = mSpecificationsView.getSelectedSpecification();
                if (selectedProperty == null) {
                    ToastUtil.show(R.string.product_no_specification);
                } else {
                    addToCart(mProductId, selectedProperty, v, this, mActionListener);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_dialog);
        // Bottom gravity together with a width equal to the screen width lays the dialog out as a
        // full-width sheet along the bottom edge.
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getAttributes().width = UiUtils.getScreenWidth();

        SimpleDraweeView productImageView = (SimpleDraweeView) findViewById(R.id.productImage);
        ImageLoader.loadImage(mProductImage, productImageView);
        TextView productPriceTextView = (TextView) findViewById(R.id.productPrice);
        // The price is shown as a yuan sign followed by PriceFormatter's output.
        productPriceTextView.setText("¥" + PriceFormatter.format(mProductPrice));

        mSpecificationView = (TextView) findViewById(R.id.selectNumTextView);
        mSpecificationsView = (ProductDetailRelativeSizeView)findViewById(R.id.productSpecificationsView);
        mSpecificationsView.setRelativeProducts(null, null);
        mSpecificationsView.setOnProductPropertySelectedListener(this);
        // Uses the stocks stored by setData; if setData was not called, this passes null.
        mSpecificationsView.setSpecifications(myProductStocks,false,false,null);

        View cancelButton = findViewById(R.id.cancelButton);
        View actionButton = findViewById(R.id.actionButton);
        cancelButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onProductPropertySelected(MYProductStock property) {
        // Fills the header text with the chosen entry's size through a format string resource.
        String text = ResourceStrings.getString(R.string.product_detail_selected_specification, property.size);
        mSpecificationView.setText(text);
    }

    public void setData(String mProductId, String productImage, double productPrice, List<MYProductStock> stocks) {
        this.mProductId = mProductId;
        this.mProductImage = productImage;
        this.mProductPrice = productPrice;
        this.myProductStocks = stocks;
    }

    public void setActionListener(ProductBuyActionListener listener) {
        this.mActionListener = listener;
    }

}
