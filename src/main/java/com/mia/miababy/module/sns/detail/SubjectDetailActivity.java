/*
 * Shows one community post as a two-column staggered list. The list holds the post's own rows, a
 * reply section, and related cards that are loaded page by page. The post comes from the intent's
 * deep link or extras. Its detail callback fills the shared `items` list, and `replyPosition`
 * marks where the reply section begins. `rebuildItems` later splices reply data in at that point
 * and keeps the rest of the list. The bottom bar drives like, collect and comment requests, and
 * each result is written back into `subject`. Sharing first preloads poster images, then picks an
 * activity-card, poster or material share depending on the post's data.
 */
package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.ItemActionApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.plus.material.PlusMaterialShareView;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.actcute.ActcuteShareImageView;
import com.mia.miababy.module.sns.common.CommentInputDialog;
import com.mia.miababy.module.sns.discuss.ReplySortDialog;
import com.mia.miababy.module.sns.discuss.SNSDiscussDetailReplyMore;
import com.mia.miababy.module.sns.discuss.SNSDiscussDetailReplyTitle;
import com.mia.miababy.module.sns.discuss.SNSDiscussReply;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;
import com.mia.miababy.module.sns.home.MYGroupCardArticleView;
import com.mia.miababy.module.sns.home.MYGroupCardBlogTextView;
import com.mia.miababy.module.sns.home.MYGroupCardImageView;
import com.mia.miababy.module.sns.home.MYGroupCardItemImage;
import com.mia.miababy.module.sns.home.MYGroupCardRelationGoodsView;
import com.mia.miababy.module.sns.home.MYGroupCardRelationUserView;
import com.mia.miababy.module.sns.home.MYGroupCardSubtitleView;
import com.mia.miababy.module.sns.home.MYGroupCardTitleView;
import com.mia.miababy.module.sns.home.MYGroupCardUserInfoView;
import com.mia.miababy.module.sns.home.MYGroupCardUserTitleView;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listeners of its child views (poster image loading, product share, reply actions,
 * image clicks and share-dialog choices), so most row views call back into this activity rather
 * than owning their own logic.
 */
@SwipeBackActivity.NoSwipeBack
public class SubjectDetailActivity extends BaseActivity implements View.OnClickListener, MiYaGroupCardSharePosterView.ImagesLoadListener, SubjectRelateProductView.OnShareClickListener, SNSDiscussReply.CommentListener, MYGroupCardItemImage.OnImageClickListener, ShareDialog.OnShareClickListener {
    /**
     * Id of the post being shown; used by every detail, page, delete and share request.
     */
    private String subjectId;
    private PullToRefreshRecyclerView recyclerView;
    PageLoadingView pageLoading;
    LinearLayout bottomBar;
    View bottomLine;
    private TextView tellButton;
    private FrameLayout replyLayout;
    TextView replyCount;
    private ImageView collectButton;
    private ImageView likeButton;
    private ReplySortDialog sortMenu;

