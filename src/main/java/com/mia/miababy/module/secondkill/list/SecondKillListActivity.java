/*
 * Shows a flash-sale schedule as tabs over a pager. loadTimeLine requests the time line, with an
 * optional promotion id, and hands the response to a TimeLinePageCallback; showTimeLine rebuilds
 * the tabs from a list, and updateHeaderRight and scheduleRefresh act on the activity from
 * outside. A reload starts on creation, on a new intent, on the loading view's error refresh, on a
 * delayed handler message and on a TimeUpEvent from the EventBus. The pending handler message and
 * the EventBus registration are both released in onDestroy, and the two popups are dismissed on
 * every pause.
 */
package com.mia.miababy.module.secondkill.list;

import com.mia.miababy.api.ShareHelper;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.dto.SecondKillTabDto;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.secondkill.customview.SecondKillPopup;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.TypeHolders.ReminderSetEvent;
import com.mia.miababy.utils.TypeHolders.TimeUpEvent;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One object serves as the handler callback, the tab listener, the share popup's listener and the
 * share dialog's listener, so all of these paths lead back to this activity's fields.
 */
@PageTrack
public class SecondKillListActivity extends BaseActivity implements Handler.Callback, TabLayout.OnTabSelectedListener, SecondKillPopup.PopupActionListener, ShareDialog.OnShareClickListener {

    TabLayout tabLayout;
    ViewPager viewPager;
    CommonHeader header;
    PageLoadingView loadingView;
    SecondKillPopup countdownTimer;
    private SecondKillPopup reminderTimer;

    SecondKillPagerAdapter pagerAdapter;
    /**
     * topItemId is filled from the intent; shareUrl is opened by the popup's second option once it
     * holds text.
     */
    String topItemId, shareUrl;
    private String promotionId;

    MYShareContent shareContent;
    ArrayList<SecondKillTimeLineInfo> timeLineList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is parsed before anything else, so promotionId is already set when
        // loadTimeLine runs at the end of onCreate.
        this.parseIntent(this.getIntent());
        this.setContentView(R.layout.second_kill_list_activity);
        this.loadingView = (PageLoadingView)this.findViewById(R.id.loading_view);
        this.header = (CommonHeader)this.findViewById(R.id.header);

        this.viewPager = (ViewPager)this.findViewById(R.id.second_kill_pager);
        this.tabLayout = (TabLayout)this.findViewById(R.id.second_kill_tabs);

        // The loading view stands in for the pager while data loads or after an error.
        this.loadingView.setContentView(this.viewPager);
        this.loadingView.subscribeRefreshEvent(this);

        // Only this popup (type 0) gets a listener, so onFirstOptionSelected and
        // onSecondOptionSelected come from it; the reminder popup (type 1) has none.
        this.countdownTimer = new SecondKillPopup(this, 0, this);
        this.reminderTimer = new SecondKillPopup(this, 1, null);
        this.initTitleBar();
        this.pagerAdapter = new SecondKillPagerAdapter(this, this.viewPager, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // The tabs linked here come from an empty adapter and are rebuilt in showTimeLine once
        // data arrives.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.addOnTabSelectedListener(this);
        this.loadTimeLine();

        // Registration comes after the views and popups exist, because the subscriber methods use
        // the header and reminderTimer.
        EventBus.getDefault().register(this);
    }

