/*
 * Shows a pull-to-refresh, paged list of group subjects for one use type: either recommend, or the
 * pair focus and focus_label, which the user switches between with a floating tab title. Each use
 * type keeps its own cached subjects, next page number and last view state, in three maps keyed by
 * the type name. The single adapter is filled only with the list of currentUseType. requestData
 * fetches one page, and its callback merges the result into the cache, into the adapter when the
 * type is on screen, and into the view state through showView. onResume and the listeners rely on
 * the views and page entries set up in findViews.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.GroupSubjectAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.DoozerListRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.GroupApi.SubjectUseType;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupList;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.GroupTabTitleView;
import com.mia.miababy.uiwidget.GroupTabTitleView.ClickedTitle;
import com.mia.miababy.uiwidget.GroupTabTitleView.OnTitleClickListener;
import com.mia.miababy.uiwidget.MYGroupTagHeaderView;
import com.mia.miababy.uiwidget.OutletBannerView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MYGroupRecommendFragment extends BaseFragment implements View.OnClickListener, OnTitleClickListener {

    /**
     * The state each use type last reached; showView stores it per type so that switching tabs can
     * restore it.
     */
    enum ViewType {
        Content,
        Login,
        Empty,
        Error
    }

    /**
     * The type whose subjects the adapter shows; it is overwritten from the "useType" argument in
     * findViews and by tab clicks.
     */
    String currentUseType = SubjectUseType.recommend.name();
    MYGroupTagHeaderView mGroupTagHeaderView;
    GroupSubjectAdapter mAdapter;
    /**
     * Subjects loaded so far for each use type; a page-1 response clears that type's list and
     * later pages append to it.
     */
    HashMap<String, ArrayList<MYSubject>> mStringGroupListHashMap = new HashMap<String, ArrayList<MYSubject>>();
    private static final int mPageCount = 10;
    private static final int mReloadNumber = 4;
    private static final int dividerHeight = UiUtils.dpToPx(8.0f);

    /**
     * Total from the last successful response of any type; load-more compares it with the adapter
     * count.
     */
    int total;
    /**
     * Labels from the last page-1 response that had subjects, reused when the focus_label tab is
     * selected.
     */
    ArrayList<MYLabel> mMYLabels;

    PullToRefreshListView mListView;
    private PageLoadingView mPageLoadingView;
    private GroupTabTitleView mFloatTabTitleView;
    private TextView mEmptyTextView;
    private Button mGoToRecommend;
    private View mEmptyView;
    private View noLoginView;
    private OutletBannerView mBannerView;
    private String currentUserId;
    private boolean focusEmpty;
    private boolean focusLabelEmpty;

    private HashMap<String, ViewType> mTypeHashMap = new HashMap<String, ViewType>();
    /**
     * Next page to request for each use type; a value of 1 means the next response replaces the
     * cached list.
     */
    HashMap<String, Integer> pageByType = new HashMap<String, Integer>();

    /**
     * Null or empty input leaves the map untouched, so an empty page never creates an entry for a
     * type.
     */
    final void addSubjectListToMap(ArrayList<MYSubject> subjects, String type) {
        if (subjects != null && !subjects.isEmpty()) {
            ArrayList<MYSubject> list = mStringGroupListHashMap.get(type);
            if (list == null) {
                list = new ArrayList<MYSubject>();
            }
            list.addAll(subjects);
            mStringGroupListHashMap.put(type, list);
        }
    }

    /**
     * Resets the three known types to page 1, so the next response for each one replaces its
     * cached list.
     */
    private void initPage() {
        pageByType.put(SubjectUseType.recommend.name(), 1);
        pageByType.put(SubjectUseType.focus.name(), 1);
        pageByType.put(SubjectUseType.focus_label.name(), 1);
    }

    public static MYGroupRecommendFragment newInstance(Bundle bundle) {
        MYGroupRecommendFragment fragment = new MYGroupRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Expects pageByType to hold an entry for useType, because the value is unboxed for the page-1
     * check; initPage, findViews and onResume provide these entries.
     */
    final void requestData(final String useType) {
        // Only recommend can be viewed while signed out; the focus types switch straight to the
        // login prompt without a request.
        if (!UserSession.isLoggedIn() && !TextUtils.equals(useType, SubjectUseType.recommend.name())) {
            showView(ViewType.Login, useType);
            return;
        }
        // The banner reloads only together with a first page, not on load-more.
        if (pageByType.get(useType) == 1 && mBannerView != null) {
            mBannerView.refresh();
        }
        DoozerListRequest request = new DoozerListRequest();
        request.page = pageByType.get(useType);
        request.pageSize = mPageCount;
        request.useType = useType;
        GroupApi.getSubjectList(request, new ApiCallback<GroupList>() {
            @Override
            public void onNetworkFailure(VolleyError error) {
                // The error screen appears only when nothing is cached for the type; with cached
                // items the default failure handling runs, and only for the type on screen, so a
                // background focus tab stays quiet.
                if (mStringGroupListHashMap.get(useType) == null || mStringGroupListHashMap.get(useType).isEmpty()) {
                    showView(ViewType.Error, useType);
                } else if (TextUtils.equals(currentUseType, useType)) {
                    super.onNetworkFailure(error);
                }
            }

            public void onRequestError(BaseDTO baseDTO) {
                if (mStringGroupListHashMap.get(useType) == null || mStringGroupListHashMap.get(useType).isEmpty()) {
                    showView(ViewType.Error, useType);
                } else {
                    // Unlike a network failure, a server error on a type with cached items reaches
                    // the default handling even when that type is not on screen.
                    super.onRequestError(baseDTO);
                }
            }

            public void onRequestSuccess(BaseDTO baseDTO) {
                GroupList content = (GroupList) baseDTO;
                // total is taken from every successful response, whichever type it belongs to, and
                // falls back to 0 when content is missing.
                MYGroupRecommendFragment.this.total = (content.content == null) ? 0 : content.content.total.intValue();
                int currentPage = pageByType.get(useType);
                // A first page replaces earlier data: after a pull-to-refresh resets the page to
                // 1, the cached list and, if this type is shown, the adapter are emptied before
                // the new items go in.
                if (currentPage == 1) {
                    if (mStringGroupListHashMap.get(useType) != null) {
                        mStringGroupListHashMap.get(useType).clear();
                    }
                    if (TextUtils.equals(currentUseType, useType)) {
                        mAdapter.clearData();
                    }
                }
                if (content.content != null && content.content.subject_lists != null && !content.content.subject_lists.isEmpty()) {
                    addSubjectListToMap(content.content.subject_lists, useType);

                    if (TextUtils.equals(currentUseType, useType)) {
                        mAdapter.addData(content.content.subject_lists);
                    }
                    if (currentPage == 1) {
                        mMYLabels = content.content.label_lists;
                        // The tag header is refilled unless the focus tab is current, because the
                        // header is hidden on that tab.
                        if (!TextUtils.equals(currentUseType, SubjectUseType.focus.name())) {
                            mGroupTagHeaderView.fillData(content.content.label_lists, useType);
                        }
                        // Scrolls back to the top after a fresh first page.
                        mListView.getRefreshableView().setSelection(0);
                    }
                    // The page advances only when subjects arrived: page 1 with 10 items sets the
                    // next page to 2, while an empty reply leaves it unchanged, so a later
                    // load-more asks for the same page again.
                    pageByType.put(useType, currentPage + 1);
                }

                // The state follows the whole cache, not this page alone, so an empty later page
                // still shows Content when earlier pages exist.
                if (mStringGroupListHashMap.get(useType) == null || mStringGroupListHashMap.get(useType).isEmpty()) {
                    showView(ViewType.Empty, useType);
                } else {
                    showView(ViewType.Content, useType);
                }
            }

            public void onRequestFinish() {
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * Records the state for useType, then changes visibility only when useType is the one on
     * screen.
     */
    final void showView(ViewType type, String useType) {
        mTypeHashMap.put(useType, type);
        if (!TextUtils.equals(currentUseType, useType)) {
            // A hidden focus type can still change the screen: once both focus and focus_label are
            // Empty, the full empty view replaces the tabs.
            if (!TextUtils.equals(useType, SubjectUseType.recommend.name()) && mTypeHashMap.get(SubjectUseType.focus.name()) == ViewType.Empty && mTypeHashMap.get(SubjectUseType.focus_label.name()) == ViewType.Empty) {
                mFloatTabTitleView.setVisibility(View.GONE);
                noLoginView.setVisibility(View.GONE);
                mPageLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        switch (type) {
            case Login:
                noLoginView.setVisibility(View.VISIBLE);
                mPageLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                break;
            case Content:
                if (!TextUtils.equals(useType, SubjectUseType.recommend.name())) {
                    mFloatTabTitleView.setVisibility(View.VISIBLE);
                } else {
                    // On recommend, the tag header's lower title shows only when the adapter has
                    // subjects.
                    mGroupTagHeaderView.showBottomTitle(!mAdapter.isEmpty());
                }
                noLoginView.setVisibility(View.GONE);
                mPageLoadingView.setVisibility(View.VISIBLE);
                mPageLoadingView.showContent();
                mEmptyView.setVisibility(View.GONE);
                break;
            case Error:
                if (!TextUtils.equals(useType, SubjectUseType.recommend.name())) {
                    mFloatTabTitleView.setVisibility(View.VISIBLE);
                }
                noLoginView.setVisibility(View.GONE);
                mPageLoadingView.setVisibility(View.VISIBLE);
                mPageLoadingView.showNetworkError();
                mEmptyView.setVisibility(View.GONE);
                break;
            case Empty:
                // If one focus tab is Empty while the other focus state is not, the tabs stay and
                // the loading view shows its empty text. Recommend with tags only toggles the
                // lower title. Every other case shows the full empty view.
                if (!TextUtils.equals(useType, SubjectUseType.recommend.name())
                        && (mTypeHashMap.get(SubjectUseType.focus.name()) != ViewType.Empty || mTypeHashMap.get(SubjectUseType.focus_label.name()) != ViewType.Empty)) {
                    mFloatTabTitleView.setVisibility(View.VISIBLE);
                    noLoginView.setVisibility(View.GONE);
                    mPageLoadingView.setVisibility(View.VISIBLE);
                    mPageLoadingView.showEmpty();
                    mEmptyView.setVisibility(View.GONE);
                } else if (TextUtils.equals(useType, SubjectUseType.recommend.name()) && !mGroupTagHeaderView.isEmpty()) {
                    mGroupTagHeaderView.showBottomTitle(!mAdapter.isEmpty());
                } else {
                    mFloatTabTitleView.setVisibility(View.GONE);
                    noLoginView.setVisibility(View.GONE);
                    mPageLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void findViews(View view) {
        // The tag header is created in code and added as a list header further down, rather than
        // taken from the layout.
        mGroupTagHeaderView = new MYGroupTagHeaderView(getContext());
        mFloatTabTitleView = (GroupTabTitleView) view.findViewById(R.id.main_float_tab_title);
        mListView = (PullToRefreshListView) view.findViewById(R.id.group_recommend_list);
        mPageLoadingView = (PageLoadingView) view.findViewById(R.id.loading_view);
        mPageLoadingView.setEmptyText(R.string.group_recommend_empty);
        // The loading view wraps the list and starts in its loading state until showView picks
        // another one.
        mPageLoadingView.setContentView(mListView);
        mPageLoadingView.showLoading();

        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyTextView = (TextView) view.findViewById(R.id.empty_label_id);
        mGoToRecommend = (Button) view.findViewById(R.id.finding_good_stuff);
        view.findViewById(R.id.login_area).setVisibility(View.GONE);

        Bundle bundle = getArguments();
        // Without arguments, currentUseType stays recommend and setTitle is not called.
        if (bundle != null) {
            int topTitle = bundle.getInt("topTitle", R.string.group_recommend_title);
            int bottomTitle = bundle.getInt("bottomTitle", R.string.group_recommend_tag_title);
            currentUseType = bundle.getString("useType");
            pageByType.put(currentUseType, 1);
            mGroupTagHeaderView.setTitle(topTitle, bottomTitle);
        }
        // Any type other than recommend gets the focus layout: a hidden tag header, the floating
        // tab title, and a seeded focus_label page.
        if (!TextUtils.equals(currentUseType, SubjectUseType.recommend.name())) {
            pageByType.put(SubjectUseType.focus_label.name(), 1);
            mGroupTagHeaderView.setFollowedLabel(true);
            mGroupTagHeaderView.setVisibility(View.GONE);
            mFloatTabTitleView.setVisibility(View.VISIBLE);
            // Pushes the list down by 52 dp while the floating tab title is shown.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
            layoutParams.setMargins(0, UiUtils.dpToPx(52.0f), 0, 0);
            mListView.setLayoutParams(layoutParams);
            mGoToRecommend.setVisibility(View.VISIBLE);
            TextView refreshText = (TextView) view.findViewById(R.id.become_less_tourist);
            refreshText.setText(R.string.group_refresh_focus1);
        } else {
            mEmptyTextView.setText(R.string.group_empty_subject);
            mBannerView = new OutletBannerView(getContext());
            mBannerView.setBannerType(BannerType.group);
            mGoToRecommend.setVisibility(View.GONE);

            // Added before the tag header, so the banner sits at the top of the list; neither
            // header can be selected.
            mListView.getRefreshableView().addHeaderView(mBannerView, null, false);
        }

        mListView.setLoadMoreRemainCount(mReloadNumber);
        mListView.setPtrEnabled(true);
        mListView.getRefreshableView().addHeaderView(mGroupTagHeaderView, null, false);
        mListView.getRefreshableView().setDividerHeight(dividerHeight);
        mAdapter = new GroupSubjectAdapter(getContext());
        mListView.setAdapter(mAdapter);

        noLoginView = view.findViewById(R.id.login_area);
        noLoginView.setVisibility(View.GONE);
        view.findViewById(R.id.log_in).setOnClickListener(this);
        view.findViewById(R.id.sign_up).setOnClickListener(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.group_recommend_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.log_in:
                // Registers this fragment with EventHelper before opening login; the onEvent
                // methods below all reload through requestByUserType.
                EventHelper.register(this);
                ActivityNavigator.startLoginActivity((Context) getActivity());
                break;
            case R.id.sign_up:
                EventHelper.register(this);
                ActivityNavigator.startLoginActivity(getActivity());
                break;
        }
    }

    @Override
    public void onClickedTitleChanged(ClickedTitle clickedTitle) {
        // Switching between the focus tabs refills the adapter from the cache instead of fetching
        // again; a request is made only when the chosen tab has no cached subjects.
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        if (clickedTitle == ClickedTitle.Right) {
            mGroupTagHeaderView.setVisibility(View.VISIBLE);
            currentUseType = SubjectUseType.focus_label.name();
            mAdapter.addData(mStringGroupListHashMap.get(currentUseType));
            mGroupTagHeaderView.fillData(mMYLabels, currentUseType);
        } else {
            mGroupTagHeaderView.setVisibility(View.GONE);
            currentUseType = SubjectUseType.focus.name();
            mAdapter.addData(mStringGroupListHashMap.get(currentUseType));
        }
        if (mAdapter.isEmpty()) {
            requestData(currentUseType);
        }
        // Re-applies the state last recorded for the chosen tab.
        showView(mTypeHashMap.get(currentUseType), currentUseType);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onEventErrorRefresh() {
        requestByUserType();
    }

    public void onEventLogin() {
        requestByUserType();
    }

    public void onEventRefreshFocusPage() {
        requestByUserType();
    }

    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.onPause();
        }
        // Stops any refresh indicator left running when the fragment leaves the screen.
        mListView.refreshComplete();
    }

    public void onResume() {
        super.onResume();
        String newUserId = UserSession.getUserId();
        // A sign-in, sign-out or account switch since the last resume drops every cached list and
        // resets paging; for example, a first resume while signed in compares null with the user
        // id and counts as changed.
        boolean changed = !TextUtils.equals(currentUserId, newUserId);

        if (changed) {
            mStringGroupListHashMap.clear();
        }
        // Page entries are also created on a resume where the current type has no page yet.
        if (pageByType.get(currentUseType) == null || changed) {
            initPage();
        }
        currentUserId = newUserId;
        if (UserSession.isLoggedIn() || TextUtils.equals(currentUseType, SubjectUseType.recommend.name())) {
            mAdapter.notifyDataSetChanged();
            mListView.refreshComplete();
            // Fetches only when nothing is shown yet or the user changed; otherwise the cached
            // adapter content stays.
            if (mAdapter.isEmpty() || changed) {
                requestByUserType();
            }
        } else {
            showView(ViewType.Login, currentUseType);
        }
    }

    public void process() {
    }

    public void requestByUserType() {
        // Full reload: pages go back to 1, and the requested types' states are set to Content
        // before their responses arrive.
        initPage();
        if (mBannerView != null) {
            mBannerView.refresh();
        }
        if (TextUtils.equals(currentUseType, SubjectUseType.recommend.name())) {
            mTypeHashMap.put(SubjectUseType.recommend.name(), ViewType.Content);
            requestData(currentUseType);
        } else {
            // In focus mode both tabs load at once, so a later tab switch can be served from the
            // cache.
            mTypeHashMap.put(SubjectUseType.focus.name(), ViewType.Content);
            mTypeHashMap.put(SubjectUseType.focus_label.name(), ViewType.Content);
            requestData(SubjectUseType.focus.name());
            requestData(SubjectUseType.focus_label.name());
        }
    }

    @Override
    public void setListeners() {
        mFloatTabTitleView.setTitleClickListener(this);
        mPageLoadingView.subscribeRefreshEvent(this);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Pull-to-refresh reloads only the type on screen, starting from page 1.
                pageByType.put(currentUseType, 1);
                requestData(currentUseType);
            }
        });

        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore() {
                // Load-more stops once the adapter holds total items; for example, total 25 with
                // 20 shown requests page 3, since two successful pages have advanced the counter.
                if (total > mAdapter.getCount()) {
                    requestData(currentUseType);
                }
            }
        });
        mGoToRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventHelper.postGoToRecommend();
            }
        });
    }
}
