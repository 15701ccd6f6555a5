/*
 * Draws the price-and-action button of a group-buy row: person count, struck-through original
 * price, enlarged group price, and an action label whose text, colours and click area follow the
 * deal's state. bindData chooses the state from groupon_status and item_status, compared with enum
 * ordinals, and from whether the viewer started the group. updateStyle applies a colour set, the
 * label, the click-area visibility and the person-text colour, and clears the row background
 * passed in by the caller; some states then put an out-of-stock, urgency or ended drawable on that
 * row. setGroupoAttendBackgroundColor recolours the three background pieces together.
 */
package com.mia.miababy.module.groupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MYGrouponInfo.GrouponSkuStatus;
import com.mia.miababy.model.MYGrouponInfo.GrouponStatus;
import com.mia.miababy.utils.PriceFormatter;

public class GrouponAttendBtnView extends RelativeLayout {

	private TextView priceText;
	private TextView originalPriceText;
	private TextView personText;
	private TextView actionText;
	/**
	 * Shown or hidden per state; hidden states keep its space in the layout.
	 */
	private View clickArea;
	/**
	 * The three background pieces are always recoloured together by
	 * setGroupoAttendBackgroundColor.
	 */
	private View leftBg;
	private View centerBg;
	private View rightBg;

	public GrouponAttendBtnView(Context context) {
		super(context);
	    this.initView(context);
	}
	

