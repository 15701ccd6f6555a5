/*
 * A row for one winning user. setData shows the avatar, nickname and pay time as given, and keeps
 * userId.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponOnfenRewardUserInfo;

/**
 * 一分抽奖 - 中奖名单
 */

public class GrouponOneFenRewardUserItemView extends LinearLayout {

    private SimpleDraweeView userIcon;
    private TextView nickName, payTime;
    private ImageView rewardIcon;

    private String userId;

    public GrouponOneFenRewardUserItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.onefen_groupon_reward_item, this);
        userIcon = (SimpleDraweeView) findViewById(R.id.user_icon);
        nickName = (TextView) findViewById(R.id.nick_name);
        payTime = (TextView) findViewById(R.id.date);
        rewardIcon = (ImageView) findViewById(R.id.reward_icon);
    }

    public void setData(GrouponOnfenRewardUserInfo data) {
        userId = data.userId;
        ImageHelper.display(data.icon, userIcon);
        nickName.setText(data.nickname);
        payTime.setText(data.payTime);
        // The reward icon shows only for lotteryStatus 1. Any other value hides it, so a row
        // filled again drops an icon set earlier.
        rewardIcon.setVisibility(data.lotteryStatus == 1 ? VISIBLE : GONE);
    }

}
