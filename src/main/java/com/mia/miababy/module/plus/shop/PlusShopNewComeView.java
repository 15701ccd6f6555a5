/*
 * Shows this month's sales, self-brand sales and income, plus up to three community counts, and
 * opens the matching screen for whichever block is tapped. bindData writes the amounts from
 * user_asset_info. It fills community entries by position: index 0 into the vip slot, 1 into spro
 * and 2 into golden, and keeps each entry in a field so onClick can open its url. Slots past the
 * list's length keep their earlier entry and text. The one exception is that a one- or two-entry
 * list blanks the golden label and value.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopFunsInfo;
import com.mia.miababy.model.PlusShopNewComeInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PlusShopNewComeView extends FrameLayout implements View.OnClickListener {

    /**
     * Assigned by ButterKnife.bind in the constructor; null before that call.
     */
    LinearLayout mMonthSaleLayout;
    LinearLayout mMonthSelfBrandLayout;
    LinearLayout mMonthRewardLayout;
    TextView mAllDataBtn;
    TextView mMonthSaleValueView;
    TextView mMonthSelfBrandValueView;
    TextView mMonthRewardValue;

    TextView mVipLabel;
    TextView mVipValue;
    TextView mSProLabel;
    TextView mSProValue;
    TextView mGoldenLabel;
    TextView mGoldenValue;
    LinearLayout mVipLayout;
    LinearLayout mSproLayout;
    LinearLayout mGoldenLayout;

    /**
     * Entries from the last bindData, which onClick reads; each stays null until a list long
     * enough to reach its position arrives, and taps on that slot do nothing until then.
     */
    private PlusShopFunsInfo vipFunsInfo;
    private PlusShopFunsInfo sproFunsInfo;
    private PlusShopFunsInfo goldenFunsInfo;

    public PlusShopNewComeView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_shop_income_item, this);
        this.setBackgroundColor(0x0fffffff);

        // Must come before the setOnClickListener calls below, which dereference the bound fields.
        ButterKnife.bind(this);

        mMonthSaleLayout.setOnClickListener(this);
        mMonthSelfBrandLayout.setOnClickListener(this);
        mMonthRewardLayout.setOnClickListener(this);
        mAllDataBtn.setOnClickListener(this);
        mVipLayout.setOnClickListener(this);
        mSproLayout.setOnClickListener(this);
        mGoldenLayout.setOnClickListener(this);
    }

    public final void bindData(PlusShopNewComeInfo comeInfo) {
        if(comeInfo.user_asset_info != null) {
            // Each amount goes through NumberFormatter.format2, and the builder is given the regex
            // \\¥+, which matches runs of the yen sign, along with the sp_12 dimension.
            SpannableString spanString = new SpanUtils.SpannableBuilder(NumberFormatter.format2(comeInfo.user_asset_info.current_sale), "\\¥+")
                    .setSizeRes(R.dimen.sp_12).build();
            mMonthSaleValueView.setText(spanString);
            SpannableString selfString = new SpanUtils.SpannableBuilder(NumberFormatter.format2(comeInfo.user_asset_info.current_self_sale), "\\¥+")
                    .setSizeRes(R.dimen.sp_12).build();
            mMonthSelfBrandValueView.setText(selfString);
            SpannableString rewardString = new SpanUtils.SpannableBuilder(NumberFormatter.format2(comeInfo.user_asset_info.currentIncome), "\\¥+")
                    .setSizeRes(R.dimen.sp_12).build();
            mMonthRewardValue.setText(rewardString);
        }
        if(comeInfo != null) {
            // community must be non-null; an empty list skips all three slots and leaves their
            // text as it was.
            if (!comeInfo.community.isEmpty()) {
                vipFunsInfo = comeInfo.community.get(0);
                if(vipFunsInfo != null) {
                    mVipLabel.setText(vipFunsInfo.name);
                    // num is shown as its plain decimal string.
                    mVipValue.setText(String.valueOf(vipFunsInfo.num));
                }
                // The size checks keep get within the list: with two entries, index 1 fills spro
                // and the golden text is cleared.
                if (comeInfo.community.size() > 1) {
                    sproFunsInfo = comeInfo.community.get(1);
                    if(sproFunsInfo != null) {
                        mSProLabel.setText(sproFunsInfo.name);
                        mSProValue.setText(String.valueOf(sproFunsInfo.num));
                    }
                }
                if (comeInfo.community.size() > 2) {
                    goldenFunsInfo = comeInfo.community.get(2);
                    if(goldenFunsInfo != null) {
                        mGoldenLabel.setText(goldenFunsInfo.name);
                        mGoldenValue.setText(String.valueOf(goldenFunsInfo.num));
                    }
                } else {
                    mGoldenLabel.setText("");
                    mGoldenValue.setText("");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Both sales blocks open the same sale-history screen, passing two empty strings.
            case R.id.month_sale_layout:
            case R.id.month_self_brand_layout:
                ActivityLauncher.openPlusMonthSaleHistory(getContext(), "", "");
                break;

            case R.id.all_data_btn:
                ActivityLauncher.openPlusMyData(getContext());
                break;

            case R.id.month_reward_layout:
                ActivityLauncher.openPlusTotalIncome(getContext(), 1);
                break;

            // A community tap opens the stored entry's url only when both the entry and its url
            // are present.
            case R.id.vip_layout:
                if(vipFunsInfo != null && !TextUtils.isEmpty(vipFunsInfo.url)) {
                    ActivityLauncher.openUrl(getContext(), vipFunsInfo.url);
                }
                break;

            case R.id.spro_layout:
                if(sproFunsInfo != null && !TextUtils.isEmpty(sproFunsInfo.url)) {
                    ActivityLauncher.openUrl(getContext(), sproFunsInfo.url);
                }
                break;

            case R.id.godlen_layout:
                if(goldenFunsInfo != null && !TextUtils.isEmpty(goldenFunsInfo.url)) {
                    ActivityLauncher.openUrl(getContext(), goldenFunsInfo.url);
                }
                break;

        }
    }
}
