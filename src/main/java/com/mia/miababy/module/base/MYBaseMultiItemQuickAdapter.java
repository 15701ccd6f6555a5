/*
 * Adds a stored error view and a stored no-data view to the library's multi-type adapter.
 * showErrorView and showNoDataView both put their view into the library's single empty-view slot,
 * so each replaces the other.
 */
package com.mia.miababy.module.base;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class MYBaseMultiItemQuickAdapter <T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T,K> {
	private View emptyView;
	private View errorView;
	/**
	 * Package-private, so classes in this package can read it.
	 */
	OnErrorRefreshClickListener errorRefreshListener;

    public MYBaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * Only a non-null view with no parent is kept; otherwise the earlier one stays. A kept error
     * view gets a MultiItemErrorRefreshListener bound to this adapter as its click handler.
     */
    public final void setErrorView(View errorView) {
        if (errorView != null && errorView.getParent() == null) {
            this.errorView = errorView;
			this.errorView.setOnClickListener(new MultiItemErrorRefreshListener(this));
        }
    }

    public final void setNoDataView(View emptyView) {
        if (emptyView != null && emptyView.getParent() == null) {
            this.emptyView = emptyView;
        }
    }

	public final void showErrorView(){
		if (errorView != null) {
			setEmptyView(errorView);
		}
	}

	public final void showNoDataView(){
		if (emptyView != null) {
			setEmptyView(emptyView);
		}
	}

	public final void setErrorRefreshListener(OnErrorRefreshClickListener errorRefreshListener) {
		this.errorRefreshListener = errorRefreshListener;
	}

	public interface OnErrorRefreshClickListener {
		void onErrorRefreshClick();
	}
}
