/*
 * Lists one subject's comments in pages of 20, sorted as hot, new or author-only, and lets the
 * user post a comment or reply to one. The subject comes from the subjectId extra. requestComments
 * is the single loading path: first load, retry, refresh and sort changes start from "0",
 * load-more uses pageCursor, and the loading flag drops calls made while a request is in flight.
 * The inline input bar keeps no state of its own; a global layout listener shows it whenever the
 * keyboard takes enough screen height. The send button's tag carries the comment being replied to
 * and is cleared on send or cancel.
 */
package com.mia.miababy.module.sns.discuss;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.KeyboardUtils;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;

public class SNSDiscussReplyListActivity extends BaseActivity implements View.OnClickListener, SNSDiscussReply.CommentListener{

    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    TextView sendReplyButton;
    String pageCursor;
    boolean isLastPage;
    /**
     * Set in requestComments before each call; while it is true, refresh, load-more, retry and
     * sort changes are ignored.
     */
    boolean loading;
    ReplyListAdapter adapter;

    private String subjectId;
    private TextView sortButton;
    private RelativeLayout rootView;
    private LinearLayout sendCommentLayout;
    private TextView cancelButton;
    private EmojiPopup emojiPopup;
    private EmojiEditText inputEditText;
    /**
     * The current order. It defaults to "hot", and requestComments overwrites it, so load-more
     * keeps the order the list was loaded with.
     */
    private String sortType = "hot";
    private ReplySortDialog sortDialog;
    LinearLayout bottomBarLayout;
    private TextView tellButton;
    private TextView replyNumButton;
    private ImageView likeButton;
    private View bottomSeparateLine;

