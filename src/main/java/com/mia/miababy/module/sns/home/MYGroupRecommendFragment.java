/*
 * Serves either the recommended group feed or the followed feed, chosen by the "useType" argument.
 * Recommend mode puts a banner, a two-image header and a tag header on the list; followed mode
 * uses GroupTabTitleView to switch one adapter between the focus and focus_label tabs. Pages,
 * cached subjects, view states and in-flight flags live in maps keyed by use-type name. loadData
 * sends one request per type to RecommendResponseCallback, and setViewState records each type's
 * state but redraws only the type on screen, unless both followed tabs are empty.
 */
package com.mia.miababy.module.sns.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.GroupApi.SubjectUseType;
import com.mia.miababy.api.SubjectRequestParams;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GroupList;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.GroupTabTitleView;
import com.mia.miababy.uiwidget.GroupTabTitleView.ClickedTitle;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.HashMap;

public class MYGroupRecommendFragment extends BaseFragment implements View.OnClickListener, GroupTabTitleView.OnTitleClickListener{

    enum ViewType {
        Content, Login, Empty, Error;
    }

    /**
     * Gap between rows, 10dp converted to pixels.
     */
    private static final int itemSpacing = UiUtils.dpToPx(10f);
    PullToRefreshListView listView;
    SubjectListAdapter adapter;
    MYGroupTagHeaderView tagHeaderView;
    PageLoadingView pageLoadingView;
    private MYGroupBannerView bannerView;
    private MYGroupTwoImageHeaderView twoImageHeaderView;
    private GroupTabTitleView titleView;
    private View emptyFocusView;
    private Button loginButton;
    private TextView hintText;
    private View loginView;
    boolean needRefresh;

    /**
     * Use type currently on screen; initView overwrites it from the arguments and
     * onClickedTitleChanged switches it between focus and focus_label.
     */
    String useType = SubjectUseType.recommend.name();
    /**
     * Labels handed to the tag header whenever the Right tab is chosen.
     */
    ArrayList<MYLabel> labels;
    private String lastToken;

    /**
     * Subjects cached per use type; appendSubjects adds to it, tab switches feed it to the
     * adapter, and onResume clears it when the user changes.
     */
    HashMap<String, ArrayList<MYSubject>> subjectsByType = new HashMap<String, ArrayList<MYSubject>>();
    /**
     * Last state reported for each use type, read back on tab switches and in the both-tabs-empty
     * checks.
     */
    private HashMap<String, ViewType> viewStateByType = new HashMap<String, ViewType>();
    /**
     * Next page per use type, starting at 1; loadData reads it, so a type needs an entry before it
     * loads.
     */
    HashMap<String, Integer> pageByType = new HashMap<String, Integer>();
    HashMap<String, Boolean> initializedByType = new HashMap<String, Boolean>();
    /**
     * True while a request for that type is outstanding; a missing entry counts as idle.
     */
    HashMap<String, Boolean> requestingByType = new HashMap<String, Boolean>();

