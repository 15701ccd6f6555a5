/*
 * Horizontally scrolling grid of promotes, two per column, with columnCount columns filling the
 * screen width and a scroll bar when there are more. setData copies the list, stores the colour
 * and column count, rebuilds the layout manager and refreshes the adapter. The inner adapter maps
 * each position to a top and a bottom index in the shared promotes list. Column width comes from
 * screen width minus contentMargin, so setContentMargin should come before data is bound.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.module.groupon.home.GrouponHorizontalScrollBar;

import java.util.ArrayList;

public class HomeOperationColumnView extends FrameLayout {

    private RecyclerView recyclerView;
    /**
     * Defaults to 5 and is replaced on each non-empty setData.
     */
    int columnCount = 5;

    private OperationColumnAdapter adapter;
    GrouponHorizontalScrollBar scrollBar;

    private int textColor;
    private ArrayList<MYPromote> promotes = new ArrayList<MYPromote>();

    /**
     * Horizontal space taken off the screen width before dividing it into columns; 0 until set.
     */
    int contentMargin;
    private OnPromoteClickListener listener;

    public HomeOperationColumnView(Context context) {
        super(context);
        this.initViews();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_operation_column_view, this);
        this.scrollBar = (GrouponHorizontalScrollBar) this.findViewById(R.id.scroll_bar);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.operation_column_list);
        this.recyclerView.addOnScrollListener(new OperationScrollListener(this));

        this.initLayoutManager();

        this.adapter = new OperationColumnAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    private void initLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new OperationLayoutManager(this, getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void setData(ArrayList<MYPromote> promotes, int textColor, int columnCount) {

        // A null or empty list only hides the view; the old promotes and column count are kept.
        if (promotes == null || promotes.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {

            this.columnCount = columnCount;
            // The layout manager is rebuilt after columnCount changes, because it is constructed
            // from this view.
            this.initLayoutManager();

            this.textColor = textColor;
            this.setVisibility(View.VISIBLE);
            // The bar shows only when there are more columns than fit; with columnCount 5, 11
            // promotes make 6 columns and show it, while 10 make 5 and hide it.
            boolean showScrollBar = promotes != null && promotes.size() > (this.columnCount * 2);
            this.scrollBar.setVisibility(showScrollBar ? View.VISIBLE : View.GONE);
            // The thumb gets the visible column count and the total columns, ceil(size / 2); 11
            // promotes give 6.
            scrollBar.updateThumb(this.columnCount, (int) Math.ceil(promotes.size() / 2f));
            // Items are copied into this view's own list, so later changes to the caller's list do
            // not reach the adapter.
            this.promotes.clear();
            this.promotes.addAll(promotes);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setContentMargin(int contentMargin) {
        this.contentMargin = contentMargin;
    }

    public void setListener(OnPromoteClickListener listener) {
        this.listener = listener;
    }


    public interface OnPromoteClickListener {
        void onPromoteClick(MYPromote promote);
    }

    final class OperationColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeOperationColumnItemView itemView = new HomeOperationColumnItemView(HomeOperationColumnView.this.getContext());
            return new OperationViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int topIndex;
            int bottomIndex;

            // One row: the bottom index is always at least size, so every bottom is null; with 3
            // promotes, positions 0 to 2 get bottoms 3 to 5, all past the end.
            if (HomeOperationColumnView.this.promotes.size() <= HomeOperationColumnView.this.columnCount) {
                topIndex = position;
                bottomIndex = topIndex + HomeOperationColumnView.this.promotes.size();
            } else if (HomeOperationColumnView.this.promotes.size() <= (HomeOperationColumnView.this.columnCount * 2)) {
                topIndex = position;
                bottomIndex = position + HomeOperationColumnView.this.columnCount;
            } else {
                // Beyond two screens' worth the first columnCount columns keep the across layout,
                // using indices 0 to 2*columnCount-1; later columns take consecutive pairs, so
                // with columnCount 5 and 13 promotes, position 5 shows 10 and 11 and position 6
                // shows 12 with no bottom.
                if (position < HomeOperationColumnView.this.columnCount) {
                    topIndex = position;
                    bottomIndex = position + HomeOperationColumnView.this.columnCount;
                } else {
                    topIndex = position * 2;
                    bottomIndex = topIndex + 1;
                }
            }
            HomeOperationColumnItemView itemView = (HomeOperationColumnItemView) holder.itemView;
            // Width is integer-divided each bind; for example a 1080 px screen with a 30 px margin
            // and 5 columns gives 210 px per column.
            itemView.setLayoutParams(new RecyclerView.LayoutParams((UiUtils.getScreenWidth() - HomeOperationColumnView.this.contentMargin)/HomeOperationColumnView.this.columnCount, RecyclerView.LayoutParams.WRAP_CONTENT));
            MYPromote top = HomeOperationColumnView.this.promotes.get(topIndex);
            // An index past the end yields null, which makes the cell hide its bottom row.
            MYPromote bottom = bottomIndex >= HomeOperationColumnView.this.promotes.size() ? null : HomeOperationColumnView.this.promotes.get(bottomIndex);
            // The base colour goes on before bind so that bind can override it for a selected
            // promote.
            itemView.setTextColor(HomeOperationColumnView.this.textColor);
            itemView.bind(top, bottom);
            itemView.setListener(HomeOperationColumnView.this.listener);
        }

        @Override
        public final int getItemCount() {
            // The count matches the mapping above: one column per item up to columnCount,
            // columnCount columns up to two full rows, then half the items rounded up; 13 promotes
            // give 7.
            if (HomeOperationColumnView.this.promotes.size() <= HomeOperationColumnView.this.columnCount) {
                return HomeOperationColumnView.this.promotes.size();
            } else if (HomeOperationColumnView.this.promotes.size() < HomeOperationColumnView.this.columnCount * 2) {
                return HomeOperationColumnView.this.columnCount;
            } else {
                return (HomeOperationColumnView.this.promotes.size() + 1) / 2;
            }
        }
    }
}
