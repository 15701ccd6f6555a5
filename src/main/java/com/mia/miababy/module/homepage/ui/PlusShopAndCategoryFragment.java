/*
 * Hosts one child fragment in its container and picks it in initView and on every resume. Plus
 * members get PlusShopFragment. Audit mode (sharedTabIndex 1), users who are neither logged in nor
 * isMiaUser, or an empty mifans_url get CategoryFragment. Everyone else gets a WebViewFragment for
 * that URL. The header shows only for non-Plus users who need the fan page outside audit mode.
 * lastSession tracks the user id so a login change forces a new web view. An EventBus marker
 * triggers a header refresh.
 */
package com.mia.miababy.module.homepage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.category.CategoryFragment;
import com.mia.miababy.module.plus.shop.PlusShopFragment;
import com.mia.miababy.module.webview.WebViewFragment;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@PageTrack
public class PlusShopAndCategoryFragment extends BaseFragment {

	private CommonHeader header;
	/**
	 * Kept across switches, so returning to the web page reuses the same instance unless the
	 * session changed or another child was showing.
	 */
	WebViewFragment webViewFragment;
	/**
	 * The child now in the container. After recreation it is restored through onAttachFragment.
	 */
	private BaseFragment currentFragment;
	private String lastSession; //记录用户的登录状态
	/**
	 * Only set in onResume from the mifans_url argument. Until then it is null, which counts as
	 * empty and selects CategoryFragment.
	 */
	private String mifansUrl;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_container;
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initView(View view) {
		header = (CommonHeader) view.findViewById(R.id.header);
		StatusBarUtils.adjustViewForStatusBar(getActivity(), header);
		refreshHeader();
		lastSession = UserSession.getUserId();
		switchChildFragment();
	}

	@Override
	public final void lazyLoad() {
		// Registers for the marker event handled by webViewFragmentOnResume.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle bundle = getArguments();
		if (bundle != null) {
			mifansUrl = bundle.getString("mifans_url");
		}
		refreshHeader();
		switchChildFragment();
	}

	private void switchChildFragment() {
		boolean needShowMiFan  = UserSession.isLoggedIn() || UserSession.isMiaUser();
		BaseFragment selectedFragment;
		if(UserSession.isPlusMember()) {
			//如果是PLUS会员，永远显示 plus会员中心
			selectedFragment = new PlusShopFragment();
		}else if ( HomeActivity.sharedTabIndex == 1 || !needShowMiFan || TextUtils.isEmpty(mifansUrl)) {
			//如果处于审核模式 or 是非登录用户   or 群运营地址为空
			selectedFragment = CategoryFragment.newTabHostInstance();
		}else {
			// A new web view is made when none exists, the user id changed, or the current child
			// isn't a web view. Because of short-circuiting, hasSessionChanged, which also updates
			// lastSession, only runs once webViewFragment exists.
			if (webViewFragment == null || hasSessionChanged() || !(currentFragment instanceof WebViewFragment)) {
				webViewFragment = WebViewFragment.newInstance(mifansUrl);
			}
			selectedFragment = webViewFragment;
		}
		//如果切换前后都是 plusShopFragment,或者都是CategoryFragment 则不处理
		if (currentFragment instanceof PlusShopFragment && selectedFragment instanceof PlusShopFragment ||
				currentFragment instanceof CategoryFragment && selectedFragment instanceof CategoryFragment ) {
			return ;
		}

		// Two web views are not treated as the same, so on the web route the fragment is
		// re-committed on each call, even when it is the same instance.
		currentFragment = selectedFragment;
		getChildFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commit();
	}

	@Override
	public void onAttachFragment(Fragment childFragment) {

		//这里子Fragment由系统自动回调
		if (currentFragment == null && childFragment instanceof PlusShopFragment) {
			// A restored WebViewFragment is not adopted here, so currentFragment stays null and
			// the next switch replaces it.
			currentFragment = (PlusShopFragment) childFragment;
		} else if (currentFragment == null && childFragment instanceof CategoryFragment) {
			currentFragment = (CategoryFragment) childFragment;
		}
	}

	private void refreshHeader() {
		if (header != null) {
			header.getTitleTextView().setText("橙子Plus会员");

			boolean needShowMiFan  = UserSession.isLoggedIn() || UserSession.isMiaUser();
			boolean needShowTab = needShowMiFan && !UserSession.isPlusMember() && HomeActivity.sharedTabIndex != 1;

			header.setVisibility(needShowTab ? View.VISIBLE : View.GONE);
			// The back button shows only while the web view has history to go back to. The marker
			// handler re-runs this check.
			header.getLeftButton().setVisibility(webViewFragment != null && webViewFragment.canGoBack() ? View.VISIBLE : View.GONE);
			// A new listener is set on each refresh, replacing the previous one.
			header.getLeftButton().setOnClickListener(new PlusShopClickListener(this));
		}
	}

	private boolean hasSessionChanged() {
		String token = UserSession.getUserId();
		boolean isChanged = false;
		// Both ids non-null means changed only if they differ. Both null means unchanged. Exactly
		// one null means a login or logout, so it counts as changed. For example, null then an id
		// returns true.
		if (token != null && lastSession != null) {
			isChanged = !lastSession.equals(token);
		}else if (token == null && lastSession == null) {
			isChanged = false;
		}else {
			isChanged = true;
		}
		// lastSession is updated on every call, so a second call right after returns false.
		lastSession = token;
		return isChanged;
	}

	@Subscribe
	public void webViewFragmentOnResume(TypeHolders.EmptyMarkerX marker){
		if(marker != null){
			refreshHeader();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// Skips the default state saving on purpose
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
