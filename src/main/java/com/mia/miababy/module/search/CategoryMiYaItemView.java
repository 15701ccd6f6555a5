/*
 * Renders one MYSubject as a card in one of three forms: video, album article, or other, which may
 * also be a topic. The card shows cover, title, author, crown or badge, and a praise or view
 * count. Callers set the analytics context with setSubjectInfo, setSampleId and setUserSpace, then
 * call bindSubject. Clicks depend on that bound subject: the up text sends a praise or cancel
 * request through PraiseCallback, and any other tap logs an event chosen by SubjectType and opens
 * the matching detail screen.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYChannelContent;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class CategoryMiYaItemView extends LinearLayout implements View.OnClickListener {

    /**
     * The three values returned by getSubjectType. They pick the cover source, the title source
     * and the up-text mode in bindSubject.
     */
    public static int TYPE_VIDEO = 1;
    public static int TYPE_ALBUM = 0;
    public static int TYPE_OTHER = 2;

    public enum SubjectType {
        home, note_search, subject, groupAge
    }

    /**
     * Stays -1 until setSubjectInfo supplies the item's position for analytics.
     */
    private int position = -1;
    private SubjectType subjectType;
    private boolean showViewCount;
    /**
     * Set when a praise request is sent, so repeated taps on the up text send nothing more.
     * PraiseCallback.onStart clears it.
     */
    private boolean praiseRequesting;

    private MYSubject subject;
    private SimpleDraweeView miYaImage;
    private TextView titleView;
    private TextView topicView;
    private TextView contentView;
    private SimpleDraweeView userHeadImage;
    private TextView userNameView;
    private FlowLayout labelLayout;
    private RelativeLayout notTopicView;
    private TextView upTextView;
    private ImageView playIcon;
    private ImageView goodIcon;
    private ImageView crownIcon;
    /**
     * Only when true does bindSubject change goodIcon visibility from recommend_icon. Otherwise
     * the icon is left as it was.
     */
    private boolean userSpace;
    private String sampleId;

    public CategoryMiYaItemView(Context context) {
        this(context, null);
    }

    public CategoryMiYaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.category_miya_item, this);
        setBackgroundResource(R.drawable.bg_category_miya);
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(this);

        miYaImage = (SimpleDraweeView) this.findViewById(R.id.miYaImage);
        crownIcon = (ImageView)this.findViewById(R.id.crown);
        playIcon = (ImageView)this.findViewById(R.id.playIcon);
        goodIcon = (ImageView)this.findViewById(R.id.good_icon);
        titleView = (TextView) this.findViewById(R.id.title);
        contentView = (TextView) this.findViewById(R.id.userContent);
        userHeadImage = (SimpleDraweeView) this.findViewById(R.id.userHeadImage);
        userNameView = (TextView) this.findViewById(R.id.userName);
        upTextView = (TextView) this.findViewById(R.id.upText);
        upTextView.setOnClickListener(this);
        notTopicView = findViewById(R.id.not_topic_view);
        topicView = findViewById(R.id.topic_view);
    }

    public void setUserSpace(boolean userSpace) {
        this.userSpace = userSpace;
    }

    /**
     * A null subject returns at once, leaving the card showing its previous content.
     */
    public final void bindSubject(MYSubject subject) {
        if (subject == null) {
            return;
        }
        this.subject = subject;
        int type = getSubjectType(subject);

        // Reset on every bind because the card can be reused for another subject.
        this.showViewCount = false;

        MYImage imageInfo = null;
        String title = subject.title;
        String content = subject.text;

        if (type == TYPE_VIDEO) {
            // The webp cover is preferred. The plain cover_image fallback is never empty here,
            // because getSubjectType requires it for TYPE_VIDEO.
            String coverImage = subject.video_info.cover_image_webp;
            if (TextUtils.isEmpty(coverImage)) {
                coverImage = subject.video_info.cover_image;
            }
            imageInfo = new MYImage(subject.video_info.width, subject.video_info.height, coverImage);

            playIcon.setVisibility(View.VISIBLE);
            // view_count is a boxed value, so null is tested before comparing. Only a positive
            // count switches the up text to the view-count mode below.
            if (subject.view_count != null && subject.view_count > 0) {
                showViewCount = true;
            }
        } else if (type == TYPE_ALBUM) {
            imageInfo = subject.album_article.cover_image;
            // Album cards take their title and body from album_article, replacing the subject's
            // own title and text.
            title = subject.album_article.title;
            content = subject.album_article.content;
            playIcon.setVisibility(View.GONE);
        } else {
            // Prefers cover_image and falls back to smallImageInfos. If both are missing, the
            // image is hidden below.
            imageInfo = subject.cover_image != null ? subject.cover_image : subject.smallImageInfos;
            playIcon.setVisibility(View.GONE);
        }

        if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
            miYaImage.setVisibility(View.VISIBLE);
            // The aspect ratio is set before the image loads, so the view reserves the right
            // height.
            miYaImage.setAspectRatio(imageInfo.getAspectRatio());
            ImageHelper.display(imageInfo.getUrl(), miYaImage);
        } else {
            miYaImage.setVisibility(View.GONE);
        }

        if (userSpace) {
            goodIcon.setVisibility(subject.recommend_icon == 1 ? View.VISIBLE : View.GONE);
        }

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            if (subject.isTopic()) {
                String resString = getResources().getString(R.string.personal_user_space_tab_topic);
                // The topic label is prefixed with a space. For a two-character label, characters
                // 0 to 2 are then replaced by the ImageSpan badge built next.
                title = resString + " " + title;
                ImageSpan imageSpan = new SpanUtils.ImageSpanBuilder(R.drawable.category_miya_item_topic_bg, resString)
                        .setTextColor(Color.parseColor("#FB57A1")).setTextSize(11.0F).setSpacing(3.0F).setHeightPadding(1.5F).build();
                SpannableString string = new SpanUtils.SpannableBuilder(title, 0, resString.length()).setCustomSpan(imageSpan).build();
                titleView.setText(string);
            } else {
                titleView.setText(title);
            }
        }
        contentView.setText(content);
        if (subject.user_info != null) {
            ImageHelper.display(subject.user_info.icon, userHeadImage);
            userNameView.setText(subject.user_info.getName());
        } else {
            // With no author, the avatar and name are cleared so nothing from an earlier bind
            // remains.
            ImageHelper.display(null, userHeadImage);
            userNameView.setText(null);
        }
        // Zero or null shows no number. A later showViewCount branch may overwrite this text with
        // the view count.
        if (subject.fancied_count == null || subject.fancied_count == 0) {
            upTextView.setText(null);
        } else {
            upTextView.setText(AppUtils.formatCount(subject.fancied_count));
        }

        MYUser userInfo = subject.user_info;
        if(userInfo != null){
            MYGroupUserInfo groupUserInfo = userInfo.group_user_info;
            // With no group info, only the crown is hidden, and the name's right drawable is left
            // untouched. With no user_info at all, both keep their previous state.
            if(groupUserInfo == null){
                crownIcon.setVisibility(View.GONE);
            }else{
                MYGroupUserInfo.GroupLevel gl = userInfo.group_user_info.getGroupLevel();

                // The crown shows only for non-official users whose group_level is non-zero.
                // Official users get the vip icon beside their name instead.
                boolean hasIcon = !userInfo.isOfficial() && gl.group_level != 0;
                crownIcon.setVisibility(hasIcon? View.VISIBLE: View.GONE);

                if(userInfo.isOfficial()){
                    userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
                }else{
                    userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if(gl.group_level != 0) {
                        crownIcon.setImageResource(gl.smallCrownIcon);
                    }
                }
            }
        }

        // The up text has three modes. A video with views shows the view count with an eye-style
        // icon. A video without views hides the up text. Any other subject shows the praise count
        // with the praised or unpraised icon.
        if (showViewCount) {
            upTextView.setVisibility(View.VISIBLE);
            upTextView.setText(AppUtils.formatCount(subject.view_count));
            upTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.headline_view_num_icon, 0, 0, 0);
        } else if (type == TYPE_VIDEO) {
            upTextView.setVisibility(View.GONE);
        } else {
            upTextView.setVisibility(View.VISIBLE);
            updateUpIcon(subject.isFanciedByMe());
        }

        // Topics swap the author row for the comment-count line.
        notTopicView.setVisibility(subject.isTopic() ? View.GONE : View.VISIBLE);
        topicView.setVisibility(subject.isTopic() ? View.VISIBLE : View.GONE);

        if (subject.isTopic()) {
            int countNumber = subject.getCommentCount();
            // A count of 0 shows a fixed one-person text. A count of 5 shows 5 followed by the
            // comments suffix.
            topicView.setText(countNumber  == 0 ?  "1人在讨论" : countNumber + "条评论");
        }
    }

    /**
     * A video is detected first, and only when video_info has a non-empty cover_image; a webp
     * cover alone is not enough. A subject with both video and album data is therefore treated as
     * a video.
     */
    private static int getSubjectType(MYSubject subject) {
        if (subject.video_info != null && !TextUtils.isEmpty(subject.video_info.cover_image)) {
            return TYPE_VIDEO;
        } else if (subject.album_article != null) {
            return TYPE_ALBUM;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * A null or empty list hides the label row. Otherwise the row is rebuilt from scratch,
     * skipping null labels and blank titles.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if (labels == null || labels.isEmpty()) {
            labelLayout.setVisibility(View.GONE);
            return;
        }
        labelLayout.removeAllViews();
        labelLayout.setVisibility(View.VISIBLE);

        int len = labels.size();
        for (int i = 0; i < len; i++) {
            if (labels.get(i) == null || TextUtils.isEmpty(labels.get(i).title)) {
                continue;
            }
            // A title of "  baby  " becomes "#baby# " after trimming.
            String text = String.format("#%s# ", labels.get(i).title.trim());

            TextView view = new TextView(getContext());
            // The id -100 marks a label in onClick, and the tag carries the label id passed to
            // openTopic.
            view.setId(-100);
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            view.setTag(labels.get(i).getId());
            view.setOnClickListener(this);

            view.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
            view.setTextSize(12);
            view.setTextColor(0xFFFA4B9B);

            view.setText(text);
            labelLayout.addView(view);
        }
    }

    private void updateUpIcon(boolean up) {
        if (up) {
            upTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_up_icon, 0, 0, 0);
        } else {
            upTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_unup_icon, 0, 0, 0);
        }
    }

    /**
     * Videos ignore up taps, since their up text shows views or is hidden. A user who is not
     * logged in is sent to login and no request is made.
     */
    private void onUpClick() {
        if (getSubjectType(subject) == TYPE_VIDEO) {
            return;
        }

        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.startLoginActivity(getContext());
            return;
        }

        if (!praiseRequesting) {
            praiseRequesting = true;
            // A null fancied_by_me counts as not praised, so the tap sends a praise.
            if (subject.fancied_by_me != null && subject.fancied_by_me) {
                PraiseApi.cancelPraise(subject.getId(), new PraiseCallback(subject.getId()));
            } else {
                PraiseApi.praise(subject.getId(), new PraiseCallback(subject.getId()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Label views carry the id -100, the up text routes to onUpClick, and every other click
        // comes from the card itself.
        int i = v.getId();
        if (i == -100) {
            ActivityLauncher.openTopic(getContext(), String.valueOf(v.getTag()));
        } else if (i == R.id.upText) {
            onUpClick();
        } else {
            // A null subjectType logs nothing, but the detail screen still opens.
            if (subjectType == SubjectType.home) {
                EventTracker.onEventMYGroupHomeSubjectClick(subject.getId(), position, MYChannelContent.ContentType.subject.name());
            } else if (subjectType == SubjectType.note_search) {
                EventTracker.onEventMYGroupSearchResultClick(position, "group");
            } else if (subjectType == SubjectType.subject) {
                // Integer division groups positions in blocks of 20 starting at 1. Position 45
                // gives 45 / 20 + 1 = 3.
                EventTracker.onEventCardDetailRelativeSubjectClick(subject.getId(), position, position / 20 + 1, sampleId);
            } else if (subjectType == SubjectType.groupAge) {
                EventTracker.onEventMYGroupAgeSubjectClick(subject.getId(), position, MYChannelContent.ContentType.subject.name());
            }
            // A topic is checked before the album type, so a topic with album data opens the
            // discussion screen.
            if (subject.isTopic()) {
                ActivityLauncher.openSNSDiscussDetail(getContext(), subject.getId());
            } else if (getSubjectType(subject) == TYPE_ALBUM) {
                ActivityLauncher.startAlbumArticleDetailActivity(getContext(), subject.getId());
            } else {
                ActivityLauncher.startSubjectDetailActivity(getContext(), subject.getId());
            }
        }
    }

    public final void setSubjectInfo(SubjectType subjectType, int pos) {
        this.subjectType = subjectType;
        position = pos;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    /**
     * Applies the server's praise result to the subject cached under the given id, not to the
     * subject field. It then redraws this card's up text and icon.
     */
    public final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
        String subjectId;

        public PraiseCallback(String subjectId) {
            this.subjectId = subjectId;
        }

        @Override
        public final void onSuccess(BaseDTO dto) {
            PraiseBaseDto praiseBaseDto = (PraiseBaseDto) dto;
            MYSubject subject = DataCache.getSubject(subjectId);
            subject.fancied_by_me = praiseBaseDto.content.fancied_by_me;
            subject.fancied_count = praiseBaseDto.content.fancied_count;
            // The praiser list is created on first use so the add or remove below has a list to
            // work on.
            if (subject.praise_user_info == null) {
                subject.praise_user_info = new ArrayList<>();
            }
            if (praiseBaseDto.content.fancied_by_me) {
                subject.praise_user_info.add(UserSession.getCurrentUser());
            } else {
                removeUserById(subject.praise_user_info, UserSession.getUserId());
            }
            // A count of 0 or null clears the number, matching the rule used in bindSubject.
            upTextView.setText(subject.fancied_count == null || subject.fancied_count == 0 ? null : String.valueOf(subject.fancied_count));
            updateUpIcon(praiseBaseDto.content.fancied_by_me);
        }

        /**
         * Removes only the first user whose id matches. The break is needed because removing
         * during a for-each and then continuing would throw ConcurrentModificationException.
         */
        private void removeUserById(ArrayList<MYUser> users, String userId) {
            for (MYUser user : users) {
                if (TextUtils.equals(user.getId(), userId)) {
                    users.remove(user);
                    break;
                }
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Clears the guard as soon as the request starts, so from then on onUpClick accepts
            // another tap.
            praiseRequesting = false;
        }
    }
}
