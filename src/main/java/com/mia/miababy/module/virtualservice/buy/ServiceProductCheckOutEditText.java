/*
 * One labeled input row, used for the checkout contact fields and for note rows, showing either a
 * text box or a check box. Contact rows are set up with setLabelAndHint and setTextContent. Note
 * rows take a MYServiceOrderNote info through setNoteInfo and then bindNoteInfo. getNoteInfo
 * writes the typed text back into that same info object and returns it.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceOrderNote;

public class ServiceProductCheckOutEditText extends RelativeLayout {
    private TextView nameView;
    private View topLine;
    private EditText contentEdit;
    private CheckBox checkBox;
    MYServiceOrderNote.MYServiceOrderNoteInfo noteInfo;
    
    public ServiceProductCheckOutEditText(Context context) {
        this(context, null);
    }

    public ServiceProductCheckOutEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceProductCheckOutEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context,R.layout.serviceproduct_checkout_edittext, this);
        setBackgroundColor(getResources().getColor(R.color.white));
        setMinimumHeight(UiUtils.dpToPx(40f));
        topLine = findViewById(R.id.top_line);
        nameView = (TextView) findViewById(R.id.option_name);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        checkBox = (CheckBox) findViewById(R.id.btn_check);
        // CheckedChangeListener receives this row, so it can reach the row's noteInfo.
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

    /**
     * Exactly one of the two inputs is visible: true shows the check box and hides the text box.
     */
    private void setShowCheckBox(boolean value) {
        contentEdit.setVisibility(value ? View.GONE : View.VISIBLE);
        checkBox.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /** 设置左侧文字和提示文字 */
    public final void setLabelAndHint(int titleRes, int hint) {
        nameView.setText(titleRes);
        contentEdit.setHint(hint);
        // Moves the cursor to the end of the current text. The trimmed length never exceeds the
        // raw length, so the index stays within the text.
        contentEdit.setSelection(getTextContent().length());
    }

    public void setTextContent(String Content) {
        contentEdit.setText(Content);
        contentEdit.setSelection(getTextContent().length());
    }

    public void setTextContent(int resId) {
        contentEdit.setText(resId);
        contentEdit.setSelection(getTextContent().length());
    }

    public String getTextContent() {
        // Leading and trailing spaces are dropped, so a field holding only spaces reads as empty.
        return contentEdit.getText().toString().trim();
    }

    public EditText getEditText() {
        return this.contentEdit;
    }

    public void setNoteInfo(MYServiceOrderNote.MYServiceOrderNoteInfo value) {
        if(value == null) return;
        this.noteInfo = value;
    }

    public MYServiceOrderNote.MYServiceOrderNoteInfo getNoteInfo() {
        if(noteInfo==null) return null;
        // For every type except is_no_smoking, value is replaced by the trimmed text. A row nobody
        // typed in therefore ends with an empty value, and ServiceCheckOutNote skips it.
        if(noteInfo.type != MYServiceOrderNote.ServiceOrderNoteType.is_no_smoking) {
            noteInfo.value =getTextContent();
        }
        return noteInfo;
    }

    public final void bindNoteInfo() {
        if(noteInfo == null) return;
        String type = noteInfo.show_name;
        // The note's value becomes the hint, not the text, so the text box starts empty.
        String hint = noteInfo.value;
        this.nameView.setText(type);
        this.contentEdit.setHint(hint);
        this.contentEdit.setSelection(getTextContent().length());
        this.setShowCheckBox(noteInfo.type == MYServiceOrderNote.ServiceOrderNoteType.is_no_smoking);
        // Checked only when value is exactly "1"; null or any other string leaves it unchecked.
        this.checkBox.setChecked("1".equals(noteInfo.value));
    }

    public final void setTopLineVisibility(int visibility) {
        topLine.setVisibility(visibility);
    }
}