    /**
     * The state is stored first, so the checks below and later tab switches see it even when the
     * type is not on screen.
     */
    final void setViewState(ViewType type, String useType) {
        viewStateByType.put(useType, type);
        if (TextUtils.equals(this.useType, useType)) {
            switch (type) {
                case Login:
                    loginView.setVisibility(View.VISIBLE);
                    pageLoadingView.setVisibility(View.GONE);
                    emptyFocusView.setVisibility(View.GONE);
                    break;
                case Content:
                    // Followed mode shows the tabs; recommend mode shows the tag header's second
                    // section only when the list has items.
                    if (!TextUtils.equals(useType, SubjectUseType.recommend.name()))
                        titleView.setVisibility(View.VISIBLE);
                    else
                        tagHeaderView.setSecondSectionVisible(adapter.isEmpty() ? false : true);
                    loginView.setVisibility(View.GONE);
                    pageLoadingView.setVisibility(View.VISIBLE);
                    pageLoadingView.showContent();
                    emptyFocusView.setVisibility(View.GONE);
                    break;
                case Empty:
                    // True when the recommend feed is empty or when both followed tabs are, e.g.
                    // focus Empty and focus_label Empty.
                    if (TextUtils.equals(useType, SubjectUseType.recommend.name()) ||
                            (ViewType.Empty == viewStateByType.get(SubjectUseType.focus.name()) && ViewType.Empty == viewStateByType
                                    .get(SubjectUseType.focus_label.name()))) {
                        // the recommend page still shows its tag header when there are labels
                        boolean showRecommend = TextUtils.equals(useType, SubjectUseType.recommend.name())
                                && !tagHeaderView.isLabelsEmpty();
                        // With labels to show, the recommend page keeps the list and header
                        // instead of the empty page.
                        if (showRecommend) {
                            loginView.setVisibility(View.GONE);
                            pageLoadingView.setVisibility(View.VISIBLE);
                            pageLoadingView.showContent();
                            emptyFocusView.setVisibility(View.GONE);
                            tagHeaderView.setSecondSectionVisible(adapter.isEmpty() ? false : true);
                        } else {
                            titleView.setVisibility(View.GONE);
                            loginView.setVisibility(View.GONE);
                            pageLoadingView.setVisibility(View.GONE);
                            emptyFocusView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Only one followed tab is empty, so the tabs stay and pageLoadingView
                        // shows its empty state, leaving the other tab reachable.
                        titleView.setVisibility(View.VISIBLE);
                        loginView.setVisibility(View.GONE);
                        pageLoadingView.setVisibility(View.VISIBLE);
                        pageLoadingView.showEmpty();
                        emptyFocusView.setVisibility(View.GONE);
                    }
                    break;
                case Error:
                    if (!TextUtils.equals(useType, SubjectUseType.recommend.name()))
                        titleView.setVisibility(View.VISIBLE);
                    loginView.setVisibility(View.GONE);
                    pageLoadingView.setVisibility(View.VISIBLE);
                    pageLoadingView.showNetworkError();
                    emptyFocusView.setVisibility(View.GONE);
                    break;
            }
        } else if (!TextUtils.equals(useType, SubjectUseType.recommend.name())
                && ViewType.Empty == viewStateByType.get(SubjectUseType.focus.name())
                && ViewType.Empty == viewStateByType.get(SubjectUseType.focus_label.name())) {
            // both followed tabs are empty: show the empty focus page instead of the tabs
            titleView.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
            pageLoadingView.setVisibility(View.GONE);
            emptyFocusView.setVisibility(View.VISIBLE);
        }
    }

    public static MYGroupRecommendFragment newInstance(Bundle bundle) {
        MYGroupRecommendFragment fragment = new MYGroupRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static so response callbacks can add to a fragment's cache; null or empty pages are ignored,
     * and the first page for a type creates its list. For example, two pages of 10 for focus leave
     * 20 subjects under "focus".
     */
    static void appendSubjects(MYGroupRecommendFragment fragment, ArrayList subjects, String useType) {
        if(subjects == null || subjects.isEmpty()) return;
        ArrayList<MYSubject> list = fragment.subjectsByType.get(useType);
        if(list == null) {
            list = new ArrayList<MYSubject>();
        }
        list.addAll(subjects);
        fragment.subjectsByType.put(useType, list);
    }

    final void loadData(String useType) {
        // Only the recommend feed loads without sign-in; the followed types show the login prompt
        // instead.
        if (!UserSession.isLoggedIn() && !TextUtils.equals(useType, SubjectUseType.recommend.name())) {
            setViewState(ViewType.Login, useType);
        } else if (requestingByType.get(useType) == null || !requestingByType.get(useType).booleanValue()) {
            requestingByType.put(useType, true);

            // bannerView exists only in recommend mode, so the banner refreshes only with that
            // feed's first page.
            if (pageByType.get(useType).intValue() == 1 && bannerView != null)
                bannerView.refresh();

            SubjectRequestParams requestParams = new SubjectRequestParams();
            requestParams.page = pageByType.get(useType).intValue();
            // Each page asks for 10 subjects.
            requestParams.count = 10;
            requestParams.useType = useType;

            RecommendResponseCallback callback = new RecommendResponseCallback(this, useType);
            // Recommend has its own endpoint; focus and focus_label share "/group/subjects" and
            // differ only by use_type.
            String url = TextUtils.equals(requestParams.useType, SubjectUseType.recommend.name()) ? "/group/recommendsubject" : "/group/subjects";
            // The map repeats page, count and use_type as strings for GroupApi.getHost, which
            // reads the reply as GroupList.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("page", String.valueOf(requestParams.page));
            map.put("count", String.valueOf(requestParams.count));
            map.put("use_type", requestParams.useType);
            GroupApi.getHost(url, GroupList.class, callback, map);
        }
    }

    /**
     * Releases the active holder's media view; onPause and onDestroy call it.
     */
    final void releaseResources() {
        if (adapter != null) {
            SubjectListHolder holder = adapter.getActiveHolder();
            if (holder != null)
                holder.mediaView.release();
        }
    }

    /**
     * Resets every page to 1 so each load starts fresh, which also refreshes the banner in
     * recommend mode. States are set to Content before loading, so a stale Empty cannot trigger
     * the both-tabs-empty page, and followed mode loads both tabs whichever is shown.
     */
    final void refreshAll() {
        resetPages();
        if(TextUtils.equals(useType, SubjectUseType.recommend.name())) {
            viewStateByType.put(SubjectUseType.recommend.name(), ViewType.Content);
            loadData(useType);
        } else {
            viewStateByType.put(SubjectUseType.focus.name(), ViewType.Content);
            viewStateByType.put(SubjectUseType.focus_label.name(), ViewType.Content);
            loadData(SubjectUseType.focus.name());
            loadData(SubjectUseType.focus_label.name());
        }
    }

    /**
     * Resets all three types, not only the current one.
     */
    private void resetPages() {
        pageByType.put(SubjectUseType.recommend.name(), 1);
        pageByType.put(SubjectUseType.focus.name(), 1);
        pageByType.put(SubjectUseType.focus_label.name(), 1);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groups_recommend_fragment;
    }

    @Override
    public final void initView(View view) {
        tagHeaderView = new MYGroupTagHeaderView(getContext());
        titleView = (GroupTabTitleView) view.findViewById(R.id.group_title_tab);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.loading_view);
        // The list becomes pageLoadingView's content, shown first in its loading state.
        pageLoadingView.setEmptyText(R.string.emptyTips);
        pageLoadingView.setContentView(listView);
        pageLoadingView.showLoading();

        emptyFocusView = view.findViewById(R.id.empty_layout);
        hintText = (TextView) view.findViewById(R.id.hint_text);
        loginButton = (Button) view.findViewById(R.id.login_button);
        loginView = view.findViewById(R.id.login_layout);
        loginView.setVisibility(View.GONE);
        view.findViewById(R.id.login_to_ma_yi).setOnClickListener(this);
        view.findViewById(R.id.login_or_register).setOnClickListener(this);
        TextView tipTextView = (TextView) view.findViewById(R.id.login_tip_textview);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Both titles default to recommend strings when the arguments lack them.
            int topTitle = bundle.getInt("topTitle", R.string.group_recommend_top);
            int bottomTitle = bundle.getInt("bottomTitle", R.string.group_recommend_tag);
            useType = bundle.getString("useType");
            // Only the argument's type gets a page entry here; focus_label gets its own below, and
            // onResume calls resetPages if the current type still has none.
            this.pageByType.put(useType, 1);
            this.initializedByType.put(useType, false);
            tagHeaderView.setSectionTexts(topTitle, bottomTitle);
        }

        // In followed mode the tag header lists followed labels and stays hidden until the Right
        // tab is picked, and the list moves 52dp down to sit below the tab title.
        if (!TextUtils.equals(useType, SubjectUseType.recommend.name())) {
            this.pageByType.put(SubjectUseType.focus_label.name(), 1);
            this.initializedByType.put(SubjectUseType.focus_label.name(), false);
            tagHeaderView.setFollowedLabel(true);
            tagHeaderView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            params.setMargins(0, UiUtils.dpToPx(52f), 0, 0);
            listView.setLayoutParams(params);
            loginButton.setVisibility(View.VISIBLE);
            tipTextView.setText(R.string.login_follow_group_tip);
        } else {
            // In recommend mode the banner and two-image header are added before the tag header,
            // so the headers run banner, two-image, tags; the two-image header starts hidden.
            listView.showLoadMoreLoading();
            hintText.setText(R.string.groups_empty_hint);
            bannerView = new MYGroupBannerView(getContext());
            bannerView.setBannerType(MYBannerData.BannerType.group);
            twoImageHeaderView = new MYGroupTwoImageHeaderView(getContext());
            twoImageHeaderView.setParentListView(listView.getRefreshableView());
            twoImageHeaderView.setVisibility(View.GONE);
            bannerView.setSpecialEnterView(twoImageHeaderView);
            loginButton.setVisibility(View.GONE);
            listView.getRefreshableView().addHeaderView(bannerView, null, false);
            listView.getRefreshableView().addHeaderView(twoImageHeaderView, null, false);
        }

        listView.setLoadMoreRemainCount(4);
        listView.setPtrEnabled(true);
        // Added last in both modes, after any banner headers; all headers are non-selectable.
        listView.getRefreshableView().addHeaderView(tagHeaderView, null, false);
        listView.getRefreshableView().setDividerHeight(itemSpacing);

        adapter = new SubjectListAdapter(getContext());
        adapter.setUseType(useType);
        listView.setAdapter(adapter);
    }

