/*
 * Shows the flash-sale page with three tabs and a pager. recordChannel fetches the sale types, and
 * showSecondKillTypes gives each tab its data, builds the pager adapter and selects the started
 * tab. selectTab uses Type.ordinal() as the index into the tabs, the indicator children and the
 * pager pages, so all three must stay in the same order. onDestroy stops each tab's countdown.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.SecondKillTypes;
import com.mia.miababy.model.MYSecondKill;
import com.mia.miababy.model.MYSecondKill.Type;
import com.mia.miababy.uiwidget.MiYaViewPager;
import com.mia.miababy.uiwidget.SecondKillTabView;

@AnalyticsPage
public class SecondKillActivity extends BaseActivity implements View.OnClickListener{

    SecondKillTabView[] tabViews;
    private CommonHeader commonHeader;
	MiYaViewPager viewPager;
	private ViewGroup tabIndicatorLayout;
	PageLoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_kill);

		loadingView = (PageLoadingView) findViewById(R.id.loading_page);
		loadingView.setContentView(findViewById(R.id.second_kill_content));
        this.commonHeader = (CommonHeader) findViewById(R.id.header);
        this.viewPager = (MiYaViewPager) findViewById(R.id.view_pager);
        this.tabIndicatorLayout = (ViewGroup) findViewById(R.id.tab_indicator_layout);
        // Fixed at three entries. Index i must match indicator child i and pager page i.
        this.tabViews = new SecondKillTabView[3];
        this.tabViews[0] = (SecondKillTabView)findViewById(R.id.morning_second_kill_btn);
        this.tabViews[1] = (SecondKillTabView)findViewById(R.id.afternoon_second_kill_btn);
        this.tabViews[2] = (SecondKillTabView)findViewById(R.id.night_second_kill_btn);
        loadingView.subscribeRefreshEvent(this);

        for (SecondKillTabView tabView : this.tabViews){
            tabView.setOnClickListener(this);
        }
		// Runs after commonHeader is assigned, because initHeader uses it directly.
		this.initHeader();
		this.recordChannel();
		this.enableCustomPageTracking();
	}
	
	public void onEventErrorRefresh(){
		recordChannel();
	}

	private void recordChannel() {
		loadingView.showLoading();
        ApiClient.get("http://api.shop.example/seckill/index", SecondKillTypes.class, new SecondKillListener(this));
	}

	// 秒杀数据加载成功后设置各个标签和页面
	static void showSecondKillTypes(SecondKillActivity activity, SecondKillTypes types) {
		for (int i = 0; i < activity.tabViews.length; i++) {
			// Index 0 gets the ended sale, index 1 the started sale and index 2 the coming sale.
			MYSecondKill secondKill = i == 0 ? types.getEnded() : i == 1 ? types.getStarted() : types.getComing();
			activity.tabViews[i].setData(secondKill);
		}
		// A new pager adapter is created on every successful load, so a reload replaces the pages.
		activity.viewPager.setAdapter(new SecondKillPagerAdapter(activity, activity.getSupportFragmentManager()));
		activity.selectTab(Type.started);
	}
	
	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    // The countdowns are stopped when the activity is destroyed.
	    if (this.tabViews != null) {
	        for (SecondKillTabView tabView : this.tabViews) {
	            tabView.stopSecondKillCountDown();
            }
	    }
    }

	@Override
	public final void initHeader() {
		this.commonHeader.getTitleTextView().setText(R.string.second_kill_title);
		this.commonHeader.getRightButton().setVisibility(View.GONE);
	}

	private void selectTab(Type type){
		for (int i = 0; i < tabViews.length; i++){
			tabViews[i].setSelected(tabViews[i].getType() == type);
			// INVISIBLE keeps the unselected indicators' space, so the indicator row does not
			// shift.
			tabIndicatorLayout.getChildAt(i).setVisibility(type.ordinal() == i ? View.VISIBLE : View.INVISIBLE);
		}
		// Passing false jumps straight to the page without the scroll animation.
		viewPager.setCurrentItem(type.ordinal(), false);
	}	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.morning_second_kill_btn:
		case R.id.afternoon_second_kill_btn:
		case R.id.night_second_kill_btn:
			this.onTabClick((SecondKillTabView) view);
			break;
		}
	}
	
	private void onTabClick(SecondKillTabView tabView){
		this.selectTab(tabView.getType());
	}
}
