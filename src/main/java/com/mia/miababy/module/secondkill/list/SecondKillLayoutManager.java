/*
 * Acts as a LinearLayoutManager whose default child layout params fill the parent's width and wrap
 * the content's height.
 */
package com.mia.miababy.module.secondkill.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class SecondKillLayoutManager extends LinearLayoutManager {
	final SecondKillListFragment fragment;

	SecondKillLayoutManager(SecondKillListFragment secondKillListFragment, Context context) {
		super(context);
		this.fragment = secondKillListFragment;
	}

	@Override
	public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
		// Children added without their own params get these, so each row spans the full width.
		return new android.support.v7.widget.RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
	}
}
