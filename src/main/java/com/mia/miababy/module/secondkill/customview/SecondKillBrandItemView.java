/*
 * Brand card with a banner, a state/date line, an optional countdown and a row of three product
 * cells built in the constructor. bindData applies the type, then either starts the countdown
 * (type 1 with a positive end time) or shows the date text (type 2), then fills up to three cells
 * and makes the card open the brand category. onAttachedToWindow restarts the countdown, and
 * onCountdownEnd swaps in the ended text.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillBrandSetData;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TextViewUtils;

public class SecondKillBrandItemView extends LinearLayout implements CountdownView.CountdownEndListener {

	/**
	 * Gap in px between cells, computed once when the class is loaded.
	 */
	private static final int itemMargin = UiUtils.dpToPx(10);
	private TextView stateDateText;
	private SimpleDraweeView imageView;
	private LinearLayout productContainer;
	private CountdownView countdownView;
	
	private int type;
	private SecondKillBrandSetData brandSetData;
	
	public SecondKillBrandItemView(Context context) {
		this(context, null);
	}

	public SecondKillBrandItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SecondKillBrandItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		
		inflate(getContext(), R.layout.second_kill_brand_item_layout, this);
		imageView = (SimpleDraweeView) findViewById(R.id.skImage);
		stateDateText = (TextView) findViewById(R.id.skStateDateType);
		productContainer = (LinearLayout) findViewById(R.id.skProductContainer);
		countdownView = (CountdownView) findViewById(R.id.countdown_view);
		addProductViews();
	}
	
	private void addProductViews() {
		// Three cells with zero width and weight 1 share the row equally. bindData caps the items
		// it shows at this count.
		for (int i = 0; i < 3; i++) {
			SecondKillBrandItemProductView view = new SecondKillBrandItemProductView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			params.leftMargin = i == 0 ? 0 : itemMargin;
			productContainer.addView(view, params);
		}
	}
	
	/**
	 * Both branches hide the countdown. Only types other than 2 get the fixed to-the-end text, and
	 * progress bars show only for type 1. bindData re-shows the countdown afterwards when it
	 * applies.
	 */
	public void setType(int type) {
		this.type = type;
		if (this.type == 2) {
			countdownView.setVisibility(GONE);
		} else {
			stateDateText.setText(R.string.second_kill_to_the_end);
			countdownView.setVisibility(GONE);
		}
		
		for (int i = 0, length = productContainer.getChildCount(); i < length; i++) {
			SecondKillBrandItemProductView view = (SecondKillBrandItemProductView) productContainer.getChildAt(i);
			view.setProgressVisible(this.type == 1);
		}
	}

	public final void bindData(int type, SecondKillBrandSetData data){
		this.setType(type);
		this.brandSetData = data;
		if (this.brandSetData == null) {
			return;
		}
		
		// endCountDownTime is subtracted from elapsedRealtime, so it must be a time on that clock.
		// For example, 5000000 − 4940000 leaves 60000 ms.
		if (this.type == 1 && brandSetData.endCountDownTime > 0L) {
			countdownView.setVisibility(VISIBLE);
			long left = brandSetData.endCountDownTime - SystemClock.elapsedRealtime();
			countdownView.start(left);
			countdownView.setOnCountdownEndListener(this);
			
		} else if(this.type == 2) {
			// Dates of five or more characters pass the range 2 to length − 2 to the red span
			// builder; for example, length 11 gives 2 to 9. Shorter or empty text is set plainly.
			if (!TextUtils.isEmpty(data.date_desc) && data.date_desc.length() >= 5) {
				CharSequence sb = new SpanUtils.SpannableBuilder(data.date_desc, 2, data.date_desc.length() - 2).setColor(0xffff425f).build();
				stateDateText.setText(sb);
			} else {
				TextViewUtils.setTextOrFallback(stateDateText, data.date_desc, "");
			}
		}
		
		if (brandSetData != null) {
			ImageHelper.display(brandSetData.pic, imageView);
			// A null list counts as zero items, and more than three are cut to the three cells.
			int count = brandSetData.brandSetItemList == null ? 0 : brandSetData.brandSetItemList.size();
			if (count > 3) {
				count = 3;
			}
			
			for (int i = 0; i < count; i ++) {
				View view = productContainer.getChildAt(i);
				view.setVisibility(VISIBLE);
				((SecondKillBrandItemProductView) view).setData(brandSetData.brandSetItemList.get(i));
			}
			// Unused cells become INVISIBLE, not GONE, so the shown ones keep their equal-width
			// slots.
			for (int i = count, length = productContainer.getChildCount(); i < length; i ++) {
				productContainer.getChildAt(i).setVisibility(INVISIBLE);
			}
			
			this.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(v);
				}
			});
		}
	}

	private void onItemClick(View v) {
		ActivityLauncher.openSecondKillBrandCategory(getContext(), brandSetData.promotion_id, brandSetData.assemble_type);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// Reattaching recomputes the remaining time from the same end time, so time spent detached
		// is counted.
		if (brandSetData != null && this.type == 1 && brandSetData.endCountDownTime > 0L) {
			countdownView.setVisibility(VISIBLE);
			long left = brandSetData.endCountDownTime - SystemClock.elapsedRealtime();
			countdownView.start(left);
			countdownView.setOnCountdownEndListener(this);
		}
	}
	
	@Override
	public final void onCountdownEnd() {
		// Stopping and hiding the countdown leaves only the ended text visible.
		stateDateText.setText(R.string.second_kill_end);
		countdownView.stop();
		countdownView.setVisibility(GONE);
	}

}
