/*
 * Row view for one recommended subject. It shows an image, a name, a price whose first number is
 * enlarged, and an optional recommendation block with a title and a note. The block's spacing and
 * visibility depend on which texts are present. Tapping the row opens the subject's target_url.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceSubject;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceHomeSubjectView extends LinearLayout implements View.OnClickListener {

	/**
	 * The 5dp gap above every row except the first, converted to pixels once.
	 */
	private static final int topSpacing = UiUtils.dpToPx(5f);
	
	private SimpleDraweeView imageView;
	private TextView nameView;
	private TextView priceView;
	private View recommendView;
	private TextView titleView;
	private TextView reasonView;
	private MYServiceSubject subject;

	public ServiceHomeSubjectView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.service_home_subject, this);
		imageView = (SimpleDraweeView) this.findViewById(R.id.service_subject_image);
		nameView = (TextView) this.findViewById(R.id.service_subject_name);
		priceView = (TextView) this.findViewById(R.id.service_subject_price);
		recommendView = this.findViewById(R.id.service_subject_recommend);
		titleView = (TextView) this.findViewById(R.id.service_subject_title);
		reasonView = (TextView) this.findViewById(R.id.service_subject_reason);
		this.setOnClickListener(this);
	}

	public final void bindSubject(MYServiceSubject subject, boolean first) {
		this.subject = subject;
		// A null subject leaves the old content on screen, and onClick then ignores taps.
		if (this.subject == null) return;
		// paddings
		this.setPadding(0, first ? 0 : topSpacing, 0, 0);
		// image
		if(this.subject.image != null) {
			imageView.setAspectRatio(this.subject.image.getAspectRatio());
			ImageHelper.display(this.subject.image.getUrl(), imageView);
		}
		// name
		nameView.setText(this.subject.name);
		// INVISIBLE rather than GONE keeps the name's space, so the layout does not shift when the
		// name is empty.
		nameView.setVisibility(TextUtils.isEmpty(this.subject.name) ? View.INVISIBLE : View.VISIBLE);
		// price
		String priceText = this.subject.price != null ? this.subject.price : "";
		SpannableString ss = new SpannableString(priceText);
		// Only the first number is enlarged, to 18dip. For "from 199", just "199" grows; with no
		// digits the text keeps one size.
		Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(priceText);
		if(matcher.find()) {
			ss.setSpan(new AbsoluteSizeSpan(18, true), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		priceView.setText(ss);
        priceView.setVisibility(TextUtils.isEmpty(priceText) ? View.GONE : View.VISIBLE);
        // recommend title 
        titleView.setText(this.subject.recommend_title);
        titleView.setVisibility(TextUtils.isEmpty(this.subject.recommend_title) ? View.GONE : View.VISIBLE);
        // recommend note
        reasonView.setText(this.subject.recommend_note);
        reasonView.setVisibility(TextUtils.isEmpty(this.subject.recommend_note) ? View.GONE : View.VISIBLE);
        // padding between title and note
        int paddingTop = UiUtils.isVisible(titleView) ? UiUtils.dpToPx(10f) : 0;
        reasonView.setPadding(0, paddingTop, 0, 0);
        // if title and note both invisible
        boolean bottomInvisible = !UiUtils.isVisible(titleView) && !UiUtils.isVisible(reasonView);
        recommendView.setVisibility(bottomInvisible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if(subject == null) return;
		ActivityLauncher.openUrl(this.getContext(), this.subject.target_url);
	}
	
}
