/*
 * Shows operation columns in a horizontally scrolling list where each cell stacks two columns,
 * along with a custom scroll bar. setColumns copies the data, sizes the scroll bar for five
 * visible cells and refreshes the adapter. The adapter maps each cell position to a pair of column
 * indexes.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponOperationColumn;

import java.util.ArrayList;

public class GrouponNewOperationColumnView extends FrameLayout {
	GrouponHorizontalScrollBar scrollBar;
	private ArrayList<GrouponOperationColumn> columns = new ArrayList<>();
	/**
	 * Number of cells on the first screen; it matches the 5 passed to updateThumb.
	 */
	private final int spanCount = 5;
	private RecyclerView columnList;
	private OperationColumnAdapter adapter;

	public GrouponNewOperationColumnView(Context context) {
		super(context);

		this.inflate(getContext(), R.layout.groupon_operation_column_new, this);

		this.scrollBar = (GrouponHorizontalScrollBar) this.findViewById(R.id.scroll_bar);
		this.columnList = (RecyclerView) this.findViewById(R.id.operation_column_list);
		this.columnList.addOnScrollListener(new GrouponNewOperationScrollListener(this));
		this.columnList.setLayoutManager(new GrouponNewOperationLayoutManager(this, getContext()));
		this.adapter = new OperationColumnAdapter();
		this.columnList.setAdapter(adapter);

	}

	final class OperationColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			GrouponOperationColumnItemView view = new GrouponOperationColumnItemView(GrouponNewOperationColumnView.this.getContext());
			return new GrouponNewOperationViewHolder(this, view);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// the first spanCount cells pair item i with item i + spanCount, later cells take consecutive pairs
			int firstPosition = position < spanCount ? position : position * 2;
			// Example with 12 columns: cells 0 to 4 show (0,5) to (4,9) and cell 5 shows (10,11).
			// With 11 columns, cell 5 gets column 10 and a null second column.
			int secondPosition = position < spanCount ? position + spanCount : firstPosition + 1;
			GrouponOperationColumn firstColumn = columns.get(firstPosition);
			GrouponOperationColumn secondColumn = secondPosition < columns.size() ? columns
					.get(secondPosition) : null;
			((GrouponOperationColumnItemView) holder.itemView).bind(firstColumn, secondColumn);
		}

		@Override
		public final int getItemCount() {
			// Two columns per cell, rounded up, so 11 columns make 6 cells.
			return (columns.size() + 1) / 2;
		}
	}

	public final void setColumns(ArrayList<GrouponOperationColumn> columns) {
		if (columns == null || columns.isEmpty()) {
			setVisibility(View.GONE);
			return;
		}

		setVisibility(VISIBLE);
		// ceil(size / 2) equals getItemCount, so the thumb ratio is 5 over the cell count.
		scrollBar.updateThumb(5, (int) Math.ceil(columns.size() / 2F));
		this.columns.clear();
		this.columns.addAll(columns);
		adapter.notifyDataSetChanged();
	}
}
