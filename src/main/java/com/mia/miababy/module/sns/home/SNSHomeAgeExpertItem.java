/*
 * Shows expert users in a looping slide view whose pages come from ExpertItemStrategy. setUsers
 * sizes the view by the number of users before handing them over.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYSlideImageView;

import java.util.ArrayList;

public class SNSHomeAgeExpertItem extends LinearLayout {
    private MYSlideImageView slideView;

    private ArrayList<MYUser> users;
    private int spacing = UiUtils.dpToPx(15.0F);

    public SNSHomeAgeExpertItem(Context context) {
        this(context, null);
    }
    public SNSHomeAgeExpertItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeAgeExpertItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_home_age_expert_item, this);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);

        this.slideView = (MYSlideImageView) this.findViewById(R.id.mSlideView);
        this.slideView.setPageMargin(spacing);
        this.slideView.setIndicatorFillColor(0xFFFFCD62);
        this.slideView.setIndicatorBottomMargin(spacing);

        this.slideView.setLoopSlide(true);
        this.slideView.setStrategy(new ExpertItemStrategy(this));
    }

    public final void setUsers(ArrayList<MYUser> users) {
        // Null or empty input is ignored and the previous users stay shown.
        if(users == null || users.isEmpty()) {
            return;
        }
        this.users = users;

        // With several users each page gets 35dp below the card, so the view is 99dp + 35dp =
        // 134dp high with no bottom margin. A single user fits the 99dp card exactly, and the 15dp
        // gap moves outside as a bottom margin.
        if(users.size() > 1) {
            this.slideView.setPagePadding(spacing, 0, spacing, UiUtils.dpToPx(35.0F));
            ((MarginLayoutParams)this.slideView.getLayoutParams()).bottomMargin = 0;
            this.slideView.getLayoutParams().height = UiUtils.dpToPx(134.0F);
        } else {
            this.slideView.setPagePadding(spacing, 0, spacing, 0);
            ((MarginLayoutParams)this.slideView.getLayoutParams()).bottomMargin = spacing;
            this.slideView.getLayoutParams().height = UiUtils.dpToPx(99.0F);
        }

        this.slideView.setData(users);
    }
}
