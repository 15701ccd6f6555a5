/*
 * Shows one cart message line with its content text and a close icon, inflated from
 * new_shoppingcart_message. setCartMessage sets the text and makes it clickable only for Seckill
 * messages. Taps go to a CartMessageListener from ShoppingCartMessageHeadView: true for the close
 * icon and false for the content. setListener should run before any tap, since onClick calls the
 * listener directly.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCartMessage;

public class NewCartMessageView extends RelativeLayout implements View.OnClickListener {
    private TextView contentView;
    private ImageView closeButton;
    private ShoppingCartMessageHeadView.CartMessageListener listener;
    private RelativeLayout messageLayout;
    private Context context;

    public NewCartMessageView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.new_shoppingcart_message, this);
        messageLayout = (RelativeLayout) view.findViewById(R.id.new_message_layout);
        contentView = (TextView) view.findViewById(R.id.new_message_content);
        closeButton = (ImageView) view.findViewById(R.id.new_message_close_btn);
        this.closeButton.setOnClickListener(this);
    }

    public void setListener(ShoppingCartMessageHeadView.CartMessageListener listener){
        this.listener = listener;
    }

    public void setCartMessage(MYCartMessage message){
        // A null message leaves the earlier text and click state as they were.
        if(message == null){
            return;
        }

        this.contentView.setText(message.content);
        if(message.type == MYCartMessage.CartMsgType.Seckill){
            this.contentView.setOnClickListener(this);
        }else{
            // Clearing the listener stops the text staying clickable after an earlier Seckill
            // message was set on this view.
            this.contentView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.new_message_content:
                listener.onMessageChanged(false);
                break;
            case R.id.new_message_close_btn:
                listener.onMessageChanged(true);
                break;

        }
    }
}
