/*
 * A search header bar that switches between a text editor and a horizontally scrolling row of
 * keyword tags, and passes user actions to an optional SearchActionListener. refreshKeywords turns
 * the typed text, or the default keyword when the input is blank, into one tag per word and shows
 * the tag row. showEditor goes the other way: it joins the tags back into the input field and
 * opens the keyboard. Tags, the clear button, the side buttons and the scroll area all send clicks
 * to the single onClick, which dispatches on view id. The tag row's children are the shared state:
 * getSectionKeyword reads them and tag removal changes them.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.KeyboardUtils;

public class MYSearchView extends FrameLayout implements View.OnClickListener {

    private TextView rightButton;
    private View backButton;
    private RelativeLayout searchEditContent;
    View editDelButton;
    EditText inputText;
    HorizontalScrollView horizontalScroll;
    private LinearLayout showContent;
    private LinearLayout scrollContent;
    private FrameLayout textLayout;
    private ImageView icon;
    private LinearLayout searchLayout;
    /**
     * When true, clicking the only remaining tag keeps it and reports an empty keyword instead of
     * removing it.
     */
    private boolean leaveLast;
    /**
     * Fallback text for refreshKeywords when the input is blank; setTextHint also writes here, so
     * a non-empty hint becomes the fallback too.
     */
    String defaultKeyword = "";
    String defaultKeywordExtra;
    boolean sectionKeywordViewEnable = true;
    /**
     * May be null; every callback call in this class checks it first.
     */
    SearchActionListener actionListener;
    DefaultSearchListener defaultSearchListener;

    /**
     * Inflation into this view comes before the lookups, so each findViewById finds the inflated
     * children; the editor and text-change listeners are given this view.
     */
    public MYSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.mia_search_view, this);
        this.rightButton = (TextView) this.findViewById(R.id.search_right_btn);
        this.backButton = this.findViewById(R.id.header_back_btn);
        this.searchEditContent = (RelativeLayout) this.findViewById(R.id.search_view_edit_content);
        this.editDelButton = this.findViewById(R.id.search_edit_del);
        this.inputText = (EditText) this.findViewById(R.id.search_head_input_text);
        this.horizontalScroll = (HorizontalScrollView) this.findViewById(R.id.search_horizonta);
        this.showContent = (LinearLayout) this.findViewById(R.id.searched_show_content);
        this.scrollContent = (LinearLayout) this.findViewById(R.id.serach_scroll_content);
        this.textLayout = (FrameLayout) this.findViewById(R.id.search_text_layout);
        this.icon = (ImageView) this.findViewById(R.id.mia_search_view_icon);
        this.searchLayout = (LinearLayout) this.findViewById(R.id.searchview_layout);
        this.inputText.setOnEditorActionListener(new MYSearchViewEditorActionListener(this));
        this.inputText.addTextChangedListener(new MYSearchViewTextWatcher(this));
        this.editDelButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.scrollContent.setOnClickListener(this);
    }

    public final void applyDefaultStyle() {
        this.icon.setVisibility(GONE);
        this.textLayout.setBackgroundResource(R.drawable.caneat_search_recent_item_bg);
        this.inputText.setHintTextColor(0x7F999999);
        this.searchLayout.setBackgroundColor(0xFFF5F7FA);
        this.inputText.setHint("输入食物名称");
        this.rightButton.setTextSize(13);
        this.rightButton.setHintTextColor(0xFF333333);
    }

    public void setSectionKeywordViewEnable(boolean value) {
        this.sectionKeywordViewEnable = value;
    }

    public void setLeaveLast(boolean value) {
        this.leaveLast = value;
    }

    public void setActionListener(SearchActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.button1:
                // Only the tags get this id (see refreshKeywords), so the parent here is the tag
                // row.
                ViewGroup parent = (ViewGroup) v.getParent();
                // With leaveLast set and one tag left, that tag stays and the listener gets "": a
                // lone "milk" tag is kept on screen.
                if(parent.getChildCount() <= 1 && this.leaveLast) {
                    if (this.actionListener != null) {
                        this.actionListener.onTagRemoved("");
                    }
                } else {
                    // The tag is removed before the keyword is built, so the listener gets the
                    // remaining tags: removing "milk" from "milk powder" reports "powder".
                    parent.removeView(v);
                    if (this.actionListener != null) {
                        this.actionListener.onTagRemoved(this.getSectionKeyword());
                    }
                }

                break;
            case R.id.search_edit_del:
                // Clearing the text also reaches the text watcher added in the constructor.
                this.inputText.setText("");
                break;
            case R.id.search_right_btn:
                if(this.actionListener != null) {
                    this.actionListener.onRightButtonClick();
                }

                break;
            case R.id.header_back_btn:
                if(this.actionListener != null) {
                    this.actionListener.onBackClick();
                }

                break;
            // This is the last case, so it needs no break.
            case R.id.serach_scroll_content:
                if(this.actionListener != null) {
                    this.actionListener.onContentClick();
                }
        }

    }

    public final void refreshKeywords() {
        this.showTagView();
        String inputWords = this.inputText.getText().toString().trim();
        if(TextUtils.isEmpty(inputWords)) {
            // Blank input falls back to the default keyword: with empty input and a default of
            // "rice", the row shows one "rice" tag.
            inputWords = this.defaultKeyword;
        }

        inputWords = inputWords.trim();
        // split on runs of ASCII and full-width spaces
        String[] keywods = inputWords.split("[ 　]+");
        // Old tags are dropped, so each call rebuilds the row from scratch instead of appending.
        this.showContent.removeAllViews();
        int size = 0;

        for(int length = keywods.length; size < length; ++size) {
            TextView textView = (TextView) inflate(this.getContext(), R.layout.item_search, (ViewGroup) null);
            // The shared id is how onClick tells that any tag was clicked and should be removed.
            textView.setId(android.R.id.button1);
            textView.setOnClickListener(this);
            // -2 is wrap-content width with a fixed 23dp height; each tag after the first gets a
            // 3dp left gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, UiUtils.dpToPx(23));
            if(size != 0) {
                params.leftMargin = UiUtils.dpToPx(3);
            }

            textView.setText(keywods[size]);
            this.showContent.addView(textView, params);
        }

        // Posted, so it runs after the current work on the UI thread, once the new tags are in the
        // row.
        this.horizontalScroll.post(new SearchViewScroller(this));
    }

    public final void showEditor() {
        this.searchEditContent.setVisibility(View.VISIBLE);
        this.horizontalScroll.setVisibility(View.GONE);
        // The tags are joined with single spaces, so tags "milk" and "powder" put "milk powder"
        // back in the input; with no tags the current text is left as it is.
        String keywords = this.getSectionKeyword();
        if(!TextUtils.isEmpty(keywords)) {
            this.inputText.setText(keywords);
        }
        this.inputText.setFocusable(true);
        this.inputText.requestFocus();
        KeyboardUtils.showKeyboard(this.getContext(), this.inputText);
    }

    private void showTagView() {
        this.searchEditContent.setVisibility(View.GONE);
        this.horizontalScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the tag texts joined by single spaces and trimmed, or "" when the row is empty; the
     * cast needs every child to be a TextView, which holds because only refreshKeywords adds
     * children.
     */
    public String getSectionKeyword() {
        int count = this.showContent.getChildCount();
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < count; ++i) {
            TextView textView = (TextView) this.showContent.getChildAt(i);
            sb.append(textView.getText()).append(" ");
        }

        return sb.toString().trim();
    }

    public final void setRightButtonVisible(boolean visible) {
        this.rightButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setBackButtonVisible(boolean visible) {
        this.backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightButtonText(int text) {
        this.rightButton.setText(text);
    }

    /**
     * Null or empty text is ignored and the input keeps what it had; otherwise the Editable is
     * cleared and filled again in place.
     */
    public void setSearchText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.inputText.getText().clear();
            this.inputText.getText().append(text);
        }
    }

    public final void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this.getContext(), this.inputText);
    }

    public final void resetTagView() {
        this.showTagView();
    }

    /**
     * Non-empty text becomes both the visible hint and the default keyword; null or empty leaves
     * both unchanged.
     */
    public void setTextHint(String text) {
        if(!TextUtils.isEmpty(text)) {
            this.defaultKeyword = text;
            this.inputText.setHint(text);
        }
    }

    public void setDefaultKeyword(String keyword) {
        // The null extra means any extra set earlier is cleared.
        this.setDefaultKeywordWithExtra(keyword, null);
    }

    public final void setDefaultKeywordWithExtra(String keyword, String extra) {
        this.defaultKeyword = keyword;
        this.defaultKeywordExtra = extra;
    }

    public void setDefaultSearchListener(DefaultSearchListener listener) {
        this.defaultSearchListener = listener;
    }

    public interface DefaultSearchListener {
        void onDefaultSearch(String keyword);
    }

    /**
     * Callbacks from this view; the onClick here calls only the back, tag-removed, content and
     * right-button methods.
     */
    public interface SearchActionListener {
        void onBackClick();

        void onTagRemoved(String keyword);

        void onContentClick();

        void onSearch(String keyword);

        void onSearchSubmit(String keyword);

        void onRightButtonClick();
    }
}
