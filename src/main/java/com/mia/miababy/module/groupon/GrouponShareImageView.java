/*
 * Fills a groupon share card from a GrouponShareInfo and turns the finished card into a saved
 * image. bind writes the QR code, tag badge and texts at once, then starts asynchronous loads of
 * the item picture and the background through ItemPicCallback and BgImageCallback.
 * createShareImageIfReady captures the view only when both itemPicLoaded and bgImageLoaded are
 * true, then hands the result to the ShareImageListener stored by bind. bind never sets those
 * flags itself, and it starts no load for an empty picture URL.
 */
package com.mia.miababy.module.groupon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.QrCodeEncoder;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.qrcode.QrCodeImages;

public class GrouponShareImageView extends FrameLayout {

	ImageView bgImage;
	private ImageView qrCodeView;
	ImageView itemImage;
	private TextView minPersonText, priceText, nameText, titleText, tipsText;
	private ImageView tagView;

	/**
	 * Set by bind and read by createShareImageIfReady, so bind must run before the capture can
	 * report anything.
	 */
	ShareImageListener shareListener;
	boolean itemPicLoaded;
	boolean bgImageLoaded;

	public GrouponShareImageView(Context context) {
		this(context, null);
	}

	public GrouponShareImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GrouponShareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_groupon_share_image, this);
		this.bgImage = (ImageView) findViewById(R.id.bg_image);
		this.qrCodeView = (ImageView) findViewById(R.id.qr_code);
		this.tagView = (ImageView) findViewById(R.id.groupon_tag);
		this.minPersonText = (TextView) findViewById(R.id.groupon_min_person_text);
		this.itemImage = (ImageView) findViewById(R.id.item_image);
		this.nameText = (TextView) findViewById(R.id.item_name);
		this.priceText = (TextView) findViewById(R.id.groupon_price);
		this.titleText = (TextView) findViewById(R.id.groupon_title);
		this.tipsText = (TextView) findViewById(R.id.groupon_tips);
	}

	// Captures this view once both the item picture and the background have loaded
	void createShareImageIfReady() {
		// Both pictures are required; a capture taken after only one load would save a card with
		// that picture missing.
		if (itemPicLoaded && bgImageLoaded) {
			String image = AppUtils.saveViewAsImage(this, 375);
			if (shareListener != null) {
				shareListener.onShareImageCreated(image);
			}
		}
	}

	public final void bind(GrouponShareInfo data, ShareImageListener listener) {
		// A null data returns before the listener is stored, so a previous listener stays in
		// place.
		if (data == null) {
			return;
		}
		this.shareListener = listener;

		if (!TextUtils.isEmpty(data.share_url)) {
			// On a WriterException the QR view keeps whatever image it already showed.
			try {
				qrCodeView.setImageBitmap(QrCodeImages.create(QrCodeEncoder.encode(data.share_url)));
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
		// Only tag values 1 and 2 have a badge drawable; any other value hides the badge.
		if (data.groupon_tag == 1) {
			tagView.setVisibility(VISIBLE);
			tagView.setImageResource(R.drawable.groupon_share_tag_1);
		} else if (data.groupon_tag == 2) {
			tagView.setVisibility(VISIBLE);
			tagView.setImageResource(R.drawable.groupon_share_tag_2);
		} else {
			tagView.setVisibility(GONE);
		}
		// Negative count or price values skip the update and leave the layout's own text.
		if (data.groupon_min_person >= 0) {
			String text = ResourceStrings.getString(R.string.groupon_min_person_description, data.groupon_min_person);
			minPersonText.setText(text);
		}
		if (data.groupon_price >= 0) {
			String text = ResourceStrings.getString(R.string.groupon_price, NumberFormatter.format(data.groupon_price));
			priceText.setText(text);
		}
		if (!TextUtils.isEmpty(data.groupon_name)) {
			nameText.setText(data.groupon_name);
		}
		titleText.setText(data.share_title);
		if (!TextUtils.isEmpty(data.item_pic)) {
			ImageHelper.loadBitmapWithCallback(data.item_pic, new ItemPicCallback(this));
		}
		if (!TextUtils.isEmpty(data.share_bg_img)) {
			ImageHelper.loadBitmapWithCallback(data.share_bg_img, new BgImageCallback(this));
		}
		// Only null falls back to the default tips; an empty string is shown as it is.
		tipsText.setText(data.groupon_tips == null ? ResourceStrings.getString(R.string.share_default_tips) : data.groupon_tips);
	}
}
