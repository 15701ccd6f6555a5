/*
 * Content card for a user post. It shows the post image, title and text, the author's avatar, name
 * and expert or official badges, and a praise count. A tap records a click and opens the post's
 * subject detail. The image aspect ratio is capped at aspectLimit, which is worked out from half
 * the display width.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeContentCardInfo;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class NewRecommendContentItemView extends NewRecommendBaseView implements View.OnClickListener {

    private SimpleDraweeView blogImage;
    private SimpleDraweeView userHeadImage;
    private TextView blogTitle;
    private TextView userContent;
    private TextView userName;
    private ImageView crownIcon;
    private ImageView vipIcon;
    private TextView upText;
    private HomeContentCardInfo contentInfo;
    private int baseWidth = UiUtils.dpToPx(150);
    private float aspectLimit;

    public NewRecommendContentItemView(Context context) {
        this(context, null);
    }

    public NewRecommendContentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommendContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // baseWidth is already set here because field initializers run right after super. Example
        // at 1080 px wide and 3 px per dp: 5 dp is 15 px, (1080 - 60) / 2 = 510 by integer
        // division, and 510 / 450 gives a limit of about 1.13.
        aspectLimit = (float) ((UiUtils.getDisplayWidth() - UiUtils.dpToPx(5) * 4) / 2) / baseWidth;

        blogImage = (SimpleDraweeView) findViewById(R.id.blogImage);
        blogTitle = (TextView) findViewById(R.id.blogTitle);
        userContent = (TextView) findViewById(R.id.userContent);
        userHeadImage = (SimpleDraweeView) findViewById(R.id.userHeadImage);
        crownIcon = (ImageView) findViewById(R.id.crown);
        vipIcon = (ImageView) findViewById(R.id.vip);
        userName = (TextView) findViewById(R.id.userName);
        upText = (TextView) findViewById(R.id.upText);
        this.setOnClickListener(this);

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.home_new_recommend_content_view;
    }

    public void setData(HomeContentCardInfo data) {

    }

    @Override
    protected final void bindData() {
        super.bindData();
        if (cardInfo != null && cardInfo.content_card != null) {
            contentInfo = cardInfo.content_card;
            // Ratios above aspectLimit are clamped to it and smaller ones pass through unchanged;
            // contentInfo.image must be non-null here.
            blogImage.setAspectRatio(contentInfo.image.getAspectRatio() > aspectLimit ? aspectLimit : contentInfo.image.getAspectRatio());
            ImageHelper.display(contentInfo.image.getUrl(), blogImage);
            blogTitle.setText(contentInfo.name);
            userContent.setText(contentInfo.text);
            MYUser userInfo = contentInfo.user_info;
            if (userInfo != null) {
                ImageHelper.display(contentInfo.user_info.icon, userHeadImage);
                userName.setVisibility(VISIBLE);
                userName.setText(contentInfo.user_info.getName());
                crownIcon.setVisibility(contentInfo.user_info.isExpert() ? VISIBLE : GONE);
                vipIcon.setVisibility(contentInfo.user_info.isOfficial() ? VISIBLE : GONE);
                if (contentInfo.user_info.isExpert()) {
                    // The crown image comes from the card's group_level, not from the user object,
                    // by wrapping that level in a temporary MYGroupUserInfo.
                    MYGroupUserInfo model = new MYGroupUserInfo();
                    model.group_level = contentInfo.group_level;
                    crownIcon.setImageResource(model.getGroupLevel().bigCrownIcon);
                }

            } else {
                // With no author, the name and badges are hidden, but the avatar keeps whatever
                // image it showed before.
                userName.setVisibility(GONE);
                crownIcon.setVisibility(GONE);
                vipIcon.setVisibility(GONE);
            }
            // The praise text is formatted even for zero, but it is only shown when the count is
            // above zero.
            upText.setVisibility(contentInfo.praise > 0 ? VISIBLE : GONE);
            String formatString = getContext().getString(R.string.homepage_new_recommend_content, AppUtils.formatCount(contentInfo.praise));
            upText.setText(formatString);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a content_card has been bound.
        if (contentInfo == null) {
            return;
        }
        EventTracker.onEventHomeOutletClick(clickEventId, contentInfo.getId(), null, cardInfo.rec_info, null, null, cardInfo.type, cardInfo.model_id);
        ActivityLauncher.openSubjectDetailNoShare(getContext(), contentInfo.getId());
    }
}
