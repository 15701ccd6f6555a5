/*
 * A white card view that shows one discussion comment: the author's avatar, name, group level,
 * child info, text, time and floor, like count, up to three child replies and up to four avatars
 * of users who liked it. bindComment fills every part from a MYComment and must run after the
 * setShow… and setGoToDetail setters, since it reads those flags while binding. Clickable names
 * and the "全部>" link are NoUnderlineSpan instances that LinkMovementMethod2 dispatches from raw
 * touches. onClick routes taps on the reply, follow, avatar, delete and like controls, and on the
 * card itself, to the listener, launcher and API calls, whose callbacks write results back into
 * the bound comment.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own child controls and for the whole card; onClick tells them
 * apart by view id.
 */
public class SNSDiscussReply extends FrameLayout implements View.OnClickListener {

	/**
	 * Callback for the host screen; only onReplyClicked is invoked in this class, with the bound
	 * comment.
	 */
	public interface CommentListener {
		void onReplyClicked(MYComment comment);
		void onReplyDeleted(MYComment comment);
	}

	/**
	 * 是否显示点赞的人的信息
	 */
	boolean showPraiseUser;

	/**
	 * 是否显示分割线
	 */
	private boolean showSeparateLine = true;

	/**
	 * When false, a tap on the card body does nothing instead of opening the reply detail screen.
	 */
	private boolean goToDetail = true;

	private SimpleDraweeView userIcon;
	private ImageView crownIcon;
	private TextView userName;
	private TextView levelName;
	private TextView ownerTag;
	private TextView userState;
	private TextView focusButton;
	private TextView deleteButton;
	private TextView contentView;
	private LinearLayout replyLayout;
	private TextView createTime;
	TextView likeNum;
	View separateLine;
	RelativeLayout praiseListLayout;
	private FrameLayout userIconLayout;
	private TextView praiseNum;

	private MYAlertDialog alertDialog;


	private int praiseIconSize;
	private int praiseIconMargin;

	/**
	 * Width available to the comment text: screen width minus 70dp, which is used for line
	 * estimates instead of the measured view width.
	 */
	private int contentWidth;
	/**
	 * Rough count of CJK glyphs per line, used to choose where long text is cut.
	 */
	private int charsPerLine;

	/**
	 * 单条评论的信息
	 */
	MYComment comment;

	private int commentUserId;
	/**
	 * Starts false and is set only by setShowFocusUser or cleared by bindComment, so the follow
	 * button stays hidden unless a caller enables it.
	 */
	private boolean showFocusUser;

	public SNSDiscussReply(Context context) {
		super(context);
		View.inflate(getContext(), R.layout.sns_discuss_reply, this);
		int padding = UiUtils.dpToPx(15);
		// Computed once here, so later changes in screen width are not reflected in the truncation
		// math.
		this.contentWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(70);
		this.setPadding(padding, UiUtils.dpToPx(7), padding, 0);
		this.setBackgroundResource(R.color.white);

		this.userIcon = (SimpleDraweeView) this.findViewById(R.id.user_icon);
		this.userIcon.setOnClickListener(this);
		this.crownIcon = (ImageView) this.findViewById(R.id.crown_icon);
		this.userName = (TextView) this.findViewById(R.id.user_name);
		this.levelName = (TextView) this.findViewById(R.id.level_name);
		this.ownerTag = (TextView) this.findViewById(R.id.owner);
		this.userState = (TextView) this.findViewById(R.id.user_state);
		this.focusButton = (TextView) this.findViewById(R.id.focus);
		this.focusButton.setOnClickListener(this);
		this.deleteButton = (TextView) this.findViewById(R.id.delete);
		this.deleteButton.setOnClickListener(this);
		this.contentView = (TextView) this.findViewById(R.id.content);
		// Integer division of the width by the advance of one CJK glyph; for example an 870px
		// width with a 42px glyph gives 20 characters per line.
		this.charsPerLine = this.contentWidth / (int) contentView.getPaint().measureText("中");

		// The shared movement method turns touches on spans into link clicks; focus, click and
		// long click are switched off so the text view does not take taps meant for the card.
		this.contentView.setMovementMethod(LinkMovementMethod2.getInstance());
		this.contentView.setFocusable(false);
		this.contentView.setClickable(false);
		this.contentView.setLongClickable(false);

		this.replyLayout = (LinearLayout) this.findViewById(R.id.reply_layout);
		this.createTime = (TextView) this.findViewById(R.id.create_time);
		this.replyButton = (TextView) this.findViewById(R.id.reply);
		this.replyButton.setOnClickListener(this);
		this.likeNum = (TextView) this.findViewById(R.id.like_num);
		this.likeNum.setOnClickListener(this);

		this.separateLine = this.findViewById(R.id.separate_line);

		this.praiseListLayout = (RelativeLayout)this.findViewById(R.id.praise_list_layout);
		this.userIconLayout = (FrameLayout) this.findViewById(R.id.user_icon_layout);
		this.praiseNum = (TextView) this.findViewById(R.id.praise_num);

		this.praiseIconSize = UiUtils.dpToPx(22);
		this.praiseIconMargin = UiUtils.dpToPx(17);
		// Taps that land on no child control reach the default branch of onClick.
		this.setOnClickListener(this);
	}

