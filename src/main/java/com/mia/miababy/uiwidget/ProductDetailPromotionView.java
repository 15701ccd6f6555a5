/*
 * Renders one promotion row of a product detail page: a coloured type label, a title, an arrow
 * icon, a bottom divider and a collapsible detail area. setData stores the promotion and derives
 * two flags, and onClick checks them in a fixed order to pick what a tap does: open a
 * type-specific screen, expand or collapse the detail area, open the promotion URL, or start the
 * promotion activity. Gift and suite promotions fill the detail container with one child view per
 * item, while ladder full-gift promotions replace its contents with a single view. setData must
 * run before the first click, since onClick reads mPromotion.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.model.MYSpuInfo.SuiteStyle;
import com.mia.miababy.util.ActivityNavigator;

import java.util.List;

public class ProductDetailPromotionView extends FrameLayout implements View.OnClickListener{

	private View mPromotionAll;
	private TextView mLabel;
	private TextView mText;
	private ImageView mArrow;
	
	private View mDetails;
	private LinearLayout mDetailContainer;
	private View mBottomLine;
	
	private boolean mIsJumpDetails;
	private boolean mIsLastItem;
	private MYPromotion mPromotion;
	private boolean mToggleShowDetails;
	
	public ProductDetailPromotionView(Context context) {
		this(context, null);
	}
	
	public ProductDetailPromotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.product_detail_promotion_item, this);
		
		this.findViews();
	}
	
	private void findViews() {
		this.mPromotionAll = this.findViewById(R.id.promotion_all);
		this.mLabel = (TextView)this.findViewById(R.id.promotion_label);
		this.mText = (TextView)this.findViewById(R.id.promotion_text);
		this.mArrow = (ImageView)this.findViewById(R.id.promotion_arrow);
		
		this.mDetails = this.findViewById(R.id.promotion_details);
		this.mDetailContainer = (LinearLayout)this.findViewById(R.id.promotion_details_container);
		
		this.mBottomLine = this.findViewById(R.id.bottom_line);
		
		this.mPromotionAll.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The jump flag takes priority over toggling, and toggling takes priority over the URL and
		// the promotion activity, so a promotion with both flags set never expands.
		if(this.mIsJumpDetails){
			this.startSpecific();
			
			return;
		}
		
		if(this.mToggleShowDetails){
			this.toggleShowDetails();
			return;
		}

		// Reached only when neither flag is set; a non-empty URL wins over the id-based promotion
		// screen.
		if(!TextUtils.isEmpty(this.mPromotion.promotionUrl)) {
			ActivityNavigator.openUrl(this.getContext(), this.mPromotion.promotionUrl);
			return;
		}

		ActivityNavigator.startPromotionActivity(this.getContext(), this.mPromotion.id, this.mPromotion.getPromotionShowTitle());
	}
	
	public void setData(final MYPromotion promotion, boolean lastItem){
		// A null promotion returns early and leaves every field and child view from the previous
		// call as it was.
		if(promotion == null) return;
		
		this.mPromotion = promotion;
		
		this.mIsJumpDetails = promotion.isJumpDetails();
		this.mToggleShowDetails = promotion.isToggleShowDetails();
		
		this.mIsLastItem = lastItem;
		this.mBottomLine.setVisibility(this.mIsLastItem ? View.GONE : View.VISIBLE);
		
		this.initArrow();
		this.initPromotionLabel();
		
		this.mText.setText(promotion.getPromotionShowTitle());
		// Clearing first lets the same view be rebound without stacking children from an earlier
		// promotion.
		this.mDetailContainer.removeAllViews();
		
		// Details start collapsed on every bind; toggleShowDetails is the only code here that
		// reveals them.
		this.mDetails.setVisibility(View.GONE);
		if(promotion.isGift() || promotion.isSuite()){
			this.addDetailItems(promotion);
		}
		
		// A coupon promotion hides the whole row.
		if(MYPromotion.PromotionType.coupon == promotion.type){
			this.setVisibility(View.GONE);
		}

		if(MYPromotion.PromotionType.Ladder_Full_Gift == promotion.type){
			// This runs after addDetailItems, so its removeAllViews discards any gift or suite
			// children added just before.
			this.addLadderFullGiftView();
		}
	}

	private void addLadderFullGiftView() {
		if(this.mPromotion.ladder_gift_lists != null && !this.mPromotion.ladder_gift_lists.isEmpty()){
			ProductDetailPromotionLadderFullGift giftView = new ProductDetailPromotionLadderFullGift(getContext());
			giftView.setData(this.mPromotion);
			this.mDetailContainer.removeAllViews();
			this.mDetailContainer.addView(giftView);
		}
	}
	
	private void addDetailItems(MYPromotion promotion){
		// Gift promotions read gift_lists and every other promotion reads spu_lists; only gift and
		// suite promotions reach this method.
		List<? extends MYData> gift_lists = null;
		if(promotion.isGift()){
			gift_lists = promotion.gift_lists;
		}else{
			gift_lists = promotion.spu_lists;
		}
		
		if(gift_lists != null){
			for (int i = 0; i < gift_lists.size(); i++) {
				// A separator goes before every item except the first, so n items get n−1 lines;
				// for example, 3 items give item, line, item, line, item.
				if(i != 0){
					View view = new View(this.getContext());
					view.setBackgroundColor(this.getResources().getColor(R.color.separator));
					this.mDetailContainer.addView(view, LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.line_size));
				}
				
				View detailView = this.buildDetailView(promotion, gift_lists.get(i), i == (gift_lists.size() - 1));
				this.mDetailContainer.addView(detailView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
		}
	}
	
	private View buildDetailView(MYPromotion promotion, MYData data, boolean is_last){
		if(promotion.isGift()){
			ProductDetailPromotionGiftView giftView = new ProductDetailPromotionGiftView(this.getContext());
			// Only the last item of a Full_Gift promotion is flagged, so with 2 gifts only index 1
			// gets true.
			boolean isFullGift = is_last && MYPromotion.PromotionType.Full_Gift == promotion.type;
			giftView.setData((MYProductInfo) data, isFullGift, promotion);
			return giftView;
		}
		
		if(promotion.isSuite()){
			ProductDetailSuiteView suiteView = new ProductDetailSuiteView(this.getContext(), SuiteStyle.Small);
			suiteView.setData((MYSpuInfo) data);
			return suiteView;
		}
		
		// Returned only for promotions that are neither gift nor suite, and addDetailItems is
		// called only for those two kinds.
		return null;
	}
	
	/**
	 * 设置item上的小箭头
	 */
	private void initArrow(){
		int resId = 0;
		// Expandable rows get the item arrow, and rows that open a URL or a promotion id get the
		// right arrow; otherwise resId stays 0 and no arrow image is set.
		boolean showDetails = (this.mPromotion.isGift() && this.mPromotion.hasGift()) || this.mPromotion.isSuite() || this.mPromotion.isLadderFullGift();
		if(showDetails){
			resId = R.drawable.arrow_item;
		}else if(!TextUtils.isEmpty(this.mPromotion.promotionUrl) || !TextUtils.isEmpty(this.mPromotion.getId())){
			resId = R.drawable.material_arrow_right;
		}
		
		this.mArrow.setImageResource(resId);
	}
	
	private void initPromotionLabel(){
		this.mLabel.setText(this.mPromotion.getPromotionTypeTextFromServer());
		this.mLabel.setBackgroundResource(R.drawable.border_radius3);
		
		// The cast works because border_radius3 was just set as the background. mutate() gives
		// this label its own drawable state before recolouring.
		GradientDrawable drawable = (GradientDrawable) this.mLabel.getBackground().mutate();
		drawable.setColor(this.getResources().getColor(this.mPromotion.type.getColor()));
	}
	
	private void toggleShowDetails(){
		// The arrow's selected state tracks expansion: when unselected, the details are shown and
		// the arrow becomes selected, and the next tap reverses both.
		if(this.mDetailContainer.getChildCount() > 0){
			this.mDetails.setVisibility(this.mArrow.isSelected() ? View.GONE : View.VISIBLE);
			this.mArrow.setSelected(!this.mArrow.isSelected());
		}
	}
	
	private void startSpecific(){
		// A groupon promotion with no groupon data does nothing; otherwise its join state picks
		// which groupon screen opens.
		if(this.mPromotion.type == MYPromotion.PromotionType.groupon){
			if(this.mPromotion.groupon == null) return;
			
			if(this.mPromotion.groupon.isJoinGroupon()){
				ActivityNavigator.startJoinGrouponActivity(this.getContext(), this.mPromotion.groupon.getId());
			}else{
				ActivityNavigator.startGrouponActivity(this.getContext(), this.mPromotion.groupon.getId());
			}
		}
		
		// Independent of the groupon branch: a coupon promotion opens a dialog listing
		// coupon_lists.
		if(this.mPromotion.type == MYPromotion.PromotionType.coupon){
			ProductDetailReceiveCouponDialog dialog = new ProductDetailReceiveCouponDialog(this.getContext());
			dialog.setData(this.mPromotion.coupon_lists);
			dialog.show();
		}
	}
	
}
