/*
 * Lists one user's topics in a single-column list, loaded page by page through
 * GroupApi.getMyTopics and updated from PublishManager results for drafts whose retryCount is 1.
 * It mirrors the post tab: items mixes MYSubject topics, PublishDraft entries for failed publishes
 * and other objects shown as the empty view, and the adapter reads that list directly. The
 * fragment subscribes to publish results in initView, unsubscribes in onDestroy, and processes the
 * publish queue only for the signed-in user's own space. loadPage is guarded by requesting, which
 * resetRequesting clears.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.discuss.SNSDiscussItemView;
import com.mia.miababy.module.sns.publish.draft.PublishManager;

import java.util.ArrayList;

/**
 * 用户空间---话题列表
 */
@PageTrack
public class UserSpaceTopicFragment extends BaseFragment implements UserSpacePublishFailedItem.OnDeleteListener, PublishManager.PublishListener {

    String userId;
    /**
     * Page that lazyLoad and onEventErrorRefresh request; nothing in this class changes it from 1.
     */
    int page = 1;
    PageLoadingView loadingView;
    private PullToRefreshRecyclerView listView;

    ArrayList<Object> items = new ArrayList<>();
    /**
     * Typed to MYSubject, unlike the post tab's Object list.
     */
    ArrayList<MYSubject> pendingItems = new ArrayList<>(); // 当数组初始化时数据暂存
    TopicAdapter adapter;
    /**
     * Set by loadPage and cleared by resetRequesting; while true, further loadPage calls return at
     * once.
     */
    boolean requesting;
    boolean noMore;

    /**
     * Always sets noMore true and returns true, for callbacks that need both in one expression.
     */
    static boolean setNoMore(UserSpaceTopicFragment fragment) {
        fragment.noMore = true;
        return true;
    }

    /**
     * Always returns false after clearing the flag, for use inside a boolean expression.
     */
    static boolean resetRequesting(UserSpaceTopicFragment fragment) {
        fragment.requesting = false;
        return false;
    }

