/*
 * Brand header for an outlet page, showing the outlet image, brand logo, name, sales count, fan
 * count, a collect toggle and an expandable description. bind fills these views from the brand and
 * outlet, and for a logged-in user it also asks the server whether the brand is collected.
 * refreshCollectState redraws the collect button and fan count from the stored brand. Tapping
 * collect either sends a guest to login, registering this view with EventDispatcher until it is
 * detached, or sends a favorite toggle request.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

public class OutletBrandHeaderView extends LinearLayout implements View.OnClickListener {
	MYBrand brand;
	
	private SimpleDraweeView outletImage;
	private SimpleDraweeView brandLogo;
	private TextView brandName;
	private TextView salesCount;
	private TextView collectedNum;
	private RelativeLayout brandInfoContainer;
	TextView collectButton;
	
	private TextView descriptionView;
	private boolean descriptionExpanded = false;
	
	public OutletBrandHeaderView(Context context) {
		super(context);
		
		this.setOrientation(VERTICAL);
		
		inflate(getContext(), R.layout.outlet_brand_header, this);
		
		outletImage = (SimpleDraweeView) findViewById(R.id.outletBrandHeaderImage);
		brandLogo = (SimpleDraweeView) findViewById(R.id.brandLogo);
		brandName = (TextView) findViewById(R.id.brandName);
		salesCount = (TextView) findViewById(R.id.salesCount);
		collectedNum = (TextView) findViewById(R.id.collectedNum);
		brandInfoContainer = (RelativeLayout) findViewById(R.id.brandInfoContainer);
		collectButton = (TextView) findViewById(R.id.collect);
		collectButton.setOnClickListener(this);
		
		descriptionView = (TextView) this.findViewById(R.id.brand_description);
		descriptionView.setOnClickListener(this);
	}
	
	public final void bind(MYBrand brand, MYOutlet outlet) {
		// A null brand leaves the view untouched. Otherwise the brand is stored, and
		// refreshCollectState and onClick read it later.
		if(brand == null){
			return;
		}
		this.brand = brand;
		if (UserSession.isLoggedIn()) {
			BrandApi.checkCollected(this.brand.id, 2, new CheckCollectedCallback(this));
		}
		
		if(outlet != null && outlet.image_index != null){
			this.outletImage.setAspectRatio(outlet.image_index.getAspectRatio());
			ImageHelper.display(outlet.image_index.getUrl(), this.outletImage);
		}
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)brandInfoContainer.getLayoutParams();
		// Without a logo the info block sits flush left, and with one it is offset 12 dp to make
		// room.
		if(TextUtils.isEmpty(this.brand.pic)){
			this.brandLogo.setVisibility(View.GONE);
			params.leftMargin = 0;
		}else{
			this.brandLogo.setVisibility(View.VISIBLE);
			ImageHelper.display(this.brand.pic, this.brandLogo);
			params.leftMargin = UiUtils.dpToPx(12.0f);
		}
		brandInfoContainer.setLayoutParams(params);
		
		this.brandName.setText(this.brand.name);
		
		if (TextUtils.isEmpty(this.brand.sale_num) || this.brand.isSaleNumZero()) {
			this.salesCount.setVisibility(View.GONE);
		}
		else {
			String saleNum = brand.sale_num;
			String uiStr = ResourceStrings.getString(R.string.outlet_brand_sale_num, saleNum);
			// The highlight span starts at character 3 and covers the length of the number, so it
			// assumes the formatted string places sale_num at offset 3. The fan count span below
			// makes the same assumption.
			SpannableString span = new SpanUtils.SpannableBuilder(uiStr, 3, 3 + saleNum.length()).setColorRes(R.color.app_color)
					.build();
			this.salesCount.setText(span);
			this.salesCount.setVisibility(View.VISIBLE);
		}
		
		this.refreshCollectState();
		
		// 品牌详情
		if (!TextUtils.isEmpty(brand.notes)) {
			this.descriptionView.setVisibility(View.VISIBLE);
			this.descriptionView.setText(brand.notes);
		}
		else {
			this.descriptionView.setVisibility(View.GONE);
		}
		
	}
	
	final void refreshCollectState() {
		// brand must already be set by bind, because it is read here without a null check.
		this.collectButton.setSelected(this.brand.fancied_by_me);
		int stringId = this.brand.fancied_by_me ? R.string.shop_store_collected : R.string.shop_store_uncollected;
		this.collectButton.setText(stringId);

		String fansCount = AppUtils.formatCount(this.brand.fancied_count);
		SpannableString spannableString = new SpanUtils.SpannableBuilder(ResourceStrings.getString(R.string.brand_detail_favorite_count, fansCount), 3, 3 + fansCount.length())
				.setColorRes(R.color.app_color).build();
		this.collectedNum.setText(spannableString);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect:
			// Guests are sent to login and this view registers as the login target.
			// onDetachedFromWindow removes that registration.
			if (!UserSession.isLoggedIn()) {
				EventDispatcher.registerLoginTarget(this);
				ActivityLauncher.openLoginWithoutWeChat(this.getContext());
				return;
			}
			
			// The button is made unclickable before the toggle request is sent, which blocks
			// repeated taps.
			this.collectButton.setClickable(false);
			BrandApi.toggleBrandFavorite(brand, new BrandHeaderRequestCallback(this));
			break;
		case R.id.brand_description:
			// Switches between a two-line ellipsized preview and the full text.
			// descriptionExpanded starts false, so the first tap expands.
			if (this.descriptionExpanded) {
				this.descriptionExpanded = false;
				this.descriptionView.setMaxLines(2);
				this.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
			} else {
				this.descriptionExpanded = true;
				this.descriptionView.setEllipsize(null);
				this.descriptionView.setSingleLine(false);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with registerLoginTarget in onClick, so a detached header is no longer held as a
		// target.
		EventDispatcher.removeTarget(this);
	}
}