	public final void bindComment(MYComment comment) {
		// A comment without an author is ignored and the view keeps whatever it showed before.
		if (comment == null || comment.comment_user == null) {
			return;
		}

		// The four-line limit is reset only when a different comment is bound, so rebinding the
		// same expanded comment keeps it expanded and skips the truncation below.
		if (this.comment == null || this.comment != comment){
			this.contentView.setMaxLines(4);
		}

		this.comment = comment;

		this.ownerTag.setVisibility(comment.landlord_status == 1 ? View.VISIBLE : View.GONE);

		ImageHelper.display(comment.comment_user.icon, this.userIcon);
		this.userName.setText(comment.comment_user.getName());

		MYUser commentUser = comment.comment_user;
		if (commentUser.group_user_info == null) {
			this.crownIcon.setVisibility(View.GONE);
			this.levelName.setVisibility(View.GONE);
		} else {
			MYGroupUserInfo.GroupLevel levelInfo = commentUser.group_user_info.getGroupLevel();
			// Level 0 is treated like having no group info: both crown and level label are hidden.
			if (levelInfo.group_level == 0) {
				this.crownIcon.setVisibility(View.GONE);
				this.levelName.setVisibility(View.GONE);
			} else {
				this.crownIcon.setVisibility(View.VISIBLE);
				this.levelName.setVisibility(View.VISIBLE);
				this.crownIcon.setImageResource(levelInfo.smallCrownIcon);
				this.levelName.setText(levelInfo.levelName);
				this.levelName.setTextColor(levelInfo.textColor);
				this.levelName.setBackgroundDrawable(levelInfo.textBgDrawable);
			}
		}

		String childSex = comment.comment_user.getChildSexString();
		String childAge = comment.comment_user.getChildAge();
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(childSex)) {
			sb.append(childSex);
		}
		// A space is appended whenever a sex string was added, so the label reads "sex age", or
		// just the sex followed by a space when there is no age.
		if (sb.length() > 0) {
			sb.append(" ");
		}
		if (!TextUtils.isEmpty(childAge)) {
			sb.append(childAge);
		}
		this.userState.setText(sb);

		this.contentView.setText(comment.comment);

		StringBuilder timeText = new StringBuilder(comment.created);
		if (!TextUtils.isEmpty(comment.floor)) {
			timeText.append(" ");
			timeText.append(comment.floor);
		}
		this.createTime.setText(timeText);

		this.likeNum.setText(String.valueOf(comment.praise_count));

		this.separateLine.setVisibility(showSeparateLine ? View.VISIBLE : View.GONE);

