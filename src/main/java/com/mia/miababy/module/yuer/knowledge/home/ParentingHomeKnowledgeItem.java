/*
 * Renders one knowledge article card from an MYSubject: cover, title, summary, first group label
 * as a tag, view count, and like count with a like icon. Taps route three ways: the like count
 * praises or unpraises through PraiseApi, the tag opens group search for that label, and anywhere
 * else opens the article detail. A like request sets the fancying flag. Its PraiseCallback writes
 * the server's liked state and count into the cached subject for that id and refreshes this card's
 * like text and icon.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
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
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class ParentingHomeKnowledgeItem extends RelativeLayout implements View.OnClickListener {

	private SimpleDraweeView coverImage;
	private TextView titleView;
	private TextView contentView;
	private TextView viewCountView;
	private TextView tagView;
	private TextView likeView;
	private MYSubject subject;
	/**
	 * Screen width minus 145dp; bind compares the measured title width with it to choose the
	 * summary's line limit.
	 */
	private int maxTitleWidth;
	// Set while a praise request is pending so repeated taps are ignored
	private boolean fancying;
	private final String tagPrefix = "#";
	// Position reported to analytics on tag clicks; -1 disables the event
	private int position = -1;
	private boolean babyRecord = false;

	public void setBabyRecord(boolean babyRecord) {
		this.babyRecord = babyRecord;
	}

	public ParentingHomeKnowledgeItem(Context context) {
		this(context, null);
	}

	public ParentingHomeKnowledgeItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ParentingHomeKnowledgeItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(this.getContext(), R.layout.yuer_knowledge_home_item, this);
		int padding = UiUtils.dpToPx(20.0F);
		// If dpToPx(145) is 435 on a 1080-pixel-wide screen, the limit is 645 pixels.
		this.maxTitleWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(145.0F);
		this.setPadding(padding, padding, padding, 0);
		this.setBackgroundResource(R.color.white);
		this.coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
		this.titleView = (TextView) findViewById(R.id.title);
		this.contentView = (TextView) findViewById(R.id.content);
		this.tagView = (TextView) findViewById(R.id.tag);
		this.tagView.setOnClickListener(this);
		this.likeView = (TextView) findViewById(R.id.likeNum);
		this.likeView.setOnClickListener(this);
		this.setOnClickListener(this);
		this.viewCountView = (TextView) findViewById(R.id.view_number);
	}

	public final void bind(MYSubject subject) {
		if (subject == null) return;

		this.subject = subject;
		this.titleView.setText(subject.title);
		this.contentView.setText(subject.text);
		// A title wider than maxTitleWidth gets two summary lines, otherwise three; with a
		// 645-pixel limit, a title measured at 700 pixels leaves the summary two lines.
		float width = this.titleView.getPaint().measureText(subject.title);
		this.contentView.setMaxLines(width > maxTitleWidth ? 2 : 3);
		ImageHelper.display(subject.cover_image != null ? subject.cover_image.getUrl() : null, this.coverImage);
		StringBuilder builder = new StringBuilder();
		// Only the first group label is shown, and its id goes into the tag view's tag for the tag
		// click; with no labels the tag text is empty.
		if (subject.group_labels != null && subject.group_labels.size() > 0) {
			builder.append(tagPrefix);
			builder.append(subject.group_labels.get(0).title);
			this.tagView.setTag(subject.group_labels.get(0).id);
		}
		this.tagView.setText(builder.toString());
		// A null or zero like count shows no number, only the icon.
		this.likeView.setText((subject.fancied_count == null || subject.fancied_count == 0) ? null : String.valueOf(subject.fancied_count));
		updateLikeIcon(subject.isFanciedByMe());
		// The view count is hidden when it is null or not positive.
		if (subject.view_count != null && subject.view_count > 0) {
			viewCountView.setVisibility(VISIBLE);
			this.viewCountView.setText(String.format("%s浏览", this.subject.getViewCount()));
		} else {
			viewCountView.setVisibility(GONE);
		}
	}

	private void updateLikeIcon(boolean fancied) {
		if (fancied) {
			this.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yuer_knowledge_like_icon, 0, 0, 0);
		} else {
			this.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yuer_knowledge_unlike_icon, 0, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.likeNum:
				if (!UserSession.isLoggedIn()) {
					ActivityLauncher.openLoginWithoutWeChat(getContext());
				} else {
					// While fancying is set, further taps on the like count send nothing.
					if (!fancying) {
						this.fancying = true;
						// A null fancied_by_me counts as not liked, so the tap sends a praise.
						if (this.subject.fancied_by_me != null && this.subject.fancied_by_me) {
							PraiseApi.cancelPraise(subject.getId(), new PraiseCallback(subject.getId()));
						} else {
							PraiseApi.praise(subject.getId(), new PraiseCallback(subject.getId()));
						}
					}
				}
				break;
			case R.id.tag:
				// The analytics event fires only after setPosition has given a position other than
				// -1.
				if (position != -1) {
					EventTracker.onEventMYGroupSearchResultClick(position, "knowledge");
				}
                String labelName = this.subject.group_labels.get(0).title;
				// Passes the label title and, as a string, the label id that bind stored in the
				// tag view's tag.
				ActivityLauncher.openMYGroupSearchResult(getContext(), 1, labelName,null, String.valueOf(v.getTag()));
				break;
			default:
				// Any other click, including one on the card itself, opens the article detail by
				// subject id.
				ActivityLauncher.openParentingKnowledgeDetail(getContext(), this.subject.getId());
				break;
		}
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {

		String subjectId;

		public PraiseCallback(String subjectId) {
			this.subjectId = subjectId;
		}

		@Override
		public final void onSuccess(BaseDTO baseDTO) {
			PraiseBaseDto dto = (PraiseBaseDto) baseDTO;
			// The subject is looked up in DataCache by the id captured when the request was made,
			// not taken from this card's current subject.
			MYSubject subject = DataCache.getSubject(this.subjectId);

			subject.fancied_by_me = dto.content.fancied_by_me;
			subject.fancied_count = dto.content.fancied_count;
			if (subject.praise_user_info == null) {
				subject.praise_user_info = new ArrayList<MYUser>();
			}

			// On a like the current user is appended to the praise list; on an unlike the first
			// entry with the user's id is removed.
			if (dto.content.fancied_by_me) {
				subject.praise_user_info.add(UserSession.getCurrentUser());
			} else {
				removeUser(subject.praise_user_info, UserSession.getUserId());
			}

			// Uses the same rule as bind: no number for a null or zero count.
			likeView.setText((subject.fancied_count == null || subject.fancied_count == 0) ? null : String.valueOf(subject.fancied_count));
			updateLikeIcon(dto.content.fancied_by_me);
		}

		@Override
		public final void onStart() {
			super.onStart();
			fancying = false;
		}

		private void removeUser(ArrayList<MYUser> users, String userId) {
			for (MYUser user : users) {
				if (TextUtils.equals(user.getId(), userId)) {
					// Breaking right after the removal keeps the for-each loop from continuing
					// over the list it just changed.
					users.remove(user);
					break;
				}
			}
		}
	}
}
