/*
 * A list row for custom messages. The constructor inflates the layout and caches its child views,
 * and setData binds one MYNewsItemInfo and registers this view as the click handler for the row
 * and the avatar. onClick then routes taps using the stored item, and setShowLine toggles the
 * divider.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYNewsItemInfo;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.image.ImageLoader;

/**
 * 自定义消息类view
 */
public class CustomNewsItemHolder extends RelativeLayout implements View.OnClickListener {
	
	private View dividerView;
	private RoundedImageView avatarView;
	private TextView titleView;
	private TextView timeView;
	private MiaTextView contentView;
	private SimpleDraweeView photoView;
	
	/**
	 * Kept from the constructor for launching screens and for relative time formatting.
	 */
	private Context context;
	
	/**
	 * The item from the last non-null setData. The click listeners are attached only after it is
	 * assigned, so onClick always has an item to read.
	 */
	private MYNewsItemInfo newsInfo;

	public CustomNewsItemHolder(Context context) {
		this(context, null);
	}

	public CustomNewsItemHolder(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomNewsItemHolder(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflate(this.context, R.layout.custom_news_item_holder, this);
		
		this.dividerView = this.findViewById(R.id.custom_divider);
		this.avatarView = (RoundedImageView) this.findViewById(R.id.news_userhead_imageview);
		this.titleView = (TextView) this.findViewById(R.id.news_title);
		this.timeView = (TextView) this.findViewById(R.id.news_time);
		this.contentView = (MiaTextView) this.findViewById(R.id.news_content_textview);
		this.photoView = (SimpleDraweeView) this.findViewById(R.id.news_custom_photo);
	}
	
	/**
	 * Returns this view itself, so callers that expect a holder with a separate view can use the
	 * row directly.
	 */
	public View getView() {
		return this;
	}

	@Override
	public void onClick(View v) {
		// An avatar tap opens the sender's user space only when user_info is present, and
		// otherwise does nothing. Any other click, which here can only be the row itself, opens
		// custom_url.
		switch (v.getId()) {
		case R.id.news_userhead_imageview:
			if(this.newsInfo.user_info != null) {
				ActivityLauncher.openUserSpaceDefault(context, this.newsInfo.user_info);
			}
			break;
		default:
			ActivityLauncher.openUrl(context, this.newsInfo.custom_url);
			break;
		}
	}

	/**
	 * A null item is ignored and the previous binding stays. Empty title, time or content clear the
	 * earlier text, so a reused row shows none of an earlier item's.
	 */
	public void setData(MYNewsItemInfo item) {
		if(item == null) {
			return;
		}
		this.newsInfo = item;
		// The listeners are set here rather than in the constructor, so an unbound row does not
		// react to taps.
		this.setOnClickListener(this);
		this.avatarView.setOnClickListener(this);
		
		ImageLoader.loadImage(this.newsInfo.getUserIcon(), this.avatarView);
		
		//title
		this.titleView.setText(this.newsInfo.custom_title);
		
		// time
		if(!TextUtils.isEmpty(this.newsInfo.created)) {
			// TimeUtils.formatTimeAgo turns created into relative text.
			this.timeView.setText(TimeUtils.formatTimeAgo(this.newsInfo.created, context));
		} else {
			this.timeView.setText("");
		}

		// content
		this.contentView.setText(this.newsInfo.content);
		
		//photo
		this.photoView.setVisibility(TextUtils.isEmpty(this.newsInfo.custom_photo) ? View.GONE : VISIBLE);
		ImageLoader.loadImage(this.newsInfo.custom_photo, this.photoView);
	}
	
	/**
	 * Visible when true, GONE when false, so a hidden divider takes no space.
	 */
	public void setShowLine(boolean show) {
		this.dividerView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

}
