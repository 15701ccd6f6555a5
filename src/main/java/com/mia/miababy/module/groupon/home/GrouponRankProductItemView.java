/*
 * A vertical row with a pink background that inflates the rank-product layout and hands all
 * binding to the embedded common item view inside it.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponProductInfo;

public class GrouponRankProductItemView extends LinearLayout {

	private GrouponRankProductCommonItemView commonView;

	public GrouponRankProductItemView(Context context) {
		super(context);
		this.initView();
	}

	public GrouponRankProductItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public GrouponRankProductItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}

	private void initView(){
		this.setOrientation(VERTICAL);
		inflate(this.getContext(), R.layout.groupon_rank_product_item, this);
		this.commonView = (GrouponRankProductCommonItemView) this.findViewById(R.id.common_view);
		this.setBackgroundColor(0xFFFDC4EA);
	}

	/**
	 * Only the last row gets true as the third argument: with total 5, pos 4 gives 4 == 4, while
	 * pos 0 to 3 give false. With total 0, no position matches.
	 */
	public final void bind(GrouponProductInfo data, int pos, int total) {
		this.commonView.bind(data, pos, pos == total - 1);
	}
}
