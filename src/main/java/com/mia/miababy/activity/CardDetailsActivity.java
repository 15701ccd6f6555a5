/*
 * Shows one group subject card. It reads the subject id from the launching intent or URI, requests
 * the subject detail, then fills a list header with the title, an optional 16:9 video, a
 * description and tag labels, and loads comments page by page into a CommentListAdapter below it.
 * The adapter is only created in onSubjectLoaded, so comment paging and sending depend on the
 * detail request finishing first. Static helpers that take the activity as a parameter change its
 * fields directly. The page, loading and endReached fields are shared between paging requests and
 * those helpers, and a sent comment is also written into SubjectCache.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CommentActionListener;
import com.mia.miababy.adapter.CommentListAdapter;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentListRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.SendCommentRequest;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GroupSubject;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.image.ImageLoadHelper;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.uiwidget.CardDetailsHeader;
import com.mia.miababy.uiwidget.ChatListView;
import com.mia.miababy.uiwidget.CommentNoCopyEditText;
import com.mia.miababy.uiwidget.KeyboardListenRelativeLayout;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.util.SubjectCache;
import com.mia.miababy.video.MYVideoView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * 卡片详情页
 * 
 */
@ActivityMarker
public class CardDetailsActivity extends BaseActivity implements View.OnClickListener, CommentActionListener{
    /**
     * Root layout; onCreate registers a KeyboardStateListener on it.
     */
    private KeyboardListenRelativeLayout keyboardLayout;

    PageLoadingView pageLoadingView;

    FlowLayout labelLayout;

    ViewGroup fullScreenContainer;
    View videoPlaceholder;
    TextView videoTimeText;
    ImageView playIcon;

    SimpleDraweeView coverImage;

    MYVideoView videoView;

    CommentListAdapter adapter;
    ChatListView commentList;
    private View headerView;

    CardDetailsHeader header4;
    /**
     * Total comment count handed to adapter.setData when the first page arrives.
     */
    int commentTotal;

    RelativeLayout bottomBar;

    RelativeLayout stickyBar;
    CommentNoCopyEditText commentInput;
    InputMethodManager inputMethodManager;
    TextView sendButton;
    TextView descriptionText;

    int loadedCount;

    int lastScrollY;

    /**
     * Stops recordChannel from starting a second detail request while one is still running;
     * resetLoading clears it.
     */
    boolean loading = false;
    boolean scrollToEnd;
    /**
     * Read by dispatchTouchEvent to decide whether a touch should close the soft keyboard instead
     * of being delivered.
     */
    boolean keyboardVisible = false;
    public FrameLayout commentProgress;
    /**
     * When true, loadNextPage sends no request and onCommentsLoaded stops advancing page.
     */
    public boolean endReached;

    /**
     * 1-based page of the next comment request. Page 1 replaces the adapter data; later pages
     * append and send the last loaded comment id as a cursor.
     */
    int page = 1;
    int pageSize = 10;

    private CommentScrollListener scrollListener;

    String subjectId;

    /**
     * Returns the first share entry of the loaded subject whose platform matches, or null when
     * none does. groupSubject must already be loaded.
     */
    private MYShareContent findShareContent(MYShareContent.SharePlatform sharePlatform) {
        for (MYShareContent content : groupSubject.subject_info.share_info) {
            if (content.platform == sharePlatform) {
                return content;
            }
        }
        return null;
    }
    /**
     * Null until the detail request succeeds; recordChannel shows the full-page loading view only
     * while it is null.
     */
    GroupSubject groupSubject;
    MYSubject subject;
    ArrayList<MYComment> topComments;
    ArrayList<MYComment> comments;
    /**
     * Comment being replied to. replyTo sets it, onClick sends its id as replyId, and
     * onCommentSent clears it.
     */
    MYComment replyTarget;

    Boolean subjectLoaded;


