package com.mia.miababy.module.product.detail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.snapscroll.SnapPageLayout;

import java.util.ArrayList;

/**
 * The second page of the product page (the detail page): three tabs, image detail, attributes and FAQ, in a
 * view pager. The tabs are made from the page data the first time the page is shown (loadPageData).
 */
public final class ProductDetailPagerAdapter implements SnapPageLayout.SnapPageContent, View.OnClickListener,
        ViewPager.OnPageChangeListener {
    private final FragmentManager fragmentManager;
    private final View rootView;
    private final ViewPager viewPager;
    private final TextView[] tabs;
    private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ProductPageData pageData;

    public ProductDetailPagerAdapter(Context context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        rootView = View.inflate(context, R.layout.product_detail_pager_page, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.detail_view_pager);
        tabs = new TextView[]{(TextView) rootView.findViewById(R.id.detail_tab_image),
                (TextView) rootView.findViewById(R.id.detail_tab_attribute),
                (TextView) rootView.findViewById(R.id.detail_tab_faq)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        viewPager.addOnPageChangeListener(this);
    }

    /** Keeps the page data for the first time the page is shown. */
    public void setPageData(ProductPageData data) {
        this.pageData = data;
    }

    /** Makes the tabs from the page data (a null one leaves the page empty). */
    public void loadPageData(ProductPageData data) {
        this.pageData = data;
        fragments.clear();
        if (data != null) {
            fragments.add(ProductImageDetailFragment.newInstance(data.productId, data.detailPicList, data.certifiedGuarantee,
                    data.productType, data.recommendType));
            fragments.add(ProductAttributeFragment.newInstance(data.productId));
            fragments.add(ProductFaqFragment.newInstance(data.faqUrl));
        }
        viewPager.setAdapter(new DetailFragmentAdapter(fragmentManager, fragments));
        onPageSelected(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view && i < fragments.size()) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /** The page snaps back to the gallery only when the shown tab is scrolled to its top. */
    @Override
    public boolean isAtTop() {
        if (fragments.isEmpty()) {
            return true;
        }
        Fragment current = fragments.get(viewPager.getCurrentItem());
        if (current instanceof DetailPage) {
            return ((DetailPage) current).isAtTop();
        }
        if (current instanceof ScrollableChild) {
            return ((ScrollableChild) current).isScrolledToTop();
        }
        return true;
    }

    /** Nothing lies under the detail page. */
    @Override
    public boolean isAtBottom() {
        return false;
    }

    static final class DetailFragmentAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<Fragment> fragments;

        DetailFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = new ArrayList<Fragment>(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
