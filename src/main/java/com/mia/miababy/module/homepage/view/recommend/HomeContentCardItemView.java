/*
 * Content-post card on the recommend feed, bound from cardInfo.content_card. It shows the post's
 * name, image, author and praise count. The whole card, the author icon and the author name share
 * one click handler. onClick switches on the view id: author taps open the user's space, and any
 * other tap logs the click and opens the subject detail. The card hides itself when there is no
 * content, and also when the content has no image URL.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeContentCardInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeContentCardItemView extends HomeRecommendCardBaseView implements View.OnClickListener {
    private SimpleDraweeView userIcon;
    private TextView userNameView;
    private MiaTextView contentNameView;
    private SimpleDraweeView contentImage;
    private TextView praiseView;
    private View crownView;

    public HomeContentCardItemView(Context context) {
        this(context, null);
    }

    public HomeContentCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_content_item_view, this);

        userIcon = (SimpleDraweeView) findViewById(R.id.content_card_user_icon);
        crownView = findViewById(R.id.crownIcon);
        userNameView = (TextView) findViewById(R.id.content_card_user_name);
        contentNameView = (MiaTextView) findViewById(R.id.content_card_name);
        contentImage = (SimpleDraweeView) findViewById(R.id.content_image_view);
        praiseView = (TextView) findViewById(R.id.content_praise_view);

        // One listener serves three views, and onClick tells them apart by view id.
        setOnClickListener(this);
        userIcon.setOnClickListener(this);
        userNameView.setOnClickListener(this);
    }

    private HomeContentCardInfo contentInfo;

    @Override
    protected final void bindData() {
        contentInfo = cardInfo.content_card;

        // With no content_card the card collapses to GONE, so contentInfo stays null and onClick
        // does nothing.
        if (contentInfo == null) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        contentNameView.setVisibility(TextUtils.isEmpty(contentInfo.name) ? View.GONE : View.VISIBLE);
        contentNameView.setText(contentInfo.name);

        // The card's final visibility depends on the image. Content with a name but no image URL
        // ends up GONE, overriding the VISIBLE set above.
        if (contentInfo.image != null && !TextUtils.isEmpty(contentInfo.image.getUrl())) {
            this.setVisibility(VISIBLE);
            ImageHelper.display(contentInfo.image.getUrl(), contentImage);
            // The aspect ratio comes from the image model, so the image view sizes itself to the
            // picture.
            contentImage.setAspectRatio(contentInfo.image.getAspectRatio());
        } else {
            this.setVisibility(GONE);
        }

        MYUser userInfo = contentInfo.user_info;
        // Without user_info, the icon, name, badge and crown keep their earlier values.
        if (userInfo != null) {
            ImageHelper.display(userInfo.icon,this.userIcon);
            this.userNameView.setText(userInfo.nickname);
            // Official users get the vipicon drawable at the end of their name; everyone else gets
            // none.
            this.userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.contentInfo.user_info.isOfficial() ? R.drawable.vipicon : 0, 0);
            this.crownView.setVisibility(userInfo.isExpert() ? VISIBLE : GONE);
        }

        // A praise count of zero or less hides the line. The text is still formatted through
        // AppUtils.formatCount and set.
        this.praiseView.setVisibility(contentInfo.praise > 0 ? View.VISIBLE : View.GONE);
        String praiseStr = this.getContext().getString(R.string.homepage_new_recommend_content, AppUtils.formatCount(contentInfo.praise));
        this.praiseView.setText(praiseStr);
    }

    @Override
    public void onClick(View view) {
        // The author icon and name fall through to the same case. Every other id, including the
        // card itself, takes the default branch.
        switch (view.getId()) {
            case R.id.content_card_user_icon:
            case R.id.content_card_user_name:
                if (contentInfo != null && contentInfo.user_info != null) {
                    ActivityLauncher.openUserSpaceDefault(this.getContext(), contentInfo.user_info);
                }
                break;
            default:
                if (contentInfo != null) {
                    EventTracker.onEventHomeOutletClick(clickEventId,contentInfo.getId(),null,cardInfo.rec_info,null,null,cardInfo.type,cardInfo.model_id);
                    ActivityLauncher.openSubjectDetailNoShare(this.getContext(), contentInfo.getId());
                }
                break;
        }
    }
}
