package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a plain container (no list view): the caller fills data, adds getView's rows to container
 * and keeps the row made for each position in views to bind it again later.
 */
public abstract class BaseItemAdapter<T> {
	public final Context context;
	public final ViewGroup container;
	public final List<T> data = new ArrayList<T>();
	public final SparseArray<View> views = new SparseArray<View>();

	public BaseItemAdapter(Context context, ViewGroup container) {
		this.context = context;
		this.container = container;
	}

	public abstract View getView(int position, View convertView);
}
