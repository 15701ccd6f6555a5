package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.commons.R;

import java.lang.reflect.Method;

/**
 * Stands in place of a page's content and shows one of: loading, the content, an empty notice or
 * a network error with a retry button. A retry tells the listener and every subscriber (its
 * onEventErrorRefresh method).
 */
public class PageLoadingView extends FrameLayout {

    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }

    private View mContentView;
    private View mOtherView;
    private final View mLoadingView;
    private final FrameLayout mEmptyView;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;
    private final LinearLayout mErrorView;
    private final TextView mErrorText;
    private OnErrorRefreshClickListener mOnErrorRefreshClickListener;
    private Object mRefreshSubscriber;
    private Integer mRefreshCode;

    public PageLoadingView(Context context) {
        this(context, null);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

        ProgressBar progressBar = new ProgressBar(context);
        FrameLayout loading = new FrameLayout(context);
        loading.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoadingView = loading;

        mEmptyView = new FrameLayout(context);
        LinearLayout emptyNotice = new LinearLayout(context);
        emptyNotice.setOrientation(LinearLayout.VERTICAL);
        emptyNotice.setGravity(Gravity.CENTER);
        mEmptyView.addView(emptyNotice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyImage = new ImageView(context);
        mEmptyImage.setId(R.id.page_view_empty_image);
        mEmptyImage.setVisibility(View.GONE);
        emptyNotice.addView(mEmptyImage);
        mEmptyText = new TextView(context);
        mEmptyText.setId(R.id.page_view_empty_text);
        mEmptyText.setGravity(Gravity.CENTER);
        mEmptyText.setPadding(padding, padding, padding, padding);
        mEmptyText.setText("暂无数据");
        emptyNotice.addView(mEmptyText);

        mErrorView = new LinearLayout(context);
        mErrorView.setOrientation(LinearLayout.VERTICAL);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorText = new TextView(context);
        mErrorText.setId(R.id.page_view_network_error_text);
        mErrorText.setGravity(Gravity.CENTER);
        mErrorText.setPadding(padding, padding, padding, padding);
        mErrorText.setText("网络不给力，请检查网络后重试");
        mErrorView.addView(mErrorText);
        TextView retry = new TextView(context);
        retry.setGravity(Gravity.CENTER);
        retry.setPadding(padding * 2, padding, padding * 2, padding);
        retry.setText("重新加载");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
        mErrorView.addView(retry);

        addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    /** A child written inside this view in a layout is its content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mContentView == null && getChildCount() > 3) {
            mContentView = getChildAt(3);
        }
    }

    /** The view shown as the content: a child of this view, or any view of the page. */
    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setOtherView(View otherView) {
        mOtherView = otherView;
        if (otherView.getParent() == null) {
            addView(otherView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        otherView.setVisibility(View.GONE);
    }

    private void show(View shown) {
        setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(shown == mLoadingView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(shown == mEmptyView ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(shown == mErrorView ? View.VISIBLE : View.GONE);
        if (mOtherView != null) {
            mOtherView.setVisibility(shown == mOtherView ? View.VISIBLE : View.GONE);
        }
        if (mContentView != null) {
            mContentView.setVisibility(shown == mContentView ? View.VISIBLE : View.GONE);
        }
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void showContent() {
        show(mContentView);
    }

    /** Shows the content, or the empty notice when there is none to show. */
    public void showContent(boolean hasContent) {
        if (hasContent) {
            showContent();
        } else {
            showEmpty();
        }
    }

    public boolean isContentShow() {
        return mContentView != null && mContentView.getVisibility() == View.VISIBLE;
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    /** Shows the empty notice when empty, else the content. */
    public void showEmpty(boolean isEmpty) {
        showContent(!isEmpty);
    }

    public void showNetworkError() {
        show(mErrorView);
    }

    /** Hides the loading, empty, error, other and content views. */
    public void hideAll() {
        show(null);
    }

    /** Padding of the loading, empty and error views (the content keeps its own). */
    public void setNonContentViewPadding(int left, int top, int right, int bottom) {
        mLoadingView.setPadding(left, top, right, bottom);
        mEmptyView.setPadding(left, top, right, bottom);
        mErrorView.setPadding(left, top, right, bottom);
    }

    public void showOtherView(boolean show) {
        if (show) {
            show(mOtherView);
        } else {
            showContent();
        }
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /** Shows the view of this id, written inside this view in the layout, as the empty notice. */
    public void setEmptyView(int viewId) {
        View emptyView = findViewById(viewId);
        removeView(emptyView);
        if (mContentView == emptyView) {
            mContentView = getChildCount() > 3 ? getChildAt(3) : null;
        }
        setEmptyView(emptyView);
    }

    /** Puts the given view, centred, in place of the empty notice; a view of the page's layout moves there. */
    public void setEmptyView(View emptyView) {
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyView.removeAllViews();
        mEmptyView.addView(emptyView, params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                : new LayoutParams(params.width, params.height, Gravity.CENTER));
    }

    public void setEmptyText(int resId) {
        mEmptyText.setText(resId);
    }

    public void setEmptyText(CharSequence text) {
        mEmptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        mEmptyImage.setImageResource(resId);
        mEmptyImage.setVisibility(View.VISIBLE);
    }

    public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
        mOnErrorRefreshClickListener = listener;
    }

    /** The subscriber's onEventErrorRefresh() is called on each retry. */
    public void subscribeRefreshEvent(Object subscriber) {
        mRefreshSubscriber = subscriber;
        mRefreshCode = null;
    }

    /** The subscriber's onEventErrorRefresh(Integer) is called with this code on each retry. */
    public void subscribeRefreshEvent(Object subscriber, int code) {
        mRefreshSubscriber = subscriber;
        mRefreshCode = code;
    }

    private void onRetryClick() {
        if (mOnErrorRefreshClickListener != null) {
            mOnErrorRefreshClickListener.onErrorRefreshClick();
        }
        if (mRefreshSubscriber != null) {
            try {
                if (mRefreshCode == null) {
                    Method method = mRefreshSubscriber.getClass().getMethod("onEventErrorRefresh");
                    method.setAccessible(true);
                    method.invoke(mRefreshSubscriber);
                } else {
                    mRefreshSubscriber.getClass().getMethod("onEventErrorRefresh", Integer.class).invoke(mRefreshSubscriber, mRefreshCode);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
