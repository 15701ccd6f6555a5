/*
 * Vertical editor made of EmojiEditText segments, with PublishTopicImageView blocks between them.
 * Inserting an image splits the current edit at its cursor into the text before it, the image, and
 * a new edit holding the text after it. Deleting an image, or backspacing at the start of an edit,
 * joins the neighbours back into one edit. Every edit created by createEditText shares one key
 * listener, one focus listener and this class as TextWatcher, so the 1000-character cap applies to
 * the sum of all segments.
 */
package com.mia.miababy.module.sns.publish.main;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.vanniktech.emoji.EmojiEditText;

import java.util.ArrayList;

public class RichTextEditor extends LinearLayout implements TextWatcher, View.OnClickListener, PublishTopicImageView.OnImageDeleteListener {

    /**
     * Tag for the next edit, handed out in sequence from 1 by createEditText.
     */
    private int nextTag;
    /**
     * Set by the TextWatcher callbacks during one change so that afterTextChanged can trim: the
     * start and length of the inserted run, and the total count before it.
     */
    private int changeStart;
    private int changeCount;
    private int textCountBefore;

    private final int maxTextLength = 1000;

    EmojiEditText currentEdit;

    /**
     * Holds the listener given through setOnFocusChangeListener; the edits'
     * EditFocusChangeListener in this package can reach it.
     */
    View.OnFocusChangeListener focusListener;

    private View.OnKeyListener keyListener;

    private OnParentClickListener parentClickListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private View.OnFocusChangeListener editFocusListener;

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nextTag = 1;
        this.setOrientation(VERTICAL);

        // Adding and removing children is animated over 300 ms.
        layoutTransition = new LayoutTransition();
        this.setLayoutTransition(layoutTransition);
        layoutTransition.addTransitionListener(new EditorTransitionListener(this));
        layoutTransition.setDuration(300);

