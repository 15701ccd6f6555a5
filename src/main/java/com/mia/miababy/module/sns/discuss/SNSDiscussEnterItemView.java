/*
 * Renders one discussion subject as a tappable card with an optional cover, a title, a
 * description, up to three overlapping commenter avatars, a comment-count label and an optional
 * view count. The constructor inflates the layout, wires the root click and registers a layout
 * listener. bind fills the views from a MYSubject and stores its id, which the root click later
 * passes to ActivityLauncher to open the discussion detail. Each avatar gets its own click that
 * opens that user's profile.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SNSDiscussEnterItemView extends FrameLayout {

    /**
     * Set by bind and read by openDiscuss. It stays null until a non-null subject is bound, and it
     * keeps the earlier id if bind is later called with null.
     */
    private String subjectId;

    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView descriptionView;
    private RelativeLayout replyLayout;
    private FrameLayout replyUserLayout;
    private TextView replyNumView;
    private TextView viewNumberView;

    /**
     * Avatars are 22dp wide but are placed only 15dp apart, so neighbouring avatars overlap by
     * 7dp.
     */
    private int avatarSpacing;
    private int avatarSize;

    public SNSDiscussEnterItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_enter_item, this);
        this.coverView = (SimpleDraweeView)findViewById(R.id.discuss_cover);
        this.titleView = (TextView)findViewById(R.id.title);
        this.descriptionView = (TextView)findViewById(R.id.description);
        this.replyLayout = (RelativeLayout)findViewById(R.id.reply_layout);
        this.replyUserLayout = (FrameLayout)findViewById(R.id.reply_user);
        this.replyNumView = (TextView)findViewById(R.id.reply_num);
        this.viewNumberView = (TextView)findViewById(R.id.view_number);

        this.avatarSpacing = UiUtils.dpToPx(15f);
        this.avatarSize = UiUtils.dpToPx(22f);

        findViewById(R.id.root_view).setOnClickListener(this::openDiscuss);

        // The listener fires on every layout pass of the tree, so the description's visibility
        // follows the title's current line count after each rebinding, not only the first time.
        this.titleView.getViewTreeObserver().addOnGlobalLayoutListener(this::updateDescriptionVisibility);
    }

    private void openDiscuss(View view) {
        ActivityLauncher.openDiscussDetail(this.getContext(), subjectId);
    }

    private void updateDescriptionVisibility() {
        // Only a line count of exactly two hides the description; any other count leaves it
        // visible.
        this.descriptionView.setVisibility(this.titleView.getLineCount() == 2 ? GONE : VISIBLE);
    }

    public final void bind(MYSubject subject) {
        // A null subject returns early, so every view keeps what the previous bind put there.
        if (subject == null) {
            return;
        }
        this.subjectId = subject.id;
        if (TextUtils.isEmpty(subject.getImageUrl())) {
            this.coverView.setVisibility(GONE);
        } else {
            this.coverView.setVisibility(VISIBLE);
            ImageHelper.display(subject.getImageUrl(), this.coverView);
        }
        this.titleView.setText(subject.title);
        this.descriptionView.setText(subject.text);
        ArrayList<MYUser> comment_user_list = subject.comment_user_list;
        if (comment_user_list != null && !comment_user_list.isEmpty()) {
            this.replyUserLayout.setVisibility(VISIBLE);
            // The layout is cleared first because the view can be bound again; without this, new
            // avatars would pile onto the previous subject's avatars.
            this.replyUserLayout.removeAllViews();

            // 最多显示三个评论用户头像，从右向左叠放
            int last = Math.min(2, comment_user_list.size() - 1);
            // With five users, last is 2, so users 2, 1 and 0 are added with right margins of 0,
            // 15dp and 30dp. With one user, last is 0 and that avatar sits flush right. User 0 is
            // added last, so it is drawn on top and furthest left.
            for (int i = last; i >= 0; --i) {
                MYUser user = comment_user_list.get(i);
                SimpleDraweeView icon = new SimpleDraweeView(this.getContext());
                // The lambda captures this iteration's user, so each avatar opens its own profile.
                icon.setOnClickListener(v -> this.openUserProfile(user, v));
                icon.getHierarchy().setPlaceholderImage(R.drawable.default_header);
                RoundingParams param = new RoundingParams();
                param.setBorder(-1, UiUtils.dpToPx(0.5f));
                param.setRoundAsCircle(true);
                icon.getHierarchy().setRoundingParams(param);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.avatarSize, this.avatarSize);
                params.gravity = Gravity.RIGHT;
                params.rightMargin = this.avatarSpacing * (last - i);
                this.replyUserLayout.addView(icon, params);
                ImageHelper.display(user.icon, icon);
            }
        } else {
            this.replyUserLayout.setVisibility(GONE);
        }
        int commentCount = subject.getCommentCount();
        // A count of zero shows a fixed "discussing now" label instead of "0条评论"; every other
        // value, negative ones included, goes through the format.
        String countText = commentCount == 0 ? "1位妈妈正在讨论" : String.format("%d条评论", commentCount);
        this.replyNumView.setText(countText);

        // The null check must come before the comparison because the boxed count is unboxed for >
        // 0. The text uses getViewCount() rather than the raw field.
        if (subject.view_count != null && subject.view_count > 0) {
            this.viewNumberView.setVisibility(VISIBLE);
            this.viewNumberView.setText(String.format("%s浏览", subject.getViewCount()));
        } else {
            this.viewNumberView.setVisibility(GONE);
        }
    }

    private void openUserProfile(MYUser user, View view) {
        ActivityLauncher.openUserProfile(this.getContext(), user);
    }
}
