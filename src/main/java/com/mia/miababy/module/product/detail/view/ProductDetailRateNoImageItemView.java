/*
 * Shows one product review without pictures as a vertical block of avatar, nickname and text;
 * setData fills these from a MYProductRate and makes the whole item clickable through
 * ProductRateClickListener.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.utils.image.ImageLoader;

public class ProductDetailRateNoImageItemView extends LinearLayout {

	private SimpleDraweeView avatarView;
	private TextView nicknameView;
	private MiaTextView contentView;

	public ProductDetailRateNoImageItemView(Context context) {
		this(context, null);
	}

	public ProductDetailRateNoImageItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductDetailRateNoImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setOrientation(VERTICAL);
		// Half a dip, converted to pixels, pads all four sides, insetting the inflated content
		// inside the list background.
		int i = UiUtils.dipToPx(0.5F);
		setBackgroundResource(R.drawable.common_list_view_bg);
		setPadding(i, i, i, i);

		View.inflate(this.getContext(), R.layout.product_detail_rate_no_image_item_view, this);

		this.avatarView = (SimpleDraweeView) findViewById(R.id.avatarView);
		this.nicknameView = (TextView) findViewById(R.id.nicknameView);
		this.contentView = (MiaTextView) findViewById(R.id.contentView);
	}

	/**
	 * Null data changes nothing. Without user_info, the avatar and nickname keep whatever they
	 * showed before, while the content text and click listener are still replaced.
	 */
	public void setData(MYProductRate data) {
		if (data != null) {
			this.contentView.setText(TextUtils.isEmpty(data.content) ? "" : data.content);

			if (data.user_info != null) {
                ImageLoader.loadImage(data.user_info.icon, this.avatarView);
				this.nicknameView.setText(data.user_info.nickname);
			}

            this.setOnClickListener(new ProductRateClickListener(this, data));
		}
	}
}
