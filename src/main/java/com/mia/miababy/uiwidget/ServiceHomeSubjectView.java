/*
 * Shows one service subject as a vertical card. setData stores the subject, and refreshView fills
 * the image, name, price and recommendation block from it. A tap anywhere on the card opens the
 * subject's target_url. Each text field hides itself when its text is empty, and the
 * recommendation container is shown only while its title or its reason is visible.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYServiceSubject;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceHomeSubjectView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView mImage;
	private TextView mName, mPrice, mRecommendTitle, mRecommendReason;
	private View mRecommend;
	private MYServiceSubject mSubject;

    /**
     * Top padding of 5 dp, converted to pixels, that separates a card from the one above it; the
     * top card gets none.
     */
    private static final int ITEM_PADDING = UiUtils.dpToPx(5.0F);
	
	public ServiceHomeSubjectView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.item_mia_service_subject, this);
		
		mImage = (SimpleDraweeView) findViewById(R.id.item_mia_service_subject_image);
		mName = (TextView) findViewById(R.id.item_mia_service_subject_name);
		mPrice = (TextView) findViewById(R.id.item_mia_service_subject_price);
		mRecommend = findViewById(R.id.item_mia_service_subject_recommend);
		mRecommendTitle = (TextView) findViewById(R.id.item_mia_service_subject_recommend_title);
		mRecommendReason = (TextView) findViewById(R.id.item_mia_service_subject_recommend_reason);
		
		setOnClickListener(this);
	}
	
	/**
	 * Does nothing when no subject is bound, so the views keep whatever they showed last.
	 */
	private void refreshView(boolean isTop){
		if (mSubject != null) {
            this.setPadding(0, isTop ? 0 : ITEM_PADDING, 0, 0);
			
			if (mSubject.image != null) {
                // The aspect ratio is set before loading so the drawee can size itself before the
                // image arrives.
                mImage.setAspectRatio(mSubject.image.getAspectRatio());
                ImageLoader.load(mSubject.image.getUrl(), mImage);
			}
			
			mName.setText(mSubject.name);
			// INVISIBLE rather than GONE keeps the name's space in the layout even when the name
			// is empty.
			mName.setVisibility(TextUtils.isEmpty(mSubject.name) ? INVISIBLE : View.VISIBLE);
			
			// A null price becomes empty text, which also hides the price view below.
			String priceString = mSubject.price != null ? mSubject.price : "";
			SpannableString spannable = new SpannableString(priceString);
			Pattern pattern = Pattern.compile("");
			Matcher m = pattern.matcher(priceString);
			// When the pattern finds a match, that range is sized to 18; the true flag makes the
			// size device-independent.
			if(m.find()){
				spannable.setSpan(new AbsoluteSizeSpan(18, true), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			mPrice.setText(spannable);
			mPrice.setVisibility(TextUtils.isEmpty(priceString) ? GONE : View.VISIBLE);
			
			mRecommendTitle.setText(mSubject.recommend_title);
			mRecommendTitle.setVisibility(TextUtils.isEmpty(mSubject.recommend_title) ? GONE : View.VISIBLE);
			
			mRecommendReason.setText(mSubject.recommend_note);
			mRecommendReason.setVisibility(TextUtils.isEmpty(mSubject.recommend_note) ? GONE : View.VISIBLE);
			
			// The reason gets 10 dp of top spacing only when a title is visible above it.
			int padding = UiUtils.isVisible(mRecommendTitle) ? UiUtils.dpToPx(10.0F) : 0;
	        mRecommendReason.setPadding(0, padding, 0, 0);
	        
	        // The container disappears only when both the title and the reason are gone.
	        boolean visible = UiUtils.isVisible(mRecommendTitle)  || UiUtils.isVisible(mRecommendReason);
	        mRecommend.setVisibility(visible ? VISIBLE : GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (mSubject != null) {
			ActivityLauncher.openUrl(getContext(), mSubject.target_url);
		}
		
	}

	/**
	 * isTop affects only the top padding.
	 */
	public void setData(MYServiceSubject data, boolean isTop) {
		
		this.mSubject = data;
		
		refreshView(isTop);
	}
	
}
