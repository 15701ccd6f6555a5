// Stand-in for EcoGallery (us.feras.ecogallery; not served by Maven Central): a horizontal gallery that centres the selected item with its neighbours at the sides, moves by dragging and settles on the item nearest the centre; a tap clicks the item under it.
package us.feras.ecogallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

public class EcoGallery extends EcoGalleryAdapterView<Adapter> {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private Adapter adapter;
    private int selected;
    /** Pixels the items are dragged off their rest place (positive: to the right). */
    private int dragOffset;
    private float downX, lastX;
    private boolean dragging;
    private final int touchSlop;
    private final List<View> recycled = new ArrayList<View>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcoGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        selected = 0;
        dragOffset = 0;
        removeAllViewsInLayout();
        recycled.clear();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
        selected = position;
        dragOffset = 0;
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private View obtain(int position) {
        View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View child = adapter.getView(position, convert, this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(child, -1, lp, true);
        int heightSpec = getMeasuredHeight() > 0
                ? MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST), 0, lp.width),
                lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : heightSpec);
        child.setTag(android.R.id.text1, position);
        return child;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int tallest = getPaddingTop() + getPaddingBottom();
            if (count() > 0) {
                // Measures the selected item; layout takes it back from the recycled views.
                View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
                View child = adapter.getView(Math.max(0, Math.min(selected, count() - 1)), convert, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width),
                        lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tallest += child.getMeasuredHeight();
                recycled.add(child);
            }
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(tallest, height) : tallest;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int n = count();
        if (n == 0) {
            return;
        }
        selected = Math.max(0, Math.min(selected, n - 1));
        int width = r - l;
        View centre = obtain(selected);
        int left = (width - centre.getMeasuredWidth()) / 2 + dragOffset;
        place(centre, left);
        // Neighbours to the left, then to the right, as far as they show.
        int edge = left;
        for (int p = selected - 1; p >= 0 && edge > 0; p--) {
            View v = obtain(p);
            edge -= v.getMeasuredWidth();
            place(v, edge);
        }
        edge = left + centre.getMeasuredWidth();
        for (int p = selected + 1; p < n && edge < width; p++) {
            View v = obtain(p);
            place(v, edge);
            edge += v.getMeasuredWidth();
        }
        recycled.clear();
    }

    private void place(View child, int left) {
        int top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - child.getMeasuredHeight()) / 2);
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    private View childUnder(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
                return c;
            }
        }
        return null;
    }

    private int itemWidth() {
        View centre = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (Integer.valueOf(selected).equals(getChildAt(i).getTag(android.R.id.text1))) {
                centre = getChildAt(i);
            }
        }
        return centre == null ? Math.max(1, getWidth()) : Math.max(1, centre.getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    dragOffset += (int) (ev.getX() - lastX);
                    lastX = ev.getX();
                    int w = itemWidth();
                    // Moves the selection as the drag passes half an item.
                    while (dragOffset > w / 2 && selected > 0) {
                        selected--;
                        dragOffset -= w;
                    }
                    while (dragOffset < -w / 2 && selected < count() - 1) {
                        selected++;
                        dragOffset += w;
                    }
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    View child = childUnder(ev.getX(), ev.getY());
                    if (child != null) {
                        int position = (Integer) child.getTag(android.R.id.text1);
                        performItemClick(child, position, adapter.getItemId(position));
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragOffset = 0;
                requestLayout();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