    /**
     * Clears the shared adapter, then fills it from the cache of the chosen tab: Right maps to
     * focus_label and also shows the labels, while Left maps to focus.
     */
    @Override
    public final void onClickedTitleChanged(ClickedTitle title) {
        adapter.clearData();
        adapter.notifyDataSetChanged();
        if (title == ClickedTitle.Right) {
            tagHeaderView.setVisibility(View.VISIBLE);
            useType = SubjectUseType.focus_label.name();
            adapter.setSubjects(subjectsByType.get(useType));
            adapter.setUseType(useType);
            tagHeaderView.setLabels(labels);
        } else {
            tagHeaderView.setVisibility(View.GONE);
            useType = SubjectUseType.focus.name();
            adapter.setUseType(useType);
            adapter.setSubjects(subjectsByType.get(useType));
        }

        // A tab with nothing cached triggers a load; otherwise its cached subjects show without a
        // request.
        if (adapter.isEmpty())
            loadData(useType);

        // Redraws with the state last recorded for that tab.
        setViewState(viewStateByType.get(useType), useType);
    }

    @Override
    public final void initData() {
        // Must follow initView, since every view used here is assigned there.
        titleView.setTitleClickListener(this);
        pageLoadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(new RecommendRefreshListener(this));
        listView.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
        loginButton.setOnClickListener(new RecommendClickListener(this));
        listView.setOnScrollListener(new RecommendScrollListener(this));
    }

