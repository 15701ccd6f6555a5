/*
 * Shows a cart row's promotion subtitle and, when the row offers more than one promotion, a change
 * control that opens CartChangeCouponDialog. bind must run before a click, because the dialog is
 * filled from the row and promotion that bind stored. The dialog gets the listener set through
 * setListener.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYPromotion;

public final class CartPromotionView2 {
    Context context;
    CartListAdapter.CartActionListener listener;
    MYPromotion promotion;
    MYCartRow cartRow;
    private View rootView;
    private LinearLayout promotionLayout;
    private TextView changeButton;
    private TextView subTitleView;

    public final void setListener(CartListAdapter.CartActionListener cartActionListener) {
        this.listener = cartActionListener;
    }

    public CartPromotionView2(View view, Context context) {
        this.rootView = view;
        this.context = context;
        this.promotionLayout = (LinearLayout) this.rootView.findViewById(R.id.change_promotion_LinearLayout);
        this.changeButton = (TextView) this.rootView.findViewById(R.id.change_promotion_textView);
        this.subTitleView = (TextView) this.rootView.findViewById(R.id.promotion_sub_title);
        this.changeButton.setOnClickListener(new OwnerClickListener(this));
    }

    public final void bind(MYCartRow cartRow, MYPromotion promotion) {
        this.cartRow = cartRow;
        this.promotion = promotion;
        // A null promotion sets a single space, so a reused view does not keep the previous row's
        // text.
        this.subTitleView.setText(this.promotion != null ? this.promotion.exten : " ");

        // Example: one entry in promotion_lists hides the change control and two show it; a null
        // list hides it.
        if (this.cartRow.promotion_lists != null && this.cartRow.promotion_lists.size() > 1) {
            this.promotionLayout.setVisibility(View.VISIBLE);
        } else {
            this.promotionLayout.setVisibility(View.GONE);
        }
    }

    void showChangePromotionDialog() {
        CartChangeCouponDialog dialog = new CartChangeCouponDialog(this.context);
        dialog.setData(this.promotion, this.cartRow);
        // The listener is read when the dialog opens, so setListener must run before the click.
        dialog.setListener(this.listener);
        dialog.show();
    }
}
