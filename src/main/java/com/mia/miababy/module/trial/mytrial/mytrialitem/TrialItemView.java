/*
 * Shows one entry of a trial list and routes taps from it. The constructor inflates the row layout
 * and caches its child views. It also sends clicks from the row and from the ad, report and orders
 * buttons to onClick. bind stores the TrialItem and sets the image, title, price, apply time and
 * status text, and picks which buttons show from apply_status, the off-site-ad flag and the item's
 * ids. onClick reads that stored item, so taps do nothing until bind has run, and each button
 * opens its page through ActivityLauncher.
 */
package com.mia.miababy.module.trial.mytrial.mytrialitem;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.utils.ActivityLauncher;

public class TrialItemView extends LinearLayout implements View.OnClickListener {

	private TrialItem trialItem;

	private SimpleDraweeView image;
	private TextView titleView;
	private TextView priceView;
	private TextView timeView;
	private TextView stateView;
	private TextView adUrlView;
	private TextView reportView;
    private TextView viewOrdersView;

	public TrialItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.trial_my_trial_item, this);
		this.image = (SimpleDraweeView) findViewById(R.id.trial_center_commodity_item_img);
		this.titleView = (TextView) findViewById(R.id.trial_my_item_commodity_title);
		this.priceView = (TextView) findViewById(R.id.trial_my_item_price);
		// The price is always drawn struck through.
		this.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		this.timeView = (TextView) findViewById(R.id.trial_my_item_time);
		this.stateView = (TextView) findViewById(R.id.trial_my_item_state);
		this.adUrlView = (TextView) findViewById(R.id.trial_my_item_ad_url);
		this.reportView = (TextView) findViewById(R.id.trial_my_item_report);
        this.viewOrdersView = (TextView) findViewById(R.id.trial_view_orders);
		this.adUrlView.setOnClickListener(this);
		this.reportView.setOnClickListener(this);
        this.viewOrdersView.setOnClickListener(this);
		// A tap on the row outside the three buttons reaches onClick with the row's own id and
		// falls to the default branch.
		this.setOnClickListener(this);
	}

	public final void bind(TrialItem trialItem) {
		this.trialItem = trialItem;
		// Without list_img the image view keeps whatever it showed before.
		if (trialItem.list_img != null) {
			ImageHelper.display(trialItem.list_img.getUrl(), this.image);
		}

		this.titleView.setText(trialItem.title);

		// INVISIBLE keeps the price's space in the row when there is no sale price; the text below
		// is still set but not shown.
		this.priceView.setVisibility(TextUtils.isEmpty(trialItem.getSalePrice()) ? INVISIBLE : VISIBLE);
		this.priceView.setText(String.format("¥%s", trialItem.getSalePrice()));
		this.timeView.setText(String.format(this.getContext().getString(R.string.trial_apply_time), trialItem.apply_time));

		// 举报
		this.reportView.setVisibility(trialItem.apply_status == 1 ? VISIBLE : GONE);
		// The report button is visible only for status 1. Its label is the view-report text when
		// the item has a subject id, otherwise the release-report text, matching the two report
		// branches in onClick.
		this.reportView.setText(trialItem.haveSubjectID() ? R.string.trial_release_view_report : R.string.trial_release_report);

		// 审核状态
		this.stateView.setTextColor(getResources().getColor(trialItem.apply_status == 0 || trialItem.apply_status == 1 ? R.color.trial_center_bg_pink_color : R.color.trial_gray_color));
		// The color set above is pink for status 0 and 1 and gray otherwise. Status values other
		// than 0, 1 and 2 leave the text as it was.
		if (trialItem.apply_status == 0) {
			this.stateView.setText("申请审核中,请耐心等待");
		} else if (trialItem.apply_status == 1) {
			this.stateView.setText("审核通过!");
		} else if (trialItem.apply_status == 2) {
			this.stateView.setText("不好意思,没有通过审核");
		}

		// All three conditions must hold: status 1, an off-site ad and non-empty
		// redirect_button_text. The same test guards setting the button text.
		adUrlView.setVisibility(trialItem.apply_status == 1 && trialItem.isOffSiteAD() && !TextUtils.isEmpty(trialItem.redirect_button_text) ? VISIBLE : GONE);
		if (trialItem.apply_status == 1 && trialItem.isOffSiteAD() && !TextUtils.isEmpty(trialItem.redirect_button_text)) {
			adUrlView.setText(trialItem.redirect_button_text);
		}

        // The orders link shows only when sku_order_code is non-empty, and that code is what the
        // trial_view_orders click passes on.
        this.viewOrdersView.setVisibility(TextUtils.isEmpty(trialItem.sku_order_code) ? GONE : VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Clicks before the first bind are ignored.
		if (this.trialItem == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.trial_my_item_ad_url:	//  中奖后按钮显示
			if (!TextUtils.isEmpty(trialItem.redirect_url)) {
				ActivityLauncher.openUrl(getContext(), trialItem.redirect_url);
            }
			break;
		case R.id.trial_my_item_report:
			if (!trialItem.haveSubjectID()) {  // 发表舆情:等待/通过--没发表舆情 显示
				ActivityLauncher.openPublishReputation(getContext(), this.trialItem);
			} else { // 查看舆情-- 通过--发表舆情  显示
				ActivityLauncher.openSubjectDetailNoShare(getContext(), this.trialItem.subject_id);
			}
			break;
            case R.id.trial_view_orders:
                ActivityLauncher.openOrderDetail(getContext(), trialItem.sku_order_code);
                break;
		default: // 无跳转地址或站外广告时打开试用详情,否则打开跳转地址
			// For example, an item with a redirect_url that is an off-site ad still opens the
			// trial detail. The URL is opened only for an item that is not an off-site ad and has
			// a non-empty redirect_url.
			if (TextUtils.isEmpty(trialItem.redirect_url) || trialItem.isOffSiteAD()) {
				ActivityLauncher.openTrialDetail(getContext(), this.trialItem.id);
			} else {
				ActivityLauncher.openUrl(getContext(), trialItem.redirect_url);
			}
			break;
		}
	}
}
