/*
 * Shows one label's page: a header with the label title and a follow toggle, a banner, up to ten
 * related labels, and two tabs of subjects ("recommend" and "all") served by one adapter over two
 * shared lists. onCreate wires the views, takes the label id from the launching intent and calls
 * refreshLabelPage, which asks LabelApi for the label detail and the first page of the current
 * tab. Callback objects built with this activity receive the results, which are later applied
 * through bindLabelDetail, the focus-state setters and the empty-view helpers. Switching tabs
 * swaps the adapter's tab type and restores a per-tab scroll position. Follow and post actions
 * first send a logged-out user to login.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.SubjectListAdapter;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.FocusStatusDto;
import com.mia.miababy.dto.LabelDetail;
import com.mia.miababy.image.ImageUtil;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.GroupLabelView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;

import java.util.ArrayList;

public class TopicActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener, GroupLabelView.OnLabelClickListener {
    /**
     * Divider height is converted from 8dp to pixels once, when the class loads, and applied to
     * the list in onCreate.
     */
    private static final int DIVIDER_HEIGHT = UiUtils.dpToPx(8.0F);
    /**
     * Scroll positions per tab are saved when the user leaves a tab while the floating tab bar is
     * shown; while one is still null, defaultScrollState is restored instead.
     */
    private ScrollPosition recommendScrollState;
    private ScrollPosition allScrollState;

    /**
     * Not assigned in this class; it serves as the fallback position for a tab that has no saved
     * position yet.
     */
    ScrollPosition defaultScrollState;
    protected CommonHeader topicHeader;
    FloatTabView tabView;
    SubjectListAdapter adapter;
    private String labelId;
    /**
     * Holds the single id added in onCreate, because GroupApi.focusLabels takes a list of ids.
     */
    private ArrayList<String> labelIds = new ArrayList<String>();
    private View headerView;
    FlowLayout labelFlowLayout;
    Button focusButton;
    PullToRefreshListView listView;
    PageLoadingView pageLoadingView;
    ArrayList<MYSubject> recommendSubjects;
    ArrayList<MYSubject> allSubjects;
    FloatTabView headerTabView;
    LabelDetail labelDetail;
    /**
     * Each per-tab guard is set by loadLabelList and never cleared in this class, so a second
     * request for the same tab is dropped until another object resets the flag.
     */
    boolean recommendLoading;
    boolean allLoading;
    SimpleDraweeView bannerImage;
    TextView emptyTextView;
    Boolean focusPending = false;
    boolean hasLoaded;
    int recommendPosition = -1;
    int allPosition = -1;
    RelativeLayout labelContainer;
    /**
     * Page counters for each tab; refreshLabelPage resets both to 1.
     */
    int recommendPage = 1;
    int allPage = 1;
    int unusedPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_activity);
        recommendSubjects = new ArrayList<MYSubject>();
        allSubjects = new ArrayList<MYSubject>();
        topicHeader = (CommonHeader) findViewById(R.id.topicHeaderView);
        focusButton = (Button) findViewById(R.id.focusButton);
        listView = (PullToRefreshListView)findViewById(R.id.listView);
        pageLoadingView = (PageLoadingView) findViewById(R.id.pageLoadingView);
        pageLoadingView.setContentView(listView);
        // The page starts in its loading state, with the list as the content view that
        // PageLoadingView wraps.
        pageLoadingView.showLoading();
        tabView = (FloatTabView)findViewById(R.id.topicTabView);
        headerView = View.inflate(this, R.layout.topic_header_view, null);
        // The header is inflated into the list so the banner, labels and in-list tab bar scroll
        // with the subjects; tabView is a separate copy of the tab bar outside the list.
        listView.addHeaderView(headerView);
        emptyTextView = (TextView)headerView.findViewById(R.id.emptyTextView);
        labelContainer = (RelativeLayout) headerView.findViewById(R.id.labelContainer);
        headerTabView = (FloatTabView)headerView.findViewById(R.id.topicHeaderTabView);
        labelFlowLayout = (FlowLayout)headerView.findViewById(R.id.labelFlowLayout);
        bannerImage = (SimpleDraweeView) headerView.findViewById(R.id.bannerImage);
        listView.setOnScrollListener(new TopicScrollListener(this));
        // Both tab bars send clicks to onClick, where the left view means "recommend" and the
        // right view means "all".
        headerTabView.setLeftAction(R.string.topic_recommend_title, this);
        headerTabView.setRightAction(R.string.topic_all_title, this);
        tabView.setLeftAction(R.string.topic_recommend_title, this);
        tabView.getLeftView().setBackgroundColor(Color.WHITE);
        tabView.setRightAction(R.string.topic_all_title, this);
        tabView.getRightView().setBackgroundColor(Color.WHITE);
        // The adapter gets both lists by reference, so filling or clearing them here shows up
        // after notifyDataSetChanged.
        adapter = new SubjectListAdapter(this, recommendSubjects, allSubjects);
        listView.setAdapter(adapter);
        // Because the tab type is already "recommend", the guard in switchToRecommendTab makes the
        // following call do nothing at startup: no scroll restore and no empty view.
        adapter.setTabType("recommend");
        switchToRecommendTab();
        pageLoadingView.subscribeRefreshEvent(this);
        listView.setPtrEnabled(true);
        listView.getRefreshableView().setDividerHeight(DIVIDER_HEIGHT);
        pageLoadingView.subscribeRefreshEvent(this);
        focusButton.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(new TopicLoadMoreListener(this));

        int paddingLeft = UiUtils.dpToPx(10.0F);
        topicHeader.getLeftContainer().setPadding(paddingLeft, 0, 0, 0);
        topicHeader.getLeftButton().setBackgroundResource(R.drawable.top_back_bg);
        topicHeader.getRightButton().setOnClickListener(this);
        topicHeader.setBottomLineVisible(false);

        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // A deep-link URI's "id" query parameter takes precedence over the "id" extra; if neither
        // is present labelId stays null and is still used for every request.
        if (uri != null) {
            this.labelId = uri.getQueryParameter("id");
        } else {
            this.labelId = intent.getStringExtra("id");
        }
        labelIds.add(labelId);
        refreshLabelPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the lists also empties the adapter, which holds the same list objects.
        if (this.recommendSubjects != null) {
            this.recommendSubjects.clear();
        }

        if (allSubjects != null) {
            this.allSubjects.clear();
        }
    }

    /**
     * Sizes the empty text so it fills the screen below the header, with a floor. Example: display
     * 1920, status bar 60, tab height 120, measured header 800 with the header tab bar visible
     * gives 1920-60-120-800 = 940 px; with the header tab bar not visible, another 120 is taken
     * off, giving 820. Any result below common_emptyview_height is raised to that value.
     */
    final void showEmptyView() {
        // The text is set GONE before the header is measured so that, under standard layout rules,
        // its old height is not counted in the header's height.
        emptyTextView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)emptyTextView.getLayoutParams();
        int listDecorationHeight = UiUtils.getDimensionPixelSize(R.dimen.topic_tabheight);
        params.height = UiUtils.getDisplayHeight() - UiUtils.getStatusBarHeight() - listDecorationHeight - (this.headerTabView.getVisibility() == View.VISIBLE ? UiUtils.measureHeight(headerView) : UiUtils.measureHeight(headerView) + UiUtils.getDimensionPixelSize(R.dimen.topic_tabheight));
        if (params.height < (int)getResources().getDimension(R.dimen.common_emptyview_height)) {
            params.height = (int)getResources().getDimension(R.dimen.common_emptyview_height);
        }
        emptyTextView.setLayoutParams(params);
        emptyTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Only "recommend" and "all" have a guard flag; any other type is requested without one. The
     * callback receives the tab type and page number so the result can go to the right list.
     */
    private void loadLabelList(int page, String teLabelIssueType) {
        if ("recommend".equals(teLabelIssueType)) {
            if (recommendLoading) return;
            this.recommendLoading = true;
        } else if ("all".equals(teLabelIssueType)){
            if (allLoading) return;
            this.allLoading = true;
        }
        // The request always uses the current labelId, so a reload after the id changes would
        // fetch the new label.
        LabelApi.getLabelSubjects(this.labelId, teLabelIssueType, page, new TopicLabelListCallback(this, teLabelIssueType, page));
    }

    /**
     * Does nothing when the detail or its content is null. The right header button gets the same
     * text, colour and drawable as setFocusedState or setUnfocusedState, but is_focused is left
     * untouched. The post button appears only once a label is present.
     */
    void bindLabelDetail(LabelDetail detail) {
        if (detail != null && detail.content != null) {
            MYLabel label = detail.getLabel();
            if (label != null) {
                topicHeader.getRightButton().setVisibility(View.VISIBLE);
                if (label.isFocused()) {
                    topicHeader.getRightButton().setText(2131099891);
                    topicHeader.getRightButton().setTextColor(getResources().getColor(2131362002));
                    topicHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    topicHeader.getRightButton().setText(2131100448);
                    topicHeader.getRightButton().setTextColor(getResources().getColor(2131361815));
                    topicHeader.getRightButton().setCompoundDrawablePadding((int) getResources().getDimension(2131231175));
                    topicHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(2130837588, 0, 0, 0);
                }
                topicHeader.getTitleTextView().setVisibility(View.VISIBLE);
                topicHeader.getTitleTextView().setText(label.title);
                focusButton.setVisibility(View.VISIBLE);
                // The banner's aspect ratio is set before the image loads so the view reserves the
                // right height; with no picture, the banner keeps whatever it showed before.
                if (label.rec_pic != null && label.rec_pic.pic != null) {
                    bannerImage.setAspectRatio(label.rec_pic.pic.getAspectRatio());
                    ImageUtil.display(label.rec_pic.pic.url, bannerImage);
                }
            }
            ArrayList<MYLabel> labels = detail.getLabels();
            if (labels != null && !labels.isEmpty()) {
                // Old label views are removed first, so repeated binds on refresh do not pile up
                // duplicates.
                labelFlowLayout.removeAllViews();
                labelFlowLayout.setVisibility(View.VISIBLE);
                labelContainer.setVisibility(View.VISIBLE);
                for (int index = 0; index < labels.size(); index++) {
                    // only the first ten views get a label; the view after them gets none and ends the list
                    MYLabel childLabel = null;
                    if (index <= 9) {
                        childLabel = labels.get(index);
                    }
                    GroupLabelView labelView = new GroupLabelView(this);
                    labelView.setLabel(childLabel);
                    labelView.setOnLabelClickListener(this);
                    labelFlowLayout.addView(labelView);
                    if (index > 9) {
                        return;
                    }
                }
                // Returning here skips the hiding block below, which runs only when the label list
                // is null or empty.
                return;
            }
            labelContainer.setVisibility(View.GONE);
            labelFlowLayout.removeAllViews();
            labelFlowLayout.setVisibility(View.GONE);
        }
    }

    final void hideEmptyView() {
        this.emptyTextView.setVisibility(View.GONE);
    }

    /**
     * Writing is_focused = 0 into the cached label makes the next right-button click send a focus
     * request instead of a cancel. It requires labelDetail and its label to be set. Unlike
     * setFocusedState, it adds a left drawable with padding.
     */
    void setUnfocusedState() {
        labelDetail.getLabel().is_focused = 0;
        topicHeader.getRightButton().setText(2131100448);
        topicHeader.getRightButton().setTextColor(getResources().getColor(2131361815));
        topicHeader.getRightButton().setCompoundDrawablePadding((int) getResources().getDimension(2131231175));
        topicHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(2130837588, 0, 0, 0);
    }

    /**
     * Writing is_focused = 1 makes the next right-button click send a cancel request; the button's
     * compound drawables are cleared.
     */
    void setFocusedState() {
        labelDetail.getLabel().is_focused = 1;
        topicHeader.getRightButton().setText(2131099891);
        topicHeader.getRightButton().setTextColor(getResources().getColor(2131362002));
        topicHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Used by onCreate, pull-to-refresh and the error-refresh event. The post button stays hidden
     * until bindLabelDetail shows it again. Only the current tab's first page is requested;
     * allPage is reset, but the "all" list is not fetched here.
     */
    private void refreshLabelPage() {
        this.focusButton.setVisibility(View.GONE);
        LabelApi.getLabelDetail(this.labelId, new TopicLabelLoadCallback(this));
        recommendPage = 1;
        loadLabelList(recommendPage, adapter.getTabType());
        allPage = 1;
    }

    /**
     * Does nothing if "recommend" is already active. The "all" tab's position is saved only while
     * tabView is shown, and the restore uses the same shown flag as its condition.
     */
    private void switchToRecommendTab() {
        if (!"recommend".equals(adapter.getTabType())) {
            if (this.tabView.isShown()) {
                this.allScrollState = UiUtils.getScrollPosition(this.listView.getRefreshableView());
            }
            adapter.setTabType("recommend");
            adapter.notifyDataSetChanged();
            ScrollPosition defaultPosition = recommendScrollState == null ? defaultScrollState : recommendScrollState;
            // The adapter is notified before restoring, so the position is applied to the
            // recommend rows rather than the previous tab's rows.
            UiUtils.restoreScrollPositionIf(this.listView.getRefreshableView(), defaultPosition, this.tabView.isShown());
            headerTabView.switchToLeft();
            tabView.switchToLeft();
            // An empty recommend list shows the sized empty view in place of rows.
            if (recommendSubjects == null || recommendSubjects.size() <= 0) {
                showEmptyView();
            } else {
                if ("recommend".equals(adapter.getTabType())) {
                    hideEmptyView();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftTextView:
                switchToRecommendTab();
                break;
            case R.id.rightTextView:
                // Mirrors switchToRecommendTab for the "all" tab: save the recommend position,
                // swap the tab type, restore the all position or the default, then show or hide
                // the empty view.
                if (!"all".equals(adapter.getTabType())) {
                    if (this.tabView.isShown()) {
                        this.recommendScrollState = UiUtils.getScrollPosition(this.listView.getRefreshableView());
                    }
                    adapter.setTabType("all");
                    adapter.notifyDataSetChanged();
                    ScrollPosition defaultPosition = allScrollState == null ? defaultScrollState : allScrollState;
                    UiUtils.restoreScrollPositionIf(this.listView.getRefreshableView(), defaultPosition, this.tabView.isShown());
                    headerTabView.switchToRight();
                    tabView.switchToRight();
                    if (allSubjects == null || allSubjects.size() <= 0) {
                        showEmptyView();
                    } else {
                        if ("all".equals(adapter.getTabType())) {
                            hideEmptyView();
                        }
                    }
                }
                break;
            case R.id.rightButton:
                // A logged-out user is sent to login after this activity registers on EventBus,
                // and the follow action is dropped rather than queued.
                if (!UserSession.isLoggedIn()) {
                    EventBus.register(this);
                    ActivityNavigator.startLoginActivity((Context) this);
                    return;
                }
                // Relies on labelDetail having been set by the detail callback. A followed label
                // is cancelled by label_id; otherwise the one-element labelIds list is sent to
                // focusLabels.
                if (labelDetail.getLabel().isFocused()) {
                    GroupApi.request("http://api.shop.example/label/cancelFocusLabel/", FocusStatusDto.class, new FocusCancelCallback(this), new RequestParam("label_id", labelId));
                } else {
                    GroupApi.focusLabels(labelIds, new FocusAddCallback(this));
                }
                break;
            case R.id.focusButton:
                if (!UserSession.isLoggedIn()) {
                    EventBus.register(this);
                    ActivityNavigator.startLoginActivity((Context) this);
                    return;
                }
                // Before the label detail arrives, a tap on the post button does nothing.
                if (labelDetail != null) {
                    ActivityNavigator.startLabelPostActivity(this, labelDetail.getLabel());
                }
                break;
        }
    }

    /**
     * Event handler for the error-refresh event; onCreate subscribes this activity through
     * pageLoadingView, and the handler repeats the whole page load.
     */
    public void onEventErrorRefresh() {
        this.refreshLabelPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on return, so changes made on other screens to the shared subject
        // objects become visible.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLabelClick(GroupLabelView view, MYLabel label) {
        // The extra view added after the tenth label has a null label, so tapping it does nothing.
        if (label != null) {
            ActivityNavigator.startLabelActivity(this, label.id);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh reloads the detail and the current tab from page 1.
        this.refreshLabelPage();
    }
}
