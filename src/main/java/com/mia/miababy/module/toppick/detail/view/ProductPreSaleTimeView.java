/*
 * Draws a horizontal pre-sale progress timeline: a thin line with one icon per progress entry, the
 * entry's time and description text under each icon, and action text above the line between icons.
 * setData stores the list and invalidates the view, and onDraw then lays everything out. Positions
 * come from limits fixed in the constructor from the screen width, not from the view's measured
 * width. A single text Paint is reset and restyled for each piece drawn.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPreSaleInfo;

import java.util.ArrayList;

public class ProductPreSaleTimeView extends View{

    private Bitmap iconBitmap;
    private Paint textPaint       = new Paint();
    private Paint linePaint       = new Paint();
    private int lineHeight        = 0;
    private int lastTimeX         = 0;
    private int lastDescX         = 0;
    /**
     * lineEndX is the right end of the drawn line and also the span that is divided into icon
     * segments; lastTimeX and lastDescX are the centres used for the final entry's time and
     * description.
     */
    private int lineEndX          = 0;
    private ArrayList<MYPreSaleInfo.PreSaleProgress> progressList;
    public ProductPreSaleTimeView(Context context) {
        this(context,null);
    }

    public ProductPreSaleTimeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProductPreSaleTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xffeed1c9);
        int screenWidth = UiUtils.getScreenWidth();
        lineEndX = screenWidth - UiUtils.dpToPx(55);
        lastTimeX = screenWidth - UiUtils.dpToPx(50);
        lastDescX = screenWidth - UiUtils.dpToPx(60);
        // Each x limit is the screen width minus a dp margin, so on a 1080 px screen at 3 px per
        // dp, lineEndX is 1080 - 165 = 915.
        lineHeight = UiUtils.dpToPx(2);
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product_detail_pre_sale_time_icon);
    }

    public void setData(ArrayList<MYPreSaleInfo.PreSaleProgress> progressList) {
        // A null list is ignored and any previous list stays in use; a non-null list is kept by
        // reference and drawn on the next frame.
        if (progressList != null){
            this.progressList = progressList;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = UiUtils.dpToPx(25);
        float startY = UiUtils.dpToPx(20);
        canvas.save();
        canvas.drawRect(startX, startY, lineEndX, startY + lineHeight, linePaint);

        // Until setData supplies a list, progressList is null and only the line is drawn.
        // With one entry, size - 1f is zero and the segment widths become infinite.
        if (progressList == null) {
            canvas.restore();
            return;
        }
        int size = progressList.size();
        // Segments are measured from x = 0, not from startX, so entry i sits near seg * i; with
        // lineEndX 915 and three entries, seg is 457.5 and the last icon is centred at 915.
        float seg = lineEndX / (size - 1f);
        float timeSeg = lastTimeX/(size - 1f);
        float descSeg = lastDescX/(size - 1f);
        textPaint.reset();
        for (int i = 0; i < progressList.size(); i++) {
            // The same Paint is used to draw the bitmap, so it is reset to drop the colour and
            // size left by the previous entry's text.
            textPaint.reset();
            float iconLeft;
            if (i == 0) {
                iconLeft = startX - iconBitmap.getWidth()/2f;
            } else if (i == 1){
                iconLeft =  seg * i + iconBitmap.getWidth()/2f;
            } else {
                iconLeft =  seg * i - iconBitmap.getWidth()/2f;
            }
            canvas.drawBitmap(iconBitmap, iconLeft, startY - iconBitmap.getHeight()/2f + lineHeight/2f, textPaint);
            float centerX = iconLeft + iconBitmap.getWidth()/2f;

            //时间文本
            {
                textPaint.reset();
                textPaint.setColor(0xff333333);
                textPaint.setTextSize(UiUtils.spToPx(10));
                textPaint.setAntiAlias(true);

                float x = UiUtils.dpToPx(9);
                int y = UiUtils.dpToPx(28);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                String text = progressList.get(i).progress_time;
                float textWidth = textPaint.measureText(text);
                // The first time text starts at a fixed 9 dp inset, and middle ones are centred
                // under their icon. For the last entry, timeSeg * i equals lastTimeX, and the text
                // is centred there, then shifted left by another 9 dp.
                if (i != 0){
                    if (i == progressList.size() - 1){
                        x = timeSeg * i - textWidth / 2f - x;
                    } else {
                        x = centerX - textWidth/2f;
                    }
                }
                // The baseline works out to y minus ascent, which puts the top of the text at y
                // rather than its baseline.
                canvas.drawText(text, x, y + (fontMetrics.descent - fontMetrics.ascent) - fontMetrics.descent, textPaint);
            }

            //说明文本
            {
                centerX = iconLeft + iconBitmap.getWidth()/2f;
                textPaint.reset();
                textPaint.setColor(0xffe6704c);
                textPaint.setTextSize(UiUtils.spToPx(10));
                textPaint.setAntiAlias(true);

                int y = UiUtils.dpToPx(38);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                String text = progressList.get(i).progress_desc;
                float textWidth = textPaint.measureText(text);
                float x = UiUtils.dpToPx(15);
                if (i != 0){
                    if (i == progressList.size() - 1){
                        // For the last entry, descSeg * i equals lastDescX, so its description is
                        // centred there; the first one starts at 15 dp.
                        x = descSeg * i - textWidth / 2f;
                    } else {
                        x = centerX - textWidth/2f;
                    }
                }
                canvas.drawText(text, x, y + (fontMetrics.descent - fontMetrics.ascent) - fontMetrics.descent, textPaint);
            }
        }

        //动作说明
        {
            textPaint.reset();
            textPaint.setColor(0xff333333);
            textPaint.setTextSize(UiUtils.spToPx(11));
            textPaint.setAntiAlias(true);
            int y = UiUtils.dpToPx(6);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            for (int i = 0; i < progressList.size(); i++) {
                String text = progressList.get(i).progress_action;
                // Entries without action text are skipped, which leaves that gap above the line
                // empty.
                if (TextUtils.isEmpty(text)){
                    continue;
                }
                float textWidth = textPaint.measureText(text);
                float x;
                if (i == 0) {
                    x = ((seg / 2f - textWidth / 2f) + startX / 2f);
                } else {
                    // Action text for entry i is centred at seg * (i + 0.5), halfway between icons
                    // i and i + 1. The first is also shifted right by half of startX, so with seg
                    // 457.5 and startX 75 it is centred at 266.25.
                    x = (seg * (i + 1) - (seg / 2f) - textWidth / 2f);
                }
                canvas.drawText(text, x, y + (fontMetrics.descent - fontMetrics.ascent) - fontMetrics.descent, textPaint);
            }
        }

        canvas.restore();
    }

}
