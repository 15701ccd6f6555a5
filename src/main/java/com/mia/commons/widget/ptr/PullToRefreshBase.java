package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * A view (list, grid, ...) that refreshes when pulled down past its header and asks for more
 * when scrolled near its end.
 */
public class PullToRefreshBase<T extends View> extends PtrFrameLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLoadMoreListener extends com.mia.commons.widget.ptr.OnLoadMoreListener {
    }

    public interface OnRefreshPositionChange {
        void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator indicator);
    }

    private T mRefreshableView;
    private final PullToRefreshHeaderBase mHeader;
    private boolean mPtrEnabled;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshPositionChange mOnRefreshPositionChange;
    protected com.mia.commons.widget.ptr.OnLoadMoreListener mOnLoadMoreListener;
    protected int mLoadMoreRemainCount;
    protected boolean mLoadingMore;
    protected boolean mNoMoreData;
    /** The item count the list last asked for more at; it does not ask again at that count. */
    protected int mLoadMoreCount = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = PullToRefresh.makeHeader(context);
        setHeaderView(mHeader);
        addPtrUIHandler(mHeader);
        T refreshableView = createRefreshableView(context, attrs);
        if (refreshableView != null) {
            addViewForPtrFrameLayout(refreshableView);
        }
        setKeepHeaderWhenRefresh(true);
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return mPtrEnabled && isReadyForPull();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mNoMoreData = false;
                mLoadMoreCount = -1;
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    /** Makes the view that scrolls inside this one; none here: the caller gives it. */
    protected T createRefreshableView(Context context, AttributeSet attrs) {
        return null;
    }

    /** Puts the view that scrolls inside this one. */
    public void addViewForPtrFrameLayout(T refreshableView) {
        mRefreshableView = refreshableView;
        addView(refreshableView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mContent = refreshableView;
    }

    /** True when the refreshable view shows its top, so that a pull down refreshes. */
    protected boolean isReadyForPull() {
        return !PtrDefaultHandler.canChildScrollUp(mRefreshableView);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setPtrEnabled(boolean enabled) {
        mPtrEnabled = enabled;
    }

    public boolean isPtrEnabled() {
        return mPtrEnabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnPositionChangeListener(OnRefreshPositionChange listener) {
        mOnRefreshPositionChange = listener;
    }

    public void setOnLoadMoreListener(com.mia.commons.widget.ptr.OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** How many items before the end the next page is asked for. */
    public void setLoadMoreRemainCount(int count) {
        mLoadMoreRemainCount = count;
    }

    /** Shows the header and refreshes, as a pull would. */
    public void setRefreshing() {
        setRefreshing(true);
    }

    public void setRefreshing(boolean doScroll) {
        autoRefresh(doScroll);
    }

    public void onRefreshComplete() {
        refreshComplete();
    }

    /** A page is being loaded: no more is asked for until it completes. */
    public void setLoadingMore() {
        mLoadingMore = true;
    }

    public void showLoadMoreLoading() {
        mLoadingMore = true;
    }

    public void setLoadMoreComplete() {
        onLoadMoreComplete(false);
    }

    /** The page asked for has come; with noMoreData set, no more is asked for until a refresh. */
    public void onLoadMoreComplete(boolean noMoreData) {
        mLoadingMore = false;
        mNoMoreData = noMoreData;
        mLoadMoreCount = -1;
    }

    /**
     * Called by subclasses when the adapter's data changed: the page asked for has come, whether or
     * not the screen calls onLoadMoreComplete, so scrolling near the end asks again at a new count.
     */
    protected void onDataChanged() {
        mLoadingMore = false;
    }

    /** Called by subclasses when the last visible item is {@code lastVisible} of {@code count}. */
    protected void checkLoadMore(int lastVisible, int count) {
        if (mOnLoadMoreListener == null || mLoadingMore || mNoMoreData || count <= 0 || count == mLoadMoreCount) {
            return;
        }
        if (lastVisible >= count - 1 - mLoadMoreRemainCount) {
            mLoadingMore = true;
            mLoadMoreCount = count;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator indicator) {
        super.onPositionChange(isUnderTouch, status, indicator);
        if (mOnRefreshPositionChange != null) {
            mOnRefreshPositionChange.onPositionChange(isUnderTouch, status, indicator);
        }
    }
}
