/*
 * Hosts the subsidy product pages: a title bar, a header view, a tabbed pager of product list
 * fragments, and a popup menu with reminder, share and rule entries. loadData requests the header
 * data through a callback that holds this activity, and pull-to-refresh repeats that request. The
 * pager adapter reports zero pages until setupTabs sets the count from tabTitles and rebinds the
 * tab bar with custom icon views, so tabs appear only after that call. updateHeaderAlpha maps a
 * scroll offset to the title bar's opacity and status bar style, and the share dialog calls back
 * into the two share methods, which use shareContent.
 */
package com.mia.miababy.module.subside;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.SubsideApi;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.MiYaViewPager;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;

@SwipeBackActivity.NoSwipeBack
public class SubSideListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, ShareDialog.OnShareClickListener {

    ConsecutiveScrollerLayout scrollerLayout;
    PullToRefreshBase pullToRefreshView;
    TabLayout tabLayout;
    SubsideHeaderItemView headerView;
    MiYaViewPager viewPager;
    SubSideListPagerAdapter pagerAdapter;

    /**
     * -1 lies outside the 0 to 255 range produced for non-negative scroll offsets, so the first
     * updateHeaderAlpha call with such an offset always applies its value.
     */
    int headerAlpha = -1;

    /**
     * Parallel to tabTitles: index i of each array styles tab i in setupTabs, so both arrays need
     * the same length.
     */
    int[] tabIcons = new int[]{R.drawable.subside_began_icon_selector, R.drawable.subside_not_began_icon_selector};
    String[] tabTitles = new String[]{"补贴好货", "补贴预告"};

    MYShareContent shareContent;
    String ruleUrl;
    PopupWindow popupWindow;
    private TextView myReminderView;
    private TextView shareView;
    private TextView ruleView;

