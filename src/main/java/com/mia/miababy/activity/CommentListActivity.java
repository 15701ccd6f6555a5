/*
 * Lists and posts comments for one item, a subject, wishlist or act cute chosen by type 0, 1 or 2,
 * and keeps that item's cached copy in CuteTracker in step. loadComments asks for pages of 20,
 * guarded by the requesting and noMoreData flags. onCommentsLoaded merges each page into the
 * adapter, keeping the scroll position for later pages and refreshing the cached item on the
 * first. Sending runs through onClick and sendComment, going through login when no user is signed
 * in. replyTo sets the reply target that updateHint and sendComment read, and the post and delete
 * handlers adjust the cached count and its three-comment preview.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.daimajia.swipe.SwipeLayout;
import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CommentAdapter;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentListRequest;
import com.mia.miababy.api.SendCommentRequest;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.uiwidget.ChatListView;
import com.mia.miababy.uiwidget.CommentNoCopyEditText;
import com.mia.miababy.uiwidget.KeyboardListenRelativeLayout;
import com.mia.miababy.util.ActionHelper;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.CuteTracker;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class CommentListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Trimmed text of the last send tap, kept in a field so the send that follows a login uses the
     * same text.
     */
    private String commentText;

    /**
     * Reads the target ids from the intent and works out whether the current user created the
     * item, which the adapter receives as isOwner. It hides the input row when viewflag is set,
     * and ends by loading page one behind the loading view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_comment_list);
        
	Intent intent = getIntent();
	replyId = intent.getStringExtra("commentId");
	subjectId = intent.getStringExtra("subjectId");
	replyNickname = intent.getStringExtra("nickName");
	viewOnly = intent.getBooleanExtra("viewflag", false);
	this.type = intent.getIntExtra("type", 0);
	// Ownership is read from the cached item of the matching kind; if none is cached, isOwner
	// stays false.
	if (type == 0) {
		MYSubject subject = CuteTracker.getSubject(subjectId);
		if (subject != null) {
			isOwner = subject.isByMeCreate();
		}
	}
	if (type == 1) {
		Wishlist wishlist = CuteTracker.getWishlist(subjectId);
		if (wishlist != null) {
			isOwner = wishlist.isByMeCreate();
		}
	}
	if (type == 2) {
		MYActCute actCute = CuteTracker.getActCute(subjectId);
		if (actCute != null) {
			isOwner = actCute.isByMeCreate();
		}
	}
	this.canComment = !viewOnly;

	this.initHeader();

	chatListView = (ChatListView) findViewById(R.id.listview);
	chatListView.setReLoadNum(1);
	loadingView = (PageLoadingView) findViewById(R.id.loadingView);
	loadingView.setContentView(chatListView);
	sendButton = (Button) findViewById(R.id.sendButton);
	inputEdit = (CommentNoCopyEditText) findViewById(R.id.messageEdit);
	inputEdit.setCanCopy();
	header.getTitleTextView().setText(R.string.comment_detail_title);

	inputContainer = findViewById(R.id.inputContainer);
	keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.activity_root);

	adapter = new CommentAdapter(this, isOwner);
	chatListView.setAdapter(adapter);
	chatListView.setOnLoadMoreListener(new LoadMoreListener(this));
	keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateListener(this));
	sendButton.setOnClickListener(this);
	inputContainer.setOnTouchListener(new TouchDismissListener(this));
	inputEdit.setEditBackListener(new EditBackListener(this));
	chatListView.setOnItemClickListener(this);
	loadingView.subscribeRefreshEvent(this);

	// The counter advances in onCommentsLoaded only when a page brings comments.
	this.page = 1;
	this.loadingView.showLoading();
	this.inputVisible = !this.viewOnly;
	this.inputContainer.setVisibility(this.viewOnly ? View.GONE : View.VISIBLE);
	updateHint();
	loadComments();
    }
    
    int page = 1;
    String subjectId = null;
    private String replyNickname = null;
    private boolean viewOnly = false;
    String replyId = null;	// 回复的消息ID
    private boolean isOwner = false;

    ChatListView chatListView;
    CommentAdapter adapter;
    PageLoadingView loadingView;
    
    boolean inputVisible = false;
    Button sendButton;
    private CommentNoCopyEditText inputEdit;
    View inputContainer;
    
	boolean noMoreData;	// 没有更多数据
	private KeyboardListenRelativeLayout keyboardLayout;
	/**
	 * Adapter position of the comment being replied to, or -1 when there is none.
	 */
	int replyPosition = -1; // 当前回复的位置
	String pendingCommentId;
	boolean requesting; // 是否正在发送请求

	// 删除评论的popup
	PopupWindow popupWindow;
	private View popupContent;

	boolean canComment = true;

	/**
	 * Passed to every CommentApi call and used to choose which CuteTracker lookup applies.
	 */
	int type = 0;

    public void onEventLogin(Integer id) {
        // 8193 is the code sendComment registers before opening login, so a login with this code
        // sends the waiting comment.
        if (id == 8193) {
            sendComment();
        }
    }
    
    final void focusInput() {
    	// Focus is taken before the keyboard is shown, so the keyboard opens on the comment field.
    	inputEdit.requestFocus();
    	KeyboardUtils.showKeyboard(this.getApplicationContext(), inputEdit);
	}

	final void loadComments() {

		if (noMoreData) return;
		this.noMoreData = false;

		// Set here and not cleared in this class; while it is true, calls return without sending a
		// request.
		if (this.requesting) return;
		this.requesting = true;
		CommentListRequest request = new CommentListRequest();
		request.page = page;
		request.pageSize = 20;
		request.subjectId = subjectId;
		// Pages after the first also carry the id of the adapter's first comment.
		if (page > 1 && adapter != null && adapter.getComments() != null && adapter.getComments().size() > 0) {
			request.firstCommentId = adapter.getComments().get(0).id;
		}
		CommentApi.getCommentList(this.type, request, new CommentListListener(this));
	}

	final void onCommentsLoaded(BaseDTO dto) {
		if (dto == null) {
			return;
		}
		CommentListDto result = (CommentListDto) dto;
		// A page with fewer than 20 comments is treated as the last: 12 comments set the flag,
		// while exactly 20 leave it clear, so one more page is requested.
		noMoreData = result.content == null || result.content.comment_info == null
				|| result.content.comment_info.size() < 20;
		if (result.content == null) {
			return;
		}
		// A fresh first page replaces the list instead of adding to it.
		if (page == 1) {
			adapter.clearComments();
		}
		// remember the list position so it can be restored after older comments are added
		ScrollPosition scrollState = UiUtils.getScrollPosition(chatListView);
		adapter.addComments(result.content.comment_info);
		// A missing list counts as an empty page.
		int count = result.content.comment_info == null ? 0 : result.content.comment_info.size();
		// On the first page, the cached item's preview and count are rebuilt from what loaded, and
		// FirstPageLoadedTask runs after 400 ms.
		if (page == 1) {
			chatListView.postDelayed(new FirstPageLoadedTask(this), 400);
			if (type == 0) {
				updateSubjectComments(CuteTracker.getSubject(subjectId));
			}
			if (type == 1) {
				updateWishlistComments(CuteTracker.getWishlist(subjectId));
			}
			if (type == 2) {
				updateCuteComments(CuteTracker.getActCute(subjectId));
			}
			syncCommentCount();
		} else {
			// Later pages add rows above the ones on screen, so the saved position moves down by
			// the number added: position 3 with 20 new comments becomes 23, keeping the same
			// comment in view.
			if (scrollState != null) {
				scrollState.position += count;
			}
			UiUtils.restoreScrollPosition(chatListView, scrollState);
		}
		if (page == 1 && count == 0) {
			loadingView.setEmptyText(R.string.comment_list_empty);
			loadingView.showEmpty();
		}
		// The page counter advances only on a non-empty page, so an empty reply does not skip a
		// page number.
		if (count > 0) {
			page++;
		}
	}

	public void onEventErrorRefresh() {
		// Retry from the loading view's error page restarts paging at page one.
		this.page = 1;
		this.loadingView.showLoading();
		loadComments();
	}

	/**
	 * Keeps a preview of at most three comments, newest first. For [a, b, c], c is removed and the
	 * new comment goes in front, giving [new, a, b].
	 */
	private static void addCommentToList(ArrayList<MYComment> list, MYComment comment) {
		if (list == null) {
			list = new ArrayList<MYComment>();
		}
		if (list.size() > 2){
			list.remove(2);
		}
		list.add(0, comment);
	}
    private void sendComment() {
		// Disabled here and enabled again only in onResume.
		sendButton.setEnabled(false);
		if (UserSession.getCurrentUser() == null) {
			// Without a signed-in user, login action 8193 is registered, so onEventLogin sends
			// commentText once login completes.
			ActionHelper.registerLoginAction(CommentListActivity.this, 8193);
			ActivityNavigator.startLogin((Context) this);
		} else {
			String comment = this.commentText;
			SendCommentRequest request = new SendCommentRequest();
			request.subjectId = this.subjectId;
			request.content = comment;
			// The reply id is sent only when both the reply id and the nickname are set.
			if (this.hasReplyTarget())
				request.replyId = this.replyId;
			CommentApi.sendComment(this.type, request, new SendCommentListener(this));
		}
	}

    final void updateHint() {
		if (this.hasReplyTarget()) {
			inputEdit.setHint(ResourceStrings.getString(R.string.comment_reply_hint, replyNickname));
		} else {
			inputEdit.setHint(R.string.comment_detail_hint);
		}
	}
    
    final boolean hasReplyTarget() {
		return this.replyId != null && this.replyNickname != null;
	}
    
    final void clearReplyTarget() {
		// Clears all three reply fields together, so hasReplyTarget turns false and updateHint
		// shows the plain hint again.
		this.replyId = null;
		this.replyNickname = null;
		this.replyPosition = -1;
	}

    /**
	 * 同步评论数
	 */
    final void syncCommentCount() {
    	// Raises the cached count to at least the number of loaded comments and never lowers it: a
    	// count of 5 with 8 loaded becomes 8, while 10 with 8 loaded stays 10. A null count is
    	// first set to 0.
    	if (type == 0) {
    		MYSubject subject = CuteTracker.getSubject(subjectId);
    		if (subject == null) {
    			return;
    		}
    		if (subject.comment_count == null) {
    			subject.comment_count = 0;
    		}
    		if (subject.comment_count < adapter.getComments().size()) {
    			subject.comment_count = adapter.getComments().size();
    		}
    	}
    	if (type == 1) {
    		Wishlist wishlist = CuteTracker.getWishlist(subjectId);
    		if (wishlist == null) {
    			return;
    		}
    		if (wishlist.comment_num == null) {
    			wishlist.comment_num = 0;
    		}
    		if (wishlist.comment_num < adapter.getComments().size()) {
    			wishlist.comment_num = adapter.getComments().size();
    		}
    	}
    	if (type == 2) {
    		MYActCute actCute = CuteTracker.getActCute(subjectId);
    		if (actCute != null) {
	    		if (actCute.comment_count == null) {
	    			actCute.comment_count = 0;
	    		}
	    		if (actCute.comment_count < adapter.getComments().size()) {
	    			actCute.comment_count = adapter.getComments().size();
	    		}
    		}
    	}
    }

	/**
	 * 滚动到指定位置
	 */
	private void scrollToPosition(int position) {
		// The scroll is posted to the list with a 200 ms delay instead of running at once.
		chatListView.postDelayed(new ScrollToPositionTask(this, position), 200);
	}
	
	public final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	public final void replyTo(int position, MYComment comment) {
		if (comment == null) {
			return;
		}
        // Reads the nickname through comment_user without a null check; it feeds the reply hint.
        String nickname = comment.comment_user.nickname;
		this.replyId = comment.id;
		this.replyNickname = nickname;
		this.replyPosition = position;
		this.pendingCommentId = this.replyId;

		this.updateHint();
		this.focusInput();
		this.scrollToPosition(position);
	}

    public final void onCommentPosted(MYComment result) {
		// Switches to the list even if the empty page was showing, since the list now holds at
		// least this comment.
		loadingView.showContent();

		adapter.addComment(result);
		// Clearing the reply target and emptying the input makes the next send a plain comment.
		this.clearReplyTarget();
		this.updateHint();
		KeyboardUtils.hideKeyboard(CommentListActivity.this, CommentListActivity.this.getCurrentFocus());
		inputEdit.setText("");
		if (type == 0) {
			MYSubject subject = CuteTracker.getSubject(subjectId);
			if (subject != null) {
				if (subject.comment_count == null) {
					subject.comment_count = 0;
				}
				// The cached count rises by one and the new comment goes to the front of the
				// cached preview. syncCommentCount afterwards lifts the count further if the
				// adapter holds more comments.
				subject.comment_count = subject.comment_count + 1;
				CommentListActivity.addCommentToList(subject.comment_info, result);
			}
		}
		if (type == 1) {
			Wishlist wishlist = CuteTracker.getWishlist(subjectId);
			if (wishlist != null) {
				if (wishlist.comment_num == null) {
					wishlist.comment_num = 0;
				}
				wishlist.comment_num = wishlist.comment_num + 1;
				CommentListActivity.addCommentToList(wishlist.comment_list, result);
			}
		}
		if (type == 2) {
			MYActCute actCute = CuteTracker.getActCute(subjectId);
			if (actCute != null) {
				if (actCute.comment_count == null) {
					actCute.comment_count = 0;
				}
				actCute.comment_count = actCute.comment_count + 1;
				CommentListActivity.addCommentToList(actCute.comment_info, result);
			}
		}
		this.syncCommentCount();
		this.scrollToPosition(-1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Closes that row's swipe before replying; the list position is used directly as the index
		// into the adapter's comments.
		adapter.closeItem(position);
		replyTo(position, adapter.getComments().get(position));
	}
	
	/**
	 * 查找所有的评论中的位置
	 */
	private int indexOfComment(String commentId) {
		// Linear scan that keeps the last match, returning -1 when the id is not in the adapter.
		int index = -1;
		for (int i = 0; i < adapter.getComments().size(); i++) {
			MYComment comment = adapter.getComments().get(i);
			if (comment.id.equals(commentId)) {
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * 弹出删除评论的popup
	 */
	public final boolean showDeletePopup(View hotCommentView, MYComment comment, long subjectId) {
		// Only comments whose isDelete() is true get a popup; the method returns true in every
		// case.
		if (comment != null && comment.isDelete()) {
			int index = indexOfComment(comment.id);
			popupContent = LayoutInflater.from(this).inflate(R.layout.popup_comment_delete, null);
			popupWindow = new PopupWindow(popupContent, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			// The top-style background is used when the comment is the first visible row, which is
			// also the case where the popup drops below the view.
			if (chatListView.getFirstVisiblePosition() == index) {
				popupContent.findViewById(R.id.popupdelete).setBackgroundResource(R.drawable.comment_popup_bg_top);
				popupWindow.setBackgroundDrawable(this.getResources().getDrawable( R.drawable.comment_popup_bg_top));
			} else {
				popupWindow.setBackgroundDrawable(this.getResources().getDrawable( R.drawable.comment_popup_bg));
			}
			// Measuring with UNSPECIFIED gives the popup its natural size before it is shown,
			// which the centring below needs.
			popupContent.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
			popupWindow.setOutsideTouchable(true);
			popupContent.findViewById(R.id.popupdelete).setOnClickListener(new DeleteClickListener(this, comment, subjectId));
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
			int popupWidth = popupContent.getMeasuredWidth();
			int popupHeight = popupContent.getMeasuredHeight();
			int[] location = new int[2];
			hotCommentView.getLocationOnScreen(location);
			// Centres the popup on the view: for a view 300 px wide and a popup 120 px wide, the x
			// offset is 150 - 60 = 90. The first visible row places it below the view, the second
			// at the view's top edge, and any other row one popup height above the view.
			if (chatListView.getFirstVisiblePosition() == index) {
				popupWindow.showAsDropDown(hotCommentView, hotCommentView.getWidth() / 2 - popupWidth / 2, 0);
			} else if (chatListView.getFirstVisiblePosition() + 1 == index) {
				popupWindow.showAtLocation(hotCommentView, Gravity.NO_GRAVITY, location[0] + hotCommentView.getWidth()
						/ 2 - popupWidth / 2, location[1]);
			} else {
				popupWindow.showAtLocation(hotCommentView, Gravity.NO_GRAVITY, location[0] + hotCommentView.getWidth()
						/ 2 - popupWidth / 2, location[1] - popupHeight);
			}
		}
		return true;
	}
	
	/**
	 * 删除评论
	 */
	public final void deleteComment(MYComment comment) {
		// Only the id goes in the request; the whole comment is handed to DeleteCommentListener.
		CommentApi.deleteComment(type, comment.id, new DeleteCommentListener(this, comment));
	}
	
	public final void closeOpenSwipes() {
		// Closes every swipe row the adapter reports as open; a null list means there is nothing
		// to close.
		List<SwipeLayout> layoutList = adapter.getOpenLayouts();
		if (layoutList == null)
			return;
		for (SwipeLayout ly : layoutList) {
			ly.close();
		}
	}

    /**
	 * 从listview中删除了评论
	 */
    public final void onCommentDeleted() {
		// Lowers the cached count by one without going below 0, then rebuilds the cached preview
		// from the adapter.
		if (type == 0) {
			MYSubject subject = CuteTracker.getSubject(subjectId);
			if (subject != null) {
				if (subject.comment_count == null || subject.comment_count == 0) {
					subject.comment_count = 0;
				} else {
					subject.comment_count = subject.comment_count - 1;
				}
			}
			updateSubjectComments(subject);
		}
		if (type == 1) {
			Wishlist wishlist = CuteTracker.getWishlist(subjectId);
			if (wishlist != null) {
				if (wishlist.comment_num == null || wishlist.comment_num == 0) {
					wishlist.comment_num = 0;
				} else {
					wishlist.comment_num = wishlist.comment_num - 1;
				}
			}
			updateWishlistComments(wishlist);
		}
		if (type == 2) {
			MYActCute actCute = CuteTracker.getActCute(subjectId);
			if (actCute != null) {
				if (actCute.comment_count == null || actCute.comment_count == 0) {
					actCute.comment_count = 0;
				} else {
					actCute.comment_count = actCute.comment_count - 1;
				}
			}
			updateCuteComments(actCute);
		}
	}
	/**
	 * 更新喜欢评论
	 */
	private void updateWishlistComments(Wishlist wishlist) {
		// Rebuilds the preview by walking the adapter from its last comment backwards, skipping
		// nulls and comments flagged islocalByDelete, and stopping at three. With five comments
		// where the last is locally deleted, the preview holds the ones at index 3, 2 and 1. An
		// empty adapter leaves the preview untouched unless noMoreData is set, in which case both
		// the preview and the count are reset.
		if (wishlist != null && adapter != null) {
			if (wishlist.comment_list == null) {
				wishlist.comment_list = new ArrayList<MYComment>();
			}
			List<MYComment> comments = adapter.getComments();
			if (comments != null && comments.size() > 0) {
				wishlist.comment_list.clear();
				for (int i = comments.size() - 1; i >= 0; i--) {
					if (comments.get(i) != null) {
						if (!comments.get(i).islocalByDelete) {
							if (wishlist.comment_list.size() > 2) {
								break;
							} else {
								wishlist.comment_list.add(wishlist.comment_list.size(), comments.get(i));
							}
						}
					}
				}
			}
			if (noMoreData && (comments != null && comments.size() == 0)) {
				wishlist.comment_list.clear();
				wishlist.comment_num = 0;
			}
		}
	}
	
	/**
	 * 更新消息评论
	 */
	private void updateSubjectComments(MYSubject subject) {
		// Same rebuild as updateWishlistComments, applied to comment_info and comment_count.
		if (subject != null && adapter != null) {
			if (subject.comment_info == null) {
				subject.comment_info = new ArrayList<MYComment>();
			}
			List<MYComment> comments = adapter.getComments();
			if (comments != null && comments.size() > 0) {
				subject.comment_info.clear();
				for (int i = comments.size() - 1; i >= 0; i--) {
					if (comments.get(i) != null) {
						if (!comments.get(i).islocalByDelete) {
							if (subject.comment_info.size() > 2) {
								break;
							} else {
								subject.comment_info.add(subject.comment_info.size(), comments.get(i));
							}
						}
					}
				}
			}
			if (noMoreData && (comments != null && comments.size() == 0)) {
				subject.comment_info.clear();
				subject.comment_count = 0;
			}
		}
	}
	
	/**
	 * 更新cute评论
	 */
	private void updateCuteComments(MYActCute actCute) {
		// Same rebuild as updateWishlistComments, applied to the act cute's comment_info and
		// comment_count.
		if (actCute != null && adapter != null) {
			if (actCute.comment_info == null) {
				actCute.comment_info = new ArrayList<MYComment>();
			}
			List<MYComment> comments = adapter.getComments();
			if (comments != null && comments.size() > 0) {
				actCute.comment_info.clear();
				for (int i = comments.size() - 1; i >= 0; i--) {
					if (comments.get(i) != null) {
						if (!comments.get(i).islocalByDelete) {
							if (actCute.comment_info.size() > 2) {
								break;
							} else {
								actCute.comment_info.add(actCute.comment_info.size(), comments.get(i));
							}
						}
					}
				}
			}
			if (noMoreData && (comments != null && comments.size() == 0)) {
				actCute.comment_info.clear();
				actCute.comment_count = 0;
			}
		}
	}
	
	/**
	 * Lets onResume tell the first resume apart from later ones.
	 */
	private boolean firstResume = true;

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.sendButton:
	    // Trimming makes input of only spaces count as empty, so it shows a toast instead of being
	    // sent.
	    commentText = inputEdit.getText().toString().trim();
	    if (TextUtils.isEmpty(commentText)) {
		ToastUtil.show(R.string.comment_empty);
	    } else {
		sendComment();
	    }
	    break;
	}
    }

    @Override
    protected void onResume() {
        sendButton.setEnabled(true);
        // The first resume schedules InitialLoadTask after 400 ms, unless the screen is view-only.
        // Later resumes redraw the rows when a user is signed in, and otherwise schedule
        // RefreshCommentsTask after 400 ms.
        if (this.firstResume) {
            if (!this.viewOnly)
                new Handler().postDelayed(new InitialLoadTask(this), 400);
            this.firstResume = false;
		} else if (UserSession.getCurrentUser() != null) {
			adapter.notifyDataSetChanged();
        } else {
            new Handler().postDelayed(new RefreshCommentsTask(this), 400);
        }
        super.onResume();
    }
}
