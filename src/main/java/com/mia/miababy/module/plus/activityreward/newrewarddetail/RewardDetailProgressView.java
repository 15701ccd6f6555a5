/*
 * Three-step progress bar for a reward activity. setProgressList binds the first three
 * RewardProgress entries to the left, centre and right label views and asks for a redraw. onDraw
 * then paints a grey track with a dot for each step, enlarging each finished dot and colouring the
 * track segment around it. Lists shorter than three hide the view.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RewardProgress;

import java.util.List;

public class RewardDetailProgressView extends LinearLayout {

    private int padding;
    private ProgressItemView leftItem;
    private ProgressItemView rightItem;
    private ProgressItemView centerItem;
    private List<RewardProgress> progressList;
    private Paint paint;
    /**
     * ARGB colours for the track, the unfinished dots, the inner dot and finished segments, and
     * the outer ring of finished dots.
     */
    private int lineColor = 0xFFF1F1F1;
    private int pendingColor = 0xFFC3C3C3;
    private int dotInnerColor = 0xFF4E91FE;
    private int finishedColor = 0xFF99C0FF;

    public RewardDetailProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RewardDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RewardDetailProgressView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.plus_reward_progress_view,this);
        leftItem = (ProgressItemView) findViewById(R.id.left);
        rightItem = (ProgressItemView) findViewById(R.id.right);
        centerItem = (ProgressItemView) findViewById(R.id.center);

        // The 6dp padding is also used by onDraw: twice this value is the inset of each end of the
        // track.
        padding = UiUtils.dpToPx(6.0F);
        setPadding(0,padding,0,padding);

        paint = new Paint();
        paint.setAntiAlias(true);
        // With FILL_AND_STROKE and a 3dp stroke, each circle reaches 1.5dp past its radius.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(UiUtils.dpToPx(3.0F));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until at least three steps are stored.
        if (progressList == null || progressList.isEmpty() || progressList.size() < 3) return;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The loop draws only when the size is a multiple of three, and then only once. Size 6
        // gives index 3 and passes at i=1 (6-3=3), while size 4 gives index 2 and fails at both
        // i=0 (4) and i=1 (1). Each pass draws entries 0 to 2.
        int index = progressList.size() / 3;
        index = index + 1;
        for(int i = 0;i < index;i++){

            if (progressList.size() - i*3 != 3){
                continue;
            }

            canvas.save();
            RewardProgress progress = progressList.get(0);
            // startX is the left end, stopX the centre and midX the right end, all at half the
            // height.
            int startX = padding * 2;
            int stopX = width / 2;
            int midX = width - padding * 2;
            int startY = height/2;
            int stopY = startY;
            int radius = UiUtils.dpToPx(2.5f);
            paint.setColor(lineColor);
            // The grey track is painted first so that the coloured segments drawn afterwards sit
            // on top of it.
            canvas.drawLine(startX,startY,midX,stopY,paint);
            if (progress.isFinish()) {
                paint.setColor(finishedColor);
                canvas.drawCircle(startX, startY, UiUtils.dpToPx(5f), paint);
                paint.setColor(dotInnerColor);
                canvas.drawCircle(startX, startY, UiUtils.dpToPx(2.5f), paint);
                // A finished first step colours from the left end to the quarter point; with
                // padding 12px and width 400, startX is 24, stopX is 200 and the segment ends at
                // 112.
                canvas.drawLine(startX,startY,(stopX + startX)/2,stopY,paint);
            }else{
                paint.setColor(pendingColor);
                canvas.drawCircle(startX, startY, radius, paint);
            }

            progress = progressList.get(1);
            if (progress.isFinish()){
                paint.setColor(finishedColor);
                canvas.drawCircle(stopX, stopY, UiUtils.dpToPx(5f), paint);
                paint.setColor(dotInnerColor);
                canvas.drawCircle(stopX, stopY, UiUtils.dpToPx(2.5f), paint);
                // A finished middle step colours from the quarter point to the three-quarter
                // point, centred on its dot.
                canvas.drawLine((stopX + startX)/2,stopY,(stopX + midX)/2,stopY,paint);
            }else{
                paint.setColor(pendingColor);
                canvas.drawCircle(stopX, stopY, radius, paint);
            }

            progress = progressList.get(2);
            if (progress.isFinish()){
                paint.setColor(finishedColor);
                canvas.drawCircle(midX, stopY, UiUtils.dpToPx(5f), paint);
                paint.setColor(dotInnerColor);
                canvas.drawCircle(midX, stopY, UiUtils.dpToPx(2.5f), paint);
                // A finished last step colours from the three-quarter point to the right end.
                canvas.drawLine((stopX + midX)/2,stopY,midX,stopY,paint);
            }else{
                paint.setColor(pendingColor);
                canvas.drawCircle(midX, stopY, radius, paint);
            }

            canvas.restore();
        }
    }

    public final void setProgressList(List<RewardProgress> list) {
        // Fewer than three entries hide the view and leave the stored list as it was.
        if (list == null || list.isEmpty() || list.size() < 3) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        progressList = list;
        leftItem.bindProgress(list.get(0));
        // The label alignments follow the dot positions: left, centre, right.
        leftItem.setGravity(Gravity.LEFT);
        centerItem.setGravity(Gravity.CENTER);
        rightItem.setGravity(Gravity.RIGHT);
        centerItem.bindProgress(list.get(1));
        rightItem.bindProgress(list.get(2));
        invalidate();
    }
}
