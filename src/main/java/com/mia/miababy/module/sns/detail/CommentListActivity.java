/*
 * Shows a paged comment list for one item, lets the user post a comment or a reply, and lets them
 * delete their own comments. The intent's "type" (0, 1 or 2) picks both the API variant and which
 * DataCache model (MYSubject, Wishlist or MYActCute) is looked up by subjectId. onCreate reads the
 * intent and calls loadComments. The callback objects passed to CommentApi feed responses back
 * into onCommentsLoaded, onCommentSent and the delete path. After each load, send or delete, the
 * cached model's comment count and its short comment preview are rewritten so that screens reading
 * DataCache see the change. Reply mode lives in replyCommentId, replyNickName and replyPosition:
 * replyTo sets them and clearReplyState resets them.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.daimajia.swipe.SwipeLayout;
import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentListRequest;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ChatListView;
import com.mia.miababy.uiwidget.KeyboardListenRelativeLayout;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Next page number to request: reset to 1 for a full reload, and advanced in onCommentsLoaded
	 * only when a page returned at least one comment.
	 */
	int page = 1;
	PageLoadingView loadingView;
	ChatListView listView;
	String subjectId = null;
	private String replyNickName = null;
	private boolean viewOnly = false;
	/**
	 * Id of the comment being replied to; it is sent as parentId only while replyNickName is also
	 * non-null (see isReplying).
	 */
	String replyCommentId = null;
	CommentAdapter commentAdapter;
	Button sendButton;
	private CommentNoCopyEditText commentInput;
	View inputLayout;
	/**
	 * Set when a page comes back with fewer than 20 comments; it blocks further load-more requests
	 * for pages above 1.
	 */
	boolean noMoreComments;
	/**
	 * Guards against overlapping requests; loadComments sets it and returns early while it is set.
	 */
	boolean loading;
	private KeyboardListenRelativeLayout keyboardLayout;
	private String inputContent;
	private boolean byMeCreate = false;
	boolean showInput = false;
	PopupWindow popupWindow;
	private View popupView ;
	int replyPosition = -1;
	private boolean firstResume = true;

	boolean needScroll = true;
	String lastReplyCommentId;

	/**
	 * 0 selects subject, 1 wishlist, 2 act-cute for every DataCache lookup and CommentApi call in
	 * this class.
	 */
	int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list_activity);

		Intent intent = getIntent();
		replyCommentId = intent.getStringExtra("commentId");
		subjectId = intent.getStringExtra("subjectId");
		replyNickName = intent.getStringExtra("nickName");
		viewOnly = intent.getBooleanExtra("viewflag", false);
		type = intent.getIntExtra("type", 0);

		// byMeCreate stays false when the item is not cached; it is passed to CommentAdapter
		// below.
		if (type== 0) {
			MYSubject subject = DataCache.getSubject(subjectId);
			if (subject != null)
				byMeCreate = subject.isByMeCreate();
		}

		if (type== 1) {
			Wishlist subject = DataCache.getWishlist(subjectId);
			if (subject != null)
				byMeCreate = subject.isByMeCreate();
		}

		if (type== 2) {
			MYActCute cute = DataCache.getActCute(subjectId);
			if (cute != null)
				byMeCreate = cute.isByMeCreate();
		}

        // When comments are only viewed, no scrolling to the latest comment is requested.
        needScroll = !viewOnly;

		initTitleBar();

		listView = (ChatListView) findViewById(R.id.listView);
		listView.setReLoadNum(1);
		loadingView = (PageLoadingView) findViewById(R.id.loading_view);
		loadingView.setContentView(listView);
		sendButton = (Button) findViewById(R.id.send_button);
		commentInput = (CommentNoCopyEditText) findViewById(R.id.comment_input);
		CommentEditorActionListener listener = new CommentEditorActionListener(commentInput);
		commentInput.setOnEditorActionListener(listener);
		mHeader.getTitleTextView().setText(R.string.comment_label);
		inputLayout = findViewById(R.id.bottom_bar);
		keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.outerLayout);

		commentAdapter = new CommentAdapter(this, byMeCreate);
		listView.setAdapter(commentAdapter);
		listView.setOnLoadMoreListener(new ChatListView.onLoadMoreListener(){

			@Override
			public void onLoadMore() {
				loadComments();
			}

			@Override
			public void onScrollDown() {
			}

			@Override
			public void onScrollUp() {
			}
		});

		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
			@Override
			public void onKeyboardStateChanged(int state) {
			}
		});

		sendButton.setOnClickListener(this);
		inputLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Tapping the bottom bar reopens the keyboard only when input is enabled;
				// returning false lets the touch reach the bar's children as usual.
				if (showInput) {
					KeyboardUtils.showKeyboard(CommentListActivity.this, CommentListActivity.this.getCurrentFocus());
				}
				return false;
			}
		});

		commentInput.setEditBackListener(new CommentEditText.EditBackListener() {
			@Override
			public void onKeyboardHidden() {
			}
		});
		listView.setOnItemClickListener(this);
		loadingView.subscribeRefreshEvent(this);

		page = 1;
		loadingView.showLoading();
		// View-only mode hides the input bar entirely; otherwise the hint shows the reply target
		// if the intent carried both commentId and nickName.
		showInput = !viewOnly;
		inputLayout.setVisibility(viewOnly ? View.GONE : View.VISIBLE);
		updateInputHint();
		loadComments();
	}

	/**
	 * Linear scan that keeps the last matching index, so with duplicate ids the later one wins;
	 * returns -1 when the id is absent.
	 */
	private int indexOfComment(String commentId) {
		int index = -1;
		for (int i=0; i<commentAdapter.getComments().size(); i++) {
			if (commentAdapter.getComments().get(i).id.equals(commentId))
				index = i;
		}

		return index;
	}

	// Copies the newest visible comments (at most three) back into the cached item
	private void updateCuteComments(MYActCute cute) {

		if (cute == null)
			return;

		if (commentAdapter == null)
			return;

		if (cute.comment_info == null)
			cute.comment_info = new ArrayList<MYComment>();

		List<MYComment> comments = commentAdapter.getComments();
		if (comments != null && comments.size() > 0) {

			cute.comment_info.clear();

			// Walks from the end of the adapter list, where the newest comments sit (older pages
			// are inserted at index 0), skipping null and locally deleted entries.
			for (int i=comments.size()-1; i>=0; i--) {

				if (comments.get(i) == null)
					continue;
				if (comments.get(i).islocalByDelete)
					continue;

				// Stops once three entries are collected; for example, with five comments where
				// the newest is locally deleted, indices 3, 2 and 1 are copied.
				if (cute.comment_info.size() > 2)
					break;

				cute.comment_info.add(cute.comment_info.size(), comments.get(i));
			}
		}

		// Only when the last page was reached and nothing is loaded is the preview emptied and the
		// count reset to zero.
		if (noMoreComments&&(comments!=null&&comments.size()==0)){
			cute.comment_info.clear();
			cute.comment_count = 0;
		}

	}

	/**
	 * Same selection as updateCuteComments, applied to a cached subject's comment_info and
	 * comment_count.
	 */
	private void updateSubjectComments(MYSubject subject) {

		if (subject == null)
			return;

		if (commentAdapter == null)
			return;

		if (subject.comment_info == null)
			subject.comment_info = new ArrayList<MYComment>();

		List<MYComment> comments = commentAdapter.getComments();
		if (comments != null && comments.size() > 0) {

			subject.comment_info.clear();

			for (int i=comments.size()-1; i>=0; i--) {

				if (comments.get(i) == null)
					continue;
				if (comments.get(i).islocalByDelete)
					continue;

				if (subject.comment_info.size() > 2)
					break;

				subject.comment_info.add(subject.comment_info.size(), comments.get(i));
			}
		}

		if (noMoreComments&&(comments!=null&&comments.size()==0)){
			subject.comment_info.clear();
			subject.comment_count = 0;
		}

	}

	/**
	 * Same selection again, but wishlists keep their preview in comment_list and their count in
	 * comment_num.
	 */
	private void updateWishlistComments(Wishlist wishlist) {

		if (wishlist == null)
			return;

		if (commentAdapter == null)
			return;

		if (wishlist.comment_list == null)
			wishlist.comment_list = new ArrayList<MYComment>();

		List<MYComment> comments = commentAdapter.getComments();
		if (comments != null && comments.size() > 0) {

			wishlist.comment_list.clear();

			for (int i=comments.size()-1; i>=0; i--) {

				if (comments.get(i) == null)
					continue;
				if (comments.get(i).islocalByDelete)
					continue;

				if (wishlist.comment_list.size() > 2)
					break;

				wishlist.comment_list.add(wishlist.comment_list.size(), comments.get(i));
			}
		}

		if (noMoreComments&&(comments!=null&&comments.size()==0)){
			wishlist.comment_list.clear();
			wishlist.comment_num = 0;
		}

	}

	final void showInputKeyboard() {
		commentInput.requestFocus();
		KeyboardUtils.showKeyboard(this.getApplicationContext(), commentInput);
	}

	final void loadComments() {
		// Once the last page has been seen, further load-more calls do nothing; a first-page
		// reload (page reset to 1) starts over.
		if (noMoreComments && page > 1)
			return;
		// The flag is cleared before the loading check, so the next response decides it again.
		noMoreComments = false;
		if (loading) return;
		loading = true;
		CommentListRequest request = new CommentListRequest();
		request.page = page;
		// The page size of 20 matches the threshold onCommentsLoaded uses to detect the last page.
		request.count = 20;
		request.id = subjectId;
		// For later pages, the id of the oldest loaded comment (index 0) is sent as lastId so the
		// server can continue from there.
		if (page > 1) {
			if (commentAdapter != null) {
				if (commentAdapter.getComments() != null) {
					if (commentAdapter.getComments().size() > 0)
						request.lastId = commentAdapter.getComments().get(0).id;
				}
			}
		}

		CommentApi.loadComments(type, request, new CommentListPageCallback(this));
	}

	/**
	 * Static and given the activity explicitly, so the callback object can pass it in; page 1
	 * replaces the adapter contents and later pages prepend older comments.
	 */
	static void onCommentsLoaded(CommentListActivity activity, BaseDTO dto) {
		if (dto != null) {
			CommentListDto listDto = (CommentListDto) dto;
			// a page shorter than the requested 20 comments is the last one
			activity.noMoreComments = listDto.content == null || listDto.content.comment_info == null
					|| listDto.content.comment_info.size() < 20;
			if (listDto.content != null) {
				if (activity.page == 1) {
					activity.commentAdapter.clear();
				}
				// The scroll position is captured before the insert so it can be shifted by the
				// number of added rows afterwards.
				ScrollPosition position = UiUtils.getScrollPosition(activity.listView);
				activity.commentAdapter.addComments(listDto.content.comment_info);
				// A missing list counts as an empty page.
				int count = listDto.content.comment_info == null ? 0 : listDto.content.comment_info.size();
				if (activity.page == 1) {
					// The initial scroll runs 400 ms after the first page is shown; the cached
					// model's preview and count are refreshed only on page 1.
					activity.listView.postDelayed(new InitialScrollRunnable(activity), 400L);
					if (activity.type == 0) {
						activity.updateSubjectComments(DataCache.getSubject(activity.subjectId));
					}
					if (activity.type == 1) {
						activity.updateWishlistComments(DataCache.getWishlist(activity.subjectId));
					}
					if (activity.type == 2) {
						activity.updateCuteComments(DataCache.getActCute(activity.subjectId));
					}
					activity.syncCommentCount();
				} else {
					// keep the same comment on screen after older ones are added above it
					if (position != null) {
						// Example: with row 5 at the top and 20 older comments added above it, the
						// restored position becomes 25.
						position.position += count;
					}
					UiUtils.restoreScrollPosition(activity.listView, position);
				}
				// An empty first page switches the loading view to its empty state.
				if (activity.page == 1 && count == 0) {
					activity.loadingView.setEmptyText(2131166655);
					activity.loadingView.showEmpty();
				}
				if (count > 0) {
					activity.page++;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_button:
			// Input is trimmed, so whitespace-only text counts as empty and only shows a warning
			// toast.
			inputContent = commentInput.getText().toString().trim();
			if (!TextUtils.isEmpty(inputContent)) {
				sendComment();
			} else {
				ToastUtils.show(R.string.empty_comment_warning);
			}
			break;
		}	
	}

	private void sendComment() {
		// Disabled to stop repeated taps from submitting again; onResume enables it again.
		sendButton.setEnabled(false);

		if (UserSession.getCurrentUser() == null) {
			// 8193: sending resumes in onEventLogin after logging in
			EventDispatcher.setLoginTarget(this, Integer.valueOf(8193));
			ActivityLauncher.startLoginActivity(this);
		} else {
			CommentApi.CommentSubmitParams request = new CommentApi.CommentSubmitParams();
            request.id = subjectId;
            request.comment = inputContent;
			// A parentId is attached only in reply mode; otherwise a top-level comment is sent.
			if (isReplying()) {
				request.parentId = replyCommentId;
			}
			CommentApi.sendComment(type, request, new CommentListSendCallback(this));
		}
	}

	final void updateInputHint() {
		if (isReplying()) {
			commentInput.setHint(ResourceStrings.getString(R.string.note_reply_hint, replyNickName));
		} else {
			commentInput.setHint(R.string.note_comment_hint);
		}
	}

	final boolean isReplying() {
		return replyCommentId != null && replyNickName != null;
	}

	final void clearReplyState() {
		replyCommentId = null;
		replyNickName = null;
		replyPosition = -1;
	}

	/**
	 * Only raises the cached count to at least the number of loaded comments and never lowers it;
	 * for example, a cached count of 3 with 5 loaded becomes 5.
	 */
	final void syncCommentCount() {
		if (type == 0) {
			MYSubject subject = DataCache.getSubject(subjectId);
			if (subject == null)
				return;
			// A null Integer count on a subject is treated as 0 before the comparison.
			if (subject.comment_count == null)
				subject.comment_count = 0;
			if (subject.comment_count < commentAdapter.getComments().size())
				subject.comment_count = commentAdapter.getComments().size();
		}

		if (type == 1) {
			Wishlist wishlist = DataCache.getWishlist(subjectId);
			if (wishlist == null)
				return;
			if (wishlist.comment_num== 0)
				wishlist.comment_num = 0;
			if (wishlist.comment_num < commentAdapter.getComments().size())
				wishlist.comment_num = commentAdapter.getComments().size();
		}

		if (type == 2) {
			MYActCute cute = DataCache.getActCute(subjectId);
			if (cute != null) {
				if (cute.comment_count == 0)
					cute.comment_count = 0;
				if (cute.comment_count < commentAdapter.getComments().size())
					cute.comment_count = commentAdapter.getComments().size();
			}
		}

	}

	@Override
	protected void onResume() {
		sendButton.setEnabled(true);
		// The first resume schedules a fresh reload from page 1 after 400 ms unless view-only;
		// later resumes only redraw when logged in, and reload after 400 ms when logged out.
		if (firstResume) {
			if (!viewOnly) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadingView.showLoading();
						page = 1;
						needScroll = true;
						loadComments();
					}
				}, 400);
			}
			firstResume = false;
		} else {
			if (UserSession.getCurrentUser() != null) {
				commentAdapter.notifyDataSetChanged();
			} else {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 1;
						loadingView.showLoading();
						needScroll = true;
						loadComments();
					}
				}, 400);
			}
		}
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Any swiped-open row is closed, then the tapped comment becomes the reply target.
		commentAdapter.closeItem(position);
		replyTo(position, commentAdapter.getComments().get(position));
	}

	/**
	 * Called after login; 8193 is the target set in sendComment, so the pending comment is
	 * submitted then.
	 */
	public void onEventLogin(Integer action) {
		switch (action) {
		case 8193:
			sendComment();
			break;
		}
	}

	/**
	 * Scrolling runs 200 ms later through ScrollToPositionRunnable; onCommentSent passes -1.
	 */
	private void scrollToPosition(int position) {
		listView.postDelayed(new ScrollToPositionRunnable(this, position), 200);
	}

	/**
	 * A null comment is ignored; lastReplyCommentId keeps the id after clearReplyState has reset
	 * the reply fields.
	 */
	public final void replyTo(int position, MYComment comment) {
		if (comment != null) {
			String nickName = comment.comment_user.nickname;
			this.replyCommentId = comment.id;
			this.replyNickName = nickName;
			this.replyPosition = position;
			this.lastReplyCommentId = replyCommentId;
			updateInputHint();
			showInputKeyboard();
			scrollToPosition(position);
		}
	}

	/**
	 * Adds the new comment to the list, leaves reply mode and empties the input before updating
	 * the cached model.
	 */
	public final void onCommentSent(MYComment comment) {
		loadingView.showContent();
		commentAdapter.addComment(comment);
		clearReplyState();
		updateInputHint();
		KeyboardUtils.hideKeyboard(this, this.getCurrentFocus());
		commentInput.setText("");
		if (type == 0) {
			MYSubject subject = DataCache.getSubject(subjectId);
			if (subject != null) {
				if (subject.comment_count == null)
					subject.comment_count = 0;
				// The cached count is incremented and the comment pushed to the front of the
				// cached preview; syncCommentCount then keeps the count at least equal to the
				// number of loaded comments.
				subject.comment_count++;
				addCommentToList(subject.comment_info, comment);
			}
		}

		if (type == 1) {
			Wishlist wishlist = DataCache.getWishlist(subjectId);
			if (wishlist != null) {
				if (wishlist.comment_num == 0)
					wishlist.comment_num = 0;
				wishlist.comment_num++;
				addCommentToList(wishlist.comment_list, comment);
			}
		}

		if (type == 2) {
			MYActCute actCute = DataCache.getActCute(subjectId);
			if (actCute != null) {
				if (actCute.comment_count == 0)
					actCute.comment_count = 0;
				actCute.comment_count++;
				addCommentToList(actCute.comment_info, comment);
			}
		}

		syncCommentCount();
		scrollToPosition(-1);
	}

	private static void addCommentToList(ArrayList<MYComment> list, MYComment comment) {
		if (list == null)
			list = new ArrayList<MYComment>();
		// With more than two entries, the third is removed before inserting at the front; for
		// example, [a, b, c] becomes [new, a, b].
		if (list.size() > 2)
			list.remove(2);
		list.add(0, comment);
	}

	/**
	 * Retry from the error view restarts at page 1.
	 */
	public void onEventErrorRefresh() {
		page = 1;
		loadingView.showLoading();
		loadComments();
	}

	/**
	 * Shows a delete popup only for comments whose isDelete() is true, and always returns true.
	 */
	public final boolean showDeletePopup(View view, MYComment comment, long timespan) {
		if (comment == null || !comment.isDelete()) {
			return true;
		}

		int index = indexOfComment(comment.id);

		popupView = LayoutInflater.from(CommentListActivity.this).inflate(R.layout.subject_item_pop_menu, null);
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		if (listView.getFirstVisiblePosition() == index) {
			popupView.findViewById(R.id.txt_del).setBackgroundResource(R.drawable.body_bg_top_reverse);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.body_bg_top_reverse));
		} else
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.body_bg_bottom_reverse));

		// measure(0, 0) uses unspecified specs, giving the popup's natural size for centring; for
		// example, a view width of 300 and a popup width of 100 give an x offset of 100.
		popupView.measure(0, 0);
		int width = popupView.getMeasuredWidth();
		int height = popupView.getMeasuredHeight();

		popupWindow.setOutsideTouchable(true);
		popupView.findViewById(R.id.txt_del).setOnClickListener(new DeleteClickListener(this, comment, timespan));
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		int[] location = new int[2];

		view.getLocationOnScreen(location);
		// On the first visible row the popup drops below the view; on the second row it sits at
		// the view's top; otherwise it is drawn above the view by its own height.
		if (listView.getFirstVisiblePosition() == index) {
			int offsetX = view.getWidth()/2 - width/2;
			popupWindow.showAsDropDown(view, offsetX, 0);
		} else if (listView.getFirstVisiblePosition()+1 == index) {
			int offsetX = location[0] + view.getWidth()/2 - width/2;
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, offsetX, location[1]);
		} else {
			int offsetX = location[0] + view.getWidth()/2 - width/2;
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, offsetX, location[1] - height);
		}

		return true;
	}

	public final void dismissPopup() {
		if (popupWindow != null)
			popupWindow.dismiss();
	}

	/**
	 * Closes every swipe row that the adapter reports as open; a null list means none are open.
	 */
	public final void closeOpenSwipeLayouts() {
		List<SwipeLayout> layouts = commentAdapter.getOpenLayouts();
		if (layouts == null)
			return;
		for (SwipeLayout layout : layouts) {
			layout.close();
		}					
	}

	/**
	 * The result is handled by CommentListDeleteCallback, which is given the comment.
	 */
	public final void deleteComment(MYComment comment) {
		CommentApi.deleteComment(type, comment.id, new CommentListDeleteCallback(this, comment));
	}

	/**
	 * Each type's cached count is decreased but never below zero, then its preview is rebuilt; a
	 * missing cached item makes the update method return early.
	 */
	public final void decreaseCommentCount() {
		if (type == 0) {
			MYSubject subject = DataCache.getSubject(subjectId);
			if (subject != null) {
				if (subject.comment_count == null || subject.comment_count == 0)
					subject.comment_count = 0;
				else
					subject.comment_count--;
			}
			updateSubjectComments(subject);
		}

		if (type == 1) {
			Wishlist wishlist = DataCache.getWishlist(subjectId);
			if (wishlist != null) {
				if (wishlist.comment_num== 0)
					wishlist.comment_num = 0;
				else
					wishlist.comment_num--;
			}
			updateWishlistComments(wishlist);
		}

		if (type == 2) {
			MYActCute cute = DataCache.getActCute(subjectId);
			if (cute != null) {
				if (cute.comment_count == 0)
					cute.comment_count = 0;
				else
					cute.comment_count--;				
			}
			updateCuteComments(cute);
		}

	}

}
