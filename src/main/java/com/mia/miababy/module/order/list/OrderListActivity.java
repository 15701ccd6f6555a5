/*
 * Hosts the product order list screen. It reads the tab and status to show from a deep-link Uri or
 * from Intent extras, and builds three ProductOrderListFragment instances with codes "1", "2" and
 * "5". It switches between them with hide/show transactions, so each fragment stays added. A
 * dropdown under the title picks an order category and a year range. Year choices go out as a
 * CountLabel on the default EventBus, with the label set to the current fragment code. Public
 * static flags outlive the activity instance and are reset to defaults in onDestroy.
 */
package com.mia.miababy.module.order.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.utils.TypeHolders.CountLabel;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表页面
 */
@PageTrack
@SwipeBackActivity.NoSwipeBack
public class OrderListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Static flags are public and shared by every instance; onDestroy sets each of them back to
     * false.
     */
    public static boolean pendingRefresh;
    public static boolean needsRefreshOnResume;
    public static boolean isSearchOpen = false;

    /**
     * Year filter last picked in the selector: 0 means within one year and 1 means earlier years.
     * It is set in onClick before the event is posted and goes back to 0 in onDestroy.
     */
    public static int yearRange = 0;

    private CommonHeader header;
    private FrameLayout selectorContainer;
    private TextView allTab; // 全部订单
    private TextView grouponTab; // 团购单
    private TextView oneYearTab;//一年内的订单
    private TextView moreYearsTab;//往年的订单
    private TextView titleView; //标题
    private TextView preSellTab;//预售订单
    /**
     * Fragment now on screen. showFragment hides it before showing the next one. It is null only
     * until the first showFragment call.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private ProductOrderListFragment allFragment; // 全部订单对应的fragment
    private ProductOrderListFragment grouponFragment; // 团购订单对应的fragment
    private ProductOrderListFragment preSellFragment;//预售订单对应的fragment


    /**
     * Category tab now marked selected, so selectTab can unselect it later. It is null until the
     * first selection, and onNewIntent clears it.
     */
    private View selectedTab;

    /**
     * Year tab now marked selected. It works the same way as selectedTab but is never cleared.
     */
    private View selectedYearTab;

    // 要显示的tab
    private String orderType;

    /**
     * parseIntent leaves at least one of these non-null. When neither is found, it falls back to
     * productStatus = all.
     */
    private ProductOrderListInfoFragment.OrderListTypeStatus productStatus;
    private ServiceOrderListInfoFragment.ServiceOrderListTypeStatus serviceStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Must run before the fragments are built below, because setStatus reads the productStatus
        // parsed here.
        parseIntent();

        header = (CommonHeader) findViewById(R.id.commonHeader);
        selectorContainer = (FrameLayout) findViewById(R.id.orderListSelectorContainer);
        selectorContainer.setOnClickListener(this);

        allTab = (TextView) findViewById(R.id.all);
        allTab.setOnClickListener(this);

        grouponTab = (TextView) findViewById(R.id.groupon);
        grouponTab.setOnClickListener(this);

        oneYearTab = (TextView) findViewById(R.id.one_year_textView);
        oneYearTab.setOnClickListener(this);

        moreYearsTab = (TextView) findViewById(R.id.more_years_textView);
        moreYearsTab.setOnClickListener(this);

        preSellTab = (TextView) findViewById(R.id.preSell);
        preSellTab.setOnClickListener(this);

        // Runs after header is found, because it fills the header's center container and right
        // button.
        initTitleBar();

        fragmentManager = getSupportFragmentManager();

        // These codes match the labels the year selector posts: "1" for all orders, "2" for
        // group-buy and "5" for pre-sale.
        allFragment = ProductOrderListFragment.newInstance("1"); // 全部订单1
        allFragment.setStatus(productStatus);
        grouponFragment = ProductOrderListFragment.newInstance("2");
        preSellFragment = ProductOrderListFragment.newInstance("5");
        preSellFragment.setStatus(productStatus);
        // Picks the first tab from orderType. If orderType is not "0", "2" or "3" (for example
        // "1", or null when the extra is missing), no tab or fragment is shown. Reload is false
        // because the fragments were just created.
        showTab(false);
    }

    /**
     * With a Uri, the tab value "0", "2" or "3" maps focus to a product status, "1" maps it to a
     * service status, and any other or missing value becomes "0". For example, tab=2&focus=x gives
     * orderType "2" and productStatus from getTypeFromName("x"). A status field this call does not
     * assign keeps its earlier value, which matters when onNewIntent parses again.
     */
    private void parseIntent() {
        Uri uri = getIntent().getData();
        if(uri != null) {
            orderType = uri.getQueryParameter("tab");
            if("0".equals(orderType) || "2".equals(orderType)|| "3".equals(orderType)) {
                productStatus = ProductOrderListInfoFragment.OrderListTypeStatus.getTypeFromName(uri.getQueryParameter("focus"));
            } else if("1".equals(orderType)) {
                serviceStatus = ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.getTypeFromName(uri.getQueryParameter("focus"));
            } else {
                orderType = "0";
            }
        } else {
            orderType = getIntent().getStringExtra("orderType");

            productStatus = (ProductOrderListInfoFragment.OrderListTypeStatus)getIntent().getSerializableExtra("orderStatus");
            serviceStatus = (ServiceOrderListInfoFragment.ServiceOrderListTypeStatus)getIntent().getSerializableExtra("serviceOrderStatus");
        }

        // Also covers getTypeFromName giving null, so the fragments get a status even when focus
        // is unknown.
        if(productStatus == null  && serviceStatus == null) {
            productStatus = ProductOrderListInfoFragment.OrderListTypeStatus.all;
        }
    }

    /**
     * Puts a tappable title into the header center; tapping it toggles the selector. The arrow
     * drawable shows the open icon while the selector is closed. The right button's taps go to an
     * OpenOrderListClickListener bound to this activity.
     */
    @Override
    public void initTitleBar() {
        // Cleared first so a second call from onNewIntent does not leave two title views.
        header.getCenterContainer().removeAllViews();
        titleView = new TextView(this);
        header.getCenterContainer().addView(titleView);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(param);
        titleView.setTextSize(17f);
        // With this id, onClick sends title taps to toggleSelector.
        titleView.setId(R.id.orderListTitle);
        titleView.setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
        titleView.setText(R.string.order_list_title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setCompoundDrawablePadding(UiUtils.dpToPx(5f));
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_open, 0);
        titleView.setOnClickListener(this);

        header.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.order_search_right_icon));
        header.getRightButton().setOnClickListener(new OpenOrderListClickListener(this));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent() inside parseIntent reads it and not the old
        // one.
        setIntent(intent);
        parseIntent();

        initTitleBar();
        // The new title view starts with the all-orders text, so the tab selection is redone.
        if(this.selectedTab != null) {
            this.selectedTab.setSelected(false);
        }
        // selectTab returns early when given the view already selected. Clearing this makes it run
        // fully and set the title text again.
        this.selectedTab = null;
        // Passes reload so the visible fragment reloads its tabs for the new status.
        showTab(true);
    }

    /**
     * Maps orderType to a category tab, a fragment and its status. It always resets the year tab
     * to "one year", but does not touch yearRange.
     */
    private void showTab(boolean reload) {
        // "0" is kept here as the all-orders value. onClick turns "0" into the label "1" when
        // posting a year choice.
        if("0".equals(this.orderType)) {
            selectTab(allTab);
            selectYearTab(oneYearTab);
            showFragment(allFragment);
            allFragment.setStatus(this.productStatus);
            if(reload) {
                allFragment.reloadTabs();
            }
        } else if("2".equals(this.orderType)) {
            selectTab(grouponTab);
            selectYearTab(oneYearTab);
            showFragment(grouponFragment);
            grouponFragment.setStatus(this.productStatus);
            if(reload) {
                grouponFragment.reloadTabs();
            }
        }
        else if("3".equals(this.orderType))
        {
            selectTab(preSellTab);
            selectYearTab(oneYearTab);
            showFragment(preSellFragment);
            // The year tabs expect the fragment code "5" for pre-sale.
            this.orderType = "5";
            preSellFragment.setStatus(this.productStatus);
            if(reload) {
                preSellFragment.reloadTabs();
            }
        }
    }

    /**
     * A year tab posts a CountLabel with index 0 or 1, and a label equal to the fragment code ("0"
     * becomes "1"). For example, after a deep link with tab=0, choosing earlier years posts index
     * 1, label "1" and sets yearRange to 1. Category taps set orderType to the fragment code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.more_years_textView:
                // The dropdown is open when one of its items is tapped, so toggling closes it.
                this.toggleSelector();
                this.selectYearTab(v);
                CountLabel more = new CountLabel();
                more.index = 1;
                if(orderType.equals("0"))
                {
                    more.label = "1";
                }else
                {
                    more.label = this.orderType;
                }
                // Set before the post, so any subscriber that reads yearRange sees the new choice.
                yearRange = 1;
                EventBus.getDefault().post(more);
                break;
            case R.id.one_year_textView:
                this.toggleSelector();
                this.selectYearTab(v);
                CountLabel one = new CountLabel();
                one.index = 0;
                if(orderType.equals("0"))
                {
                    one.label = "1";
                }else
                {
                    one.label = this.orderType;
                }
                yearRange = 0;
                EventBus.getDefault().post(one);
                break;
            case R.id.orderListSelectorContainer:
            case R.id.orderListTitle:
                this.toggleSelector();
                break;
            // Switching category keeps the current year selection and posts no event.
            case R.id.all:
                this.toggleSelector();
                this.selectTab(v);
                this.showFragment(allFragment);
                this.orderType = "1";
                break;
            case R.id.groupon:
                this.toggleSelector();
                this.selectTab(v);
                this.showFragment(grouponFragment);
                this.orderType = "2";
                break;
            case R.id.preSell:
                this.toggleSelector();
                this.selectTab(v);
                this.showFragment(preSellFragment);
                this.orderType = "5";
                break;
        }

    }

    /**
     * The arrow icon follows the new state: the close icon while open and the open icon while
     * hidden.
     */
    private void toggleSelector() {
        if(selectorContainer.isShown()) {
            selectorContainer.setVisibility(View.GONE);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_open, 0);
        } else {
            selectorContainer.setVisibility(View.VISIBLE);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_close, 0);
        }
    }

    /**
     * Does nothing when v is already selected, so the title changes only on a real switch.
     */
    private void selectTab(View v) {
        if(this.selectedTab == v) return;

        if(this.selectedTab != null) {
            this.selectedTab.setSelected(false);
        }
        v.setSelected(true);
        this.selectedTab = v;
        if(selectedTab == allTab) {
            titleView.setText(R.string.order_list_title);
        }else if(selectedTab == grouponTab) {
            titleView.setText(R.string.groupon_order);
        }else if(v == preSellTab)
        {
            titleView.setText(R.string.presell_order);
        }
    }

    private void selectYearTab(View v) {
        if(this.selectedYearTab == v) return;

        if(this.selectedYearTab != null)
        {
            this.selectedYearTab.setSelected(false);
        }
        v.setSelected(true);
        this.selectedYearTab = v;
    }

    /**
     * Hides the previous fragment and adds or shows the new one in a single transaction. Fragments
     * are never removed, so each keeps its list state across switches. commitAllowingStateLoss
     * lets the switch run even after the activity state has been saved.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if(null != currentFragment) {
            fragmentTransaction.hide(currentFragment);
        }
        currentFragment = fragment;
        if(!fragment.isAdded()) {
            fragmentTransaction.add(R.id.activity_order_list_content, fragment);
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Static fields would outlive this activity, so they go back to defaults here for the next
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        yearRange = 0;
        pendingRefresh = false;
        needsRefreshOnResume = false;
        isSearchOpen = false;
    }
}
