/*
 * Screen for composing and sending a topic. onCreate adds a title field, a divider and a
 * RichTextEditor to the scroll content in code, and wires a bottom bar of image, emoji and
 * anonymous controls that is shown while the soft keyboard is up. validateTopic checks title
 * length, category and network, then sends the title and text segments to a sensitive-word check.
 * publishTopic turns the editor's children into an ordered list of blog metas, and prepareImages
 * re-encodes each local image listed in such a draft. The static helpers and the listener classes
 * built with this activity read its package-private fields.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYGroupBlogText;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SwipeBackActivity.NoSwipeBack
public class PublishTopicActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnLayoutChangeListener, RichTextEditor.OnParentClickListener {

    private EmojiPopup emojiPopup;

    /**
     * Upper bound on images per topic; the picker is opened with this minus the images already in
     * the editor.
     */
    private final int maxImageCount = 9;

    private PageLoadingView loadingView;

    EmojiEditText titleEdit;
    RichTextEditor contentEditor;

    /**
     * 键盘弹起时显示的底部栏
     */
    private View bottomContainer;
    private ImageView expressionButton;
    private ImageView anonymousButton;
    private LinearLayout anonymousContainer;

    private View rootView;
    private InputMethodManager inputMethodManager;

    /**
     * Set to true by the anonymous choice and back to false by the real-name choice; publishTopic
     * copies it into the draft.
     */
    boolean anonymous;

    /**
     * Edit that most recently gained focus among those reporting to onFocusChange; it starts as
     * the title field.
     */
    EmojiEditText lastFocusedEdit;

    TopicCategoryView categoryView;

    MYProgressDialog progressDialog;

    /**
     * Read from the launching URI's back parameter, or from the back boolean extra when there is
     * no URI; defaults to false.
     */
    boolean backEnabled;

    /**
     * Set only from the open_url query parameter of a launching URI, otherwise left null.
     */
    String openUrl;
    /**
     * Edit the EmojiPopup is built on; it is never added to the layout, and it is cleared when the
     * popup is closed from the emoji button.
     */
    private EmojiEditText hiddenEdit;
    ScrollView scrollView;
    LinearLayout contentLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_publish_topic_activity);

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        // A data URI takes precedence: when one is present, the back flag comes from its query
        // string and the intent extra is ignored.
        Uri uri = this.getIntent().getData();
        if(uri != null) {
            this.openUrl = uri.getQueryParameter("open_url");
            this.backEnabled = "true".equals(uri.getQueryParameter("back"));
        }else {
            this.backEnabled = this.getIntent().getBooleanExtra("back", false);
        }
        this.initTitleBar();

        mHeader.getTitleTextView().setText(R.string.sns_publish_topic_title);
        mHeader.getRightButton().setText(R.string.sns_publish_topic_send);
        mHeader.getRightButton().setTextSize(15);
        mHeader.getRightButton().setTextColor(0xFFFA4B9B);
        mHeader.getRightButton().setOnClickListener(new TopicClickListener(this));

        loadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        scrollView = (ScrollView)this.findViewById(R.id.scroll_view);
        loadingView.setContentView(scrollView);
        loadingView.showLoading();
        loadingView.subscribeRefreshEvent(this);

        contentLayout = (LinearLayout)this.findViewById(R.id.content);

        categoryView = new TopicCategoryView(this);

        titleEdit = new EmojiEditText(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = UiUtils.dpToPx(10);
        params.rightMargin = UiUtils.dpToPx(10);
        params.topMargin = UiUtils.dpToPx(20);
        params.bottomMargin = UiUtils.dpToPx(20);
        titleEdit.setBackgroundDrawable(null);
        titleEdit.setLayoutParams(params);
        titleEdit.setTextSize(18);
        titleEdit.setTextColor(0xFF333333);
        titleEdit.setHint(R.string.sns_publish_topic_title_hint);
        titleEdit.setOnFocusChangeListener(this);
        // Title length is limited by TopicTitleLengthFilter; validateTopic separately requires at
        // least 5 characters.
        titleEdit.setFilters(new InputFilter[]{new TopicTitleLengthFilter(this)});
        contentLayout.addView(titleEdit);

        View divider = new View(this);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5f));
        dividerParams.leftMargin = UiUtils.dpToPx(10);
        dividerParams.rightMargin = UiUtils.dpToPx(10);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(0xFFBBBBBB);
        contentLayout.addView(divider);

        contentEditor = new RichTextEditor(this);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentEditor.setLayoutParams(contentParams);
        // RichTextEditor overrides setOnFocusChangeListener to store this listener in its
        // focusListener field instead of attaching it to itself.
        contentEditor.setOnFocusChangeListener(this);
        contentEditor.setOnParentClickListener(this);
        contentLayout.addView(contentEditor);

        bottomContainer = this.findViewById(R.id.bottom_container);
        this.findViewById(R.id.image).setOnClickListener(this);
        expressionButton = (ImageView)this.findViewById(R.id.expression);
        expressionButton.setOnClickListener(this);
        anonymousButton = (ImageView)this.findViewById(R.id.anonymous);
        anonymousButton.setOnClickListener(this);
        // Selected means real-name mode, which is the starting state; the anonymous choice clears
        // it.
        anonymousButton.setSelected(true);
        anonymousContainer = (LinearLayout)this.findViewById(R.id.anonymous_contenter);
        this.findViewById(R.id.real_name_publishing).setOnClickListener(this);
        this.findViewById(R.id.anonymous_publishing).setOnClickListener(this);
        this.findViewById(R.id.close).setOnClickListener(this);



        rootView = this.findViewById(R.id.root_view);
        // Keyboard show and hide are detected from layout changes of the root view; see
        // onLayoutChange.
        rootView.addOnLayoutChangeListener(this);

        loadingView.showContent();


        hiddenEdit = new EmojiEditText(this);
        // Each of the popup's listeners receives this activity, and the popup is tied to
        // hiddenEdit rather than to the title or content edits.
        emojiPopup = EmojiPopup.Builder.fromRootView(rootView)
                .setOnEmojiBackspaceClickListener(new TopicEmojiClearListener(this))
                .setOnEmojiClickListener(new TopicEmojiClickListener(this))
                .setOnEmojiPopupShownListener(new TopicEmojiPopupDismissListener(this))
                .setOnSoftKeyboardOpenListener(new TopicEmojiKeyboardListener(this))
                .setOnEmojiPopupDismissListener(new TopicEmojiPopupListener(this))
                .setOnSoftKeyboardCloseListener(new PublishTopicEmojiListener(this))
                .build(hiddenEdit);

        lastFocusedEdit = titleEdit;

        // Category data is requested once every view is built; onEventErrorRefresh repeats the
        // same request.
        this.loadTopicData();
    }

    public void onEventErrorRefresh() {
        this.loadTopicData();
    }

    private void loadTopicData() {
        GroupApi.getPublishInit(new TopicCategoryInitCallback(this));
    }

    /**
     * Posting defers the scroll until the ScrollView's queued layout work has run.
     */
    final void scrollToTop() {
        scrollView.post(new TopicScrollToTopRunnable(this));
    }

    /**
     * Only RESULT_OK results are used, whatever the request code, and each returned media path is
     * passed to contentEditor.insertImage.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            List<LocalMediaFile> list = (List<LocalMediaFile>)data.getSerializableExtra("output");
            if(list != null) {
                for(LocalMediaFile item : list) {
                    contentEditor.insertImage(item.path);
                }
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to a file named by a random UUID, then returns
     * that file's path.
     */
    private static String saveBitmap(Bitmap bitmap) {
        File file = FileUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A change of more than a third of the real display height counts as the keyboard. For
        // example, on a 1920 px display the root's bottom must move by over 640 px. Zero bottoms
        // are skipped so that the first layout pass, where oldBottom is 0, is not taken for a
        // keyboard change.
        int keyboardHeight = UiUtils.getRealDisplayHeight() / 3;
        // 软键盘被弹起
        if(oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeight))
        {
            // Keyboard opened: show the bottom bar and reset the emoji button to its emoji icon.
            bottomContainer.setVisibility(View.VISIBLE);
            expressionButton.setImageResource(R.drawable.sns_publish_topic_expression_icon);
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeight)) {
            // The root grew back by more than the threshold, so the keyboard has closed.
            this.hideKeyboard();
        }
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private void hideKeyboard() {
        if(this.getCurrentFocus() != null) {
            bottomContainer.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            loadingView.requestLayout();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // Images go only into the content editor, so the picker is not opened while the
                // title has focus.
                if(this.getCurrentFocus() != titleEdit) {
                    CameraActivity.CameraOptions options = new CameraActivity.CameraOptions();
                    options.flagE = true;
                    // Remaining slots: with 3 images already in the editor this gives 9 - 3 = 6.
                    // The result comes back through onActivityResult, under request code 1.
                    options.count = maxImageCount - contentEditor.getImageCount();
                    ActivityLauncher.openCamera(this, 1, options);
                }
                break;
            case R.id.expression:
                // Closing from this button also clears hiddenEdit; opening swaps the icon to the
                // keyboard icon and toggles the popup.
                if(emojiPopup != null && emojiPopup.isShowing()) {
                    expressionButton.setImageResource(R.drawable.sns_publish_topic_expression_icon);
                    emojiPopup.dismiss();
                    hiddenEdit.setText("");
                }else {
                    expressionButton.setImageResource(R.drawable.sns_discuss_detail_comment_input_keyboard);
                    emojiPopup.toggle();
                }
                break;
            case R.id.anonymous:
                if(anonymousContainer.getVisibility() == View.VISIBLE) {
                    anonymousContainer.setVisibility(View.GONE);
                }else {
                    anonymousContainer.setVisibility(View.VISIBLE);
                }
                break;
            // The real-name and anonymous choices both close the menu, and the selected state of
            // anonymousButton and the send button's label follow the mode.
            case R.id.real_name_publishing:
                anonymous = false;
                anonymousContainer.setVisibility(View.GONE);
                anonymousButton.setSelected(true);
                mHeader.getRightButton().setText(R.string.sns_publish_topic_send);
                break;
            case R.id.anonymous_publishing:
                anonymousContainer.setVisibility(View.GONE);
                anonymous = true;
                anonymousButton.setSelected(false);
                mHeader.getRightButton().setText(R.string.sns_publish_topic_send_anonymous);
                AppUtils.showToast("启用匿名后，你在该话题下的评论、回复也为匿名");
                break;
            case R.id.close:
                this.hideKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            // The cast assumes only EmojiEditText views report here.
            lastFocusedEdit = (EmojiEditText) v;
        }
    }

    @Override
    public final void onParentClick(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        inputMethodManager.showSoftInput(v, 0);
    }

    /**
     * Checks run in order and stop at the first failure: a title under 5 characters, then no
     * selected category. Each of these failures re-enables the send button and scrolls back to the
     * top.
     */
    static void validateTopic(PublishTopicActivity activity) {
        if(activity.titleEdit.getText().length() < 5) {
            AppUtils.showToast("标题不能少于5个字~");
            activity.mHeader.getRightButton().setEnabled(true);
            activity.scrollToTop();
            return;
        }
        if(activity.categoryView.getSelectedCategory() == null) {
            AppUtils.showToast("还没选择话题分类呢！");
            activity.mHeader.getRightButton().setEnabled(true);
            activity.scrollToTop();
            return;
        }
        // With a valid title, the network state decides between the sensitive-word check and the
        // no-network dialog.
        if(!TextUtils.isEmpty(activity.titleEdit.getText()) && activity.titleEdit.getText().length() >= 5) {
            if(DeviceInfo.isNetworkConnected()) {
                MYProgressDialog dialog = new MYProgressDialog(activity, true);
                dialog.setMessage(activity.getString(R.string.none));
                dialog.show();
                // 标题放在最前面一起提交检查
                ArrayList<String> contentList = activity.contentEditor.getContentList();
                contentList.add(0, activity.titleEdit.getText().toString());
                GroupApi.checkSensitiveWords(contentList, new TopicContentCheckCallback(activity, dialog));
                return;
            }
            MYAlertDialog dialog = new MYAlertDialog(activity,
                    activity.getString(R.string.publish_no_network_tip_title));
            dialog.setMessage(activity.getString(R.string.publish_no_network_tip_content));
            dialog.setSingleButton(activity.getString(R.string.publish_no_network_yes), new NoNetworkConfirmListener(activity));
            dialog.show().setOnDismissListener(new NoNetworkDialogDismissListener(activity));
            return;
        }
        AppUtils.showToast(R.string.publish_content_commit_tip);
        activity.mHeader.getRightButton().setEnabled(true);
    }

    /**
     * Assumes a category is selected, since remark reads it directly. title is set only for a
     * non-empty title, while text always carries the title string.
     */
    static void publishTopic(PublishTopicActivity activity) {
        GroupApi.PublishDraft request = new GroupApi.PublishDraft();
        if(!TextUtils.isEmpty(activity.titleEdit.getText())) {
            request.title = activity.titleEdit.getText().toString();
        }
        request.text = activity.titleEdit.getText().toString();
        // groupId is a fresh random UUID on every call, and topicName carries the current user id.
        request.groupId = UUID.randomUUID().toString();
        request.timestamp = System.currentTimeMillis();
        request.topicName = UserSession.getUserId();
        request.remark = activity.categoryView.getSelectedCategory().extend_id;
        MYGroupBlogMeta titleMeta = new MYGroupBlogMeta();
        titleMeta.blog_title = activity.titleEdit.getText().toString();
        RichTextEditor editor = activity.contentEditor;
        ArrayList<MYGroupBlogMeta> list = new ArrayList<>();
        // One meta per editor child, in screen order: empty text segments are skipped, and images
        // carry the view's MYImage. For example, children ["hi", image, ""] give [title, text
        // "hi", image] once the title meta is put at index 0.
        int childCount = editor.getChildCount();
        for(int i = 0; i < childCount; i++) {
            View child = editor.getChildAt(i);
            MYGroupBlogMeta meta = new MYGroupBlogMeta();
            if(child instanceof EditText) {
                EditText edit = (EditText) child;
                MYGroupBlogText blogText = new MYGroupBlogText();
                String text = edit.getText().toString();
                // 跳过空的文本段
                if(TextUtils.isEmpty(text)) {
                    continue;
                }
                blogText.text = text;
                meta.blog_text = blogText;
            } else if(child instanceof PublishTopicImageView) {
                meta.blog_image = ((PublishTopicImageView) child).getImagePath();
            }
            list.add(meta);
        }
        // The title meta always comes first, ahead of the editor content.
        list.add(0, titleMeta);
        request.blogMetas = list;
        request.retryCount = 1;
        // hasVideo is filled from the anonymous choice.
        request.hasVideo = activity.anonymous;
        new TopicPublishTask(activity, request).execute(new Void[0]);
    }

    /**
     * Goes through every meta but touches only those with an image; the null check passes over
     * title and text metas. Always returns true.
     */
    static boolean prepareImages(GroupApi.PublishDraft request) {
        // 重新保存每张本地图片并替换为新路径
        for(MYGroupBlogMeta meta : request.blogMetas) {
            if(meta.blog_image != null) {
                MYImage image = meta.blog_image;
                String localUrl = meta.blog_image.local_url;
                // Decodes the local file sampled, rotates it by the angle from its EXIF data and
                // saves it as a new JPEG. EXIF is copied over afterwards because the new file was
                // written from a bitmap.
                String savedPath = saveBitmap(BitmapUtils.rotateBitmap(BitmapUtils.decodeSampled(localUrl), ExifUtils.getRotateDegree(localUrl)));
                BitmapUtils.copyExif(localUrl, savedPath);
                // The meta's MYImage now points at the new file instead of the picked one.
                image.local_url = savedPath;
            }
        }
        return true;
    }
}
