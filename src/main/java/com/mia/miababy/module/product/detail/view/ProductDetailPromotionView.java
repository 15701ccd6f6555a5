/*
 * Shows one promotion row on the product detail page, with a colored type label, a title, an arrow
 * icon and an optional list of gift, suite or ladder-gift views below the header. setData copies
 * the promotion and its jumpDetails/toggleDetails flags into fields and rebuilds the list, and
 * onClick reads those same fields to decide what a header tap does. That means setData has to run
 * before the first tap. The tap can open a groupon page or a coupon dialog, flip the arrow and
 * divider, or open the promotion's URL or product list.
 */
package com.mia.miababy.module.product.detail.view;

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
import com.mia.miababy.utils.AppRouter;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.List;

/**
 * 活动行
 */
public class ProductDetailPromotionView extends FrameLayout implements View.OnClickListener {

    private TextView typeLabel;
    private TextView titleView;
    private View detailsDivider;
    private LinearLayout giftContainer;
    private ImageView arrowIcon;
    /**
     * Copied from the promotion in setData. onClick tests this before toggleDetails, so when both
     * flags are true a tap always jumps and never toggles.
     */
    private boolean jumpDetails;
    private boolean toggleDetails;
    private MYPromotion promotion;
    private View clickableArea;
    /**
     * Only used to hide the bottom divider, so the last row in a list has no trailing line.
     */
    private boolean isLast;
    private View bottomDivider;

    public ProductDetailPromotionView(Context context) {
        this(context, null);
    }