    /**
     * Finds a declared method by name and parameter types on the owner's class or any superclass
     * below Object, forces it accessible and calls it. Returns the call's result, or null when
     * owner is null, no class declares the method, or the call throws. Each class checked without
     * a match prints a stack trace.
     */
    static Object invokeMethod(Object owner, String methodName, Object[] args,
                                       Class[] types) {
        if (owner == null) {
            return null;
        }
        Class ownerClass = owner.getClass();
        Method method = null;
        while (ownerClass != Object.class) {
            try {
                method = ownerClass.getDeclaredMethod(methodName, types);
            } catch (NoSuchMethodException | SecurityException e) {
                e.printStackTrace();
            } finally {
                // The finally block moves up one class on every pass, and stops once a match is
                // found, so the first declaring class nearest the runtime type wins.
                ownerClass = ownerClass.getSuperclass();
                if (method != null) {
                    break;
                }
            }
        }
        if (method != null) {
            // Needed because the method found may be private or package-private.
            method.setAccessible(true);
            try {
                return method.invoke(owner, args);
            } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Starts or restarts loading of the subject detail. An empty id goes straight to the empty
     * state with its tip text.
     */
    private void recordChannel() {
        if (groupSubject == null) {
            pageLoadingView.showLoading();
        }
        if (TextUtils.isEmpty(subjectId)) {
            hideHeader();
            pageLoadingView.setEmptyText(R.string.comment_not_find_tips);
            pageLoadingView.showEmpty();
        } else if (!loading) {
            // Hides the share button and bottom bar until onSubjectLoaded shows them again with
            // real data.
            hideHeader();
            loading = true;
            GroupApi.get("http://api.store.example/group/detail/", GroupSubjectDto.class, new SubjectDetailCallback(this), new RequestParam("id", subjectId));
        }
    }

    /**
     * Requests one page of ordinary comments (type 0). The argument is used as the page size:
     * loadNextPage passes pageSize and loadMoreComments passes its own count.
     */
    private void loadComments(int dir) {
        int dir0 = dir;
        CommentListRequest request = new CommentListRequest();
        request.type = 0;
        request.count = dir0;
        request.subjectId = subjectId;
        // From the second page on, the id of the last comment held by the adapter is sent so the
        // server continues after it; page 1 sends no cursor.
        if (page > 1 && adapter != null && adapter.getComments() != null && adapter.getComments().size() > 0) {
            request.lastCommentId = ((MYComment) adapter.getComments().get(adapter.getComments().size() - 1)).id;
        }
        CommentApi.request(0, request, new CommentListCallback(this));
    }

    // Scrolls the list by calling its hidden trackMotionScroll method
    static void scrollListBy(ListView view, int distance) {
        if (view != null) {
            // Both arguments get the same negated distance. If the list class has no such method,
            // invokeMethod returns null and nothing scrolls.
            invokeMethod(view, "trackMotionScroll", new Object[]{Integer.valueOf(-distance), Integer.valueOf(-distance)},
                    new Class[]{int.class, int.class});
        }
    }

    /**
     * Runs after a comment is posted. It hides the progress overlay, clears the input, closes the
     * keyboard, adds the comment to the adapter and updates the cached subject. getCurrentFocus
     * must not be null here.
     */
    static void onCommentSent(CardDetailsActivity activity, MYComment comment) {
        // 8 is View.GONE.
        activity.commentProgress.setVisibility(8);
        activity.commentInput.setText("");
        activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        activity.adapter.addComment(comment);
        activity.adapter.commentCount++;
        // Keep the cached subject's comment count and latest comments in step
        MYSubject cachedSubject = SubjectCache.get(activity.subjectId);
        if (cachedSubject != null) {
            if (cachedSubject.comment_count == null) {
                cachedSubject.comment_count = 0;
            }
            cachedSubject.comment_count = cachedSubject.comment_count.intValue() + 1;
            ArrayList<MYComment> commentInfo = cachedSubject.comment_info;
            if (commentInfo == null) {
                commentInfo = new ArrayList<>();
                cachedSubject.comment_info = commentInfo;
            }
            // Removes the third entry when more than two exist, then inserts the new comment
            // first. Example: [a,b,c] becomes [new,a,b]; [a,b,c,d] becomes [new,a,b,d].
            if (commentInfo.size() > 2) {
                commentInfo.remove(2);
            }
            commentInfo.add(0, comment);
        }
        activity.replyTarget = null;
        if (activity.subject.video_info != null && activity.subject.video_info.video_url != null
                && !activity.subject.video_info.video_url.trim().isEmpty()) {
            // Scrolls to the position found by subtracting the number of comments sent in this
            // session from the list's item count.
            activity.commentList.smoothScrollToPosition(activity.commentList.getCount() - activity.adapter.getSentComments().size());
            if (activity.scrollToEnd) {
                // For video subjects, when scrollToEnd is set, a second scroll is scheduled 500 ms
                // later.
                new Handler().postDelayed(new CommentScrollRunnable(activity), 500L);
            }
        } else {
            activity.commentList.smoothScrollToPosition(activity.commentList.getCount() - activity.adapter.getSentComments().size());
        }
    }

    /**
     * Swaps the cover for the video view (0 is VISIBLE, 8 is GONE) and starts playback from the
     * video URL.
     */
    static void playVideo(CardDetailsActivity activity, MYVideoInfo info) {
        activity.videoView.setVisibility(0);
        activity.videoView.setVideoPath(info.video_url);
        activity.videoView.startPlayback();
        activity.coverImage.setVisibility(8);
        activity.playIcon.setVisibility(8);
        activity.videoTimeText.setVisibility(8);
    }

    static void loadMoreComments(CardDetailsActivity activity, int count) {
        activity.loadComments(count);
    }

    /**
     * Fills the page from groupSubject once the detail is available. It shows the share button,
     * bottom bar and content, sets the title (falling back to a fixed string), builds the video
     * area and labels when a non-blank video URL exists, and finally creates and attaches the
     * adapter. The adapter is created even when subject_info is null.
     */
    static void onSubjectLoaded(CardDetailsActivity activity) {
        activity.header.getRightButton().setVisibility(0);
        activity.bottomBar.setVisibility(0);
        activity.pageLoadingView.showContent();
        activity.subject = activity.groupSubject.subject_info;
        if (activity.subject != null) {
            activity.header4.setData(activity.subject);
            if (!TextUtils.isEmpty(activity.subject.title)) {
                activity.header.getTitleTextView().setText(activity.subject.title);
            } else {
                activity.header.getTitleTextView().setText(activity.getString(R.string.card_details_title));
            }
            MYVideoInfo videoInfo = activity.subject.video_info;
            if (videoInfo != null && videoInfo.video_url != null && !videoInfo.video_url.trim().isEmpty()) {
                activity.videoView.setFullScreenContainer(activity.fullScreenContainer);
                // Video height for a 16:9 frame at full screen width. Example: 1080 px wide gives
                // 1080 / 1.7777778, cast to 607.
                activity.videoView.getLayoutParams().height = (int) (activity.getResources().getDisplayMetrics().widthPixels
                        / 1.7777778F);
                activity.videoTimeText.setVisibility(0);
                activity.videoTimeText.setText(videoInfo.video_time);
                FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) activity.coverImage.getLayoutParams();
                // Cover, placeholder and sticky bar share the same 9/16 height, so the placeholder
                // in the list header reserves exactly the space the sticky bar covers. Example:
                // 1080 * 9 / 16 = 607.5, cast to 607.
                int videoHeight = (int) (UiUtils.getScreenWidth() * 9.0F / 16.0F);
                coverParams.height = videoHeight;
                activity.coverImage.setLayoutParams(coverParams);
                RelativeLayout.LayoutParams placeholderParams = (RelativeLayout.LayoutParams) activity.videoPlaceholder.getLayoutParams();
                placeholderParams.height = videoHeight;
                activity.videoPlaceholder.setLayoutParams(placeholderParams);
                RelativeLayout.LayoutParams stickyParams = (RelativeLayout.LayoutParams) activity.stickyBar.getLayoutParams();
                stickyParams.height = videoHeight;
                activity.stickyBar.setLayoutParams(stickyParams);
                activity.descriptionText.setVisibility(0);
                activity.labelLayout.setVisibility(0);
                if (activity.subject.text != null && !activity.subject.text.isEmpty()) {
                    activity.descriptionText.setText(activity.subject.text);
                }
                ArrayList<MYLabel> groupLabels = activity.subject.group_labels;
                if (groupLabels != null && !groupLabels.isEmpty()) {
                    activity.labelLayout.setVisibility(0);
                    int size = groupLabels.size();
                    for (int i = 0; i < size; i++) {
                        // Reuses existing label views by index and only creates one where none
                        // exists yet. Each new view's click listener keeps the id of the label at
                        // that index.
                        TextView labelView = (TextView) activity.labelLayout.getChildAt(i);
                        if (labelView == null) {
                            boolean notFirst = i > 0;
                            String id = groupLabels.get(i).id;
                            labelView = new TextView(activity);
                            CalligraphyUtils.applyFontToTextView(activity, labelView,
                                    CalligraphyConfig.get().getFontPath());
                            labelView.setTextSize(13.0F);
                            int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
                            // First color applies in the pressed state, the second otherwise.
                            int[] colors = {-2359196, UiUtils.getColor(R.color.label_text_color)};
                            labelView.setTextColor(new ColorStateList(states, colors));
                            if (notFirst) {
                                labelView.setPadding(UiUtils.dpToPx(5.0F), 0, 0, 0);
                            }
                            CalligraphyUtils.applyFontToTextView(activity, labelView,
                                    CalligraphyConfig.get().getFontPath());
                            labelView.setOnClickListener(new LabelClickListener(activity, id));
                            activity.labelLayout.addView(labelView);
                        }
                        labelView.setText(String.format("#%s#",
                                groupLabels.get(i) == null ? "" : groupLabels.get(i).title));
                    }
                    // Drops label views left over from a longer earlier list. Example: 5 children
                    // and 3 labels removes 2 views starting at index 3.
                    activity.labelLayout.removeViews(size, activity.labelLayout.getChildCount() - size);
                } else {
                    activity.labelLayout.removeAllViews();
                    activity.labelLayout.setVisibility(8);
                }
                ImageLoadHelper.load(videoInfo.cover_image, activity.coverImage, new CoverImageLoadListener(activity));
                activity.coverImage.setOnClickListener(new CoverClickListener(activity, videoInfo));
            } else {
                activity.descriptionText.setVisibility(8);
                activity.labelLayout.setVisibility(8);
                activity.videoView.setVisibility(8);
                activity.videoTimeText.setVisibility(8);
            }
        }
        // The comment list has no adapter before this point, so comment loading and sending rely
        // on this having run.
        activity.adapter = new CommentListAdapter(activity, activity.subject, activity);
        activity.commentList.setAdapter(activity.adapter);
    }

    /**
     * Requests up to 3 hot comments (type 1) through their own callback, separate from ordinary
     * paging.
     */
    static void loadHotComments(CardDetailsActivity activity) {
        CommentListRequest request = new CommentListRequest();
        request.type = 1;
        request.count = 3;
        request.subjectId = activity.subjectId;
        CommentApi.request(0, request, new HotCommentListCallback(activity));
    }

    /**
     * Hides the header's right button and the bottom bar.
     */
    final void hideHeader() {
        header.getRightButton().setVisibility(8);
        bottomBar.setVisibility(8);
    }

    /**
     * Clears the loading flag so recordChannel can start another detail request. It always returns
     * false.
     */
    static boolean resetLoading(CardDetailsActivity activity) {
        activity.loading = false;
        return false;
    }

    /**
     * Puts the pending top and ordinary comments into the adapter. Page 1 replaces everything
     * including the total; later pages append.
     */
    static void onCommentsLoaded(CardDetailsActivity activity) {
        if (activity.page == 1) {
            activity.adapter.setData(activity.topComments, activity.comments, activity.commentTotal);
        } else {
            if (activity.comments == null) {
                // A later page with null comments returns here without advancing page, so the same
                // page is requested again next time.
                return;
            }
            activity.adapter.addComments(activity.comments);
        }
        // page only advances while more comments are expected.
        if (!activity.endReached) {
            activity.page++;
        }
    }

    /**
     * Requests the next page of pageSize comments unless the end has been reached.
     */
    static void loadNextPage(CardDetailsActivity activity) {
        if (!activity.endReached) {
            activity.endReached = false;
            activity.loadComments(activity.pageSize);
        }
    }

    // Pins the sticky bar to the on-screen position of the video placeholder
    static void updateStickyBar(CardDetailsActivity activity) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.stickyBar.getLayoutParams();
        if (activity.videoPlaceholder.isShown()) {
            int[] location = new int[2];
            activity.videoPlaceholder.getLocationOnScreen(location);
            // Converts the placeholder's screen y into a margin below the status bar, clamped at
            // 0. Example: placeholder at y=300 with a 60 px status bar gives 240; at y=40 it gives
            // -20, clamped to 0.
            layoutParams.topMargin = location[1] - UiUtils.getStatusBarHeight();
            if (layoutParams.topMargin < 0) {
                layoutParams.topMargin = 0;
            }
        } else {
            layoutParams.topMargin = 0;
        }
        if (activity.stickyBar.getVisibility() != 0) {
            activity.stickyBar.setVisibility(0);
        }
        activity.stickyBar.setLayoutParams(layoutParams);
    }

