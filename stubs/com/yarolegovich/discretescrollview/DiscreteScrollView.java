// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview; not served by Maven Central; the decompiled listener names a_2/b and a(...) named after the library's): a horizontal RecyclerView that snaps one item to its centre, tells listeners of the centred item, and lets a transformer restyle items by their distance from the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    /** Told when another item comes to the centre. */
    public interface OnItemChangedListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder currentItemHolder, int adapterPosition);
    }

    /** Told when a scroll ends with an item at the centre. */
    public interface ScrollStateChangeListener<T extends RecyclerView.ViewHolder> {
        void onScrollEnd(T currentItemHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<OnItemChangedListener> itemListeners = new ArrayList<OnItemChangedListener>();
    private final List<ScrollStateChangeListener> scrollListeners = new ArrayList<ScrollStateChangeListener>();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem = NO_POSITION;
    private int transitionTimeMillis = 150;
    private boolean slideOnFling;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }
        });
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        itemListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        post(new Runnable() {
            @Override
            public void run() {
                settle();
            }
        });
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Without slide on fling a fling moves the list no further than a slow drag would.
        return slideOnFling ? super.fling(velocityX, velocityY) : super.fling(Math.max(-1, Math.min(1, velocityX)), velocityY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            // Side padding of half the free width lets the first and the last item reach the centre.
            int pad = Math.max(0, (getWidth() - first.getWidth()) / 2);
            if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
            }
        }
        transformItems();
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(1, child.getWidth());
            float position = (child.getLeft() + child.getWidth() / 2f - centre) / width;
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    @SuppressWarnings("unchecked")
    private void settle() {
        View centred = snapHelper.findSnapView(layoutManager);
        if (centred == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(centred);
        int position = holder.getAdapterPosition();
        if (position == NO_POSITION) {
            return;
        }
        if (position != currentItem) {
            currentItem = position;
            for (OnItemChangedListener listener : itemListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
        for (ScrollStateChangeListener listener : scrollListeners) {
            listener.onScrollEnd(holder, position);
        }
        transformItems();
    }
}
