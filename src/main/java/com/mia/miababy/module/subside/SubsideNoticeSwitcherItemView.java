/*
 * One row of the buyer-notice switcher: an avatar image and a notice line, filled from a
 * SubsideBuyUserInfo by setData.
 */
package com.mia.miababy.module.subside;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.SubsideBuyUserInfo;

public class SubsideNoticeSwitcherItemView extends LinearLayout {

    private SimpleDraweeView userHeaderView;
    private TextView noticeTextView;

    public SubsideNoticeSwitcherItemView(Context context) {
        super(context);
        // The layout is inflated into this view itself, so the two child lookups below find its
        // views.
        inflate(getContext(), R.layout.subside_notice_switcher_item, this);
        this.userHeaderView = this.findViewById(R.id.user_header);
        this.noticeTextView = this.findViewById(R.id.notice_text);
    }

    public void setData(SubsideBuyUserInfo buyUserInfo){
        // buyUserInfo must be non-null. The avatar URL goes to ImageHelper, and buy_info becomes
        // the notice text.
        ImageHelper.display(buyUserInfo.user_icon, this.userHeaderView);
        this.noticeTextView.setText(buyUserInfo.buy_info);
    }

}
