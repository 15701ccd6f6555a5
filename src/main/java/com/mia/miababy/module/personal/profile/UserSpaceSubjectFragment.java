/*
 * Shows one user's posts in a two-column staggered grid, filled by paged GroupApi.getSpaceSubjects
 * requests and by PublishManager results for drafts whose retryCount is 0. A single items list,
 * holding MYSubject posts, PublishDraft entries for failed publishes and empty markers, backs both
 * the adapter and the spacing decoration, so each change to it must be followed by a notify call.
 * The fragment registers as a publish listener in initView and unregisters in onDestroyView, and
 * the publish queue is processed only when the signed-in user views their own space. The
 * requesting flag keeps a second page request from starting while one is marked as running.
 */
package com.mia.miababy.module.personal.profile;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;
import com.mia.miababy.module.sns.publish.draft.PublishManager;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;

/**
 * 用户晒单tab
 */
@PageTrack
public class UserSpaceSubjectFragment extends BaseFragment implements UserSpacePublishFailedItem.OnDeleteListener, PublishManager.PublishListener {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView listView;
    SubjectAdapter adapter;
    /**
     * Set by loadPage and cleared by resetRequesting; while true, further loadPage calls are
     * ignored.
     */
    boolean requesting;
    boolean noMore;
    private StaggeredGridLayoutManager layoutManager;
    ArrayList<Object> items = new ArrayList<>();
    ArrayList<Object> pendingItems = new ArrayList<>(); // 当数组初始化时数据暂存
    private AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;
    TextView toastView;
    String userId;

    /**
     * Page number that lazyLoad requests; it starts at 1 and nothing in this class changes it.
     */
    int page = 1;

    /**
     * Package-level entry to the private loadPage, so other classes in the package can request a
     * page.
     */
    static void requestPage(UserSpaceSubjectFragment fragment, int pageNum) {
        fragment.loadPage(pageNum);
    }

    /**
     * Always returns false after clearing the flag, so a caller can use it inside a boolean
     * expression.
     */
    static boolean resetRequesting(UserSpaceSubjectFragment fragment) {
        fragment.requesting = false;
        return false;
    }

    /**
     * userId travels in the arguments Bundle, which the system keeps across fragment recreation;
     * initView reads it back.
     */
    public static UserSpaceSubjectFragment newInstance(String userId) {
        UserSpaceSubjectFragment fragment = new UserSpaceSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 过滤掉已经被删除了的晒单
        if(!this.items.isEmpty()){
            // Walks from the end so removing an entry does not shift the indices still to be
            // visited.
            for (int i = this.items.size() - 1; i >= 0; i--) {
                Object item = this.items.get(i);
                if (item instanceof MYSubject && ((MYSubject)item).isDelete()) { // 删除了这条晒单
                    this.items.remove(item);
                }
            }
            // Runs whenever the list is non-empty, even when nothing was removed.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addPublishListener in initView, so results stop arriving once the view and
        // its widgets are gone.
        PublishManager.removePublishListener(this);
    }

    @Override
    public final void initView(View rootView) {
        this.userId = getArguments().getString("userId");

        // 添加晒单订阅者
        PublishManager.addPublishListener(this);
        // processQueue runs only when the logged-in user's id equals userId; visitors to someone
        // else's space only listen for results.
        if(UserSession.isLoggedIn() && UserSession.getUserId().equals(this.userId)){
            // 本人才执行这个逻辑
            PublishManager.processQueue();
        }

        loadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        listView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.list);
        adapter = new SubjectAdapter();
        this.toastView = (TextView) rootView.findViewById(R.id.mibeanToast);

        PullToRefreshHeader headerView = (PullToRefreshHeader)listView.getHeaderView();
        headerView.setHeaderSlogan(R.string.sns_refresh_header_text);
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // columns to close gaps.
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listView.getRefreshableView().setLayoutManager(layoutManager);
        listView.getRefreshableView().addItemDecoration(new SpaceItemDecoration());
        // 10dp of bottom padding with clipToPadding off lets the last row scroll into the padding
        // instead of being cut at its edge.
        listView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(10.0F));
        listView.getRefreshableView().setClipToPadding(false);
        listView.setAdapter(adapter);

        // loadingView switches between its loading and error states and the content area set here;
        // it starts in loading.
        loadingView.setContentView(rootView.findViewById(R.id.content));
        loadingView.showLoading();

