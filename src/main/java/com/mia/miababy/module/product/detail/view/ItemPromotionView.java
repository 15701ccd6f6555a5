/*
 * Renders one benefit row of the product detail page from an ItemBenefitInfo: a subtitle, a label,
 * and either a description text or a strip of coupon chips sized to the remaining screen width.
 * onItemDataChanged passes the inherited itemData to setData. setData also decides whether a tap
 * opens a dialog (clickOpensDialog) or navigates, and onClick reads that flag together with the
 * benefitInfo field. The coupon list shown last is kept in coupons so that an identical list is
 * not rebuilt. The dialog opened for enabled coupon benefits reports back through onDataChanged,
 * which bumps the stored count and refreshes the count badge.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;
import com.mia.miababy.module.product.detail.dialog.AddPriceBuyAdapter;
import com.mia.miababy.module.product.detail.dialog.PromotionGiftAdapter;
import com.mia.miababy.module.product.detail.dialog.PromotionLadderGiftAdapter;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.product.detail.dialog.ReceiveCouponDialog;
import com.mia.miababy.module.product.detail.dialog.SuiteAdapter;
import com.mia.miababy.module.product.detail.dialog.SuningReceiveCouponDialog;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class ItemPromotionView extends ProductItemBaseView implements View.OnClickListener, SuningReceiveCouponDialog.OnDataChangedListener {

	private View promotionAll;
	private TextView promotionTypeTitle;
	private TextView promotionText;
	/**
	 * Coupon list last rendered into promotionContainer. setData compares it item by item to skip
	 * rebuilding, and replaces it with the new list itself, not a copy, when it changes.
	 */
	private ArrayList<MYCoupon> coupons;

	private ItemBenefitInfo benefitInfo;
	/**
	 * Computed in setData: true for spu and coupon benefits and for gift, ladder full gift and
	 * add-price-buy promotions. When set, onClick opens a dialog; otherwise it navigates by
	 * promotion URL or id.
	 */
	private boolean clickOpensDialog;

	private ImageView arrowView;

	private LinearLayout promotionContainer;
	private TextView couponCountView;
	private TextView promotionLabel;
	/**
	 * Margin of 15dp applied above and below each coupon chip, converted to pixels once when the
	 * class loads.
	 */
	private static int couponMargin = UiUtils.dpToPx(15);

	public ItemPromotionView(Context context) {
		this(context, null);
	}

	public ItemPromotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		promotionAll           = this.findViewById(R.id.promotion_all);
		promotionTypeTitle     = (TextView) this.findViewById(R.id.promotion_type_title);
		promotionLabel     = (TextView) this.findViewById(R.id.promotion_label);
		promotionText          = (TextView) this.findViewById(R.id.promotion_text);
		promotionContainer     = (LinearLayout) this.findViewById(R.id.promotion_container);
		couponCountView        = (TextView) this.findViewById(R.id.coupon_count_view);
		arrowView = (ImageView) this.findViewById(R.id.arrow);
        promotionAll.setOnClickListener(this);
	}

    @Override
	protected final void onItemDataChanged() {
		// Any data that is not an ItemBenefitInfo hides the whole row, and benefitInfo keeps its
		// previous value in that case.
		if(itemData instanceof ItemBenefitInfo) {
			this.benefitInfo = (ItemBenefitInfo) itemData;
			this.setData(this.benefitInfo);
		} else{
			this.setVisibility(GONE);
		}
	}

	private void setData(ItemBenefitInfo promotionInfo) {
		if(promotionInfo == null) return;
        boolean isAddRefresh = false;
        // Without a promotion only spu and coupon benefits open a dialog, since the promotion
        // checks in the other branch would dereference null.
        if(benefitInfo.promotion == null){
            clickOpensDialog = benefitInfo.isSpuBenefit() || benefitInfo.isCouponBenefit();
		}else{
			clickOpensDialog = benefitInfo.promotion.isGift() || benefitInfo.promotion.isLadderFullGift() || benefitInfo.isSpuBenefit() || benefitInfo.isCouponBenefit()
					||benefitInfo.promotion.isAddPriceBuy();
		}
			// The arrow is hidden only for MiBeanExchange promotions; for those, onClick opens
			// nothing unless a promotion URL or an enabled id is present.
			arrowView.setVisibility(benefitInfo.promotion != null&&benefitInfo.promotion.isMiBeanExchange()?View.GONE:View.VISIBLE);

        arrowView.setImageResource(R.drawable.right_arrow2);
		if (TextUtils.isEmpty(benefitInfo.subtitle)) {
			// INVISIBLE rather than GONE keeps the title's space in the row when there is no
			// subtitle.
			promotionTypeTitle.setVisibility(View.INVISIBLE);
		} else {
			promotionTypeTitle.setVisibility(View.VISIBLE);
			promotionTypeTitle.setText(benefitInfo.subtitle);
		}
		// The label shows linkUrl itself as its text and is removed from layout when that is
		// empty.
		promotionLabel.setVisibility(TextUtils.isEmpty(benefitInfo.linkUrl)?GONE:View.VISIBLE);
		promotionLabel.setText(benefitInfo.linkUrl);

		if (itemData.getStyle() != null) {
			promotionLabel.setTextColor(itemData.getStyle().titleColor);
			// The label background must be a GradientDrawable for this cast. mutate() gives this
			// view its own drawable state, so the stroke color does not change other views built
			// from the same resource.
			GradientDrawable drawable = (GradientDrawable) promotionLabel.getBackground();
			drawable.mutate();
			drawable.setStroke(UiUtils.dpToPx(0.5f), itemData.getStyle().lineColor);
			promotionText.setTextColor(0xFF666666);
		}
		promotionText.setText(benefitInfo.description);

		// The chip strip is used only for a coupon benefit with at least one coupon; every other
		// case falls to the plain description text below.
		if (this.benefitInfo.isCouponBenefit() && this.benefitInfo.couponList != null && !this.benefitInfo.couponList.isEmpty()) {
			promotionText.setVisibility(GONE);
			promotionContainer.setVisibility(View.VISIBLE);
			showCouponCount(this.benefitInfo.count);
			// 如果有变化才需要刷新
			ArrayList<MYCoupon> tmpCoupons = this.benefitInfo.couponList;
			// Rebuild only when the list differs: a missing previous list or a size change forces
			// it, otherwise items are compared with equals at each index. Example: old [A,B] and
			// new [A,C] rebuild at index 1, while old [A,B] and new [A,B] keep the existing chips.
			if(coupons != null && coupons.size() == tmpCoupons.size()) {
				isAddRefresh = false;
				for(int i = 0; i < coupons.size(); i++) {
					if(!coupons.get(i).equals(tmpCoupons.get(i))) {
						isAddRefresh = true;
						break;
					}
				}
			} else {
				isAddRefresh = true;
			}

			if(isAddRefresh) {
				this.coupons = this.benefitInfo.couponList;
				if(this.coupons == null)return;
				promotionContainer.removeAllViews();

				//去掉图标，正文和箭头剩下来展示的宽度
				int canShowWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(55) - UiUtils.measureWidth(couponCountView) - UiUtils.measureWidth(promotionLabel) - UiUtils.measureWidth(promotionTypeTitle);
				int addedViewWidth = 0;
				for(int i = 0; i < coupons.size(); i++ ) {
					TextView couponView = (TextView) View.inflate(getContext(), R.layout.product_detail_coupon_denomination, null);
					if (itemData.getStyle() != null) {
						// The background is mutated before tinting, so the theme's titleColor
						// reaches this chip only.
						Drawable drawablw = couponView.getBackground().mutate();
						Drawable newDrawable = AppUtils.tintDrawable(drawablw, itemData.getStyle().titleColor);
						couponView.setBackgroundDrawable(newDrawable);
					}
					MYCoupon coupon = this.coupons.get(i);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, couponMargin, UiUtils.dpToPx(10), couponMargin);
					couponView.setLayoutParams(params);
					String couponValue = coupon == null ? "" : coupon.coupon_desc;
					// A null coupon or an empty description gives a hidden chip, but that chip
					// still goes through the width check and is added to the container.
					couponView.setVisibility(TextUtils.isEmpty(couponValue) ? View.GONE : View.VISIBLE);
					couponView.setText(couponValue);

					// Counts the chip's measured width plus its 10dp right margin; the vertical
					// margins do not enter the horizontal budget.
					int widthUseless = UiUtils.measureWidth(couponView) + UiUtils.dpToPx(10);
					//剩余空间已不足以显示了
					if(canShowWidth - addedViewWidth < widthUseless) {
						// Returning leaves the remaining coupons unshown. coupons already holds
						// the full list, so a later setData with equal data will not rebuild.
						return;
					}
					promotionContainer.addView(couponView);
					addedViewWidth += widthUseless;
				}
			}
		} else {
			// Non-coupon path: hide the badge and chips and show the description. The old chips
			// stay in the hidden container and coupons is kept, so the same coupon list arriving
			// later skips the rebuild.
			couponCountView.setVisibility(View.GONE);
			promotionText.setVisibility(VISIBLE);
			promotionContainer.setVisibility(GONE);
		}
    }

	/**
	 * Visibility follows the count argument while the text reads benefitInfo.count; both callers
	 * pass that same field. The text comes from a format string resource filled with the count.
	 */
	private void showCouponCount(int count) {
	    couponCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		if(benefitInfo.count > 0) {
			couponCountView.setText(getResources().getString(R.string.product_detail_coupon_count, benefitInfo.count));
		}
	}

	@Override
	public void onClick(View view) {

		// The theme comes from the benefit's style unless the row is selected, which switches
		// every dialog opened below to the flash-sale style.
		if(this.clickOpensDialog) {
			ThemeStyle theme = benefitInfo.getStyle();
			if (benefitInfo.isSelected) {
				theme = ThemeStyle.flashSaleStyle();
			}
			if (benefitInfo.benefitType == ItemBenefitInfo.ProductBenefitType.coupon) {
				// Enabled coupon benefits open the dialog that reports each change back through
				// onDataChanged; disabled ones show the plain coupon list with the chosen theme.
				// Both paths return before the shared dialog below.
				if (benefitInfo.isEnabled){
					String iconUrl = benefitInfo.iconUrl;
					String suningIconText = benefitInfo.tag;
					String rightName = benefitInfo.remark;
					SuningReceiveCouponDialog dialog = new SuningReceiveCouponDialog(this.getContext());
					dialog.setItemInfo(iconUrl, suningIconText, rightName);
					dialog.setOnDataChangedListener(this);
					dialog.show();
				} else {
					ReceiveCoupon.showReceiveCouponDialog(this.getContext(), benefitInfo.couponList, theme);
				}
				return;
			}
			// One dialog serves spu and promotion benefits, and the branches pick its title and
			// adapter. A benefit type or promotion kind not matched here shows the dialog with
			// only the theme set.
			ReceiveCouponDialog dialog = new ReceiveCouponDialog(this.getContext());
			if (benefitInfo.benefitType == ItemBenefitInfo.ProductBenefitType.spu) {
				dialog.setTitle(R.string.product_detail_spu);
				SuiteAdapter baseFullOffAdapter = new SuiteAdapter(this.getContext());
				baseFullOffAdapter.setThemeColor(theme);
				baseFullOffAdapter.setItems(benefitInfo.spuList);
				dialog.setAdapter(baseFullOffAdapter);
			} else if (benefitInfo.benefitType == ItemBenefitInfo.ProductBenefitType.promotion) {
				if(benefitInfo.promotion.isGift()) {
					// The colored span covers characters 0 to 5, which are the bracketed tag and
					// the space after it, and leaves the exten text in the default color.
					dialog.setTitleText(new SpanUtils.SpannableBuilder(String.format("【赠品】 %s", benefitInfo.promotion.exten),0,5).setColor(theme.titleColor).build());
					dialog.setPromotion(benefitInfo.promotion);
					PromotionGiftAdapter adapter = new PromotionGiftAdapter(this.getContext());
					adapter.setItems(benefitInfo.promotion.gift_lists);
					dialog.setAdapter(adapter);
				} else if (benefitInfo.promotion.type==MYPromotion.PromotionType.Ladder_Full_Gift) {
					dialog.setTitleText(new SpanUtils.SpannableBuilder(String.format("【赠品】 %s", benefitInfo.promotion.exten),0,5).setColor(theme.titleColor).build());
					dialog.setPromotion(benefitInfo.promotion);
					PromotionLadderGiftAdapter adapter = new PromotionLadderGiftAdapter(this.getContext());
					adapter.addLadderGifts(benefitInfo.promotion.ladder_gift_lists);
					dialog.setAdapter(adapter);
				}else if(benefitInfo.promotion.isAddPriceBuy()){
					// Add-price-buy titles use the whole exten text at 14dp in normal weight, so
					// exten must be non-null here.
					dialog.markReceived();
                    dialog.setTitleText(new SpanUtils.SpannableBuilder(benefitInfo.promotion.exten, 0,benefitInfo.promotion.exten.length()).setSizeDp(14).setStyle(Typeface.NORMAL).build());
                    dialog.setPromotion(benefitInfo.promotion);
                    AddPriceBuyAdapter adapter = new AddPriceBuyAdapter(this.getContext());
                    adapter.setItems(benefitInfo.promotion.full_m_add_n_lists);
                    dialog.setAdapter(adapter);
				}
			}
            dialog.setThemeColor(theme);
			dialog.show();
		} else {
			// Navigation order: a promotion URL comes first, then a promotion id when the benefit
			// is enabled, then a category list for anything but a MiBeanExchange promotion. A row
			// with no promotion does nothing.
			if (benefitInfo.promotion != null) {
				if(!TextUtils.isEmpty(benefitInfo.promotion.promotionUrl)) {
					ActivityLauncher.openUrl(this.getContext(), benefitInfo.promotion.promotionUrl);
				} else if (benefitInfo.promotion != null&&!TextUtils.isEmpty(benefitInfo.promotion.id)&&benefitInfo.isEnabled){
					ActivityLauncher.openSuningProductList(this.getContext(), benefitInfo.description, benefitInfo.promotion.id, "");
				}else if(benefitInfo.promotion != null&&!benefitInfo.promotion.isMiBeanExchange()){
					ActivityLauncher.openActivityProductListWithCategory(this.getContext(), benefitInfo.promotion.id, benefitInfo.promotion.getPromotionShowTitle(), null);
				}
			}
		}
	}

	@Override
	public final void onDataChanged() {
		// Called by the dialog opened for enabled coupon benefits. Each call adds exactly one to
		// the stored count and redraws the badge, so repeated receipts keep counting up.
		if(this.benefitInfo.isCouponBenefit()) {
			benefitInfo.count++;
			showCouponCount(benefitInfo.count);
		}
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_item_promotion;
    }
}
