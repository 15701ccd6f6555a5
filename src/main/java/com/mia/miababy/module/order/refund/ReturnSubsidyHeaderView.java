/*
 * Header view for the subsidy screen. It inflates its own layout, then fills the guarantee text,
 * expected compensation, payment method and a vertical list of logistics entries from one
 * FreightInsuranceContent. Tapping the rules row opens the rule URL. setData must run before
 * setItemBtnType, because only setData records the first logistics item that the button type is
 * applied to.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.FreightInsuranceContent;
import com.mia.miababy.utils.ActivityLauncher;

public class ReturnSubsidyHeaderView extends LinearLayout implements View.OnClickListener {

    LinearLayout logisticsList;

    TextView safeguardContent;

    LinearLayout subsidyRules;

    TextView expectMoney;

    TextView giveWay;

    /**
     * The entry at index 0 of the latest list, kept so its button type can be changed after the
     * list is built.
     */
    private ReturnLogisticsItem firstItem;

    /**
     * Rule link from the latest data; stays null until setData runs.
     */
    private String ruleUrl;

    public ReturnSubsidyHeaderView(Context context) {
        this(context, null);
    }

    public ReturnSubsidyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReturnSubsidyHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated into this view before binding, so the fields can be found among
        // its children.
        inflate(getContext(), R.layout.return_subsidy_header, this);
        ButterKnife.bind(this);
        subsidyRules.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.subsidy_rules:
                ActivityLauncher.openUrl(getContext(), ruleUrl);
                break;
        }
    }

    public void setData(FreightInsuranceContent data){
        safeguardContent.setText(data.ensure_content);

        // The expected-money line is only made visible when there is text; an empty value leaves
        // its visibility unchanged.
        if (!TextUtils.isEmpty(data.compensation_content)){
            expectMoney.setVisibility(View.VISIBLE);
            expectMoney.setText(data.compensation_content);
        }

        giveWay.setText(data.payments_content);

        // Old entries are removed first, so each call rebuilds the list instead of appending to
        // it.
        logisticsList.removeAllViews();
        if (data.express_change_list != null) {
            for (int i=0;i<data.express_change_list.size(); i++){
                ReturnLogisticsItem item = new ReturnLogisticsItem(getContext());
                // Index 0 gets its own icon at 9dp square and pink text, and it is the only entry
                // given the status name and bind state. Its line starts 22dp down; when it is the
                // only entry, the line also ends 49dp above the bottom.
                if (i == 0){
                    firstItem = item;
                    item.logisticsIcon.setBackgroundResource(R.drawable.return_logistics_new);
                    item.logisticsInfo.setTextColor(0xFFE74291);
                    ViewGroup.LayoutParams params = item.logisticsIcon.getLayoutParams();
                    params.height = UiUtils.dpToPx(9.0F);
                    params.width = UiUtils.dpToPx(9.0F);
                    item.logisticsIcon.setLayoutParams(params);

                    ((LinearLayout.MarginLayoutParams)item.lineVertical.getLayoutParams()).setMargins(0, UiUtils.dpToPx(22.0F), 0, 0);
                    if (data.express_change_list.size() == 1){
                        ((LinearLayout.MarginLayoutParams)item.lineVertical.getLayoutParams()).setMargins(0, UiUtils.dpToPx(22.0F), 0, UiUtils.dpToPx(49.0F));
                    }
                    item.updateStatus(data.status_name, data.is_bind_alipay, data.express_change_list.get(i));
                }else {
                    // Only the last of several entries gets the 49dp bottom margin. With three
                    // entries, for example, item 0 has the 22dp top, item 1 keeps the layout
                    // margins, and item 2 has the 49dp bottom.
                    if (i == data.express_change_list.size() - 1){
                        ((LinearLayout.MarginLayoutParams)item.lineVertical.getLayoutParams()).setMargins(0, 0, 0, UiUtils.dpToPx(49.0F));
                    }
                    item.setData(data.express_change_list.get(i));
                }
                logisticsList.addView(item);
            }
        }

        ruleUrl = data.rule_url;
    }

    /**
     * Forwards the type to the first entry; ReturnSubsidyActivity passes 1 or 2 here.
     */
    public void setItemBtnType(int changeBind){
        firstItem.setBtnType(changeBind);
    }

}
