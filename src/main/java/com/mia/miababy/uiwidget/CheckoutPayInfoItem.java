/*
 * A checkout line item with a left label, a right value, an optional tip, top and bottom divider
 * lines, and an expandable description behind an arrow. All three constructors inflate the same
 * layout and bind the child views, so the setters may be called right after construction. Each
 * setter updates one part. The description toggle keeps its open or closed state in
 * mDescriptionShow.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class CheckoutPayInfoItem extends RelativeLayout {
	private TextView mLeftTextView;
	private DeleteLineTextView mRightTextView;
	private TextView mTipsTextView;
	private Context mContext;
	private View mTopLine;
	private View mBottomLine;
	ImageView mRightArrowImageView;
	TextView mItemDescriptionTextView;
	boolean mDescriptionShow;

	public CheckoutPayInfoItem(Context context) {
		super(context);
		this.mContext = context;
		this.initView();
	}

	public CheckoutPayInfoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.initView();
	}

	public CheckoutPayInfoItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.initView();
	}

	private void initView() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.checkout_pay_item_view, this);
		this.mLeftTextView = (TextView) contentView.findViewById(R.id.left_text);
		this.mRightTextView = (DeleteLineTextView) contentView.findViewById(R.id.right_text);
		this.mTipsTextView = (TextView) contentView.findViewById(R.id.checkout_tips_text);
		mTopLine = contentView.findViewById(R.id.top_line_view);
		mBottomLine = contentView.findViewById(R.id.bottom_line_view);
		mRightArrowImageView = (ImageView) contentView.findViewById(R.id.right_arrow);
		mItemDescriptionTextView = (TextView) contentView.findViewById(R.id.item_description_textView);
	}
	
	public void setLeftTextView(String content){
		this.mLeftTextView.setText(content);
	}
	
	public void setRightTextView(String content,boolean needLine){
		// The content length is passed as the start position only when needLine is false, so
		// content must then be non-null. With needLine true, the start position set earlier stays
		// as it was.
		if(!needLine){
			this.mRightTextView.setStartPosition(content.length());
		}
		this.mRightTextView.setText(content);
	}
	
	public void setTipsTextView(String content){
		// A null or empty tip hides the tip view instead of showing blank text.
		if(TextUtils.isEmpty(content)){
			this.mTipsTextView.setVisibility(View.GONE);
		}else{
			this.mTipsTextView.setText(content);
			this.mTipsTextView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void showTopLine(int visible){
		this.mTopLine.setVisibility(visible);
	}
	
	public void showBottomLine(int visible){
		this.mBottomLine.setVisibility(visible);
	}
	
	/**
	 * @param description 箭头点击后显示的描述文字，为空时不显示箭头也不设置点击
	 */
	public void setItemDescription(final String description) {
		// An empty description leaves the arrow and any earlier listener untouched.
		if (!TextUtils.isEmpty(description)) {
			this.mRightArrowImageView.setVisibility(View.VISIBLE);
			this.mRightArrowImageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// mDescriptionShow starts false, so the first tap opens the description and
					// swaps the arrow to point up. The next tap hides it again and restores the
					// down arrow.
					if (mDescriptionShow) {
						mItemDescriptionTextView.setVisibility(View.GONE);
						mRightArrowImageView.setImageResource(R.drawable.list_down_arrow);
						mDescriptionShow = false;
					} else {
						mItemDescriptionTextView.setVisibility(View.VISIBLE);
						mItemDescriptionTextView.setText(description);
						mRightArrowImageView.setImageResource(R.drawable.arrow_drop_up);
						mDescriptionShow = true;
					}
					
				}
			});
		}
	}
	

}
