/*
 * Shows one product card with an image, an optional activity-sign icon, a tagged title, a cash
 * price and a mibean count, and opens the product detail page on tap. bindData fills every part
 * from a MemberContextBlock and keeps it for the click handler, which reads its item_id.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class WelfareMibeanGoodItemView extends LinearLayout implements View.OnClickListener {
	private SimpleDraweeView goodsImage;
	ImageView tipsIcon;
	private TextView goodsTitle;
	private TextView deductionPrice;
	private TextView miBeanNum;
	private MemberContextBlock contextBlock;

	public WelfareMibeanGoodItemView(Context context) {
		this(context, null);
	}

	public WelfareMibeanGoodItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WelfareMibeanGoodItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(getContext(), R.layout.task_welfare_mibean_goods_item, this);
		setOrientation(LinearLayout.VERTICAL);

		// At construction the view has no parent, so getLayoutParams() is normally null and the
		// default of 100dp wide by wrap-content is applied.
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
		setLayoutParams(layoutParams == null ? new RecyclerView.LayoutParams(UiUtils.dpToPx(100), ViewGroup.LayoutParams.WRAP_CONTENT) : layoutParams);

		setBackgroundResource(R.color.white);

		goodsImage = (SimpleDraweeView) findViewById(R.id.goodsImage);
		tipsIcon = (ImageView) findViewById(R.id.tips_icon);
		goodsTitle = (TextView)findViewById(R.id.goodsTitle);
		deductionPrice = (TextView)findViewById(R.id.deduction_price);
		miBeanNum = (TextView)findViewById(R.id.mi_bean_num);

		setOnClickListener(this);
	}

	public final void bindData(MemberContextBlock data) {
		if (data == null) {
			return;
		}

		contextBlock = data;
		// A null picture or an empty URL passes null to ImageHelper.display.
		String url = data.pic != null && !TextUtils.isEmpty(data.pic.getUrl()) ? data.pic.getUrl() : null;
		ImageHelper.display(url, goodsImage);

		// Only the first activity sign's pic is requested, with a GoodImageCallback built around
		// this view; with no signs the icon is hidden.
		if (data.item_activity_sign != null && !data.item_activity_sign.isEmpty()) {
			ImageHelper.loadBitmapWithCallback(data.item_activity_sign.get(0).pic, new GoodImageCallback(this));
			tipsIcon.setVisibility(View.VISIBLE);
		} else {
			tipsIcon.setVisibility(View.GONE);
		}

		//商品标题
		MYProductMark asterisk = data.item_sign != null && data.item_sign.size() > 0 ? data.item_sign.get(0) : null;
		String goodsTitleString = data.title;
		String tag = asterisk == null ? null : asterisk.name;
		SpannableString title;
		// A null first mark or a null or empty name counts as no tag, giving a plain title.
		if (TextUtils.isEmpty(tag)) {
			title = new SpannableString(goodsTitleString);
		} else {
			ImageSpan image = new SpanUtils.ImageSpanBuilder(R.drawable.task_welfare_exchange_title_span_bg, tag)
					.setTextColor(0xffe93481)
					.setTextSize(9.0f)
					.setSpacing(2.0f)
					.setHeightPadding(1.5f)
					.build();
			// The text is a space, the tag, two spaces, then the title; the span covers indices 0
			// to tag.length() + 2. Example: tag 'AB' gives ' AB  Title' with the image span over '
			// AB '.
			title = new SpanUtils.SpannableBuilder(String.format(" %s  %s", tag, goodsTitleString), 0, tag.length() + 2)
					.setCustomSpan(image)
					.build();
		}
		goodsTitle.setText(title);

		//抵扣金额
		String salePrice = "¥" + NumberFormatter.format2(data.sale_price) + (data.mibean > 0 ? "+" : "");
		// A trailing '+' is added only when mibean is positive: mibean 100 gives '¥', the price,
		// then '+', while mibean 0 shows the price alone.
		deductionPrice.setText(new SpanUtils.SpannableBuilder(salePrice, "¥", (byte) 0)
				.setAbsoluteSize( UiUtils.spToPx(10))
				.build());

		//蜜豆
		miBeanNum.setText(data.mibean + "");

	}

	/**
	 * Uses contextBlock from the last bindData call.
	 */
	@Override
	public void onClick(View v) {
		ActivityLauncher.openProductDetail(getContext(), contextBlock.item_id);
	}
}
