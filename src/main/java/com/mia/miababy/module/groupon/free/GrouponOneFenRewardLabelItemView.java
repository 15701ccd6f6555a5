/*
 * A header row in the winner list that labels a group of winners by prize tier.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponOneFenLabelInfo;

public class GrouponOneFenRewardLabelItemView extends LinearLayout {

    private TextView labelText;

    public GrouponOneFenRewardLabelItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.onefen_groupon_reward_label_item, this);
        labelText = (TextView) findViewById(R.id.label_text);
    }

    public void setData(GrouponOneFenLabelInfo data) {
        // Only status 1 shows the first-prize label with white text on its own background. Any
        // other value, including 0, shows the second-prize label with 0xff333333 text.
        if(data.status == 1) {
            labelText.setText("一等奖中奖用户");
            labelText.setBackgroundResource(R.drawable.groupon_onefen_reward_first_reward);
            labelText.setTextColor(0xffffffff);
        } else {
            labelText.setText("二等奖中奖用户");
            labelText.setBackgroundResource(R.drawable.groupon_onefen_reward_second_image);
            labelText.setTextColor(0xff333333);
        }
    }
}
