/*
 * One entry of the notice switcher: setData shows the notice's icon and text and keeps its item_id
 * as the view tag, and a click opens that item's product detail page.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponNoticeInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class GrouponHomeNoticeSwitcherItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView avatar;
    private TextView noticeText;

    public GrouponHomeNoticeSwitcherItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.groupon_home_notice_switcher_item, this);
        this.avatar = (SimpleDraweeView) findViewById(R.id.user_header);
        this.noticeText = (TextView) findViewById(R.id.notice_text);
        this.setOnClickListener(this);
    }

    public void setData(GrouponNoticeInfo data) {

        ImageHelper.display(data.icon, this.avatar);
        this.noticeText.setText(data.notice);
        // onClick reads this tag, so each view opens the item from its latest setData.
        this.setTag(data.item_id);
    }

    @Override
    public void onClick(View v) {

        // The cast expects the tag to be a String or null; an empty or missing id makes the click
        // do nothing.
        String itemId = (String) getTag();
        if (TextUtils.isEmpty(itemId)) return;
        ActivityLauncher.openProductDetail(getContext(), itemId);
    }

}
