/*
 * Card showing a browsed product's image and name. With needsFetch set, a tap looks up customer
 * service info for the product, and ProductBrowseCallback opens the chat. Otherwise a tap sends
 * the product as a card into the current chat and then notifies the listener. Unlike the order
 * card, it shows no progress loader while fetching.
 */
package com.mia.miababy.module.customerservice.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.model.BrowseProductInfo;

public class ProductBrowseView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private TextView productName;

    private OnProductClickListener clickListener;

    /**
     * Package-visible so ProductBrowseCallback can build the goods card from it.
     */
    BrowseProductInfo product;
    private boolean needsFetch;
    /**
     * Blocks duplicate lookups; ProductBrowseCallback.onStart resets it.
     */
    boolean requesting;

    public ProductBrowseView(Context context) {
        super(context);
        inflate(context, R.layout.customerservice_chat_send_browse_product, this);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        productName = (TextView) findViewById(R.id.product_name);

        this.setOnClickListener(this);
    }

    public void setOnProductClickListener(OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The product must be non-null, since its image URL and name are read right away.
     */
    public final void bind(BrowseProductInfo product, boolean needsFetch) {
        this.needsFetch = needsFetch;
        this.product = product;
        this.productImage.setImageURI(product.imageUrl);
        this.productName.setText(product.name);
    }

    @Override
    public void onClick(View v) {
        if(this.needsFetch){
            if(this.product != null && !requesting){
                requesting = true;
                // Passes 1 with the product ID, where the order card passes 2 with its item ID.
                ProductApi.getCustomerServiceInfo(1, this.product.productId, new ProductBrowseCallback(this));
            }
            return;
        }

        if(this.product != null){
            CustomerServiceChat.sendProductCard(this.product);
        }
        // Called even when no product is bound.
        if(this.clickListener != null){
            this.clickListener.onProductClick();
        }
    }

    public interface OnProductClickListener{

        void onProductClick();
    }
}