    /**
     * Left empty; loading here is driven by onResume.
     */
    @Override
    public final void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_to_ma_yi:
                // Registering first lets a finished login come back through onEventLogin, which
                // reloads via refreshAll.
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLogin(getActivity());
                break;
            case R.id.login_or_register:
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLogin(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public void onEventErrorRefresh() {
        refreshAll();
    }

    public void onEventLogin() {
        refreshAll();
    }

    public void onEventRefreshFocusPage() {
        refreshAll();
    }

    @Override
    public void onPause() {
        releaseResources();
        super.onPause();
        // bannerView is null in followed mode, hence the check.
        if(bannerView != null) bannerView.onPause();
        listView.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        String token = UserSession.getUserId();
        // the signed-in user changed, so cached subjects are stale
        boolean needRefresh = !TextUtils.equals(lastToken, token);
        if(needRefresh) {
            subjectsByType.clear();
        }
        // Pages reset on a user change, or when the current type has no page entry yet, e.g. when
        // no arguments were given and initView never put one.
        if(pageByType.get(useType) == null || needRefresh) {
            resetPages();
        }
        lastToken = token;

        // Followed mode without sign-in shows the login prompt and loads nothing.
        if (!UserSession.isLoggedIn() && !TextUtils.equals(useType, SubjectUseType.recommend.name())) {
            setViewState(ViewType.Login, useType);
        } else {
            adapter.notifyDataSetChanged();
            listView.refreshComplete();
            // Reloads only when the list is empty or the user changed; the visit is reported to
            // Analytics with a flag that is true when the fragment is not visible to the user.
            if(adapter.isEmpty() || needRefresh) {
                Analytics.resumePage(this, !getUserVisibleHint(), uuid);
                refreshAll();
            }
        }
    }
}
