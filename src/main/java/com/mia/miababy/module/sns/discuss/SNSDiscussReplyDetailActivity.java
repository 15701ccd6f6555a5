/*
 * Shows one comment with its replies and lets the user like it, reply to it, or reply to one of
 * its replies. onCreate reads the commentId extra and calls requestReplies with cursor "0". The
 * response goes to ReplyDetailCallback along with this activity. ReplyAdapter renders dataList and
 * picks a comment row, a reply-count title row or a more-marker row from each item's class. The
 * requesting flag keeps the first load, retry and load-more from overlapping. Sends go through the
 * CommentInputDialog's listener into the static sendReply, where replyTarget picks the parent
 * comment and null means the main comment.
 */
package com.mia.miababy.module.sns.discuss;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.common.CommentInputDialog;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SNSDiscussReplyDetailActivity extends BaseActivity implements View.OnClickListener,SNSDiscussReply.CommentListener {
    private PullToRefreshRecyclerView recyclerView;
    private TextView tellButton;
    TextView replyNumView;
    ImageView likeButton;
    ReplyAdapter adapter;
    PageLoadingView pageLoadingView;
    CommonHeader header;
    /**
     * Cursor of the page to request next; it starts at "0", and both loadMore and retryLoad reuse
     * it.
     */
    String pageCursor = "0";
    ArrayList<MYData> dataList = new ArrayList<>();
    int pageOffset = 0;
    /**
     * Once true, loadMore stops issuing requests.
     */
    boolean reachedEnd;
    LinearLayout bottomBarLayout;
    View bottomSeparateLine;

    private String commentId;
    /**
     * The main comment. While it is null, showInput and praiseComment do nothing, and sendReply
     * reads its subject_id and id.
     */
    MYComment comment;
    /**
     * Set before each call in requestReplies; while it is true, further requests are dropped
     * rather than queued.
     */
    boolean requesting;

    private LinearLayoutManager layoutManager;
    /**
     * While scrollPending is set, ScrollSyncListener uses the next scroll event to bring the row
     * at targetPosition to the top of the list.
     */
    private boolean scrollPending;
    private int targetPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_discuss_reply_detail);
        header = (CommonHeader) this.findViewById(R.id.header);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        pageLoadingView.setEmptyText("当前评论不存在，请看看其他的吧~");
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // Adds a 7dp gap above the second row only.
        recyclerView.getRefreshableView().addItemDecoration(new ReplyItemDecoration());
        recyclerView.getRefreshableView().addOnScrollListener(new ScrollSyncListener());
        pageLoadingView.setContentView(recyclerView);
        // A retry repeats the current page instead of restarting from "0".
        pageLoadingView.setOnErrorRefreshClickListener(() -> retryLoad());

        bottomBarLayout = (LinearLayout) findViewById(R.id.bottom_bar_layout);
        bottomSeparateLine = findViewById(R.id.bottom_separate_line);
        tellButton = (TextView) findViewById(R.id.tell);
        tellButton.setOnClickListener(this);
        replyNumView = (TextView) findViewById(R.id.reply_num);
        replyNumView.setOnClickListener(this);
        likeButton = (ImageView) findViewById(R.id.like_btn);
        likeButton.setOnClickListener(this);

        adapter = new ReplyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(() -> SNSDiscussReplyDetailActivity.this.loadMore());

        pageLoadingView.showLoading();
        // The dialog's send button calls back through ReplyDetailClickListener, which holds this
        // activity.
        inputDialog = new CommentInputDialog(this).setSendClickListener(new ReplyDetailClickListener(this));
        commentId = this.getIntent().getStringExtra("commentId");
        // The first load always starts from cursor "0", whatever pageCursor holds.
        requestReplies(commentId, "0");
    }

    void retryLoad(){
        requestReplies(commentId, pageCursor);
    }

    void loadMore(){
        // After the last page, pull-to-load-more becomes a no-op.
        if(!reachedEnd){
            requestReplies(commentId, pageCursor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tell:
                // Clearing the target makes the next send a direct reply to the main comment, not
                // to a reply tapped earlier.
                replyTarget = null;
                showInput("优质评论将会被优先展示");
                break;

            case R.id.like_btn:
                praiseComment();
                break;
        }
    }

    private void praiseComment(){
        if(comment != null){
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(this);
                return;
            }
            // XOR with 1 flips the flag: 1 (liked) sends 0 to unlike, and 0 sends 1. The callback
            // is given this comment object.
            GroupApi.praiseComment(comment.id, UserSession.getUserId(), comment.current_user_praise ^ 1, new CommentPraiseCallback(this, this.comment));
        }
    }

    private void requestReplies(String commentId, String cursor){
        // While one request is in flight, later ones are ignored. Load-more and retry are
        // therefore dropped, not deferred.
        if(requesting){
            return;
        }
        this.requesting = true;
        GroupApi.getCommentDetail(commentId, cursor, new ReplyDetailCallback(this, cursor));
    }

    @Override
    public final void onReplyClicked(MYComment reply) {
        int position = -1;
        if (reply != null) {
            for (int i = 0; i < this.dataList.size(); ++i) {
                // Matching is by identity, not equals. Only the exact object held in dataList is
                // found; an equal copy leaves position at -1, and no scroll happens.
                if (this.dataList.get(i) == reply) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            targetPosition = position;
            scrollToPosition(position);
        }
        this.replyTarget = reply;
        // Sets the dialog hint to "reply <name>" for the tapped reply's author.
        this.showInput("回复" + reply.comment_user.getName());
    }

    private void showInput(String hintText){
        // The dialog stays closed until the main comment exists, because sending needs its ids.
        if(comment == null){
            return;
        }
        inputDialog.show();
        inputDialog.setInputHint(hintText);
    }

    @Override
    public final void onReplyDeleted(MYComment reply) {
        // Deleting the main comment itself leaves the page, since nothing remains to reply to.
        if(reply.equals(this.comment)){
            finish();
        }else{
            this.dataList.remove(reply);
            // The count is decremented locally rather than reloaded. For example, 3 replies minus
            // one deleted gives a title of "2条回复".
            comment.reply_count--;
            if (comment.reply_count <= 0) {
                // When the count reaches zero or less, the item at index 1 is also removed. Index
                // 0 is the main comment, so this is the second row, the one the decoration spaces.
                this.dataList.remove(1);
            }
            header.getTitleTextView().setText(comment.reply_count+"条回复");
            adapter.notifyDataSetChanged();
        }
    }

    private void scrollToPosition(int position){
        // An offset of 0 places the row flush with the top of the list.
        this.layoutManager.scrollToPositionWithOffset(position, 0);
    }

    // Replies to the selected reply, or to the main comment when none is selected.
    static void sendReply(SNSDiscussReplyDetailActivity activity) {
        if (TextUtils.isEmpty(activity.inputDialog.getInputText())) {
            Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(activity);
            return;
        }
        // Send is disabled before the request, so repeated taps don't submit the same text twice
        // while it is pending.
        activity.inputDialog.setSendEnabled(false);
        MYComment target = activity.replyTarget;
        CommentApi.CommentSubmitParams params = new CommentApi.CommentSubmitParams();
        params.id = activity.comment.subject_id;
        params.comment = activity.inputDialog.getInputText();
        // A null target means the new reply's parent is the main comment; otherwise it is the
        // tapped reply. params.id is the main comment's subject_id either way.
        params.parentId = (target == null ? activity.comment : target).id;
        CommentApi.submitComment(params, new ReplyDetailSubmitCallback(activity));
    }

    // Shows the reply count badge, capped at 99.
    static void updateReplyNum(SNSDiscussReplyDetailActivity activity, int count) {
        // Only exactly zero hides the badge. A count of 150 shows as "99", and 5 shows as "5".
        if (count == 0) {
            activity.replyNumView.setVisibility(View.GONE);
            return;
        }
        activity.replyNumView.setVisibility(View.VISIBLE);
        activity.replyNumView.setText(String.valueOf(count > 99 ? 99 : count));
    }


    /**
     * View type 0 is a comment row, 1 is the reply-count title, and 2 is the more marker.
     */
    final class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup itemView;
            if (viewType == 0) {
                SNSDiscussReply reply = new SNSDiscussReply(parent.getContext());
                itemView = reply;
                reply.setCommentInterface(SNSDiscussReplyDetailActivity.this);
            } else if (viewType == 1) {
                itemView = new SNSDiscussReplyDetailReplyTitle(parent.getContext());
            } else {
                SNSDiscussDetailReplyMore more = new SNSDiscussDetailReplyMore(parent.getContext());
                // Drops the more view's default background so it blends into the list.
                more.setBackgroundDrawable(null);
                itemView = more;
            }
            return new ReplyDetailViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int viewType = this.getItemViewType(position);
            if (viewType == 0) {
                SNSDiscussReply discussReply = (SNSDiscussReply) holder.itemView;

                // Holders are recycled. Only the first row, the main comment, mirrors its like
                // state onto the bottom like button. Every other row gets null, which clears a
                // listener left over from an earlier binding.
                if (position == 0) {
                    discussReply.setReplyPraiseListener(isPraise -> ReplyAdapter.this.setPraiseSelected(isPraise));
                } else {
                    discussReply.setReplyPraiseListener(null);
                }
                discussReply.setGoToDetail(false);
                // Praise users and followed users are shown for the main comment only.
                discussReply.setShowPraiseUser(position == 0);
                discussReply.setShowFocusUser(position == 0);
                discussReply.bindComment((MYComment) SNSDiscussReplyDetailActivity.this.dataList.get(position));
            } else if(viewType == 1){
                ((SNSDiscussReplyDetailReplyTitle)holder.itemView).bind((SNSDiscussReplyDetailReplyTitle.ReplyCountData) SNSDiscussReplyDetailActivity.this.dataList.get(position));
            }
        }

        private void setPraiseSelected(boolean isPraise) {
            likeButton.setSelected(isPraise);
        }

        @Override
        public final int getItemViewType(int position) {
            MYData data = dataList.get(position);
            // Any item that is neither MYComment nor MoreMarker becomes type 1. onBindViewHolder
            // then casts it to ReplyCountData, so other MYData types can't be added to dataList.
            if (data instanceof MYComment) {
                return 0;
            }
            if (data instanceof MoreMarker) {
                return 2;
            }
            return 1;
        }

        @Override
        public final int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Empty item whose class alone selects view type 2.
     */
    final class MoreMarker extends MYData{

    }

    private final class ReplyItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        private ReplyItemDecoration(){
            this.spacing = UiUtils.dpToPx(7.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Layout position 1 gets the top gap and every other row gets none. Offsets are reset
            // explicitly because Rect objects are reused.
            if(position == 1){
                outRect.set(0, this.spacing, 0, 0);
            }else{
                outRect.set(0, 0, 0, 0);
            }

        }
    }

    /**
     * Completes a pending scroll to a row. index turns the adapter position into a child index:
     * target 5 with first visible 3 gives child 2. Scrolling by that child's top moves it flush
     * with the list top. onScrolled corrects at once with scrollBy, and onScrollStateChanged
     * corrects smoothly once idle. Whichever runs first clears scrollPending, so the correction
     * happens only once.
     */
    final class ScrollSyncListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                int index = targetPosition - layoutManager.findFirstVisibleItemPosition();
                // A target outside the attached children is skipped, because getChildAt would have
                // no view for it.
                if (index >= 0 && index < recyclerView.getChildCount()) {
                    View target = recyclerView.getChildAt(index);
                    int top = target.getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending) {
                scrollPending = false;
                int index = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (index >= 0 && index < recyclerView.getChildCount()) {
                    View target = recyclerView.getChildAt(index);
                    int top = target.getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }


    /**
     * Shared input dialog; sendReply reads its text and toggles its send button.
     */
    CommentInputDialog inputDialog;
    /**
     * The comment the next send replies to. Null means the main comment. It is set by
     * onReplyClicked and cleared by the tell button.
     */
    MYComment replyTarget;

}
