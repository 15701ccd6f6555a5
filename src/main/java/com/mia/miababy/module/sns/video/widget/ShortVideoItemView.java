/*
 * Card view for one video subject in the feed. setData fills the author avatar and name, a
 * relative publish time, the title, the text and the comment, collect and like counters, and sizes
 * the embedded ShortVideoView from the video's aspect ratio. Taps on the like and collect areas
 * require login, disable the tapped area and call the praise or collect API with a callback that
 * holds this view. The reply area and the avatar open the subject detail or the author's space.
 * The subject field is shared state read by every handler.
 */
package com.mia.miababy.module.sns.video.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TextViewUtils;
import com.mia.miababy.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShortVideoItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Portrait videos are drawn defaultVideoWidth (335dp) tall, while landscape ones span the
     * screen width less 50dp; both values are computed once, when the class loads.
     */
    public static final int defaultVideoWidth = UiUtils.dpToPx(335);
    public static final int screenVideoWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(50);

    /**
     * Current subject; when it is null, the null checks in onClick skip every API and navigation
     * call except the login redirect.
     */
    MYSubject subject;

    private SimpleDraweeView avatar;
    private TextView nameView;
    private TextView timeView;

    private TextView titleView;
    private TextView contentView;

    private ImageView replyButton;
    private TextView replyCountView;

    private ImageView collectButton;
    private TextView collectCountView;

    private ImageView likeButton;
    private TextView likeCountView;

    private ShortVideoView videoView;

    /**
     * onClick makes it unclickable while a like or unlike request is sent, so repeated taps cannot
     * send a second request.
     */
    View likeLayout;

    View collectLayout;

    private View replyLayout;

    public ShortVideoItemView(Context context) {
        this(context, null);
    }

    public ShortVideoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundResource(R.drawable.sns_short_video_item_view_bg);
        this.setOrientation(VERTICAL);
        int padding = UiUtils.dpToPx(15);
        this.setPadding(padding, padding, padding, padding);
        // Inflates the card content into this LinearLayout, so the ids looked up below come from
        // that layout.
        inflate(getContext(), R.layout.sns_video_item_view, this);

        this.avatar = this.findViewById(R.id.avata);
        this.nameView = this.findViewById(R.id.name);
        this.timeView = this.findViewById(R.id.time);
        this.titleView = this.findViewById(R.id.title);
        this.contentView = this.findViewById(R.id.content);
        this.replyButton = this.findViewById(R.id.replyBtn);
        this.replyCountView = this.findViewById(R.id.replyNum);
        this.collectButton = this.findViewById(R.id.collectBtn);
        this.collectCountView = this.findViewById(R.id.collectNum);
        this.likeButton = this.findViewById(R.id.likeBtn);
        this.likeCountView = this.findViewById(R.id.likeNum);
        this.videoView = this.findViewById(R.id.shortVideo);

        this.likeLayout = this.findViewById(R.id.likeLinear);
        this.collectLayout = this.findViewById(R.id.collectLinear);
        this.replyLayout = this.findViewById(R.id.replyLinear);

        this.avatar.setOnClickListener(this);
        this.likeLayout.setOnClickListener(this);
        this.collectLayout.setOnClickListener(this);
        this.replyLayout.setOnClickListener(this);
    }

    public void setData(MYSubject subject) {
        this.subject = subject;
        // On null only the field is cleared, and the views keep whatever they showed before.
        if (subject == null) {
            return;
        }
        if (this.subject.user_info != null) {
            ImageHelper.display(this.subject.user_info.icon, this.avatar);
            TextViewUtils.setTextOrFallback(this.nameView, this.subject.user_info.getName(), "");
        } else {
            // Without user info, the avatar and name are blanked so a recycled row does not show
            // the previous author.
            ImageHelper.display(null, this.avatar);
            TextViewUtils.setTextOrFallback(this.nameView, "", "");
        }
        TextViewUtils.setTextOrFallback(this.timeView, this.formatTime(this.subject.created), "");
        TextViewUtils.setTextOrFallback(this.titleView, this.subject.title, "");
        TextViewUtils.setTextOrFallback(this.contentView, this.subject.text, "");
        // A zero comment count hides the number but keeps its space (INVISIBLE), so the icons do
        // not shift.
        if (this.subject.getCommentCount() == 0) {
            this.replyCountView.setVisibility(INVISIBLE);
        } else {
            this.replyCountView.setVisibility(VISIBLE);
            TextViewUtils.setTextOrFallback(this.replyCountView, this.subject.comment_count + "", "");
        }
        this.updateCollectState();
        this.updateLikeState();

        // video_info must be present, and the dimension used as the divisor below must be
        // non-zero.
        MYVideoInfo videoInfo = this.subject.video_info;
        int videoWidth = videoInfo.width;
        int videoHeight = videoInfo.height;
        // Portrait: height is fixed at defaultVideoWidth and width is scaled, e.g. 720x1280 with a
        // 1005px slot gives 720*1005/1280 = 565px. Landscape or square: width is fixed at
        // screenVideoWidth and height is scaled, e.g. 1280x720 on a 1030px slot gives
        // 720*1030/1280 = 579px. Integer division truncates both results.
        if (videoHeight > videoWidth) {
            int width = videoWidth * defaultVideoWidth / videoHeight;
            UiUtils.setLayoutSize(this.videoView, width, defaultVideoWidth);
        } else {
            int height = videoHeight * screenVideoWidth / videoWidth;
            UiUtils.setLayoutSize(this.videoView, screenVideoWidth, height);
        }
        this.videoView.setData(videoInfo);
    }

    final void updateCollectState() {
        // collect_count is boxed and may be null; null and zero both hide the counter.
        if (this.subject.collect_count != null && this.subject.collect_count > 0) {
            this.collectCountView.setVisibility(VISIBLE);
            TextViewUtils.setTextOrFallback(this.collectCountView, this.subject.collect_count + "", "");
        } else {
            this.collectCountView.setVisibility(INVISIBLE);
        }
        // Shows as selected only for a logged-in user, so a set flag after logout still draws
        // unselected.
        this.collectButton.setSelected(this.subject.isFollowByMe() && UserSession.isLoggedIn());
    }

    final void updateLikeState() {
        if (this.subject.fancied_count != null && this.subject.fancied_count > 0) {
            this.likeCountView.setVisibility(VISIBLE);
            TextViewUtils.setTextOrFallback(this.likeCountView, this.subject.fancied_count + "", "");
        } else {
            this.likeCountView.setVisibility(INVISIBLE);
        }
        this.likeButton.setSelected(this.subject.isFanciedByMe() && UserSession.isLoggedIn());
    }

    @Override
    public void onClick(View view) {
        // Like and collect send a signed-out user to login first; reply and avatar work without
        // login.
        switch (view.getId()) {
            case R.id.likeLinear:
                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                    return;
                }
                if (this.subject != null) {
                    this.likeLayout.setClickable(false);
                    if (this.subject.isFanciedByMe()) {
                        // The current flag picks the action: a liked subject is unliked, and any
                        // other is liked.
                        PraiseApi.cancelPraise(this.subject.getId(), new CancelPraiseCallback(this));
                    } else {
                        PraiseApi.praise(this.subject.getId(), new PraiseCallback(this));
                    }

                }
                return;
            case R.id.collectLinear:
                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                    return;
                }
                if (this.subject != null) {
                    this.collectLayout.setClickable(false);
                    // As with like, the current collected flag decides between cancel and collect.
                    if (this.subject.isFollowByMe()) {
                        GroupApi.cancelCollectSubject(this.subject.getId(), new CancelCollectCallback(this));
                    } else {
                        GroupApi.collectSubject(this.subject.getId(), "1", new CollectCallback(this));
                    }
                }
                return;
            case R.id.replyLinear:
                if (this.subject != null) {
                    ActivityLauncher.openSubjectDetailWithComment(this.getContext(), true, this.subject.getId());
                }
                return;
            case R.id.avata:
                if (this.subject != null) {
                    ActivityLauncher.openUserSpaceDefault(this.getContext(), this.subject.user_info);
                }
                return;
            default:
        }
    }

    /**
     * Turns the publish time into a label. Empty input gives an empty string, and three days or
     * older gives a yyyy-MM-dd date. Under three days, up to one day gives hours when it is at
     * least an hour and minutes otherwise, and more than one day gives whole days. A timestamp
     * that parses to zero or less counts from the epoch, so it lands in the date branch.
     */
    private String formatTime(String publishTime) {
        if (TextUtils.isEmpty(publishTime)) {
            return "";
        } else {
            long t = TimeUtils.parseTimestamp(publishTime);
            if (t <= 0) {
                t = 0;
            }
            // Example: published 5 hours ago, delta is 18,000,000 ms, which is under a day and at
            // least an hour, so the hour format gets 5; at 40 hours ago, delta is between one and
            // three days, so the day format gets 40/24 truncated to 1.
            double delta = System.currentTimeMillis() - t;
            // 3 * 24 * 3600 * 1000 is 259,200,000, which fits in an int before being compared with
            // the double.
            if (delta >= 3 * 24 * 3600 * 1000) {
                 SimpleDateFormat oldsdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Parsing reads only the leading yyyy-MM-dd part, so reformatting drops any
                    // time of day; text that does not parse is returned as it is.
                    Date date = oldsdf.parse(publishTime);
                    return oldsdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return publishTime;
                }
            } else if (delta >= 3 * 24 * 3600 * 1000 || delta <= 24 * 3600 * 1000) {
                if (delta >= 3600 * 1000) {
                    return this.getContext().getString(R.string.time_format_hour, (int) (delta / (3600.0 * 1000)));
                } else {
                    return this.getContext().getString(R.string.time_format_minute, (int) (delta / (60.0 * 1000)));
                }
            } else {
                return this.getContext().getString(R.string.time_format_before_day, (int) (delta / (24.0 * 3600 * 1000)));
            }
        }
    }
}
