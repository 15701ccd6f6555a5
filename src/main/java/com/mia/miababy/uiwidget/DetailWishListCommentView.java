/*
 * Shows a wish post's comment block: a header with the total comment count and up to three comment
 * rows taken from child views already present in the inflated layout. init must run first, because
 * it inflates the layout and looks up the views that setCommentViewVisible and showCommentList
 * use. showCommentList fills the first three rows from the wrapper's comment list and hides rows
 * that have no usable comment. Both the header and each shown row cache the wish list in DataCache
 * before calling ActivityNavigator.toWishDetail, and a row click also targets that comment.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.dto.WishDetailList.WishDetailListWrapper;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.module.wishlist.detail.DetailWishListCommentItem;
import com.mia.miababy.utils.DataCache;

/**
 * 心愿秀评论 ViewA回复B：XXXXXXXXXX
 * 
 */
public class DetailWishListCommentView extends LinearLayout {

	// 评论列表
	private LinearLayout commentList;

	// 共多少条评论，文字栏
	private TextView mCommentNumTextView;
	// 共多少条评论
	private View commentNumLayout;
	private LinearLayout commentView;

	public DetailWishListCommentView(Context context) {
		super(context);
		init();
	}

	public DetailWishListCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("NewApi")
	public DetailWishListCommentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
		// Only this constructor sets a white background; the one- and two-argument constructors
		// leave the background unset.
		this.setBackgroundColor(context.getResources().getColor(R.color.white));
	}

	public void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.detail_wishlist_comment_view, this);
		setOrientation(LinearLayout.VERTICAL);
		// These values are raw pixels, not dp, so the inset differs between screen densities.
		setPadding(30, 26, 30, 0);
		commentNumLayout = findViewById(R.id.comment_num_layout);
		mCommentNumTextView = (TextView) findViewById(R.id.wish_comment_total);
		commentList = (LinearLayout) findViewById(R.id.comment_list);
		commentView = (LinearLayout) findViewById(R.id.comment_view);
	}

	public void setCommentViewVisible(boolean show) {
		if (show) {
			commentView.setVisibility(View.VISIBLE);
		} else {
			commentView.setVisibility(View.GONE);
		}
	}

	public void showCommentList(final WishDetailListWrapper wrapper) {
		// The total comes from comment_num, not from the size of comment_list, so it can exceed
		// the number of rows shown.
		mCommentNumTextView.setText(getContext().getResources().getString(
				R.string.all_comment_num, wrapper.wishList.comment_num));
		mCommentNumTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DataCache.getOrCache(wrapper.wishList);
				ActivityNavigator.toWishDetail((Activity) getContext(),
						wrapper.wish_id, null, true, null,
						1);
			}
		});
		// The header shows only when there are more than three comments; e.g. comment_num 3 hides
		// it and 4 shows it.
		commentNumLayout
				.setVisibility(wrapper.wishList.comment_num <= 3 ? View.GONE
						: View.VISIBLE);
		boolean flag = wrapper.wishList.comment_list != null
				&& wrapper.wishList.comment_list.size() > 0;
		// Always visits three slots, so commentList must hold at least three
		// DetailWishListCommentItem children, or getChildAt gives null and the visibility call
		// fails.
		for (int i = 0; i < 3; i++) {
			DetailWishListCommentItem commentItem = (DetailWishListCommentItem) commentList
					.getChildAt(i);
			if (flag && wrapper.wishList.comment_list.size() > i) {
				final MYComment comment = wrapper.wishList.comment_list.get(i);
				// A null or locally deleted entry hides its own row without moving later comments
				// up; entries [A, deleted, C] show A, a hidden row, then C.
				if (comment == null || comment.islocalByDelete) {
					commentItem.setVisibility(View.GONE);
					continue;
				}
				commentItem.setCommentContentAReplayB(wrapper.wishList.comment_list.get(i));
				commentItem.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						DataCache.getOrCache(wrapper.wishList);
						// Unlike the header click, this passes the commenter's nickname, false and
						// the comment id, and converts wish_id to a String.
						ActivityNavigator.toWishDetail((Activity) getContext(), ""+wrapper.wish_id, 
								comment.comment_user.nickname,false, comment.id, 1);
					}
				});
				commentItem.setVisibility(View.VISIBLE);
			} else {
				commentItem.setVisibility(View.GONE);
			}
		}
	}
}
