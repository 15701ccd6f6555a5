/*
 * Renders one comment in a user's space list: the comment text, time, praise and reply counts, and
 * a quoted block showing either the parent comment it replies to or the subject it was posted on.
 * bind stores the comment in currentComment, which updatePraise and onClick read later, so bind
 * must run before either. The header image carries a user as its tag, so a tap on it opens that
 * user's space. A praise tap sends a toggle request whose callback receives this view and the new
 * state. Any other tap opens the parent reply, or the subject chosen by its type.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

public class UserSpaceCommentItemView extends LinearLayout implements View.OnClickListener {

    private View subjectContainer;
    private SimpleDraweeView headerImage;
    private TextView nameAndContent;
    private TextView commentText;
    private TextView commentTime;
    private TextView praiseNum;
    private TextView replyNum;
    private ImageView crownIcon;

    public UserSpaceCommentItemView(Context context) {
        super(context);

        // Inflating into this LinearLayout attaches the layout's views as children, so every
        // findViewById below depends on this call coming first.
        inflate(getContext(), R.layout.personal_user_space_comment_item, this);

        commentText = (TextView) findViewById(R.id.comment);

        this.subjectContainer = findViewById(R.id.subject_container);
        this.headerImage = (SimpleDraweeView) findViewById(R.id.header_image);
        // One listener serves the header, the praise count and the whole row; onClick tells them
        // apart by identity.
        this.headerImage.setOnClickListener(this);

        this.nameAndContent = (TextView) findViewById(R.id.name_and_content);
        this.commentTime = (TextView) findViewById(R.id.comment_time);
        this.replyNum = (TextView) findViewById(R.id.reply_num);
        this.praiseNum = (TextView) findViewById(R.id.praise_num);

        this.setOnClickListener(this);
        this.praiseNum.setOnClickListener(this);

        crownIcon = (ImageView) findViewById(R.id.crown_icon);
    }

    /**
     * Null until bind runs; updatePraise and every onClick branch except the header one
     * dereference it.
     */
    MYComment currentComment;

    public final void bind(MYComment comment) {
        this.currentComment = comment;

        commentText.setText(comment.comment);
        commentTime.setText(comment.created);
        // updatePraise reads currentComment, so the assignment above must come first.
        updatePraise();
        // Appending "" turns the int into text; TextView.setText(int) would treat a bare int as a
        // string resource id.
        replyNum.setText(comment.reply_count + "");

        // Stays empty when there is no user, so the grey span below covers 0..0 and colours
        // nothing.
        String userName = "";
        // A parent comment wins over a subject; the subject is only shown when there is no parent.
        if (comment.parent_comment != null) {
            subjectContainer.setVisibility(VISIBLE);
            headerImage.setVisibility(VISIBLE);
            if (comment.parent_user != null) {
                ImageHelper.display(comment.parent_user.icon, headerImage);
                userName = comment.parent_user.getName() + ":";
                // The crown ends up visible only for a non-official user with group info: the else
                // branch below hides it again when group info is missing.
                crownIcon.setVisibility(comment.parent_user.isOfficial()? GONE : VISIBLE);
                if (comment.parent_user.group_user_info != null){
                    crownIcon.setImageResource(comment.parent_user.group_user_info.getGroupLevel().smallCrownIcon);
                }else{
                    crownIcon.setVisibility(GONE);
                }
            } else {
                ImageHelper.display("", headerImage);
                crownIcon.setVisibility(GONE);
            }

            String content = comment.parent_comment.comment;
            // The span colours only the "name:" prefix opaque grey; for name "Ann" and content
            // "hi" the text is "Ann:hi" with indices 0 to 4 grey.
            this.nameAndContent.setText(new SpanUtils.SpannableBuilder(userName + content, 0, userName.length()).setColor(0xFF666666).build());

            // onClick casts this tag to MYUser, so it must hold a MYUser or null.
            this.headerImage.setTag(comment.parent_comment.comment_user);
        } else if (comment.subject != null) {
            this.subjectContainer.setVisibility(VISIBLE);
            // Knowledge subjects show no avatar and no crown, only title and text joined by a
            // space, with no coloured prefix.
            if (comment.subject.isKnowledge()) {
                this.headerImage.setVisibility(GONE);
                this.nameAndContent.setText(comment.subject.title + " " + comment.subject.text);
                crownIcon.setVisibility(GONE);
            } else {
                this.headerImage.setVisibility(VISIBLE);
                if (comment.subject.user_info != null) {
                    ImageHelper.display(comment.subject.user_info.icon, headerImage);
                    userName = comment.subject.user_info.getName() + ":";
                    crownIcon.setVisibility(comment.subject.user_info.isOfficial()? GONE : VISIBLE);
                    if (comment.subject.user_info.group_user_info != null) {
                        crownIcon.setImageResource(comment.subject.user_info.group_user_info.getGroupLevel().smallCrownIcon);
                    } else {
                        crownIcon.setVisibility(GONE);
                    }
                } else {
                    ImageHelper.display("", headerImage);
                    crownIcon.setVisibility(GONE);
                }
                    String content = comment.subject.title + " " + comment.subject.text;
                    this.nameAndContent.setText(new SpanUtils.SpannableBuilder(userName + content, 0, userName.length()).setColor(0xFF666666).build());
            }
            // Set for both subject kinds; when the header is GONE it receives no taps.
            this.headerImage.setTag(comment.subject.user_info);

        } else {
            // Neither a parent comment nor a subject: the whole quoted block is hidden.
            this.subjectContainer.setVisibility(GONE);
        }
    }


    /**
     * Sets the count text and the left drawable from currentComment's praise state; the three
     * zeros mean no top, right or bottom drawable.
     */
    final void updatePraise() {
        praiseNum.setText(currentComment.praise_count + "");
        praiseNum.setCompoundDrawablesWithIntrinsicBounds(currentComment.isPraise() ? R.drawable.sns_discuss_list_like
                : R.drawable.sns_discuss_list_unlike, 0, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view == this.headerImage) {
            MYUser user = (MYUser) this.headerImage.getTag();
            if (user != null) {
                ActivityLauncher.openUserSpaceDefault(this.getContext(), user);
            }
        } else if (view == praiseNum) {
            // 1 likes the comment, 0 takes the like back
            final int praiseState = !currentComment.isPraise() ? 1 : 0;
            // This method changes neither currentComment nor the praise display; the callback gets
            // this view and the state that was sent.
            GroupApi.praiseComment(currentComment.id, UserSession.getUserId(),
                    praiseState, new CommentPraiseCallback(this, praiseState));
        } else {
            // Same priority as bind: the parent reply first, then the subject.
            if (this.currentComment.parent_comment != null) {
                ActivityLauncher.openSNSDiscussReplyDetail(this.getContext(), this.currentComment.parent_comment.id);
            } else if (this.currentComment.subject != null) {
                // A switch on a null String throws NullPointerException, so a missing type is
                // mapped to "" and falls to default.
                switch (this.currentComment.subject.type == null ? "" : this.currentComment.subject.type) {
                    case "knowledge":
                        ActivityLauncher.openParentingKnowledgeDetail(this.getContext(), this.currentComment.subject.getId());
                        break;
                    case "topic":
                        ActivityLauncher.openSNSDiscussDetail(this.getContext(), this.currentComment.subject.getId());
                        break;
                    // Any other type, including a missing one, opens the generic subject detail.
                    default:
                        ActivityLauncher.openSubjectDetailNoShare(this.getContext(), this.currentComment.subject.getId());
                        break;
                }
            }
        }
    }


}
