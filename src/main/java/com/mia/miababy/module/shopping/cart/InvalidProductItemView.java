/*
 * Builds the list row for an invalid cart item, showing it through a CartItemView with delete,
 * collect and find-similar buttons. bind stores the row that the click handler later reads, so it
 * must run first. Delete and collect go through CartRequests with the listener from setListener,
 * and find-similar opens the similar goods screen with a product built from the row. The
 * background shape depends on whether the row is the last invalid one.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.module.product.list.similar.SimilarGoodsActivity;
import com.mia.miababy.utils.ActivityLauncher;

public final class InvalidProductItemView implements View.OnClickListener {
    private CartListAdapter.CartActionListener listener;
    private Context context;
    private MYCartRow cartRow;
    private View rootView;
    private LinearLayout backgroundLayout;
    private View handleLayout;
    private TextView collectionButton;
    private TextView findSimilarButton;
    private ImageView deleteButton;
    private CartItemView itemView;

    public final void setListener(CartListAdapter.CartActionListener listener) {
        this.listener = listener;
        // Also forwards to the inner item view, so both parts report to the same listener.
        this.itemView.setListener(listener);
    }

    public InvalidProductItemView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.cart_invalid_product_item, null);

        this.itemView = new CartItemView(this.rootView, context);
        this.collectionButton = (TextView) this.rootView.findViewById(R.id.collection_btn);
        this.findSimilarButton = (TextView) this.rootView.findViewById(R.id.find_similar_btn);
        this.deleteButton = (ImageView) this.rootView.findViewById(R.id.invalid_delete_img);
        this.handleLayout = this.rootView.findViewById(R.id.invalid_handle_item);
        this.backgroundLayout = (LinearLayout) this.rootView.findViewById(R.id.bg_layout);

        this.deleteButton.setOnClickListener(this);
        this.findSimilarButton.setOnClickListener(this);
        this.collectionButton.setOnClickListener(this);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void bind(MYCartRow row) {
        this.cartRow = row;
        this.itemView.bindRow(this.cartRow);
        // The action bar is shown again on every bind.
        this.handleLayout.setVisibility(View.VISIBLE);
        // The row's showFindSimilar result decides whether the find-similar button appears.
        this.findSimilarButton.setVisibility(this.cartRow.showFindSimilar() ? View.VISIBLE : View.GONE);

        // isLastInvalid picks the bottom shape; every other invalid row gets the middle shape.
        if (this.cartRow.isLastInvalid) {
            this.backgroundLayout.setBackgroundResource(R.drawable.shopping_cart_product_bottom_shape);
        } else {
            this.backgroundLayout.setBackgroundResource(R.drawable.shopping_cart_product_middle_shape);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Ids are checked in turn (collect, then find-similar, then delete); any other id does
        // nothing.
        if (id != R.id.collection_btn) {
            if (id != R.id.find_similar_btn) {
                if (id == R.id.invalid_delete_img) {
                    CartRequests.deleteItem(this.context, this.cartRow, this.listener);
                }
            } else {
                // Copies the id, name, image, sale price and spec text from the bound row.
                SimilarGoodsActivity.SimilarProduct product = new SimilarGoodsActivity.SimilarProduct();
                product.id = this.cartRow.item_id;
                product.title = this.cartRow.item_name;
                product.imageUrl = this.cartRow.item_pic;
                product.price = this.cartRow.item_sale_price;
                product.spec = this.cartRow.spec_show;
                ActivityLauncher.openSimilarGoods(this.context, product);
            }
        } else {
            // Collect uses the same listener as delete and passes false as its last argument.
            CartRequests.collectItem(this.cartRow, this.listener, false);
        }
    }
}
