/*
 * Shows a message bar in the cart with an icon and a line of text. Callers fill it from a cart
 * message, a plain string or checkout tips, and each of these setters makes the title layout
 * visible.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutTopTipsInfo;
import com.mia.miababy.model.MYCartMessage;

public class CartMessageView extends RelativeLayout {

    private Context context;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private ImageView iconView;

    public CartMessageView(Context context) {
        super(context);
        this.context = context;

        // Inflating into this view returns this view itself, so the background color covers the
        // whole message bar.
        View wholeView = LayoutInflater.from(this.context).inflate(R.layout.shoppingcart_message, this);
        wholeView.setBackgroundColor(this.getResources().getColor(R.color.shopping_cart_message_bg));
        titleLayout = (RelativeLayout) wholeView.findViewById(R.id.msg_title);
        titleText = (TextView) wholeView.findViewById(R.id.msg_title_textView);
        iconView = (ImageView) wholeView.findViewById(R.id.message_icon_imageView);
    }

    public void setCartMessage(MYCartMessage data) {
        // A null message leaves the current text and visibility unchanged.
        if(data == null) {
            return;
        }

        titleText.setText(data.content);
        titleLayout.setVisibility(View.VISIBLE);
    }

    public void setCartMessage(String text) {
        this.titleText.setText(text);
        this.titleLayout.setVisibility(View.VISIBLE);
    }

    public void setMessageIcon(int resId){
        iconView.setImageResource(resId);
    }

    /**
     * Sets text and icon in one call; info must be non-null and res_id a valid drawable resource.
     */
    public void setCheckoutMessage(CheckoutTopTipsInfo info){
        titleText.setText(info.top_tips);
        titleLayout.setVisibility(View.VISIBLE);
        iconView.setImageResource(info.res_id);
    }
}
