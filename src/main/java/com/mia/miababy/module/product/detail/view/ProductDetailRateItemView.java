/*
 * Shows one product review card: the first review picture with a picture count, the reviewer's
 * avatar, nickname and crown, and up to three lines of review text. Every constructor ends in the
 * three-argument one, which sets up the horizontal card and inflates its layout into itself. bind
 * fills the card from an MYProductRate and installs a click listener that carries the rate and its
 * position.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYProductRate;

public class ProductDetailRateItemView extends LinearLayout {

	private SimpleDraweeView picView;
	private TextView picCountView;

	private SimpleDraweeView userAvatarView;
	private TextView nicknameView;
    private ImageView crownView;

	private MiaTextView contentView;

	public ProductDetailRateItemView(Context context) {
		this(context, null);
	}

	public ProductDetailRateItemView(Context context, AttributeSet attrs) {
		this(context, null, 0);
	}

	public ProductDetailRateItemView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);

		// Half a dp of padding on every side insets the content from the card background.
		int padding = UiUtils.dpToPx(0.5f);
		setBackgroundResource(R.drawable.product_detail_rate_item_bg);
		setPadding(padding, padding, padding, padding);

		// Inflating with this view as root adds the layout's views as its children, so the
		// findViewById calls below look inside it.
		inflate(getContext(), R.layout.item_product_detail_rate, this);
		picView = (SimpleDraweeView) findViewById(R.id.pic);
		picCountView = (TextView) findViewById(R.id.pic_count);

		userAvatarView = (SimpleDraweeView) findViewById(R.id.user_avatar);
		nicknameView = (TextView) findViewById(R.id.nickname);
        crownView = (ImageView) findViewById(R.id.crown);

		contentView = (MiaTextView) findViewById(R.id.content);
	}

	public final void bind(MYProductRate productRate, int position) {
		// A null rate leaves the card as it was, including its previous click listener.
		if(productRate == null)
			return;
		ImageHelper.display(productRate.getFirstPic(), picView);
		picView.setVisibility(TextUtils.isEmpty(productRate.getFirstPic()) ? GONE : VISIBLE);

		// The count shows only for two or more pictures: three pictures show 3, while none or one
		// hide it and format 0.
		boolean noPic = (productRate.pic == null || productRate.pic.isEmpty() || productRate.pic.size() == 1);
		picCountView.setVisibility(noPic ? GONE : VISIBLE);
		int count = noPic ? 0 : productRate.pic.size();
		picCountView.setText(ResourceStrings.getString(R.string.product_detail_rate_pic_count, count));

		contentView.setText(TextUtils.isEmpty(productRate.content) ? "" : productRate.content);
		contentView.setMaxLines(3);

		// Without user info, the avatar, nickname and crown keep what an earlier bind set.
		if (productRate.user_info != null) {
			ImageHelper.display(productRate.user_info.icon, userAvatarView);
			nicknameView.setText(productRate.user_info.nickname);
			MYGroupUserInfo group_user_info = productRate.user_info.group_user_info;
			crownView.setVisibility(group_user_info != null ? VISIBLE : GONE);
			if (group_user_info != null) {
				// The crown drawable comes from the group level's small crown icon.
				crownView.setBackgroundResource(group_user_info.getGroupLevel().smallCrownIcon);
			}
		}
		// A new listener replaces the old one on every bind, so taps refer to the latest rate and
		// position.
		this.setOnClickListener(new RateItemClickListener(this, productRate, position));
	}
}
