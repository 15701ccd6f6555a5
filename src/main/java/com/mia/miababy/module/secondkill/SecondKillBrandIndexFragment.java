/*
 * Hosts two tabs of brand flash-sale lists in a ViewPager under a header with a more menu, plus a
 * banner request. Each tab is a SecondKillBrandListFragment created once and kept in fragmentCache
 * under its title. showShareDialog and getCurrentShareUrl read share data from whichever tab the
 * pager currently shows. The banner starts hidden in initView, and lazyLoad requests banner data
 * with type 2.
 */
package com.mia.miababy.module.secondkill;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.dto.SecondKillBannerDTO;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.secondkill.customview.SecondKillPopup;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.HashMap;

public class SecondKillBrandIndexFragment extends BaseFragment {

	/**
	 * The titles also act as cache keys and decide each tab's list type in getListFragment.
	 */
	private static final String[] TAB_TITLES = new String[] { "正在抢购", "即将开始" };
	SecondKillBrandPagerAdapter pagerAdapter;
	ViewPager viewPager;
	BannerView bannerView;
	private CommonHeader header;
	private SecondKillPopup moreMenu;
	private HashMap<String, SecondKillBrandListFragment> fragmentCache;
	private PagerSlidingTabStrip tabStrip;
	
	@Override
	public final int getLayoutResId() {
		return R.layout.second_kill_brand_index_fragment;
	}

    @Override
    public final void initView(View rootView) {
        header = (CommonHeader)rootView.findViewById(R.id.commonHeader);
        header.getTitleTextView().setText(R.string.second_kill_brand_title);
        int margin = UiUtils.dpToPx(14.0F);
        header.getRightContainer().setPadding(0, 0, margin, 0);
        header.getRightButton().setBackgroundResource(R.drawable.secondkill_list_title_bar_more_icon);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_layout);
        // The child fragment manager ties the tab fragments' lifecycle to this fragment, not to
        // the activity.
        pagerAdapter = new SecondKillBrandPagerAdapter(viewPager, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        bannerView = (BannerView) rootView.findViewById(R.id.banner);
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public final void initData() {
        // The click listener and moreMenu are created in initData, after initView has found the
        // header.
        header.getRightButton().setOnClickListener(view -> SecondKillBrandIndexFragment.this.onRightButtonClick(view));
        moreMenu = new SecondKillPopup(getActivity(), 0, new BrandIndexActionListener(SecondKillBrandIndexFragment.this));
    }

    @Override
    public final void lazyLoad() {
        BrandBannerCallback callback = new BrandBannerCallback(SecondKillBrandIndexFragment.this);
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("type", 2);
        // BrandBannerCallback receives the parsed SecondKillBannerDTO for this request.
        SecondKillApi.getHost("/seckill/getBannerList/", SecondKillBannerDTO.class, callback, params);
    }

    private void onRightButtonClick(View view) {
        this.moreMenu.show(this.header.getRightButton());
    }

    static void showShareDialog(SecondKillBrandIndexFragment fragment) {
        // Share content comes from the tab on screen; if that tab has none yet, no dialog opens.
        MYShareContent content = fragment.pagerAdapter.getListFragment(fragment.viewPager.getCurrentItem()).getShareContent();
        if (content != null) {
            ShareDialog dialog = new ShareDialog(fragment.getActivity());
            dialog.setOnShareClickListener(new BrandIndexShareListener(fragment, content));
            dialog.show();
        }
    }

    static String getCurrentShareUrl(SecondKillBrandIndexFragment fragment) {
        return fragment.pagerAdapter.getListFragment(fragment.viewPager.getCurrentItem()).getShareUrl();
    }

    private final class SecondKillBrandPagerAdapter extends HomePagerAdapter {
	    @Override
	    public final BaseFragment createFragment(int position) {
		    return this.getListFragment(position);
	    }

	    public SecondKillBrandPagerAdapter(ViewPager pager, FragmentManager fm) {
		    super(pager, fm);
	    }

	    /**
	     * Creates a tab's fragment on first use and returns the same one later; e.g. position 0 is
	     * "正在抢购" and gets list type 1, position 1 gets type 2.
	     */
	    public final SecondKillBrandListFragment getListFragment(int position) {
            String tabName = TAB_TITLES[position];
		    // The cache is created on the first lookup from this inner adapter.
		    if (fragmentCache == null) {
			    fragmentCache = new HashMap<String, SecondKillBrandListFragment>();
		    }
		    SecondKillBrandListFragment currentFragment = fragmentCache.get(tabName);
		    if (currentFragment == null) {
			    int type = tabName.equals("正在抢购") ? 1 : 2;
			    currentFragment = SecondKillBrandListFragment.newInstance(type);
		    }
		    // Putting the entry back on a cache hit just rewrites the same mapping.
		    fragmentCache.put(tabName, currentFragment);
		    return currentFragment;
	    }

	    @Override
	    public final int getCount() {
		    // TAB_TITLES is a non-null constant, so the count is its 2 entries.
		    return TAB_TITLES == null ? 0 : TAB_TITLES.length;
	    }

	    @Override
	    public final CharSequence getPageTitle(final int position) {
		    return TAB_TITLES[position];
	    }
    }

}