    /**
     * MYComment entries become comment rows; any other MYData becomes the "no more comments"
     * footer.
     */
    ArrayList<MYData> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_discuss_reply_list);

        rootView = (RelativeLayout) findViewById(R.id.root_view);
        mHeader = (CommonHeader) this.findViewById(R.id.header);

        sortButton = mHeader.getRightButton();
        sortButton.setTextColor(0xff5a6fa4);
        sortButton.setCompoundDrawablePadding(UiUtils.dpToPx(5.0F));
        sortButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_discuss_detail_sort, 0, 0, 0);
        // Shows the default order's label before the first load.
        updateSortButton(sortType);

        loadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        loadingView.setEmptyText("没有更多的评论了~");
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setPtrEnabled(true);

        bottomBarLayout = (LinearLayout) findViewById(R.id.bottom_bar_layout);
        bottomSeparateLine = findViewById(R.id.bottom_separate_line);
        tellButton = (TextView) findViewById(R.id.tell);
        tellButton.setOnClickListener(this);
        replyNumButton = (TextView) findViewById(R.id.reply_num);
        replyNumButton.setOnClickListener(this);
        likeButton = (ImageView) findViewById(R.id.like_btn);
        likeButton.setOnClickListener(this);

        sendCommentLayout = (LinearLayout) findViewById(R.id.send_comment_layout);
        cancelButton = (TextView) findViewById(R.id.cancel);
        sendReplyButton = (TextView) findViewById(R.id.send_reply);
        inputEditText = (EmojiEditText) findViewById(R.id.input_comment);
        // The emoji popup is attached to the root view so it can take the keyboard's place under
        // the input.
        emojiPopup = EmojiPopup.Builder.fromRootView(rootView).build(inputEditText);
        ((ToggleButton)findViewById(R.id.emoji_toggle)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onEmojiToggled(buttonView, isChecked);
            }
        });

        adapter = new ReplyListAdapter();
        recyclerView.setAdapter(adapter);
        loadingView.setContentView(recyclerView);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        loadingView.showLoading();
        subjectId = this.getIntent().getStringExtra("subjectId");

        cancelButton.setOnClickListener(this);
        sendReplyButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        loadingView.setOnErrorRefreshClickListener(() -> retryLoad());

        // Runs on every layout pass, which includes the keyboard opening and closing, so the input
        // bar follows the keyboard.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateInputVisibility();
            }
        });

        recyclerView.setOnRefreshListener(refreshView -> SNSDiscussReplyListActivity.this.onRefresh(refreshView));

        recyclerView.setOnLoadMoreListener(() -> SNSDiscussReplyListActivity.this.loadMore());

        // The first page is requested in the default "hot" order.
        requestComments("0", sortType);
    }

    private void onEmojiToggled(CompoundButton buttonView, boolean isChecked) {
        emojiPopup.toggle();
    }

    private void retryLoad(){
        // A retry always restarts from the first page in the current order.
        requestComments("0", sortType);
    }

    // The input bar is shown while the soft keyboard takes up the screen.
    void updateInputVisibility(){
        // This is how much the window is taller than the content. For example, a 1920px window
        // over a 1100px layout differs by 820px, which exceeds 200dp (600px at 3x density), so the
        // bar is shown.
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        boolean visible = heightDiff > UiUtils.dpToPx(200F);
        sendCommentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

        // Hiding the bar discards any draft and hint, so a dismissed keyboard loses unsent text.
        if(!visible){
            this.inputEditText.setHint(null);
            this.inputEditText.setText("");
        }else if(sendReplyButton.getTag() != null){
            MYComment comment = (MYComment) sendReplyButton.getTag();
            this.inputEditText.setHint(String.format("回复%s:", comment.comment_user.getName()));
        }else{
            this.inputEditText.setHint("优质评论将会被优先展示");
        }
        // The bottom bar and the input bar swap, so only one is visible at a time.
        bottomBarLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        bottomSeparateLine.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void onRefresh(PullToRefreshBase refreshView){
        // A refresh during a load is ignored, so the cursor isn't reset under a pending request.
        if(loading){
            return;
        }
        pageCursor = "0";
        requestComments(pageCursor, sortType);
    }

    private void loadMore(){
        if(!isLastPage){
            requestComments(pageCursor, sortType);
        }
    }

    private void updateSortButton(String sortType){
        // The tag keeps the raw sort type; the label below is only for display.
        sortButton.setTag(sortType);
        byte sortIndex = -1;
        // The hash code only narrows the choice; each case confirms with equals before picking an
        // index.
        switch (sortType.hashCode()) {
            case 103501:
                if (sortType.equals("hot")) {
                    sortIndex = 1;
                }
                break;
            case 108960:
                if (sortType.equals("new")) {
                    sortIndex = 0;
                }
                break;
            case 713029088:
                if (sortType.equals("author_only")) {
                    sortIndex = 2;
                }
        }

        // An unrecognized type leaves the button text unchanged.
        switch (sortIndex) {
            case 0:
                sortButton.setText("最新");
                return;
            case 1:
                sortButton.setText("最热");
                return;
            case 2:
                sortButton.setText("只看楼主");
                return;
            default:
        }
    }

    private void requestComments(String cursor, String sortType){
        if(loading){
            return;
        }
        loading = true;
        // The order is stored before the request goes out, so later pages ask for the same order.
        this.sortType = sortType;
        // Asks for 20 items per page; the callback receives this activity and the cursor
        // requested.
        GroupApi.getCommentList(this.subjectId, sortType, cursor, 20, new ReplyListCallback(this, cursor));
    }


    @Override
    public final void onReplyClicked(MYComment reply) {
        // Opening the keyboard triggers a layout pass, and the layout listener then reveals the
        // input bar.
        toggleInput(true);
        if(reply != null){
            inputEditText.setHint(String.format("回复%s:", reply.comment_user.getName()));
        }else{
            inputEditText.setHint("优质评论将会被优先展示");
        }

        // The tag is the reply target; null means a top-level comment on the subject.
        sendReplyButton.setTag(reply);
    }

    @Override
    public final void onReplyDeleted(MYComment reply) {
        this.dataList.remove(reply);
        // Switches to the empty page when nothing is left, or when only the empty-state marker
        // remains.
        if(this.dataList.isEmpty() || (this.dataList.size() == 1 && this.dataList.get(0) instanceof EmptyStateData)){
            loadingView.showEmpty();
        }else{
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                toggleInput(false);
                break;

            case R.id.send_reply:
                // Emptiness is checked on the trimmed text, but the untrimmed text is what gets
                // submitted.
                if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Blocks repeated taps while the submission is pending.
                v.setClickable(false);
                MYComment comment = null;
                if(v.getTag() != null){
                    comment = (MYComment) v.getTag();
                    // The target is consumed here, so the next send defaults to a top-level
                    // comment.
                    v.setTag(null);
                }
                CommentApi.CommentSubmitParams params = new CommentApi.CommentSubmitParams();
                params.id = this.subjectId;
                params.comment = inputEditText.getText().toString();
                // A null parentId posts directly on the subject, not as a reply.
                params.parentId = comment != null ? comment.id : null;
                CommentApi.submitComment(params, new ReplyListSubmitCallback(this, comment));
                break;

            case R.id.tell:
                toggleInput(true);
                break;

            case R.id.header_right_btn:
                // The dialog is built once and reused; its listener routes the chosen type into
                // changeSort.
                if(sortDialog == null){
                    sortDialog = new ReplySortDialog(this);
                    sortDialog.updateLayout(UiUtils.dpToPx(48.0F), sortType);
                    sortDialog.setReplySortListener(type -> changeSort(type));
                }
                // Refreshed on every open so the dialog reflects the current sortType.
                sortDialog.updateLayout(UiUtils.dpToPx(48.0F), sortType);
                sortDialog.show();
                break;
        }
    }

    private void changeSort(String type){
        // The label updates first. Then the list reloads from the first page in the new order.
        updateSortButton(type);
        pageCursor = "0";
        requestComments(pageCursor, type);
    }

    void toggleInput(boolean send){
        if(send){
            this.inputEditText.requestFocus();
            KeyboardUtils.showKeyboard(this, this.inputEditText);
        }else{
            // Cancelling drops the reply target along with hiding the keyboard; the layout
            // listener then clears the draft.
            this.sendReplyButton.setTag(null);
            KeyboardUtils.hideKeyboard(this, this.inputEditText);
        }
    }

    /**
     * View type 0 is a comment row; every other item is a fixed "no more comments" footer.
     */
    final class ReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout itemView;
            if (viewType == 0) {
                itemView = new SNSDiscussReply(parent.getContext());
                ((SNSDiscussReply)itemView).setCommentInterface(SNSDiscussReplyListActivity.this);
            } else {
                SNSDiscussDetailReplyMore more = new SNSDiscussDetailReplyMore(SNSDiscussReplyListActivity.this);
                more.setText("没有更多的评论了~");
                itemView = more;
            }
            return new ReplyListViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer rows need no binding because their text is set when they are created.
            if (getItemViewType(position) == 0){
                ((SNSDiscussReply)holder.itemView).bindComment((MYComment)dataList.get(position));
            }
        }

        @Override
        public final int getItemCount() {
            return dataList.size();
        }

        @Override
        public final int getItemViewType(int position) {
            MYData data = dataList.get(position);
            if (data instanceof MYComment){
                return 0;
            }
            return 1;
        }
    }

    /**
     * Marker item. When it is the only item left after a deletion, onReplyDeleted shows the empty
     * page.
     */
    final class EmptyStateData extends MYData {

    }
}