    ConsecutiveScrollerLayout.OnScrollChangeListener scrollListener = new SubSideScrollListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subside_list_activity);
        this.tabLayout = this.findViewById(R.id.tab_layout);
        this.headerView = this.findViewById(R.id.header_view);
        this.viewPager = this.findViewById(R.id.pager);
        this.scrollerLayout = this.findViewById(R.id.complex_scroll_layout);

        View view = View.inflate(this, R.layout.subside_popup_window_list_view, null);
        // The menu popup is built once here and reused, and it sizes itself to its content.
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.myReminderView = view.findViewById(R.id.my_reminder);
        this.shareView = view.findViewById(R.id.share);
        this.ruleView = view.findViewById(R.id.rule);
        this.pullToRefreshView = this.findViewById(R.id.pull_to_refresh_view);
        this.pullToRefreshView.setOnRefreshListener(this);
        this.pullToRefreshView.setPtrEnabled(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background together with outside-touchable lets a touch outside the popup
        // dismiss it, and focusable lets the popup take key events such as back.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(true);
        this.ruleView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        this.myReminderView.setOnClickListener(this);

        // The tab bar is linked before the adapter exists, so no tabs are built here; setupTabs
        // repeats the link once the page count is known.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.pagerAdapter = new SubSideListPagerAdapter(this.viewPager, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCanNotScroll(false);
        this.tabLayout.addOnTabSelectedListener(new SubSideListTabListener(this));
        this.initTitleBar();
        this.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the popup from staying attached to a window the user has left.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void loadData() {
        // Also called from onRefresh, so each pull issues a new header request.
        SubsideApi.getSubsideHeader(new SubSideHeaderCallback(this));
    }

    private final class SubSideListPagerAdapter extends HomePagerAdapter{
        /**
         * Stays 0 until setPageCount runs, so the pager shows no pages before setupTabs.
         */
        private int pageCount;

        public SubSideListPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Adds one to the position, so the two pages get 1 and 2.
            return SubsideProductListFragment.newInstance(position + 1);
        }

        final void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public final int getCount() {
            return pageCount;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE marks every existing fragment as removed, so notifyDataSetChanged in
            // setupTabs recreates the pages instead of keeping stale ones.
            return POSITION_NONE;
        }
    }

    @Override
    public void onShareToWechatClick() {
        // Makes the same share call as onShareToMomentsClick, but with the flag false. onClick
        // opens the dialog only when shareContent is non-null.
        ShareHelper.shareContentMoments(this.shareContent, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareContentMoments(this.shareContent, true);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, this.mHeader);
        this.mHeader.setBottomLineVisible(false);
        this.mHeader.getCenterContainer().removeAllViews();

        this.mHeader.switchToWhiteStyle();
        ImageView titleIcon = new ImageView(this);
        titleIcon.setImageResource(R.drawable.subside_title_bar_title);
        this.mHeader.getCenterContainer().addView(titleIcon);
        titleIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The text is a single space rather than empty. The more icon is supplied as the left
        // compound drawable, with 17dp of right padding.
        this.mHeader.getRightButton().setText(" ");
        this.mHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.subside_title_bar_more, 0, 0, 0);
        this.mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(17f), 0);
        this.mHeader.getRightButton().setOnClickListener(new SubSideMenuClickListener(this));
    }


    @Override
    public void onClick(View v){
        int id = v.getId();
        switch (id){
            case R.id.my_reminder:
                ActivityLauncher.openSubsideRemind(this);
                break;
            case R.id.rule:
                // Does nothing while ruleUrl is null or empty.
                if(TextUtils.isEmpty(this.ruleUrl)) return;
                ActivityLauncher.openUrl(this, this.ruleUrl);
                break;
            case R.id.share:
                // The dialog is shown only when share content exists, and its callbacks read
                // shareContent again.
                if (shareContent != null){
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.setOnShareClickListener(this);
                    shareDialog.show();
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.loadData();
    }

    // Highlights or clears the custom view of a tab
    static void setTabSelected(TabLayout.Tab tab, boolean selected) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView title = customView.findViewById(R.id.tab_text_view);
                View bottomLine = customView.findViewById(R.id.tab_indicator_line);
                title.setSelected(selected);
                bottomLine.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    // Fades in the title bar background over the first 150dp of scrolling
    static void updateHeaderAlpha(SubSideListActivity activity, int scrollY) {
        // Worked example at 3x density: maxOffset is 450px, so scrollY 225 gives 225 * 255 / 450 =
        // 127 with integer division, and any scrollY of 450 or more pins alpha at 255.
        int maxOffset = UiUtils.dpToPx(150.0F);
        int alpha;
        if (scrollY >= maxOffset) {
            alpha = 255;
        } else {
            alpha = scrollY * 255 / maxOffset;
        }
        // The header changes only when alpha differs from the last applied value, and its bottom
        // line shows only at full opacity.
        if (activity.headerAlpha != alpha) {
            if (alpha == 255) {
                activity.mHeader.setBottomLineVisible(true);
            } else {
                activity.mHeader.setBottomLineVisible(false);
            }
            activity.mHeader.setBackgroundColorAlpha(R.color.app_color, alpha);
            activity.headerAlpha = alpha;
        }
        // This runs on every call, not just on a change: style 3 while the header is fully
        // transparent, 2 otherwise, matching preferredStatusBarStyle.
        activity.setStatusBarStyle(alpha == 0 ? 3 : 2);
    }

    static void setupTabs(SubSideListActivity activity) {
        // Setting the count before notifyDataSetChanged makes the pager see two pages;
        // setupWithViewPager and setAdapter then rebuild the tabs from the adapter.
        activity.pagerAdapter.setPageCount(activity.tabTitles.length);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // Tabs exist only after the rebind above. Each gets the title and icon at its index, and
        // only tab 0 starts with a visible underline.
        for (int i = 0; i < activity.tabTitles.length; i++) {
            TabLayout.Tab tabItem = activity.tabLayout.getTabAt(i);
            View tabItemView = View.inflate(activity, R.layout.subside_tab_item_view, null);
            TextView title = tabItemView.findViewById(R.id.tab_text_view);
            View bottomLine = tabItemView.findViewById(R.id.tab_indicator_line);
            title.setText(activity.tabTitles[i]);
            title.setCompoundDrawablesWithIntrinsicBounds(activity.tabIcons[i], 0, 0, 0);
            bottomLine.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            tabItem.setCustomView(tabItemView);
        }
    }

    @Override
    public int preferredStatusBarStyle(){
        return 2;
    }
}
