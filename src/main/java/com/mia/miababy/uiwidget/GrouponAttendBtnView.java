/*
 * Group-buy join button that shows the minimum person count, two formatted prices and a status
 * line over a three-part background tinted green, pink or gray. setData fills the texts and then
 * picks the status styling, using setDataAll for the full list and setDataMy for the user's own
 * list. Both route through setButtonData and may then replace the background of the view the
 * caller supplies. init starts the button in gray.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MYGrouponInfo.GrouponSkuStatus;
import com.mia.miababy.model.MYGrouponInfo.GrouponStatus;
import com.mia.miababy.utils.PriceFormatter;

public class GrouponAttendBtnView extends RelativeLayout{

	private TextView mGrouponPersonNum;// 人数
	private TextView mGrouponSalePrice;// 销售价
	private TextView mGrouponPrice;// 团购价
	private TextView mGrouponStatus;// 团购状态
	private View mGrouponArrow;// 箭头
	private View mBackLeft;// 背景左
	private View mBackMiddle;// 背景中
	private View mBackRight;// 背景右

	/**
	 * Values accepted by setGroupoAttendBackgroundColor; any other value leaves the three
	 * background parts unchanged.
	 */
	public static final int BACK_GREEN = 1;// 背景色绿
	public static final int BACK_PINK = 2;// 背景色粉
	public static final int BACK_GRAY = 3;// 背景色灰色

	public GrouponAttendBtnView(Context context) {
		super(context);
		init(context);
	}

	public GrouponAttendBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GrouponAttendBtnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(2130903336, this);
		mBackLeft = findViewById(R.id.groupon_attend_back_left);
		mBackMiddle = findViewById(R.id.groupon_attend_back_center);
		mBackRight = findViewById(R.id.groupon_attend_back_right);
		// The background parts must be found before this call because it writes to them; the text
		// views are not needed yet.
		setGroupoAttendBackgroundColor(BACK_GRAY);
		mGrouponPersonNum = (TextView) findViewById(R.id.groupon_person_num);
		mGrouponSalePrice = (TextView) findViewById(R.id.groupon_sale_price);
		mGrouponPrice = (TextView) findViewById(R.id.groupon_origin_price);
		mGrouponStatus = (TextView) findViewById(R.id.groupon_attend_status);
		mGrouponArrow = findViewById(R.id.groupon_arrow);
	}

	// 统一设置背景色、状态文字、背景、箭头可见性和人数文字颜色
	private void setButtonData(View view, int backTag, int textId, int backId, int arrowVisible,
			int textColor) {
		// backId is a resource id for the passed view, and 0 clears that view's background;
		// textColor is a color resource id resolved through UiUtils.getColor.
		setGroupoAttendBackgroundColor(backTag);
		mGrouponStatus.setText(textId);
		view.setBackgroundResource(backId);
		mGrouponArrow.setVisibility(arrowVisible);
		mGrouponPersonNum.setTextColor(UiUtils.getColor(textColor));
	}

	private void setDataAll(MYGrouponInfo mGrouponInfo, View view) {
		int tag;
		int stringId;
		int backgroundResource;
		int arrowVisible;
		int textColor;

		// Statuses are compared as enum ordinals, so the int fields must follow the enum
		// declaration order. Checks run in a fixed priority: groupon_status will, then item_status
		// nogood, then end, so an item that is both will and nogood gets the pink will styling.
		if (mGrouponInfo.groupon_status == GrouponStatus.will.ordinal()) {
			tag = BACK_PINK;
			stringId = 2131100289;
			backgroundResource = 0;
			arrowVisible = VISIBLE;
			textColor = 2131361824;
			setButtonData(view, tag, stringId, backgroundResource, arrowVisible, textColor);
		} else if (mGrouponInfo.item_status == GrouponSkuStatus.nogood.ordinal()) {
			tag = BACK_GRAY;
			stringId = 2131100308;
			backgroundResource = 0;
			arrowVisible = INVISIBLE;
			textColor = 2131361876;
			setButtonData(view, tag, stringId, backgroundResource, arrowVisible, textColor);

		} else if (mGrouponInfo.groupon_status == GrouponStatus.end.ordinal()) {
			tag = BACK_GRAY;
			stringId = 2131100276;
			backgroundResource = 0;
			arrowVisible = INVISIBLE;
			textColor = 2131361876;
			setButtonData(view, tag, stringId, backgroundResource, arrowVisible, textColor);

		} else {
			tag = BACK_PINK;
			stringId = 2131100289;
			backgroundResource = 0;
			arrowVisible = VISIBLE;
			textColor = 2131361824;
			setButtonData(view, tag, stringId, backgroundResource, arrowVisible, textColor);

			// The fallback pink state can get a different background on the passed view; shortage
			// is checked before ending, so an item that is both shows the shortage background.
			if (mGrouponInfo.item_status == GrouponSkuStatus.shortage.ordinal()) {
				view.setBackgroundResource(2130838929);
			} else if (mGrouponInfo.groupon_status == GrouponStatus.ending.ordinal()) {
				view.setBackgroundResource(2130838924);
			}
		}
	}

	private void setDataMy(MYGrouponInfo mGrouponInfo, View view) {
		// A bought item takes priority over every status and uses the larger 16 sp status text.
		if (mGrouponInfo.isBuy()) {

			mGrouponStatus.setTextSize(16);
			int tag = BACK_GRAY;
			int stringId = 2131100271;
			int backgroundResource = 0;
			int arrowVisible = INVISIBLE;
			int textColor = 2131361876;
			setButtonData(view, tag, stringId, backgroundResource, arrowVisible, textColor);
		} else {
			mGrouponStatus.setTextSize(14);

			// When the user has neither bought nor joined, only the text size changes and the
			// previous status styling stays.
			if (mGrouponInfo.isJoinGroupon()) {
				int tag = BACK_GRAY;
				int stringId = 2131100287;
				int backgroundResource = 0;
				int arrowVisible = INVISIBLE;
				int textColor = 2131361876;
				// The gray joined state is the base; the branches below either override it with
				// pink or keep it gray and swap only the passed view's background.
				setButtonData(view, tag, stringId, backgroundResource, arrowVisible, textColor);

				if (mGrouponInfo.groupon_status == GrouponStatus.will.ordinal()) {
					int tag1 = BACK_PINK;
					int stringId1 = 2131100288;
					int backgroundResource1 = 0;
					int arrowVisible1 = VISIBLE;
					int textColor1 = 2131361824;
					setButtonData(view, tag1, stringId1, backgroundResource1, arrowVisible1, textColor1);
				} else if (mGrouponInfo.item_status == GrouponSkuStatus.nogood.ordinal()) {
					view.setBackgroundResource(2130838930);
				} else if (mGrouponInfo.groupon_status == GrouponStatus.end.ordinal()) {
					view.setBackgroundResource(2130838925);
				} else {
					int tag1 = BACK_PINK;
					int stringId1 = 2131100287;
					int backgroundResource1 = 0;
					int arrowVisible1 = VISIBLE;
					int textColor1 = 2131361824;
					setButtonData(view, tag1, stringId1, backgroundResource1, arrowVisible1, textColor1);

					if (mGrouponInfo.item_status == GrouponSkuStatus.shortage.ordinal()) {
						view.setBackgroundResource(2130838929);
					} else if (mGrouponInfo.groupon_status == GrouponStatus.ending.ordinal()) {
						view.setBackgroundResource(2130838924);
					}
				}
			}
		}
	}

	public void setData(MYGrouponInfo mGrouponInfo, boolean isAllList, View view) {
		// 人数
		String personText = ResourceStrings.getString(2131100283, mGrouponInfo.min_person);
		mGrouponPersonNum.setText(personText);
		// 团购价
		String priceStr = PriceFormatter.formatPrice(mGrouponInfo.sale_price);
		priceStr = ResourceStrings.getString(2131100300, priceStr);
		SpannableBuilder styler = new SpannableBuilder(priceStr, priceStr);
		mGrouponPrice.setText(styler.setStrikethrough().build());
		// 销售价
		String priceStr1 = PriceFormatter.formatPrice(mGrouponInfo.price);
		String priceText1 = ResourceStrings.getString(2131100300, priceStr1);
		SpannableBuilder styler1 = new SpannableBuilder(priceText1, priceStr1);
		mGrouponSalePrice.setText(styler1.setSizeDp(24).build());
		// 背景色
		if (isAllList) {
			setDataAll(mGrouponInfo, view);
		} else {
			setDataMy(mGrouponInfo, view);
		}
		// 箭头
		mGrouponArrow.setOnClickListener(null);// 给予一个空的监听，避免穿透至父控件
	}

	public void setGroupoAttendBackgroundColor(int groupoAttendBackgroundColor) {
		// The two ends share one resource and the middle takes another; an unknown value falls
		// through to default and changes nothing.
		switch (groupoAttendBackgroundColor) {
		case BACK_GREEN:
			mBackLeft.setBackgroundResource(2130839419);
			mBackMiddle.setBackgroundResource(2131361974);
			mBackRight.setBackgroundResource(2130839419);
			break;
		case BACK_PINK:
			mBackLeft.setBackgroundResource(2130839420);
			mBackMiddle.setBackgroundResource(2131361824);
			mBackRight.setBackgroundResource(2130839420);
			break;
		case BACK_GRAY:
			mBackLeft.setBackgroundResource(2130839418);
			mBackMiddle.setBackgroundResource(2131361876);
			mBackRight.setBackgroundResource(2130839418);
			break;
		default:
			break;
		}
	}
}
