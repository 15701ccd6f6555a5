/*
 * Header for the wait-to-review list. It holds a top image, whose aspect ratio and picture come
 * from an MYImage, and a main layout whose visibility the owner sets. A click on the top image
 * opens the stored jump URL through ActivityLauncher, and does nothing while no URL is set.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 待写评论列表头布局
 */
public class WaitListHeader extends LinearLayout implements View.OnClickListener {
	
	private SimpleDraweeView topImage;
	private LinearLayout mainLayout;
	private String jumpUrl;
	private Context context;

	public WaitListHeader(Context context) {
		this(context, null);
	}

	public WaitListHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		inflate(context, R.layout.wait_list_header, this);
		
		this.topImage = (SimpleDraweeView)findViewById(R.id.top_view);
		this.mainLayout = (LinearLayout)findViewById(R.id.main_layout);
		
		this.topImage.setOnClickListener(this);
	}

    public void setMainLayoutVisible(int visibility) {
        this.mainLayout.setVisibility(visibility);
    }

	/**
	 * The aspect ratio is set before the picture loads, so the view's height follows the image.
	 * The image must not be null.
	 */
	public void setIamgeUrl(MYImage image) {
		this.topImage.setAspectRatio(image.getAspectRatio());
		ImageHelper.display(image.url, this.topImage);
	}
	
	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	@Override
	public void onClick(View v) {
		// Acts only for the top image and only with a non-empty URL; a null or empty URL is
		// ignored.
		if (v.getId() == R.id.top_view && !TextUtils.isEmpty(this.jumpUrl)) {
			ActivityLauncher.openUrl(this.getContext(), this.jumpUrl);
		}
	}
}
