/*
 * Builds and fills one comment row of the detail list. The constructor inflates the row layout and
 * caches its views, and bind writes the comment's author, date and text, decides whether the reply
 * and delete actions show, and renders any quoted parent comment. Which actions show depends on
 * the logged-in user, the subject's author and the comment's author. A quoted parent comment is
 * capped at four lines, and a "more" toggle is wired to ExpandClickListener only when the text
 * would not fit, so that listener works on this holder's parentReplyMore and parentReplyContent.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.MYGroupCardUserInfoView;

public final class CommentViewHolder {
    Context context;
    View view;
    MYGroupCardUserInfoView userInfoView;
    TextView dateView;
    TextView contentView;
    TextView replyView;
    TextView deleteView;
    RelativeLayout contentHideLayout;
    TextView parentReplyName;
    TextView parentReplyContent;
    TextView parentReplyMore;

    public CommentViewHolder(Context context){
        this.context = context;
        // The row is inflated with no parent, so the layout attributes on the XML root are not
        // applied here.
        this.view = LayoutInflater.from(this.context).inflate(R.layout.card_details_item, null);
        this.userInfoView = (MYGroupCardUserInfoView) this.view.findViewById(R.id.card_user_info);
        this.dateView = (TextView) this.view.findViewById(R.id.cards_date_out);
        this.contentView = (TextView) this.view.findViewById(R.id.cards_content);
        this.replyView =(TextView) this.view.findViewById(R.id.reply);
        this.deleteView = (TextView) this.view.findViewById(R.id.delete);
        this.contentHideLayout = (RelativeLayout)view.findViewById(R.id.cards_content_hide);
        this.parentReplyName = (TextView)this.view.findViewById(R.id.tv_parent_reply_name);
        this.parentReplyContent = (TextView)this.view.findViewById(R.id.tv_parent_reply_content);
        this.parentReplyMore = (TextView)this.view.findViewById(R.id.tv_parent_reply_more);
    }

    /**
     * Only the branches below that set visibility change it. When a logged-in case sets nothing,
     * such as a subject with no user_info or a comment with no author id, reply and delete keep
     * whatever state they had before.
     */
    public final void bind(MYSubject subject, MYComment comment){
        this.userInfoView.bindUser(comment.comment_user);
        this.dateView.setText(comment.created);
        this.contentView.setText(comment.comment);
            // For a logged-in user, delete appears on comments the user wrote, and also next to
            // reply on every comment when the user wrote the subject.
            if(UserSession.isLoggedIn()){
                if(subject.user_info != null) {
                    if(UserSession.getUserId().equals(subject.user_info.id)) {
                        if(comment.comment_user != null && comment.comment_user.id != null) {
                            if(comment.comment_user.id.equals(UserSession.getUserId())) {
                                this.replyView.setVisibility(View.GONE);
                                this.deleteView.setVisibility(View.VISIBLE);
                                // Delete sits 20px from the right edge when it is the only
                                // action.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                params.setMargins(0, (int)this.context.getResources().getDimension(R.dimen.size20px),(int)this.context.getResources().getDimension(R.dimen.size20px),0);
                                deleteView.setLayoutParams(params);
                            } else {
                                // This is the subject's author looking at someone else's comment,
                                // so both actions show. The size100px right margin places delete
                                // further from the right edge than in the case where it is the
                                // only action.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                params.setMargins(0, (int)this.context.getResources().getDimension(R.dimen.size20px),(int)this.context.getResources().getDimension(R.dimen.size100px),0);
                                deleteView.setLayoutParams(params);
                                this.replyView.setVisibility(View.VISIBLE);
                                this.deleteView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if(comment.comment_user != null && comment.comment_user.id != null) {
                        if(comment.comment_user.id.equals(UserSession.getUserId())) {
                            this.replyView.setVisibility(View.GONE);
                            this.deleteView.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.setMargins(0, (int)this.context.getResources().getDimension(R.dimen.size20px),(int)this.context.getResources().getDimension(R.dimen.size20px),0);
                            deleteView.setLayoutParams(params);
                        } else {
                            this.replyView.setVisibility(View.VISIBLE);
                            this.deleteView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
            // When logged out, reply always shows and delete never does.
            this.replyView.setVisibility(View.VISIBLE);
            this.deleteView.setVisibility(View.GONE);
            }

            // The quote block shows only when the parent user has an id and the parent comment
            // object exists.
            if(comment.parent_user != null && comment.parent_user.id != null && comment.parent_comment != null) {
                this.contentHideLayout.setVisibility(View.VISIBLE);
                String name = "";
                // The nickname is preferred, and username is the fallback when the nickname is
                // null or empty.
                if(!TextUtils.isEmpty(comment.parent_user.nickname)) {
                    name = comment.parent_user.nickname;
                } else {
                    name = comment.parent_user.username;
                }

                this.parentReplyName.setText(name);
                this.parentReplyContent.setText(comment.parent_comment.comment.trim());
                // The quote is collapsed to four lines on every bind, which matches the false tag
                // given to the toggle below.
                this.parentReplyContent.setMaxLines(4);
                TextPaint paint = new TextPaint();
                paint.setTextSize(this.context.getResources().getDimension(R.dimen.fonts26px));
                // Width available for four lines of the quoted comment
                float availableWidth = ((float)( UiUtils.getScreenWidth() - (int)this.context.getResources().getDimension(R.dimen.size160px))) * 4;
                // Ellipsizing the trimmed text to four lines' worth of width tests whether it
                // fits. For example, with a 1080px screen and size160px resolving to 160px, the
                // budget is (1080 - 160) * 4 = 3680px of single-line text.
                CharSequence ellipsized = TextUtils.ellipsize(comment.parent_comment.comment.trim(), paint, availableWidth, TextUtils.TruncateAt.END);
                // If the text comes back unchanged it fits, so no toggle is needed. Otherwise the
                // toggle starts collapsed with a false tag and gets a listener bound to this
                // holder.
                if(((String)ellipsized).equals(comment.parent_comment.comment.trim())) {
                    this.parentReplyMore.setVisibility(View.GONE);
                } else {
                    this.parentReplyMore.setVisibility(View.VISIBLE);
                    this.parentReplyMore.setTag(Boolean.valueOf(false));
                    this.parentReplyMore.setOnClickListener(new ExpandClickListener(this));
                }
            } else {
                this.contentHideLayout.setVisibility(View.GONE);
            }
    }
}
