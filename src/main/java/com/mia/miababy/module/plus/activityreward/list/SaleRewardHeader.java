/*
 * Binds the header of one reward card: a one-line title, the start-end time range, the maximum
 * reward and, when the sales info has a ranking, the current rank. Both amount lines are built as
 * a prefix plus a value, with the value drawn in the main colour.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusSalesReward;
import com.mia.miababy.utils.NumberFormatter;

public class SaleRewardHeader extends LinearLayout {

    private TextView titleView;
    private TextView timeView;
    private TextView rewardContentView, rankView;

    public SaleRewardHeader(Context context) {
        super(context);
        this.initView();
    }

    public SaleRewardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        View mainPart = View.inflate(this.getContext(), R.layout.activity_reward_item_header, this);
        this.titleView = (TextView) mainPart.findViewById(R.id.activity_title);
        this.timeView  = (TextView) mainPart.findViewById(R.id.activity_time);
        this.rewardContentView = (TextView) mainPart.findViewById(R.id.activity_reward_content);
        this.rankView = (TextView) mainPart.findViewById(R.id.reward_rank);

        // A long title is cut to one line ending in an ellipsis instead of wrapping.
        titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void bindReward(PlusSalesReward reward) {
        this.titleView.setText(reward.title);
        this.timeView.setText(String.format("%s-%s", reward.start_time, reward.end_time));
        NumberFormatter.format3(reward.total_reward);
        String max_monery = NumberFormatter.format3(reward.max_reward);

        boolean end = true;
        // The unit is appended only when every character of the formatted amount is a digit or a
        // dot; otherwise the string is shown unchanged.
        for(int i=0; i< max_monery.length();i++) {
            if("0123456789.".indexOf(max_monery.charAt(i)) == -1) {
                end = false; break;
            }
        }
        if(end) {
            max_monery += "元";
        }

        this.rewardContentView.setText(this.buildHighlightText("最高奖励: ", max_monery));
        // Without sales info, or with an empty ranking, the rank row is hidden instead of showing
        // a bare label.
        if(reward.reward_sale_info != null && !TextUtils.isEmpty(reward.reward_sale_info.ranking)) {
            this.rankView.setVisibility(VISIBLE);
            this.rankView.setText(this.buildHighlightText("当前排名: ", reward.reward_sale_info.ranking));
        } else {
            this.rankView.setVisibility(GONE);
        }
    }

    private SpannableString buildHighlightText(String sceeen, String highlightText) {
        final String text = sceeen + highlightText;

        // The colour runs from the end of the prefix to the end of the text. Example: '最高奖励: ' is
        // 6 characters long, so the text from index 6 onward is coloured.
        return new SpanUtils.SpannableBuilder(text, sceeen.length(), text.length())
                .setColor(getResources().getColor(R.color.mia_commons_main_color))
                .build();
    }
}
