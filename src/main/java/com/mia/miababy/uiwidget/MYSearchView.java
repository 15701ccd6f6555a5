/*
 * A search bar with two modes. In edit mode it shows an EditText. In display mode the submitted
 * keyword is split on spaces into clickable chip TextViews inside a horizontal scroll view. A
 * keyboard submit uses the typed text, falls back to mDefaultKeyword when the text is empty, and
 * shows a toast when both are empty. It then hides the keyboard, rebuilds the chips and reports
 * the keyword through mActionListener. Tapping a chip removes it and reports the remaining chips
 * joined by spaces. switchEditMode puts the chips' joined text back into the EditText.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

/**
 * 自定义的搜索栏控件
 * */
public class MYSearchView extends FrameLayout implements View.OnClickListener {

    private TextView mRightBtn;
    private View mLeftBtn; 
    private RelativeLayout mEditLayout;
    View mEditDelete;
	EditText mInputEdit;
    HorizontalScrollView mScrollView;
    private LinearLayout mShowContentLayout;
    private LinearLayout mScrollContentLayout;
    /**
     * May be null; every callback site checks it first, so the view works without a listener.
     */
    SearchViewActionListener mActionListener;
    /**
     * Used when the input is empty, both on submit and when building chips. setTextHint sets it
     * only for non-empty content, while setDefaultKeyword accepts any value.
     */
    String mDefaultKeyword;

