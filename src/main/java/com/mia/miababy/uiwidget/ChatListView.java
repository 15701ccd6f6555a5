/*
 * List view that asks its listener to load more when a downward scroll reaches near the top rows.
 * It registers itself as its own scroll listener and hands every scroll event to a lazily created
 * ListViewOnScrollHelper, whose up/down listener interface this class implements. Loading is gated
 * by mFinished and mNoMoreData: a load request clears mFinished, and the owner must call
 * onLoadComplete to allow the next one.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class ChatListView extends ListView implements AbsListView.OnScrollListener, ListViewOnScrollHelper.OnScrollUpDownListener {
	private ListViewOnScrollHelper mListViewOnScrollHelper;
	
	private onLoadMoreListener mOnloadMoreListener;
	private boolean mFinished = true;
	private boolean mNoMoreData = false;
	
	private int mReloadNum = REOLADNUM;
	
	public ChatListView(Context context) {
		super(context);
		// Replacing this scroll listener from outside would cut off the helper and, with it, every
		// load-more and up/down callback.
		this.setOnScrollListener(this);
	}
	
	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnScrollListener(this);
	}
	
	public ChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnScrollListener(this);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
	}
	
	@Override
	public void onScrollUp(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
		if (mOnloadMoreListener!=null) {
			mOnloadMoreListener.onScrollUp();
		}
	}

	@Override
	public void onScrollDown(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
		// Triggers when the first visible row index is at most mReloadNum; with the default 4,
		// rows 0 to 4 qualify. mFinished is cleared even with no listener set, so nothing loads
		// again until onLoadComplete.
		if (!mNoMoreData && mFinished && firstVisibleItem <= mReloadNum) {
			mFinished = false;
			if (mOnloadMoreListener!=null) {
				mOnloadMoreListener.onLoadMore();
			}
		}		

		if (mOnloadMoreListener!=null) {
			mOnloadMoreListener.onScrollDown();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mListViewOnScrollHelper==null) {
			mListViewOnScrollHelper = new ListViewOnScrollHelper(ChatListView.this);
		}
		mListViewOnScrollHelper.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
	}
	
	public void setOnLoadMoreListener(onLoadMoreListener ll){
		this.mOnloadMoreListener = ll;
	}
	
	public void onLoadComplete(){
		this.mFinished = true;
	}
	
	public void onLoadComplete(boolean noMoreData){
		this.onLoadComplete();
		this.mNoMoreData = noMoreData;
	}
	
	public void setReLoadNum(int num){
		this.mReloadNum = num;
	}
	
	public interface onLoadMoreListener{
		public void onLoadMore();
		public void onScrollDown();
		public void onScrollUp();
	}
	
	private static final int REOLADNUM = 4;
}
