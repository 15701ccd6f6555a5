/*
 * A labelled input row that puts a clear button and a show/hide toggle next to an autocomplete
 * text field. initView inflates the layout and wires the clear, new-clear and toggle buttons to
 * onClick. setTextWatcher then ties the visibility of those buttons to the field's text and focus,
 * using the isClear and isHide flags that the watcher and the focus listener capture. onClick
 * empties the field, or switches it between masked and visible password input. It keeps the masked
 * state in isHidden.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class MYDeleteEditText extends TableRow implements View.OnClickListener {
    private TextView label_name;
    EmailAutoCompleteTextView et_context;
    ImageView btn_clear;
    ImageView btn_ishide;
    /**
     * Holds the masking state that the last toggle set. It starts false, so the first tap on
     * btn_ishide masks the text and shows pwd_hide_icon.
     */
    private boolean isHidden = false;
    private ImageView mEditButton;
    private ImageView mNewClearButton;
    private View mJianTou;

    public MYDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public MYDeleteEditText(Context context) {
        super(context);
        this.initView(context);
    }

    private void initView(Context context) {
        // Each view looked up below must be in the inflated layout. button_clear, button_ishide,
        // newClear and et_context are used straight away, so a layout without any of them fails
        // during construction.
        inflate(getContext(), this.getLayoutId(), this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        this.label_name = this.findViewById(R.id.label_name);
        this.et_context = this.findViewById(R.id.et_context);
        this.btn_clear = this.findViewById(R.id.button_clear);
        this.mJianTou = this.findViewById(R.id.button_jiantou);
        this.btn_clear.setOnClickListener(this);
        this.btn_ishide = this.findViewById(R.id.button_ishide);
        this.btn_ishide.setOnClickListener(this);
        // The suggestion list is anchored to this row's id as it stands now. A constructor with
        // attrs has already read any XML id, and an id set later is not applied here.
        this.et_context.setDropDownAnchor(this.getId());
        this.mEditButton = this.findViewById(R.id.button_edit);
        this.mNewClearButton = this.findViewById(R.id.newClear);
        this.mNewClearButton.setOnClickListener(this);
    }

    public View getJianTou() {
        return mJianTou;
    }

    public void setShowJianTou(boolean isShow) {
        mJianTou.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Subclasses can override this to supply another layout with the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.delete_editext;
    }

    public void setLabelName(int resld) {
        this.label_name.setText(resld);
    }

    public void setLabelMaring(int left, int top, int right, int bottom) {
        // Replaces the label's layout params with new wrap-content ones. Any width or weight it
        // had before is dropped, and the margins are in pixels.
        LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParam.setMargins(left, top, right, bottom);
        label_name.setLayoutParams(textViewParam);
    }

    public void setLabeImage(int iamgeId) {
        // Puts the drawable to the left of the label. The zeros clear any top, right or bottom
        // drawables.
        label_name.setCompoundDrawablesWithIntrinsicBounds(iamgeId, 0, 0, 0);
    }

    public EditText getEditText() {
        return this.et_context;
    }

    /**
     * Sets whether the input field can take focus.
     */
    public void setEditFocusable(Boolean focusable) {
        // A null argument counts as false, so the field becomes unfocusable.
        this.et_context.setFocusable(Boolean.TRUE.equals(focusable));
    }

    public void setEditTextContent(String content) {
        this.et_context.setText(content);
    }

    public TextView getLabeName() {
        return this.label_name;
    }

    public void setHideLabeName() {
        if (this.label_name != null) {
            this.label_name.setVisibility(GONE);
        }
    }

    public void setLabeNameWidth(int width) {
        getContext();
        width = UiUtils.pxToDp(width);
        label_name.setWidth(width);
        label_name.refreshDrawableState();
    }

    public void setTextviewStyle(int label_textSize, int label_textColor,
                                 int editText_textSize, int editText_textColor) {
        // Sizes are in dip, and both colours are resource ids resolved through getResources().
        label_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, label_textSize);
        label_name.setTextColor(getResources().getColor(label_textColor));
        et_context.setTextSize(TypedValue.COMPLEX_UNIT_DIP, editText_textSize);
        et_context.setTextColor(getResources().getColor(editText_textColor));
    }

    public void setHideText(int textId, int textSize) {
        SpannableString s = new SpannableString(getResources().getString(textId));// 定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);// 设置字体大小 true表示单位是dip
        // The size span covers the whole hint, so textSize 12 draws every hint character at 12dp
        // whatever the field's text size is. The SpannedString makes an immutable copy for
        // setHint.
        s.setSpan(ass, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss = new SpannedString(s);
        et_context.setHint(ss);  // 设置hint内容
    }

    public void setHideText(int textId) {
        et_context.setHint(textId);
    }

    public String getContent() {
        // Surrounding whitespace is dropped, so "  abc " gives "abc" and a field holding only
        // spaces gives "".
        return this.et_context.getText().toString().trim();
    }

    public View getBtn_clear() {
        return btn_clear;
    }

    public View getBtn_Hide() {
        return btn_ishide;
    }

    public void setHideImage(int resource) {
        btn_ishide.setImageResource(resource);
    }

    public void showEditButton() {
        this.mEditButton.setVisibility(VISIBLE);
    }

    public void hideEditButton() {
        this.mEditButton.setVisibility(GONE);
    }

    public ImageView getEditButton() {
        return this.mEditButton;
    }

    public void showNewClearButton() {
        this.mNewClearButton.setVisibility(VISIBLE);
    }

    public void hideNewClearButton() {
        this.mNewClearButton.setVisibility(GONE);
    }

    public ImageView getNewClearButton() {
        return this.mNewClearButton;
    }

    public void setShowBtnHide() {
        this.btn_ishide.setVisibility(View.VISIBLE);
    }

    /**
     * @param isHide 隐私
     */
    public void setTextWatcher(final boolean isClear, final boolean isHide) {
        // Each call adds one more text watcher, while the focus listener below replaces any
        // earlier one. Calling this twice therefore runs two watchers.
        et_context.addTextChangedListener(new TextWatcher() {
            // 输入完成后执行
            @Override
            public void afterTextChanged(Editable s) {
                // When the field is empty the clear button always hides. When it has text, isClear
                // alone shows clear and hides the toggle, and isHide with isClear shows both.
                if ((et_context.getText().toString() == null) || "".equals(et_context.getText().toString())) {
                    btn_clear.setVisibility(View.GONE);
                } else {
                    if (isClear) {
                        btn_clear.setVisibility(View.VISIBLE);
                        btn_ishide.setVisibility(View.GONE);
                    }
                    if (isHide && isClear) {
                        btn_ishide.setVisibility(View.VISIBLE);
                        btn_clear.setVisibility(View.VISIBLE);
                    }
                }
                // This runs last, so after any edit the toggle is visible exactly when isHide is
                // true, whatever the branch above chose.
                if (isHide) {
                    btn_ishide.setVisibility(View.VISIBLE);
                } else {
                    btn_ishide.setVisibility(View.GONE);
                }

            }

            // 输入之前就执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both of these callbacks keep the toggle pinned to isHide during an edit as well.
                if (isHide) {
                    btn_ishide.setVisibility(View.VISIBLE);
                } else {
                    btn_ishide.setVisibility(View.GONE);
                }

            }

            // 输入过程中执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isHide) {
                    btn_ishide.setVisibility(View.VISIBLE);
                } else {
                    btn_ishide.setVisibility(View.GONE);
                }
            }
        });

        et_context.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // For a focused field with text: isClear alone shows only clear, isHide alone
                // shows only the toggle, and both show both. With neither flag, the current
                // visibilities are left as they are.
                if (hasFocus) {
                    // Focusing an empty field never shows the clear button.
                    if ((et_context.getText().toString() == null) || "".equals(et_context.getText().toString())) {
                        btn_clear.setVisibility(View.GONE);
                        if (isHide) {
                            btn_ishide.setVisibility(View.VISIBLE);
                        } else {
                            btn_ishide.setVisibility(View.GONE);
                        }
                    } else {
                        if (isClear) {
                            btn_clear.setVisibility(View.VISIBLE);
                            btn_ishide.setVisibility(View.GONE);
                        }
                        if (isHide) {
                            btn_ishide.setVisibility(View.VISIBLE);
                            btn_clear.setVisibility(View.GONE);
                        }
                        if (isHide && isClear) {
                            btn_ishide.setVisibility(View.VISIBLE);
                            btn_clear.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Losing focus always hides the clear button, and the toggle again follows
                    // isHide.
                    btn_clear.setVisibility(View.GONE);
                    if (isHide) {
                        btn_ishide.setVisibility(View.VISIBLE);
                    } else {
                        btn_ishide.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void setAutoComplete(boolean isAuto) {
        et_context.setisAuto(isAuto);
    }

    // 清空输入文本  隐藏/显示密码
    @Override
    public void onClick(View view) {
        final int i = view.getId();
        // Setting the text to empty fires any watcher from setTextWatcher, which then hides the
        // clear button.
        if (i == R.id.button_clear || i == R.id.newClear) {
            et_context.setText("");
        } else if (i == R.id.button_ishide) {
            // When isHidden is true, the text is shown as a visible-password variation with the
            // show icon. Otherwise it is masked through PasswordTransformationMethod and a
            // text-class password type, with the hide icon.
            if (isHidden) {
                et_context.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                btn_ishide.setImageResource(R.drawable.pwd_show_icon);
            } else {
                et_context.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_context.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                btn_ishide.setImageResource(R.drawable.pwd_hide_icon);
            }
            isHidden = !isHidden;
            et_context.postInvalidate();
            // 切换后将EditText光标置于末尾
            CharSequence charSequence = et_context.getText();
            // Selection only works on a Spannable, so the cursor is moved to the end only when the
            // field's text is one.
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        }
    }
}
