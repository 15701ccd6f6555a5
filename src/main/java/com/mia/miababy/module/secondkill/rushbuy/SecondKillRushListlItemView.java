/*
 * Shows one compact rush-buy card for the horizontal list in SecondKillRushHeaderItemView, with a
 * square thumbnail, a countdown or start description, a stock note, prices and a
 * NewSecondKillItemButton. The constructor fixes the image size from itemWidth. bind fills every
 * part from a RushBuyItemInfo and binds the button to the nested itemInfo.itemInfo, and a tap on
 * the card opens the product detail page. Unlike the single-item card, it shows no title or
 * summary and registers no countdown end listener.
 */
package com.mia.miababy.module.secondkill.rushbuy;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.RushBuyItemInfo;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class SecondKillRushListlItemView extends FrameLayout implements View.OnClickListener {
	private boolean fromHome;
    private RushBuyItemInfo itemInfo;
    private Context context;
    private Activity activity;

    private SimpleDraweeView productImage;
    private DeleteLineTextView originalPriceView;
    private TextView payPriceView;
    private NewSecondKillItemButton actionButton;
	private TextView limitView;
	private CountdownView countdownView;
	private TextView countdownLabel;
	private LinearLayout countdownLayout;
	private FrameLayout frameLayout;

    /**
     * itemWidth is in pixels and sets both the width and the height of the image, so each card's
     * picture is square and sized once per instance.
     */
    public SecondKillRushListlItemView(Context context, int itemWidth) {
        super(context);
        this.context = context;
        inflate(context, R.layout.second_kill_rush_list_item, this);
        
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        originalPriceView = (DeleteLineTextView) findViewById(R.id.seconding_orignal_price);
        payPriceView = (TextView) findViewById(R.id.seconding_pay_price);
        actionButton = (NewSecondKillItemButton) findViewById(R.id.item_button);
        this.limitView = (TextView)findViewById(R.id.limit_view);
        this.countdownView = (CountdownView) findViewById(R.id.countdown_view);
        this.countdownLabel = (TextView) findViewById(R.id.countdown_label);
        this.countdownLayout = (LinearLayout) findViewById(R.id.count_down_layout);
        this.frameLayout =  (FrameLayout) findViewById(R.id.frame_layout);
        this.setOnClickListener(this);
        
        // These LinearLayout params replace whatever params the layout file gave the image.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        this.productImage.setLayoutParams(itemParams);
        
    }

	public final void bind(RushBuyItemInfo info, Activity activity) {
		this.itemInfo = info;
        // Always false here, so reminders set from this card post the ReminderSetEvent.
        this.fromHome = false;
		this.activity = activity;
		// This card loads the picture through displayThumbnail rather than display.
		ImageHelper.displayThumbnail(this.itemInfo.pic, productImage);
		// A running countdown needs isFuture 0 and a positive endCountDownTime, as in the single
		// card.
		if(info.isFuture == 0 && info.endCountDownTime > 0) {
			this.frameLayout.setBackgroundResource(R.drawable.secondkill_began_item_shape);
			this.countdownLabel.setText("距结束");
			this.countdownLayout.setVisibility(VISIBLE);
            this.countdownLayout.setBackgroundResource(R.drawable.secondkill_began_rush_buy_time_bg);
            // Remaining time is the end minus SystemClock.elapsedRealtime(): an end of 90000 with
            // now at 30000 gives 60000 ms.
            long leftTime = info.endCountDownTime - SystemClock.elapsedRealtime();
			this.countdownView.start(leftTime);
            this.countdownView.setVisibility(View.VISIBLE);
		}else{
			if(!TextUtils.isEmpty(info.startDesc)) {
				this.frameLayout.setBackgroundResource(R.drawable.secondkill_not_yet_item_shape);
                this.countdownLayout.setBackgroundResource(R.drawable.secondkill_notyet_rush_buy_time_bg);
				this.countdownLayout.setVisibility(VISIBLE);
				this.countdownLabel.setText(info.startDesc);
                this.countdownView.setVisibility(View.GONE);
			}else{
				this.countdownLayout.setVisibility(View.GONE);
			}
		}
		
		if(!TextUtils.isEmpty(info.stockDesc)) {
			this.limitView.setVisibility(View.VISIBLE);
			this.limitView.setText(info.stockDesc);
		}else{
			// INVISIBLE rather than GONE keeps the stock line's space even when stockDesc is
			// empty.
			this.limitView.setVisibility(View.INVISIBLE);
		}

        String payPriceString = "¥".concat(NumberFormatter.format2(info.salePrice));
        SpannableString span = new SpanUtils.SpannableBuilder(payPriceString, "\\\u00A5+").setSizeRes(R.dimen.sp24).build();
        this.payPriceView.setText(span);
        
        String originalPriceString = "¥".concat(NumberFormatter.format2(info.marketPrice));
        this.originalPriceView.setText(originalPriceString);
        // Bound with the nested record, while the card tap below uses the outer itemId.
        this.actionButton.bind(this.itemInfo.itemInfo, this.activity, this.fromHome);
	}
	

	@Override
	public void onClick(View v) {
        ActivityLauncher.openProductDetail(this.context, this.itemInfo.itemId);
	}

}
