/*
 * A fixed 62dp-high header row that inflates a layout holding a SNSDiscussDetailUserInfo and
 * forwards the bound user to it. It carries RecyclerView layout params, so it sits directly as a
 * RecyclerView item.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUser;

public class SNSDiscussDetailHeader extends FrameLayout {

    private SNSDiscussDetailUserInfo userInfoView;

    public SNSDiscussDetailHeader(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_header, this);
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UiUtils.dpToPx(62)));
        this.setBackgroundResource(R.color.white);
        int padding = UiUtils.dpToPx(15);
        this.setPadding(padding,0,padding,0);
        this.userInfoView = (SNSDiscussDetailUserInfo)this.findViewById(R.id.discuss_user_info);
    }

    public final void bind(MYUser user) {
        // A null user leaves whichever user was bound before still on screen.
        if (user == null) {
            return;
        }

        this.userInfoView.bind(user);
    }
}
