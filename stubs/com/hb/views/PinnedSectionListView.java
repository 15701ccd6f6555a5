// Stand-in for PinnedSectionListView (com.hb.views; not served by Maven Central): a ListView that draws the section item above the first visible row pinned at its top, pushed up by the next section, with an optional shadow under it.
package com.hb.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

    /** An adapter that says which item view types are sections to pin. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private boolean shadowVisible = true;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x40000000, 0x00000000});
    private View pinnedView;
    private int pinnedType = ITEM_VIEW_TYPE_IGNORE;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    private boolean isPinned(int position) {
        ListAdapter adapter = getAdapter();
        ListAdapter inner = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        if (!(inner instanceof PinnedSectionListAdapter)) {
            return false;
        }
        int type = adapter.getItemViewType(position);
        return type >= 0 && ((PinnedSectionListAdapter) inner).isItemViewTypePinned(type);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        int section = first;
        while (section >= 0 && !isPinned(section)) {
            section--;
        }
        if (section < 0) {
            return;
        }
        // The section row itself still lies wholly on screen: nothing to pin.
        if (section == first && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        int type = adapter.getItemViewType(section);
        View view = adapter.getView(section, type == pinnedType ? pinnedView : null, this);
        pinnedView = view;
        pinnedType = type;
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int top = getPaddingTop();
        // The next section pushes the pinned one up as it arrives.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(first + i)) {
                top = Math.min(top, getChildAt(i).getTop() - view.getMeasuredHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        view.draw(canvas);
        if (shadowVisible) {
            int shadowHeight = (int) (4 * getResources().getDisplayMetrics().density);
            shadow.setBounds(0, view.getMeasuredHeight(), view.getMeasuredWidth(), view.getMeasuredHeight() + shadowHeight);
            shadow.draw(canvas);
        }
        canvas.restore();
    }
}