    /**
     * Deep-link query parameters win over extras; the item key differs between the two,
     * "top_item_id" in the URI and "item_id" in the extras.
     */
    private void parseIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            this.topItemId = data.getQueryParameter("top_item_id");
            this.promotionId = data.getQueryParameter("promotion_id");
        } else {
            this.topItemId = intent.getStringExtra("item_id");
            this.promotionId = intent.getStringExtra("promotion_id");
        }
    }

    @Override
    public void initTitleBar() {
        // Clearing first keeps repeated calls from stacking header images.
        this.header.getCenterContainer().removeAllViews();
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.second_kill_header);
        this.header.getCenterContainer().addView(imageView);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        int padding = UiUtils.dpToPx(14f);
        this.header.getRightContainer().setPadding(0, 0, padding, 0);
        this.header.getRightButton().setBackgroundResource(R.drawable.share);
        this.header.getRightButton().setOnClickListener(new RightButtonClickListener(this));
    }

    /**
     * A null view, such as a tab without a custom view, is ignored. Selected tabs get bold 17sp
     * text, others 14sp with the default typeface.
     */
    static void updateTabStyle(View view, boolean isSelected) {
        if (view != null) {
            TextView tabTitleView = (TextView)view.findViewById(R.id.tab_title);
            view.setTag(tabTitleView);
            if (isSelected) {
                tabTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                tabTitleView.setTextSize(17f);
            } else {
                tabTitleView.setTextSize(14f);
                tabTitleView.setTypeface(null);
            }
        }
    }

    // Reloads the time line after the given number of seconds.
    static void scheduleRefresh(SecondKillListActivity activity, int seconds) {
        // Zero or negative seconds schedule nothing. Any pending message 0 is removed first, so
        // only the latest schedule stands; 90 seconds becomes a 90000 ms delay.
        if (seconds > 0) {
            if (activity.handler.hasMessages(0)) {
                activity.handler.removeMessages(0);
            }
            activity.handler.sendEmptyMessageDelayed(0, seconds * 1000);
        }
    }

    // Replaces the time line and rebuilds the tabs, selecting the active one.
    static void showTimeLine(SecondKillListActivity activity, ArrayList<SecondKillTimeLineInfo> timeLineList) {
        // The old list's size goes to removeFragments before the list is replaced, so the adapter
        // drops the fragments built for the previous time line.
        if (activity.timeLineList != null) {
            activity.pagerAdapter.removeFragments(activity.timeLineList.size());
        }
        activity.timeLineList = timeLineList;
        activity.pagerAdapter.notifyDataSetChanged();
        // Relinking the tabs and resetting the adapter recreates the tabs, so the custom views
        // below must be set after these calls.
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        for (int i = 0; i < activity.timeLineList.size(); i++) {
            TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
            SecondKillPagerAdapter adapter = activity.pagerAdapter;
            View tabView = LayoutInflater.from(adapter.activity).inflate(2130969385, null);
            TextView timeView = (TextView) tabView.findViewById(R.id.tab_title);
            TextView descriptionView = (TextView) tabView.findViewById(2131691930);
            // For a null entry the tab texts are skipped, and the entry is never selected below.
            if (adapter.activity.timeLineList.get(i) != null) {
                timeView.setText(adapter.activity.timeLineList.get(i).tabTime);
                descriptionView.setText(adapter.activity.timeLineList.get(i).tabDescription);
            }
            tab.setCustomView(tabView);
            // If several entries are active, each later one takes over the selection, so the last
            // active entry ends up shown.
            if (activity.timeLineList.get(i) != null && activity.timeLineList.get(i).isActive == 1) {
                activity.viewPager.setCurrentItem(i);
                activity.tabLayout.getTabAt(i).select();
                updateTabStyle(activity.tabLayout.getTabAt(i).getCustomView(), true);
            }
        }
    }

    private void loadTimeLine() {
        if (this.loadingView != null) {
            // Every reload path shows the loading state, not only the first load.
            this.loadingView.showLoading();
        }

        String promotionId = this.promotionId;
        TimeLinePageCallback callback = new TimeLinePageCallback(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A null or empty promotion id sends no parameter at all.
        if (!TextUtils.isEmpty(promotionId)) {
            params.put("promotion_id", promotionId);
        }
        SecondKillApi.getHost("/seckill/getTimeLine/", SecondKillTabDto.class, callback, params);
    }

    // The header's right container is only shown once a time line has been loaded.
    static void updateHeaderRight(SecondKillListActivity activity) {
        activity.header.getRightContainer().setVisibility(activity.timeLineList != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFirstOptionSelected() {
        // Nothing opens until share content is set; the dialog then offers only the WeChat chat
        // and moments targets.
        if (this.shareContent != null) {
            ArrayList<MYShareContent.SharePlatform> platforms = new ArrayList<MYShareContent.SharePlatform>();
            platforms.add(MYShareContent.SharePlatform.weixin);
            platforms.add(MYShareContent.SharePlatform.friends);
            MYShareContent.SharePlatform[] shareTypes = platforms.toArray(new MYShareContent.SharePlatform[0]);
            ShareDialog shareDialog = new ShareDialog(this, shareTypes);
            shareDialog.setOnShareClickListener(this);
            shareDialog.show();
        }
    }

    @Override
    public final void onSecondOptionSelected() {
        if (!TextUtils.isEmpty(this.shareUrl)) {
            ActivityLauncher.openUrl(this, this.shareUrl);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false switches pages without a scroll animation.
        this.viewPager.setCurrentItem(tab.getPosition(), false);
        updateTabStyle(tab.getCustomView(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab.getCustomView(), false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending delayed message keeps a scheduled refresh from running after the
        // activity is destroyed.
        this.handler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance re-reads the ids from the new intent and reloads, so it shows the
        // newly requested promotion.
        this.parseIntent(intent);
        this.loadTimeLine();
    }

    public void onEventErrorRefresh() {
        this.loadTimeLine();
    }

    @Override
    public void onShareToWechatClick() {
        // The boolean picks the target: false here for a chat share, true below for moments.
        ShareHelper.shareContentMoments(this.shareContent, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareContentMoments(this.shareContent, true);
    }

    /**
     * Created with this activity as callback, so handleMessage receives its messages;
     * scheduleRefresh posts to it with what 0.
     */
    Handler handler = new Handler(this);

    @Override
    public boolean handleMessage(Message msg) {
        // The message's contents are not read; any message causes a reload, and returning true
        // marks it handled.
        this.loadTimeLine();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both popups are closed whenever the page leaves the foreground.
        this.reminderTimer.dismiss();
        this.countdownTimer.dismiss();
    }

    @Subscribe
    public void timeUpRefresh(TimeUpEvent event) {
        this.loadTimeLine();
    }

    @Subscribe
    public void itemReminderSet(ReminderSetEvent event) {
        // The reminder popup is anchored to the header's right button.
        this.reminderTimer.show(this.header.getRightButton());
    }
}
