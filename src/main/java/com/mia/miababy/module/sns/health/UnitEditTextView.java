/*
 * EditText that keeps a unit suffix fixed at the end of its text. Attributes give the unit and its
 * color, a UnitTextWatcher re-appends the unit after every edit, and selection changes keep the
 * cursor in front of the unit.
 */
package com.mia.miababy.module.sns.health;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mia.miababy.R;

/**
 * 在单位位置固定的输入框
 */
public class UnitEditTextView extends EditText {

    private Context context;
    /**
     * Created once per view; the watcher removes and re-adds this same instance around its own
     * edits.
     */
    private TextWatcher textWatcher = new UnitTextWatcher(this);
    String unit;   // 单位
    int unitColor; // 单位字体颜色

    public UnitEditTextView(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public UnitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public UnitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * 初始化属性(单位和颜色)
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 is the unit string and index 1 its color; a missing color becomes 0, which
            // the watcher treats as uncolored.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnitEditTextView);
            unit = typedArray.getString(0);
            unitColor = typedArray.getColor(1, 0);
            typedArray.recycle();
        }

        // The watcher is added even without attributes; with a null unit it returns at once.
        addTextChangedListener(textWatcher);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // A cursor at the very end is moved back by the unit's length so typing lands before the
        // unit; text "12kg" with unit "kg" and selection end 4 puts the cursor at 2.
        if (unit != null && !getText().toString().isEmpty() && selEnd == getText().toString().length()) {
            setSelection(getText().toString().length() - unit.length());
        } else {
            // Otherwise any range collapses to a cursor at selStart, so a multi-character
            // selection is not kept.
            setSelection(selStart);
        }
    }
}
