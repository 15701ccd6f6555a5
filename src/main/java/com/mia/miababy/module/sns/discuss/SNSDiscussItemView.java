/*
 * Shows one discussion subject in a list: the author's avatar, name and group level badge, a title
 * that can start with pinned and featured icons, the body, the post's age, view, like and reply
 * counts, and a follow button. bind stores the subject and fills every view. A single onClick
 * dispatches on view id to follow, like, profile or subject detail. The like and follow requests
 * disable their button until the callback's onStart runs. Their onSuccess handlers write the
 * server's answer into the subject held by DataCache and then refresh the button.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;

public class SNSDiscussItemView extends LinearLayout implements View.OnClickListener {

	private FrameLayout userLayout;
    private ImageView crownView;
	private SimpleDraweeView userIcon;
	private TextView userName;
	private TextView levelNameView;
    private TextView focusView;
	private TextView titleView;
	private TextView contentView;
	private TextView publishTimeView;
    private TextView viewNumberView;
    private TextView likeNumView;
    private TextView replyNumView;
    private View topLine;

	/**
	 * 是否来自列表
	 */
	private boolean fromList = false;
	/**
	 * Set by bind. onClick, handleLike and handleFocus all read it, so a non-null subject must be
	 * bound before any of them runs.
	 */
	private MYSubject subject;
    /**
     * Parsed from the author's id. validUser becomes false only when that id is negative, and a
     * false value hides the follow button.
     */
    private int userId;
    private boolean validUser = true;

    private int position = -1;

	public SNSDiscussItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.sns_discuss_list_item, this);
        int padding = UiUtils.dpToPx(15f);
        // 15dp on the left and right, nothing on top and 12dp below. The same view registers
        // itself as the click listener, and that click opens the subject.
        this.setPadding(padding, 0, padding, UiUtils.dpToPx(12f));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);


        this.topLine = findViewById(R.id.top_line);
		this.userLayout = (FrameLayout) findViewById(R.id.user_layout);
        this.crownView = (ImageView)findViewById(R.id.crown_icon);
        this.userIcon = (SimpleDraweeView) findViewById(R.id.user_icon);
        this.userIcon.setOnClickListener(this);
        this.userName = (TextView) findViewById(R.id.user_name);
        this.levelNameView = (TextView) findViewById(R.id.level_name);
        this.focusView = (TextView) findViewById(R.id.focus);
        this.focusView.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.title);
        this.contentView = (TextView) findViewById(R.id.content);
        this.publishTimeView = (TextView) findViewById(R.id.publish_time);
        this.viewNumberView = (TextView) findViewById(R.id.view_number);
        this.replyNumView = (TextView)findViewById(R.id.reply_num);
        this.likeNumView = (TextView) findViewById(R.id.like_num);
        this.likeNumView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public final void bind(MYSubject subject) {
        // A null subject returns early and leaves the previous content and the stored subject in
        // place.
        if(subject == null) return;

        this.subject = subject;

        // user_info is dereferenced without a check, so bind requires a subject whose user_info is
        // set.
        ImageHelper.display(subject.user_info.icon, this.userIcon);
		this.userName.setText(subject.user_info.getName());

        MYUser user = this.subject.user_info;
        // The crown and the level label appear only when the author has group info with a non-zero
        // level. Level 0 is treated the same as having no group info.
        if(user.group_user_info == null) {
            this.crownView.setVisibility(View.GONE);
            this.levelNameView.setVisibility(View.GONE);
        } else {
            MYGroupUserInfo.GroupLevel level = user.group_user_info.getGroupLevel();
            if(level.group_level == 0) {
                this.crownView.setVisibility(View.GONE);
                this.levelNameView.setVisibility(View.GONE);
            } else {
                this.crownView.setVisibility(View.VISIBLE);
                this.levelNameView.setVisibility(View.VISIBLE);

                this.crownView.setImageResource(level.smallCrownIcon);
                this.levelNameView.setText(level.levelName);
                this.levelNameView.setTextColor(level.textColor);
                this.levelNameView.setBackgroundDrawable(level.textBgDrawable);
            }
        }

        boolean top = subject.is_top==1;
        boolean good = subject.recommend_icon == 1;
        String title = subject.title;
        // Each flag adds a text prefix and a trailing space; a span below then draws an icon over
        // the prefix. With both flags and the title "abc", the text becomes "置顶 精 abc".
        StringBuilder builder = new StringBuilder();
        if(top) {
            builder.append("置顶").append(" ");
        }
        if(good) {
            builder.append("精").append(" ");
        }
        builder.append(title);
        String sTitle = builder.toString();
        SpannableString spannable = new SpannableString(sTitle);
        if(top) {
            // The pinned prefix is always first when present, so index is 0 and the span covers
            // characters 0 to 2.
            int index = sTitle.indexOf("置顶");
            spannable.setSpan(new SNSDiscussDetailTitle.RecommendIconSpan(this.getContext(), R.drawable.sns_discuss_top_icon), index, index + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (good) {
            // indexOf returns 3 when the pinned prefix and its space come first, and 0 otherwise.
            // The first match is always the prefix, because the prefix comes before the title and
            // "置顶 " contains no 精.
            int index = sTitle.indexOf("精");
            spannable.setSpan(new SNSDiscussDetailTitle.RecommendIconSpan(this.getContext(), R.drawable.sns_discuss_recommend_icon), index, index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.titleView.setText(spannable);


        this.contentView.setText(subject.text);
        this.publishTimeView.setText(TimeUtils.formatTimeAgo(subject.created, this.getContext()));
        // Shown only for a positive, non-null view count; the text uses getViewCount() rather than
        // the raw field.
        if(subject.view_count != null && subject.view_count > 0) {
            this.viewNumberView.setVisibility(View.VISIBLE);
            this.viewNumberView.setText(String.format("%s浏览", this.subject.getViewCount()));
        } else {
            this.viewNumberView.setVisibility(View.GONE);
        }

		// A null like or reply count shows "0" rather than the string "null".
		this.likeNumView.setText(subject.fancied_count == null? "0": subject.fancied_count.toString());
        this.replyNumView.setText(subject.comment_count == null? "0": subject.comment_count.toString());

        // Reset on every bind so that an earlier subject's negative id cannot hide this subject's
        // button. A non-numeric id throws inside the try; the exception is swallowed, validUser
        // stays true and userId keeps its old value.
        validUser = true;
        try {
            userId = Integer.parseInt(subject.user_info.id);
            if(userId < 0) {
                validUser = false;
            }
        } catch (Exception e) {
        }

        // The follow button is hidden for the signed-in user's own posts and for negative ids.
        // Otherwise it reflects whether the user already follows the author.
        if (UserSession.isCurrentUser(subject.user_info.id) || !validUser) {
            this.focusView.setVisibility(View.GONE);
        } else {
            this.focusView.setVisibility(View.VISIBLE);
            this.updateFocusButton(subject.user_info.isFocusHim());
        }
        updateLikeIcon(subject.isFanciedByMe());
    }

	public void setFromList(boolean fromList) {
		this.fromList = fromList;
	}

	/**
	 * bind never sets this layout's visibility, so once hidden the author row stays hidden for the
	 * life of this view.
	 */
	public final void hideUserLayout() {
        this.userLayout.setVisibility(View.GONE);
	}

    public final void setTopLineVisible(boolean visible) {
        this.topLine.setVisibility(visible? VISIBLE: GONE);
    }

    private void updateLikeIcon(boolean liked) {
        int likeIconID = liked ? R.drawable.sns_discuss_list_like : R.drawable.sns_discuss_list_unlike;
        this.likeNumView.setCompoundDrawablesWithIntrinsicBounds(likeIconID,0,0,0);
    }

    /**
     * In the followed state the button has no icon, no left padding and centered "已关注" text on the
     * followed background. Otherwise it shows the follow icon with 7dp left padding and
     * left-aligned "关注" text on the follow background. Each state has its own text colour.
     */
    private void updateFocusButton(boolean isFocused) {
        int resid = isFocused? 0: R.drawable.sns_discuss_list_follow_icon;
        int leftPadding = isFocused? 0: UiUtils.dpToPx(7f);
        this.focusView.setText(isFocused? "已关注": "关注");
        this.focusView.setPadding(leftPadding, 0, 0, 0);
        this.focusView.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
        this.focusView.setBackgroundResource(isFocused? R.drawable.sns_discuss_followed_bg: R.drawable.sns_discuss_follow_bg);
        this.focusView.setTextColor(isFocused? 0xff999999: 0xfffa4b9b);
        this.focusView.setGravity(isFocused? Gravity.CENTER: Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    private void handleLike(View view) {
        // Clicks are disabled until the request starts, which stops repeated taps from sending
        // duplicate requests. onStart in the callback enables them again. The login branch sends
        // no request, so it leaves them enabled.
        MYSubject subject = this.subject;
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.getContext());
        } else {
            view.setClickable(false);
            // The current like state picks the request: an already-liked subject is un-liked, and
            // any other subject is liked. The callback keeps only the id and looks the subject up
            // later.
            if(subject.isFanciedByMe()) {
                PraiseApi.cancelPraise(subject.getId(), new LikeCallback(subject.getId()));
            } else {
                PraiseApi.praise(subject.getId(), new LikeCallback(subject.getId()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only four views register this listener. Any id other than focus, like_num and user_icon
        // can only be the item view itself, and that opens subject detail.
        int id = view.getId();
        if(id == R.id.focus) {
            this.handleFocus(view);
        } else if(id == R.id.like_num) {
            this.handleLike(view);
        } else if (id == R.id.user_icon){
            ActivityLauncher.openUserProfile(this.getContext(), this.subject.user_info);
        } else {
            ActivityLauncher.openSubjectDetail(this.getContext(), subject.id, fromList);
        }
    }

    /**
     * Keeps only the subject id, so the response is applied to the subject that DataCache holds
     * for that id, not to whatever this view has bound since.
     */
    public final class LikeCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {

        String subjectId;
        public LikeCallback(String subjectId) {
            this.subjectId = subjectId;
        }

        @Override
        public final void onStart() {
            // Runs when the request starts and re-enables the like button that handleLike
            // disabled.
            likeNumView.setClickable(true);
        }

        @Override
        public final void onSuccess(BaseDTO dto) {
            PraiseBaseDto object = (PraiseBaseDto) dto;
            // The like state and count are written to the cached entry for the requested id. The
            // icon further down reads the view's currently bound subject, while the count text
            // reads this cached entry.
            MYSubject subject = DataCache.getSubject(subjectId);
            subject.fancied_by_me = object.content.fancied_by_me;
            subject.fancied_count = object.content.fancied_count;

            if(subject.praise_user_info == null) {
                subject.praise_user_info = new ArrayList<MYUser>();
            }
            // When the response says liked, the current user is appended to the liker list.
            // Otherwise the first entry whose id matches the signed-in user is removed, and
            // nothing happens if there is no match.
            if(object.content.fancied_by_me) {
                subject.praise_user_info.add(UserSession.getCurrentUser());
            } else {
                removeUser(subject.praise_user_info, UserSession.getUserId());
            }
            updateLikeIcon(SNSDiscussItemView.this.subject.isFanciedByMe());

            likeNumView.setText(subject.fancied_count == null? "0": String.valueOf(subject.fancied_count));
        }

        private void removeUser(ArrayList<MYUser> list, String uid) {
            for (MYUser user : list) {
                if(TextUtils.equals(user.getId(), uid)) {
                    // Breaking straight after the removal stops the for-each loop from advancing
                    // over the changed list, which would throw ConcurrentModificationException.
                    list.remove(user);
                    break;
                }
            }
        }
    }

	private void handleFocus(View view) {
        // Same guard as for likes: once a request is sent, the button stays disabled until
        // FollowCallback.onStart runs; the login branch leaves it enabled.
        MYSubject subject = this.subject;
		if (!UserSession.isLoggedIn()) {
			ActivityLauncher.openLoginWithoutWeChat(this.getContext());
		} else {
            view.setClickable(false);
            // If the user does not follow the author yet, addFollow is sent; otherwise
            // removeFollow. The whole subject goes to the callback, which uses its id to find the
            // cached copy.
            if (!subject.user_info.isFocusHim()) {
                UserApi.addFollow(subject.user_info.id, new FollowCallback(subject));
            } else {
                UserApi.removeFollow(subject.user_info.id, new FollowCallback(subject));
            }
		}
	}

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Applies a follow or unfollow response to the cached subject's author and redraws the button
     * from the result.
     */
    public final class FollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {

        MYSubject subject;
        public FollowCallback(MYSubject subject) {
            this.subject = subject;
        }

        @Override
        public final void onStart() {
            // Re-enables the follow button that handleFocus disabled before sending the request.
            focusView.setClickable(true);
        }

        @Override
        public final void onSuccess(BaseDTO dto) {
            FollowRelationDto object = (FollowRelationDto) dto;
            // A response without content leaves both the cache and the button unchanged.
            if (object.content != null) {
                MYSubject subjectFromCache = DataCache.getSubject(subject.getId());
                // Both relation fields are copied from the response, and isFocusHim is then
                // re-evaluated on the cached user to choose the button state.
                subjectFromCache.user_info.relation_with_me = object.content.relation_with_me;
                subjectFromCache.user_info.relation_with_him = object.content.relation_with_him;
                updateFocusButton(subjectFromCache.user_info.isFocusHim());
            }
        }
    }
}
