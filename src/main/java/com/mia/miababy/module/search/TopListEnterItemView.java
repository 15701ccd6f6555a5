/*
 * An entry card for a product ranking list. setTopListInfo chooses between a single cover image
 * and a four-image grid with a title and a count line. A tap logs the click parameter, if one is
 * set, and then opens the ranking screen or a URL. Taps do nothing until setTopListInfo has
 * accepted data. setClickParam is optional and only enables tracking.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class TopListEnterItemView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView firstImage;
	private SimpleDraweeView secondImage;
	private SimpleDraweeView thirdImage;
	private SimpleDraweeView fourthImage;
	private SimpleDraweeView coverImage;
	private TextView titleView;
	private TextView upNumView;
	private LinearLayout contentLayout;
	
	private ProductClickParam clickParam;
	private MYProductTopListInfo topListInfo;

	public TopListEnterItemView(Context context) {
		this(context, null);
	}

	public TopListEnterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(this.getContext(), R.layout.toplist_enter_item, this);
		this.setOnClickListener(this);
		this.setBackgroundResource(R.color.white);

		contentLayout = (LinearLayout) this.findViewById(R.id.topContentLayout);
		titleView = (TextView) this.findViewById(R.id.title);
		upNumView = (TextView) this.findViewById(R.id.upNum);

		firstImage = (SimpleDraweeView) this.findViewById(R.id.image0);
		secondImage = (SimpleDraweeView) this.findViewById(R.id.image1);
		thirdImage = (SimpleDraweeView) this.findViewById(R.id.image2);
		fourthImage = (SimpleDraweeView) this.findViewById(R.id.image3);
		coverImage = (SimpleDraweeView) this.findViewById(R.id.cover);
	}
	
	public void setClickParam(ProductClickParam clickParam) {
		this.clickParam = clickParam;
	}
	
	public final void setTopListInfo(MYProductTopListInfo topListInfo) {
		// Null info, or a null or empty picture list, returns without changes, so the previously
		// shown data and topListInfo stay in place.
		if(topListInfo == null || topListInfo.conver_pic == null || topListInfo.conver_pic.isEmpty()) return;
		
		this.topListInfo = topListInfo;

		// Exactly one picture selects cover mode; two or more select the grid.
		boolean isDetailType = topListInfo.conver_pic.size() == 1;// 详情图模式

		if(isDetailType) {
            coverImage.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
        } else {
            coverImage.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);
        }

		// Cover mode returns after loading the image, so the title and count views keep whatever
		// they showed before.
		if(isDetailType){
			ImageHelper.display(topListInfo.conver_pic.get(0), coverImage);
			return;
		}
		
		titleView.setText(topListInfo.title);

		if(TextUtils.isEmpty(topListInfo.comment_num)){
			// INVISIBLE, unlike GONE, keeps the count's space in the layout.
			upNumView.setVisibility(View.INVISIBLE);
		}else{
			upNumView.setVisibility(VISIBLE);
			// The count is formatted into the string resource. Percentages such as "95%" and plain
			// runs of digits are coloured red and made bold, including any digits that come from
			// the resource text itself.
			SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(ResourceStrings.getString(R.string.topEnterStr, topListInfo.comment_num), "(\\d+\\%)|\\d+", (byte) 0)
					.setColor(0xFFFF1A3E).setStyle(Typeface.BOLD);
			upNumView.setText(builder.build());
		}

		// Images are filled in order. With two or three pictures, get throws
		// IndexOutOfBoundsException at the first missing index, and the catch stops filling. For
		// example, with three pictures the fourth slot keeps its earlier image.
		try {
			ImageHelper.display(topListInfo.conver_pic.get(0), firstImage);
			ImageHelper.display(topListInfo.conver_pic.get(1), secondImage);
			ImageHelper.display(topListInfo.conver_pic.get(2), thirdImage);
			ImageHelper.display(topListInfo.conver_pic.get(3), fourthImage);
		} catch (Exception e) {
			// 图片不足四张时忽略
		}
	}

	@Override
	public void onClick(View v) {
		if(this.topListInfo == null) return;
		if(this.clickParam != null){
			EventTracker.onEventProductClick(this.clickParam);
		}
		
		// goToTopListActivity decides whether the ranking screen opens by rank_id or the url is
		// opened instead.
		if(this.topListInfo.goToTopListActivity()){
			ActivityLauncher.openTopListEntry(this.getContext(), this.topListInfo.rank_id);
		}else{
			ActivityLauncher.openUrl(this.getContext(), this.topListInfo.url);
		}
	}

}