    /**
     * Null until the first detail response arrives; click handlers check it before acting.
     */
    MYSubject subject;
    /**
     * Cached sort title for the reply section, created once from the subject with the "hot" sort
     * and reused on each rebuild.
     */
    SNSDiscussDetailReplyTitle.SortInfo2 hotTitle;
    SubjectAdapter adapter;
    /**
     * Backing list of the adapter; each entry's runtime class (and ItemData.type) decides its view
     * type, so order here is the on-screen order.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();
    StaggeredGridLayoutManager layoutManager;
    CommentInputDialog commentInput;

    /**
     * Shared busy flag for the detail request and the related-page request, so only one of the two
     * runs at a time.
     */
    boolean loading;
    /**
     * Page number handed to loadComments when the list reaches its bottom.
     */
    int page = 1;
    /**
     * headerAlpha caches the last applied header alpha; replyPosition is the index just after the
     * post's own rows, where the reply section is inserted and where the comment buttons scroll
     * to.
     */
    int headerAlpha, replyPosition = 0, categoryOffset, pendingPosition;
    boolean reachedEnd, showShareDialog, refreshOnLogin, showComment;
    SubjectVideoItemView videoView;
    /**
     * Purchase record chosen from the related-product row; when set, sharing uses its item image
     * and brand logo in place of the first item's.
     */
    private MYUserBoughtRecord pendingRecord;
    /**
     * Comment being replied to; null means a new top-level comment.
     */
    MYComment replyTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_note_detail);
        pageLoading = (PageLoadingView) findViewById(R.id.page_view);
        mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10.0F), 0);
        mHeader.getRightButton().setOnClickListener(this);
        recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.listView);
        adapter = new SubjectAdapter();
        recyclerView.setAdapter(adapter);
        // Two columns; full-span rows (see fullSpanParams) take the whole width, and only related
        // cards sit side by side.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // Adds 5 dp around two-column cards and 10 dp above banners and the reply title; see
        // SpacingDecoration.
        recyclerView.getRefreshableView().addItemDecoration(new SpacingDecoration(UiUtils.dpToPx(5.0F)));
        // The loading view wraps the list and swaps between spinner, error and content; tapping
        // retry requests the detail again.
        pageLoading.setContentView(recyclerView);
        pageLoading.showLoading();
        pageLoading.setOnErrorRefreshClickListener(()->loadSubject());

        bottomBar = (LinearLayout) this.findViewById(R.id.bottom_bar_layout);
        bottomLine = this.findViewById(R.id.bottom_separate_line);
        replyLayout = (FrameLayout) this.findViewById(R.id.reply_layout);
        replyLayout.setOnClickListener(this);
        tellButton = (TextView) this.findViewById(R.id.tell);
        tellButton.setOnClickListener(this);
        replyCount = (TextView) this.findViewById(R.id.reply_num);
        collectButton = (ImageView) this.findViewById(R.id.collect_btn);
        collectButton.setOnClickListener(this);
        likeButton = (ImageView) this.findViewById(R.id.like_btn);
        likeButton.setOnClickListener(this);

        // Reaching the bottom asks for the next related page, which does nothing once reachedEnd
        // is set.
        recyclerView.setOnLoadMoreListener(()->loadNextPage());
        // Fades the header as the list scrolls; the listener ends up in updateHeaderAlpha.
        recyclerView.getRefreshableView().addOnScrollListener(new HeaderAlphaScrollListener(this));

        // One comment dialog is kept for the page's lifetime; its send button leads to
        // sendComment.
        commentInput = new CommentInputDialog(this).setSendClickListener(new ActivityClickListener(this));

        // A deep-link URI takes priority: with host "subject" the id comes from the "id" query
        // parameter, and position=comment sets showComment. Without a URI the id and flags come
        // from the extras.
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            if (uri.getHost().equals("subject")) {
                subjectId = this.getIntent().getData().getQueryParameter("id");
                showComment = "comment".equals(this.getIntent().getData().getQueryParameter("position"));
            }
        } else {
            Intent intent = this.getIntent();
            if (intent != null) {
                subjectId = intent.getStringExtra("subjectId");
                showShareDialog = intent.getBooleanExtra("showShareDialog", false);
                showComment = intent.getBooleanExtra("comment", false);
            }
        }

        // The detail is requested first; related pages and replies are only asked for after a
        // subject exists.
        this.loadSubject();
        ItemActionApi.recordGroupVisit(subjectId);
    }

    /**
     * Requests the current page unless the last page was already reached; the shared loading flag
     * in loadComments also drops the call while another request runs.
     */
    private void loadNextPage() {
        if (!reachedEnd) {
            loadComments(page);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "id", subjectId, this.mUuid);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Marks the request as a reload after login, then fetches the detail again so user-dependent
     * state (liked, collected, author buttons) is refreshed.
     */
    public void onEventLogin() {
        refreshOnLogin = true;
        this.loadSubject();
    }

    /**
     * Syncs the bottom bar with subject: collect and like selection, and the reply badge, which is
     * hidden at zero comments and shows the count otherwise.
     */
    final void updateActionState() {
        this.collectButton.setSelected(subject.isFollowByMe());
        if (subject.comment_count == 0) {
            replyCount.setVisibility(View.GONE);
        } else {
            replyCount.setVisibility(View.VISIBLE);
            replyCount.setText(String.valueOf(subject.comment_count));
        }
        likeButton.setSelected(subject.isFanciedByMe());
    }

    /**
     * True only for a loaded subject whose type is "blog"; blog posts get block-by-block rows and
     * a transparent header.
     */
    final boolean isBlogSubject() {
        return subject != null && "blog".equals(subject.type);
    }

    @Override
    public void onBackPressed() {
        // Back leaves full-screen video first and only closes the page when the video is not full
        // screen.
        if (videoView != null && videoView.getVideoView().isFullScreenState()) {
            videoView.getVideoView().exitFullScreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player once the activity is gone and drops the reference, so later notify
        // calls fall back to full refreshes.
        if (videoView != null) {
            videoView.getVideoView().release();
            videoView = null;
        }
    }

    // The detail and page callbacks' view states: a request shows the loading page until a subject
    // is there; the first detail, a reload after login and the last page each end the request.
    final void showStatusView() {
        if (subject == null) {
            pageLoading.showLoading();
        }
    }

    final void showCommentView() {
        loading = false;
        pageLoading.showContent();
        bindSubject(this);
    }

    final void handleContent() {
        loading = false;
        adapter.notifyDataSetChanged();
    }

    final void showContentView() {
        loading = false;
        // Once set, loadNextPage stops asking for more related pages.
        reachedEnd = true;
    }

    private void loadSubject() {
        // A detail request is skipped while any request is in flight, including a related-page
        // one.
        if (loading) {
            return;
        }
        loading = true;
        // The result goes to SubjectDetailCallback, which reaches the view-state methods above.
        GroupApi.getGroupDetail(subjectId, null, null, new SubjectDetailCallback(this));
    }

    public final void loadComments(int requestPage) {
        // Same guard as loadSubject; both requests share the loading flag.
        if (loading) {
            return;
        }
        loading = true;
        // The callback receives the requested page number so it can tell which page arrived.
        GroupApi.getRelateSubjects(this.subjectId, requestPage, new CommentsResponse(this, requestPage));
    }

    /**
     * Asks for replies in the chosen sort from offset "0", up to 50 of them; clear is passed on to
     * the callback. This request does not touch the loading flag, so it can run alongside the
     * others.
     */
    public final void loadReplies(String sort, boolean clear) {
        CommentListCallback callback = new CommentListCallback(this, sort, clear);
        GroupApi.getCommentList(subject.id, sort, "0", 50, callback);
    }

    /**
     * Static entry for callbacks; always passes forceMoreReply = true, which keeps an existing
     * sort title in place.
     */
    static void rebuildItemsForceMore(SubjectDetailActivity activity, boolean forceTitle, ArrayList list) {
        activity.rebuildItems(forceTitle, true, list);
    }

    // Splices the reply section (sort title, replies, "more" entry) into items.
    final void rebuildItems(boolean forceTitle, boolean forceMoreReply, ArrayList<MYData> list) {
        // Finds the last sort title (tIndex) and the last "more replies" entry of type 6 (mFind);
        // both default to replyPosition. The result is items[0, tIndex) + list + items[mFind,
        // end), so the range [tIndex, mFind) is replaced. Example: items = [img, user, content,
        // title, r1, r2, more, card] with replyPosition 3, called with forceTitle and
        // forceMoreReply and list [r3, r4]. tIndex goes 3→4 and mFind goes 6→7, then "more" is
        // appended to the list. The new list is [img, user, content, title, r3, r4, more, card].
        int size = items.size();
        int mFind = replyPosition;
        int tIndex = mFind;
        boolean signal = false;
        MYData data;
        for (int i = 0; i < size; ++i) {
            data = items.get(i);
            if (data instanceof SNSDiscussDetailReplyTitle.SortInfo2) {
                signal = true;
                tIndex = i;
            }
            if (data instanceof ItemData && ((ItemData) data).type == 6) {
                mFind = i;
            }
        }
        // Nothing to change: no section exists, none is forced, and there is nothing to insert.
        if (!signal && !forceTitle && list.isEmpty()) {
            return;
        }
        // With forceTitle, the old "more" entry is included in the cut (mFind+1). forceMoreReply
        // also keeps the old title (tIndex+1); without it, the title is cut too and a fresh one is
        // added below.
        if (signal) {
            if (forceTitle) {
                ++mFind;
                if (forceMoreReply) {
                    ++tIndex;
                }
            } else {
                // Without forceTitle there are two outcomes. If the title is directly followed by
                // "more" and nothing is inserted, the section is now empty: both go, or only
                // "more" when forceMoreReply keeps the title. Otherwise the list is inserted right
                // after the title and nothing is removed.
                int next = tIndex + 1;
                if (mFind == next && list.isEmpty()) {
                    if (forceMoreReply) {
                        tIndex = next;
                    }
                    ++mFind;
                } else {
                    mFind = next;
                    tIndex = mFind;
                }
            }
        }

        // A new or forced section gets its frame around non-empty replies: the title in front,
        // unless the existing one was kept, and a "more" entry of type 6 at the end.
        if (forceTitle || !signal) {
            if (!list.isEmpty()) {
                if (hotTitle == null) {
                    this.hotTitle = new SNSDiscussDetailReplyTitle.SortInfo2(subject, "hot");
                }
                // The title is prepended only when none was kept by the cut above, so there is
                // never a second title.
                if (!forceMoreReply || !signal) {
                    list.add(0, this.hotTitle);
                }
                list.add(new ItemData(null, 6));
            }
        }

        // Both bounds are clamped to the list size, because replyPosition or an incremented index
        // can point past the end of a short list.
        ArrayList<MYData> nList = new ArrayList<MYData>(items.subList(0, Math.min(tIndex, size)));
        List<MYData> tail = items.subList(Math.min(mFind, size), size);
        nList.addAll(list);
        nList.addAll(tail);
        items = nList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back_btn:
                this.finish();
                break;
            case R.id.header_right_btn:
                this.onEventShareDialog();
                break;
            case R.id.like_btn: {
                // Liking needs a loaded subject and a logged-in user; otherwise the page registers
                // for the login event and opens login.
                if (subject != null) {
                    if (UserSession.isLoggedIn() == false) {
                        EventDispatcher.registerLoginTarget(this);
                        ActivityLauncher.openLoginWithoutWeChat(this);
                        return;
                    }
                    // The button stays disabled until the praise callback re-enables it, so
                    // repeated taps cannot send overlapping requests.
                    likeButton.setClickable(false);
                    if (subject.isFanciedByMe()) {
                        PraiseApi.cancelPraise(subject.getId(), new PraiseCallback());
                    } else {
                        PraiseApi.praise(subject.getId(), new PraiseCallback());
                    }
                }
                break;
            }
            case R.id.collect_btn: {
                if (this.subject != null) {
                    if (UserSession.isLoggedIn() == false) {
                        EventDispatcher.registerLoginTarget(this);
                        ActivityLauncher.openLoginWithoutWeChat(this);
                        return;
                    }
                    collectButton.setClickable(false);
                    if(subject.isFollowByMe()) {
                        GroupApi.cancelCollectSubject(subject.id, new CollectCallback());
                    } else {
                        GroupApi.collectSubject(subject.id, "1", new CollectCallback());
                    }
                }
                break;
            }
            case R.id.reply_layout:
                // Both the reply badge and the comment box jump to the start of the reply section.
                layoutManager.scrollToPositionWithOffset(replyPosition, 0);
                break;
            case R.id.tell:
                layoutManager.scrollToPositionWithOffset(replyPosition, 0);
                // Clearing replyTarget makes the next send a top-level comment rather than a
                // reply.
                replyTarget = null;
                showCommentInput("优质评论将会被优先展示");
                break;
        }
    }

    /**
     * Applies a like or unlike result to subject, keeps the liker list in step with it, and
     * refreshes the rows.
     */
    public final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {

        @Override
        public final void onSuccess(BaseDTO data) {
            PraiseBaseDto response = (PraiseBaseDto) data;
            // The server's state and count replace the local values rather than being toggled
            // locally.
            subject.fancied_by_me = response.content.fancied_by_me;
            subject.fancied_count = response.content.fancied_count;

            // The liker list may be absent in the response model, so it is created before the
            // current user is added or removed.
            if (subject.praise_user_info == null) {
                subject.praise_user_info = new ArrayList<MYUser>();
            }

            // Adds the current user on like and removes the entry with the current user's id on
            // unlike.
            if (response.content.fancied_by_me) {
                subject.praise_user_info.add(UserSession.getCurrentUser());
            } else {
                removeUser(subject.praise_user_info, UserSession.getUserId());
            }

            likeButton.setSelected(subject.isFanciedByMe());

            // With a video the first row (the player) is left out of the refresh so playback is
            // not rebound; without one the whole list refreshes.
            if (videoView == null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeChanged(1, items.size() - 1);
            }

            if (!TextUtils.isEmpty(data.msg)) {
                Toast.makeText(getApplicationContext(), data.msg, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Re-enables the like button that onClick disabled.
         */
        @Override
        public final void onStart() {
            likeButton.setClickable(true);
        }

        /**
         * Removes only the first matching user; breaking right after the removal avoids iterating
         * a list that was just changed.
         */
        private void removeUser(ArrayList<MYUser> users, String userId) {
            for (MYUser user : users) {
                if (TextUtils.equals(user.getId(), userId)) {
                    users.remove(user);
                    break;
                }
            }
        }
    }

    /**
     * Applies a collect or uncollect result: the count, the collected flag (1 means collected) and
     * the button state.
     */
    private final class CollectCallback extends ApiCallbacks.ResponseCallback {

        @Override
        public final void onStart() {
            super.onStart();
            collectButton.setClickable(true);
        }

        @Override
        public final void onData(BaseDTO data) {
            MYGroupCollectDTO collectDTO = (MYGroupCollectDTO) data;
            // An empty response leaves subject unchanged, though onStart has already made the
            // button clickable again.
            if (collectDTO == null || collectDTO.content == null) {
                return;
            }

            subject.collect_count = collectDTO.content.collected_count;
            // The toast is the server's message after collecting and a fixed string after
            // uncollecting.
            subject.collected_by_me = collectDTO.content.collected_by_me == 1;

            collectButton.setSelected(subject.isFollowByMe());
            if (subject.collected_by_me) {
                if (!TextUtils.isEmpty(collectDTO.msg)) {
                    AppUtils.showToast(collectDTO.msg);
                }
            } else {
                AppUtils.showToast(R.string.sns_detail_cancelFollow_success);
            }
        }
    }

    /**
     * Shared by the header share button and the related-product share; without a subject there is
     * nothing to share.
     */
    public void onEventShareDialog() {
        if (subject == null) {
            return;
        }

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareClickListener(this);
        shareDialog.show();
    }

    @Override
    public void onShareToWechatClick() {
        this.shareSubject(false);
    }

    @Override
    public void onShareToMomentsClick() {
        this.shareSubject(true);
    }

    /**
     * Registers for the share-result event and shows progress, which onAllLoaded or onLoadFailed
     * dismiss on the poster path. An activity-card share skips the image preload.
     */
    private void shareSubject(boolean shareToMoment) {
        EventDispatcher.setShareTarget(this);
        showProgressLoading(getString(R.string.sns_card_share_going), false);

        if(subject.actcute_share_info != null){
            shareActcute(shareToMoment);
            return;
        }
        shareWithPoster();
    }

    /**
     * The card view loads its own images; ActcuteShareCallback gets the view and the target
     * (moments or chat).
     */
    private void shareActcute(final boolean shareToMoment){
        ActcuteShareImageView imageView = new ActcuteShareImageView(this);
        imageView.bind(subject.actcute_share_info, new ActcuteShareCallback(this, imageView, shareToMoment));
    }

    /**
     * Collects the images the poster will need, so it can be drawn only once all of them are in
     * memory.
     */
    private void shareWithPoster(){
        ArrayList<String> preloadUrls = new ArrayList<String>();
        // Blog posts use their cover image. A post without related items uses all of its images.
        if (this.isBlogSubject()) {
            preloadUrls.add(subject.cover_image.getUrl());
        } else if (subject.items == null || subject.items.isEmpty()) {
            preloadUrls.addAll(subject.image_url);
        } else {
            // With related items the poster shows the sharer's avatar when logged in, the
            // plus-member icon if present, else the normal icon. It also shows the item image and
            // brand logo of the first item or of pendingRecord.
            if (UserSession.isLoggedIn()) {
                if (UserSession.getCurrentUser().user_plus_info != null) {
                    preloadUrls.add(UserSession.getCurrentUser().user_plus_info.wechat_icon);
                } else {
                    preloadUrls.add(UserSession.getCurrentUser().icon);
                }
            }

            String itemImg = subject.items.get(0).item_img;
            String brandLogo = subject.items.get(0).brand_logo;

            // A product picked through onShare overrides the first item's image and logo.
            if (pendingRecord != null) {
                itemImg = pendingRecord.item_img;
                brandLogo = pendingRecord.brand_logo;
            }
            if (!TextUtils.isEmpty(itemImg)) {
                preloadUrls.add(itemImg);
            }
            if (!TextUtils.isEmpty(brandLogo)) {
                preloadUrls.add(brandLogo);
            }
        }

        // Results come back through onAllLoaded or onLoadFailed on this activity.
        MiYaGroupCardSharePosterView.preloadImages(preloadUrls, this);
    }


    /**
     * Called once every preloaded image is ready. A picked record is shared and cleared;
     * otherwise the first item is shared, so one share action starts one material share.
     */
    @Override
    public final void onAllLoaded() {
        // A post without related items gets a poster image; otherwise a material share is built
        // from the picked record or the first item.
        dismissProgressLoading();

        if (subject.items == null || subject.items.isEmpty()) {
            MiYaGroupCardSharePosterView posterView = new MiYaGroupCardSharePosterView(this);
            posterView.bind(subject, new PosterShareCallback(this));
        } else {
            // The picked record is used once and then cleared, so the next header share falls back
            // to the first item.
            if (pendingRecord != null) {
                shareMaterial(pendingRecord);
                pendingRecord = null;
            } else {
                shareMaterial(subject.items.get(0));
            }
        }

        // Runs PostShareRunnable 100 ms after the share view is started.
        new Handler().postDelayed(new PostShareRunnable(this), 100L);
    }

    /**
     * Any failed preload aborts the share with a toast; no share view is built.
     */
    @Override
    public final void onLoadFailed() {
        dismissProgressLoading();
        AppUtils.showToast(R.string.sns_card_share_failed);
    }

    /**
     * Placeholder row whose type is used directly as the view type: 0 image, 2 text content, 3
     * related products, 6 "more replies", 7 more products, 8 related title. Only the content row
     * carries the subject.
     */
    final class ItemData extends MYData {

        public MYSubject subject;
        public final int type;

        public ItemData(MYSubject subject, int type) {
            this.subject = subject;
            this.type = type;
        }

    }

    /**
     * Banner row. adUrls starts empty and is filled on first bind, so later binds reuse it.
     */
    public static final class AdvertisementData extends MYData {

        ArrayList<MyGroupAdvertismentInfo> advertisements;
        ArrayList<String> adUrls = new ArrayList<String>();

        public AdvertisementData(ArrayList<MyGroupAdvertismentInfo> ads) {
            advertisements = ads;
        }

    }

    /**
     * Maps each entry of items to a row view; every row except the two-column cards (types 9 and
     * 18) spans both columns.
     */
    protected final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final SubjectDetailActivity activity = SubjectDetailActivity.this;

        /**
         * Known classes map to fixed types; ItemData supplies its own. Any other entry is cast to
         * MYSubject and shown as a related card, 18 for a blog and 9 otherwise.
         */
        @Override
        public final int getItemViewType(int position) {
            MYData data = items.get(position);
            if (data instanceof MYUser) {
                return 1;
            }
            if (data instanceof SNSDiscussDetailReplyTitle.SortInfo2) {
                return 4;
            }
            if (data instanceof MYComment) {
                return 5;
            }
            if (data instanceof ItemData) {
                return ((ItemData) data).type;
            }
            if (data instanceof AdvertisementData) {
                return 19;
            }
            if (data instanceof VideoData) {
                return 20;
            }

            // A blog block's type follows its first filled field in this order: title 12, author
            // 11, subtitle 14, text 13, image 10, related user 16, related post 15. Anything else
            // is 17, related goods.
            if (data instanceof MYGroupBlogMeta) {
                MYGroupBlogMeta item = (MYGroupBlogMeta) data;
                if (!TextUtils.isEmpty(item.blog_title)) {
                    return 12;
                } else if (item.blog_user != null) {
                    return 11;
                } else if (!TextUtils.isEmpty(item.blog_sub_title)) {
                    return 14;
                } else if (item.blog_text != null) {
                    return 13;
                } else if (item.blog_image != null) {
                    return 10;
                } else if (item.blog_relate_user != null) {
                    return 16;
                } else if (item.blog_relate_subject != null) {
                    return 15;
                } else {
                    return 17;
                }
            }
            return "blog".equals(((MYSubject) data).type) ? 18 : 9;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each type builds a fresh view. Type 20 instead wraps the single player view that
            // bindSubject created.
            switch (viewType) {
                case 1: {
                    MYGroupCardUserInfoView infoView = new MYGroupCardUserInfoView(SubjectDetailActivity.this);
                    infoView.setBackgroundColor(0xFFFFFFFF);
                    infoView.setPadding(UiUtils.dpToPx(10.0F), UiUtils.dpToPx(15.0F), UiUtils.dpToPx(10.0F), UiUtils.dpToPx(15.0F));
                    infoView.setLayoutParams(SubjectDetailActivity.fullSpanParams());

                    // The author row is filled from subject when it is created, not on bind: date,
                    // plus a delete button for the author's own post or a follow button for
                    // others.
                    String date = subject.created;
                    infoView.cardsDate.setVisibility(View.VISIBLE);
                    infoView.cardsDate.setText(date);

                    if (subject.user_info.id.equals(UserSession.getUserId())) {
                        infoView.deleteButton.setVisibility(View.VISIBLE);
                        infoView.deleteButton.setOnClickListener((view)->onDeleteClick(view));
                    } else {
                        infoView.concernButton.setVisibility(View.VISIBLE);
                    }

                    infoView.setShareClicked();
                    return new UserInfoHolder(this, infoView);
                }
                // Unknown types fall through to the related-card view of type 9.
                default:
                case 9: {
                    return new SubjectItemHolder(this, new CategoryMiYaItemView(SubjectDetailActivity.this));
                }
                case 10: {
                    MYGroupCardImageView imageView = new MYGroupCardImageView(SubjectDetailActivity.this);
                    imageView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BlogImageHolder(this, imageView);
                }
                case 11: {
                    MYGroupCardUserTitleView titleView = new MYGroupCardUserTitleView(SubjectDetailActivity.this);
                    titleView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BlogUserTitleHolder(this, titleView);
                }
                case 12: {
                    MYGroupCardTitleView titleView = new MYGroupCardTitleView(SubjectDetailActivity.this);
                    titleView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BlogTitleHolder(this, titleView);
                }
                case 13: {
                    MYGroupCardBlogTextView textView = new MYGroupCardBlogTextView(SubjectDetailActivity.this);
                    textView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BlogTextHolder(this, textView);
                }
                case 14: {
                    MYGroupCardSubtitleView subtitleView = new MYGroupCardSubtitleView(SubjectDetailActivity.this);
                    subtitleView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BlogSubtitleHolder(this, subtitleView);
                }
                case 15: {
                    MYGroupCardArticleView articleView = new MYGroupCardArticleView(SubjectDetailActivity.this);
                    articleView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BlogArticleHolder(this, articleView);
                }
                case 16: {
                    MYGroupCardRelationUserView userView = new MYGroupCardRelationUserView(SubjectDetailActivity.this);
                    userView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BlogRelationUserHolder(this, userView);
                }
                case 17: {
                    MYGroupCardRelationGoodsView goodsView = new MYGroupCardRelationGoodsView(SubjectDetailActivity.this);
                    goodsView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BlogRelationGoodsHolder(this, goodsView);
                }
                case 0: {
                    // Must match the test in onBindViewHolder: more than one small image gets the
                    // grid view, otherwise a single image view.
                    if (subject.small_image_url.size() > 1) {
                        MYGroupCardItemImage cardItemImage = new MYGroupCardItemImage(SubjectDetailActivity.this);
                        cardItemImage.setBackgroundColor(Color.WHITE);
                        cardItemImage.setPadding(UiUtils.dpToPx(10.0F), 0, UiUtils.dpToPx(10.0F), 0);
                        cardItemImage.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                        cardItemImage.setOnImageClickListener(SubjectDetailActivity.this);
                        return new MultiImageHolder(this, cardItemImage);
                    } else {
                        SimpleDraweeView view = new SimpleDraweeView(SubjectDetailActivity.this);
                        view.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                        view.setBackgroundColor(Color.WHITE);
                        view.setPadding(UiUtils.dpToPx(10.0F), UiUtils.dpToPx(10.0F), UiUtils.dpToPx(10.0F), 0);
                        return new SingleImageHolder(this, view);
                    }
                }
                case 18: {
                    MYGroupBlogItemView itemView = new MYGroupBlogItemView(SubjectDetailActivity.this);
                    return new BlogItemHolder(this, itemView);
                }
                case 19: {
                    BannerView view = new BannerView(SubjectDetailActivity.this);
                    view.setLoopSlide(true);
                    // Banner taps report the index, which onBannerClick looks up in
                    // subject.advertisment.
                    view.setOnItemClickListener((index)->onBannerClick(index));
                    view.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new BannerHolder(this, view);
                }
                case 20:
                    return new VideoHolder(this, videoView);
                case 2: {
                    SubjectContentView contentView = new SubjectContentView(SubjectDetailActivity.this);
                    contentView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new ContentHolder(this, contentView);
                }
                case 3: {
                    SubjectRelateProductView relateProductView = new SubjectRelateProductView(SubjectDetailActivity.this);
                    relateProductView.setOnShareClickListener(SubjectDetailActivity.this);
                    relateProductView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new RelateProductHolder(this, relateProductView);
                }
                case 4: {
                    SNSDiscussDetailReplyTitle replyTitle = new SNSDiscussDetailReplyTitle(viewGroup.getContext());
                    // The reply title has a fixed 44 dp height instead of wrap_content, still
                    // across both columns.
                    StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(44.0F));
                    params.setFullSpan(true);
                    replyTitle.setLayoutParams(params);
                    replyTitle.setOnSortClickListener((sort)->showSortMenu(replyTitle, sort));
                    return new ReplyTitleHolder(this, replyTitle);
                }
                case 5: {
                    SNSDiscussReply discussReply = new SNSDiscussReply(viewGroup.getContext());
                    discussReply.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    discussReply.setCommentInterface(SubjectDetailActivity.this);
                    return new ReplyHolder(this, discussReply);
                }
                case 6: {
                    SNSDiscussDetailReplyMore discussMore = new SNSDiscussDetailReplyMore(viewGroup.getContext());
                    discussMore.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    discussMore.setOnClickListener((view)->onMoreClick(view));
                    return new ReplyMoreHolder(this, discussMore);
                }
                case 7: {
                    SubjectMoreProductView moreProductView = new SubjectMoreProductView(SubjectDetailActivity.this);
                    moreProductView.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new MoreProductHolder(this, moreProductView);
                }
                case 8: {
                    MoreSubjectTitle moreSubjectTitle = new MoreSubjectTitle(SubjectDetailActivity.this);
                    moreSubjectTitle.setLayoutParams(SubjectDetailActivity.fullSpanParams());
                    return new MoreSubjectTitleHolder(this, moreSubjectTitle);
                }
            }
        }

        /**
         * By default asks for confirmation with cancel and confirm buttons. If the server sends
         * delete_text, that text is the title and delete_enable decides the buttons: 1 keeps the
         * confirm button, and any other value shows only a dismiss button, so nothing is deleted.
         */
        private void onDeleteClick(View view) {
            String title = getString(R.string.sns_detail_delete_subject_title);
            boolean isTip = true;
            MYAlertDialog dialog = new MYAlertDialog(SubjectDetailActivity.this);

            if (!TextUtils.isEmpty(subject.delete_text)) {
                title = subject.delete_text;
                isTip = subject.delete_enable == 1;
            }
            dialog.setTitle(title);

            String negativeText = getString(isTip ? R.string.sns_detail_delete_cancle : R.string.sns_detail_delete_know);
            dialog.setNegativeButton(negativeText, null);

            if (isTip) {
                String confirm = ResourceStrings.getString(R.string.sns_detail_confirm);
                dialog.setPositiveButton(confirm, (di, i)->confirmDelete(di, i));
            }

            dialog.show();
        }

        /**
         * The sort menu is created once and reused. It opens 81 dp below the title's top with the
         * current sort marked, and a choice reloads replies with the clear flag set.
         */
        private void showSortMenu(SNSDiscussDetailReplyTitle discussReplyTitle, String sort) {
            if (sortMenu == null) {
                sortMenu = new ReplySortDialog(SubjectDetailActivity.this);
                sortMenu.setReplySortListener((sortSelected)->onSortSelected(sortSelected));
            }
            sortMenu.updateLayout(discussReplyTitle.getTop() + UiUtils.dpToPx(81.0F), sort);
            sortMenu.show();
        }

        private void onSortSelected(String sort) {
            loadReplies(sort, true);
        }

        /**
         * Opens the full reply list for this post.
         */
        private void onMoreClick(View view) {
            ActivityLauncher.openSNSDiscussReplyList(SubjectDetailActivity.this, subjectId);
        }

        /**
         * Logs the tapped banner's image URL, then opens its jump URL.
         */
        private void onBannerClick(int index) {
            EventTracker.onEventSubjectDetailBannerClick(subjectId, subject.advertisment.get(index).ad_pic.getUrl());
            ActivityLauncher.openUrl(SubjectDetailActivity.this, subject.advertisment.get(index).jump_url);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int viewType = getItemViewType(position);
            // A separator is drawn only when the next row has the same type. For example, reply
            // followed by reply gets a line; the last reply before "more" does not.
            boolean showSeparateLine = position + 1 < items.size() && viewType == getItemViewType(position + 1);
            switch (viewType) {
                case 1: {
                    MYGroupCardUserInfoView userInfoView = (MYGroupCardUserInfoView) viewHolder.itemView;
                    userInfoView.bindUser(subject.user_info);
                    break;
                }
                case 4: {
                    SNSDiscussDetailReplyTitle detailReplyTitle = (SNSDiscussDetailReplyTitle) viewHolder.itemView;
                    detailReplyTitle.bind((SNSDiscussDetailReplyTitle.SortInfo2) items.get(position));
                    break;
                }
                case 5: {
                    SNSDiscussReply discussReply = (SNSDiscussReply) viewHolder.itemView;
                    discussReply.setShowSeparateLine(showSeparateLine);
                    discussReply.bindComment((MYComment) items.get(position));
                    break;
                }
                case 10: {
                    MYGroupCardImageView imageView = (MYGroupCardImageView) viewHolder.itemView;
                    imageView.bindImage(((MYGroupBlogMeta) items.get(position)).blog_image, position, showSeparateLine);
                    break;
                }
                case 11: {
                    MYGroupCardUserTitleView userTitleView = (MYGroupCardUserTitleView) viewHolder.itemView;
                    userTitleView.bindUser(((MYGroupBlogMeta) items.get(position)).blog_user);
                    break;
                }
                case 12: {
                    MYGroupCardTitleView titleView = (MYGroupCardTitleView) viewHolder.itemView;
                    titleView.setTitle(((MYGroupBlogMeta) items.get(position)).blog_title, showSeparateLine);
                    break;
                }
                case 13: {
                    MYGroupCardBlogTextView blogTextView = (MYGroupCardBlogTextView) viewHolder.itemView;
                    blogTextView.bindText(((MYGroupBlogMeta) items.get(position)).blog_text, showSeparateLine);
                    break;
                }
                case 14: {
                    MYGroupCardSubtitleView subtitleView = (MYGroupCardSubtitleView) viewHolder.itemView;
                    subtitleView.setSubtitle(((MYGroupBlogMeta) items.get(position)).blog_sub_title, showSeparateLine);
                    break;
                }
                case 15: {
                    MYGroupCardArticleView articleView = (MYGroupCardArticleView) viewHolder.itemView;
                    articleView.bindArticle(((MYGroupBlogMeta) items.get(position)).blog_relate_subject, showSeparateLine);
                    break;
                }
                case 16: {
                    MYGroupCardRelationUserView cardItemView = (MYGroupCardRelationUserView) viewHolder.itemView;
                    cardItemView.bindUser(((MYGroupBlogMeta) items.get(position)).blog_relate_user, showSeparateLine);
                    break;
                }
                case 17: {
                    MYGroupCardRelationGoodsView cardItemView = (MYGroupCardRelationGoodsView) viewHolder.itemView;
                    cardItemView.bind(((MYGroupBlogMeta) items.get(position)).blog_relate_item, showSeparateLine);
                    break;
                }
                case 18: {
                    MYGroupBlogItemView itemView = (MYGroupBlogItemView) viewHolder.itemView;
                    itemView.bindSubject((MYSubject) items.get(position));
                    break;
                }
                case 19: {
                    // The banner's aspect ratio comes from the first ad. The URL list is built
                    // only on the first bind.
                    AdvertisementData advertisementData = (AdvertisementData) items.get(position);
                    ((BannerView) viewHolder.itemView).setContentAspectRatio(subject.advertisment.get(0).ad_pic.getAspectRatio());
                    BannerView bannerView = (BannerView) viewHolder.itemView;
                    if (advertisementData.adUrls.isEmpty()) {
                        for (MyGroupAdvertismentInfo info : advertisementData.advertisements) {
                            advertisementData.adUrls.add(info.ad_pic.getUrl());
                        }
                    }
                    bannerView.setData(advertisementData.adUrls);
                    break;
                }
                case 0: {
                    // Multiple images are bound as a grid of small images. A single image prefers
                    // the full-size image info and falls back to the first small one.
                    if (subject.small_image_url.size() > 1) {
                        MYGroupCardItemImage cardItemImage = (MYGroupCardItemImage) viewHolder.itemView;
                        cardItemImage.bindImages(subject.small_image_infos);
                    } else {
                        SimpleDraweeView img = (SimpleDraweeView) viewHolder.itemView;
                        MYImage image = subject.image_infos != null && !subject.image_infos.isEmpty() ? subject.image_infos.get(0) : subject.small_image_infos.get(0);
                        // The URL is also stored as the view's tag, next to the long-click
                        // listener set below.
                        img.setTag(image.getUrl());
                        img.setOnLongClickListener(new ImageLongClickListener(this));
                        img.setAspectRatio(image.getAspectRatio());
                        ImageHelper.display(image.getUrl(), img);
                    }
                    break;
                }
                case 2: {
                    SubjectContentView contentView = (SubjectContentView) viewHolder.itemView;
                    contentView.setSubject(subject);
                    break;
                }
                case 3:
                    SubjectRelateProductView relateProductView = (SubjectRelateProductView) viewHolder.itemView;
                    relateProductView.setSubject(subject);
                    break;
                case 6: {
                    break;
                }
                case 7: {
                    SubjectMoreProductView moreProductView = (SubjectMoreProductView) viewHolder.itemView;
                    moreProductView.setProducts(subject.relate_items);
                }
                case 8: {
                    break;
                }
                case 9:
                    // Index of the card among the related cards, counted from categoryOffset; it
                    // is passed on with the card.
                    int index = position - categoryOffset;
                    ((CategoryMiYaItemView) viewHolder.itemView).bindSubject((MYSubject) items.get(position));
                    ((CategoryMiYaItemView) viewHolder.itemView).setSubjectInfo(CategoryMiYaItemView.SubjectType.subject, index);
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * Confirm starts the delete request and closes the dialog; ClosePageCallback handles the
         * result.
         */
        private void confirmDelete(DialogInterface dialog, int which) {
            deleteSuject();
            dialog.dismiss();
        }

    }

    private void deleteSuject() {
        GroupApi.deleteGroup(subjectId, new ClosePageCallback(this));
    }

    /**
     * Sets the reply target and opens the comment box with a hint built from a fixed prefix and
     * the replied user's name.
     */
    @Override
    public final void onReplyClicked(MYComment reply) {
        replyTarget = reply;
        showCommentInput("回复" + replyTarget.comment_user.getName());
    }

    @Override
    public final void onReplyDeleted(MYComment comment) {
        // The count is lowered locally, without asking the server again. rebuildItems with an
        // empty list then drops the title and "more" entries if no reply is left between them.
        --this.subject.comment_count;
        int oldCount = items.size();
        items.remove(comment);
        this.rebuildItems(false, false, new ArrayList<MYData>());
        // With a video, rows from 1 on are changed and the shortened tail is removed. For example,
        // 10 rows shrinking to 8 change rows 1–7 and remove rows 8–9. The player row is never
        // rebound.
        if (videoView == null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeChanged(1, items.size() - 1);
            adapter.notifyItemRangeRemoved(items.size(), oldCount - items.size());
        }
        if (subject.comment_count == 0) {
            replyCount.setVisibility(View.GONE);
        } else {
            replyCount.setText(String.valueOf(subject.comment_count));
        }
    }

    /**
     * Remembers the product picked in the related-product row, then opens the same share dialog as
     * the header button.
     */
    @Override
    public final void onShare(MYUserBoughtRecord record) {
        pendingRecord = record;
        this.onEventShareDialog();
    }

    /**
     * Does nothing before the subject is loaded; otherwise opens the comment dialog with the given
     * hint.
     */
    private void showCommentInput(String hint) {
        if (subject == null) {
            return;
        }

        commentInput.show();
        commentInput.setInputHint(hint);
    }

    /**
     * MaterialShareCallback receives the rendered material share for the given product.
     */
    private void shareMaterial(MYUserBoughtRecord userBoughtRecord) {
        PlusMaterialShareView shareView = new PlusMaterialShareView(this);
        shareView.bindShare(this.subject, userBoughtRecord, new MaterialShareCallback(this));
    }

    /**
     * Only successful shares are reported back to the server for this post.
     */
    public void onEventShare(String id, ShareApi.SharePlatfromType sharePlatfromType, boolean success) {
        if (success) {
            ShareApi.shareToGroup("subject", subjectId, sharePlatfromType);
        }
    }

    // Header turns opaque (alpha 255) with white icons and title, otherwise black icons without title.
    static void updateHeaderAlpha(SubjectDetailActivity activity, int alpha) {
        // Acts only when the alpha changes, so scroll events with the same value do no work.
        if (activity.headerAlpha != alpha) {
            activity.headerAlpha = alpha;
            activity.mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
            TextView rightButton = activity.mHeader.getRightButton();
            // Only full opacity (255) switches to white icons with title and bottom line; any
            // lower alpha gets black icons without title. The share icon is only swapped while
            // that button is shown.
            if (alpha == 255) {
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.blog_back_white_icon);
                activity.mHeader.getTitleTextView().setVisibility(View.VISIBLE);
                if (rightButton.isShown()) {
                    activity.mHeader.getRightButton().setBackgroundResource(R.drawable.blog_share_white_icon);
                }
            } else {
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.blog_back_black_icon);
                activity.mHeader.getTitleTextView().setVisibility(View.GONE);
                if (rightButton.isShown()) {
                    activity.mHeader.getRightButton().setBackgroundResource(R.drawable.blog_share_black_icon);
                }
            }
            activity.mHeader.setBottomLineVisible(alpha == 255);
        }
    }

    /**
     * Rejects empty input with a toast and sends logged-out users to login first. Otherwise
     * disables send and submits the comment, with the reply target's id as parent or null for a
     * top-level comment.
     */
    static void sendComment(SubjectDetailActivity activity) {
        if (TextUtils.isEmpty(activity.commentInput.getInputText())) {
            Toast.makeText(activity, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(activity);
            ActivityLauncher.openLoginWithoutWeChat(activity);
            return;
        }
        // Send stays disabled until SendCommentCallback handles the result.
        activity.commentInput.setSendEnabled(false);
        MYComment target = activity.replyTarget;
        CommentApi.CommentSubmitParams params = new CommentApi.CommentSubmitParams();
        params.id = activity.subject.id;
        params.comment = activity.commentInput.getInputText();
        params.parentId = target != null ? target.id : null;
        CommentApi.submitComment(params, new SendCommentCallback(activity, target));
    }

    /**
     * Appends the post's own rows to items, sets the title, and records replyPosition after them.
     * Blog posts add their blocks; other posts add video or image, author, text, and related
     * products when present.
     */
    static void bindSubject(SubjectDetailActivity activity) {
        MYSubject subject = activity.subject;
        int oldCount = activity.items.size();
        if (subject != null) {
            // The activity-card share reuses the post's first image and the author's icon.
            if (subject.actcute_share_info != null) {
                if (activity.subject.image_infos != null && !activity.subject.image_infos.isEmpty()) {
                    activity.subject.actcute_share_info.share_image_url = activity.subject.image_infos.get(0).getUrl();
                }
                if (activity.subject.user_info != null) {
                    activity.subject.actcute_share_info.header_url = activity.subject.user_info.icon;
                }
            }
            Analytics.addPageParam(activity, "source", Integer.valueOf(activity.subject.source), activity.mUuid);
            if (!TextUtils.isEmpty(activity.subject.title)) {
                activity.mHeader.getTitleTextView().setText(activity.subject.title);
            } else {
                activity.mHeader.getTitleTextView().setText(activity.getString(R.string.sns_subject_new_detail_title));
            }
            // A blog with blocks gets an overlaid header. The share button is shown only when
            // share_info is non-empty, and the top margin of the list is removed so content starts
            // under the header.
            if (activity.isBlogSubject() && activity.subject.blog_meta != null && !activity.subject.blog_meta.isEmpty()) {
                activity.mHeader.bringToFront();
                int padding = UiUtils.dpToPx(10.0F);
                activity.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.blog_back_black_icon);
                MYSubject current = activity.subject;
                if (current != null && current.share_info != null && !activity.subject.share_info.isEmpty()) {
                    activity.mHeader.getRightButton().setVisibility(View.VISIBLE);
                    activity.mHeader.getRightButton().setBackgroundResource(R.drawable.blog_share_black_icon);
                    activity.mHeader.getRightContainer().setPadding(0, 0, padding, 0);
                } else {
                    activity.mHeader.getRightButton().setVisibility(View.GONE);
                }
                // Assumes the loading view sits in a RelativeLayout, given the cast.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.pageLoading.getLayoutParams();
                layoutParams.topMargin = 0;
                activity.pageLoading.setLayoutParams(layoutParams);
                activity.items.addAll(activity.subject.blog_meta);
            } else {
                // A non-blank video URL makes a video row and creates the single player view
                // reused by the type-20 holder. Otherwise a non-empty small-image list makes an
                // image row of type 0.
                if (activity.subject.video_info != null && activity.subject.video_info.video_url != null
                        && !activity.subject.video_info.video_url.trim().isEmpty()) {
                    activity.items.add(activity.new VideoData(activity.subject.video_info));
                    activity.videoView = new SubjectVideoItemView(activity);
                    activity.videoView.bindData(activity.subject.video_info);
                    activity.videoView.setLayoutParams(fullSpanParams());
                } else if (activity.subject.small_image_infos != null && !activity.subject.small_image_infos.isEmpty()) {
                    activity.items.add(activity.new ItemData(null, 0));
                }
                if (activity.subject.user_info != null) {
                    activity.items.add(activity.subject.user_info);
                }
                activity.items.add(activity.new ItemData(activity.subject, 2));
                if (activity.subject.items != null && !activity.subject.items.isEmpty()) {
                    activity.items.add(activity.new ItemData(null, 3));
                }
            }
            // The reply section starts right after the post's own rows, so this index is both the
            // splice point and the scroll target.
            activity.replyPosition = activity.items.size();
            // A full refresh on the first bind or without a video; otherwise the player row at
            // position 0 is left out.
            if (activity.videoView == null || oldCount == 0) {
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.adapter.notifyItemRangeChanged(1, activity.items.size() - 1);
            }
            activity.updateActionState();
        }
    }

    /**
     * Space around rows by view type. The size is given in pixels, as onCreate passes dpToPx(5).
     */
    private final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        SpacingDecoration(int dpValue){
            this.spacing = dpValue;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
            int position = parent.getChildAdapterPosition(view);
            int type = parent.getAdapter().getItemViewType(position);
            // Two-column cards get the same space on all sides. Banners and the reply title get 10
            // dp above. Every other row gets none.
            if (type == 9 || type == 18) {
                outRect.set(spacing, spacing, spacing, spacing);
            } else if (type == 19 || type == 4) {
                outRect.set(0, UiUtils.dpToPx(10.0F), 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * A new instance per call, each spanning both grid columns at wrap-content height.
     */
    static StaggeredGridLayoutManager.LayoutParams fullSpanParams() {
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        return layoutParams;
    }

    /**
     * Opens full-screen preview of the post's images, starting at the tapped image.
     */
    @Override
    public final void onImageClick(int position) {
        EventTracker.onEventMYGroupSubjectDetailImageClick();
        ActivityLauncher.openImagePreviewFull(
                this, subject.image_infos, position, ImagePreviewActivity.PreviewType.PhotoPreview, true, true
        );
    }

    /**
     * Marks the video row (type 20); its view is the activity's shared player, not one built per
     * bind.
     */
    private final class VideoData extends MYData {
        public MYVideoInfo video;

        public VideoData(MYVideoInfo video) {
            this.video = video;
        }
    }

}
