/*
 * Shows one subject with its comments: either a card with an optional video (contentType 0) or a
 * column subject (contentType 1), with a bottom bar for liking, sharing and commenting. onCreate
 * reads the id and type from a deep-link Uri or from Intent extras, binds the views, and calls
 * loadContent, which starts the subject request. Static helpers take the activity as a parameter
 * (showSubject, requestTopComments, bindComments, onCommentSent and others), so the callback and
 * listener objects built here with `this` can drive its state. The shared `requesting` flag lets
 * only one subject or comment request run at a time, and clearRequesting resets it. The list
 * scroll listener loads more comments at the end of the list, keeps the video area under the title
 * bar, and slides the input bar in or out by scroll direction.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.HeadLineApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GroupSubject;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.ChatListView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class CardDetailsActivity extends BaseActivity implements View.OnClickListener, SubjectDetailAdapter.OnCommentClickListener, ShareDialog.OnShareClickListener {
    /**
     * Set from subjectGroup.subject_info in showSubject. It stays null until then, and onScroll
     * checks for that before reading video_info.
     */
    MYSubject subject;
    /**
     * While this is null, loadContent shows the loading view and onEventShareDialog returns
     * without a dialog. showSubject and the like and share handlers dereference it, so they need
     * it loaded first.
     */
    GroupSubject subjectGroup;
    String subjectId;
    CommentNoCopyEditText inputEditText;
    /**
     * Computed in onScroll and compared in onScrollStateChanged with the adapter's last position
     * to decide when to load the next comment page.
     */
    private int lastVisibleIndex;
    /**
     * Latest page of comments read by bindComments. On the first page it replaces the adapter's
     * comments; on later pages it is appended, and a null list skips binding.
     */
    ArrayList<MYComment> comments;
    FlowLayout tagLayout;
    ChatListView listView;
    CardDetailsHeader headerView;
    String pageType;
    String subjectType;
    InputMethodManager inputMethodManager;
    /**
     * Comment being replied to. Its id is sent as parentId when submitting, and it is reset to
     * null after a comment is sent so the next one is top-level.
     */
    MYComment replyTarget;
    SimpleDraweeView coverImage;
    TextView videoTimeText;
    WebView webView;
    RelativeLayout mediaLayout;
    TextView contentText;
    public FrameLayout processBar;
    private RelativeLayout inputContainer;
    public boolean loadingMore;
    PageLoadingView pageLoadingView;
    MYVideoView videoView;
    TextView sendButton;
    View videoLocation;
    private int headerHeight;
    /**
     * Set before a programmatic scroll so that the next onScroll returns early, without toggling
     * the input bar for a scroll the user did not make.
     */
    boolean scrollingToComment;
    /**
     * While true, toggleInputContainer returns at once. onCommentSent sets it during its smooth
     * scroll to a new comment, and clearSuppressInputToggle resets it.
     */
    boolean suppressInputToggle;
    FrameLayout commentCountLayout;
    TextView commentCountView;
    TextView shareButton;
    TextView likeButton;
    private ListScrollListener scrollListener;
    /**
     * True when the video slot in the list header has reached the title bar; onScroll then pins
     * mediaLayout just below the title bar instead of letting it follow the slot.
     */
    private boolean headerStuck;
    /**
     * Built lazily on the first toggleInputContainer call, together with showAnimation.
     */
    private TranslateAnimation hideAnimation;
    private TranslateAnimation showAnimation;
    Boolean likedFlag;
    private View headerContainer;
    ImageView playIcon;
    /**
     * Total passed to the adapter with the first comment page in bindComments.
     */
    int totalCount;
    /**
     * Up to three comments from requestTopComments, shown above the first page in bindComments.
     */
    ArrayList<MYComment> topComments;
    int contentType; //0=图卡视频，1=专题
    String channelId;
    private String referSubjectId;
    RelativeLayout inputLayout;
    SubjectDetailAdapter adapter;
    /**
     * Guards requestSubject, requestComments and requestTopComments: each returns without a
     * request while it is true. clearRequesting resets it.
     */
    boolean requesting = false;
    /**
     * True while enterInputMode has replaced like, share and comment count with the send button.
     * dispatchTouchEvent then closes the keyboard on touches away from the send row.
     */
    boolean inputMode = false;
    /**
     * Starts at 1, so the first bindComments replaces the adapter content. It is advanced only
     * when loadingMore is false.
     */
    int pageIndex = 1;
    int pageSize = 10;
    Handler handler = new Handler();
    /**
     * Cleared by playVideo after the first headline-video click report, so each activity instance
     * reports at most once.
     */
    boolean reportVideoPending = true;

    /**
     * Always returns false after clearing the flag, so callers get a constant result.
     */
    static boolean clearSuppressInputToggle(CardDetailsActivity activity) {
        activity.suppressInputToggle = false;
        return false;
    }

    /**
     * Gives package-level callers access to the private requestComments, with the same
     * `requesting` guard.
     */
    static void loadComments(CardDetailsActivity activity, int count) {
        activity.requestComments(count);
    }

    /**
     * Always returns false after allowing the next subject or comment request.
     */
    static boolean clearRequesting(CardDetailsActivity activity) {
        activity.requesting = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_card_details_info);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A deep link decides the type by host: "subject" gives 0 and "column_subject" gives 1,
        // with the id from the "id" query parameter. Any other host leaves contentType at 0 and
        // subjectId null, so loadContent shows the not-exist state.
        Uri uri = this.getIntent().getData();
        if(uri != null){
            if(uri.getHost().equals("subject")){
                contentType = 0;
                subjectId = this.getIntent().getData().getQueryParameter("id");
            }else if(uri.getHost().equals("column_subject")){
                contentType = 1;
                subjectId = this.getIntent().getData().getQueryParameter("id");
            }
        }else{
            // Without a Uri the type comes from the "type" extra, defaulting to 0. Only type 0
            // reads pageType and subjectType; a type other than 0 or 1 reads no id, which leads to
            // the empty state.
            contentType = this.getIntent().getIntExtra("type", 0);
            switch (contentType){
                case 0:
                    subjectId = this.getIntent().getStringExtra("subjectId");
                    pageType = this.getIntent().getStringExtra("pageType");
                    subjectType = this.getIntent().getStringExtra("subjectType");
                    channelId = this.getIntent().getStringExtra("channelId");
                    referSubjectId = this.getIntent().getStringExtra("referSubjectId");
                    break;
                case 1:
                    subjectId = this.getIntent().getStringExtra("subjectId");
                    channelId = this.getIntent().getStringExtra("channelId");
                    referSubjectId = this.getIntent().getStringExtra("referSubjectId");
                    break;
            }
        }
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        processBar = (FrameLayout) findViewById(R.id.fl_processBar);
        inputLayout = (RelativeLayout) this.findViewById(R.id.rl_input);
        mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
        listView = (ChatListView) this.findViewById(R.id.activity_list_view);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Lets the loading view switch between the list and its loading, empty and error states.
        pageLoadingView.setContentView(listView);
        commentCountLayout = (FrameLayout) this.findViewById(R.id.commentCountContainer);
        commentCountView = (TextView) this.findViewById(R.id.commentCount);
        shareButton = (TextView) this.findViewById(R.id.share);
        sendButton = (TextView) this.findViewById(R.id.send);
        likeButton = (TextView) this.findViewById(R.id.like);
        inputEditText = (CommentNoCopyEditText) this.findViewById(R.id.input_message);
        inputContainer = (RelativeLayout) this.findViewById(R.id.rl_input);

        // Only the card type has the video views and list header. For type 1 they stay null, which
        // is why onResume, onPause and onBackPressed check videoView before using it.
        if (contentType == 0) {
            videoView = (MYVideoView) this.findViewById(R.id.video_view);
            mediaLayout = (RelativeLayout) this.findViewById(R.id.rl_media);
            headerContainer = View.inflate(this, R.layout.header_card_details_info, null);
            headerView = (CardDetailsHeader) headerContainer.findViewById(R.id.carddetailsheader);
            videoLocation = headerContainer.findViewById(R.id.video_view_location);
            coverImage = (SimpleDraweeView) this.findViewById(R.id.sd_pic);
            videoTimeText = (TextView) this.findViewById(R.id.videotime);
            contentText = (TextView) headerContainer.findViewById(R.id.cards_content_out);
            tagLayout = (FlowLayout) headerContainer.findViewById(R.id.tagFlowLayout_out);
            playIcon = (ImageView) this.findViewById(R.id.playicon);
            // The header is added here, before showSubject sets the adapter, since ListView header
            // views are added before setAdapter.
            listView.addHeaderView(headerContainer);
        }
        pageLoadingView.subscribeRefreshEvent(this);
        scrollListener = new ListScrollListener();
        listView.setOnScrollListener(scrollListener);
        sendButton.setOnClickListener(this);
        commentCountLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        if (contentType == 0) {
            videoView.setActionListener(new VideoCompleteListener(this));
        }
        inputEditText.addTextChangedListener(new CommentInputWatcher(this));
        // The right title button stays hidden. The share button in the bottom bar is the one wired
        // to onEventShareDialog.
        mHeader.getRightButton().setVisibility(View.GONE);
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.setBottomLineVisible(true);

        loadContent();
    }

    /**
     * Called from onCreate and from onEventErrorRefresh. The loading view appears only when no
     * subject has loaded yet, so a refresh keeps the current content on screen.
     */
    void loadContent() {
        if (subjectGroup == null) {
            pageLoadingView.showLoading();
        }
        // With no id there is nothing to request: the input views are hidden and the empty text is
        // shown instead.
        if (TextUtils.isEmpty(subjectId)) {
            hideInputViews();
            pageLoadingView.setEmptyText(R.string.sns_detail_not_exist);
            pageLoadingView.showEmpty();
            return;
        }
        requestSubject();
    }

	/**
	 * Returns if any request is running. The input views stay hidden until showSubject makes
	 * inputLayout visible again.
	 */
	private void requestSubject() {
        if (requesting) {
            return;
        }
        hideInputViews();
        requesting = true;
        GroupApi.getGroupDetail(subjectId, referSubjectId, channelId, new GroupSubjectCallback(this));
    }

    /**
     * Loads a page of ordinary comments (userType 0). The top comments use userType 1 in
     * requestTopComments.
     */
    private void requestComments(int count) {
        if (requesting) {
            return;
        }
        requesting = true;
        CommentApi.CommentListParams params = new CommentApi.CommentListParams();
        params.userType = 0;
        params.count = count;
        params.key = subjectId;
        // After the first page, the id of the last item in the adapter is sent as commentId, so
        // paging follows the loaded items; pageIndex itself is not sent.
        if (pageIndex > 1) {
            if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
                MYData item = adapter.getItems().get(adapter.getItems().size() - 1);
                params.commentId = item.id;
            }
        }
        CommentApi.loadCommentList(params, new CommentLoadMoreCallback(this));
    }


    /**
     * Remembers which comment to reply to; the send handler turns it into parentId.
     */
    @Override
    public final void onCommentClick(MYComment comment) {
        replyTarget = comment;
        showInputKeyboard();
    }

    /**
     * Turns on both focusable flags before requestFocus so the edit text can take focus and the
     * soft keyboard can attach to it.
     */
    private void showInputKeyboard() {
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        inputMethodManager.showSoftInput(inputEditText, 0);
    }

    /**
     * lastFirstVisibleItem and lastTop keep the previous position for detecting direction.
     * scrolling holds the current direction: true means the content is moving up and the input bar
     * is hidden.
     */
    public final class ListScrollListener implements AbsListView.OnScrollListener {
        private int lastFirstVisibleItem = 0;
        private int lastTop = 0;
        private boolean scrolling = false;

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            // When the last visible index equals the adapter's last position and the list comes to
            // rest, another pageSize comments are requested. requestComments drops the call if a
            // request is already running.
            if (adapter != null && !loadingMore) {
                if (lastVisibleIndex == adapter.getCount() - 1) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (!loadingMore) {
                            loadingMore = false;
                            requestComments(pageSize);
                        }
                    }
                }
            }

            // When the list stops after an upward scroll, scrolling is reset and
            // toggleInputContainer(false) slides the input bar back in.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && scrolling) {
                Log.e("--->", "....idle");
                scrolling = false;
                toggleInputContainer(scrolling);
            }
        }


        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The last visible index is the first plus the visible count, minus 1 with a footer or
            // minus 2 without. For example, first 0 and 6 visible gives 5 with a footer and 4
            // without.
            if (listView.getFooterViewsCount() > 0) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            } else {
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
            }

            // Video positioning runs only for a subject with a non-blank video URL, because only
            // then are the media views laid out in showSubject.
            if (subject != null && subject.video_info != null && subject.video_info.video_url != null && !subject.video_info.video_url.trim().isEmpty()) {
                int[] location = new int[2];
                videoLocation.getLocationOnScreen(location);
                // Compares the slot's screen y with the title bar height plus the status bar
                // height: at or above that line, the slot has reached the title bar.
                if (location[1] <= mHeader.getHeight() + UiUtils.getStatusBarHeight()) {    // title bar
                    headerStuck = true;
                } else {
                    headerStuck = false;
                }
                // When stuck and not fullscreen, mediaLayout's top margin becomes the title bar's
                // measured height, so the video stays just under the bar while the list scrolls
                // on.
                if (headerStuck) {
                    if (!videoView.isFullScreenState()) {
                        headerHeight = CardDetailsActivity.this.mHeader.getMeasuredHeight();
                        RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
                        relativeParam.topMargin = headerHeight;
                        mediaLayout.setLayoutParams(relativeParam);
                    }
                } else {
                    // Otherwise mediaLayout follows the slot. The status bar height is subtracted
                    // from the slot's screen y, and the result is clamped to 0. For example, slot
                    // y 500 with a 60px status bar gives a margin of 440; a slot that is not shown
                    // gives 0.
                    RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
                    if (videoLocation.isShown()) {
                        int vLocation[] = new int[2];
                        videoLocation.getLocationOnScreen(vLocation);
                        relativeParam.topMargin = vLocation[1] - UiUtils.getStatusBarHeight();
                        if(relativeParam.topMargin < 0){
                            relativeParam.topMargin = 0;
                        }
                    } else {
                        relativeParam.topMargin = 0;
                    }
                    if(mediaLayout.getVisibility() != View.VISIBLE){
                        mediaLayout.setVisibility(View.VISIBLE);
                    }
                    mediaLayout.setLayoutParams(relativeParam);
                }
            }
            if (listView.getChildCount() > 0) {
                View firstVisibleView = listView.getChildAt(0);
                int location[] = new int[2];
                firstVisibleView.getLocationOnScreen(location);

                boolean scrollUp;
                // If the first visible row changed, direction comes from comparing indices. A
                // larger index means the content moved up.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    if (firstVisibleItem > lastFirstVisibleItem) {
                        Log.e("--->", "向上滑动");
                        scrollUp = true;
                    } else {
                        Log.e("--->", "向下滑动");
                        scrollUp = false;
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                } else {
                    // Within the same row, the first child's screen y decides: a smaller y than
                    // last time means upward. An unchanged y keeps the previous direction, so no
                    // toggle happens.
                    if (lastTop > location[1]) {
                        Log.i("--->", "->向上滑动");
                        scrollUp = true;
                    } else if (lastTop < location[1]) {
                        Log.i("--->", "->向下滑动");
                        scrollUp = false;
                    } else {
                        scrollUp = scrolling;
                    }
                }
                // lastTop is updated before the early return below, so the position after a
                // programmatic scroll becomes the base for the next comparison.
                lastTop = location[1];

                if (scrollingToComment) {
                    scrollingToComment = false;
                    return;
                }
                View lastVisibleView = listView.getChildAt(listView.getChildCount() - 1);
                if (lastVisibleView != null) {
                    // At the very bottom, scrolling is reset to false before the comparison below,
                    // so a further upward scroll there counts as a change and hides the bar again.
                    if (listView.getBottom() == lastVisibleView.getBottom()) {
                        scrolling = false;
                        Log.e("..." + listView.getBottom(), "..." + lastVisibleView.getBottom());
                        Log.e("....", "listview scroll to bottom");
                    }
                }
                // The bar is toggled only when the direction changes, so the 300ms animation is
                // not restarted on every onScroll call.
                if (scrolling != scrollUp) {
                    scrolling = scrollUp;

                    toggleInputContainer(scrolling);
                }
            }
        }
    }

    /**
     * The argument is inverted: true slides the bar out and hides it, false slides it in and shows
     * it. Both animations use fractions of the bar's own height and fillAfter to keep their end
     * position.
     */
    private synchronized void toggleInputContainer(boolean show) {
        if (suppressInputToggle) {
            return;
        }
        // Both animations are created together, so checking one is enough. showAnimation moves
        // from 100% of the height below to 0; hideAnimation moves the other way.
        if (hideAnimation == null) {
            showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            showAnimation.setDuration(300);
            showAnimation.setFillAfter(true);
            hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            hideAnimation.setDuration(300);
            hideAnimation.setFillAfter(true);
        }
        Log.e("......"+show, "......isShowInputContainer");
        // Clears any running animation so that a quick reversal starts from a fresh animation
        // rather than mixing with the old one.
        inputContainer.clearAnimation();
        if (show) {
            inputContainer.startAnimation(hideAnimation);
            inputContainer.setVisibility(View.GONE);
        } else {
            inputContainer.startAnimation(showAnimation);
            inputContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // deleteCard is the delete text in the header, which showSubject registers only when
            // pageType is not "0". Deletion starts only after the positive button of the confirm
            // dialog.
            case R.id.deleteCard:
                MYAlertDialog dialog = new MYAlertDialog(this, R.string.sns_detail_delete_subject_title);
                dialog.setNegativeButton(ResourceStrings.getString(R.string.sns_detail_delete_cancle), null);
                dialog.setPositiveButton(ResourceStrings.getString(R.string.sns_detail_confirm), new CardDetailsDialogListener(this));
                dialog.show();
                break;
            case R.id.like:
                // Likes and unlikes by the subject's current fancied state; the callbacks get the
                // id to update afterwards.
                final String likeId = subjectGroup.subject_info.id;
                if (subjectGroup.subject_info.isFanciedByMe()) {
                    PraiseApi.cancelPraise(likeId, new ActivityUnlikeCallback(this, likeId));
                } else {
                    PraiseApi.praise(likeId, new PraiseCallback(this, likeId));
                }
                break;
            case R.id.send:
                // Whitespace-only input is rejected with a toast. The text submitted further down
                // is the field content as typed, without trimming.
                String comment = inputEditText.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(this, R.string.sns_detail_input_empty_tips, Toast.LENGTH_SHORT).show();
                    return;
                }
                // When logged out, the activity registers as login target and opens login. The
                // text stays in the field for a retry.
                if (!UserSession.isLoggedIn()) {
                    EventDispatcher.registerLoginTarget(this);
                    ActivityLauncher.openLoginWithoutWeChat(this);
                    return;
                }
                // The progress overlay stays visible until onCommentSent hides it.
                processBar.setVisibility(View.VISIBLE);
                final CommentApi.CommentSubmitParams params = new CommentApi.CommentSubmitParams();
                params.id = subjectId;
                params.comment = inputEditText.getText().toString();
                if (replyTarget != null && replyTarget.id != null) {
                    params.parentId = replyTarget.id;
                }
                CommentApi.submitComment(params, new CommentSubmitCallback(this));
                break;
            case R.id.commentCountContainer:
                // If the adapter has a comment section, the list jumps to its first row. The
                // header count is added because ListView positions include headers: section index
                // 3 with one header gives position 4. Otherwise the keyboard opens for a first
                // comment.
                if (adapter.getCommentSectionIndex() != -1) {
                    scrollingToComment = true;
                    UiUtils.restoreScrollPosition(listView, new ScrollPosition(adapter.getCommentSectionIndex() + listView.getHeaderViewsCount(), 0));
                } else {
                    showInputKeyboard();
                }
                break;
            case R.id.share:
                // The button is made unclickable while the dialog is built, then clickable again.
                v.setClickable(false);
                onEventShareDialog();
                v.setClickable(true);
                break;
        }
    }

    /**
     * Does nothing until the subject group has loaded, since both share handlers read its
     * subject_info.
     */
    public void onEventShareDialog() {
        if (this.subjectGroup == null) return;
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareClickListener(this);
        dialog.show();
    }

    @Override
    public void onShareToWechatClick() {
        // The WeChat share content may be null when share_info has no entry for that platform; it
        // is passed to ShareHelper as found. The false argument selects the non-moments share.
        MYShareContent content = findShareContent(MYShareContent.SharePlatform.weixin);
        EventDispatcher.setShareTarget(this);
        ShareHelper.shareSubject(subjectGroup.subject_info, false, content, this);
    }

    /**
     * Makes the current user appear first in the praise list only when the subject is fancied by
     * them. For example, [A, me, B] becomes [me, A, B] when fancied and [A, B] when not. A null
     * list is replaced with an empty one first.
     */
    public static void updatePraise(MYGroupData subject) {
        boolean shouldPraiseSelf = subject.isFanciedByMe();
        if (subject.praise_user_info == null) {
            subject.praise_user_info = new ArrayList<>();
        }
        if (shouldPraiseSelf) {
            // The existing entry is removed first so that liking again never puts the user in the
            // list twice.
            removeSelfPraise(subject);
            subject.praise_user_info.add(0, UserSession.getCurrentUser());
        } else {
            removeSelfPraise(subject);
        }
    }

    private static void removeSelfPraise(MYGroupData subject) {
        // Removes only the first entry whose id matches, and returns at once, so the loop never
        // continues over the list it just changed.
        for (int i = 0, count = subject.praise_user_info.size(); i < count; i++) {
            MYUser user = subject.praise_user_info.get(i);
            // match the current user by id
            if (user.id.equals(UserSession.getUserId())) {
                subject.praise_user_info.remove(user);
                return;
            }
        }
    }

    /**
     * Returns the first share entry for the platform, or null when there is none.
     */
    private MYShareContent findShareContent(MYShareContent.SharePlatform platform) {
        for (MYShareContent content : subjectGroup.subject_info.share_info) {
            if (content.platform == platform) {
                return content;
            }
        }
        return null;
    }

    @Override
    public void onShareToMomentsClick() {
        // Same as the WeChat share, but with the friends platform content and true for moments.
        MYShareContent content = findShareContent(MYShareContent.SharePlatform.friends);
        EventDispatcher.setShareTarget(this);
        ShareHelper.shareSubject(subjectGroup.subject_info, true, content, this);
    }

    /**
     * Reports to the group share API only when isSwapTitle is true; title is not used.
     */
    public void onEventShare(String title, ShareApi.SharePlatfromType type, boolean isSwapTitle) {
        if (isSwapTitle) {
            ShareApi.shareToGroup("subject", subject.getId(), type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the column type renames the analytics page.
        if (contentType == 1) {
            Analytics.renamePage(this, "Page_ColumnDetail", mUuid);
        }
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    final void hideInputViews() {
        sendButton.setVisibility(View.GONE);
        mHeader.getRightButton().setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
    }

    public void onEventErrorRefresh() {
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView exists only for the column type; it is stopped, emptied and destroyed here.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] location = new int[2];
        if (sendButton != null) {
            sendButton.getLocationOnScreen(location);
            // In input mode, touches inside a band of size50px above and below the send button's
            // screen y (plus the status bar height) pass through. For example, with y 1800, a 60px
            // status bar and a 50px dimen, the band is 1810 to 1910.
            if (inputMode) {
                if ((ev.getRawY() > location[1] + UiUtils.getStatusBarHeight() - getResources().getDimension(R.dimen.size50px)) && ev.getRawY() < (location[1]) + UiUtils.getStatusBarHeight() + getResources().getDimension(R.dimen.size50px)) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    // Any other touch hides the keyboard, leaves input mode, and is consumed by
                    // returning false without dispatching, so it does not reach the views below.
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        inputMode = false;
                    }
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video and closes the activity only on a later press.
        if (videoView != null && videoView.isFullScreenState()) {
            videoView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }
    public final TextView getLikeButton() {
        return likeButton;
    }

    /**
     * Restores the bar's normal buttons and clears inputMode, so dispatchTouchEvent stops
     * intercepting touches.
     */
    static void exitInputMode(CardDetailsActivity activity) {
        activity.inputMode = false;
        activity.sendButton.setVisibility(View.GONE);
        activity.likeButton.setVisibility(View.VISIBLE);
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.commentCountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the bar to its sending layout and sets inputMode, which turns on touch interception in
     * dispatchTouchEvent.
     */
    static void enterInputMode(CardDetailsActivity activity) {
        activity.inputMode = true;
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.likeButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.commentCountLayout.setVisibility(View.GONE);
    }

    /**
     * Needs subjectGroup to be loaded, since its subject_info is dereferenced right away. It fills
     * the header and media views, then creates a new adapter and sets it on the list, replacing
     * any earlier one.
     */
    static void showSubject(CardDetailsActivity activity) {
        activity.subject = activity.subjectGroup.subject_info;
        activity.inputLayout.setVisibility(View.VISIBLE);
        // fancied_by_me is a Boolean: null counts as not liked, so the pressed background is set
        // only for true.
        if (activity.subject.fancied_by_me != null && activity.subject.fancied_by_me) {
            activity.likeButton.setBackgroundResource(R.drawable.btn_card_details_like_pressed);
        }
        activity.pageLoadingView.showContent();
        MYSubject subject = activity.subject;
        if (subject != null) {
            // A null or zero count hides the badge; counts above 99 show "99+". For example, 150
            // shows "99+" and 42 shows "42".
            if (subject.comment_count != null && subject.comment_count.intValue() != 0) {
                activity.commentCountView.setVisibility(View.VISIBLE);
                String countText = subject.comment_count.intValue() > 99 ? "99+" : String.valueOf(subject.comment_count);
                activity.commentCountView.setText(countText);
            } else {
                activity.commentCountView.setVisibility(View.GONE);
            }
            switch (activity.contentType) {
                case 0:
                    if (!TextUtils.isEmpty(subject.title)) {
                        activity.mHeader.getTitleTextView().setText(subject.title);
                    } else {
                        activity.mHeader.getTitleTextView().setText(activity.getString(R.string.sns_detail_title));
                    }
                    activity.headerView.setData(subject);
                    // A pageType of "0" hides the delete button; any other value, including null,
                    // wires it to onClick.
                    if (activity.pageType != null && activity.pageType.equals("0")) {
                        activity.headerView.getmDeleteTextView().setVisibility(View.GONE);
                    } else {
                        activity.headerView.getmDeleteTextView().setOnClickListener(activity);
                    }
                    MYVideoInfo videoInfo = subject.video_info;
                    if (videoInfo != null && videoInfo.video_url != null && !videoInfo.video_url.trim().isEmpty()) {
                        activity.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        // The video view height is the screen width divided by 1.7777778: a 1080px
                        // width gives 607.
                        activity.videoView.getLayoutParams().height = (int) (activity.getResources().getDisplayMetrics().widthPixels / 1.7777778F);
                        activity.videoTimeText.setVisibility(View.VISIBLE);
                        activity.videoTimeText.setText(videoInfo.video_time);
                        // 16:9 media area
                        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) activity.coverImage.getLayoutParams();
                        // A 1080px width gives 1080 * 9 / 16 = 607.5, truncated to 607. The cover,
                        // the list slot and mediaLayout all get this height, so the floating media
                        // lines up with the slot it tracks in onScroll.
                        int mediaHeight = (int) (UiUtils.getScreenWidth() * 9.0F / 16.0F);
                        coverParams.height = mediaHeight;
                        activity.coverImage.setLayoutParams(coverParams);
                        RelativeLayout.LayoutParams locationParams = (RelativeLayout.LayoutParams) activity.videoLocation.getLayoutParams();
                        locationParams.height = mediaHeight;
                        activity.videoLocation.setLayoutParams(locationParams);
                        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) activity.mediaLayout.getLayoutParams();
                        mediaParams.height = mediaHeight;
                        activity.mediaLayout.setLayoutParams(mediaParams);
                        activity.contentText.setVisibility(View.VISIBLE);
                        activity.tagLayout.setVisibility(View.VISIBLE);
                        // The text is set only when non-empty; otherwise the view keeps its layout
                        // text.
                        if (subject.text != null && !subject.text.isEmpty()) {
                            activity.contentText.setText(subject.text);
                        }
                        ArrayList<MYLabel> labels = subject.group_labels;
                        // Tag views are reused by index and created only when missing. Leftover
                        // children are removed: 5 children and 3 labels reuse the first three and
                        // remove 2 from index 3.
                        if (labels != null && !labels.isEmpty()) {
                            activity.tagLayout.setVisibility(View.VISIBLE);
                            int size = labels.size();
                            for (int i = 0; i < size; i++) {
                                TextView tagView = (TextView) activity.tagLayout.getChildAt(i);
                                if (tagView == null) {
                                    // Only tags after the first get a 5dp left padding. Each new
                                    // tag has two text colors, one for pressed and one for
                                    // enabled.
                                    boolean notFirst = i > 0;
                                    tagView = new TextView(activity);
                                    tagView.setTextSize(13.0F);
                                    int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
                                    int[] colors = {-2359196, UiUtils.getColor(R.color.app_color)};
                                    tagView.setTextColor(new ColorStateList(states, colors));
                                    if (notFirst) {
                                        tagView.setPadding(UiUtils.dpToPx(5.0F), 0, 0, 0);
                                    }
                                    activity.tagLayout.addView(tagView);
                                }
                                // A null label gets no click listener and the text "##".
                                tagView.setOnClickListener(labels.get(i) == null ? null : new TagClickListener(activity, labels.get(i).id));
                                tagView.setText(String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title));
                            }
                            activity.tagLayout.removeViews(size, activity.tagLayout.getChildCount() - size);
                        } else {
                            activity.tagLayout.removeAllViews();
                            activity.tagLayout.setVisibility(View.GONE);
                        }
                        ImageHelper.displayWithListener(videoInfo.cover_image, activity.coverImage, new CoverImageListener(activity));
                        activity.coverImage.setOnClickListener(new VideoPlayClickListener(activity, videoInfo));
                    } else {
                        activity.contentText.setVisibility(View.GONE);
                        activity.tagLayout.setVisibility(View.GONE);
                        activity.videoView.setVisibility(View.GONE);
                        activity.videoTimeText.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(subject.title)) {
                        activity.mHeader.getTitleTextView().setText(subject.title);
                    } else {
                        activity.mHeader.getTitleTextView().setText(activity.getString(R.string.sns_column_detail_title));
                    }
                    break;
            }
        }
        activity.adapter = new SubjectDetailAdapter(activity, activity.subject, activity, activity.contentType, activity.subjectType);
        // Only the column type gets a WebView, created here and passed to the adapter; onDestroy
        // releases it.
        if (activity.contentType == 1) {
            activity.webView = new WebView(activity);
            activity.adapter.setWebView(activity.webView);
        }
        activity.adapter.setStatInfo(activity.channelId, activity.subjectId);
        activity.listView.setAdapter(activity.adapter);
    }

    /**
     * Requests up to 3 top comments (userType 1) for the subject. If another request is running,
     * it does nothing.
     */
    static void requestTopComments(CardDetailsActivity activity) {
        if (!activity.requesting) {
            activity.requesting = true;
            CommentApi.CommentListParams params = new CommentApi.CommentListParams();
            params.userType = 1;
            params.count = 3;
            params.key = activity.subjectId;
            CommentApi.loadCommentList(params, new TopCommentCallback(activity));
        }
    }

    static void bindComments(CardDetailsActivity activity) {
        // The first page replaces the adapter's content with top comments, the page and the total.
        // Later pages are appended. A null later page returns before pageIndex changes.
        if (activity.pageIndex == 1) {
            activity.adapter.setComments(activity.topComments, activity.comments, activity.totalCount);
        } else {
            ArrayList<MYComment> list = activity.comments;
            if (list == null) {
                return;
            }
            activity.adapter.addComments(list);
        }
        // pageIndex advances only when loadingMore is false.
        if (!activity.loadingMore) {
            activity.pageIndex++;
        }
    }

    static void playVideo(CardDetailsActivity activity, MYVideoInfo info) {
        activity.videoView.setVisibility(View.VISIBLE);
        activity.videoView.setVideoPath(info.video_url);
        activity.videoView.start();
        // report the first play of a headline video only once
        if (activity.reportVideoPending && "headline_video".equals(activity.subjectType)) {
            activity.reportVideoPending = false;
            HeadLineApi.clickNotify(activity.subjectId, "video", activity.channelId);
        }
        // The cover, play icon and duration are hidden only after playback has started.
        activity.coverImage.setVisibility(View.GONE);
        activity.playIcon.setVisibility(View.GONE);
        activity.videoTimeText.setVisibility(View.GONE);
    }

    static void requestDeleteSubject(CardDetailsActivity activity) {
        GroupApi.deleteGroup(activity.subjectId, new DeleteSubjectCallback(activity));
    }

    static void onCommentSent(CardDetailsActivity activity, MYComment comment) {
        activity.processBar.setVisibility(View.GONE);
        activity.inputEditText.setText("");
        activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        activity.loadingMore = false;
        int size = activity.adapter.getItems().size();
        // On the first page with fewer than 8 items, the new comment is appended locally and
        // scrolled to. Input toggling is suppressed during the smooth scroll, and
        // InputToggleResetTask is posted after 1000ms.
        if (activity.pageIndex == 1 && size < 8) {
            activity.suppressInputToggle = true;
            activity.loadingMore = true;
            activity.adapter.addComment(comment);
            activity.scrollingToComment = true;
            activity.listView.smoothScrollToPosition(activity.adapter.getItems().size() - 1);
            activity.handler.postDelayed(new InputToggleResetTask(activity), 1000L);
        }
        // The local append set loadingMore, so pageIndex stays put. For example, page 1 with 5
        // items stays at 1, while page 1 with 9 items moves to 2, and the next requestComments
        // then sends the last item's id.
        if (!activity.loadingMore) {
            activity.pageIndex++;
        }
        activity.adapter.commentCount++;
        MYSubject subject = DataCache.getSubject(activity.subjectId);
        if (subject != null) {
            // A null cached count is treated as 0 before adding one, so the first comment gives 1.
            if (subject.comment_count == null) {
                subject.comment_count = 0;
            }
            subject.comment_count = subject.comment_count.intValue() + 1;
            ArrayList<MYComment> commentInfo = subject.comment_info;
            if (commentInfo == null) {
                commentInfo = new ArrayList<>();
                subject.comment_info = commentInfo;
            }
            // keep at most three cached comments
            if (commentInfo.size() > 2) {
                commentInfo.remove(2);
            }
            // The newest comment goes first: [a, b, c] loses c above and becomes [new, a, b].
            commentInfo.add(0, comment);
        }
        // The reply target is cleared, so the next send is a top-level comment unless another
        // comment is tapped.
        activity.replyTarget = null;
    }
}
