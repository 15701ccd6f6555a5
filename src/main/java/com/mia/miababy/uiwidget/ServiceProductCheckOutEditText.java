/*
 * A labelled input row for one service order note, shown either as a text field or, for the
 * is_no_smoking note type, as a checkbox. setNoteInfo binds a note object, and setInitNoteValue
 * then fills the label, hint and input mode from it; setInitNoteValue does nothing until a note is
 * bound. The two inputs write back at different times: checkbox toggles store "1" or "0" in the
 * note at once, while typed text is copied into the note only when getNoteInfo is called.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceOrderNote.MYServiceOrderNoteInfo;
import com.mia.miababy.model.MYServiceOrderNote.ServiceOrderNoteType;

public class ServiceProductCheckOutEditText extends RelativeLayout {
    private TextView mOption;
    private EditText mEditContent;
    /**
     * The bound note is written directly by the checkbox listener and by getNoteInfo, so the
     * caller's own instance sees those changes.
     */
    MYServiceOrderNoteInfo mNoteInfo;
    private View mTopLineView;
    private CheckBox mBtnCheckBox;

    public ServiceProductCheckOutEditText(Context context) {
		this(context, null);
	}

	public ServiceProductCheckOutEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ServiceProductCheckOutEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setBackgroundColor(getResources().getColor(R.color.white));
        // A minimum height of 40dp, converted to pixels for the current screen density.
        this.setMinimumHeight(UiUtils.dpToPx(40f));
        this.initView(context);
	}

    private void initView(final Context context) {
        inflate(context, R.layout.service_product_check_out_edittext, this);
        this.mTopLineView = findViewById(R.id.top_line);
		this.mOption = (TextView) findViewById(R.id.service_product_check_out_option_name);
		this.mEditContent = (EditText) findViewById(R.id.service_product_check_out_content);
		this.mBtnCheckBox = (CheckBox) findViewById(R.id.btn_check_box);
		// The note's value follows the checkbox as soon as it toggles; toggles made before any
		// note is bound are not recorded.
		this.mBtnCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mNoteInfo == null) {
                    return;
                }
                mNoteInfo.value = isChecked ? "1" : "0";
            }
        });
    }

    /**
     * Exactly one input is visible at a time: the checkbox or the text field.
     */
    private void setShowCheckBox(boolean isShowCheckBox) {
        this.mEditContent.setVisibility(isShowCheckBox ? View.GONE : View.VISIBLE);
        this.mBtnCheckBox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
    }

    public EditText getEditText() {
		return this.mEditContent;
	}

    public void setInitValue(String name, String hint) {
        this.mOption.setText(name);
        this.mEditContent.setHint(hint);
        // The cursor goes to the length of the trimmed text, so with content "ab  " it lands at
        // index 2, before the trailing spaces.
        this.mEditContent.setSelection(this.getTextContent().length());
    }

    public void setInitNoteValue() {
        if(mNoteInfo == null) {
            return;
        }
        ServiceOrderNoteType type = mNoteInfo.type;
        // The note's current value is set as the hint, not as the text, so the field itself is not
        // prefilled by this call.
        this.setInitValue(mNoteInfo.show_name, mNoteInfo.value);
        this.setShowCheckBox(type == ServiceOrderNoteType.is_no_smoking);
        // setChecked fires the listener only if the state actually changes; in that case the value
        // is rewritten as "1" or "0".
        this.mBtnCheckBox.setChecked("1".equals(mNoteInfo.value));
    }
	public void setInitValue(int resId, int hintId) {
		this.mOption.setText(resId);
		this.mEditContent.setHint(hintId);
		this.mEditContent.setSelection(this.getTextContent().length());
	}

	public void setTextContent(String content) {
		this.mEditContent.setText(content);
        this.mEditContent.setSelection(this.getTextContent().length());
	}

	public void setTextContent(int resid) {
		this.mEditContent.setText(resid);
        this.mEditContent.setSelection(this.getTextContent().length());
	}
	public String getTextContent() {
		// Trimmed, so input made only of spaces reads as an empty string.
		return this.mEditContent.getText().toString().trim();
	}

    /**
     * Returns null when no note is bound. For text notes, the trimmed text is copied into value
     * first; no-smoking notes keep the value the checkbox listener set.
     */
    public MYServiceOrderNoteInfo getNoteInfo() {
        if(mNoteInfo == null) {
            return null;
        }

        if(mNoteInfo.type != ServiceOrderNoteType.is_no_smoking) {
            mNoteInfo.value = getTextContent();
        }
        return mNoteInfo;
    }

    public void setNoteInfo(MYServiceOrderNoteInfo noteInfo) {
        // A null argument is ignored, so any earlier note stays bound.
        if(noteInfo == null) {
            return;
        }
        mNoteInfo = noteInfo;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void showTopLine(int isVisible) {
        this.mTopLineView.setVisibility(isVisible);
    }
}
