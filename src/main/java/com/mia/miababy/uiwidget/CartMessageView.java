/*
 * A cart notice row holding an icon and one line of text inside a container, which the text
 * setters make visible. The inflated layout's background is set to a resource color.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCartMessage;

public class CartMessageView extends RelativeLayout {
	
	private RelativeLayout mMessageTitleRelativeLayout;
	private ImageView mMsgImageView;
	private TextView mMsgTitleTextView;
	private Context mContext;

	public CartMessageView(Context context) {
		super(context);
		this.mContext=context;
		initView();
	}

	private void initView() {
		View view=LayoutInflater.from(mContext).inflate(2130903589, this);
		view.setBackgroundColor(getResources().getColor(2131361802));
		this.mMessageTitleRelativeLayout=(RelativeLayout) view.findViewById(R.id.cart_message_info);
		this.mMsgTitleTextView=(TextView) view.findViewById(R.id.cart_msg_text);
		this.mMsgImageView=(ImageView) view.findViewById(R.id.cart_msg_img);
		
	}
	/**
	 * 设置购物车信息
	 */
	public void setCartMessage(MYCartMessage cartMessage) {
		// A null message changes nothing, so the container keeps its previous text and visibility.
		if (cartMessage != null) {
			mMsgTitleTextView.setText(cartMessage.content);
			this.mMessageTitleRelativeLayout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 设置信息
	 */
	public void setCartMessage(String text) {
		// Unlike the model overload, this always shows the container, even for null or empty text.
		mMsgTitleTextView.setText(text);
		mMessageTitleRelativeLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 设置icon
	 */
	public void setMessageIcon(int imageResource) {
		mMsgImageView.setImageResource(imageResource);
	}

}
