/*
 * Gives single-layout adapters of MYData rows the same stored error and no-data views as the
 * multi-type variant, plus a stored header view. All three show methods go through the library's
 * one empty-view slot, so whichever was shown last is displayed.
 */
package com.mia.miababy.module.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.model.MYData;

import java.util.List;

public abstract class MYBaseQuickAdapter<T extends MYData,K extends BaseViewHolder> extends BaseQuickAdapter<T,K> {

	private View headerView;
	private View errorView;
	private View emptyView;
	OnErrorRefreshClickListener errorRefreshListener;

    public MYBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public MYBaseQuickAdapter(List<T> data) {
        super(data);
    }
    
	/**
	 * Like the other setters, this ignores null views and views already attached to a parent,
	 * keeping the earlier one.
	 */
	public final void setHeaderView(View headerView) {
		if (headerView != null && headerView.getParent() == null) {
			this.headerView = headerView;
		}
	}

    public final void setErrorView(View errorView) {
        if (errorView != null && errorView.getParent() == null) {
            this.errorView = errorView;
			// The kept error view's clicks go to a BaseErrorRefreshListener bound to this adapter.
			this.errorView.setOnClickListener(new BaseErrorRefreshListener(this));
        }
    }

    public final void setNoDataView(View noDataView) {
        if (noDataView != null && noDataView.getParent() == null) {
            this.emptyView = noDataView;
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
	/**
	 * The header is placed in the empty-view slot, not added as a list header, so it replaces a
	 * shown error or no-data view.
	 */
	public final void showHeaderView(){
		if (headerView != null) {
			setEmptyView(headerView);
		}
	}

	public final void setErrorRefreshListener(OnErrorRefreshClickListener errorRefreshListener) {
		this.errorRefreshListener = errorRefreshListener;
	}

	public interface OnErrorRefreshClickListener {
		void onErrorRefreshClick();
	}
}
