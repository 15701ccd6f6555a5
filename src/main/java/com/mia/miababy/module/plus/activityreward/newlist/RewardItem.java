/*
 * Card view for one sales-reward item. initViews inflates the layout and wires both the bottom
 * button and the check-detail view to onClick, which opens the reward detail by reward_id.
 * bindItem fills the texts and the image and picks which parts show by type. When enableCountDown
 * was called before bindItem and the item has count_down text, a countdown replaces the time line;
 * it pauses on detach and resumes on attach.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusSaleRewardItemInfo;
import com.mia.miababy.module.groupon.detail.GrouponCountDownView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class RewardItem extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView coverImage;
    private TextView titleView;
    private TextView descView;
    private TextView saleNumberView;
    private TextView rewardMoneyView;
    private TextView bottomButton;
    private TextView topTag;

    private View countDownContainer;
    private GrouponCountDownView countDown;
    private TextView startTimeView;
    private View rewardInfoContainer;

    /**
     * Display mode given to bindItem: 1 shows the reward time, 2 the end time and a join button,
     * and any other value the start time; 3 also swaps to the description layout.
     */
    private int type;
    private PlusSaleRewardItemInfo item;
    /**
     * Must be set before bindItem to take effect; nothing clears it, so it stays on for the life
     * of this view.
     */
    private boolean countDownEnabled;
    private View checkDetailView;
    private TextView rewardMoneyTitleView;
    private TextView saleNumberTitleView;

    public RewardItem(Context context) {
        super(context);
        this.initViews();
    }

    public RewardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public RewardItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void initViews(){
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.fragment_reward_item, this);

        coverImage = (SimpleDraweeView) this.findViewById(R.id.image);
        titleView = (TextView) this.findViewById(R.id.title);
        descView = (TextView) this.findViewById(R.id.desc);
        saleNumberView = (TextView) this.findViewById(R.id.sale_number);
        rewardMoneyView = (TextView) this.findViewById(R.id.sale_reward_money);
        bottomButton = (TextView) this.findViewById(R.id.bottom_btn);
        topTag = (TextView) this.findViewById(R.id.top_tag);

        countDownContainer = this.findViewById(R.id.count_down_container);
        countDown = (GrouponCountDownView) this.findViewById(R.id.count_down);
        startTimeView = (TextView) this.findViewById(R.id.start_time);
        rewardInfoContainer = this.findViewById(R.id.reward_info_contenter);

        bottomButton.setOnClickListener(this);

        // The countdown starts hidden; bindItem shows it only in the countdown case.
        countDown.setVisibility(GONE);

        checkDetailView = this.findViewById(R.id.check_detail);
        checkDetailView.setOnClickListener(this);

        rewardMoneyTitleView = (TextView)this.findViewById(R.id.sale_reward_money_title);
        saleNumberTitleView = (TextView)this.findViewById(R.id.sale_number_title);
    }

    public final void bindItem(PlusSaleRewardItemInfo item, int type){
        this.item = item;
        this.type = type;
        // Type 3 shows the description and the check-detail link and hides the bottom button and
        // the sale figures; every other type does the reverse.
        descView.setVisibility( (type == 3) ? VISIBLE : GONE);
        checkDetailView.setVisibility( (type == 3) ? VISIBLE : GONE);
        bottomButton.setVisibility((type == 3) ? GONE : VISIBLE);
        rewardInfoContainer.setVisibility( (type == 3) ? GONE : VISIBLE);
        // Only type 2 labels the button "去参加"; type 1 and the other non-3 types show "查看详情".
        bottomButton.setText((type == 2) ? "去参加" : "查看详情");

        ImageHelper.display(item.sale_reward_cover, coverImage);
        titleView.setText(item.title);
        String formatStr;
        if(type == 1){
            formatStr = "发奖时间:%s";
            startTimeView.setText(String.format(formatStr, item.reward_time));
        }else if(type == 2){
            formatStr = "结束时间:%s";
            startTimeView.setText(String.format(formatStr, item.end_time));
        }else{
            formatStr = "开始时间:%s";
            startTimeView.setText(String.format(formatStr, item.start_time));
        }
        // A sticky value of 0 hides the top tag; any other value shows it.
        topTag.setVisibility(item.sticky == 0 ? GONE : VISIBLE);
        descView.setText(item.promote_copywriting);
        // Sale amount and bonus are both formatted by NumberFormatter.format3, and their labels
        // come from the item's own title fields.
        saleNumberView.setText(NumberFormatter.format3(item.sale_amount));
        saleNumberTitleView.setText(item.sale_amount_title);
        rewardMoneyView.setText(NumberFormatter.format3(item.bonus));
        rewardMoneyTitleView.setText(item.bonus_title);

        countDown.setShowMillisecond(false);
        // The countdown needs both enableCountDown and a non-empty count_down; otherwise the time
        // line set above shows and the countdown container is hidden.
        if(countDownEnabled && !TextUtils.isEmpty(item.count_down)){
            startTimeView.setVisibility(GONE);
            countDown.setVisibility(VISIBLE);
            countDownContainer.setVisibility(VISIBLE);

            Integer.parseInt(item.count_down);
            System.currentTimeMillis();
            // The timer runs from startTime and remaining_second; the count_down text only decides
            // whether this branch runs.
            countDown.start(item.startTime, item.remaining_second);
        }else{
            startTimeView.setVisibility(VISIBLE);
            countDownContainer.setVisibility(GONE);
        }
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        // Runs each time the view is attached: it repeats the countdown visibility from bindItem
        // and resumes the timer that onDetachedFromWindow paused.
        if(countDownEnabled && !TextUtils.isEmpty(item.count_down)){
            startTimeView.setVisibility(GONE);
            countDown.setVisibility(VISIBLE);
            countDownContainer.setVisibility(VISIBLE);

            countDown.resume();
        }
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pausing on detach stops the countdown while the view is off the window;
		// onAttachedToWindow resumes it.
		if(this.countDown != null ){
			countDown.pause();
		}
	}

    public final void enableCountDown() {
        this.countDownEnabled = true;
    }

	@Override
	public void onClick(View v) {
        // Clicks before bindItem do nothing; the bottom button and the check-detail link both open
        // the same detail screen.
        if(item == null){
            return;
        }
        ActivityLauncher.openPlusRewardNewDetail(getContext(), item.reward_id);
	}

}
