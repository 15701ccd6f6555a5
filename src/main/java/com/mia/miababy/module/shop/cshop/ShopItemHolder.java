/*
 * Row holder for one shop product: it inflates the product row on demand, keeps references to its
 * views and binds a MYShopItemInfo into them. The first createView call fixes whether the shop
 * avatar and name are shown. getItemView asks for them, while ShopItemAdapter calls
 * createView(false) and hides them. A tap on the row opens the product detail, and a tap on the
 * avatar or shop name opens the shop page when shop info exists.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShopItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public final class ShopItemHolder implements View.OnClickListener, CShopAdapter.ViewHolder {

	protected Context context;
	protected MYData data;
	public View itemView;
	public LinearLayout itemLayout;
	public LinearLayout topImageLayout;
	public SimpleDraweeView firstImage;
	public SimpleDraweeView secondImage;
	public SimpleDraweeView thirdImage;
	public SimpleDraweeView shopAvatar;
	private LinearLayout shopNameLayout;
	private TextView shopName;
	public SimpleDraweeView countryIcon;
	public TextView description;
	public TextView price;
	private boolean showShopName;
	private final int padding;
	public final String rmbFlag;
	public int priceSize;
	public View emptyView;

	public ShopItemHolder(Context context) {

		this.context = context;
		// The price text size and the currency symbol are resolved once per holder, so each bind
		// reuses them.
		this.padding = UiUtils.dpToPx(6.0F);
		this.priceSize = UiUtils.spToPxRounded(23.0F);
		this.rmbFlag = context.getResources().getString(R.string.rmb_flag);
	}

	public final View createView(boolean showShopName) {

		// Inflation happens only on the first call; later calls return the same view and ignore
		// their argument, so the first showShopName value stays in force.
		if (this.itemView == null) {
			this.itemView = LayoutInflater.from(this.context).inflate(R.layout.fragment_cshop_productitem, null);
			this.itemView.setOnClickListener(this);
			this.emptyView = this.itemView.findViewById(R.id.emptyView);
			this.itemLayout = (LinearLayout) this.itemView.findViewById(R.id.itemLayout);
			this.topImageLayout = (LinearLayout) this.itemView.findViewById(R.id.topImageLayout);
			this.firstImage = (SimpleDraweeView) this.itemView.findViewById(R.id.imageView1);
			this.secondImage = (SimpleDraweeView) this.itemView.findViewById(R.id.imageView2);
			this.thirdImage = (SimpleDraweeView) this.itemView.findViewById(R.id.imageView3);
			this.shopAvatar = (SimpleDraweeView) this.itemView.findViewById(R.id.headView);
			this.shopAvatar.setOnClickListener(this);
			this.shopNameLayout = (LinearLayout) this.itemView.findViewById(R.id.shopNameLayout);
			this.shopNameLayout.setOnClickListener(this);
			this.shopName = (TextView) this.itemView
					.findViewById(R.id.shopName);
			this.countryIcon = (SimpleDraweeView) this.itemView
					.findViewById(R.id.countryIcon);
			this.description = (TextView) this.itemView
					.findViewById(R.id.description);
			this.price = (TextView) this.itemView.findViewById(R.id.price);
			this.showShopName = showShopName;
			if (!showShopName) {
				this.shopAvatar.setVisibility(View.GONE);
				this.shopNameLayout.setVisibility(View.GONE);
				// Without the shop header, the image row's margins are cleared; the cast requires
				// the image row's parent to be a FrameLayout.
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.topImageLayout
						.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
			}
		}

		return this.itemView;
	}

	@Override
	public final void bindData(MYData item) {

		this.data = item;
		MYShopItemInfo info = (MYShopItemInfo) data;
		// A null item leaves the views showing whatever was bound before.
		if (info == null) {
			return;
		}

        // A null picture list hides the whole image strip; otherwise all three image slots are
        // filled.
        boolean isVisible = (info.itemInfo.pic != null);
        this.topImageLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		if (isVisible) {
			for (int i = 0; i < 3; i++) {
				// A missing index is caught and leaves url as the empty string for that slot; with
				// two pictures, only the third slot gets it.
				String url = "";
				try {
					url = info.itemInfo.pic.get( i);
				} catch (Exception e) {
				}
				switch (i) {
				case 0:
					ImageHelper.displayThumbnail(url, this.firstImage);
					break;
				case 1:
					ImageHelper.displayThumbnail(url,
							this.secondImage);
					break;
				case 2:
					ImageHelper.displayThumbnail(url, this.thirdImage);
					break;
				}
			}
		}
		if (info.shopInfo != null) {
			ImageHelper.display(info.shopInfo.shop_avatar, this.shopAvatar);
			ImageHelper.display(info.shopInfo.direct_mail,
					this.countryIcon);
			this.shopName.setText(info.shopInfo.shop_name);
			// The name row becomes visible again only for holders created with showShopName true.
			if (this.showShopName) {
				this.shopNameLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Without shop info, both images get a new empty uri so they don't keep showing the
			// previous item's shop.
			this.shopAvatar.setImageURI(Uri.parse(""));
			this.countryIcon.setImageURI(Uri.parse(""));
			this.shopNameLayout.setVisibility(View.GONE);
		}
		this.description.setText(info.itemInfo.name + " "
				+ info.itemInfo.name_added);
		
		String priceString = rmbFlag + NumberFormatter.format2(info.itemInfo.sale_price);
		SpannableString spannableString = new SpannableString(priceString);
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(this.priceSize);
		// The size span starts one character after the symbol's position and runs to the end, so
		// that first character keeps the default size; e.g. a 6-character price text gets the span
		// over indices 1 to 6.
		int start = priceString.indexOf(rmbFlag) + 1;
		int end = priceString.length();
		spannableString.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.price.setText(spannableString);

	}

	@Override
	public View getItemView() {

		return this.createView(true);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Reads data as a MYShopItemInfo, so a row must be bound before it is tapped.
		case R.id.itemLayout: {
			ActivityLauncher.openProductDetail(this.context,
					((MYShopItemInfo) this.data).itemInfo.id);
			break;
		}

		case R.id.headView:
		case R.id.shopNameLayout: {
			MYShopItemInfo info = (MYShopItemInfo) this.data;
			// Taps on the shop are ignored for items without shop info.
			if (info.shopInfo != null) {
				ActivityLauncher.openShopMain(this.context,
						info.shopInfo.shop_id);
			}
			break;
		}
		default:
			break;
		}

	}
}
