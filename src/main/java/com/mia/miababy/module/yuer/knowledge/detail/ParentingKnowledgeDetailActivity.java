/*
 * Shows one parenting knowledge subject as a single RecyclerView list whose rows are the MYData
 * items in dataList: body blocks, an ad banner, a comment section and further subjects under a
 * heading row, each mapped by DetailAdapter to a numeric view type. The subject id comes from a
 * deep link or an intent extra. loadSubject, loadCommentPage and loadSubReplies start requests
 * whose callbacks receive this activity. appendBlogMeta fixes replyInsertIndex right after the
 * body, and updateReplySection splices the comment title, comments and a "more" row in at that
 * spot. The bottom bar and header drive commenting, collecting, liking and sharing, and each
 * response is written back into the shared subject object.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.content.Context;
import android.content.Intent;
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

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.GroupApi;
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
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.common.CommentInputDialog;
import com.mia.miababy.module.sns.detail.MiYaGroupCardSharePosterView;
import com.mia.miababy.module.sns.discuss.ReplySortDialog;
import com.mia.miababy.module.sns.discuss.SNSDiscussDetailReplyMore;
import com.mia.miababy.module.sns.discuss.SNSDiscussDetailReplyTitle;
import com.mia.miababy.module.sns.discuss.SNSDiscussReply;
import com.mia.miababy.module.sns.home.MYGroupCardBlogTextView;
import com.mia.miababy.module.sns.home.MYGroupCardImageView;
import com.mia.miababy.module.sns.home.MYGroupCardSubtitleView;
import com.mia.miababy.module.sns.home.MYGroupCardTitleView;
import com.mia.miababy.module.sns.home.SNSHomeAgeSeparateTitleItem;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class ParentingKnowledgeDetailActivity extends BaseActivity implements View.OnClickListener, MiYaGroupCardSharePosterView.ImagesLoadListener, SNSDiscussReply.CommentListener, ShareDialog.OnShareClickListener {

    private PullToRefreshRecyclerView mRecyclerView;
    DetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String subjectId;

    private TextView tellButton;
    TextView replyNumText;
    private ImageView collectButton;
    private ImageView likeButton;
    PageLoadingView loadingView;
    LinearLayout    bottomBar;
    View    bottomSeparateLine;
    private FrameLayout replyLayout;

    private ReplySortDialog sortPopup;
    SNSDiscussDetailReplyTitle.SortInfo2 hotTitleData;

    private TextView descTitle;

    /**
     * Set from the deep link's position query parameter being "comment"; the other launch path
     * leaves it false.
     */
    private boolean openCommentFirst;

    /**
     * Row item for the ad carousel; urls caches the picture URLs so that rebinding the same row
     * does not add them a second time.
     */
    public static final class AdBannerItem extends MYData {
        ArrayList<MyGroupAdvertismentInfo> ads;
        ArrayList<String> urls = new ArrayList<String>();

        public AdBannerItem(ArrayList<MyGroupAdvertismentInfo> ads) {
            this.ads = ads;
        }
    }

    /**
     * Row item whose view type is given directly by type: 6 is the comment "more" row and 8 is the
     * related-knowledge heading. Any other value falls to the adapter's default view, which is
     * never bound.
     */
    final class ItemTypeData extends MYData {
        public final int type;
        public MYSubject subject = null;

        public ItemTypeData(int type) {
            this.type = type;
        }
    }

    private final class CollectCallback extends ApiCallbacks.ResponseCallback {
        @Override
        public void onStart() {
            super.onStart();
            // Re-enables the button that onClick disabled before the request was sent.
            collectButton.setClickable(true);
        }

        @Override
        public void onData(BaseDTO data) {
            MYGroupCollectDTO collectDTO = (MYGroupCollectDTO) data;
            if (collectDTO != null && collectDTO.content != null) {

                subject.collect_count = collectDTO.content.collected_count;
                // The server reports the flag as an int, and only the value 1 counts as collected.
                subject.collected_by_me = 1 == collectDTO.content.collected_by_me;

                collectButton.setSelected(subject.isFollowByMe());

                // When the subject is now collected, the server's own message is shown if it has
                // one; when it is not, a fixed cancel-success string is shown.
                if (subject.collected_by_me) {
                    if (!TextUtils.isEmpty(collectDTO.msg)) {
                        AppUtils.showToast(collectDTO.msg);
                    }
                } else {
                    AppUtils.showToast(R.string.sns_detail_cancelFollow_success);
                }

            }
        }
    }
    public  final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto>{
        @Override
        public void onStart() {
            // Re-enables the like button that onClick disabled before sending the request.
            likeButton.setClickable(true);
        }
        @Override
        public void onSuccess(BaseDTO baseDTO) {
            PraiseBaseDto praise = (PraiseBaseDto) baseDTO;

            subject.fancied_by_me = praise.content.fancied_by_me;
            subject.fancied_count = praise.content.fancied_count;

            // The list can be null on a freshly loaded subject, so it is created before the
            // current user is added to it.
            if (subject.praise_user_info == null) {
                subject.praise_user_info = new ArrayList<MYUser>();
            }

            if (praise.content.fancied_by_me) {
                subject.praise_user_info.add(UserSession.getCurrentUser());
            } else {
                removeUserFromList(subject.praise_user_info, UserSession.getUserId());
            }

            likeButton.setSelected(subject.isFanciedByMe());

            // The whole list is redrawn because praise data may appear in rows that this callback
            // cannot single out.
            adapter.notifyDataSetChanged();
        }

        /**
         * Removes only the first user whose id matches. Returning right after the removal is
         * needed, because continuing a for-each loop over an ArrayList after removing from it
         * throws ConcurrentModificationException.
         */
        private void removeUserFromList(ArrayList<MYUser> userList, String userId) {
            for (MYUser user : userList) {
                if (TextUtils.equals(user.getId(), userId)) {
                    userList.remove(user);
                    return;
                }
            }
        }
    }

    ArrayList<MYData> dataList = new ArrayList<MYData>();
    MYSubject subject;
    boolean loadedAll;
    boolean isLoading;
    /**
     * Page numbers for related subjects start at 1. loadMore passes the current value, and nothing
     * in this class advances it.
     */
    int pageIndex = 1;
    /**
     * Position in dataList of the first row after the article body, where the comment section
     * begins. It is set by appendBlogMeta and used as a scroll target by the bottom bar.
     */
    int replyInsertIndex = 0;
    CommentInputDialog commentInput;
    /**
     * Comment being answered; null means the next comment is a top-level one on the subject.
     */
    MYComment replyTarget;
    /**
     * When true, ScrollAnchorListener makes one extra adjustment on the next scroll or idle event
     * and then clears the flag.
     */
    private boolean pendingScroll;
    private int scrollTargetIndex;

    private void loadMore() {
        // Nothing is requested once loadedAll is set, so further pull-ups do nothing.
        if(!loadedAll){
            this.loadCommentPage(this.pageIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_knowledge_detail);

        super.mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        super.mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        // Only right padding is added, which shifts the share icon inward from the header edge.
        super.mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10f), 0);

        super.mHeader.getRightButton().setOnClickListener(this);

        descTitle = (TextView) findViewById(R.id.desc_title);

        loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
        mRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);

        layoutManager = new LinearLayoutManager(this);

        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mRecyclerView.getRefreshableView().addItemDecoration(new TitleSpacingDecoration());
        // The recycler view is hidden behind the loading state until a response switches it.
        loadingView.setContentView(mRecyclerView);
        loadingView.showLoading();

        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar_layout);
        bottomSeparateLine = findViewById(R.id.bottom_separate_line);

        replyLayout = (FrameLayout) findViewById(R.id.reply_layout);
        replyLayout.setOnClickListener(this);

        tellButton = (TextView) findViewById(R.id.tell);
        tellButton.setOnClickListener(this);

        replyNumText = (TextView) findViewById(R.id.reply_num);
        collectButton = (ImageView) findViewById(R.id.collect_btn);
        collectButton.setOnClickListener(this);

        likeButton = (ImageView) findViewById(R.id.like_btn);
        likeButton.setOnClickListener(this);

        adapter = new DetailAdapter();
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setOnLoadMoreListener(() -> loadMore());

        mRecyclerView.getRefreshableView().addOnScrollListener(new ScrollAnchorListener());

        // One dialog instance is reused for every comment and reply; only its hint and replyTarget
        // change between uses.
        commentInput = new CommentInputDialog(this).setSendClickListener(new SendClickListener(this));

        Uri uri = this.getIntent().getData();
        if (uri != null) {
            // The deep-link path reads id and position from the query; a URI with any other host
            // leaves subjectId null.
            if (uri.getHost().equals("parenting_knowledge_detail")) {
                this.subjectId = this.getIntent().getData().getQueryParameter("id");
                this.openCommentFirst = "comment".equals(this.getIntent().getData().getQueryParameter("position"));
            }
        } else {
            Intent intent = this.getIntent();
            if (intent != null) {
                this.subjectId = intent.getStringExtra("subjectId");
            }
        }

        this.loadSubject();
    }

    public void onEventLogin(){
        this.loadSubject();
    }

    private void loadSubject() {
        // isLoading is shared with loadCommentPage, so while either request is marked as running,
        // neither method starts another.
        if (isLoading) return;
        isLoading = true;
        GroupApi.getGroupDetail(subjectId, null, null, new SubjectLoadCallback(this));
    }

    // 添加正文内容，评论插入位置在正文之后
    static void appendBlogMeta(ParentingKnowledgeDetailActivity activity) {
        // The index is taken from the list size after the body is added, so this must run after
        // any rows meant to sit above the body and before rows meant to follow the comments. For
        // example, three body blocks added to an empty list give replyInsertIndex 3.
        activity.dataList.addAll(activity.subject.blog_meta);
        activity.replyInsertIndex = activity.dataList.size();
    }

    public final void loadCommentPage(int pageIndex) {
        if (isLoading) return;
        isLoading = true;
        GroupApi.getRelateSubjects(subjectId, pageIndex, new RelateSubjectCallback(this, pageIndex));
    }

    public final void loadSubReplies(String sortType, boolean reload) {
        // Always asks for the first 50 comments, starting from "0", in the given sort order. The
        // callback is told whether this is a reload.
        GroupApi.getCommentList(subject.id, sortType, "0", 50, new CommentListCallback(this, sortType, reload));
    }

    static void insertLoadedReplies(ParentingKnowledgeDetailActivity activity, boolean isPicked, ArrayList replies) {
        // Always passes isInit as true: a title row that already exists is kept, and a fresh one
        // is added only when there was none.
        activity.updateReplySection(isPicked, true, replies);
    }

    // 重新计算评论区范围，并替换为新的评论列表
    final void updateReplySection(boolean isPicked, boolean isInit, ArrayList<MYData> replies) {
        // endRemove ends up at the last sort-title row and startRemove at the last "more" row;
        // both stay at replyInsertIndex when no such row exists. The rows between them are
        // replaced by replies.
        boolean hasTitle = false;
        int size = this.dataList.size();

        int endRemove = replyInsertIndex, startRemove = replyInsertIndex;

        for (int i = 0; i < size; ++i) {
            final MYData data = this.dataList.get(i);
            if (data instanceof SNSDiscussDetailReplyTitle.SortInfo2) {
                hasTitle = true;
                endRemove = i;
            }

            if (data instanceof ItemTypeData && ((ItemTypeData) data).type == 6) {
                startRemove = i;
            }
        }

        // With no section yet and nothing to show, the list is left exactly as it is.
        if (!hasTitle && !isPicked && replies.isEmpty()) return;

        if (hasTitle) {
            // A picked load replaces the whole section. Start is moved past the old "more" row,
            // and on init end is moved past the title so that it is kept. For example, title at 3
            // and more at 6 give end 4 and start 7, which keeps rows 0 to 3, drops 4 to 6 and
            // inserts the new replies there.
            if (isPicked) {
                ++startRemove;
                if (isInit) ++endRemove;
            } else {
                // If the title is directly followed by "more" and nothing is added, the section
                // has no comments left and both rows are dropped. When isInit is false, end stays
                // on the title, so the title is removed too. Otherwise end and start both move
                // just past the title, so nothing is removed and the replies are inserted after
                // it.
                if (startRemove == endRemove + 1 && replies.isEmpty()) {
                    ++startRemove;
                    if (isInit) ++endRemove;
                } else {
                    startRemove = ++endRemove;
                }
            }
        }

        // Wrapping is done only for a full section, meaning a picked load or the first section.
        // Unpicked replies slotted under an existing title get no extra title or "more" row.
        if ((isPicked || !hasTitle) && !replies.isEmpty()) {
            // One title object is created lazily and reused, so sort state kept in it survives
            // reloads.
            if (hotTitleData == null) {
                hotTitleData = new SNSDiscussDetailReplyTitle.SortInfo2(subject, "hot");
            }

            // On init with an existing title, that title is kept in place by endRemove, so a
            // second one is not prepended.
            if (!isInit || !hasTitle) {
                replies.add(0, hotTitleData);
            }

            // 更多按钮项
            ItemTypeData more = new ItemTypeData(6);
            replies.add(more);
        }

        // The Math.min caps keep the sublist bounds inside the list. The result is a new list
        // assigned to dataList, and this method does not notify the adapter; onReplyDeleted calls
        // notifyDataSetChanged itself afterwards.
        ArrayList<MYData> newList = new ArrayList<MYData>(this.dataList.subList(0, Math.min(endRemove, size)));
        List<MYData> sub = this.dataList.subList(Math.min(startRemove, size), size);
        newList.addAll(replies);
        newList.addAll(sub);
        this.dataList = newList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tell:
                // Scrolls to the top of the comment section and clears replyTarget, so the text
                // sent becomes a top-level comment.
                this.scrollToItem(this.replyInsertIndex);
                this.replyTarget = null;
                this.showReplyInput("优质评论将会被优先展示");
                break;
            case R.id.reply_layout:
                this.scrollToItem(this.replyInsertIndex);
                break;
            case R.id.header_back_btn:
                this.finish();
                break;
            case R.id.header_right_btn: // 分享
                this.onEventShareDialog();
                break;
            case R.id.collect_btn:
                // The button is disabled before the null and login checks; the collect callback
                // turns it back on when its request starts.
                v.setClickable(false);
                if (subject == null) return;

                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(this);
                    return;
                }

                // The current state decides the request: a collected subject is un-collected,
                // otherwise it is collected with the flag "1".
                if (subject.isFollowByMe()) {
                    GroupApi.cancelCollectSubject(subject.id, new CollectCallback());
                } else {
                    GroupApi.collectSubject(subject.id, "1", new CollectCallback());
                }
                break;
            case R.id.like_btn:
                v.setClickable(false);
                if (subject == null) return;

                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(this);
                    return;
                }

                // This toggles in the same way as collecting, choosing cancel or praise from the
                // subject's current like state.
                if (subject.isFanciedByMe()) {
                    PraiseApi.cancelPraise(subject.getId(), new PraiseCallback());
                } else {
                    PraiseApi.praise(subject.getId(), new PraiseCallback());
                }

                break;
            default:
                break;
        }
    }
    // 分享弹窗
    public void onEventShareDialog() {
        // Sharing needs the loaded subject, so the dialog does not open before it arrives.
        if (subject == null) return;
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareClickListener(this);
        dialog.show();
    }

    @Override
    public void onShareToWechatClick() {
        MYShareContent content = null;
        MYShareContent.SharePlatform platform = MYShareContent.SharePlatform.weixin;
        // Takes the first share_info entry for the weixin platform. If there is none, content
        // stays null and is still passed to ShareHelper.
        for (MYShareContent item : subject.share_info) {
            if (item.platform == platform) {
                content = item;
                break;
            }
        }

        EventDispatcher.setShareTarget(this);
        ShareHelper.shareSubject(subject, false, content, this);
    }

    @Override
    public void onShareToMomentsClick() {
        EventDispatcher.setShareTarget(this);
        this.showProgressLoading(getString(R.string.sns_card_share_going), false);
        // The poster needs the subject's images first; a progress dialog covers the wait, and
        // onAllLoaded or onLoadFailed ends it.
        MiYaGroupCardSharePosterView.preloadImages(this.subject.image_url, this);
    }

    @Override
    public final void onAllLoaded() {
        this.dismissProgressLoading();

        // Runs only after every image has loaded, so the poster view can bind the subject with the
        // images ready.
        new MiYaGroupCardSharePosterView(this).bind(this.subject, new SharePosterCallback(this));
    }

    @Override
    public final void onLoadFailed() {
        this.dismissProgressLoading();
        AppUtils.showToast(R.string.sns_card_share_failed);
    }

    @Override
    public final void onReplyClicked(MYComment comment) {

        int index = -1;
        if (comment != null) {
            for (int i = 0, size = this.dataList.size(); i < size; ++i) {
                final MYData data = this.dataList.get(i);
                // The match is by reference, so only the exact comment object held in dataList is
                // found.
                if (data == comment) {
                    index = i;
                    break;
                }
            }
        }

        // scrollTargetIndex is recorded so ScrollAnchorListener can line the row up if
        // pendingScroll is set.
        if (index != -1) {
            this.scrollTargetIndex = index;
            this.scrollToItem(index);
        }

        this.replyTarget = comment;
        // The hint names the author of the comment being answered.
        this.showReplyInput("回复" + comment.comment_user.getName());
    }

    private void showReplyInput(String hint) {
        if (subject == null) {
            return;
        }
        commentInput.show();
        commentInput.setInputHint(hint);
    }

    // 发送评论
    static void sendComment(ParentingKnowledgeDetailActivity activity) {
        // An empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(activity.commentInput.getInputText())) {
            Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(activity);
            return;
        }
        // Sending is disabled while the request is in flight so that repeated taps do not post
        // duplicates; CommentSendCallback receives the activity, so it can act on the dialog.
        activity.commentInput.setSendEnabled(false);
        // The target is captured now so the callback sees the comment this text answered, even if
        // replyTarget changes before the response arrives.
        MYComment target = activity.replyTarget;
        CommentApi.CommentSubmitParams params = new CommentApi.CommentSubmitParams();
        params.id = activity.subject.id;
        params.comment = activity.commentInput.getInputText();
        params.parentId = target != null ? target.id : null;
        CommentApi.submitComment(params, new CommentSendCallback(activity, target));
    }

    private void scrollToItem(int index) {
        // An offset of 0 puts the item's top edge at the top of the list.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public final void onReplyDeleted(MYComment comment) {
        // The count is adjusted locally from the current value, with no refetch.
        subject.comment_count = subject.comment_count - 1;

        // ArrayList.remove(Object) drops the first element that equals the comment.
        this.dataList.remove(comment);
        // Passing an empty, unpicked list removes the title and "more" rows once no comments
        // remain between them, and otherwise leaves the list unchanged.
        updateReplySection(false, false, new ArrayList<MYData>());
        this.adapter.notifyDataSetChanged();

        // The count view is hidden at zero instead of showing "0".
        if (subject.comment_count == 0) {
            replyNumText.setVisibility(View.GONE);
        } else {
            replyNumText.setText(String.valueOf(subject.comment_count));
        }

    }

    final class ScrollAnchorListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (pendingScroll) {
                pendingScroll = false;
                // Converts the target's adapter position into a child index among the attached
                // views. For example, target 12 with first visible 9 gives child 3. Targets that
                // are not attached are skipped.
                int index = scrollTargetIndex - layoutManager.findFirstVisibleItemPosition();
                if (index >= 0 && index < mRecyclerView.getRefreshableView().getChildCount()) {
                    View child = mRecyclerView.getRefreshableView().getChildAt(index);
                    int offset = child.getTop();
                    // Scrolling by the child's top offset brings that row flush with the top of
                    // the list.
                    mRecyclerView.getRefreshableView().scrollBy(0, offset);
                }
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Same adjustment as onScrolled, but only once scrolling has settled, and done with a
            // smooth scroll.
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                int index = scrollTargetIndex - layoutManager.findFirstVisibleItemPosition();
                if (index >= 0 && index < mRecyclerView.getRefreshableView().getChildCount()) {
                    View child = mRecyclerView.getRefreshableView().getChildAt(index);
                    int offset = child.getTop();
                    mRecyclerView.getRefreshableView().smoothScrollBy(0, offset);
                }
            }
        }
    }

    public final class TitleSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Section headers and the banner get a 10dp top gap; every other row gets none, so
            // body blocks and comments sit flush.
            if (view instanceof SNSHomeAgeSeparateTitleItem || view instanceof BannerView || view instanceof SNSDiscussDetailReplyTitle) {
                outRect.set(0, UiUtils.dpToPx(10f), 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    protected final class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final int getItemViewType(int position) {

            MYData data = dataList.get(position);
            // The order of checks matters: title rows, typed rows, comments and the banner are
            // tested before body blocks, and anything unmatched is treated as a related subject
            // (type 18).
            if (data instanceof SNSDiscussDetailReplyTitle.SortInfo2) return 4;
            if (data instanceof ItemTypeData) return ((ItemTypeData) data).type;
            if (data instanceof MYComment) return 5;
            if (data instanceof AdBannerItem) return 7;
            if (data instanceof MYGroupBlogMeta) {
                final MYGroupBlogMeta blogMeta = (MYGroupBlogMeta) data;
                // A body block is classified by its first present field: title (12), then subtitle
                // (14), then text (13). A block with none of these is treated as an image (10).
                if (!TextUtils.isEmpty(blogMeta.blog_title)) return 12;
                if (!TextUtils.isEmpty(blogMeta.blog_sub_title)) return 14;
                if (blogMeta.blog_text != null) return 13;
                return 10;
            }

            return 18;
        }

        private RecyclerView.LayoutParams matchWrapLayoutParams() {
            return new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup view;

            switch (viewType) {
                case 4:
                    SNSDiscussDetailReplyTitle sortTitle = new SNSDiscussDetailReplyTitle(parent.getContext());
                    sortTitle.setOnSortClickListener(v -> {
                        // The listener's argument is passed on as the current sort value so the
                        // popup can show it.
                        showSortPopup(sortTitle, v);
                    });

                    view = sortTitle;
                    break;
                case 5:
                    SNSDiscussReply item = new SNSDiscussReply(parent.getContext());
                    // Each comment row reports reply and delete actions back to this activity
                    // through CommentListener.
                    item.setCommentInterface(ParentingKnowledgeDetailActivity.this);
                    view = item;
                    break;
                case 6:
                    SNSDiscussDetailReplyMore moreView = new SNSDiscussDetailReplyMore(parent.getContext());
                    moreView.setOnClickListener(v -> {
                        onReplyMoreClick(v);
                    });
                    view = moreView;
                    break;
                case 7:
                    BannerView bannerView = new BannerView(ParentingKnowledgeDetailActivity.this);
                    bannerView.setLoopSlide(true);
                    bannerView.setOnItemClickListener(index -> {
                        onBannerClick(index);
                    });
                    view = bannerView;
                    break;
                case 8:
                    SNSHomeAgeSeparateTitleItem ageTitleItem = new SNSHomeAgeSeparateTitleItem(ParentingKnowledgeDetailActivity.this);
                    ageTitleItem.setTitle("相关知识");
                    ageTitleItem.setMoreKnowledgeVisible(false);
                    ageTitleItem.setSeparateLineVisible(true);
                    view = ageTitleItem;
                    break;
                case 10:
                    MYGroupCardImageView imageView = new MYGroupCardImageView(ParentingKnowledgeDetailActivity.this);
                    imageView.setLayoutParams(matchWrapLayoutParams());
                    view = imageView;
                    break;
                case 12:
                    MYGroupCardTitleView titleView = new MYGroupCardTitleView(ParentingKnowledgeDetailActivity.this);
                    titleView.setGravity(Gravity.LEFT);
                    titleView.setLayoutParams(matchWrapLayoutParams());
                    view = titleView;
                    break;
                case 13:
                    MYGroupCardBlogTextView textView = new MYGroupCardBlogTextView(ParentingKnowledgeDetailActivity.this);
                    textView.setLayoutParams(matchWrapLayoutParams());
                    view = textView;
                    break;
                case 14:
                    MYGroupCardSubtitleView subtitleView = new MYGroupCardSubtitleView(ParentingKnowledgeDetailActivity.this);
                    subtitleView.hideDivider();
                    subtitleView.setGravity(Gravity.LEFT);
                    subtitleView.setLayoutParams(matchWrapLayoutParams());
                    view = subtitleView;
                    break;
                case 18:
                    view = new ParentingHomeKnowledgeItem(ParentingKnowledgeDetailActivity.this);
                    break;

                default: {
                    // Any ItemTypeData with a type other than 6 or 8 lands here, and
                    // onBindViewHolder leaves it unbound.
                    view = new CategoryMiYaItemView(ParentingKnowledgeDetailActivity.this);
                    break;
                }
            }

            return new KnowledgeDetailViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            int viewType = this.getItemViewType(position);
            // A row draws its bottom separator only when the next row has the same view type. For
            // example, the last comment before the "more" row gets none.
            boolean needSeparator = position + 1 < dataList.size() && viewType == getItemViewType(position + 1);

            MYData data = dataList.get(position);
            switch (viewType) {
                case 4:
                    ((SNSDiscussDetailReplyTitle) viewHolder.itemView).bind((SNSDiscussDetailReplyTitle.SortInfo2) data);
                    break;
                case 5:
                    final SNSDiscussReply itemView = (SNSDiscussReply) viewHolder.itemView;
                    itemView.setShowSeparateLine(needSeparator);
                    itemView.bindComment((MYComment) data);
                    break;
                case 6:
                    break;
                case 7:
                    final AdBannerItem banner = (AdBannerItem) dataList.get(position);
                    ((BannerView)viewHolder.itemView).setContentAspectRatio(subject.advertisment.get(0).ad_pic.getAspectRatio());
                    BannerView bannerView = (BannerView) viewHolder.itemView;
                    // URLs are collected once per AdBannerItem and reused on later binds.
                    if (banner.urls.isEmpty()) {
                        for (final MyGroupAdvertismentInfo info : banner.ads) {
                            banner.urls.add(info.ad_pic.getUrl());
                        }
                    }
                    bannerView.setData(banner.urls);
                    break;
                case 10:
                    ((MYGroupCardImageView) viewHolder.itemView).bindImage(((MYGroupBlogMeta) dataList.get(position)).blog_image, position, needSeparator);
                    break;
                case 12:
                    ((MYGroupCardTitleView) viewHolder.itemView).setTitle(((MYGroupBlogMeta) dataList.get(position)).blog_title, needSeparator);
                    break;
                case 13:
                    ((MYGroupCardBlogTextView) viewHolder.itemView).bindText(((MYGroupBlogMeta) dataList.get(position)).blog_text, needSeparator);
                    break;
                case 14:
                    ((MYGroupCardSubtitleView) viewHolder.itemView).setSubtitle(((MYGroupBlogMeta) dataList.get(position)).blog_sub_title, needSeparator);
                    break;
                case 8:
                    break;

                case 18:
                    ParentingHomeKnowledgeItem knowledgeItem = (ParentingHomeKnowledgeItem) viewHolder.itemView;
                    knowledgeItem.bind((MYSubject) dataList.get(position));
                    break;
                default:
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return dataList.size();
        }

        private void showSortPopup(SNSDiscussDetailReplyTitle title, String value) {
            // The popup is created and wired once, then repositioned on each use.
            if (sortPopup == null) {
                sortPopup = new ReplySortDialog(ParentingKnowledgeDetailActivity.this);
                sortPopup.setReplySortListener(sortText -> {
                    // A chosen sort triggers a reload of the comment list in that order.
                    onSubReplyRequested(sortText);
                });
            }

            // The popup is placed 81dp below the title row's current top.
            sortPopup.updateLayout(title.getTop() + UiUtils.dpToPx(81f), value);
            sortPopup.show();
        }

        private void onSubReplyRequested(String sortType) {
            loadSubReplies(sortType, true);
        }

        private void onReplyMoreClick(View v) {
            // Opens the full reply list for the subject instead of paging comments inline here.
            ActivityLauncher.openSNSDiscussReplyList(ParentingKnowledgeDetailActivity.this, subjectId);
        }

        private void onBannerClick(int index) {
            // The click index is used against subject.advertisment, both for tracking the picture
            // URL and for the jump URL that is opened.
            EventTracker.onEventKnowledgeDetailBannerClick(subjectId, subject.advertisment.get(index).ad_pic.getUrl());
            ActivityLauncher.openUrl((Context) ParentingKnowledgeDetailActivity.this, subject.advertisment.get(index).jump_url);
        }

    }
}