    /**
     * userId goes through the arguments Bundle and is read back in initView.
     */
    public static UserSpaceTopicFragment newInstance(String userId) {
        UserSpaceTopicFragment fragment = new UserSpaceTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.personal_user_space_comment_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 过滤掉已经被删除了的晒单
        if(!this.items.isEmpty()){
            // Walks from the end so each removal leaves the indices still to be visited in place.
            for (int i = this.items.size() - 1; i >= 0; i--) {
                Object item = this.items.get(i);
                if (item instanceof MYSubject && ((MYSubject)item).isDelete()) { // 删除了这条晒单
                    this.items.remove(item);
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the post tab, unregistering waits for onDestroy instead of onDestroyView.
        PublishManager.removePublishListener(this);
    }

    @Override
    public final void initView(View view) {
        userId = getArguments().getString("userId");

        // 添加话题订阅者
        PublishManager.addPublishListener(this);
        // processQueue runs only when the logged-in user's id equals userId, so visitors only
        // receive results.
        if(UserSession.isLoggedIn() && UserSession.getUserId().equals(this.userId)){
            // 本人才执行这个逻辑
            PublishManager.processQueue();
        }

        listView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new TopicAdapter();
        this.listView.setAdapter(adapter);
        this.listView.getRefreshableView().setLayoutManager(new WrapContentLinearLayoutManager(this, getActivity()));
        // Load-more is attached here, because initData is left empty.
        this.listView.setOnLoadMoreListener(new TopicLoadMoreListener(this));

        loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        // The loading view wraps the list itself, starts in loading, and sends its refresh events
        // to this fragment.
        loadingView.setContentView(listView);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {
        loadPage(page);
    }

    /**
     * Reloads the current page with the same call as lazyLoad.
     */
    public void onEventErrorRefresh() {
        loadPage(page);
    }

    public final void loadPage(int pageNum) {
        if (this.requesting) {
            return;
        }
        requesting = true;
        // Each request gets a TopicListCallback carrying pageNum, so the reply is tied to its
        // page.
        GroupApi.getMyTopics(userId, pageNum, new TopicListCallback(this, pageNum));
    }

    /**
     * 删除失败的callback
     */
    @Override
    public final void onDelete(GroupApi.PublishDraft publishDraft) {
        // The draft is cancelled in PublishManager before it leaves the list.
        PublishManager.cancelIssue(publishDraft);
        this.items.remove(publishDraft);
        adapter.notifyDataSetChanged();
    }

    // 把发布失败的话题加入列表
    static void addFailedDrafts(UserSpaceTopicFragment fragment) {
        // Pending drafts of kind 1 are appended to the end; the adapter is not notified here.
        ArrayList<GroupApi.PublishDraft> list = PublishManager.getPendingIssues(1);
        if (list != null && !list.isEmpty()) {
            fragment.items.addAll(list);
        }
    }

    // 从target中移除subjects里的话题
    static void removeSubjects(ArrayList subjects, ArrayList target) {
        // Each MYSubject in subjects removes its first equal entry from target; null or empty
        // input changes nothing.
        if (subjects != null && !subjects.isEmpty()) {
            for (Object item : subjects) {
                if (item instanceof MYSubject) {
                    target.remove(item);
                }
            }
        }
    }

    /**
     * Maps entries of the fragment's items to three view types: topic, failed draft or empty.
     */
    final class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Literal-initialised private final ints are compile-time constants, which is what lets
         * them serve as case labels in the switches below.
         */
        private final int typeTopic = 0;
        private final int typeEmpty = 1;
        private final int typeFailed = 2;

        @Override
        public final int getItemViewType(int position) {
            if(items.get(position) instanceof MYSubject){
                return typeTopic;
            }
            if(items.get(position) instanceof GroupApi.PublishDraft){
                return typeFailed;
            }
            // Anything that is neither a topic nor a draft becomes the empty view.
            return typeEmpty;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // holder stays null only for a type outside the three constants, and getItemViewType
            // returns none.
            RecyclerView.ViewHolder holder = null;
            switch (viewType){
                case typeTopic:
                    SNSDiscussItemView discussItemView = new SNSDiscussItemView(getActivity());
                    discussItemView.hideUserLayout();
                    holder = new TopicCardHolder(this, discussItemView);
                    break;
                case typeEmpty:
                    UserSpaceEmptyItemView emptyItemView = new UserSpaceEmptyItemView(parent.getContext());
                    emptyItemView.setEmptyContent(R.string.personal_user_space_topic_empty, R.drawable.personal_topic_empty_icon);
                    holder = new TopicRowHolder(this, emptyItemView);
                    break;
                case typeFailed:
                    UserSpacePublishFailedItem itemView = new UserSpacePublishFailedItem(getActivity());
                    // The delete listener is set once at creation, while the post tab sets it on
                    // every bind.
                    itemView.setDeleteFailedPublish(UserSpaceTopicFragment.this);
                    holder = new TopicTileHolder(this, itemView);
                    break;
            }
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType){
                // The top divider is hidden only for the row at position 0.
                case typeTopic:
                    ((SNSDiscussItemView)holder.itemView).setTopLineVisible(position != 0);
                    ((SNSDiscussItemView) holder.itemView).bind((MYSubject) items.get(position));
                    break;
                case typeFailed:
                    ((UserSpacePublishFailedItem)holder.itemView).bindTask((GroupApi.PublishDraft) items.get(position));
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }



    /****** 发布状态  ***********/
    @Override
    public final void onPublishResult(boolean success, GroupApi.PublishDraft task, MYSubject subject, PublishIssueInfo issueInfo) {

        // Only retryCount 1 is handled, matching getPendingIssues(1) in addFailedDrafts; other
        // values leave the list and adapter untouched.
        if(task.retryCount == 1){
            if(success){
                // 添加一个MYSubject的item前面
                if(subject != null){
                    if(!this.items.isEmpty()){
                        boolean added = false;
                        // 插入到第一个话题的位置
                        for (int i = 0; i < this.items.size(); i++) {
                            if(this.items.get(i) instanceof MYSubject){
                                this.items.add(i, subject);
                                added = true;
                                break;
                            }
                        }
                        if(!added){
                            this.items.add(subject);
                        }
                    }else {
                        // With an empty list the topic is parked in pendingItems and is not shown.
                        this.pendingItems.add(subject);
                    }
                }
                // 移除上传失败的item
                this.items.remove(task);
            }else{
                // 发布失败则更新数据
                if(!this.items.isEmpty() && task != null){
                    // Each PublishDraft equal to task is replaced in place by the task object, so
                    // the row shows its latest state.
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
            // Runs after success or failure, but only for retryCount 1.
            adapter.notifyDataSetChanged();
        }
    }
}
