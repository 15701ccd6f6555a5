/*
 * Shows a two-column staggered feed of channel posts for the tab whose id arrives in the fragment
 * arguments. Tab "1" gets a banner-and-news header and tab "2" gets a recommended-users header,
 * and either one is a full-width first row, so the adapter shifts data positions by one for those
 * tabs. loadData refreshes the header and asks loadPage for page 1. loadPage hands the request to
 * GroupChannelNotesCallback with the page number, and the requesting flag stops overlapping calls.
 * Tab "2" needs a login: when logged out it shows a login prompt instead of loading. onResume
 * reloads the tab when the account has changed.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYChannelContent;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.member.MemberMiBeanGoodsFragment;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

public class MYGroupChannelFragment extends BaseFragment implements View.OnClickListener, MYGroupDiscoverNewBanner.BannerRequestListener {

    /**
     * The requesting flag is set in loadPage so that a second page request is dropped while one is
     * still in flight; page starts at 1, the first page the API is asked for.
     */
    PageLoadingView loadingView;
    PullToRefreshRecyclerView refreshList;
    ChannelAdapter adapter;
    boolean hasContent, requesting, hasLoaded;
    int page = 1;
    /**
     * Feed items in server order; the adapter reads index position - 1 for tabs that have a header
     * row and index position for the others.
     */
    ArrayList<MYChannelContent> contents = new ArrayList<MYChannelContent>();

    private View userIconView;
    private String source, itemId, tabId;
    private String currentUserId;

    private MYGroupChannelHeaderView headerView;
    private MYGroupAttentionHeaderView attentionHeaderView;
    private AppBarLayout appBarLayout;

    /**
     * Builds a plain tab with no item id and no source, so getGroupNotes gets null for both.
     */
    public static MYGroupChannelFragment newInstance(String tabId) {
        return newInstance(tabId, null, null);
    }

    /**
     * Tab "1" is the channel tab, the only one that gets MYGroupChannelHeaderView and reports
     * banner results back to this fragment.
     */
    public static MYGroupChannelFragment newChannelInstance() {
        return newInstance("1", null, null);
    }

    /**
     * itemId is always stored, even when it is null. source is stored only when it is non-empty,
     * so getArgumentString("source") reads back whatever the bundle lacks for an empty value.
     */
    public static MYGroupChannelFragment newInstance(String tabId, String itemId, String source) {
        MYGroupChannelFragment fragment = new MYGroupChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", tabId);
        bundle.putString("itemId", itemId);
        if (!TextUtils.isEmpty(source)) {
            bundle.putString("source", source);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private ArrayList<MYBannerInfo> banners = new ArrayList<>();

    public final void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mygroup_channel;
    }

    @Override
    public final void initView(View rootView) {
        // Arguments are read here, so initView must run before loadData, which branches on tabId.
        // The user id is captured now so onResume can detect that a different account has logged
        // in.
        this.tabId = this.getArgumentString("id");
        this.itemId = this.getArgumentString("itemId");
        this.source = this.getArgumentString("source");
        this.currentUserId = UserSession.getUserId();

        this.loadingView = (PageLoadingView)rootView.findViewById(R.id.page_view);
        this.refreshList = (PullToRefreshRecyclerView)rootView.findViewById(R.id.list);

        PullToRefreshHeader header = (PullToRefreshHeader)this.refreshList.getHeaderView();
        header.setHeaderSlogan(R.string.sns_refresh_header_text);

        // Two vertical columns. GAP_HANDLING_NONE keeps items in the column they were first laid
        // out in instead of letting the manager move them to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.refreshList.getRefreshableView().setLayoutManager(manager);
        this.refreshList.getRefreshableView().addItemDecoration(new ItemSpacingDecoration(this.getActivity()));

        this.loadingView.setEmptyText(R.string.sns_channel_subject_result_empty_text);

        // This view covers an empty list once content has been shown. The loading view's own empty
        // text covers the stage before any content arrives.
        TextView emptyView = new TextView(this.getActivity());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.sns_channel_subject_result_empty_text);
        this.refreshList.setEmptyView(emptyView);

        // The list stays hidden behind the loading indicator until onBannerRequestResult or the
        // notes callback shows content.
        this.loadingView.setContentView(this.refreshList);
        this.loadingView.showLoading();

        // Header views exist only for tabs "1" and "2". The adapter and the spacing decoration
        // assume that exactly these tabs have a row at position 0, so a new header tab needs
        // changes in isGroupTab and onCreateViewHolder too.
        if (this.isGroupTab()) {
            if (this.isChannelTab()) {
                this.headerView = new MYGroupChannelHeaderView(this.getActivity());
                this.headerView.setOnBannerRequestSuccessListener(this);
            } else if (this.isAttentionTab()) {
                this.attentionHeaderView = new MYGroupAttentionHeaderView(this.getActivity());
            }
        }
        this.adapter = new ChannelAdapter();

        this.refreshList.setAdapter(this.adapter);

        // The login prompt starts hidden and is shown only for the logged-out attention tab, in
        // loadData and onResume.
        this.userIconView = rootView.findViewById(R.id.userinfo_usericon);
        this.userIconView.setVisibility(View.GONE);
        rootView.findViewById(R.id.mLogin).setOnClickListener(this);
        rootView.findViewById(R.id.mResgister).setOnClickListener(this);

        // The scroll controller gets the app bar as it is now, so setAppBarLayout must be called
        // before initView or the controller receives null.
        this.refreshList.getRefreshableView().addOnScrollListener(new MemberMiBeanGoodsFragment.ScrollRefreshController(this.appBarLayout, this.refreshList, this.refreshList.getRefreshableView()));
    }

    @Override
    public final void initData() {
		// 处理网络错误事件
		this.loadingView.subscribeRefreshEvent(this);

        // Pull-to-refresh, load-more and scroll listeners are all bound to this fragment. They are
        // added in initData, after initView has created the list.
        this.refreshList.setPtrEnabled(true);
        this.refreshList.setOnLoadMoreListener(new GroupChannelLoadMoreListener(this));
        this.refreshList.setOnRefreshListener(new GroupChannelRefreshListener(this));
        this.refreshList.getRefreshableView().addOnScrollListener(new GroupChannelScrollListener(this));
    }

    /**
     * Retries after a network error with a full "init" load of page 1, including a header refresh.
     */
    public void onEventErrorRefresh() {
        this.loadData("init");
    }

	@Override
	public final void lazyLoad() {
		this.loadData("init");
	}

    private boolean isGroupTab() {
        return this.isChannelTab() || this.isAttentionTab();
    }

    private boolean isChannelTab() {
        return "1".equals(this.tabId);
    }

    private boolean isAttentionTab() {
        return "2".equals(this.tabId);
    }

    /**
     * Logged out on tab "2": shows the login prompt and makes no request at all. Channel tab:
     * forces the banner to reload even when nothing has changed. The feed always restarts at page
     * 1, with type passed through to the API.
     */
    final void loadData(String type) {
        if (!UserSession.isLoggedIn() && "2".equals(tabId)) {
            this.userIconView.setVisibility(View.VISIBLE);
            return;
        }
        if (this.isChannelTab()) {
            this.headerView.forceRefresh();
        }
        if (this.isAttentionTab()) {
            this.attentionHeaderView.loadRecommendedUsers();
        }
        this.loadPage(1, type);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags analytics with the tab only while this fragment is the visible page.
        if(this.getUserVisibleHint() && !TextUtils.isEmpty(tabId)) {
            Analytics.addPageParam(this, "tabId", tabId, uuid);
        }
        // A non-forced refresh, so the banner skips its request when it is visible and the
        // plus-member state is unchanged.
        if (this.headerView != null) {
            this.headerView.refresh();
        }
        // Example: a user logged out when initView ran, so currentUserId held that empty id. After
        // login, getUserId differs, so loadData("init") runs once and the new id is stored, and
        // the next resume with the same account does not reload.
        if("2".equals(tabId)){
            if (!UserSession.isLoggedIn()) {
                this.userIconView.setVisibility(View.VISIBLE);
                return;
            }
            this.userIconView.setVisibility(View.GONE);
            // reload when the logged-in user has changed
            String id = UserSession.getUserId();
            if (!TextUtils.equals(this.currentUserId, id)) {
                this.loadData("init");
            }
            this.currentUserId = id;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change without a resume, as when a pager swaps tabs, so the tab parameter
        // is also recorded here.
        if(this.tabId != null && isVisibleToUser) {
            Analytics.addPageParam(this, "tabId", this.tabId, uuid);
        }
    }

    /**
     * A request already in flight wins: a pull-to-refresh that arrives during a load-more is
     * ignored rather than queued. The callback receives page so it knows which page the result
     * belongs to.
     */
    final void loadPage(int page, String type) {
        if (this.requesting) return;
        this.requesting = true;
        GroupApi.getGroupNotes(tabId, page, type, source, itemId, new GroupChannelNotesCallback(this, page));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLogin:
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLoginWithoutWeChat(this.getActivity());
                break;
            case R.id.mResgister:
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openRegister(this.getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Hides the login prompt and loads the attention tab from page 1 now that a session exists.
     */
    public void onEventLogin() {
        this.userIconView.setVisibility(View.GONE);
        loadData("init");

    }

    @Override
    public final void onBannerRequestResult(boolean success) {
        if (success) {
            hasContent = true;
            this.refreshList.showEmptyView(false);
            this.loadingView.showContent();
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each item gets px10 on all four sides, so two neighbouring cards are 2 × px10 apart. The
     * group-tab header row gets no inset and so reaches the list edges.
     */
    private final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        public ItemSpacingDecoration(Context context) {
            this.spacing = context.getResources().getDimensionPixelSize(R.dimen.px10);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if(isGroupTab() && pos == 0) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        }
    }

    /**
     * For header tabs, position 0 is the header and position p shows contents[p - 1]. Example: on
     * the channel tab with 3 items, getItemCount is 4 and position 2 binds contents[1].
     */
    final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int viewTypeEmpty = 0;
        private final int viewTypeHeader = 1;
        private final int viewTypeLink = 2;
        private final int viewTypeDoozer = 3;
        private final int viewTypeBlog = 4;

        @Override
        public final int getItemViewType(int position) {
            if(isGroupTab() && position == 0) {
                return viewTypeHeader;
            }
            // Doozer and link items map directly. Any other type becomes a blog card when its
            // subject is a "blog" subject, and otherwise a viewTypeEmpty row, which still binds a
            // subject card.
            MYChannelContent content = contents.get(isGroupTab() ? position - 1 : position);
            switch (content.type) {
                case doozer: return viewTypeDoozer;
                case link: return viewTypeLink;
                default:
                    if (content.subject != null && "blog".equals(content.subject.type)) {
                        return viewTypeBlog;
                    }
                    return viewTypeEmpty;
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case viewTypeHeader:
                    // Full span makes the header cover both columns instead of sitting in one of
                    // them.
                    StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                    params.setFullSpan(true);
                    View header;
                    // The same header instance is handed out each time. Any non-channel group tab
                    // falls to the attention header, which is null on tabs other than "2".
                    if (isChannelTab()) {
                        header = headerView;
                    } else {
                        header = attentionHeaderView;
                    }
                    header.setLayoutParams(params);
                    return new GroupChannelHeaderViewHolder(this, header);
                case viewTypeLink:
                    return new GroupChannelLinkViewHolder(this, new MYGroupChannelLinkItem(getActivity()));
                case viewTypeDoozer:
                    return new GroupChannelDoozerViewHolder(this, new MYGroupChannelDoozerItem(getActivity()));
                case viewTypeBlog:
                    return new GroupChannelBlogViewHolder(this, new MYGroupBlogItemView(getActivity()));
                default:
                    return new GroupChannelEmptyViewHolder(this, new CategoryMiYaItemView(getActivity()));
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // pos is -1 for the header row, but that branch returns before pos is used.
            int pos = isGroupTab() ? position - 1 : position;
            int type = getItemViewType(position);
            switch (type) {
                case viewTypeLink:
                    MYChannelContent linkContent = contents.get(pos);
                    MYGroupChannelLinkItem linkItem = (MYGroupChannelLinkItem)holder.itemView;
                    linkItem.bind(linkContent.link, pos);
                    return;
                case viewTypeDoozer:
                    MYChannelContent doozerContent = contents.get(pos);
                    MYGroupChannelDoozerItem doozerItem = (MYGroupChannelDoozerItem)holder.itemView;
                    doozerItem.bind(doozerContent.doozer, pos);
                    return;
                case viewTypeBlog:
                    MYChannelContent blogContent = contents.get(pos);
                    MYGroupBlogItemView blogItem = (MYGroupBlogItemView)holder.itemView;
                    blogItem.bindSubject(blogContent.subject);
                    return;
                case viewTypeEmpty:
                    MYChannelContent subjectContent = contents.get(pos);
                    CategoryMiYaItemView itemView = (CategoryMiYaItemView)holder.itemView;
                    // The home subject info, with its position, is set on every tab except the
                    // attention tab. It is applied before bindSubject.
                    if (!isAttentionTab()) {
                        itemView.setSubjectInfo(CategoryMiYaItemView.SubjectType.home, pos);
                    }
                    itemView.bindSubject(subjectContent.subject);
                    return;
                case viewTypeHeader:
                default:
                    return;
            }
        }

        @Override
        public final int getItemCount() {
            // The extra count covers the header row, so a header tab with no items still shows one
            // row.
            if (isGroupTab()) return contents.size() + 1;
            return contents.size();
        }
    }
}
