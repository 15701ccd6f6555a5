/*
 * Hosts a paged list of reviews for one item: an all-reviews page, and a material page when the
 * user is a Plus member and tabDisabled is false. onCreate reads the item id, an optional tag id
 * and the start page from a deep-link URI or from intent extras, then requests content through
 * PlusApi with a ReputationListCallback while the loading view is shown. showReputationPages
 * builds or refreshes the pager and title view. Plus membership is sampled at creation, and
 * onResume reloads when it differs.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

/*说明：
 * position控制默认定位到哪一页 */
@PageTrack
public class ReputationListActivity extends BaseActivity implements ReputationListFragment.ContentLoadedListener {

	PageLoadingView pageLoadingView;
	ReputationTitleView titleView;
	private ImageView materialEditButton;
	private CommonHeader header;
	private String itemId;
	private String tagId;
	int position;
	boolean tabDisabled = true;

	ReputationPagerAdapter pagerAdapter;

    ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reputation_info);
		Uri uri = getIntent().getData();
		// A deep link supplies item_id and a position query that is parsed only when it is all
		// digits; it carries no tag id, so tagId stays null. Without a URI, the "id", "tagId" and
		// "position" extras are used, with position defaulting to 0.
		if(uri != null) {
			itemId = uri.getQueryParameter("item_id");
			if(uri.getQueryParameter("position") != null && TextUtils.isDigitsOnly(uri.getQueryParameter("position"))) {
				position = Integer.parseInt(uri.getQueryParameter("position"));
			}
		} else {
			itemId = this.getIntent().getStringExtra("id");
			tagId = this.getIntent().getStringExtra("tagId");
			position = this.getIntent().getIntExtra("position", 0);
		}

		header = (CommonHeader) findViewById(R.id.commonHeader);
		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
		setViewPagerForSwipeBack(viewPager);
		pageLoadingView.setContentView(findViewById(R.id.contentLayout));
		this.header.getRightButton().setVisibility(View.GONE);
		this.header.setBottomLineVisible(true);
		titleView = new ReputationTitleView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
		// The header's center is cleared so the title view, aligned bottom-center, is its only
		// child.
		this.header.getCenterContainer().removeAllViews();
		this.header.getCenterContainer().addView(titleView, layoutParams);
		
		this.materialEditButton = (ImageView) findViewById(R.id.materialEdit);
		this.loadReputation();
		// Membership is sampled just after the load starts, and onResume compares against this
		// value.
		initialLoginState = UserSession.isPlusMember();
		pageLoadingView.showLoading();
	}

	private void loadReputation() {
		PlusApi.requestFineMaterial(itemId, 1, new ReputationListCallback(this));
	}

	private boolean initialLoginState;
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when Plus membership differs from the value sampled in onCreate.
		if(UserSession.isPlusMember() == initialLoginState) return;
		loadReputation();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result jumps to page index 1; with a one-page adapter, ViewPager clamps
        // this to page 0.
        if(resultCode == RESULT_OK) {
           viewPager.setCurrentItem(1);
        }
    }

	/**
	 * The first call creates the adapter and binds the title view to the pager; later calls
	 * refresh both so that a changed page count shows. A start position beyond the count falls
	 * back to 0, e.g. position 1 with one page opens page 0.
	 */
	void showReputationPages() {
		pageLoadingView.showContent();
		if (pagerAdapter == null) {
			pagerAdapter = new ReputationPagerAdapter(viewPager, getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			titleView.bindViewPager(viewPager);
		} else {
			pagerAdapter.notifyDataSetChanged();
			titleView.refreshViewPager(viewPager);
		}
		// 超出页数时回到第一页
		viewPager.setCurrentItem(position < viewPager.getAdapter().getCount() ? position : 0);
	}

	private final class ReputationPagerAdapter extends HomePagerAdapter {

		private ReputationPagerAdapter(ViewPager viewPager, FragmentManager fm) {
			super(viewPager, fm);
		}

		@Override
		public final BaseFragment createFragment(int position) {
			// Page 0 lists "reputation" and every other page lists "material", both for the same
			// itemId and tagId, and each reports its loads back to this activity.
			ReputationListFragment replaceFragment = ReputationListFragment.newInstance(position == 0 ? "reputation" : "material", itemId, tagId);
			replaceFragment.setOnContentLoadedListener(ReputationListActivity.this);
			return replaceFragment;
		}

		@Override
		public final int getCount() {
			// Two pages only for a Plus member while tabDisabled is false; tabDisabled starts out
			// true.
			return (UserSession.isPlusMember() && !tabDisabled) ? 2 : 1;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return position == 0 ? getString(R.string.reputation_all) : getString(R.string.reputation_material);
		}

	}

	@Override
	public final void onContentLoaded() {
		if (!UserSession.isPlusMember()) {
		}
	}
}
