/*
 * A row view for the rotating winner notice. setData shows the winner's avatar and one line of
 * text built from the nickname, the price and the product name.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.OnefenWinScrollInfo;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 抽中商品消息提醒
 */

public class GrouponOneFenNoticeSwitcherItemView extends LinearLayout {

    private SimpleDraweeView avatar;
    private TextView noticeText;

    public GrouponOneFenNoticeSwitcherItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.groupon_onefen_notice_switcher_item, this);
        avatar = (SimpleDraweeView) findViewById(R.id.user_header);
        noticeText = (TextView) findViewById(R.id.notice_text);
    }

    public void setData(OnefenWinScrollInfo data) {
        //设置头像
        ImageHelper.display(data.icon, avatar);
        //昵称:¥价格元抽到商品名
        StringBuilder builder = new StringBuilder();
        // Each part is appended only when present. With an empty nickname and a price of 0, only
        // the product name remains. With all three set, the text reads nickname:¥price元抽到name.
        if(!TextUtils.isEmpty(data.nickname)) {
            builder.append(data.nickname);
            builder.append(":");
        }
        if(data.grouponPrice > 0) {
            builder.append("\u00a5" + NumberFormatter.format2(data.grouponPrice));
            builder.append("元抽到");
        }
        if(!TextUtils.isEmpty(data.grouponName)) {
            builder.append(data.grouponName);
        }
        noticeText.setText(builder.toString());
    }
}
