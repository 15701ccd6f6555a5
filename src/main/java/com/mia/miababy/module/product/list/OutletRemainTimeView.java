/*
 * Single text line that shows either a brand heat message or an outlet's timing state. For an
 * MYOutlet, the remain-time state decides: it runs a one-second countdown to end_time, shows the
 * start time, or shows the state description. Countdown ticks and the finish rewrite the text
 * through showText. A running timer is cancelled before a new one starts, before the start time is
 * shown and when the view leaves the window.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.TimeUtils;

public class OutletRemainTimeView extends FrameLayout {

	protected TextView timeText;

    private BrandHeatData brandHeat;
	private MYOutlet outline;
	private RemainCountDownTimer timer;
	
	public OutletRemainTimeView(Context context) {
		super(context);
		
		inflate(context, R.layout.outlet_products_remain_time, this);
		// The text view is the first child of the inflated layout.
		this.timeText = (TextView) this.getChildAt(0);
	}

    /**
     * Heat text is shown without an icon, and the text is hidden when empty. A null heat leaves
     * the view unchanged.
     */
    public void setData(BrandHeatData heat){
        brandHeat = heat;
        if(this.brandHeat != null){
            this.showText(brandHeat.text, false);

            boolean isShwo = !TextUtils.isEmpty(brandHeat.text);
            timeText.setVisibility(isShwo ? VISIBLE : GONE);
        }
    }

    public BrandHeatData getBrandHeatData(){
        return brandHeat;
    }
	
	public void setData(MYOutlet outlet) {
		this.outline = outlet;
		// Only states 0 and 2 change the view. Any other value leaves the previous text and any
		// running timer as they are.
		switch (this.outline.getRemainTimeState()) {
		case 0:
			if (outline.isStarted()) {
				this.cancelTimer();
				
				long endTime = TimeUtils.parseDateTime(this.outline.end_time);
	    		// Remaining time is measured against the device clock at bind time. If the end has
	    		// already passed, CountDownTimer finishes at once and the ended text is shown.
	    		long remain = endTime - System.currentTimeMillis();
	    		timer = new RemainCountDownTimer(remain);
	        	timer.start();
			} else {
				this.cancelTimer();
				this.showText(this.outline.getStartTime(), true);
			}
			break;
			
		case 2:
			showText(this.outline.state_desc, true);
			break;
		}
	}
	
	private void showText(String text, boolean withIcon) {
		// Zero means no left drawable.
		int drawables = withIcon ? R.drawable.icon_outlet_products_remain : 0;
		this.timeText.setText(text);
		this.timeText.setCompoundDrawablesWithIntrinsicBounds(drawables, 0, 0, 0);
	}
	
	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Stops the ticks once detached, so the timer doesn't keep updating a view that is off
		// screen.
		this.cancelTimer();
		super.onDetachedFromWindow();
	}


    public static final class BrandHeatData extends MYData{
        public String text;
    }
	
	private final class RemainCountDownTimer extends CountDownTimer {

		public RemainCountDownTimer(long millisInFuture) {
			super(millisInFuture, 1000L);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Splits the remaining milliseconds into day, hour, minute and second for the format
			// string.
			MYRemainTime info = TimeUtils.toRemainTime(millisUntilFinished);
			String text = ResourceStrings.getString(R.string.outlet_products_remain_time, info.day, info.hour, info.minute, info.second);
			showText(text, true);
		}

		@Override
		public final void onFinish() {
			showText(ResourceStrings.getString(R.string.outlet_remain_ended), true);
		}
	}

}
