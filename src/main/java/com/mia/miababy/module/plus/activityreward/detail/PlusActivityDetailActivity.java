/*
 * Shows the detail of one sales reward, identified by the intent's "id" extra. onCreate binds the
 * views, shows the loading state and calls loadData. DetailLoadCallback then stores the reward and
 * fills the views, and AppointmentCallback later patches the button after a booking. The loading
 * flag is shared with both callbacks, and while it is set, loadData and the booking request are
 * skipped. Depending on the loaded reward, the state button either books a reminder or opens the
 * button's link.
 */
package com.mia.miababy.module.plus.activityreward.detail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.PlusSalesReward;
import com.mia.miababy.model.RewardButton;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.plus.activityreward.list.SaleInfoView;
import com.mia.miababy.module.plus.activityreward.list.SaleRewardHeader;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusActivityDetailActivity extends BaseActivity implements View.OnClickListener {

    PageLoadingView loadingView;
    /**
     * Null until the first successful detail load; onClick and updateButton dereference it.
     */
    PlusSalesReward reward;

    private ScrollView scrollView;
    SaleRewardHeader headerView;
    SaleInfoView saleInfoView;
    private TextView stateButton;
    LinearLayout contentContainer;
    private String title;
    private String rewardId;

    /**
     * Set before each request and cleared in the callbacks' onStart; while it is true, loadData
     * and the booking tap do nothing.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_detail_activity);
        // A non-empty "title" extra replaces the default title in initTitleBar, so it has to be
        // read before that call.
        this.title = getIntent().getStringExtra("title");
        this.rewardId = getIntent().getStringExtra("id");
        this.initTitleBar();

        loadingView = (PageLoadingView)findViewById(R.id.pageView);
        scrollView = (ScrollView)findViewById(R.id.scroll_view);
        loadingView.setContentView(scrollView);

        headerView = (SaleRewardHeader)findViewById(R.id.sale_reward_header);
        saleInfoView = (SaleInfoView)findViewById(R.id.sale_info);
        stateButton = (TextView)findViewById(R.id.state_bt);
        stateButton.setOnClickListener(this);
        contentContainer = (LinearLayout)findViewById(R.id.des_contenter);

        loadingView.showLoading();
        loadingView.setOnErrorRefreshClickListener(new DetailRefreshListener(this));

        this.loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if(!TextUtils.isEmpty(title)){
            mHeader.getTitleTextView().setText(title);
        }else {
            mHeader.getTitleTextView().setText(R.string.plus_sales_reward);
        }
    }

    final void loadData() {
        if (loading) return;
        loading = true;
        PlusApi.requestSaleIncentivesDetail(rewardId, new DetailLoadCallback(this));
    }

    final void updateButton(int rewardState, int permission, RewardButton rewardButton) {
        this.stateButton.setText(rewardButton.reward_words);
        // Only the states 3 and 4 get an outlined button, all others are filled
        boolean isFilled = true;
        // -1 is opaque white as an ARGB int, and filled buttons use it for their text. The color
        // starts gray, so any case not matched below, including any permission other than 1, stays
        // a gray fill.
        int buttonTextColor = -1, grayColor = Color.parseColor("#FF999999"), buttonColor = grayColor;

        if(permission == 1){
            switch (rewardState) {
                case 1:
                    // State 1 turns pink only while no appointment is made; once booked, the
                    // button stays gray. This check reads the stored reward rather than the
                    // rewardButton argument, so reward must already be set.
                    if(!reward.reward_button.hasMakeAppointment()){
                        buttonColor = Color.parseColor("#FFE54B8E");
                    }
                    break;
                case 2:
                    buttonColor = Color.parseColor("#FFE54B8E");
                    break;
                case 3:
                case 4:
                    buttonColor = Color.parseColor("#FFE54B8E");
                    buttonTextColor = buttonColor;
                    isFilled = false;
                    break;
                default:
                    break;
            }
        }

        GradientDrawable generalBackground = new GradientDrawable();
        generalBackground.setCornerRadius(UiUtils.dpToPx(4.0F));
        // Example: permission 1 and state 3 give a 1 dp pink outline with pink text. Permission 1
        // and state 2 give a pink fill with white text.
        if(isFilled) {
            generalBackground.setColor(buttonColor);
        }else {
            generalBackground.setStroke(UiUtils.dpToPx(1.0F), buttonColor);
        }
        this.stateButton.setBackgroundDrawable(generalBackground);
        this.stateButton.setTextColor(buttonTextColor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.state_bt) {
            // Only an unbooked state-1 reward sends a booking request. Every other case, including
            // a booked state 1, opens the button's link_url.
            if (reward.reward_status == 1 && !reward.reward_button.hasMakeAppointment()) {
                // The flag check keeps repeated taps from sending more booking requests while the
                // flag is set.
                if (!loading) {
                    loading = true;
                    PlusApi.requestSaleIncentivesMessage(rewardId, new AppointmentCallback(this));
                }
            } else {
                ActivityLauncher.openUrl(this, this.reward.reward_button.link_url);
            }
        }
    }
}
