/*
 * One row of the supporter list: it inflates an avatar, nickname and join-time layout with 15 dp
 * side padding and 12 dp vertical padding, and bindUserInfo copies a GrouponSupportUserInfo into
 * it.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponSupportUserInfo;

public class GrouponSupportUserItem extends RelativeLayout {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView timeView;

    public GrouponSupportUserItem(Context context) {
        this(context, null);
    }

    public GrouponSupportUserItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponSupportUserItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.groupon_support_user, this);
        int top = UiUtils.dpToPx(12);
        int left = UiUtils.dpToPx(15);
        this.setPadding(left, top, left, top);
        this.avatarView = (SimpleDraweeView) this.findViewById(R.id.headImage);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.timeView = (TextView) this.findViewById(R.id.time);
    }

    /**
     * A null info keeps whatever the row showed before, so a reused row would still show the
     * previous user.
     */
    public final void bindUserInfo(GrouponSupportUserInfo info) {
        if(info == null) return;
        // The avatar image is loaded from the user_icon value into the drawee view.
        ImageHelper.display(info.user_icon, this.avatarView);
        this.nameView.setText(info.nick_name);
        this.timeView.setText(info.join_time);
    }
}
