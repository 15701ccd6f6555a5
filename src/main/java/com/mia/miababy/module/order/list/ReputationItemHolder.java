/*
 * Builds and binds one product row in the order list's reputation section. The row is inflated
 * once in the constructor and exposed through getItemView. bindData sets the reward, coupon and
 * bean labels and chooses the button from koubei_status. Status 1 shows an active button whose
 * text depends on koubei_type and makes the row tappable. Status 2 shows a finished button and
 * removes the tap handler, and any other status hides the button. A tap opens the publish screen
 * for koubei_type 1 or the toppick report for type 3.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 订单列表-口碑商品项
 */

public final class ReputationItemHolder implements View.OnClickListener {

    private View itemView;
    private Activity activity;
    private LinearLayout mainItemLayout;
    private RelativeLayout rewardLayout;
    private TextView reputationButton;
    private TextView firstLabel;
    private TextView couponView;
    private OrderProductInfoView productInfoView;
    /**
     * The product from the last bind; onClick reads it, so a tap acts on whatever was bound most
     * recently.
     */
    private MYOrderProductInfo orderProductInfo;

    public ReputationItemHolder(Activity activity) {
        this.activity = activity;
        // Inflating with a null parent means the layout root's layout params are not applied.
        itemView = LayoutInflater.from(this.activity).inflate(R.layout.order_reputation_product_item, null);
        mainItemLayout = (LinearLayout) itemView.findViewById(R.id.product_main_item);
        reputationButton = (TextView) itemView.findViewById(R.id.reputation_btn);
        firstLabel = (TextView) itemView.findViewById(R.id.reputation_first_label);
        productInfoView = (OrderProductInfoView) itemView.findViewById(R.id.product_info_view);
        couponView = (TextView) itemView.findViewById(R.id.reputation_counpon);
        rewardLayout = (RelativeLayout) itemView.findViewById(R.id.reward_layout);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the main item layout is registered with this listener, and only when koubei_status
        // is 1.
        if (id == R.id.product_main_item) {
            if (orderProductInfo != null) {
                // Any other koubei_type makes the tap do nothing.
                if(orderProductInfo.koubei_type == 1){
                    EventTracker.onEventOrderListReputationClick();

                    ActivityLauncher.openNewPublishReputation(activity, orderProductInfo.item_id, orderProductInfo.size, orderProductInfo.order_code);
                }else if (orderProductInfo.koubei_type == 3){
                    ActivityLauncher.openToppickReport(activity, orderProductInfo.order_code, orderProductInfo.item_id, orderProductInfo.size);
                }

            }
        }
    }

    public void bindData(MYOrderProductInfo orderProductInfo) {
        this.orderProductInfo = orderProductInfo;
        // A null product leaves every view as the previous bind left it.
        if(this.orderProductInfo!=null){

            // The reward area shows if either field is non-empty. For example, with bean_issue set
            // and coupon_issue empty, rewardLayout is visible, couponView is gone and firstLabel
            // is visible.
            rewardLayout.setVisibility(TextUtils.isEmpty(orderProductInfo.bean_issue) && TextUtils.isEmpty(orderProductInfo.coupon_issue)? View.GONE:View.VISIBLE);
            couponView.setVisibility(TextUtils.isEmpty(orderProductInfo.coupon_issue)?View.GONE:View.VISIBLE);
            // The text is set even when the view is hidden, so an empty coupon replaces the
            // previous row's text.
            couponView.setText(orderProductInfo.coupon_issue);
            productInfoView.setData(orderProductInfo);

            if(orderProductInfo.koubei_status == 1){
                reputationButton.setVisibility(View.VISIBLE);
                // If koubei_type is neither 1 nor 3, the button keeps whatever text it had before.
                if(orderProductInfo.koubei_type == 1) {
                    reputationButton.setText(R.string.sns_reputation_list_label);
                }else if(orderProductInfo.koubei_type == 3) {
                    reputationButton.setText(R.string.sns_reputation_toppick_list_label);
                }

                reputationButton.setBackgroundResource(R.drawable.order_action_button_grey);
                reputationButton.setTextColor(this.activity.getResources().getColor(R.color.order_action_button_grey_text_color));
                mainItemLayout.setOnClickListener(this);
            }else if(orderProductInfo.koubei_status == 2){
                reputationButton.setVisibility(View.VISIBLE);

                reputationButton.setText(R.string.sns_reputation_list_label_finished);
                reputationButton.setTextColor(this.activity.getResources().getColor(R.color.order_detail_tv_orderno_color));
                reputationButton.setBackgroundResource(R.drawable.order_action_button_grey_pressed);
                // Clearing the listener keeps a recycled holder from reacting to taps on a
                // finished item.
                mainItemLayout.setOnClickListener(null);
            }else{
                // In this case the row's click listener stays as an earlier bind left it.
                reputationButton.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(orderProductInfo.bean_issue)) {
                firstLabel.setVisibility(View.VISIBLE);
                firstLabel.setText(orderProductInfo.bean_issue);
            }else{
                firstLabel.setVisibility(View.GONE);
            }

        }
    }

    public View getItemView() {
        return this.itemView;
    }

}