    public MYSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context mContext) {
        // The layout must be inflated before findViews, and findViews must run before setListener,
        // because the listeners are attached to the views it looks up.
        inflate(mContext, R.layout.mycenter_search_view, this);
        findViews();
        setListener();
    }

    private void findViews() {
        mRightBtn = (TextView) findViewById(R.id.search_right_btn);
        mLeftBtn = findViewById(R.id.search_left_btn);
        mEditLayout = (RelativeLayout) findViewById(R.id.edit_layout);
		mEditDelete = findViewById(R.id.edit_delete);
		mInputEdit = (EditText) findViewById(R.id.input_edit);
        mScrollView = (HorizontalScrollView) findViewById(R.id.edit_search_section_scroll);
        mShowContentLayout = (LinearLayout) findViewById(R.id.show_layout);
        mScrollContentLayout = (LinearLayout) findViewById(R.id.scroll_content_layout);
    }

    private void setListener() {
		mInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// A null event comes from the soft keyboard action button. A hardware Enter
				// delivers both DOWN and UP, so accepting only ACTION_UP runs the search once per
				// press.
				if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
					String keyword = mInputEdit.getText().toString().trim();
					// For example, input "  " trims to "". With a default of "milk" this searches
					// "milk"; with no default it only shows the toast.
					if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(mDefaultKeyword)) {
						ToastUtil.show(R.string.search_default_toast);
					} else {
						if (TextUtils.isEmpty(keyword)) {
							toSearch(mDefaultKeyword);
						} else {
							toSearch(keyword);
						}
					}
				}
				// Returning false leaves the action unconsumed, so the EditText's default editor
				// handling still runs.
				return false;
			}

			private void toSearch(String keyword) {
				KeyboardUtils.hideKeyboard(getContext(), mInputEdit);
				// switchToDisplayMode reads the EditText again and applies the same
				// empty-to-default fallback, so the chips match the searched keyword.
				switchToDisplayMode();
				if (mActionListener != null) {
					mActionListener.onSearch(keyword);
				}
			}
		});

		mInputEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// This also fires for text set from code (setSearchText, clearText,
				// switchEditMode), so the listener receives programmatic changes as well.
				mEditDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
				if (mActionListener != null) {
					mActionListener.onSearchKeywordChange(s.toString().trim());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
        
		mEditDelete.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        // Tapping the chip strip itself reports onEditClick. The chips have their own listener and
        // are routed by the android.R.id.button1 case.
        mScrollContentLayout.setOnClickListener(this);
    }
    
    private void showEditTextLayout() {
        mEditLayout.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
    }
    
    private void showSectionKeywordLayout() {
        mEditLayout.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.edit_delete:
			// Setting empty text triggers the TextWatcher, which hides this delete icon and
			// reports "".
			mInputEdit.setText("");
        	break;
        case R.id.search_right_btn:
            if (mActionListener != null) {
                mActionListener.rightBtnClick();
            }
            break;
        case R.id.search_left_btn:
            if (mActionListener != null) {
                mActionListener.leftBtnClick();
            }
            break;
        // Every chip is given this shared id in updateSectionKeywordViews. The chip is removed
        // first, so the reported text excludes it: for chips "red","shoes", deleting "red" reports
        // "shoes".
        case android.R.id.button1: // delete child search section keyword
            ViewGroup parent = (ViewGroup) v.getParent();  
            parent.removeView(v);
            if(mActionListener != null) {
                mActionListener.onEditItemDelete(getSectionKeyword());
            }
            mShowContentLayout.getChildCount();
            break;
        case R.id.scroll_content_layout:
            if (mActionListener != null) {
                mActionListener.onEditClick();
            }
            break;
        }
    }

    public void switchEditMode() {
        showEditTextLayout();
            // With no chips left, the EditText keeps its current text; otherwise chips "a","b"
            // become "a b".
            String section = getSectionKeyword();
            if(!TextUtils.isEmpty(section)) {
				mInputEdit.setText(section);
            }
		// Focus is requested before showing the keyboard so that the keyboard attaches to this
		// input.
		mInputEdit.requestFocus();
        KeyboardUtils.showKeyboard(getContext(), mInputEdit);
    }

    public void switchToDisplayMode() {
        showSectionKeywordLayout();
        updateSectionKeywordViews();
    }

    private static String[] cuttingStringBySpace(String keyword) {
		String cuttingRegix = "[ \u3000]+"; // cutting by ASCII space and full-width space
        return keyword.split(cuttingRegix);
    }

    public interface SearchViewActionListener {
        void leftBtnClick();
        void rightBtnClick();
        void onEditClick();
        void onEditItemDelete(String sectionKeyword);
        void onSearch(String key);
        void onSearchKeywordChange(String key);
    }

    public void showRightButton(boolean show) {
        mRightBtn.setVisibility(show?VISIBLE:GONE);
    }
    
    public void showLeftButton(boolean show) {
        mLeftBtn.setVisibility(show?VISIBLE:GONE);
    }
    
    public void setActionListener(SearchViewActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setRightButtonText(int textId) {
        mRightBtn.setText(textId);
    }

	/**
	 * Empty content is ignored, keeping both the previous hint and the previous default keyword.
	 */
	public void setTextHint(String content) {
		if (!TextUtils.isEmpty(content)) {
			mDefaultKeyword = content;
			mInputEdit.setHint(content);
		}
	}
    
    /**
     * Casts every child to TextView, since only chips are added to mShowContentLayout. Returns ""
     * when there are no chips.
     */
    private String getSectionKeyword() {
        int childCount = mShowContentLayout.getChildCount();  
        StringBuilder sb = new StringBuilder();
        for(int i=0; i<childCount; i++) {
           TextView tv = (TextView) mShowContentLayout.getChildAt(i);  
           sb.append(tv.getText()).append(" ");
        }
        return sb.toString().trim();
    }
    
    private void updateSectionKeywordViews() {
		String keyword = mInputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			keyword = mDefaultKeyword;
		}
		String[] searchs = cuttingStringBySpace(keyword.trim());
        // The old chips are cleared so repeated searches replace the chips instead of adding to
        // them.
        mShowContentLayout.removeAllViews();
        for (int i = 0; i<searchs.length; i++) {
            TextView tv = (TextView)inflate(getContext(), R.layout.search_section_keyword_item, null);
            tv.setId(android.R.id.button1);
            tv.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds a 3dp gap before each chip except the first.
            params.leftMargin = i==0 ? 0 : UiUtils.dpToPx(3.0F);
            tv.setText(searchs[i]);
            mShowContentLayout.addView(tv, params);
        }
        // Posted so the scroll runs after the new chips are laid out; it scrolls to the right end
        // so the last keyword is visible.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }
    
    public void showKeyboard(boolean show) {
        if(show) {
            KeyboardUtils.showKeyboard(getContext(), mInputEdit);
        } else {
            KeyboardUtils.hideKeyboard(getContext(), mInputEdit);
        }
    }
    
    public void clearText() {
		mInputEdit.getText().clear();
    }

    public void setSearchText(String key) {
		mInputEdit.setText(key);
    }
    
    /**
     * Only swaps visibility and does not rebuild the chips, unlike switchToDisplayMode.
     */
    public void showSectionKeyword() {
        showSectionKeywordLayout();
    }

    /**
     * Unlike setTextHint, this leaves the hint unchanged.
     */
    public void setDefaultKeyword(String keyword) {
        this.mDefaultKeyword = keyword;
    }
    
}
