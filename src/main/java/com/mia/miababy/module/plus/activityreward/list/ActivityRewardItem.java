/*
 * A list card for one sales reward that can expand to show that reward's detail. bindReward fills
 * the header, the state image, the order button and the sale info, then calls refreshExpansion,
 * which either collapses the card or expands it. Expanding uses the cached inner detail when the
 * reward has one and otherwise requests it. That request and the booking request share the
 * requesting flag. Tapping the card toggles the reward's spread state, the state button books a
 * reminder or opens a link from the inner detail, and the order button opens the order list.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.PlusSalesReward;
import com.mia.miababy.model.RewardButton;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.plus.activityreward.detail.ActivityExplainTextView;
import com.mia.miababy.utils.ActivityLauncher;

class ActivityRewardItem extends LinearLayout implements View.OnClickListener {
    /**
     * The bound reward. Its spread flag and its inner detail live on this object, so when a
     * recycled card is rebound, the expansion state follows the data.
     */
    PlusSalesReward reward;

    private SaleInfoView saleInfoView;
    private SaleRewardHeader headerView;
    private TextView spreadText;
    private TextView stateButton;
    private TextView checkOrderButton;
    private TextView saleWordsText;
    private LinearLayout explainContainer;
    private View bottomContainer;
    private RelativeLayout spreadContainer;
    private ImageView rewardStateImage;
    /**
     * True while an inner-detail or booking request is pending; nothing in this class resets it,
     * and both callbacks are given this card.
     */
    boolean requesting;

    public ActivityRewardItem(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.activity_reward_item, this);

        // The card spans the list width.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        headerView = (SaleRewardHeader)findViewById(R.id.header_view);
        spreadText = (TextView)findViewById(R.id.spread);
        stateButton = (TextView)findViewById(R.id.state_bt);
        stateButton.setOnClickListener(this);
        checkOrderButton = (TextView)findViewById(R.id.check_order);
        checkOrderButton.setOnClickListener(this);

        saleWordsText = (TextView)findViewById(R.id.sale_words);
        explainContainer = (LinearLayout)findViewById(R.id.des_contenter);
        bottomContainer = findViewById(R.id.bottom_container);
        rewardStateImage = (ImageView)findViewById(R.id.reward_state);
        spreadContainer = (RelativeLayout)findViewById(R.id.spread_contenter);
        saleInfoView = (SaleInfoView)findViewById(R.id.sale_info);

        // The card itself is a click target. Its id has no case of its own in onClick, so a tap
        // reaches the default branch and toggles expansion.
        setOnClickListener(this);
    }

    public final void bindReward(PlusSalesReward reward) {
        this.reward = reward;
        headerView.bindReward(reward);
        rewardStateImage.setImageResource(reward.getSrcId());

        int pinkColor = Color.parseColor("#FFE54B8E");
        // The order button gets a pink outline and pink text on every bind, whatever the reward
        // state (isGray false means stroke only).
        checkOrderButton.setBackgroundDrawable(createButtonBackground(false, pinkColor));
        checkOrderButton.setTextColor(pinkColor);

        saleInfoView.setInfoWithTime(reward.reward_sale_info, reward.isSpread(), reward.data_update_time);
        this.updateSpreadIndicator();
        // Running refreshExpansion on every bind resets the layout for the new reward; a recycled
        // card may still show another reward's expanded section.
        this.refreshExpansion();
    }

    private void updateSpreadIndicator() {
        // When spread, the text shows the fold icon and the collapse label; otherwise it shows the
        // expand icon and the expand label.
        Drawable drawable = getResources().getDrawable(reward.isSpread()
                ? R.drawable.reward_item_to_fold : R.drawable.reward_item_to_expand);
        spreadText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        spreadText.setCompoundDrawablePadding(UiUtils.dpToPx(3.0F));
        spreadText.setText(reward.isSpread() ? "收起" : "展开");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.state_bt:
                // The button acts on the inner detail, not on the list reward. An unbooked state 1
                // books a reminder; otherwise a non-empty link_url is opened.
                if (reward.hasInner()) {
                    PlusSalesReward inner = reward.getInnerInfo();
                    if (inner.reward_status == 1 && !inner.reward_button.hasMakeAppointment()) {
                        if(!requesting) {
                            this.requesting = true;
                            // The inner reward's id is sent, and ReservationCallback gets both
                            // this card and the inner reward.
                            PlusApi.requestSaleIncentivesMessage(inner.reward_id, new ReservationCallback(this, inner));
                        }
                        // This break is required: without it, a booking tap would also fall into
                        // default and toggle the card.
                        break;
                    } else if (!TextUtils.isEmpty(inner.reward_button.link_url)) {
                        ActivityLauncher.openUrl(getContext(), inner.reward_button.link_url);
                        break;
                    }
                }
                // any other click toggles the expanded state
            default:
                reward.reSetSpread();
                this.refreshExpansion();
                break;
            // check_order sits after default in the switch but is still matched by its own case;
            // only ids with no case reach default.
            case R.id.check_order:
                ActivityLauncher.openPlusFunsOrderList(getContext(), reward.reward_id, reward.origin_start_time);
                break;
        }
    }

    private void refreshExpansion() {
        // When expanding with cached inner detail, the section is drawn at once. Otherwise a
        // detail request is sent by id, and nothing is drawn here.
        if (this.reward.isSpread()) {
            if (this.reward.hasInner()) {
                this.expandInner(this.reward.getInnerInfo());
            } else {
                this.requestInnerInfo(this.reward.reward_id);
            }
        } else {
            // Collapsing hides the bottom section and pins the spread toggle's bottom to the sale
            // info instead of the bottom container.
            bottomContainer.setVisibility(GONE);
            updateSpreadIndicator();

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) spreadContainer.getLayoutParams();
            // addRule on the existing params replaces the earlier ALIGN_BOTTOM anchor, so toggling
            // back and forth does not pile up rules.
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.sale_info);
            spreadContainer.setLayoutParams(lp);

            saleInfoView.setSpread(reward.isSpread());
        }
    }

    /**
     * The parameter is the inner detail, while this.reward stays the list reward. The spread flag
     * is read from this.reward, and the texts and the button come from the parameter.
     */
    final void expandInner(PlusSalesReward reward) {
        bottomContainer.setVisibility(VISIBLE);
        updateSpreadIndicator();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) spreadContainer.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.bottom_container);
        spreadContainer.setLayoutParams(lp);

        // Sale words show only when sale info exists and the words are non-empty. Otherwise the
        // view is hidden, so text from an earlier bind does not linger.
        if(reward.reward_sale_info != null && !TextUtils.isEmpty(reward.reward_sale_info.sale_words)) {
            saleWordsText.setVisibility(VISIBLE);
            saleWordsText.setText(reward.reward_sale_info.sale_words);
        }else {
            saleWordsText.setVisibility(GONE);
        }

        saleInfoView.setSaleInfo(reward.reward_sale_info, this.reward.isSpread());
        updateButton(reward.reward_status, reward.permission, reward.reward_button);

        // Clearing before adding keeps repeated expansions from stacking duplicate sections.
        if (explainContainer.getChildCount() > 0) {
            explainContainer.removeAllViews();
        }

        if (!TextUtils.isEmpty(reward.instruction)) {
            explainContainer.addView(new ActivityExplainTextView(getContext(), "活动说明：", reward.instruction));
        }

        if (!TextUtils.isEmpty(reward.reward_rule_info)) {
            explainContainer.addView(new ActivityExplainTextView(getContext(), "活动规则：", reward.reward_rule_info));
        }

        if (!TextUtils.isEmpty(reward.notice_info)) {
            explainContainer.addView(new ActivityExplainTextView(getContext(), "注意：", reward.notice_info));
        }
    }

    final void updateButton(int rewardState, int permission, RewardButton rewardButton) {
        this.stateButton.setText(rewardButton.reward_words);
        boolean isGray = false;
        // -1 is opaque white as an ARGB int and is the starting text color; every pink case below
        // also sets the text pink.
        int buttonTextColor = -1, grayColor = Color.parseColor("#FF999999"), buttonColor = grayColor;

        // Without permission 1, the button is a gray fill with white text. Example: permission 1
        // and state 2 give a pink outline with pink text, and permission 1 with state 5 gives a
        // gray fill with white text.
        if(permission != 1){
            isGray = true;
        }else{
            switch (rewardState) {
                case 1:
                    // This reads the cached inner detail of this.reward rather than the
                    // rewardButton argument, so that inner detail must exist.
                    if(reward.getInnerInfo().reward_button.hasMakeAppointment()){
                        isGray = true;
                    }else{
                        buttonColor = Color.parseColor("#FFE54B8E");
                        buttonTextColor = buttonColor;
                    }
                    break;
                case 2:
                    buttonColor = Color.parseColor("#FFE54B8E");
                    buttonTextColor = buttonColor;
                    break;
                case 3:
                case 4:
                    buttonColor = Color.parseColor("#FFE54B8E");
                    buttonTextColor = buttonColor;
                    isGray = false;
                    break;
                default:
                    isGray = true;
                    break;
            }
        }

        this.stateButton.setBackgroundDrawable(createButtonBackground(isGray, buttonColor));
        this.stateButton.setTextColor(buttonTextColor);
    }

    // Gray buttons are filled, all others only get an outline
    private static GradientDrawable createButtonBackground(boolean isGray, int color) {
        GradientDrawable buttonBackground = new GradientDrawable();
        // A 100 dp radius is larger than half a normal button's height, so the button ends come
        // out fully rounded, pill-shaped.
        buttonBackground.setCornerRadius(UiUtils.dpToPx(100.0F));
        if(isGray) {
            buttonBackground.setColor(color);
        }else {
            buttonBackground.setStroke(UiUtils.dpToPx(1.0F), color);
        }
        return buttonBackground;
    }

    private void requestInnerInfo(String id) {
        // Skips when any request is already flagged, so repeated taps while waiting send only one
        // detail request.
        if (this.requesting) return;
        // The progress indicator is shown only when the card's context is a BaseActivity.
        if(getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showProgressLoading();
        }
        this.requesting = true;
        // SaleDetailCallback receives this card so that the reply can be applied to it.
        PlusApi.requestSaleIncentivesDetail(id, new SaleDetailCallback(this));
    }
}
