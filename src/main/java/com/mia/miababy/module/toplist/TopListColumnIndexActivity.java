/*
 * Column index screen for rankings. A collapsing header holds a banner carousel and a column
 * index, with a tab bar and a pager of TopListColumnFramgent pages below it. requestData fetches
 * the column list at start and on retry, TopListColumnIndexCallback receives the activity, and the
 * static bindColumn fills the banner, index and tabs from one column record. As the app bar
 * collapses, onOffsetChanged fades the title bar from transparent to opaque white and swaps its
 * icons between white and dark. The tabs list is shared with the inner pager adapter, which builds
 * one fragment per tab.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.api.ShareHelper;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.dto.TopListColumnDTO;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.TopListColumnAmpleData;
import com.mia.miababy.model.TopListColumnRecommendTabData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.toplist.widget.TopListColumnHeaderView;
import com.mia.miababy.module.toplist.widget.TopListColumnIndexView;
import com.mia.miababy.module.toplist.widget.TopListColunmBannerItemView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class TopListColumnIndexActivity extends BaseActivity {
    TopListColumnIndexView indexView;
    BannerView banner;
    TabLayout tabLayout;
    ColumnPagerAdapter pagerAdapter;
    ArrayList<MYShareContent> shareContents;
    ArrayList<TopListColumnRecommendTabData> tabs;
    /**
     * Captured from the trailing "more" banner page each time that page is created.
     */
    View slidingMoreView;
    View slidingMoreArrow;
    PageLoadingView pageLoadingView;
    private TopListColumnHeaderView headerView;
    private ViewPager viewPager;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * The initial value -1 can never equal a computed alpha (0 to 255), so the first offset
     * callback always applies a header style.
     */
    private int lastAlpha = -1;
    private ShareDialog shareDialog;
    /**
     * Collapsed header height: the title bar height, plus the status bar height on Marshmallow and
     * above.
     */
    private int minHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toplist_column_index_activity);
        initTitleBar();
        // Holds the title bar height dimension in pixels.
        int tenDp = (int) getResources().getDimension(R.dimen.mia_commons_title_bar_height);
        if (StatusBarUtils.isAtLeastMarshmallow()) {
            minHeight = tenDp + UiUtils.getStatusBarHeight();
        } else {
            minHeight = tenDp;
        }
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar_layout);
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        Space space = (Space) findViewById(R.id.inflateSpace);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) space.getLayoutParams();

        // The collapsing toolbar and the spacer share minHeight, so the header stops collapsing at
        // the title bar area.
        collapsingToolbar.setMinimumHeight(minHeight);
        params.height = minHeight;
        headerView = (TopListColumnHeaderView) findViewById(R.id.header_container);
        indexView = (TopListColumnIndexView) findViewById(R.id.columnIndexView);
        banner = (BannerView) findViewById(R.id.topBanner);
        // Pages are inset 15dp on each side with 3dp between them, do not loop and show no
        // indicator. Width over height is about 1.81, so a 330px-wide page is about 182px tall.
        banner.setContentPagePadding(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(15), 0);
        banner.setContentPageSpace(UiUtils.dpToPx(3));
        banner.setLoopSlide(false);
        banner.setIndicatorVisible(false);
        banner.setContentAspectRatio(1.8108108F);


        tabLayout = (TabLayout) findViewById(R.id.columnTab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The pager adapter reads the tabs field, which is null until bindColumn runs, so the
        // pager has no pages at first.
        pagerAdapter = new ColumnPagerAdapter(viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        pageLoadingView.setContentView(findViewById(R.id.coordinatorLayout));
        // The loading view covers the coordinator layout until a response arrives.
        pageLoadingView.showLoading();
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
        pageLoadingView.setOnErrorRefreshClickListener(() -> onRetry());
        mHeader.getRightButton().setOnClickListener(v->onShareClick(v));
        requestData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.setBottomLineVisible(false);
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.getTitleTextView().setText(R.string.toplist);
        mHeader.getRightButton().setVisibility(View.GONE);
        mHeader.getRightButton().setPadding(0,0, UiUtils.dpToPx(10),0);
    }

    /**
     * verticalOffset is 0 when the bar is expanded and negative as it collapses. Its negation,
     * divided by the header's scroll range, gives the alpha. For example, a 600px header with a
     * 150px minHeight has a range of 450, so an offset of -225 gives 225*255/450 = 127. At or past
     * the range, with a zero range, or when the header is hidden, alpha is 255.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int newAlpha;
        int verticalOffsetValue = -verticalOffset;
        int scrollRange = headerView.getHeight() - minHeight;
        if (verticalOffsetValue < scrollRange && scrollRange != 0 && headerView.isShown()) {
            newAlpha = verticalOffsetValue * 255 / scrollRange;
        } else {
            newAlpha = 255;
        }
        // The header is restyled only when alpha changes, not on every scroll step. The bottom
        // line appears only at 255. White icons are used only at 0, and any other alpha uses the
        // dark ones.
        if (lastAlpha != newAlpha) {
            if (newAlpha == 255) {
                mHeader.setBottomLineVisible(true);
            } else {
                mHeader.setBottomLineVisible(false);
            }
            if (newAlpha == 0) {
                mHeader.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back_white);
                mHeader.getTitleTextView().setTextColor(Color.WHITE);
                mHeader.getRightButton().setBackgroundResource(R.drawable.toplist_share_white);
            } else {
                mHeader.getLeftButton().setBackgroundResource(R.drawable.toplist_back_black);
                mHeader.getTitleTextView().setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
                mHeader.getRightButton().setBackgroundResource(R.drawable.toplist_share_black);
            }
            mHeader.setBackgroundColorAlpha(R.color.white, newAlpha);
            lastAlpha = newAlpha;
        }
        // The status bar style is set on every callback: 3 when fully expanded, 2 otherwise.
        setStatusBarStyle(verticalOffset == 0 ? 3 : 2);
    }

    private void onRetry() {
        requestData();
    }

    private void requestData() {
        RankApi.getColumnList(new TopListColumnIndexCallback(this));
    }

    /**
     * Maps a banner position onto the padded list. Position 0 is a transparent spacer, position
     * size - 1 is the "more" page, and any other position p shows ample item p - 1. For example, 3
     * items give a size of 5: positions 1 to 3 show items 0 to 2, and position 4 is the "more"
     * page.
     */
    private View createBannerItem(int size, ArrayList data, Context context, String type, int position) {
        if (position == 0) {
            View view = new View(this);
            view.setBackgroundColor(Color.TRANSPARENT);
            return view;
        } else if (position == size - 1) {
            // Explicit wrap_content params are set because inflating with a null parent drops the
            // layout root's own params.
            View view = View.inflate(this, R.layout.toplist_column_banner_left_sliding_more, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT));
            slidingMoreView = view.findViewById(R.id.slidingMore);
            slidingMoreArrow = view.findViewById(R.id.slidingMoreArrow);
            return view;
        } else {
            TopListColunmBannerItemView itemView = new TopListColunmBannerItemView(this);
            itemView.setData((TopListColumnAmpleData) data.get(position - 1));
            return itemView;
        }
    }

    private void onShareClick(View v) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        // The dialog is built once and reused, but a new share listener is attached on each tap.
        shareDialog.setOnShareClickListener(new TopListColumnShareListener(this)).show();
    }

    //分享当前页面
    static void share(TopListColumnIndexActivity activity, boolean shareFlag) {
        ShareHelper.shareContentList(activity.shareContents, shareFlag);
    }

    //展示栏目数据：顶部轮播、栏目索引和推荐标签页
    static void bindColumn(TopListColumnIndexActivity activity, TopListColumnDTO.TopListColumn column) {
        ArrayList ampleList = column.ample_list;
        if (ampleList != null && !ampleList.isEmpty()) {
            //首尾各多出一页：首页为空白占位，尾页为"滑动查看更多"
            int size = ampleList.size() + 2;
            // The banner only receives a count, and it builds each page on demand through
            // createBannerItem.
            activity.banner.setItemAdapter((context, type, position) -> activity.createBannerItem(size, ampleList, context, type, position));
            activity.banner.setDataCountOnly(size);
            // Starting at page 1 shows the first real item and leaves the blank spacer page before
            // it.
            activity.banner.setCurrentItem(1);
            View slideMoreView = activity.findViewById(R.id.slideMoreView);
            activity.banner.addOnPageChangeListener(new TopListColumnBannerPageListener(activity, size, slideMoreView));
        } else {
            activity.banner.setVisibility(View.GONE);
        }
        if (column.gather_list != null && !column.gather_list.isEmpty()) {
            activity.indexView.setData(column.gather_list);
        } else {
            activity.indexView.setVisibility(View.GONE);
        }
        // Reusing or creating the list means a repeated bind replaces the previous tabs instead of
        // appending to them.
        ArrayList<TopListColumnRecommendTabData> tabs = activity.tabs;
        if (tabs == null) {
            activity.tabs = new ArrayList<>();
        } else {
            tabs.clear();
        }
        if (column.recommend_tab != null && !column.recommend_tab.isEmpty()) {
            activity.tabs.addAll(column.recommend_tab);
            // This must run before the loop: the TabLayout, set up with this pager, rebuilds its
            // tabs from the adapter's count and titles, and getTabAt relies on those tabs
            // existing.
            activity.pagerAdapter.notifyDataSetChanged();
            for (int index = 0; index < activity.tabs.size(); index++) {
                TabLayout.Tab tab = activity.tabLayout.getTabAt(index);
                tab.setCustomView(R.layout.toplist_column_tab_item);
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                // Only the first tab's text starts selected, matching the pager's initial page 0.
                if (index == 0) {
                    tabText.setSelected(true);
                }
                tabText.setText(activity.tabs.get(index).tabtitle);
            }
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        // Initial status bar style; onOffsetChanged then switches between 3 and 2.
        return 2;
    }

    /**
     * Reads the activity's tabs field on every call, so pages and titles follow whatever
     * bindColumn last stored. Each page is a TopListColumnFramgent built from its tab's id.
     */
    private final class ColumnPagerAdapter extends HomePagerAdapter {

        public ColumnPagerAdapter(ViewPager pager, FragmentManager fragmentManager) {
            super(pager, fragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            return TopListColumnFramgent.newInstance(tabs.get(position).getId());
        }

        @Override
        public final int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // A null tab list gives an empty title, consistent with getCount returning 0.
            if (tabs == null) {
                return "";
            }
            return tabs.get(position).tabtitle;
        }
    }

}