    static void deleteSubject(CardDetailsActivity activity) {
        GroupApi.deleteSubject(activity.subjectId, new DeleteSubjectCallback(activity));
    }

    /**
     * Marks the comment to reply to and moves focus to the input with the soft keyboard shown. The
     * next send carries this comment's id.
     */
    @Override
    public final void replyTo(MYComment comment) {
        replyTarget = comment;
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        inputMethodManager.showSoftInput(commentInput, 0);
    }

    /**
     * While the keyboard is up, touches within one height60 dimension above or below the send
     * button's screen y are delivered normally. Any other touch closes the keyboard and is
     * swallowed by returning false without passing it on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (keyboardVisible) {
            int[] location = new  int[2];
            sendButton.getLocationOnScreen(location);
            if (event.getRawY() > location[1] + UiUtils.getStatusBarHeight() - getResources().getDimension(R.dimen.height60) &&
                    event.getRawY() < location[1] + UiUtils.getStatusBarHeight() + getResources().getDimension(R.dimen.height60)) {
                return super.dispatchTouchEvent(event);
            }
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            keyboardVisible = false;
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * When the fullscreen container holds a view and the video is fullscreen, back only leaves
     * fullscreen; in every other case it behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (fullScreenContainer.getChildCount() > 0) {
            if (videoView != null) {
                if (videoView.isFullScreen()) {
                    videoView.exitFullScreen();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the send button, the header's delete text and the share button.
     */
    @Override
    public void onClick(View v) {
        boolean z = true;
        switch(v.getId()) {
            case R.id.send_comment:
                // Whitespace-only input shows a tip and sends nothing. The sent content is the
                // untrimmed text.
                if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                    Toast.makeText(this, (int)R.string.comment_empty_tips, 0).show();
                } else if (UserSession.isLoggedIn()) {
                    commentProgress.setVisibility(View.VISIBLE);
                    SendCommentRequest sendCommentRequest = new SendCommentRequest();
                    sendCommentRequest.subjectId = subjectId;
                    sendCommentRequest.content = commentInput.getText().toString();
                    // replyId is set only when there is a reply target and it has a non-null id.
                    if (replyTarget == null || replyTarget.id == null) {
                        z = false;
                    }
                    if (z) {
                        sendCommentRequest.replyId = replyTarget.id;
                    }
                    CommentApi.request(0, sendCommentRequest, new SendCommentCallback(this));
                } else {
                    // Users who are not logged in are sent to the login screen and nothing is
                    // posted.
                    EventBus.postLoginEvent(this);
                    ActivityNavigator.startLoginActivity((Context) this);
                }
                break;
            case R.id.delete_text:
                // Deletion waits for the positive button; the negative button has no listener and
                // only closes the dialog.
                MYAlertDialog alertDialog = new MYAlertDialog(this, R.string.confirm_delete_album_tip);
                alertDialog.setNegativeButton(ResourceStrings.getString(R.string.confirm_delete_album_cancel, new Object[0]), null);
                alertDialog.setPositiveButton(ResourceStrings.getString(R.string.confirm_delete_album_confirm, new Object[0]), new DeleteConfirmListener(this));
                alertDialog.show();
                break;
            case R.id.share_btn:
                // The button is made unclickable while the dialog is built and shown, then made
                // clickable again.
                v.setClickable(false);
                onEventShareDialog();
                v.setClickable(true);
                break;
        }
    }

    /**
     * Binds the views, wires listeners, reads the subject id and starts the detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int)R.layout.card_details);
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.root_view);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
        videoView = (MYVideoView) findViewById(R.id.video_view);
        stickyBar = (RelativeLayout) findViewById(R.id.sticky_bar);
        commentProgress = (FrameLayout) findViewById(R.id.comment_progress);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        fullScreenContainer = (ViewGroup) findViewById(R.id.bao_group_detail_fullscreen_container);
        header = (CommonHeader) findViewById(R.id.header);
        commentList = (ChatListView) findViewById(R.id.comment_list);
        // The loading view switches between its loading, empty and error states and the comment
        // list.
        pageLoadingView.setContentView(commentList);

        headerView = View.inflate(this, R.layout.card_details_header, null);

        header4 = (CardDetailsHeader) headerView.findViewById(R.id.layout_header);
        videoPlaceholder = headerView.findViewById(R.id.video_place_holder);
        // Cover, video time, play icon, send button and input come from the activity layout; the
        // header, placeholder, description and labels come from the inflated list header view.
        coverImage = (SimpleDraweeView) findViewById(R.id.cover_image);
        videoTimeText = (TextView) findViewById(R.id.use_video_time);
        descriptionText = (TextView) headerView.findViewById(R.id.description);
        labelLayout = (FlowLayout) headerView.findViewById(R.id.label_list);
        playIcon = (ImageView) findViewById(R.id.play_icon);
        sendButton = (TextView) findViewById(R.id.send_comment);
        commentInput = (CommentNoCopyEditText) findViewById(R.id.comment_substance);
        // Added before any adapter is set, so the header is in place when onSubjectLoaded attaches
        // the adapter.
        commentList.addHeaderView(headerView);

        pageLoadingView.subscribeRefreshEvent(this);
        scrollListener = new CommentScrollListener(this);
        commentList.setOnScrollListener(scrollListener);
        sendButton.setOnClickListener(this);

        header4.getmDeleteTextView().setOnClickListener(this);
        keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateListener(this));
        videoView.setActionListener(new VideoActionListener(this));
        header.getRightButton().setVisibility(0);
        header.getRightButton().setBackgroundResource(R.drawable.icon_header_share);
        header.getRightButton().setOnClickListener(this);
        header.setBottomLineVisible(true);

        // A deep-link URI supplies the id in its "id" query parameter; otherwise the "subjectId"
        // intent extra is used.
        Uri uri = getIntent().getData();
        if (uri != null) {
            subjectId = uri.getQueryParameter("id");
        } else {
            subjectId = getIntent().getStringExtra("subjectId");
        }
        recordChannel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retries the detail request from the loading view's error state.
     */
    public void onEventErrorRefresh() {
        recordChannel();
    }

    /**
     * Only shows a dialog once the subject detail has loaded, offering the platforms it lists.
     */
    public void onEventShareDialog() {
        if (groupSubject != null) {
            MYShareContent.SharePlatform[] sharePlatforms = groupSubject.getSharePlatforms();
            ShareDialog shareDialog = new ShareDialog(this, sharePlatforms);
            shareDialog.subscribeEvent(this);
            shareDialog.show();
        }
    }

    /**
     * Shares the subject with the entry for the friends platform, which may be null when the
     * subject lists none; the boolean argument is true here and false for the weixin share below.
     */
    public void onEventShareToMoments() {
        MYShareContent content = findShareContent(MYShareContent.SharePlatform.friends);
        RedBagShareHelper.share(groupSubject.subject_info, true, content);
    }

    public void onEventShareToWechat() {
        MYShareContent content = findShareContent(MYShareContent.SharePlatform.weixin);
        RedBagShareHelper.share(groupSubject.subject_info, false, content);
    }

    /**
     * Pauses video playback while the activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pausePlayback();
        }
    }

    /**
     * Resumes video playback when the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resumePlayback();
        }
    }
}