		// 构造评论内容部分
		this.spannableContent = new SpannableString(comment.comment);
		// A top-level comment shows its child replies underneath; a comment addressed to another
		// user instead hides the reply list and prefixes its text with a link to that user.
		if (comment.reply_user == null) {
			this.showReplies(comment.child_comment_list);
		} else {
			// 显示对人的回复
			MYUser replyUser = comment.reply_user;
			String commentContent = comment.comment;

			this.replyLayout.setVisibility(View.GONE);
			// 构建内容
			StringBuffer replyText = new StringBuffer();
			replyText.append("回复").append(replyUser.getName()).append(":")
					.append(commentContent);

			SpannableString spanNameToUrl = new SpannableString(replyText);
			// The span starts after the two-character "回复" and ends one past the name, so it also
			// covers the colon; with a name "Amy" the text "回复Amy:…" gets a link over offsets 2 to
			// 6.
			spanNameToUrl.setSpan(new NoUnderlineSpan(buildPersonalSpaceUrl(replyUser.id)), 2,
					3 + replyUser.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The full text is kept in spannableContent so that the "全部>" span can restore it
			// after truncation.
			this.spannableContent = spanNameToUrl;
		}

		// 设置评论内容，超过4行时截断并显示“全部>”
		SpannableString content = this.spannableContent;
		// maxLines is 4 unless the text was expanded by the "全部>" span, which sets 100.
		int lines = this.contentView.getMaxLines();
		//计算行数
		if (lines == 4) {
			float paintLength = this.contentView.getPaint().measureText(content.toString());
			// Estimates lines as total text width over contentWidth, ignoring wrapping and
			// explicit newlines, and rounds down, so text must be wider than five full lines
			// before it is cut.
			int contentLines = (int) (paintLength/this.contentWidth);

		//超过四行
			if (contentLines > 4) {
				//截取超过4行的字符串
				CharSequence subs = content.toString().subSequence(0, this.charsPerLine * 4 - 6);
				StringBuffer truncated = new StringBuffer(subs);
				truncated.append("...全部>");
				// Building a new SpannableString from plain text drops the reply-user link span in
				// the shortened version; the expanded text regains it from spannableContent.
				content = new SpannableString(truncated);
				// The span has no URL, which makes NoUnderlineSpan expand the text instead of
				// opening a link; with 20 chars per line the text is cut to 74 chars, "...全部>"
				// brings it to 80, and the span covers offsets 77 to 80, the "全部>" part.
				content.setSpan(new NoUnderlineSpan(null), truncated.length() - 3, truncated.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		this.contentView.setText(content);

		if (showPraiseUser) {
			this.separateLine.setVisibility(View.VISIBLE);
			this.praiseListLayout.setVisibility(View.VISIBLE);
			showPraiseUsers(comment.praise_users);
		} else {
			this.praiseListLayout.setVisibility(View.GONE);
		}

		// 处理删除逻辑和关注逻辑
		this.deleteButton.setVisibility(UserSession.isCurrentUser(this.comment.user_id) ? View.VISIBLE : View.GONE);

		// A numeric id below zero hides the follow button for this and every later bind of this
		// view, because showFocusUser is never set back to true here; a non-numeric id leaves the
		// flag unchanged.
		try {
			this.commentUserId = Integer.parseInt(this.comment.comment_user.id);
			if (this.commentUserId < 0) {
				this.showFocusUser = false;
			}
		}catch(Exception e) {}

		this.focusButton.setVisibility(!UserSession.isCurrentUser(this.comment.user_id) && this.showFocusUser ? View.VISIBLE : View.GONE);

		//不是自己的评论时更新关注按钮
		if(!UserSession.isCurrentUser(this.comment.user_id)){
			// The button's look follows the follow state cached on the comment author, which
			// FollowCallback refreshes after a server reply.
			this.updateFollowButton(this.comment.comment_user.isFocusHim());
		}

		this.updatePraiseIcon(this.comment.current_user_praise == 1);

	}

	public void setGoToDetail(boolean goToDetail) {
		this.goToDetail = goToDetail;
	}

	/**
	 * 更新关注状态按钮
	 * @param focused 关注状态
	 */
	private void updateFollowButton(boolean focused){
		// Holds a drawable resource id, not a padding; 0 means no left icon in the followed state.
		int paddingLeft = focused ? 0 : R.drawable.sns_discuss_list_follow_icon;
		int padding = focused ? 0 : UiUtils.dpToPx(7);
		this.focusButton.setText(focused ? "已关注" : "关注");
		this.focusButton.setPadding(padding, 0, 0, 0);
		this.focusButton.setCompoundDrawablesWithIntrinsicBounds(paddingLeft, 0, 0, 0);
		this.focusButton.setBackgroundResource(focused ? R.drawable.sns_discuss_followed_bg : R.drawable.sns_discuss_follow_bg);
		this.focusButton.setTextColor(focused ? 0xFF999999 : 0xFFFA4B9B);
		this.focusButton.setGravity(focused ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
	}

	/**
	 * 更新点赞的图标
	 * @param isPraise 点赞状态
	 */
	void updatePraiseIcon(boolean isPraise) {
		// Only the icon changes here; the count text is set in bindComment.
		int iconId = isPraise ? R.drawable.sns_discuss_list_like : R.drawable.sns_discuss_list_unlike;
		this.likeNum.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
	}

	/**
	 * 需要实现的点击接口
	 */
	CommentListener commentListener;
	public void setCommentInterface(CommentListener listener) {
		this.commentListener = listener;
	}

	/**
	 * 是否显示点赞的人的信息
	 * @param showPraiseUser true，显示点赞的人的信息
	 */
	public void setShowPraiseUser(boolean showPraiseUser){
		this.showPraiseUser = showPraiseUser;
	}

	public void setShowFocusUser(boolean show) {
		this.showFocusUser = show;
	}

	/**
	 * 是否显示分割线
	 * @param show true 显示
	 */
	public void setShowSeparateLine(boolean show) {
		this.showSeparateLine = show;
	}

	public void setReplyPraiseListener(ReplyPraiseListener listener) {
		this.replyPraiseListener = listener;
	}


	/**
	 * Redraws the liker avatars from scratch each time, hiding both the separator and the section
	 * when there are no likers.
	 */
	void showPraiseUsers(ArrayList<MYUser> praiseUsers) {
		if(praiseUsers == null || praiseUsers.isEmpty()) {
			this.separateLine.setVisibility(View.GONE);
			this.praiseListLayout.setVisibility(View.GONE);
			return;
		}

		this.praiseListLayout.setVisibility(View.VISIBLE);
		this.userIconLayout.removeAllViews();

		// Shows at most four avatars, indexes 0 through count; with two likers count is 1.
		int count = Math.min(3, praiseUsers.size() - 1);
		// Walks from the last shown liker down to the first so the first liker is added last and
		// drawn above the others in the FrameLayout.
		for(int i = count; i >= 0; --i) {
			final MYUser user = praiseUsers.get(i);
			SimpleDraweeView icon = new SimpleDraweeView(this.getContext());
			icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onUserIconClick(user, v);
				}
			});
			icon.getHierarchy().setPlaceholderImage(R.drawable.default_header);
			RoundingParams roundingParams = new RoundingParams();
			roundingParams.setBorder(Color.WHITE, UiUtils.dpToPx(0.5f));
			roundingParams.setRoundAsCircle(true);
			icon.getHierarchy().setRoundingParams(roundingParams);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(praiseIconSize, praiseIconSize);
			layoutParams.gravity = Gravity.RIGHT;
			// Avatars are right-aligned and shifted left by 17dp per step; with two likers index 1
			// sits at margin 0 and index 0 at 17dp, overlapping it.
			layoutParams.rightMargin = this.praiseIconMargin * (count - i);
			this.userIconLayout.addView(icon, layoutParams);
			ImageHelper.display(user.icon, icon);
		}

		// The total comes from comment.praise_count, not from the list size, so it can exceed the
		// number of avatars shown.
		this.praiseNum.setText(String.format("%d人赞过", this.comment.praise_count));
	}

	private void onUserIconClick(MYUser user, View v) {
		ActivityLauncher.openUserSpaceDefault(this.getContext(),user);
	}

	/**
	 * Rebuilds the reply list with up to three entries, each showing "name:text" or
	 * "name回复name:text" with both names as profile links.
	 */
	private void showReplies(ArrayList<MYComment> replyComments) {
		if(replyComments == null || replyComments.isEmpty()) {
			this.replyLayout.setVisibility(View.GONE);
			return;
		}
		this.replyLayout.removeAllViews();
		this.replyLayout.setVisibility(View.VISIBLE);
		int count = Math.min(3, replyComments.size());
		for(int i = 0; i < count; ++i) {
			// Null entries are skipped but still count toward the three shown.
			if(replyComments.get(i) != null) {
				TextView textView = new TextView(this.getContext());
				textView.setMaxLines(2);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setMovementMethod(LinkMovementMethod2.getInstance());
				textView.setFocusable(false);
				textView.setClickable(false);
				textView.setLongClickable(false);
				textView.setTextSize(13);
				textView.setTextColor(0xFF666666);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.bottomMargin = UiUtils.dpToPx(10);
				textView.setLayoutParams(params);

				MYComment comment = replyComments.get(i);
				// An author without a user object yields an empty name, so the text starts
				// directly with the colon and no name span is added.
				String commentUserName = "";
				if(comment.comment_user != null) {
					commentUserName = comment.comment_user.getName();
				}

				String replyUserName = null;
				StringBuffer content = new StringBuffer(commentUserName);
				//是否有回复人
				if(comment.reply_user != null) {
					replyUserName = comment.reply_user.getName();
					content.append("回复");
					content.append(replyUserName);
				}
				content.append(":").append(comment.comment);
				SpannableString spanNameToUrl = new SpannableString(content);
				if (comment.comment_user != null) {
					spanNameToUrl.setSpan(new NoUnderlineSpan(buildPersonalSpaceUrl(comment.comment_user.id)), 0, commentUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (!TextUtils.isEmpty(replyUserName)) {
					// The reply name starts two characters after the author name, past "回复"; in
					// "Bob回复Amy:hi" Bob covers 0 to 3 and Amy covers 5 to 8.
					spanNameToUrl.setSpan(new NoUnderlineSpan(buildPersonalSpaceUrl(comment.reply_user.id)) , 2 + commentUserName.length(), 2 + commentUserName.length() + replyUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				textView.setText(spanNameToUrl);
				this.replyLayout.addView(textView);
			}
		}
		// Uses the server's reply_count of the bound comment, not the list size, to decide whether
		// to add the "全部N条回复>" line.
		if(comment.reply_count > 3) {
			TextView allText = new TextView(this.getContext());
			allText.setTextSize(13);
			allText.setTextColor(0xFF5A6FA4);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = UiUtils.dpToPx(10);
			allText.setLayoutParams(params);
			allText.setText(String.format("全部%d条回复>", comment.reply_count));

			this.replyLayout.addView(allText);
		}
		this.replyLayout.requestLayout();
	}


	/**
	 * A URL span drawn in a fixed color with no underline; an empty URL makes a click expand the
	 * truncated comment instead of navigating.
	 */
	private class NoUnderlineSpan extends URLSpan {
		private int linkColor = -10850396;

		NoUnderlineSpan(String url) {
			super(url);
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(linkColor);
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			if (!TextUtils.isEmpty(this.getURL())) {
				ActivityLauncher.openUrl(widget.getContext(), this.getURL());
			} else {
				// Raising the limit to 100 lines and restoring the full text also means a later
				// bind of the same comment skips truncation.
				SNSDiscussReply.this.contentView.setMaxLines(100);
				SNSDiscussReply.this.contentView.setText(spannableContent);
			}
		}
	}
	/**
	 * 使得TextView中的链接可以点击
	 */
	static final class LinkMovementMethod2 extends BaseMovementMethod {

		private static LinkMovementMethod2 instance;

		/**
		 * Lazily creates one shared instance; this is not synchronized and is expected to run on
		 * the UI thread.
		 */
		public static LinkMovementMethod2 getInstance() {
			if (instance == null) instance = new LinkMovementMethod2();
			return instance;
		}

		@Override
		public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			// Only press and release are handled, so move and cancel events never trigger a link.
			int action = event.getActionMasked();

			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Touch coordinates are turned into layout coordinates by removing padding and
				// adding scroll, then mapped to a character offset to find spans at that point.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

				if (links.length > 0) {
					if (action == MotionEvent.ACTION_UP) {
						// A release over a span fires its click, and a press over it selects the
						// span's range; both return true to consume the event.
						links[0].onClick(widget);
					} else {

						Selection.setSelection(buffer,
								buffer.getSpanStart(links[0]),
								buffer.getSpanEnd(links[0]));
					}
					return true;
				} else {
					// Touches outside any span clear the selection and return false so the event
					// is not consumed here.
					Selection.removeSelection(buffer);
				}
			}

			return false;
		}

		@Override
		public final void initialize(TextView widget, Spannable text) {
			// Clears any leftover selection when the text is attached to a view.
			Selection.removeSelection(text);
		}
	}

	private SpannableString spannableContent;

	private static String buildPersonalSpaceUrl(String userId) {
		// The user id is inserted without encoding; tapping a name span passes this string to
		// ActivityLauncher.openUrl.
		return String.format("miyabaobei://personalSpace?user_id=%s&tab=1", userId);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			// Listener calls are skipped when no CommentListener has been set.
			case R.id.reply:
				if(this.commentListener != null) {
					this.commentListener.onReplyClicked(this.comment);
				}
				break;

			case R.id.focus:
				this.doFocus(this.comment);
				break;
			case R.id.user_icon:
				ActivityLauncher.openUserSpaceDefault(this.getContext(), this.comment.comment_user);
				break;
			case R.id.delete:
				// The confirmation dialog is built on first use and reused; its confirm button
				// runs deleteComment for whatever comment is bound at that time.
				if(this.alertDialog == null) {
					this.alertDialog = new MYAlertDialog(this.getContext(), "确认删除评论吗？");
					this.alertDialog.setPositiveButton("确认", this::deleteComment);
					this.alertDialog.setNegativeButton("不了", SNSDiscussReply::dismissDialog);
				}
				this.alertDialog.show();
				break;
			case R.id.like_num:
				// The like control is made unclickable before the request so repeated taps are
				// ignored until something makes it clickable again.
				this.likeNum.setClickable(false);
				GroupApi.praiseComment(this.comment.id, UserSession.getUserId(),
						this.comment.current_user_praise ^ 1, new ReplyPraiseCallback(this));
				break;
			default:
				// Reached by taps on the card itself, since all child controls with listeners have
				// their own cases.
				if (this.goToDetail) {
					ActivityLauncher.openSNSDiscussReplyDetail(this.getContext(), this.comment.id);
				}
		}
	}

	TextView replyButton;

	public interface ReplyPraiseListener {
		void replyPraiseByMe(boolean isPraiseByMe);
	}

	/**
	 * 评论点赞接口回调
	 */
	ReplyPraiseListener replyPraiseListener;

	/**
	 * Logged-out users are sent to login; otherwise follows or unfollows based on the cached
	 * relation.
	 */
	private void doFocus(MYComment comment) {
		if (!UserSession.isLoggedIn()) {
			ActivityLauncher.openLoginWithoutWeChat(this.getContext());
			return;
		}
		if (!comment.comment_user.isFocusHim()) {
			UserApi.addFollow(comment.comment_user.id, new FollowCallback(comment));
		} else {
			UserApi.removeFollow(comment.comment_user.id, new FollowCallback(comment));
		}
	}

	/**
	 * Tied to the comment whose author was followed, so the result is written back there even if
	 * the view has since been rebound.
	 */
	public final class FollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
		MYComment comment;

		FollowCallback(MYComment comment) {
			this.comment = comment;
		}

		@Override
		public final void onSuccess(BaseDTO baseDTO) {
			FollowRelationDto followRelationDto = (FollowRelationDto) baseDTO;
			// The cached relations are updated only when the response carries content; otherwise
			// the button is left as it was.
			if (followRelationDto.content != null) {
				this.comment.comment_user.relation_with_me = followRelationDto.content.relation_with_me;
				this.comment.comment_user.relation_with_him = followRelationDto.content.relation_with_him;
				updateFollowButton(this.comment.comment_user.isFocusHim());
			}
		}

		@Override
		public final void onStart() {
			focusButton.setClickable(true);
		}
	}

	private void deleteComment(DialogInterface dialogInterface, int whichButton) {
		String commentId = this.comment.id;
		// The reply button is made unclickable before the delete request is sent, and the dialog
		// is dismissed right after the request is sent.
		this.replyButton.setClickable(false);
		CommentApi.deleteComment(commentId, new ReplyCallback(this));
		dialogInterface.dismiss();
	}

	private static void dismissDialog(DialogInterface dialogInterface, int whichButton) {
		dialogInterface.dismiss();
	}

}
