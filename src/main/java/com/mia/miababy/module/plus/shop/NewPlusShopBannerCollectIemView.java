/*
 * Builds a promotion section from one NewPlusShopBannerCollectInfo: four optional image banners
 * that each open their own URL, plus a tab strip tied to a pager of introduction pictures. setData
 * copies the info's aboutInfo entries into aboutInfos, which the inner adapter reads for its page
 * count and pages. It then sizes the pager, shows or hides each banner, and rebuilds the tabs with
 * custom views. The static updateTabTextStyle resizes one tab's text by selection state. The
 * constructor must bind views before wiring listeners and the adapter, and onClick reads
 * collectInfo, so banner taps assume setData has already run.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.NewPlusShopAboutInfo;
import com.mia.miababy.model.NewPlusShopBannerCollectInfo;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class NewPlusShopBannerCollectIemView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mProPackageBannerView; //pro 专享包banner
    SimpleDraweeView mSProPackageBannerView; //spro专享包banner
    SimpleDraweeView mInviteFunsBannerView; //邀请粉丝banner
    SimpleDraweeView mTobeSproBannerView; //快速入口banner
    TabLayout mTabLayout; //必要内容的tablayout
    HackyViewPager mViewPager; //必要内容的viewPager
    /**
     * One adapter is reused across setData calls. It keeps no list of its own and reads aboutInfos
     * directly, so calling notifyDataSetChanged after refilling that list is what refreshes the
     * pages.
     */
    private BannerPagerAdapter adapter;
    NewPlusShopBannerCollectInfo collectInfo;
    /**
     * setData clears and refills this list instead of replacing it, so the adapter keeps reading
     * the same list object.
     */
    public ArrayList<NewPlusShopAboutInfo> aboutInfos  = new ArrayList<>();

    private final class BannerPagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            if (aboutInfos == null || aboutInfos.isEmpty())
                return 0;
            else
                return aboutInfos.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // A page view is made for each position, but it is added to the container only when
            // its entry has an introduce_pic. An entry without one yields a returned but
            // unattached view, so that page shows nothing.
            PlusShopAboutbannerView bannerView = new PlusShopAboutbannerView(getContext());
            MYImage myImage = null;
            if (aboutInfos != null && !aboutInfos.isEmpty()) {
                myImage = aboutInfos.get(position).introduce_pic;
            }
            if (myImage != null) {
                bannerView.setData(myImage, aboutInfos.get(position).url);
                container.addView(bannerView);
            }
            // The page view itself is the key for the page, which is why isViewFromObject compares
            // by identity and destroyItem can remove the key directly.
            return bannerView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public NewPlusShopBannerCollectIemView(Context context) {
        super(context);
        // The layout must be inflated into this before ButterKnife.bind, since binding looks up
        // the banners, tab strip and pager among the inflated children. Any missing id makes the
        // bind throw.
        inflate(getContext(), R.layout.new_plus_shop_banner_collection_view, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        ButterKnife.bind(this);
        this.mProPackageBannerView.setOnClickListener(this);
        this.mSProPackageBannerView.setOnClickListener(this);
        this.mInviteFunsBannerView.setOnClickListener(this);
        this.mTobeSproBannerView.setOnClickListener(this);

        adapter = new BannerPagerAdapter();
        mViewPager.setLocked(true);
        mViewPager.setAdapter(adapter);

        // Tabs that setupWithViewPager builds from the adapter are replaced in setData, which
        // clears them after notifyDataSetChanged and then adds custom-view tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab selection events go to a BannerTabListener that holds this view.
        mTabLayout.addOnTabSelectedListener(new BannerTabListener(this));

    }

    /**
     * The caller's list is not kept; its entries are copied into aboutInfos. A null or empty
     * aboutInfo hides the tabs and the pager and leaves the pager's size as it was. collectInfo
     * itself must be non-null.
     */
    public void setData(NewPlusShopBannerCollectInfo collectInfo) {
        this.collectInfo = collectInfo;
        aboutInfos.clear();
        if (collectInfo.aboutInfo != null && !collectInfo.aboutInfo.isEmpty()) {
            aboutInfos.addAll(collectInfo.aboutInfo);
        }
        if (aboutInfos == null || aboutInfos.isEmpty()) {
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            // The adapter reads aboutInfos live, so this call is what makes the pager pick up the
            // entries just copied in.
            adapter.notifyDataSetChanged();

            // Width is screen width minus 24dp. Height scales screen width by the first picture's
            // height/width: a 1080px screen and a 750x300 picture give 432px. Without an
            // introduce_pic of nonzero width on the first entry the height is left as it is.
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.width = UiUtils.getScreenWidth() - UiUtils.dpToPx(24);
            MYImage firstPic = aboutInfos.get(0).introduce_pic;
            if (firstPic != null && firstPic.width != 0) {
                int timesWidth = firstPic.width;
                int timesHeight = firstPic.height;
                layoutParams.height = UiUtils.getScreenWidth() * timesHeight / timesWidth;
            }
            mViewPager.setLayoutParams(layoutParams);
        }

        // All four banners follow one rule. When the entry and its pic exist, the banner is shown
        // with the picture's aspect ratio and image. Otherwise it is GONE so it takes no space.
        // The aspect ratio is set before loading so the view's height follows its width.
        if (collectInfo.plusspbanner != null && collectInfo.plusspbanner.pic != null) {
            mProPackageBannerView.setVisibility(View.VISIBLE);
            mProPackageBannerView.setAspectRatio(collectInfo.plusspbanner.pic.getAspectRatio());
            ImageHelper.display(collectInfo.plusspbanner.pic.url, mProPackageBannerView);
        } else {
            mProPackageBannerView.setVisibility(View.GONE);
        }
        if (collectInfo.plussspbanner != null && collectInfo.plussspbanner.pic != null) {
            mSProPackageBannerView.setVisibility(View.VISIBLE);
            mSProPackageBannerView.setAspectRatio(collectInfo.plussspbanner.pic.getAspectRatio());
            ImageHelper.display(collectInfo.plussspbanner.pic.url, mSProPackageBannerView);
        } else {
            mSProPackageBannerView.setVisibility(View.GONE);
        }
        if (collectInfo.plusvipbanner != null && collectInfo.plusvipbanner.pic != null) {
            mInviteFunsBannerView.setVisibility(View.VISIBLE);
            mInviteFunsBannerView.setAspectRatio(collectInfo.plusvipbanner.pic.getAspectRatio());
            ImageHelper.display(collectInfo.plusvipbanner.pic.url, mInviteFunsBannerView);
        } else {
            mInviteFunsBannerView.setVisibility(View.GONE);
        }
        if (collectInfo.straight_entrance != null && collectInfo.straight_entrance.pic != null) {
            mTobeSproBannerView.setVisibility(View.VISIBLE);
            mTobeSproBannerView.setAspectRatio(collectInfo.straight_entrance.pic.getAspectRatio());
            ImageHelper.display(collectInfo.straight_entrance.pic.url, mTobeSproBannerView);
        } else {
            mTobeSproBannerView.setVisibility(View.GONE);
        }

        // 页签
        mTabLayout.removeAllTabs();
        // The tabs were just cleared, so repeated setData calls rebuild the tabs instead of
        // stacking duplicates. Visibility repeats the pager rule above.
        mTabLayout.setVisibility(aboutInfos.isEmpty() ? View.GONE : View.VISIBLE);
        if (aboutInfos != null && !aboutInfos.isEmpty()) {
            int tabSize = aboutInfos.size(); // 页签个数
            // Up to five tabs share the strip's width; six or more scroll. For example, 3 entries
            // give MODE_FIXED and 6 give MODE_SCROLLABLE.
            int tabMode = tabSize <= 5 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
            mTabLayout.setTabMode(tabMode);
            for (int i = 0; i < tabSize; i++) {
                TabLayout.Tab tab = mTabLayout.newTab();

                // The tab view is inflated with no parent; the tab that receives it as its custom
                // view places it.
                View tabView = View.inflate(getContext(), R.layout.plus_shop_tab_layout_item_view, null);
                TextView mTabNameView = tabView.findViewById(R.id.tab_name);
                // The first tab is added selected, so it gets the selected range of 13–16sp and
                // the others get 8–13sp, the same ranges updateTabTextStyle uses.
                if (i == 0) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTabNameView, 13, 16, 1, TypedValue.COMPLEX_UNIT_SP);
                } else {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTabNameView, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                }
                mTabNameView.setTextSize(i == 0 ? 16 : 13);
                if (tabMode == TabLayout.MODE_SCROLLABLE) {
                    // In scrollable mode each tab view gets a fixed 75dp width; fixed mode leaves
                    // the width to the tab strip.
                    tabView.setLayoutParams(new ViewGroup.LayoutParams(UiUtils.dpToPx(75), ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                NewPlusShopAboutInfo aboutInfo = aboutInfos.get(i);

                mTabNameView.setText(aboutInfo.introduce_title);
                // The entry is stored as the view's tag, so code holding a tab's custom view can
                // recover which entry it shows.
                tabView.setTag(aboutInfo);
                tab.setCustomView(tabView);

                // Only index 0 is added selected, so the first page's tab starts highlighted.
                mTabLayout.addTab(tab, i == 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each banner id opens the URL of its own entry, and a null entry does nothing. The
        // entries come from the last setData call.
        switch (v.getId()) {
            case R.id.pro_package_banner:
                if (collectInfo.plusspbanner != null) {
                    ActivityLauncher.openUrl(getContext(), collectInfo.plusspbanner.url);
                }
                break;
            case R.id.spro_package_banner:
                if (collectInfo.plussspbanner != null) {
                    ActivityLauncher.openUrl(getContext(), collectInfo.plussspbanner.url);
                }
                break;
            case R.id.invite_funs_banner:
                if (collectInfo.plusvipbanner != null) {
                    ActivityLauncher.openUrl(getContext(), collectInfo.plusvipbanner.url);
                }
                break;
            case R.id.tobe_spro_banner:
                if (collectInfo.straight_entrance != null) {
                    ActivityLauncher.openUrl(getContext(), collectInfo.straight_entrance.url);
                }
                break;
        }
    }

    // 根据页签是否选中调整页签文字大小
    static void updateTabTextStyle(TabLayout.Tab tab, boolean selected) {
        // A null tab, or a tab without a custom view, is skipped.
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tabNameView = (TextView) customView.findViewById(R.id.tab_name);
                // Uniform autosize is first turned on with defaults, then narrowed in 1sp steps to
                // 13–16sp when selected or 8–13sp when not.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tabNameView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                if (selected) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tabNameView, 13, 16, 1, TypedValue.COMPLEX_UNIT_SP);
                } else {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tabNameView, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                }
                tabNameView.setTextSize(selected ? 16 : 13);
            }
        }
    }
}
