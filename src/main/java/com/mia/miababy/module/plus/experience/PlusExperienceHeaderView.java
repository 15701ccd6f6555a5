/*
 * A header panel filled from one detail record in `bind()`: the logged-in user's icon and name, an
 * optional ad image, an optional tag and income line, and a countdown text. The second argument of
 * `bind()` alone decides whether the tag and income show.
 */
package com.mia.miababy.module.plus.experience;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.PlusExperienceDetailInfo;

public class PlusExperienceHeaderView extends FrameLayout {

    SimpleDraweeView mHeaderIcon;
    TextView mExperienceTag;
    TextView mName;
    TextView mIncome;
    TextView mCountDown;
    SimpleDraweeView mRightsImage;

    public PlusExperienceHeaderView(Context context) {
        super(context);

        inflate(getContext(), R.layout.plus_experience_header, this);
        ButterKnife.bind(this);
    }

    public final void bind(PlusExperienceDetailInfo info, boolean beExperienceOfPlus) {
        // With no user logged in, the icon and name are left untouched and keep whatever they last
        // showed.
        if (UserSession.isLoggedIn()) {
            ImageHelper.display(UserSession.getCurrentUser().icon, mHeaderIcon);
            mName.setText(UserSession.getCurrentUser().getName());
        }

        if (info.adImage != null) {
            mRightsImage.setVisibility(VISIBLE);
            // The aspect ratio comes from the record and is set before the image loads, so the
            // view's shape does not wait on the download.
            mRightsImage.setAspectRatio(info.adImage.getAspectRatio());
            ImageHelper.display(info.adImage.getUrl(), mRightsImage);
        } else {
            mRightsImage.setVisibility(GONE);
        }

        if (beExperienceOfPlus) {
            mExperienceTag.setVisibility(VISIBLE);
            mIncome.setVisibility(VISIBLE);
            mIncome.setText(info.totalIncome);
        } else {
            mExperienceTag.setVisibility(GONE);
            mIncome.setVisibility(GONE);
        }

        // The pattern `\d+` matches each run of digits, e.g. "3" and "12" in "3 days 12 hours",
        // and those runs get the highlight color.
        CharSequence highlightCountDown = new SpanUtils.SpannableBuilder(info.remaindTime, "\\d+").setColor(0xFFF8E2B4).build();
        mCountDown.setText(highlightCountDown);
    }
}
