/*
 * Shows one question with its answers in a pull-to-refresh list, plus the bought item's icon and
 * name, and lets the user post an answer from an input bar with an emoji popup. onCreate reads the
 * question id, wires views and listeners, then calls reload, which resets paging and calls
 * loadAnswers; loadAnswers is guarded by the loading flag and hands results to AnswerListCallback.
 * A global layout listener compares the visible frame with the display size on each layout pass to
 * swap the bottom bar for the input layout. Posting sends question_id and text with
 * AnswerSuccessCallback.
 */
package com.mia.miababy.module.sns.question.list;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.AnswerApi;
import com.mia.miababy.dto.SnsAnswerSuccessDto;
import com.mia.miababy.model.MYGroupQuestion;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtils;
import com.vanniktech.emoji.EmojiEditText;

import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class SnsQuestionDetailActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout sendCommentLayout;
    private TextView cancelButton;
    TextView sendReplyButton;
    EmojiEditText commentInput;
    private CommonHeader header;
    private RelativeLayout rootView;
    PullToRefreshListView listView;
    private RelativeLayout bottomBar;
    PageLoadingView loadingView;
    SnsAnswerAdapter adapter;
    // 是否正在获取数据.防止重复请求
    boolean loading;
    /**
     * Page requested by loadAnswers; reload sets it back to 0.
     */
    int pageIndex;
    /**
     * Set true by reload before each first-page request.
     */
    boolean initialLoad;
    private String questionId;
    /**
     * While null, item clicks and showItemInfo do nothing.
     */
    MYUserBoughtRecord boughtRecord;
    /**
     * While null, updateAnswerBar leaves the answer controls as laid out.
     */
    MYGroupQuestion question;

    SimpleDraweeView itemIcon;
    TextView itemName;
    private com.vanniktech.emoji.EmojiPopup emojiPopup;

    TextView sendLabel;
    TextView sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // A deep-link URI's id query parameter wins; without a URI the id comes from the
        // question_id extra, and it may be null if neither is present.
        this.questionId = uri != null ? uri.getQueryParameter("id") :getIntent().getStringExtra("question_id");

        this.setContentView(R.layout.question_answer_detail_activity_layout);
        this.rootView = (RelativeLayout) this.findViewById(R.id.root_view);
        this.itemIcon = (SimpleDraweeView) this.findViewById(R.id.item_icon);
        this.itemName = (TextView) this.findViewById(R.id.item_name);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.listView);
        this.bottomBar = (RelativeLayout) this.findViewById(R.id.bottom_bar_layout);

        this.sendLabel = (TextView) this.findViewById(R.id.sns_question_send_label);
        this.sendButton = (TextView) this.findViewById(R.id.sns_question_send_btn);
        this.sendLabel.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);

        this.sendCommentLayout = (LinearLayout) this.findViewById(R.id.send_comment_layout);
        this.cancelButton = (TextView) this.findViewById(R.id.cancel);
        this.cancelButton.setOnClickListener(this);
        this.sendReplyButton = (TextView) this.findViewById(R.id.send_reply);
        this.sendReplyButton.setOnClickListener(this);
        this.commentInput = (EmojiEditText) this.findViewById(R.id.input_comment);

        com.vanniktech.emoji.EmojiPopup.Builder builder = com.vanniktech.emoji.EmojiPopup.Builder.fromRootView(rootView);
        // The popup is built on the root view and types into commentInput.
        emojiPopup = builder.build(commentInput);

        ToggleButton emojiToggle = (ToggleButton) this.findViewById(R.id.emoji_toggle);
        // Each check change flips the popup's state; isChecked is not read.
        emojiToggle.setOnCheckedChangeListener((button, isChecked) -> {
            emojiPopup.toggle();
        });

        this.adapter = new SnsAnswerAdapter(this);

        this.listView.setAdapter(this.adapter);
        // Hands listView to the loading view, which starts in its loading state.
        this.loadingView.setContentView(listView);
        this.loadingView.showLoading();

        this.itemIcon.setOnClickListener(this);
        this.itemName.setOnClickListener(this);

        this.listView.setOnLoadMoreListener(new LoadMoreListener(this));

        this.loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));

        // Runs on every layout pass, including each keyboard open or close, so
        // checkKeyboardVisibility must stay cheap.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeyboardVisibility());

        this.initTitleBar();

        // Starts the first-page request after all views and listeners exist.
        this.reload();
    }

    /**
     * Resets paging state before loading; if a load is already running, loadAnswers returns and
     * this reset still stands.
     */
    final void reload(){
        this.initialLoad = true;
        this.pageIndex = 0;
        this.loadAnswers();
    }

    @Override
    public void initTitleBar() {
        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.header.getTitleTextView().setText(R.string.sns_question_detail_title);
    }


    final void loadAnswers(){
        // While loading is true every call returns without a request, so the flag has to be
        // cleared after a response or failure for paging to continue.
        if(this.loading) return;
        this.loading = true;
        AnswerApi.getAnswerList(questionId, this.pageIndex, new AnswerListCallback(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel:
                this.toggleInput(false);
                break;
            case R.id.sns_question_send_label:
            case R.id.sns_question_send_btn:
                this.toggleInput(true);
                break;
            case R.id.item_icon:
            case R.id.item_name: {
                // No-op until a bought record is set.
                if (this.boughtRecord != null) {
                    ActivityLauncher.openProductDetail(this, this.boughtRecord.item_id);
                }
            } break;
            case R.id.send_reply: {
                // Trimmed text, so input of only spaces counts as empty.
                String reply = this.commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(reply)) {
                    Toast.makeText(this, "回答内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The limit counts UTF-16 chars of the trimmed text, so 201 chars are rejected and
                // 200 are accepted; the message is formatted with the same 200.
                if (reply.length() > 200) {
                    String message = String.format(this.getString(R.string.sns_question_text_too_long_tips), 200);
                    AppUtils.showToast(message);
                    return;
                }
                // Disables the tapped send button so repeated taps don't post the same answer
                // while the request runs.
                v.setClickable(false);
                HashMap<String, Object> params = new HashMap<>();
                params.put("question_id", this.questionId);
                params.put("text", reply);
                AnswerApi.getGroup("/question/answer/", SnsAnswerSuccessDto.class, new AnswerSuccessCallback(this), params);
            }
            break;
        }
    }

    final void toggleInput(boolean shouldShowInput) {
        // Focus is requested first so the keyboard opens for commentInput; the keyboard then
        // drives the layout swap in checkKeyboardVisibility.
        if (shouldShowInput) {
            this.commentInput.requestFocus();
            KeyboardUtils.showKeyboard(this, this.commentInput);
        } else {
            KeyboardUtils.hideKeyboard(this, this.commentInput);
        }
    }

    /**
     * The keyboard counts as shown whenever the visible frame bottom differs from the usable display
     * height, e.g. 1920 vs 1100 px.
     */
    private void checkKeyboardVisibility() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = r.bottom;
        Point displaySize = new Point();
        getWindowManager().getDefaultDisplay().getSize(displaySize);
        boolean isKeyboardShown = displaySize.y != screenHeight;
        // Closing the keyboard discards any typed but unsent text.
        if (!isKeyboardShown) {
            commentInput.setText("");
        }
        // The input layout and bottom bar are always opposite: keyboard up shows the input layout,
        // keyboard down shows the bar.
        this.sendCommentLayout.setVisibility(isKeyboardShown ? View.VISIBLE : View.GONE);
        this.bottomBar.setVisibility(isKeyboardShown ? View.GONE : View.VISIBLE);
    }

    final void showItemInfo() {
        if (this.boughtRecord != null) {
            this.itemName.setText(this.boughtRecord.item_name);
            ImageHelper.display(this.boughtRecord.item_img, this.itemIcon);
        }
    }

    /**
     * Send button, label and input hint all follow the question: both controls disable when
     * isCanAnswer is false, and answer_tips becomes both label and hint.
     */
    final void updateAnswerBar() {
        if (this.question != null) {
            this.sendButton.setEnabled(this.question.isCanAnswer());
            this.sendLabel.setEnabled(this.question.isCanAnswer());
            this.sendLabel.setText(this.question.answer_tips);
            this.commentInput.setHint(this.question.answer_tips);
        }
    }
}
