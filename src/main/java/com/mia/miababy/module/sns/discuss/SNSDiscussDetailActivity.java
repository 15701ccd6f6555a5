/*
 * Shows one discussion subject as a single scrolling list, with a bottom bar for replying,
 * collecting and liking, plus sharing from the header. Every row comes from the shared `items`
 * list of mixed MYData wrappers. DetailAdapter maps each entry to a numeric view type and binds
 * it, and TopSpacingDecoration and ScrollListener read those same types and positions.
 * buildSubjectItems lays out the subject part, and `replySectionStart` marks where the reply
 * section begins. updateReplies splices sort titles, comments and a "more" marker into that
 * section. Network callbacks write back into `subject` and `items`, and each change is followed by
 * a notify call to redraw the list.
 */
package com.mia.miababy.module.sns.discuss;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.ItemActionApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.common.CommentInputDialog;
import com.mia.miababy.module.sns.detail.MiYaGroupCardSharePosterView;
import com.mia.miababy.module.sns.home.SNSHomeAgeSeparateTitleItem;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SNSDiscussDetailActivity extends BaseActivity implements View.OnClickListener, SNSDiscussReply.CommentListener, MiYaGroupCardSharePosterView.ImagesLoadListener, ShareDialog.OnShareClickListener {
    /**
     * Page number for related-subject loading; loadMore passes it to loadReplies.
     */
    int page = 1;

    // 显示数据
    private String subjectId;
    /**
     * Null until the detail request returns, so the handlers that need it check for null first.
     */
    MYSubject subject;
    private boolean fromTopicList;//是否从话题列表进入
    /**
     * Backing list for the adapter. updateReplies replaces this reference with a newly built list
     * rather than editing it in place.
     */
    ArrayList<MYData> items = new ArrayList<>();
    /**
     * Compact author bar that ScrollListener shows once the header row has scrolled out of view.
     */
    SNSDiscussDetailUserInfo userInfoView;
    private TextView descTitleView;
    private ImageView backButton;
    private ImageView hotTopicButton;
    ImageView shareButton;

    PageLoadingView loadingView;
    private PullToRefreshRecyclerView pullRefreshView;
    private LinearLayoutManager layoutManager;
    private View headerView;
    /**
     * Reads `items` through the enclosing activity on every call, so it always sees the current
     * list reference.
     */
    DetailAdapter adapter;

    LinearLayout bottomBar;
    View bottomSeparateLine;

    // 底部按钮区域
    private FrameLayout replyLayout;
    TextView replyNumView;
    private TextView tellButton;
    ImageView collectButton;
    ImageView likeButton;

    // 排序相关
    SNSDiscussDetailReplyTitle.SortInfo2 hotSortOption;// 最热排序信息
    private ReplySortDialog sortPopup;

    // 标记位置
    int replySectionStart;// 回复部分起始索引

    // 标记参数
    private boolean pendingScroll;// 标记需要滚动
    private int scrollTarget;// 滚动目标索引

    // 标记状态
    boolean loading;// 标记正在加载
    /**
     * Once set by onEndReached, loadMore stops requesting further pages.
     */
    boolean endReached;// 标记到达底部

    // 回复弹框
    CommentInputDialog replyInput;
    /**
     * Comment being answered. Null means the next comment is posted on the subject itself.
     */
    MYComment replyTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_discuss_detail);

        // 获取讨论ID
        final Uri uri = this.getIntent().getData();
        if(uri != null){
            // A deep link carries the subject id as the "id" query parameter; an explicit launch
            // passes it as the "subjectId" extra.
            this.subjectId = uri.getQueryParameter("id");
        }else{
            this.subjectId = this.getIntent().getStringExtra("subjectId");
        }

        this.fromTopicList = getIntent().getBooleanExtra("come_from_topiclist",false);
        // 加载界面组件
        this.hotTopicButton = findViewById(R.id.hot_topic);
        // Hides the hot-topic shortcut when the page was opened from the topic list itself.
        this.hotTopicButton.setVisibility(fromTopicList ? View.GONE : View.VISIBLE);
        this.hotTopicButton.setOnClickListener(this);
        this.backButton = findViewById(R.id.header_back_btn);
        this.backButton.setOnClickListener(this);
        this.shareButton = findViewById(R.id.header_share_btn);
        this.shareButton.setOnClickListener(this);

        this.descTitleView = findViewById(R.id.desc_title);
        this.userInfoView = findViewById(R.id.user_info);

        this.loadingView = findViewById(R.id.page_loading_view);
        this.pullRefreshView = findViewById(R.id.recycler_view);
        this.layoutManager = new LinearLayoutManager(this);
        this.pullRefreshView.getRefreshableView().setLayoutManager(this.layoutManager);
        this.pullRefreshView.getRefreshableView().addItemDecoration(new TopSpacingDecoration());
        // The loading view wraps the list and shows its spinner until the detail request finishes.
        this.loadingView.setContentView(this.pullRefreshView);
        this.loadingView.showLoading();

        this.bottomBar = findViewById(R.id.bottom_bar_layout);
        this.bottomSeparateLine = findViewById(R.id.bottom_separate_line);
        this.replyLayout = findViewById(R.id.reply_layout);
        this.replyLayout.setOnClickListener(this);
        this.tellButton = findViewById(R.id.tell);
        this.tellButton.setOnClickListener(this);
        this.replyNumView = findViewById(R.id.reply_num);
        this.collectButton = findViewById(R.id.collect_btn);
        this.collectButton.setOnClickListener(this);
        this.likeButton = findViewById(R.id.like_btn);
        this.likeButton.setOnClickListener(this);

        // 配置列表适配器
        this.adapter = new DetailAdapter();
        this.pullRefreshView.setAdapter(this.adapter);
        // Pull-up on the list asks for the next page of related subjects.
        this.pullRefreshView.setOnLoadMoreListener(() -> loadMore());
        this.pullRefreshView.getRefreshableView().addOnScrollListener(new ScrollListener());

        // 初始化回复弹框
        this.replyInput = new CommentInputDialog(this).setSendClickListener(new DetailClickListener(this));

        // 加载讨论内容
        if (!loading) {
            loading = true;
            // The first load is guarded by the same `loading` flag that loadReplies checks, so a
            // pull-up cannot start a reply request during it.
            GroupApi.getGroupDetail(subjectId, null, null, new SubjectLoadCallback(this));
        }

        // 记录浏览
        ItemActionApi.recordSubjectVisit(this.subjectId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this subject id as a page parameter for analytics each time the page comes to
        // the foreground.
        Analytics.addPageParam(this, "", this.subjectId, mUuid);
    }

    void loadMore() {
        // Requests stop after onEndReached; a request already in flight is blocked inside
        // loadReplies.
        if (!endReached) {
            loadReplies(page);
        }
    }

    // 滚动监听处理类
    final class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When a flagged scroll finishes, the target row's top offset is measured and smoothly
            // scrolled away. This aligns the row to the top edge exactly.
            super.onScrollStateChanged(recyclerView, newState);

            // 滚轮停止时，检查滚动标记，若需滚动则修正偏移
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;

                // 滚动修正逻辑
                int visibleIndex = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (visibleIndex >= 0 && visibleIndex < pullRefreshView.getRefreshableView().getChildCount()) {
                    int offset = pullRefreshView.getRefreshableView().getChildAt(visibleIndex).getTop();
                    pullRefreshView.getRefreshableView().smoothScrollBy(0, offset);
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // 界面滚动时
            int firstVisible = layoutManager.findFirstVisibleItemPosition();

            // 判断显示标题
            final boolean showDesc = firstVisible > 0 || Math.abs(headerView.getTop()) > headerView.getHeight();
            userInfoView.setVisibility(showDesc ? View.VISIBLE : View.GONE);

            // 同步刷新用户信息
            if (showDesc) {
                userInfoView.refreshFocus();
            } else {
                // While the header is on screen, every scroll event rebinds all rows.
                adapter.notifyDataSetChanged();
            }

            // 同步显示描述
            descTitleView.setVisibility(showDesc ? View.GONE : View.VISIBLE);

            // 执行延迟的滚动位置修正
            if (pendingScroll) {
                pendingScroll = false;

                // 执行滚动修正逻辑
                int visibleIndex = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (visibleIndex >= 0 && visibleIndex < pullRefreshView.getRefreshableView().getChildCount()) {
                    int offset = pullRefreshView.getRefreshableView().getChildAt(visibleIndex).getTop();
                    // The same alignment as in onScrollStateChanged, but applied instantly with
                    // scrollBy.
                    pullRefreshView.getRefreshableView().scrollBy(0, offset);
                }
            }
        }
    }

    @Override
    public final void onReplyClicked(MYComment comment) {
        // 滚动到评论位置，然后弹出回复输入框
        int index = -1;

        if (comment != null) {
            for (int i = 0; i < items.size(); i++) {
                // Matches by reference (`==`), so only the very object held in `items` is found.
                if (items.get(i) == comment) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            scrollTarget = index;
            scrollToItem(index);
        }

        // 弹出回复输入框
        replyTarget = comment;
        // The author's name becomes the input hint, and `replyTarget` becomes the parent id in
        // sendComment.
        showReplyInput("" + comment.comment_user.getName());
    }

    // 回复输入框控制
    private void showReplyInput(String hint) {
        // Does nothing until the subject has loaded, because sending needs `subject.id`.
        if (subject == null) return;
        replyInput.show();
        replyInput.setInputHint(hint);
    }

    // 滚动到指定项目方法
    private void scrollToItem(int index) {
        // Puts the row at `index` flush with the top of the list.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public final void onReplyDeleted(MYComment comment) {
        // 删除评论，更新数据
        subject.comment_count--;
        items.remove(comment);
        // Called with no new comments so that only the sort title and "more" marker are
        // reconciled; the trace is at updateReplies.
        updateReplies(false, false, new ArrayList<MYData>());
        adapter.notifyDataSetChanged();

        // 更新评论数量显示
        if (subject.comment_count == 0) {
            this.replyNumView.setVisibility(View.GONE);
        } else {
            // Unlike updateReplyCount, this writes the raw count without the 99 cap.
            replyNumView.setText(String.valueOf(subject.comment_count));
        }
    }

    // 更新评论数据
    final void updateReplies(boolean hasSort, boolean hasTitle, ArrayList<MYData> newComments) {
        int length = items.size();
        int endIndex = replySectionStart;
        int sortIndex = endIndex;
        boolean foundSort = false;

        // 查找界面索引标记
        for (int i = 0; i < length; i++) {
            MYData data = items.get(i);

            // 排序标题索引
            if (data instanceof SNSDiscussDetailReplyTitle.SortInfo2) {
                foundSort = true;
                sortIndex = i;
            }

            // 回复部分结束索引
            if (data instanceof SubjectItemData && ((SubjectItemData) data).itemType == 8) {
                endIndex = i;
            }
        }

        // 在没指定更新且无回复更新时
        if (!foundSort && !hasSort && newComments.isEmpty()) return;

        // 计算需要替换的区间
        if (foundSort) {
            // Replace mode widens the cut past the old marker. With `hasTitle`, the cut starts
            // after the existing title so the title survives.
            if (hasSort) {
                endIndex++;
                if (hasTitle) {
                    sortIndex++;
                }
            } else {
                int afterSort = sortIndex + 1;
                // Deletion example: Sort(5), More(6) with no new comments. endIndex becomes 7 and
                // sortIndex stays 5, so both rows are removed.
                if (endIndex == afterSort && newComments.isEmpty()) {
                    if (hasTitle) {
                        sortIndex = afterSort;
                    }
                    endIndex++;
                } else {
                    // Comments still remain, so the cut becomes empty at sortIndex+1. Any new
                    // comments are inserted right after the title and nothing is removed.
                    endIndex = afterSort;
                    sortIndex = endIndex;
                }
            }
        }

        // 添加回复排序标头和标志
        if ((hasSort || !foundSort) && !newComments.isEmpty()) {
            if (hotSortOption == null) {
                hotSortOption = new SNSDiscussDetailReplyTitle.SortInfo2(this.subject, "hot");
            }

            if (!hasTitle || !foundSort) {
                newComments.add(0, hotSortOption);
            }

            newComments.add(new SubjectItemData(null, 8));
        }

        // 合并整理评论数据
        ArrayList<MYData> head = new ArrayList<MYData>(items.subList(0, Math.min(sortIndex, length)));
        // `tail` is a view of the old list; it is copied into `head` before `items` is reassigned.
        List<MYData> tail = items.subList(Math.min(endIndex, length), length);
        head.addAll(newComments);
        head.addAll(tail);
        items = head;
    }

    // 关联讨论已全部加载
    final void onEndReached() {
        endReached = true;
    }

    // 追加评论数据
    final void appendReplies(boolean hasSort, ArrayList<MYData> newComments) {
        updateReplies(hasSort, true, newComments);
    }

    // 加载一次评论列表
    public final void loadComments(String sort, final boolean clear) {
        // Fetches the first 50 comments (offset "0") in the given sort order. `clear` is handed to
        // the callback.
        GroupApi.getCommentList(this.subject.id, sort, "0", 50, new CommentListCallback(this, sort, clear));
    }

    // 加载关联讨论方法
    public final void loadReplies(int page) {
        // Drops the call while another load is in flight.
        if (loading) return;

        loading = true;

        // The page number is passed to the callback together with the request.
        GroupApi.getRelateSubjects(this.subject.id, page, new RelateSubjectCallback(this, page));
    }

    @Override
    public void onClick(View view) {
        // 判断关键点击事件
        switch (view.getId()) {
            case R.id.header_back_btn:
                this.finish();
                break;
            case R.id.header_share_btn:
                onEventShareDialog();
                break;
            case R.id.hot_topic:
                ActivityLauncher.openSNSDiscussList(this);
                break;

            case R.id.reply_layout: // 跳转到评论部分位置
                // Brings the start of the reply section to the top.
                scrollToItem(replySectionStart);
                break;
            case R.id.tell: // 跳转到回复输入并弹出回复输入框
                scrollToItem(replySectionStart);
                // Clears any earlier reply target so the next comment is a top-level comment on
                // the subject.
                replyTarget = null;
                showReplyInput("");
                break;
            case R.id.collect_btn: // 收藏点击
                if (this.subject != null) {
                    // Collecting needs a signed-in user; otherwise the login screen opens and no
                    // request is sent.
                    if (!UserSession.isLoggedIn()) {
                        ActivityLauncher.openLoginWithoutWeChat(this);
                        return;
                    }
                    // Disabled while the request is pending; CollectCallback.onStart turns it back
                    // on.
                    collectButton.setClickable(false);
                    // The current state decides the request: cancel if already collected, collect
                    // otherwise.
                    if (this.subject.isFollowByMe()) {
                        GroupApi.cancelCollectSubject(this.subject.id, new CollectCallback());
                    } else {
                        GroupApi.collectSubject(this.subject.id, "1", new CollectCallback());
                    }
                }
                break;
            case R.id.like_btn: // 点赞点击
                if (this.subject != null) {
                    if (!UserSession.isLoggedIn()) {
                        ActivityLauncher.openLoginWithoutWeChat(this);
                        return;
                    }
                    // Disabled while the request is pending; PraiseCallback.onStart turns it back
                    // on.
                    likeButton.setClickable(false);
                    if (subject.isFanciedByMe()) {
                        PraiseApi.cancelPraise(this.subject.getId(), new PraiseCallback());
                    } else {
                        PraiseApi.praise(this.subject.getId(), new PraiseCallback());
                    }
                }
                break;
        }
    }

    public void onEventShareDialog() {
        // Sharing waits until the subject has loaded.
        if (this.subject == null) return;

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareClickListener(this);
        shareDialog.show();
    }

    @Override
    public void onShareToWechatClick() {
        EventDispatcher.setShareTarget(this);
        MYShareContent.SharePlatform platform = MYShareContent.SharePlatform.weixin;
        MYShareContent shareInfo = null;

        // Picks the first share entry for the weixin platform. If none matches, null is passed to
        // ShareHelper.
        for (MYShareContent info : this.subject.share_info) {
            if (info.platform == platform) {
                shareInfo = info;
                break;
            }
        }
        ShareHelper.shareSubject(this.subject, false, shareInfo, this);
    }

    @Override
    public void onShareToMomentsClick() {
        EventDispatcher.setShareTarget(this);

        // The poster needs the subject's images first; onAllLoaded or onLoadFailed closes this
        // progress dialog.
        this.showProgressLoading(getString(R.string.sns_card_share_going), false);
        MiYaGroupCardSharePosterView.preloadImages(this.subject.image_url, this);
    }

    @Override
    public final void onAllLoaded() {
        this.dismissProgressLoading();
        // Once the images are ready, the poster view is bound to the subject, and
        // SharePosterListener receives the result.
        new MiYaGroupCardSharePosterView(this).bind(this.subject, new SharePosterListener(this));
    }

    @Override
    public final void onLoadFailed() {
        this.dismissProgressLoading();
        AppUtils.showToast(R.string.sns_card_share_failed);
    }

    // 发送评论
    final void sendComment() {
        // Checks are ordered: empty text shows a toast first, then a signed-out user is sent to
        // login. Neither path disables the send button.
        if (TextUtils.isEmpty(replyInput.getInputText())) {
            Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
            return;
        }
        // Send stays disabled until SendCommentCallback handles the result, which prevents
        // duplicate posts.
        replyInput.setSendEnabled(false);
        // Captured now so the callback still knows the parent if `replyTarget` changes meanwhile.
        MYComment comment = replyTarget;
        CommentApi.CommentSubmitParams params = new CommentApi.CommentSubmitParams();
        params.id = subject.id;
        params.comment = replyInput.getInputText();
        params.parentId = comment != null ? comment.id : null;
        CommentApi.submitComment(params, new SendCommentCallback(this, comment));
    }

    // 更新评论数量显示，最多显示99
    final void updateReplyCount(int count) {
        // Zero hides the badge. Otherwise the count is capped, so 150 shows as "99".
        if (count == 0) {
            replyNumView.setVisibility(View.GONE);
            return;
        }
        replyNumView.setVisibility(View.VISIBLE);
        replyNumView.setText(String.valueOf(count > 99 ? 99 : count));
    }

    // 根据讨论内容组装列表数据
    final void buildSubjectItems() {
        // Order is header (type 0), title (1), content blocks (2/3), like row (4), then an
        // optional ad banner (5).
        items.add(new UserInfoData(subject.user_info));
        items.add(new SubjectItemData(subject, 1));
        if (subject.blog_meta != null) {
            // 移除带标题或用户的内容块
            for (int i = 0; i < subject.blog_meta.size(); i++) {
                // Drops any block that has a title or a linked user. `i--` re-checks the element
                // that shifted into the removed slot. This edits `subject.blog_meta` in place.
                if (!TextUtils.isEmpty(subject.blog_meta.get(i).blog_title)
                        || subject.blog_meta.get(i).blog_user != null) {
                    subject.blog_meta.remove(i);
                    i--;
                }
            }
            items.addAll(subject.blog_meta);
        }
        items.add(new SubjectItemData(subject, 4));
        // Example: four blocks with one removed gives header 0, title 1, blocks 2–4, like 5, so
        // replies start at 6. The ad banner, when present, sits at that index ahead of any
        // replies.
        replySectionStart = items.size();
        if (subject.advertisment != null && !subject.advertisment.isEmpty()) {
            items.add(new AdvertisementData(subject.advertisment));
        }
    }

    // 列表项顶部间距处理类
    private final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Top gap in pixels, converted from 10dp once when the decoration is created.
         */
        private int itemSpacing = UiUtils.dpToPx(10);

        @Override
        public final void getItemOffsets(Rect offset, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            int viewType = adapter.getItemViewType(position);

            // 其他类型不加间距
            if (viewType != 6 && viewType != 9) {
                offset.set(0, 0, 0, 0);
                return;
            }

            offset.set(0, this.itemSpacing, 0, 0);
        }
    }

    // 点赞回调处理类
    public final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
        @Override
        public final void onSuccess(BaseDTO baseDto) {
            // Copies the server's like state and count onto the subject, then brings the liker
            // list in line with it.
            PraiseBaseDto response = (PraiseBaseDto) baseDto;

            subject.fancied_by_me = response.content.fancied_by_me;
            subject.fancied_count = response.content.fancied_count;

            // The liker list is created on demand so the add and remove below have a list to work
            // on.
            if (subject.praise_user_info == null) subject.praise_user_info = new ArrayList<MYUser>();

            if (response.content.fancied_by_me) {
                subject.praise_user_info.add(UserSession.getCurrentUser());
            } else {
                removeUser(subject.praise_user_info, UserSession.getUserId());
            }

            // The bottom-bar button and all list rows are redrawn from the updated subject.
            likeButton.setSelected(subject.isFanciedByMe());
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onStart() {
            // Turns the like button back on after onClick disabled it.
            likeButton.setClickable(true);
        }

        // 从列表中移除用户
        private void removeUser(ArrayList<MYUser> users, String userId) {
            for (MYUser user : users) {
                if (TextUtils.equals(user.getId(), userId)) {
                    // The loop breaks right after removing, so the for-each iterator never
                    // advances over the changed list. At most one matching entry is removed.
                    users.remove(user);
                    break;
                }
            }
        }
    }

    // 收藏回调处理类
    private final class CollectCallback extends ApiCallbacks.ResponseCallback {
        @Override
        public final void onSuccess(BaseDTO baseDto) {
            MYGroupCollectDTO groupCollectDto = (MYGroupCollectDTO) baseDto;

            // An empty response leaves both the subject and the button unchanged.
            if (groupCollectDto == null || groupCollectDto.content == null) {
                return;
            }

            subject.collect_count = groupCollectDto.content.collected_count;
            // The server reports the collected state as an int; only 1 counts as collected.
            subject.collected_by_me = groupCollectDto.content.collected_by_me == 1;

            collectButton.setSelected(subject.isFollowByMe());

            // A new collection shows the server message if there is one; a cancellation shows a
            // fixed string.
            if (subject.collected_by_me) {
                if (!TextUtils.isEmpty(groupCollectDto.msg)) {
                    AppUtils.showToast(groupCollectDto.msg);
                }
            } else {
                AppUtils.showToast(R.string.sns_detail_cancelFollow_success);
            }
        }

        @Override
        public final void onStart() {
            super.onStart();

            // 解除禁用
            collectButton.setClickable(true);
        }
    }

    // 广告数据封装类
    public final class AdvertisementData extends MYData {
        /**
         * Filled on first bind from the ad pictures and reused on later binds.
         */
        ArrayList<String> imageUrls = new ArrayList<String>();

        ArrayList<MyGroupAdvertismentInfo> advertisements;

        /**
         * Holds the subject's ad list by reference; banner clicks index into
         * `subject.advertisment` by the same position.
         */
        public AdvertisementData(ArrayList<MyGroupAdvertismentInfo> ads) {
            this.advertisements = ads;
        }
    }

    // 用户信息数据封装类
    private final class UserInfoData extends MYData {
        public MYUser user;

        public UserInfoData(MYUser user) {
            this.user = user;
        }
    }

    // 讨论项目数据封装类
    final class SubjectItemData extends MYData {
        public MYSubject subject;
        public final int itemType;

        public SubjectItemData(MYSubject subject, int itemType) {
            this.subject = subject;
            this.itemType = itemType;
        }
    }

    // 列表适配器
    final class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Banner indicator sizes in pixels, converted once for each adapter.
         */
        private int indicatorDotSize = UiUtils.dpToPx(7);// 指示器点大小
        private int indicatorInnerSpace = UiUtils.dpToPx(9);// 指示器内间距
        private int indicatorMarginRight = UiUtils.dpToPx(20);// 指示器右边距
        private int indicatorMarginBottom = UiUtils.dpToPx(10);// 指示器下边距

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // 根据类型创建对应视图
            View view;
            switch (viewType) {
                case 0:
                    // Kept in the activity so ScrollListener can measure how far the header has
                    // scrolled.
                    headerView = new SNSDiscussDetailHeader(parent.getContext());
                    view = headerView;
                    break;
                case 1:
                    view = new SNSDiscussDetailTitle(parent.getContext());
                    break;
                case 2:
                    view = new SNSDiscussDetailContent(parent.getContext());
                    break;
                case 3:
                    view = new SNSDiscussDetailImageView(parent.getContext());
                    break;
                case 4:
                    SNSDiscussDetailLike likeView = new SNSDiscussDetailLike(parent.getContext());
                    view = likeView;
                    // A like toggled inside the row is mirrored onto the bottom-bar button.
                    likeView.setOnDiscussLikeChangeListener(isLiked -> setLikeSelected(isLiked));
                    break;
                case 5:
                    BannerView bannerView = new BannerView(parent.getContext());
                    view = bannerView;
                    bannerView.setIndicatorDotSize(indicatorDotSize);
                    bannerView.setIndicatorDotColor(536870912, -373861);
                    bannerView.setIndicatorInnerSpace(indicatorInnerSpace);
                    bannerView.setIndicatorGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    bannerView.setIndicatorMargin(0, 0, indicatorMarginRight, indicatorMarginBottom);
                    // The clicked banner position selects the ad whose jump URL is opened.
                    bannerView.setOnItemClickListener(position-> openAdvertisement(parent, position));
                    break;
                case 6:
                    SNSDiscussDetailReplyTitle titleView = new SNSDiscussDetailReplyTitle(parent.getContext());
                    view = titleView;
                    // The title reports its current sort id, and the popup marks it as selected.
                    titleView.setOnSortClickListener(sortId-> showSortPopup(titleView, sortId));
                    break;
                case 7:
                    SNSDiscussReply commentView = new SNSDiscussReply(parent.getContext());
                    view = commentView;
                    commentView.setCommentInterface(SNSDiscussDetailActivity.this);
                    break;
                case 8:
                    SNSDiscussDetailReplyMore moreView = new SNSDiscussDetailReplyMore(parent.getContext());
                    view = moreView;
                    // The "more" marker opens the full reply list for this subject.
                    moreView.setOnClickListener(this::openSubjectPage);
                    break;
                case 9:
                    SNSHomeAgeSeparateTitleItem titleItem = new SNSHomeAgeSeparateTitleItem(parent.getContext());
                    view = titleItem;
                    titleItem.setTitle("");
                    titleItem.setMoreKnowledgeVisible(false);
                    titleItem.setSeparateLineVisible(true);
                    break;
                case 1000:
                    view = new View(parent.getContext());
                    break;
                default:
                    view = new SNSDiscussItemView(parent.getContext());
                    break;
            }

            return createHolder(view);
        }

        // 设置点赞状态
        private void setLikeSelected(boolean selected) {
            likeButton.setSelected(selected);
        }

        // 广告点击跳转
        private void openAdvertisement(ViewGroup parent, int position) {
            // Reads from `subject.advertisment`, the same list AdvertisementData wraps, so banner
            // positions line up with ad entries.
            MyGroupAdvertismentInfo ad = subject.advertisment.get(position);
            ActivityLauncher.openUrl(parent.getContext(), ad.jump_url);
        }

        // 显示排序弹窗
        private void showSortPopup(SNSDiscussDetailReplyTitle titleView, String sortType) {
            if (sortPopup == null) {
                sortPopup = new ReplySortDialog(SNSDiscussDetailActivity.this);
                // Created once and reused; choosing a sort reloads the comments with `clear` set.
                sortPopup.setReplySortListener(sortValue-> loadCommentsBySort(sortValue));
            }

            // 更新排序弹框布局
            sortPopup.updateLayout(titleView.getTop() + UiUtils.dpToPx(81), sortType);

            sortPopup.show();
        }

        // 按排序类型加载评论
        private void loadCommentsBySort(String sortValue) {
            loadComments(sortValue, true);
        }

        // 打开讨论页面
        private void openSubjectPage(View view) {
            ActivityLauncher.openSNSDiscussReplyList(SNSDiscussDetailActivity.this, subjectId);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            MYData data = items.get(position);

            // 根据视图类型绑定数据
            switch (viewType) {
                case 0:
                    SNSDiscussDetailHeader headerView = (SNSDiscussDetailHeader) holder.itemView;
                    headerView.bind(((UserInfoData) data).user);
                    break;
                case 1:
                    SNSDiscussDetailTitle titleView = (SNSDiscussDetailTitle) holder.itemView;
                    titleView.bind(((SubjectItemData) data).subject);
                    break;
                case 2:
                    SNSDiscussDetailContent contentView = (SNSDiscussDetailContent) holder.itemView;
                    MYGroupBlogMeta contentMeta = (MYGroupBlogMeta) data;
                    if (contentMeta != null && contentMeta.blog_text != null) {
                        contentView.setText(contentMeta.blog_text.text);
                    }
                    break;
                case 3:
                    SNSDiscussDetailImageView imageView = (SNSDiscussDetailImageView) holder.itemView;
                    imageView.bind(((MYGroupBlogMeta) items.get(position)).blog_image);
                    break;
                case 4:
                    SNSDiscussDetailLike likeView = (SNSDiscussDetailLike) holder.itemView;
                    likeView.bind(((SubjectItemData) data).subject);
                    break;
                case 5:
                    BannerView bannerView = (BannerView) holder.itemView;
                    AdvertisementData adData = (AdvertisementData) data;
                    // The banner's aspect ratio is taken from the first ad's picture, so the list
                    // must not be empty.
                    bannerView.setContentAspectRatio(adData.advertisements.get(0).ad_pic.getAspectRatio());

                    if (adData.imageUrls.isEmpty()) {
                        for (MyGroupAdvertismentInfo ad : adData.advertisements) {
                            adData.imageUrls.add(ad.ad_pic.getUrl());
                        }
                    }

                    bannerView.setData(adData.imageUrls);
                    break;
                case 6:
                    SNSDiscussDetailReplyTitle titleTagView = (SNSDiscussDetailReplyTitle) holder.itemView;
                    titleTagView.bind((SNSDiscussDetailReplyTitle.SortInfo2) data);
                    break;
                case 7:
                    SNSDiscussReply commentView = (SNSDiscussReply) holder.itemView;

                    // 判断是否显示分隔线
                    int nextIndex = position + 1;
                    // A separator is drawn only when the next row is also a comment. Past the end,
                    // 8 stands in so the last row gets no separator.
                    commentView.setShowSeparateLine((nextIndex >= items.size() ? 8 : getItemViewType(nextIndex)) == 7);
                    commentView.bindComment((MYComment) data);
                    break;
                // These rows carry no data to bind.
                case 8:
                case 9:
                case 1000:
                    break;
                default:
                    SNSDiscussItemView discussItemView = (SNSDiscussItemView) holder.itemView;
                    // The top line is hidden when the row above is a separator title (type 9),
                    // which already draws its own line.
                    discussItemView.setTopLineVisible(getItemViewType(position - 1) != 9);
                    discussItemView.bind((MYSubject) data);
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            MYData data = items.get(position);

            if (data instanceof UserInfoData) {
                return 0;
            }

            if (data instanceof SubjectItemData) {
                return ((SubjectItemData) data).itemType;
            }

            if (data instanceof MYGroupBlogMeta) {
                MYGroupBlogMeta meta = ((MYGroupBlogMeta) data);

                if (meta.blog_text != null) {
                    return 2;
                } else if (meta.blog_image != null) {
                    return 3;
                }
            } else if (data instanceof AdvertisementData) {
                return 5;
            } else if (data instanceof SNSDiscussDetailReplyTitle.SortInfo2) {
                return 6;
            } else if (data instanceof MYComment) {
                return 7;
            } else if (data instanceof MYSubject) {
                return 10;
            }

            return 1000;
        }

        // 创建持有者对象
        private RecyclerView.ViewHolder createHolder(final View view) {
            // An empty anonymous holder is enough because binding reaches the row through
            // `itemView`.
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }
}
