/*
 * Own-brand home module: one banner image and a left and right product item. The constructor
 * inflates the layout, and ButterKnife.bind fills the package-private view fields through
 * HomeModuleOwnBrandView_ViewBinding; then it registers this view as the click listener.
 * bindModule reads cells 0, 1 and 2 by position, shows them and records their URLs. onClick
 * reports an event with moduleClickEventId and opens the matching URL, so the id must be set
 * beforehand or 0 is sent.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class HomeModuleOwnBrandView extends FrameLayout implements View.OnClickListener {
	/**
	 * Fields are package-private because the generated binding class assigns them directly.
	 */
	SimpleDraweeView mOwnBrandImageView;

	View mItemLeftView;
	SimpleDraweeView mLeftImage;
	TextView mLeftNameText;
	TextView mLeftPromotionText;

	View mItemRightView;
	SimpleDraweeView mRightImage;
	TextView mRightNameText;
	TextView mRightPromotionText;

	/**
	 * Target URLs captured by bindModule and read by onClick. Each is null until its cell is
	 * bound, and keeps its old value when a later cell is null.
	 */
	private String ownBrandUrl;
	private String leftItemUrl;
	private String rightItemUrl;
	/**
	 * Tracking id passed with every click event; stays 0 until setModuleClickEventId is called.
	 */
	private int moduleClickEventId;

	/**
	 * Groups the three views of one side so that bindCellItem can serve both left and right.
	 */
	private final class CellHolder {
		SimpleDraweeView image;
		TextView nameText;
		TextView promotionText;
	}

	public HomeModuleOwnBrandView(Context context) {
		this(context, null);
	}

	public HomeModuleOwnBrandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeModuleOwnBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.home_module_own_brand_view, this);
		// Must follow inflate, because the binding searches the freshly inflated children. The
		// three listener calls below use the fields it sets.
		ButterKnife.bind(this);
		mOwnBrandImageView.setOnClickListener(this);
		mItemLeftView.setOnClickListener(this);
		mItemRightView.setOnClickListener(this);
	}

	public final void bindModule(MYHomeSubModule module) {
		// A null module or an empty cell list returns early, leaving earlier images and URLs in
		// place.
		if (module == null) {
			return;
		}

		ArrayList<MYHomeSubModuleCell> cells = module.cells;
		if (cells == null || cells.isEmpty()) {
			return;
		}

		// Position decides the slot: 0 is the banner, 1 the left item, 2 the right item, and any
		// further cells are ignored. With cells [banner, a, null], only the banner and left item
		// are rebound.
		for (int i = 0; i < cells.size(); i++) {
			MYHomeSubModuleCell cell = cells.get(i);
			// A banner cell without a picture is skipped completely, including its URL.
			if (i == 0 && cell != null && cell.pic != null) {
				ImageHelper.display(cell.pic.getUrl(), mOwnBrandImageView);
				ownBrandUrl = cell.url;
			} else if (i == 1 && cell != null) {
				// left item
				CellHolder holder = new CellHolder();
				holder.image = mLeftImage;
				holder.nameText = mLeftNameText;
				holder.promotionText = mLeftPromotionText;
				bindCellItem(cell, holder);
				leftItemUrl = cell.url;
			} else if (i == 2 && cell != null) {
				// right item
				CellHolder holder = new CellHolder();
				holder.image = mRightImage;
				holder.nameText = mRightNameText;
				holder.promotionText = mRightPromotionText;
				bindCellItem(cell, holder);
				rightItemUrl = cell.url;
			}
		}
	}

	private static void bindCellItem(MYHomeSubModuleCell cell, CellHolder holder) {
		if (cell == null) {
			return;
		}

		if (cell.pic != null) {
			ImageHelper.display(cell.pic.getUrl(), holder.image);
		}

		// An empty title hides the name with GONE; the promotion line below follows the same rule.
		holder.nameText.setVisibility(TextUtils.isEmpty(cell.title) ? View.GONE : View.VISIBLE);
		holder.nameText.setText(cell.title);

		holder.promotionText.setVisibility(TextUtils.isEmpty(cell.promotion_intro) ? View.GONE : View.VISIBLE);
		holder.promotionText.setText(cell.promotion_intro);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id. The banner sends 4 as the last tracking argument and both
		// items send 5. Each event is recorded before the URL is opened.
		switch (v.getId()) {
			case R.id.own_brand_image_view:
				EventTracker.onEventHomeModuleClick(moduleClickEventId, ownBrandUrl, null, 4);
				ActivityLauncher.openUrl(getContext(), ownBrandUrl);
				break;
			case R.id.item_left_view:
				EventTracker.onEventHomeModuleClick(moduleClickEventId, leftItemUrl, null, 5);
				ActivityLauncher.openUrl(getContext(), leftItemUrl);
				break;
			case R.id.item_right_view:
				EventTracker.onEventHomeModuleClick(moduleClickEventId, rightItemUrl, null, 5);
				ActivityLauncher.openUrl(getContext(), rightItemUrl);
				break;
		}
	}

	/**
	 * Stored for onClick; call it before the user can tap, or events carry 0.
	 */
	public final void setModuleClickEventId(int moduleClickEventId) {
		this.moduleClickEventId = moduleClickEventId;
	}
}
