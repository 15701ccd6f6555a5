/*
 * A like button for one discussion subject, showing the like count with a liked or unliked icon.
 * bind stores the subject and draws its state. A tap opens login when needed, and otherwise calls
 * PraiseApi to praise or cancel according to the current state, with a LikeCallback that carries
 * the subject id. On success the callback writes the server's like flag, count and praise-user
 * list into the subject held by DataCache. It then redraws the view and reports the new state to
 * the optional OnDiscussLikeChangeListener.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class SNSDiscussDetailLike extends FrameLayout {


    private TextView likeNumView;

    /**
     * Set by the last non-null bind. onLikeClicked reads it without a null check, so bind has to
     * run before the first tap.
     */
    private MYSubject subject;

    private void onLikeClicked(View v) {
        MYSubject subject = this.subject;
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.getContext());
            return;
        }

        // LikeCallback.onStart sets this view clickable again.
        this.setClickable(false);
        // The cached flag picks the request: a subject already liked gets cancelPraise, otherwise
        // it gets praise.
        if (subject.isFanciedByMe()) {
            PraiseApi.cancelPraise(subject.getId(), new LikeCallback(subject.getId()));
        } else {
            PraiseApi.praise(subject.getId(), new LikeCallback(subject.getId()));
        }
    }

    /**
     * Optional. While it is null, no one is told about like changes.
     */
    private OnDiscussLikeChangeListener likeChangeListener;

    public void setOnDiscussLikeChangeListener(OnDiscussLikeChangeListener likeChangeListener) {
        this.likeChangeListener = likeChangeListener;
    }

    /**
     * Receives the subject's like flag after each successful praise or cancel.
     */
    public interface OnDiscussLikeChangeListener {
        void isLike(boolean isLike);
    }

    public SNSDiscussDetailLike(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_like, this);
        this.setBackgroundResource(R.color.white);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        int padding = UiUtils.dpToPx(35);
        this.setPadding(0,padding,0,padding);
        this.likeNumView = (TextView) this.findViewById(R.id.like_num);
        this.likeNumView.setOnClickListener(this::onLikeClicked);
    }

    public final void bind(MYSubject subject) {
        if (subject == null) {
            return;
        }
        this.subject = subject;
        // A null fancied_count is shown as 0.
        this.likeNumView.setText(String.valueOf(subject.fancied_count == null ? 0 : subject.fancied_count));
        this.updateLikeState(subject.isFanciedByMe());
    }

    private void updateLikeState(boolean isLike) {
        // Liked shows pink text with the like drawable above the number. Unliked shows grey text
        // with the unlike drawable.
        this.likeNumView.setTextColor(isLike ? 0xFFFA4B9B : 0xFF999999);
        this.likeNumView.setCompoundDrawablesWithIntrinsicBounds(0, isLike ? R.drawable.sns_discuss_detail_bottom_like : R.drawable.sns_discuss_detail_bottom_unlike, 0, 0);
    }

    public final class LikeCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {

        /**
         * Used on success to look up the subject in DataCache, instead of reading the view's
         * subject field.
         */
        String subjectId;

        public LikeCallback(String subjectId) {
            this.subjectId = subjectId;
        }

        @Override
        public final void onStart() {
            SNSDiscussDetailLike.this.setClickable(true);
        }

        @Override
        public final void onSuccess(BaseDTO _dto) {
            PraiseBaseDto dto = (PraiseBaseDto) _dto;

            // The cached subject is changed in place. It is not null-checked here.
            MYSubject subject = DataCache.getSubject(subjectId);
            subject.fancied_by_me = dto.content.fancied_by_me;
            subject.fancied_count = dto.content.fancied_count;

            // The list is created on first need, so the add and remove below never see null.
            if (subject.praise_user_info == null) {
                subject.praise_user_info = new ArrayList<MYUser>();
            }

            // For example, if the server reports the subject as liked, the current user is
            // appended; if not, the first entry with the current user id is removed.
            if (dto.content.fancied_by_me) {
                subject.praise_user_info.add(UserSession.getCurrentUser());
            } else {
                removeUser(subject.praise_user_info, UserSession.getUserId());
            }
            // The icon, colour and listener value come from the view's subject field, while the
            // count text comes from the cached subject.
            SNSDiscussDetailLike.this.updateLikeState(SNSDiscussDetailLike.this.subject.isFanciedByMe());
            SNSDiscussDetailLike.this.likeNumView.setText(subject.fancied_count == null ? "0" : String.valueOf(subject.fancied_count));
            if (SNSDiscussDetailLike.this.likeChangeListener != null) {
                SNSDiscussDetailLike.this.likeChangeListener.isLike(SNSDiscussDetailLike.this.subject.isFanciedByMe());
            }
        }

        /**
         * Removes only the first match. Breaking right after the remove ends the for-each loop
         * before its iterator could throw ConcurrentModificationException.
         */
        private void removeUser(ArrayList<MYUser> users, String userId) {
            for (MYUser user : users) {
                if (TextUtils.equals(user.getId(), userId)) {
                    users.remove(user);
                    break;
                }
            }
        }
    }
}
