/*
 * Shows a single rush-buy product as a card with a countdown, stock note, prices and an embedded
 * NewSecondKillItemButton. bind chooses between a running countdown, a start description or no
 * time row from isFuture, endCountDownTime and startDesc. It then binds the button to the nested
 * itemInfo.itemInfo record. The CountdownView reports its end back through onCountdownEnd, which
 * stops it, and tapping the card opens the product detail page for itemInfo.itemId.
 */
package com.mia.miababy.module.secondkill.rushbuy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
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

public class SecondKilRushSinglelItemView extends LinearLayout implements View.OnClickListener, CountdownView.CountdownEndListener {
    private RushBuyItemInfo itemInfo;
    private Activity activity;
	private Context context;
	private SimpleDraweeView productImage;
	private TextView titleView;
	private TextView summaryView;
	private DeleteLineTextView originalPriceView;
	private TextView payPriceView;
	private NewSecondKillItemButton actionButton;
	private TextView limitView;
	private CountdownView countdownView;
	private TextView countdownLabel;
	private LinearLayout countdownLayout;
	private FrameLayout frameLayout;
    /**
     * Always false here, because bind resets it before handing it to the button, so reminders set
     * from this card post the ReminderSetEvent.
     */
    private boolean fromHome;

    public SecondKilRushSinglelItemView(Context context) {
        this(context, null);
    }

    public SecondKilRushSinglelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondKilRushSinglelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.second_kill_rush_single_item, this);
        // The view itself is transparent; the card background comes from the drawable that bind
        // puts on frameLayout.
        this.setBackgroundColor(Color.TRANSPARENT);

        this.productImage = (SimpleDraweeView)findViewById(R.id.product_image);
        this.titleView = (TextView)findViewById(R.id.title_textView);
        this.summaryView = (TextView)findViewById(R.id.summary_textview);
        this.originalPriceView = (DeleteLineTextView) findViewById(R.id.seconding_orignal_price);
        this.payPriceView = (TextView) findViewById(R.id.seconding_pay_price);
        this.actionButton = (NewSecondKillItemButton) findViewById(R.id.item_button);
        this.limitView = (TextView)findViewById(R.id.limit_view);
        this.countdownView = (CountdownView) findViewById(R.id.countdown_view);
        // Registered once at construction; later binds only restart the same CountdownView.
        this.countdownView.setOnCountdownEndListener(this);
        this.countdownLabel = (TextView) findViewById(R.id.countdown_label);
        this.countdownLayout = (LinearLayout) findViewById(R.id.count_down_layout);
        this.frameLayout =  (FrameLayout) findViewById(R.id.frame_layout);
        this.setOnClickListener(this);
        
    }

	public final void bind(RushBuyItemInfo info, Activity activity) {
		this.itemInfo = info;
        this.fromHome = false;
		this.activity = activity;

		ImageHelper.display(this.itemInfo.pic, productImage);
		
		if(!TextUtils.isEmpty(this.itemInfo.name)) {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(this.itemInfo.name);
		}else{
			this.titleView.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(this.itemInfo.description)) {
			this.summaryView.setVisibility(View.VISIBLE);
			this.summaryView.setText(info.description);
		}else{
			this.summaryView.setVisibility(View.GONE);
		}
		
		// A running sale needs both isFuture 0 and a positive endCountDownTime; any other
		// combination falls to the start-description branch.
		if(info.isFuture == 0 && info.endCountDownTime > 0) {
			this.frameLayout.setBackgroundResource(R.drawable.secondkill_began_item_shape);
			this.countdownLabel.setText("距结束");
			this.countdownLayout.setVisibility(VISIBLE);
            this.countdownLayout.setBackgroundResource(R.drawable.secondkill_began_rush_buy_time_bg);
            // endCountDownTime is on the SystemClock.elapsedRealtime() clock, so the remaining
            // time is a plain difference: an end of 500000 ms with now at 440000 ms starts a 60000
            // ms countdown. The difference is not clamped here.
            long leftTime = info.endCountDownTime - SystemClock.elapsedRealtime();
			this.countdownView.start(leftTime);
            this.countdownView.setVisibility(View.VISIBLE);
		}else{
			// Without a running countdown, the time row shows startDesc as its label and hides the
			// countdown digits; with no startDesc the whole row is hidden.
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
		
		// limitView is GONE when stockDesc is empty, so it takes no space in this card.
		if(!TextUtils.isEmpty(info.stockDesc)) {
			this.limitView.setVisibility(View.VISIBLE);
			this.limitView.setText(info.stockDesc);
		}else{
			this.limitView.setVisibility(View.GONE);
		}
		
		String sale = "¥".concat(NumberFormatter.format2(info.salePrice));
		// The same ¥-run regex and sp24 size as the other rush-buy cards.
		SpannableString payPrice = new SpanUtils.SpannableBuilder(sale, "\\\u00A5+").setSizeRes(R.dimen.sp24).build();
		this.payPriceView.setText(payPrice);

        String orignalPrice = "¥".concat(NumberFormatter.format2(info.marketPrice));
        this.originalPriceView.setText(orignalPrice);
        // The button takes the nested SecondListItemInfo, not the RushBuyItemInfo, so its state
        // comes from that record's isSecondKilling and productStock.
        this.actionButton.bind(this.itemInfo.itemInfo, this.activity, this.fromHome);

	}

	@Override
	public void onClick(View v) {
        // Uses the outer itemInfo.itemId; the button's state 0 opens details with the nested
        // record's itemId.
        ActivityLauncher.openProductDetail(this.context, this.itemInfo.itemId);
	}

    @Override
    public final void onCountdownEnd() {
        if(this.countdownView != null) {
            this.countdownView.stop();
        }
    }
}