    /**
     * Only the header area gets this view as click listener, so taps on the gift list below it do
     * not reach onClick.
     */
    public ProductDetailPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.product_detail_promotion_view, this);

        this.clickableArea = findViewById(R.id.product_detail_promotion_header);
        this.typeLabel = (TextView) findViewById(R.id.type_label);
        this.titleView = (TextView) findViewById(R.id.title_text);
        this.arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        this.detailsDivider = findViewById(R.id.title_divider);
        this.giftContainer = (LinearLayout) findViewById(R.id.gift_list);
        this.bottomDivider = findViewById(R.id.bottom_divider);

        this.clickableArea.setOnClickListener(this);
    }

    /**
     * A null promotion returns at once and leaves every field and child view from an earlier call
     * as it was.
     */
    public final void setData(MYPromotion promotion, boolean isLast){
        if(promotion == null){
            return;
        }
        this.promotion = promotion;
        this.jumpDetails = promotion.isJumpDetails();
        this.toggleDetails = promotion.isToggleShowDetails();
        this.isLast = isLast;

        this.bottomDivider.setVisibility(this.isLast ? View.GONE : View.VISIBLE);

        //显示箭头图标
        boolean showArrow = ((this.promotion.isGift() && this.promotion.hasGift()) || this.promotion.isSuite() || this.promotion.isLadderFullGift());
        // Zero is passed to setImageResource when no case matches, which leaves the icon empty. A
        // down arrow marks rows with an expandable list (gift with gifts, suite, ladder). A right
        // arrow marks rows that have a URL or an id to open; for example, a plain promotion with
        // both empty gets no arrow.
        int arrowResId = 0;
        if(showArrow){
            arrowResId = R.drawable.product_detail_arrow_bottom;
        }else if(!TextUtils.isEmpty(this.promotion.promotionUrl) || !TextUtils.isEmpty(this.promotion.getId())) {
            arrowResId = R.drawable.product_detail_arrow_right;
        }
        this.arrowIcon.setImageResource(arrowResId);

        this.typeLabel.setText(this.promotion.getPromotionTypeTextFromServer());
        this.typeLabel.setBackgroundResource(R.drawable.product_detail_promotion_type);
        // The cast requires product_detail_promotion_type to be a shape drawable; mutate() gives
        // each row its own drawable state, so recoloring one row leaves the others as they were.
        GradientDrawable drawable = (GradientDrawable) this.typeLabel.getBackground().mutate();
        drawable.setColor(this.getResources().getColor(this.promotion.type.getColor()));

        this.titleView.setText(promotion.getPromotionShowTitle());

        //重置
        this.giftContainer.removeAllViews();
        this.detailsDivider.setVisibility(View.GONE);

        //礼品列表
        if(promotion.isGift() || promotion.isSuite()){
            boolean isGift = promotion.isGift();
            // The casts below show that gift_lists holds MYProductInfo entries and spu_lists holds
            // MYSpuInfo entries.
            List data = isGift ? promotion.gift_lists : promotion.spu_lists;
            if(data != null){
                for(int i = 0; i < data.size(); i++){
                    // A divider goes before every item except the first, so three gifts give five
                    // children: item, divider, item, divider, item.
                    if(i != 0){
                        //添加分割线
                        View divider = new View(this.getContext());
                        divider.setBackgroundColor(this.getResources().getColor(R.color.global_divider_color));
                        this.giftContainer.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.divider_height));
                    }

                    MYData item = (MYData) data.get(i);
                    boolean lastItem = i == data.size() - 1;
                    FrameLayout itemView;
                    if (promotion.isGift()) {
                        ProductDetailGiftItemView giftItemView = new ProductDetailGiftItemView(this.getContext());
                        // Only the final item of a Full_Gift promotion is flagged; every other
                        // gift item gets false.
                        boolean isLastFullGift = lastItem && MYPromotion.PromotionType.Full_Gift == promotion.type;
                        giftItemView.setData((MYProductInfo) item, isLastFullGift, promotion);
                        itemView = giftItemView;
                    } else if (promotion.isSuite()) {
                        ProductDetailSuiteItemView suiteItemView = new ProductDetailSuiteItemView(this.getContext(), MYSpuInfo.SuiteStyle.Small);
                        suiteItemView.setData((MYSpuInfo) item);
                        itemView = suiteItemView;
                    } else {
                        itemView = null;
                    }
                    this.giftContainer.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            }
        }

        // Coupon rows are hidden here. Nothing in this method sets the row back to visible.
        if(MYPromotion.PromotionType.coupon == this.promotion.type){
            this.setVisibility(View.GONE);
        }

        // 阶梯满赠：用阶梯礼品视图替换列表
        if (MYPromotion.PromotionType.Ladder_Full_Gift == promotion.type && this.promotion.ladder_gift_lists != null && !this.promotion.ladder_gift_lists.isEmpty()) {
            ProductDetailLadderGiftView ladderGiftView = new ProductDetailLadderGiftView(this.getContext());
            ladderGiftView.setData(this.promotion);

            this.giftContainer.removeAllViews();
            this.giftContainer.addView(ladderGiftView);
        }
    }

    @Override
    public void onClick(View v) {

        // The checks run in a fixed order: jumpDetails, then toggleDetails, then the URL or
        // product list. A groupon promotion without groupon data does nothing.
        if(this.jumpDetails){
            //页面跳转
            if(this.promotion.type == MYPromotion.PromotionType.groupon){
                if (this.promotion.groupon == null) return;
                if (this.promotion.groupon.isJoinGroupon()) {  //直接去参团
                    AppRouter.openJoinGroupon(this.getContext(), this.promotion.groupon.getId());
                } else {  //去开团
                    AppRouter.openStartGroupon(this.getContext(), this.promotion.groupon.getId());
                }
            }

            if(this.promotion.type == MYPromotion.PromotionType.coupon){
                CouponListDialog dlg = new CouponListDialog(this.getContext());
                // The dialog is built fresh on every tap and shows the promotion's coupon_lists.
                dlg.setCoupons(this.promotion.coupon_lists);
                dlg.show();
            }

        }else if(this.toggleDetails){

            //展开/收起礼品列表
            if(this.giftContainer.getChildCount() > 0 ){
                // The arrow's selected state serves as the open flag. On the first tap the arrow
                // is unselected, so the divider becomes visible and the arrow becomes selected; a
                // second tap undoes both. An empty list ignores taps.
                this.detailsDivider.setVisibility(this.arrowIcon.isSelected() ? View.GONE : View.VISIBLE);
                this.arrowIcon.setSelected(!this.arrowIcon.isSelected());
            }

        }else{

            //独立页面
            if (!TextUtils.isEmpty(promotion.promotionUrl)) {
                // A non-empty promotionUrl wins. Otherwise a product list opens using the
                // promotion id and its display title.
                ActivityLauncher.openUrl(getContext(), promotion.promotionUrl);
            } else {
                ActivityLauncher.openActivityProductListWithCategory(this.getContext(), promotion.id, promotion.getPromotionShowTitle(), null);
            }

        }
    }
}