        // mibi出现隐藏的动画
        this.showAnimation = new AlphaAnimation(0.0F, 1.0F);
        this.showAnimation.setDuration(300);
        this.hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.hideAnimation.setDuration(300);
        this.hideAnimation.setAnimationListener(new SubjectHideAnimationListener(this));
    }

    @Override
    public final void initData() {
        // Refresh events of the loading view go to this fragment, and load-more gestures go
        // through SubjectLoadMoreListener.
        loadingView.subscribeRefreshEvent(this);
        listView.setOnLoadMoreListener(new SubjectLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Fetches page, which is 1 unless another class has changed it.
        loadPage(page);
    }

    private void loadPage(int pageNum) {
        if (this.requesting) {
            return;
        }

        this.requesting = true;

        // Each request gets its own SubjectListCallback holding pageNum, so the reply is tied to
        // the page it answers.
        GroupApi.getSpaceSubjects(this.userId, pageNum, new SubjectListCallback(this, pageNum));
    }

    /****** 发布状态  ***********/
    @Override
    public final void onPublishResult(boolean success, GroupApi.PublishDraft task, MYSubject subject, PublishIssueInfo issueInfo) {

        boolean added = false;
        // Only tasks with retryCount 0 are handled, the same value addFailedDrafts passes to
        // getPendingIssues; any other value leaves the list untouched and skips
        // notifyDataSetChanged.
        if(task.retryCount == 0){
            if(success){
                // 发布成功则替换item
                this.items.remove(task);
                if(subject != null){
                    if(!this.items.isEmpty()){
                        // 从第二项开始，插入到第一个晒单的位置
                        for (int i = 1; i < this.items.size(); i++) {
                            Object object = this.items.get(i);
                            if(object instanceof MYSubject){
                                this.items.add(i, subject);
                                added = true;
                                break;
                            }
                        }
                        if(!added){ // 前面没有MYSubject则添加到尾部
                            this.items.add(subject);
                        }
                    }else {
                        // With an empty list the new post waits in pendingItems and does not reach
                        // the adapter.
                        this.pendingItems.add(subject);
                    }
                }
                // 显示toast
                if(issueInfo != null){
                    // The %d placeholder takes mibean_reward as an integer, so a reward of 5 puts
                    // 5 into the text.
                    String string = String.format("获得了%d蜜豆", issueInfo.mibean_reward);
                    // Stops a fade still running from an earlier toast before the new text is
                    // shown.
                    this.toastView.clearAnimation();
                    this.toastView.setText(string);
                    this.toastView.setVisibility(View.VISIBLE);
                    this.toastView.startAnimation(showAnimation);
                    // SubjectRefreshRunnable runs 2000ms later on handler; a second result within
                    // that time posts another runnable rather than replacing the first.
                    handler.postDelayed(new SubjectRefreshRunnable(this), 2000);
                }
            }else{
                // 发布失败则更新数据
                if(!this.items.isEmpty() && task != null){
                    for (int i = 0; i < items.size(); i++) {
                        Object item = items.get(i);
                        if(item instanceof GroupApi.PublishDraft){
                            if(task.equals(item)){
                                items.remove(i);
                                items.add(i, task);
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A Handler built without arguments uses the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();

    /**
     * 删除失败的callback
     */
    @Override
    public final void onDelete(GroupApi.PublishDraft publishDraft) {
        // The draft is cancelled in PublishManager as well as dropped from the grid, not only
        // hidden.
        PublishManager.cancelIssue(publishDraft);
        this.items.remove(publishDraft);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops any running fade on the toast and starts hideAnimation; the view's visibility is not
     * changed here.
     */
    static void hideToast(UserSpaceSubjectFragment fragment) {
        fragment.toastView.clearAnimation();
        fragment.toastView.startAnimation(fragment.hideAnimation);
    }

    // 把发布失败的晒单加入列表
    static void addFailedDrafts(UserSpaceSubjectFragment fragment) {
        // Pending drafts of kind 0 are appended at the end of items; no adapter notification
        // happens here.
        ArrayList<GroupApi.PublishDraft> list = PublishManager.getPendingIssues(0);
        if (list != null && !list.isEmpty()) {
            fragment.items.addAll(list);
        }
    }

    // 从target中移除subjects里的晒单
    static void removeSubjects(ArrayList subjects, ArrayList target) {
        // Each MYSubject in subjects removes its first equal entry from target; other types are
        // skipped, and a null or empty subjects list leaves target unchanged.
        if (subjects != null && !subjects.isEmpty()) {
            for (Object item : subjects) {
                if (item instanceof MYSubject) {
                    target.remove(item);
                }
            }
        }
    }

    /**
     * Reads the fragment's items directly, so it holds no data of its own and maps each entry to
     * one of four view types.
     */
    public final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Values 0 to 3 come back from getItemViewType and pick a branch in onCreateViewHolder.
         */
        private final int typeFailed = 0;
        private final int typeSubject = 1;
        private final int typeEmpty = 2;
        private final int typeBlog = 3;

        public SubjectAdapter() {
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == typeFailed) {
                View itemView = new UserSpacePublishFailedItem(parent.getContext());
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full-span params make failed drafts and the empty view cover both grid columns,
                // while posts and blogs take one column.
                params.setFullSpan(true);
                itemView.setLayoutParams(params);
                return new SubjectCellHolder(this, itemView);
            } else if(viewType == typeEmpty){
                UserSpaceEmptyItemView itemView = new UserSpaceEmptyItemView(parent.getContext());
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                itemView.setEmptyContent(R.string.personal_user_space_subject_empty, R.drawable.personal_subject_empty_icon);
                itemView.setLayoutParams(params);
                return new SubjectRowHolder(this, itemView);
            } else if(viewType == this.typeBlog) {
                return new SubjectTileHolder(this, new MYGroupBlogItemView(parent.getContext()));
            }
            // Any other type, which here means typeSubject, gets a CategoryMiYaItemView set to
            // user-space mode.
            CategoryMiYaItemView itemview = new CategoryMiYaItemView(parent.getContext());
            itemview.setUserSpace(true);
            return new SubjectStripHolder(this, itemview);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Empty rows are not bound; their text and icon are fixed when the view is created.
            int viewType = getItemViewType(position);
            if (viewType == typeSubject) {
                ((CategoryMiYaItemView) holder.itemView).bindSubject((MYSubject)items.get(position));
            }else if (viewType == typeFailed) {
                final UserSpacePublishFailedItem itemView = ((UserSpacePublishFailedItem) holder.itemView);
                // The delete listener is set on each bind, so every reused failed-item view
                // reports to this fragment.
                itemView.setDeleteFailedPublish(UserSpaceSubjectFragment.this);
                itemView.bindTask((GroupApi.PublishDraft) UserSpaceSubjectFragment.this.items.get(position));
            }else if(viewType == this.typeBlog) {
                ((MYGroupBlogItemView)holder.itemView).bindSubject((MYSubject) UserSpaceSubjectFragment.this.items.get(position));
            }
        }

        @Override
        public final int getItemViewType(int position) {
            Object item = items.get(position);
            if(item instanceof MYSubject){
                // Calling equals on the literal keeps a null type from throwing; such a post falls
                // through to typeSubject.
                if("blog".equals(((MYSubject) item).type)){
                    return typeBlog;
                }
                return typeSubject;
            }

            if(item instanceof GroupApi.PublishDraft){
                return typeFailed;
            }

            // EmptyMarkerItem and any other unknown object both map to typeEmpty.
            if(item instanceof EmptyMarkerItem){
                return typeEmpty;
            }

            return typeEmpty;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    private final class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int horizontalSpacing = UiUtils.dpToPx(5.0F);
        private int topSpacing = UiUtils.dpToPx(10.0F);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The layout position indexes items directly, so the decoration relies on items
            // matching what the adapter last reported.
            int childLayoutPosition = parent.getChildLayoutPosition(view);
            Object object = items.get(childLayoutPosition);
            // Failed-draft rows get no offsets and sit edge to edge; every other cell gets 5dp on
            // each side and 10dp on top, with no bottom offset.
            if(object instanceof GroupApi.PublishDraft){
                return;
            }
            outRect.set(horizontalSpacing, topSpacing, horizontalSpacing, 0);
        }

    }

    /**
     * Marker entry whose only role is to be shown as the empty view.
     */
    final class EmptyMarkerItem extends MYData {}

    @Override
    public final int getLayoutResId() {
        return R.layout.personal_user_space_subject_fragment;
    }
}
