/*
 * A comment list for one subject, with an input bar for posting a comment or replying to one.
 * loadComments pages with a cursor: past the first page it sends the id of the last loaded
 * comment, and isLoading keeps a second request from starting while one is marked as running.
 * Sending checks for text and a login, then submits with replyTarget as parent; onCommentPosted
 * clears the input, puts the new comment first and clears the reply target. Network results go to
 * callback objects that receive this activity.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SubjectCommentListActivity extends BaseActivity implements View.OnClickListener,CommentActionListener{
	PullToRefreshListView listView;
	PageLoadingView loadingView;
	InputMethodManager inputMethodManager;
	TextView sendButton;
	CommentNoCopyEditText commentInput;
	private View inputBar;
	CommentAdapter commentAdapter;
	String subjectUserId;
	MYComment replyTarget;
	/**
	 * Set when a request starts; loadComments starts no new request while it is true.
	 */
	boolean isLoading;
	private String subjectId;
	
	/**
	 * Paging starts at 1, and the first page sends no cursor.
	 */
	int pageIndex = 1;
	ArrayList<MYComment> comments = new ArrayList<MYComment>();
	boolean hasLoaded;
	
	// Clears the input and puts the newly posted comment at the top of the list.
	static void onCommentPosted(SubjectCommentListActivity activity, MYComment comment) {
		activity.commentInput.setText("");
		activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		// Inserting at index 0 shows the new comment first, ahead of loaded pages.
		activity.comments.add(0, comment);
		activity.replyTarget = null;
		activity.commentAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.subject_comment_list_activity);

		this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		this.initTitleBar();
		this.mHeader.getTitleTextView().setText(getString(R.string.subject_comment_title));
		
		this.loadingView = (PageLoadingView) this.findViewById(R.id.loading_view);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		this.loadingView.setContentView(listView);
		// Loading shows before the subject id is read and the first request is made.
		this.loadingView.showLoading();
		this.loadingView.subscribeRefreshEvent(this);
		
		this.listView.setOnLoadMoreListener(new LoadMoreListener(this));
		this.commentAdapter = new CommentAdapter(this);
		this.listView.setAdapter(this.commentAdapter);
		
		this.commentInput = (CommentNoCopyEditText) this.findViewById(R.id.comment_editor);
		this.inputBar = this.findViewById(R.id.input_bar);
		
		this.sendButton = (TextView) this.findViewById(R.id.send_comment);
		this.sendButton.setOnClickListener(this);
		
		// The subject ids are read before loadComments, which needs subjectId as the list key.
		Intent intent = this.getIntent();
		if(intent!=null){
			this.subjectId = intent.getStringExtra("subjectId");
			this.subjectUserId = intent.getStringExtra("subjectUserId");
		}
		this.loadComments();
	}
	
	public void onEventErrorRefresh() {
		this.loadComments();
	}
	
	public final void loadComments() {
		if (!this.isLoading) {
			this.isLoading = true;
			CommentApi.CommentListParams params = new CommentApi.CommentListParams();
			params.userType = 0;
			params.key = this.subjectId;
			// Example: with pageIndex 2 and 20 loaded comments, commentId is the 20th comment's
			// id. On page 1, or with no comments, no cursor is sent.
			if (pageIndex > 1 && comments.size() > 0) {
				MYComment lastComment = comments.get(comments.size() - 1);
				params.commentId = lastComment.id;
			}
			CommentApi.loadCommentList(params, new LoadCommentsCallback(this));
		}
	}


	@Override
	public final void onReply(MYComment comment) {
		this.replyTarget = comment;
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		inputMethodManager.showSoftInput(commentInput,0);
	}

	@Override
	public final void onDelete(MYComment comment) {
		// The callback gets the comment as well as the activity, so the result can be tied to that
		// entry.
		CommentApi.deleteComment(0,comment.id, new SubjectCommentDeleteCallback(this,comment));
		
	}

	@Override
	public void onClick(View v) {
		if(v == sendButton){
			// Whitespace-only input counts as empty, though the text sent below is not trimmed.
			if(TextUtils.isEmpty(commentInput.getText().toString().trim())){
				Toast.makeText(this, R.string.sns_say_something, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Without a login, the activity registers as the login target and the login screen
			// opens; the typed text stays in the input.
			if(UserSession.isLoggedIn() == false){
				EventDispatcher.registerLoginTarget(this);
				ActivityLauncher.openLogin(this);
				return;
			}
			// The button is disabled before the request, so repeated taps cannot submit the same
			// comment twice while it is in flight.
			sendButton.setEnabled(false);
			CommentApi.CommentSubmitParams params = new CommentApi.CommentSubmitParams();
			params.id = this.subjectId;
			params.comment = commentInput.getText().toString();
			// A reply target without an id is posted as a plain comment, not a reply.
			if (this.replyTarget != null && this.replyTarget.id != null) {
				params.parentId = this.replyTarget.id;
			}
			CommentApi.submitComment(params, new PostCommentCallback(this));
		}
		
	}

}
