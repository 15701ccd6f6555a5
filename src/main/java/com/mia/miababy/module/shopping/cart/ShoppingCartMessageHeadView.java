/*
 * Builds the list header above the cart rows. It holds a vertical list of cart messages, one
 * NewCartMessageView each, sharing the listener set by the fragment. It hides the message area and
 * its bottom line when there are none, and shows or hides the add-price title.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.CartAddPriceBuyTotalInfo;
import com.mia.miababy.model.MYCartMessage;

import java.util.ArrayList;

public class ShoppingCartMessageHeadView extends FrameLayout {

    private CartMessageListener listener;
    private LinearLayout messageLayout;
    private View bottomLine;
    private CartAddPriceTitleItemView addPriceTitleView;

    public ShoppingCartMessageHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cart_listview_header, this);
        this.messageLayout = (LinearLayout) this.findViewById(R.id.cart_message_linearlayout);
        this.bottomLine = this.findViewById(R.id.bottomLine);
        this.addPriceTitleView = (CartAddPriceTitleItemView) this.findViewById(R.id.title_view);
    }

    public void setListener(CartMessageListener listener) {
        this.listener = listener;
    }
    /**
     * Rebuilds the message views from scratch on each call; a null or empty list hides the area
     * and its divider.
     */
    public final void setMessages(ArrayList<MYCartMessage> cartMessages) {
        if (cartMessages != null && cartMessages.size() > 0) {
            this.messageLayout.removeAllViews();
            this.messageLayout.setVisibility(VISIBLE);
            this.bottomLine.setVisibility(VISIBLE);

            int nums = cartMessages.size();
            Context context = this.getContext();
            // If the view has no context, it returns with the old views already cleared.
            if (context == null) {
                return;
            }
            for (int i = 0; i < nums; i++) {
                MYCartMessage cartMessage = cartMessages.get(i);
                NewCartMessageView messageView = new NewCartMessageView(this.getContext());
                messageView.setCartMessage(cartMessage);
                messageView.setListener(this.listener);
                this.messageLayout.addView(messageView);
            }
        } else {
            this.messageLayout.setVisibility(GONE);
            this.bottomLine.setVisibility(GONE);
        }
    }

    /**
     * A null value hides the add-price title; otherwise the data is passed to it.
     */
    public void setData(CartAddPriceBuyTotalInfo cartAddPriceBuyTotalInfo) {
        if (cartAddPriceBuyTotalInfo != null) {
            addPriceTitleView.setVisibility(VISIBLE);
            addPriceTitleView.setData(cartAddPriceBuyTotalInfo);
        } else addPriceTitleView.setVisibility(GONE);
    }
    /**
     * remove tells whether every message was removed, or only some.
     */
    public interface CartMessageListener {
        void onMessageChanged(boolean remove);
    }
}
