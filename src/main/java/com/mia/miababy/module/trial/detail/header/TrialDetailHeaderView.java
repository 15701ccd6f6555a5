/*
 * Header shown above a trial item's detail. Every constructor inflates the layout and looks up its
 * views once, and the protocol link gets its click listener at that point. bindItem then fills the
 * banner, title, struck-through price, quota, applicant count, dates and requirements from a
 * TrialItem. bindItem can be called again for a new item, and the image URL list is reused between
 * calls. The banner is exposed through getBannerview.
 */
package com.mia.miababy.module.trial.detail.header;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrialDetailHeaderView extends LinearLayout {

	private BannerView bannerView;
	private TextView titleView;
	private TextView priceView;
	private TextView partLimitView;
	private TextView applicantsView;
	private TextView applicationTimeView;
	private TextView requirementsView;
	private TextView protocolsView;
	/**
	 * Reused across bindItem calls and cleared only when the new item has header pictures.
	 */
	private List<String> imageUrls = new ArrayList<String>();
	public TrialDetailHeaderView(Context context) {
		super(context);
		this.initViews();
	}

	public TrialDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	public TrialDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}

	private void initViews(){
		inflate(getContext(), R.layout.trial_detail_header, this);
		this.bannerView = (BannerView) this.findViewById(R.id.trial_detail_header_bannerview);
		// An aspect ratio of 1 asks for square banner content.
		this.bannerView.setContentAspectRatio(1f);

		this.titleView = (TextView) this.findViewById(R.id.trial_detail_header_title);
		this.priceView = (TextView) this.findViewById(R.id.trial_detail_header_price);
		this.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   // 设置中间线

		this.partLimitView = (TextView) this.findViewById(R.id.trial_detail_header_partlimit);
		this.applicantsView = (TextView) this.findViewById(R.id.trial_detail_header_numberofapplicants);
		this.applicationTimeView = (TextView) this.findViewById(R.id.trial_detail_header_application_time);
		this.requirementsView = (TextView) this.findViewById(R.id.trial_detail_header_requirements);

		this.protocolsView = (TextView) this.findViewById(R.id.trial_detail_header_view_protocols);
		this.protocolsView.setOnClickListener(new ProtocolClickListener(this));
	}
	public BannerView getBannerview() {
		return this.bannerView;
	}

	public final void bindItem(TrialItem item) {
		// A null item leaves every view as it was last bound.
		if (item == null) return;
		// The banner is replaced only when the item has header pictures. Entries with an empty URL
		// are dropped, so 3 pictures with one blank URL give the banner 2 URLs.
		if (item.header_pics != null && !item.header_pics.isEmpty()) {
			this.imageUrls.clear();
			Iterator<MYImage> imageIterator = item.header_pics.iterator();
			while (imageIterator.hasNext()) {
				MYImage image = imageIterator.next();
				if (!TextUtils.isEmpty(image.getUrl())) {
					this.imageUrls.add(image.getUrl());
				}
			}
			this.bannerView.setData(this.imageUrls);
		}
		this.titleView.setText(item.title);
		// INVISIBLE rather than GONE keeps the price's space in the layout when there is no sale
		// price.
		this.priceView.setVisibility(TextUtils.isEmpty(item.getSalePrice()) ? View.INVISIBLE : View.VISIBLE);
		this.priceView.setText(String.format("¥%s", new Object[]{item.getSalePrice()}));
		if(item.isOffSiteAD()) {  //站外活动没有名额限制
			this.partLimitView.setText("适龄宝宝均可申请");
		} else {
			// The span starts after the two-character prefix and covers only the digits. For
			// example, all_nums 50 gives the range 2 to 4, drawn in the pink color at 14sp.
			String limitNumberofApplication = "限量" + item.all_nums + "份";
			SpanUtils.SpannableBuilder partLimitBuild = new SpanUtils.SpannableBuilder(limitNumberofApplication, 2, ("" + item.all_nums).length() + 2).setColor(this.getResources().getColor(R.color.trial_center_bg_pink_color)).setAbsoluteSize(UiUtils.spToPx(14.0F));
			this.partLimitView.setText(partLimitBuild.build());
		}
		// The span runs from 0 to the count's digit length, so it relies on the formatted resource
		// string starting with the number. For example, apply_nums 123 colors characters 0 to 3.
		String pplicantsNumbres = String.format(getContext().getString(R.string.trial_center_commodity_number), item.apply_nums);
		SpanUtils.SpannableBuilder applicantsNumbresBuild = new SpanUtils.SpannableBuilder(pplicantsNumbres, 0, String.valueOf(item
				.apply_nums).length()).setColor(this.getResources().getColor(R.color.trial_center_bg_pink_color)).setAbsoluteSize(UiUtils.spToPx(14.0F));

		this.applicantsView.setText(applicantsNumbresBuild.build());
		// The start and end dates are shown as the item gives them, joined by " - " with no
		// reformatting.
		this.applicationTimeView.setText(String.format("%s - %s", new Object[]{item.trial_start_date, item.trial_end_date}));
		this.requirementsView.setText(item.requirement);
	}
}
