/*
 * Shows an age-based parenting home tab as a two-column staggered list inside a pull-to-refresh
 * view. One shared list, dataList, holds every row; the adapter picks a view type from each row's
 * runtime class, and SpacingDecoration reads the same types to set gaps. Data arrives through two
 * request paths, loadSubjects for the index and loadRecommendations for paged subjects, each
 * guarded by its own in-flight flag. Tab selection comes from PendingHomeTabHolder as a "type,id"
 * string, read in lazyLoad and onResume. EventBus registration starts in lazyLoad and ends in
 * onDestroy, and refresh requests from a baby switch or an EventBus event share one path.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.model.BannerInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.StoryInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.ui.PendingHomeTabHolder;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SNSHomeAgeFragment extends BaseFragment implements BabySwitchDialog.OnSwitchListener {

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_miyagroup_age;
    }

    private final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private final int topSpacing;

        public SpacingDecoration(Context context) {
            spacing = context.getResources().getDimensionPixelSize(R.dimen.px10);
            topSpacing = UiUtils.dpToPx(8f);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Reads the fragment's adapter, so spacing always follows the same type mapping used
            // for binding.
            int type = adapter.getItemViewType(position);
            // Full-width section rows get only an 8dp gap above them and nothing at the sides.
            if (type == SNSHomeAgeAdapter.DISCUSS_BANNER_TYPE || type == SNSHomeAgeAdapter.TIPS_BANNER_TYPE || type == SNSHomeAgeAdapter.KNOWLEDGE_TITLE_TYPE || type == SNSHomeAgeAdapter.EXPERT_TYPE || type == SNSHomeAgeAdapter.STORY_TYPE) {
                outRect.set(0, topSpacing, 0, 0);

            } else if (type == 5) {
                // The literal 5 equals SUBJECT_TITLE_TYPE, so the title over the subject grid gets
                // the 8dp top gap plus px10 below it.
                outRect.set(0, topSpacing, 0, spacing);
            } else if (type == SNSHomeAgeAdapter.SUBJECT_ITEM_TYPE || type == SNSHomeAgeAdapter.BLOG_TYPE) {
                // Grid cells get px10 on every side, so two neighbouring cells in the two columns
                // end up 2×px10 apart.
                outRect.set(spacing, spacing, spacing, spacing);

            } else {
                // Header and knowledge rows sit flush with no offset.
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * Inner, non-static class that reads the fragment's dataList and parentingIndexInfo directly,
     * so row order and content are decided wherever dataList is filled.
     */
    final class SNSHomeAgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Type values are shared with SpacingDecoration, which also compares against the literal
         * 5; renumbering them changes spacing too.
         */
        public static final int HEADER_TYPE = 0x00;
        public static final int TIPS_BANNER_TYPE = 0x01;
        public static final int KNOWLEDGE_TITLE_TYPE = 0x02;
        public static final int KNOWLEDGE_TYPE = 0x03;
        public static final int EXPERT_TYPE = 0x04;
        public static final int SUBJECT_TITLE_TYPE = 0x05;
        public static final int SUBJECT_ITEM_TYPE = 0x06;
        public static final int BLOG_TYPE = 0x07;
        public static final int DISCUSS_BANNER_TYPE = 0x08;
        public static final int STORY_TYPE = 0x09;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            if (viewType == HEADER_TYPE) {
                SNSHomeAgeHeaderItem headerItem = new SNSHomeAgeHeaderItem(getContext());
                // Wires the header's baby switch dialog back to this fragment, so a successful
                // switch reaches onSwitchSuccess.
                headerItem.babyInfoDialog.setOnSwitchListener(SNSHomeAgeFragment.this);
                v = headerItem;
            } else if (viewType == STORY_TYPE) {
                v = new SNSHomeAgeStoryItem(getContext());
            } else if (viewType == TIPS_BANNER_TYPE) {
                v = new SNSHomeAgeTipsItem(getContext());

            } else if (viewType == DISCUSS_BANNER_TYPE) {
                v = new SNSHomeAgeDiscussEnterItem(getContext());
            } else if (viewType == KNOWLEDGE_TITLE_TYPE) {
                // Both title rows use the same view class and are fully configured here, because
                // onBindViewHolder does nothing for them.
                SNSHomeAgeSeparateTitleItem item = new SNSHomeAgeSeparateTitleItem(getContext());
                v = item;
                item.setTitle("每日知识");
                item.setMoreKnowledgeVisible(true);
                item.setSeparateLineVisible(true);

            } else if (viewType == KNOWLEDGE_TYPE) {
                v = new ParentingHomeKnowledgeItem(getContext());

            } else if (viewType == EXPERT_TYPE) {
                v = new SNSHomeAgeExpertItem(getContext());

            } else if (viewType == SUBJECT_TITLE_TYPE) {
                SNSHomeAgeSeparateTitleItem item = new SNSHomeAgeSeparateTitleItem(getContext());
                v = item;
                item.setTitle("同龄妈妈都在晒");
                item.setMoreKnowledgeVisible(false);
                item.setSeparateLineVisible(false);

            } else if (viewType == BLOG_TYPE) {
                v = new MYGroupBlogItemView(getContext());
            } else {
                // Fallback for SUBJECT_ITEM_TYPE, which is the only remaining type getItemViewType
                // can return.
                v = new CategoryMiYaItemView(getContext());
            }

            StaggeredGridLayoutManager.LayoutParams layoutParams;
            // Keeps any layout params the item view already set and otherwise uses match-parent
            // width with wrap-content height. Either way they are converted to staggered-grid
            // params so full span can be set.
            if (v.getLayoutParams() == null) {
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            } else {
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(v.getLayoutParams());
            }

            // Every row except subject and blog cells spans both columns. Those two types fill a
            // single column each, which makes them the two-column grid.
            if (viewType != SNSHomeAgeAdapter.SUBJECT_ITEM_TYPE && viewType != SNSHomeAgeAdapter.BLOG_TYPE) {
                layoutParams.setFullSpan(true);
            }

            v.setLayoutParams(layoutParams);

            return new FragmentViewHolder(this, v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case HEADER_TYPE:
                    SNSHomeAgeHeaderItem headerItem = (SNSHomeAgeHeaderItem) holder.itemView;
                    // Header and expert rows bind from parentingIndexInfo rather than from their
                    // row object, so that field must be set before these rows are in dataList.
                    headerItem.bind(parentingIndexInfo);
                    break;
                case STORY_TYPE:
                    SNSHomeAgeStoryItem storyItem = (SNSHomeAgeStoryItem) holder.itemView;
                    // These casts rely on getItemViewType having mapped the row's class to this
                    // type; a mismatched row would throw ClassCastException.
                    StoryData storyData = (StoryData) dataList.get(position);
                    storyItem.bindStories(storyData.listeningNum, storyData.stories);
                    break;
                case TIPS_BANNER_TYPE:
                    SNSHomeAgeTipsItem tipsItem = (SNSHomeAgeTipsItem) holder.itemView;
                    TipsData tipsData = (TipsData) dataList.get(position);
                    tipsItem.bindBanners(tipsData.babyNum, tipsData.index, tipsData.banners);
                    break;
                case DISCUSS_BANNER_TYPE:
                    SNSHomeAgeDiscussEnterItem bannerItem = (SNSHomeAgeDiscussEnterItem) holder.itemView;
                    BannerDiscussData discussData = (BannerDiscussData) dataList.get(position);
                    bannerItem.setBanners(discussData.banners);
                    break;
                case KNOWLEDGE_TITLE_TYPE:
                case SUBJECT_TITLE_TYPE:
                    break;
                case KNOWLEDGE_TYPE:
                    ParentingHomeKnowledgeItem knowledgeItem = (ParentingHomeKnowledgeItem) holder.itemView;
                    KnowledgeData knowledgeData = (KnowledgeData) dataList.get(position);
                    knowledgeItem.bind(knowledgeData.subject);
                    break;
                case EXPERT_TYPE:
                    SNSHomeAgeExpertItem expertItem = (SNSHomeAgeExpertItem) holder.itemView;
                    expertItem.setUsers(parentingIndexInfo.age_user_recommend);
                    break;
                case BLOG_TYPE:
                    MYGroupBlogItemView groupBlogItemView = (MYGroupBlogItemView) holder.itemView;
                    groupBlogItemView.bindSubject((MYSubject) dataList.get(position));
                    break;
                default:
                    CategoryMiYaItemView subjectItem = (CategoryMiYaItemView) holder.itemView;
                    // Passes the adapter position to the item view along with the groupAge subject
                    // type.
                    subjectItem.setSubjectInfo(CategoryMiYaItemView.SubjectType.groupAge, position);
                    subjectItem.bindSubject((MYSubject) dataList.get(position));
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return dataList.size();
        }

        /**
         * Marker classes are checked first in a fixed order, and any other row is cast to
         * MYSubject. A MYData subclass not listed here would throw ClassCastException. Example: a
         * subject with type "blog" returns 7 and becomes a one-column blog cell, while any other
         * type value, or a null row, returns 6.
         */
        @Override
        public final int getItemViewType(int position) {
            MYData data = dataList.get(position);
            if (data instanceof HeaderData) {
                return HEADER_TYPE;
            }
            if (data instanceof StoryData) {
                return STORY_TYPE;
            }
            if (data instanceof TipsData) {
                return TIPS_BANNER_TYPE;
            }
            if (data instanceof BannerDiscussData) {
                return DISCUSS_BANNER_TYPE;
            }
            if (data instanceof KnowledgeTitleData) {
                return KNOWLEDGE_TITLE_TYPE;
            }
            if (data instanceof KnowledgeData) {
                return KNOWLEDGE_TYPE;
            }
            if (data instanceof ExpertData) {
                return EXPERT_TYPE;
            }
            if (data instanceof ShowTitleData) {
                return SUBJECT_TITLE_TYPE;
            }
            MYSubject subject = (MYSubject) data;
            if (subject != null && "blog".equals(subject.type)) {
                return BLOG_TYPE;
            }
            return SUBJECT_ITEM_TYPE;
        }
    }


    /**
     * Empty marker rows carry no data and only select a view type: the header, the knowledge title
     * and the show title.
     */
    final class HeaderData extends MYData {
    }

    /**
     * Wraps the values needed by the tips banner row, which are passed as-is to bindBanners.
     */
    final class TipsData extends MYData {
        public int babyNum;
        public int index;
        public ArrayList<MYBannerInfo> banners;

        public TipsData(int babyNum, int index, ArrayList<MYBannerInfo> banners) {
            super();
            this.babyNum = babyNum;
            this.index = index;
            this.banners = banners;
        }
    }

    /**
     * Holds the listener count and story list for the story row.
     */
    final class StoryData extends MYData {
        public int listeningNum;
        public ArrayList<StoryInfo> stories;

        public StoryData(int listeningNum, ArrayList<StoryInfo> list) {
            super();
            this.listeningNum = listeningNum;
            this.stories = list;
        }
    }

    final class BannerDiscussData extends MYData {
        ArrayList<BannerInfo> banners;

        public BannerDiscussData(ArrayList<BannerInfo> banners) {
            super();
            this.banners = banners;
        }
    }

    final class KnowledgeTitleData extends MYData {
    }

    final class KnowledgeData extends MYData {
        public MYSubject subject;

        public KnowledgeData(MYSubject subject) {
            this.subject = subject;
        }
    }

    final class ExpertData extends MYData {
        public ExpertData(ArrayList<MYUser> users) {
            this.users = users;
        }

        public ArrayList<MYUser> users;
    }

    final class ShowTitleData extends MYData {
    }

    /**
     * Shows the loading state over the list until content arrives.
     */
    PageLoadingView pageLoadingView;
    /**
     * Index response used by the header and expert rows at bind time.
     */
    ParentingIndexDto.ParentingIndexInfo parentingIndexInfo;
    PullToRefreshRecyclerView recyclerView;
    /**
     * Page requested by loadRecommendations, reset to 1 by a refresh or a tab change.
     */
    int pageIndex = 1;
    /**
     * In-flight flags set before each request; while true, a repeated call returns without
     * sending.
     */
    boolean subjectLoading;
    boolean recommendLoading;
    /**
     * Once true, loadMore stops requesting further pages.
     */
    boolean endReached;
    StaggeredGridLayoutManager layoutManager;
    SNSHomeAgeAdapter adapter;
    /**
     * Single source of rows for the adapter's count, types and binding.
     */
    ArrayList<MYData> dataList = new ArrayList<MYData>();
    private String tabId;
    /**
     * Tab type and id default to "topic" and null until pending tab data replaces them.
     */
    String tabType = "topic";

    /**
     * Creates the adapter before attaching it, sets a two-column vertical staggered layout and
     * spacing, then shows loading until data is bound.
     */
    @Override
    public final void initView(View contentView) {
        recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recyclerView);
        ((PullToRefreshHeader) recyclerView.getHeaderView()).setHeaderSlogan("百万同龄妈妈都在这里");
        recyclerView.setPtrEnabled(true);
        adapter = new SNSHomeAgeAdapter();
        pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.pageLoading);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.subscribeRefreshEvent(this);
        recyclerView.setAdapter(adapter);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(new SpacingDecoration(getContext()));
        pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        // Registers the fragment as a login target with EventDispatcher; onEventLogin below
        // reloads the index.
        EventDispatcher.registerLoginTarget(this);
        recyclerView.setOnLoadMoreListener(new PullToRefreshBase.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshSubjects(refreshView);
            }
        });
    }

    private void loadMore() {
        // Paging stops here once the end is reached; otherwise the page at pageIndex is requested.
        if (endReached) {
            return;
        }

        loadRecommendations();
    }

    private void refreshSubjects(PullToRefreshBase<RecyclerView> refreshView) {
        // Ignores a pull while either request is running, so a refresh never overlaps an in-flight
        // load.
        if (subjectLoading || recommendLoading) {
            return;
        }
        pageIndex = 1;
        // When logged in, user details are refetched as well before the index reloads.
        if (UserSession.isLoggedIn()) {
            UserApi.getHomeDetail(UserSession.getUserId(), new UserInfoCallback(this));
        }
        loadSubjects();
    }

    @Override
    public final void lazyLoad() {
        // Subscribes to EventBus here, so homeAgeTabRefresh only receives events after the first
        // lazy load.
        EventBus.getDefault().register(this);
        Object topicObj = PendingHomeTabHolder.takePendingData();
        if (null != topicObj) {
            String topic = (String) topicObj;
            // The pending value is expected as "type,id"; for example "topic,12" gives tabType
            // "topic" and tabId "12". A string with no comma makes index 1 throw
            // ArrayIndexOutOfBoundsException.
            tabType = topic.split(",")[0];
            tabId = topic.split(",")[1];
        }
        // The index always loads on the first lazy load, with or without pending tab data.
        loadSubjects();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

    public void onEventErrorRefresh() {
        // Retries the index request and is subject to the same subjectLoading guard.
        loadSubjects();
    }


    public void onEventLogin() {
        loadSubjects();
    }

    @Override
    public void onResume() {
        super.onResume();
        Object topicObj = PendingHomeTabHolder.takePendingData();
        // Only a non-empty pending value triggers a reload. The cast means a non-CharSequence
        // value would throw ClassCastException.
        if (!TextUtils.isEmpty((CharSequence) topicObj)) {
            String topic = (String) topicObj;
            tabType = topic.split(",")[0];
            tabId = topic.split(",")[1];
            // A tab change restarts paging from page 1 before reloading the index.
            pageIndex = 1;
            loadSubjects();
        }
    }

    private void loadSubjects() {
        if (subjectLoading) {
            return;
        }
        subjectLoading = true;
        // The request carries the current tabId, which stays null if no pending tab data arrived.
        BabyFoodApi.getParentingIndex(UserSession.getUserId(), tabId, new HomeIndexCallback(this));
    }

    final void loadRecommendations() {
        if (recommendLoading) {
            return;
        }
        recommendLoading = true;
        String userId = UserSession.getUserId();
        // Copies pageIndex at send time, so the request uses the page value current when it is
        // sent.
        int page = pageIndex;
        SubjectListCallback callback = new SubjectListCallback(this);
        Map<String, Object> params = new HashMap<String, Object>();
        // The request sends user_id and page to the age subject recommendation path and expects a
        // SubjectListDTO.
        params.put("user_id", userId);
        params.put("page", page);
        BabyFoodApi.getGroup("/age/subject_recomm", SubjectListDTO.class, callback, params);
    }

    @Override
    public final void onSwitchSuccess() {
        // Puts the list into its refreshing state and then posts AgeTabRefreshedEvent for other
        // subscribers.
        recyclerView.setRefreshing();
        EventBus.getDefault().post(new TypeHolders.AgeTabRefreshedEvent());
    }

    /**
     * EventBus subscriber: a HomeAgeTabRefreshEvent takes the same path as a successful baby
     * switch.
     */
    @Subscribe
    public void homeAgeTabRefresh(TypeHolders.HomeAgeTabRefreshEvent event){
        //接收到广播刷新
        onSwitchSuccess();
    }
}
