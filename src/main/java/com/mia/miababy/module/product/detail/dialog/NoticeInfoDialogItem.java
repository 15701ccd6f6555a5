/*
 * Shows one notice line, the value of a MYAttribute, with an icon beside it; setData fills or
 * hides the text and setTextLabelIcon sets the icon.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYAttribute;

public class NoticeInfoDialogItem extends FrameLayout {

	private TextView contentView;
	private ImageView iconView;

	public NoticeInfoDialogItem(Context context) {
		super(context);

		// The item inflates its own layout into this frame, so it can be created in code with only
		// a Context.
		View.inflate(context, R.layout.product_detail_notice_info_dialog_item, this);
		this.contentView = (TextView) this.findViewById(R.id.content_view);
		this.iconView = (ImageView) this.findViewById(R.id.icon);

	}

	public void setData(MYAttribute noticeInfo) {
		// On null or empty input the text is cleared and hidden, so no text from an earlier call
		// stays on screen.
		if (noticeInfo == null || TextUtils.isEmpty(noticeInfo.value)) {
			this.contentView.setText(null);
			this.contentView.setVisibility(GONE);
			return;
		}
		this.contentView.setVisibility(TextUtils.isEmpty(noticeInfo.value) ? GONE : VISIBLE);
		this.contentView.setText(noticeInfo.value);	
	}

	public void setTextLabelIcon(Drawable icon) {
		// The icon is applied as the image view's background rather than its image source, so it
		// is stretched to the view's bounds.
		this.iconView.setBackgroundDrawable(icon);
	}
}