        this.setPadding(UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10), 0);


        keyListener = new EditKeyListener(this);
        editFocusListener = new EditFocusChangeListener(this);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starting edit carrying the content hint; it is the only child until an image is
        // inserted.
        EmojiEditText editText = createEditText(ResourceStrings.getString(R.string.sns_publish_topic_content_hint), UiUtils.dpToPx(15));
        this.addView(editText, params);
        currentEdit = editText;
        this.setOnClickListener(this);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.focusListener = onFocusChangeListener;
    }

    /**
     * Removes the image view and joins the edits on either side, appending the next edit's text to
     * the previous one; for example, "ab" [image] "cd" becomes "abcd". Requires an EditText
     * directly before and after the view, which the edit/image/edit order from insertImage
     * provides.
     */
    final void mergeWithPrevious(View view) {
        int index = this.indexOfChild(view);
        EditText previousEdit = (EditText)this.getChildAt(index - 1);
        String previousText = previousEdit.getText().toString();
        EditText nextEdit = (EditText)this.getChildAt(index + 1);
        String nextText = nextEdit.getText().toString();
        this.removeView(nextEdit);
        this.removeView(view);
        previousEdit.setText(previousText + nextText);
        if(currentEdit == nextEdit) {
            currentEdit = (EmojiEditText) previousEdit;
        }
    }

    /**
     * Child count, which is the index just past the last child.
     */
    public int getLastIndex() {
        return this.getChildCount();
    }

    private LayoutTransition layoutTransition;

    private EmojiEditText createEditText(String hint, int paddingTop) {
        EmojiEditText editText = new EmojiEditText(this.getContext());
        editText.setOnKeyListener(keyListener);
        editText.setBackgroundDrawable(null);
        editText.setTag(nextTag++);
        editText.setPadding(0, paddingTop, 0, paddingTop);
        editText.setHint(hint);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14f);
        editText.setOnFocusChangeListener(editFocusListener);
        // Every edit reports to this editor, so the total-length cap sees all of them.
        editText.addTextChangedListener(this);
        return editText;
    }

    /**
     * Splits currentEdit at the cursor. For example, "hello world" with the cursor at 5 keeps
     * "hello" and moves "world" into a new edit, both trimmed, with the image placed between them.
     */
    public final void insertImage(String path) {
        String lastEditStr = currentEdit.getText().toString();
        int cursorIndex = currentEdit.getSelectionStart();
        String textBeforeCursor = lastEditStr.substring(0, cursorIndex).trim();
        int lastEditIndex = this.indexOfChild(currentEdit);
        currentEdit.setText(textBeforeCursor);
        String textAfterCursor = lastEditStr.substring(cursorIndex).trim();


        if(TextUtils.isEmpty(textAfterCursor)) {
            textAfterCursor = "";
        }

        // 在光标后面插入一个EditText
        lastEditIndex += 1;
        EmojiEditText editText = this.createEditText("", UiUtils.dpToPx(15));
        editText.setText(textAfterCursor);
        editText.setOnFocusChangeListener(editFocusListener);
        this.addView(editText, lastEditIndex);

        // 插入图片
        PublishTopicImageView imgView = new PublishTopicImageView(this.getContext());
        imgView.setOnImageDeleteListener(this);
        imgView.loadImage(path);
        // Both views are added at the same index, so the image, added second, pushes the new edit
        // down and sits right below currentEdit.
        this.addView(imgView, lastEditIndex);

        // Focus returns to the upper edit with the cursor at the end of its text, and the keyboard
        // is hidden.
        currentEdit.requestFocus();
        currentEdit.setSelection(textBeforeCursor.length(), textBeforeCursor.length());
        InputMethodManager imm = (InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(currentEdit.getWindowToken(), 0);
    }

    /**
     * Counts image blocks; the activity subtracts this from its 9-image limit.
     */
    public int getImageCount() {
        int count = 0;
        for(int i = 0, size = this.getChildCount(); i < size; i++) {
            View v = this.getChildAt(i);
            if(v instanceof PublishTopicImageView) {
                count ++;
            }
        }
        return count;
    }

    /**
     * Non-empty text of each edit, in order; images and empty edits are left out.
     */
    public ArrayList<String> getContentList() {
        ArrayList<String> list = new ArrayList<>();
        int childCount = this.getChildCount();
        for(int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if(view instanceof EditText) {
                String text = ((EditText)view).getText().toString();
                if(!TextUtils.isEmpty(text)) {
                    list.add(text);
                }
            }
        }

        return list;
    }

    /**
     * Character total across all edits, used for the 1000 cap.
     */
    private int getTextCount() {
        int total = 0;
        for(int i = 0, size = this.getChildCount(); i < size; i++) {
            View view = this.getChildAt(i);
            if(view instanceof EditText) {
                total += ((EditText)view).getText().toString().length();
            }
        }

        return total;
    }

    @Override
    public final void onDelete(View v) {
        this.mergeWithPrevious(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Taken before the edit changes, so it is the total without the new input.
        textCountBefore = this.getTextCount();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 超出总字数时删掉超出的新输入部分
        if(this.getTextCount() > maxTextLength) {
            // Keeps only as much of the new input as fits. For example, with 998 characters before
            // and 5 pasted at position 10, offset is 2, so the range 12..15 is removed and 2 of
            // the 5 remain, giving exactly 1000.
            int offset = maxTextLength - textCountBefore;
            s.replace(offset + changeStart, changeStart + changeCount, "");
        }
    }

    public EmojiEditText getLastFocusEdit() {
        return currentEdit;
    }

    @Override
    public void onClick(View v) {
        // Forwarded only while the editor still holds just its first edit.
        if(this.getChildCount() == 1 && parentClickListener != null) {
            parentClickListener.onParentClick(v);
        }
    }

    public void setOnParentClickListener(OnParentClickListener onParentClickListener) {
        parentClickListener = onParentClickListener;
    }

    /**
     * Acts only with the cursor at position 0. For the first child nothing happens, because
     * getChildAt returns null for index -1.
     */
    static void mergeOnBackspace(RichTextEditor editor, EditText editText) {
        // 光标在开头时与前一个控件合并
        if(editText.getSelectionStart() == 0) {
            View previous = editor.getChildAt(editor.indexOfChild(editText) - 1);
            if(previous != null) {
                // The previous child is an image: remove it and join this edit onto the edit above
                // it.
                if(previous instanceof PublishTopicImageView) {
                    editor.mergeWithPrevious(previous);
                    return;
                }
                // Two edits next to each other: move this text onto the end of the previous edit
                // and place the cursor at the join.
                if(previous instanceof EditText) {
                    String text = editText.getText().toString();
                    EmojiEditText previousEdit = (EmojiEditText) previous;
                    String previousText = previousEdit.getText().toString();
                    editor.removeView(editText);
                    previousEdit.setText(previousText + text);
                    previousEdit.requestFocus();
                    previousEdit.setSelection(previousText.length(), previousText.length());
                    editor.currentEdit = previousEdit;
                }
            }
        }
    }

    public interface OnParentClickListener {
        void onParentClick(View v);
    }
}
