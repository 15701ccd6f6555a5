/*
 * Shows the Plus member area: a horizontal list of material banners and four entry buttons that
 * open course, tutor, Q&A and card pages. setPlusBanner feeds the list through MaterialAdapter,
 * and setPlusInfo stores the MYUserPlusInfo whose URLs the buttons read at click time. Before
 * setPlusInfo, only the Q&A button opens a page; the tutor button shows a "not yet open" toast and
 * the others do nothing.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.utils.IntentNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class MyMiaPlusMaterialView extends LinearLayout implements View.OnClickListener {

	RecyclerView recyclerView;
	private MaterialAdapter materialAdapter;
	private MYUserPlusInfo plusInfo;

	public MyMiaPlusMaterialView(Context context) {
		this(context, null);
	}

	public MyMiaPlusMaterialView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyMiaPlusMaterialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.my_mia_plus_material, this);
		recyclerView = (RecyclerView) findViewById(R.id.my_mia_plus_material_recycle);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The adapter is given this view and is filled later by setPlusBanner.
		this.materialAdapter = new MaterialAdapter(this);
		recyclerView.setAdapter(materialAdapter);

		findViewById(R.id.my_mia_plus_course).setOnClickListener(this);
		findViewById(R.id.my_mia_plus_tutor).setOnClickListener(this);
		findViewById(R.id.my_mia_plus_qa).setOnClickListener(this);
		findViewById(R.id.my_mia_plus_card).setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Each button tracks a click with its own number before opening its page.
		switch (view.getId()) {
			case R.id.my_mia_plus_course:
				if (plusInfo != null) {
					EventTracker.onEventPlusManagerMemberClick(5);
					ActivityLauncher.openUrl(getContext(), plusInfo.college_url);
				}
				break;

			case R.id.my_mia_plus_tutor:
				// A missing info or empty tutor URL shows the toast instead of opening a page.
				if (plusInfo != null && !TextUtils.isEmpty(plusInfo.tutor_url)) {
					EventTracker.onEventPlusManagerMemberClick(8);
					ActivityLauncher.openUrl(getContext(), plusInfo.tutor_url);
				} else {
					AppUtils.showToast("暂未开放");
				}
				break;

			// The Q&A page is opened by page number, so it needs no plusInfo.
			case R.id.my_mia_plus_qa :
				EventTracker.onEventPlusManagerMemberClick(7);
				IntentNavigator.openPage(getContext(), 2);
				break;

			case R.id.my_mia_plus_card:
				if (plusInfo != null) {
					EventTracker.onEventPlusManagerMemberClick(4);
					ActivityLauncher.openUrl(getContext(), plusInfo.my_poster_url);
				}
				break;
		}
	}

	public void setPlusBanner(ArrayList<MYBannerInfo> blocks) {
		// A null or empty list hides the list and leaves the adapter's earlier data unchanged.
		if (blocks != null && !blocks.isEmpty()) {
			recyclerView.setVisibility(VISIBLE);
			materialAdapter.setData(blocks);
		} else {
			recyclerView.setVisibility(GONE);
		}
	}

	/**
	 * Only the reference is kept, so later changes to the object show up in the next click.
	 */
	public void setPlusInfo(MYUserPlusInfo plusInfo) {
		this.plusInfo = plusInfo;
	}
}
