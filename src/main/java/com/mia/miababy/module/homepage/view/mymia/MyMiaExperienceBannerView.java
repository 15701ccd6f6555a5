/*
 * Shows a promotional banner from a server ExperienceBanner. Each text view is hidden when its
 * source string is empty. setData fills the views and records button_type, which then decides both
 * whether the button is enabled and where a click goes. Type 1 shares a link from the button and
 * opens the invite detail from the banner. Types 2 and 3 disable the button but still open the
 * invite detail from the banner. Type 4 jumps from either place, choosing the target by the user's
 * experience stage.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class MyMiaExperienceBannerView extends RelativeLayout implements View.OnClickListener{

    /**
     * Filled by ButterKnife.bind through the generated binding class, so these fields must stay
     * non-private.
     */
    TextView mTitleView;
    TextView mTitleDescView;
    TextView mDescView;
    TextView mButtonTitle;
    TextView mButtonView;

    private MyMiaPageInfo.ExperienceBanner banner;
    /**
     * Stays 0 until setData runs, so clicks before any data do nothing and banner is never read
     * while null.
     */
    private int buttonType;

    public MyMiaExperienceBannerView(Context context) {
        this(context, null);
    }

    public MyMiaExperienceBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMiaExperienceBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.my_mia_experience_banner_view, this);
        this.setBackgroundResource(R.drawable.my_mia_experience_banner_bg);
        // Must run before the listener line below, because mButtonView is null until bound.
        ButterKnife.bind(this);
        this.setOnClickListener(this);
        this.mButtonView.setOnClickListener(this);
    }

    public void setData(MyMiaPageInfo.ExperienceBanner banner) {
        // A null banner leaves the previous content and click behaviour unchanged.
        if (banner == null) return;

        this.banner = banner;
        this.buttonType = banner.button_type;
        this.mTitleView.setVisibility(TextUtils.isEmpty(this.banner.word_one) ? GONE : VISIBLE);
        this.mTitleView.setText(this.banner.word_one);
        this.mTitleDescView.setVisibility(TextUtils.isEmpty(this.banner.word_two) ? GONE : VISIBLE);
        // Latin letters in the second title line get the light gold colour; the tips lines below
        // colour digit runs the same way.
        SpannableString spannableString = new SpanUtils.SpannableBuilder(this.banner.word_two, "[a-zA-Z]", (byte) 0)
                .setColor(0xFFF2CFA9)
                .build();
        this.mTitleDescView.setText(spannableString);
        this.mDescView.setVisibility(TextUtils.isEmpty(this.banner.tips_one) ? GONE : VISIBLE);
        spannableString = new SpanUtils.SpannableBuilder(this.banner.tips_one, "\\d+", (byte) 0)
                .setColor(0xFFF2CFA9)
                .build();
        this.mDescView.setText(spannableString);

        this.mButtonTitle.setVisibility(TextUtils.isEmpty(this.banner.tips_two) ? GONE : VISIBLE);
        spannableString = new SpanUtils.SpannableBuilder(this.banner.tips_two, "\\d+", (byte) 0)
                .setColor(0xFFF2CFA9)
                .build();
        this.mButtonTitle.setText(spannableString);

        this.mButtonView.setText(this.banner.button_word);
        // Types 2 and 3 show the button's text but disable it; the whole-banner click still routes
        // them to the invite detail.
        this.mButtonView.setEnabled(buttonType != 2 && buttonType != 3);
    }

    @Override
    public void onClick(View v) {
        // Any click source other than the button itself is the banner background.
        if(v.getId() != R.id.button_view) {
            if(buttonType == 1 || buttonType == 2 || buttonType == 3) {
                ActivityLauncher.openPlusExperienceInviteDetail(getContext());
            } else if(buttonType == 4) {
                jumpToTarget();
            }
        } else {
            if(buttonType == 1) {
                // Shares with an empty description, using the banner's share title, icon and
                // target URL.
                ShareHelper.shareLink(banner.share_title, "", banner.share_icon, banner.target_url, false);
            } else if(buttonType == 4) {
                jumpToTarget();
            }
        }
    }

    private void jumpToTarget() {
        // Users in experience stage 1 go to the experience detail page instead of the banner's
        // URL.
        if (UserSession.isExperienceStage1()) {
            ActivityLauncher.openPlusExperienceDetail(getContext());
        } else {
            ActivityLauncher.openUrl(getContext(), this.banner.target_url);
        }
    }

}
