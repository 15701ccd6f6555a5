/*
 * EditText that draws a unit label, "cm" by default, at its right edge, and moves the cursor to
 * the end whenever text is set in code. Each constructor calls init, which attaches a
 * DecimalInputWatcher and sets the unit paint's size and colour. setUnit and setUnitTextSize call
 * invalidate so that the label is redrawn.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class YuerUnitEditView extends AppCompatEditText {
    private String unit = "cm";
    /**
     * Size in sp, converted to pixels each time it is applied to unitPaint.
     */
    private int unitTextSize = 18;
    Paint unitPaint = new Paint();

    public YuerUnitEditView(Context context) {
        super(context);
        init();
    }

    public YuerUnitEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YuerUnitEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new DecimalInputWatcher(this));
        this.unitPaint.setTextSize(UiUtils.spToPx(this.unitTextSize));
        this.unitPaint.setColor(getResources().getColor(R.color.yuer_grey_text_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws the unit at the right edge, vertically centred on the text line.
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // The label sits 20dp in from the right edge, past its measured width. The vertical
        // metrics come from the input's own text paint rather than unitPaint.
        canvas.drawText(this.unit, getMeasuredWidth() - this.unitPaint.measureText(this.unit) - UiUtils.dpToPx(20.0f), getMeasuredHeight() / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2.0f, this.unitPaint);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setUnitTextSize(int textSize) {
        this.unitTextSize = textSize;
        this.unitPaint.setTextSize(UiUtils.spToPx(this.unitTextSize));
        invalidate();
    }

    /**
     * Empty or null hints are ignored, so the existing hint stays.
     */
    public void setHintText(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Places the cursor after the new text. The text must be non-null, because its length is
        // read here.
        setSelection(text.length());
    }
}