	public GrouponAttendBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	    this.initView(context);
	}
	
	public GrouponAttendBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initView(context);
	}

	private void initView(Context context) {
		// Inflating into this view must come first so the findViewById calls below find the
		// children.
		LayoutInflater.from(context).inflate(R.layout.groupon_attend_btn_view, this);
		this.leftBg = this.findViewById(R.id.left_bg);
		this.centerBg = this.findViewById(R.id.center_bg);
		this.rightBg = this.findViewById(R.id.right_bg);
        // Must follow the three background lookups above, since it sets their backgrounds; 3
        // starts the button grey.
        this.setGroupoAttendBackgroundColor(3);
		this.personText = (TextView) this.findViewById(R.id.person_text);
		this.priceText = (TextView) this.findViewById(R.id.price_text);
		this.originalPriceText = (TextView) this.findViewById(R.id.original_price_text);
		this.actionText = (TextView) this.findViewById(R.id.action_text);
		this.clickArea = this.findViewById(R.id.action_area);
	}
	
	/**
	 * color is a colour-set code for setGroupoAttendBackgroundColor and textColor a colour
	 * resource id. The row's background is reset to none so a drawable from an earlier bindData
	 * call, e.g. the urgency one, does not remain.
	 */
	private void updateStyle(View view, int color , int resId, int clickAreaVisibility, int textColor) {
        this.setGroupoAttendBackgroundColor(color);
		this.actionText.setText(resId);
		view.setBackgroundResource(0);
		this.clickArea.setVisibility(clickAreaVisibility);
		this.personText.setTextColor(UiUtils.getColor(textColor));
	}

	public final void bindData(MYGrouponInfo grouponInfo, boolean isInitiator, View view) {
		
		// min_person fills the format argument of the person-count string.
		String personText = ResourceStrings.getString(R.string.grouponlist_man, grouponInfo.min_person);
		this.personText.setText(personText);
		
        String originalPriceShow = ResourceStrings.getString(R.string.price, PriceFormatter.format(grouponInfo.sale_price));
        // The whole original price string is struck through.
        SpannableBuilder originalPriceDecorator = new SpannableBuilder(originalPriceShow, originalPriceShow);
        this.originalPriceText.setText(originalPriceDecorator.setStrikethrough().build());
        String priceTemplate = PriceFormatter.format(grouponInfo.price);
        String priceShow = ResourceStrings.getString(R.string.price, priceTemplate);
        SpannableBuilder priceDecorator = new SpannableBuilder(priceShow, priceTemplate);
        this.priceText.setText(priceDecorator.setSizeDp(24).build());

		
		// The order of checks sets priority: not started beats off-shelf, which beats ended; e.g.
		// an ended deal whose item is off the shelf shows the off-shelf label.
		if (isInitiator) { // 发起者
			if (grouponInfo.groupon_status == GrouponStatus.will.ordinal()) { // 团购将开始
				this.updateStyle(view, 2 , R.string.grouponlist_launch, View.VISIBLE, R.color.white);
			} else if (grouponInfo.item_status == GrouponSkuStatus.nogood.ordinal()) {// 商品下架
				// INVISIBLE hides the click area but keeps its space, so the label does not shift.
				this.updateStyle(view, 3, R.string.grouponlist_shelves, View.INVISIBLE, R.color.groupon_gray_color);
			} else if (grouponInfo.groupon_status == GrouponStatus.end.ordinal()) {// 团购结束
				this.updateStyle(view, 3, R.string.grouponlist_end, View.INVISIBLE, R.color.groupon_gray_color);
			} else {// 能正常购买
				this.updateStyle(view, 2, R.string.grouponlist_launch, View.VISIBLE, R.color.white);
				// In the buyable case the row background may then be replaced; since the checks
				// are else-if, a shortage wins over an ending deal.
				if (grouponInfo.item_status == GrouponSkuStatus.shortage.ordinal()) { // 库存不足
					view.setBackgroundResource(R.drawable.groupon_attend_btn_outofstock_bg);
				} else if (grouponInfo.groupon_status == GrouponStatus.ending.ordinal()) {
					view.setBackgroundResource(R.drawable.groupon_attend_btn_urgency_bg);
				}
			}
		} else { // 非发起者
			// A viewer who already bought sees the grey buy label at 16sp; every other path sets
			// 14sp, so a size from an earlier binding does not remain.
			if (grouponInfo.isBuy()) {
				this.actionText.setTextSize(16);
				this.updateStyle(view, 3, R.string.grouponlist_buy, View.INVISIBLE, R.color.groupon_gray_color);
			} else {
				this.actionText.setTextSize(14);
				// When isJoinGroupon is false only the text size is set here; label, colours and
				// click area are left as they were.
				if (grouponInfo.isJoinGroupon()) {
					// Starts from the grey joined style; the checks below override it for a
					// not-started or buyable deal, and for off-shelf or ended deals only swap the
					// row background.
					this.updateStyle(view, 3, R.string.grouponlist_join, View.INVISIBLE, R.color.groupon_gray_color);
					if (grouponInfo.groupon_status == GrouponStatus.will.ordinal()) { // 团购将开始
						this.updateStyle(view, 2, R.string.grouponlist_attend, View.VISIBLE, R.color.white);
					} else if (grouponInfo.item_status == GrouponSkuStatus.nogood.ordinal()) {// 商品下架
						// Unlike the initiator branch, off-shelf and ended keep the grey label and
						// hidden click area but also get a row background.
						view.setBackgroundResource(R.drawable.groupon_attend_btn_outstock_bg);
					} else if (grouponInfo.groupon_status == GrouponStatus.end.ordinal()) {// 团购结束
						view.setBackgroundResource(R.drawable.groupon_end_btn_bg);
					} else {// 能正常购买
						// Buyable: updateStyle runs a second time, replacing the grey style with a
						// pink join label and a visible click area.
						this.updateStyle(view, 2, R.string.grouponlist_join, View.VISIBLE, R.color.white);
						if (grouponInfo.item_status == GrouponSkuStatus.shortage.ordinal()) { // 库存不足
							view.setBackgroundResource(R.drawable.groupon_attend_btn_outofstock_bg);
						} else if (grouponInfo.groupon_status == GrouponStatus.ending.ordinal()) {
							view.setBackgroundResource(R.drawable.groupon_attend_btn_urgency_bg);
						}
					}
				}
			}
		}
		// Removes any click listener from the action area at the end of every bind.
		this.clickArea.setOnClickListener(null);

	}

	/**
	 * Codes 1, 2 and 3 pick the green, pink-and-white and grey sets; any other value leaves the
	 * current backgrounds as they are. In every set the right piece reuses the left piece's
	 * drawable.
	 */
	public void setGroupoAttendBackgroundColor(int type) {
        switch (type) {
        case 1:
            // 绿色
            this.leftBg.setBackgroundResource(R.drawable.attend_green_left_bg);
            // The centre piece takes a colour resource, not a drawable, as its background.
            this.centerBg.setBackgroundResource(R.color.attend_green_center_bg);
            this.rightBg.setBackgroundResource(R.drawable.attend_green_left_bg);

            break;
        case 2:
            // 粉色
            this.leftBg.setBackgroundResource(R.drawable.attend_left_bg);
            this.centerBg.setBackgroundResource(R.color.white);
            this.rightBg.setBackgroundResource(R.drawable.attend_left_bg);

            break;
        case 3:
            // 灰色
            this.leftBg.setBackgroundResource(R.drawable.attend_gray_left_bg);
            this.centerBg.setBackgroundResource(R.color.groupon_gray_color);
            this.rightBg.setBackgroundResource(R.drawable.attend_gray_left_bg);

            break;

        default:
            break;
        }

    }
}
