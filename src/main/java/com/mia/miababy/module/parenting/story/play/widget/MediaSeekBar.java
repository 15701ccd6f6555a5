/*
 * Provides a seek bar that animates its own progress toward a target over a given time, halts that
 * animation while the user drags, and can draw a spinning loading bitmap over the thumb.
 * animateProgress starts a ValueAnimator whose ProgressUpdateListener calls applyAnimatedValue on
 * each frame. SeekBarListenerWrapper is wrapped around any listener passed to
 * setOnSeekBarChangeListener and sets the shared tracking flag, so the next frame cancels the
 * animation. While loading is true, onDraw advances the rotation and invalidates again, redrawing
 * every frame.
 */
package com.mia.miababy.module.parenting.story.play.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.mia.miababy.R;

public class MediaSeekBar extends AppCompatSeekBar {
    /**
     * Package-visible so SeekBarListenerWrapper can set it; true between the start and stop of a
     * touch drag.
     */
    boolean tracking = false;
    private boolean loading = false;
    private ValueAnimator progressAnimator;
    /**
     * Kept for getThumb below API 16 and for copying the old thumb's bounds in setThumb.
     */
    private Drawable thumbDrawable;

    private Matrix rotateMatrix;
    private Bitmap loadingBitmap;
    /**
     * Stays in 0 to 359 degrees and advances 3 per loading frame, so a full turn takes 120 frames.
     */
    private int rotationAngle = 0;

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rotateMatrix = new Matrix();
        loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.parenting_story_control_seekbar_loading);
        setThumb(getContext().getResources().getDrawable(R.drawable.parenting_story_control_seekbar_thumb_bg));
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaSeekBar(Context context) {
        this(context, null);
    }

    public void setLoading(boolean loading) {
        // Turning loading off schedules no redraw; the spinner loop ends at the next onDraw, which
        // no longer invalidates.
        if(loading) {
            this.loading = true;
            invalidate();
        }else {
            this.loading = false;
        }
    }

    // SeekBar.getThumb() is only available from API 16
    @Override
    public Drawable getThumb() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return super.getThumb();
        } else {
            return thumbDrawable;
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        // The previous thumb's bounds are copied to the new drawable, so the new thumb starts
        // where the old one was.
        Rect bounds = null;
        if (thumbDrawable != null) {
            bounds = thumbDrawable.getBounds();
        }
        super.setThumb(thumb);
        thumbDrawable = thumb;
        if (bounds != null && thumbDrawable != null) {
            thumbDrawable.setBounds(bounds);
        }
    }

    @Override
    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener l) {
        // Every listener, null included, is wrapped, so tracking is kept up to date even with no
        // listener.
        super.setOnSeekBarChangeListener(new SeekBarListenerWrapper(this, l));
    }

    public final void animateProgress(int from, int to, int duration) {
        // Any running animator is cancelled first, so only one animator ever drives the progress.
        cancelAnimation();
        // Example: from 30000 to 180000 over 150000 ms with a linear interpolator moves progress
        // by 1 per millisecond.
        progressAnimator = ValueAnimator.ofInt(from, to).setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();
    }

    public final void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    public final void applyAnimatedValue(ValueAnimator animation) {
        // A drag in progress cancels the animator at its next frame instead of overriding the
        // thumb position the user chose.
        if (tracking) {
            animation.cancel();
            return;
        }
        setProgress((Integer) animation.getAnimatedValue());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw a rotating loading icon centered on the thumb
        if (loading) {
            canvas.save();
            rotationAngle += 3;
            rotationAngle = rotationAngle % 360;
            rotateMatrix.reset();
            rotateMatrix.postRotate(rotationAngle, loadingBitmap.getWidth()/2, loadingBitmap.getHeight()/2);
            // Centres the bitmap on the thumb. Example: padding 10, thumb left 100, thumb width
            // 40, bitmap width 20, offset 20 gives 10+100+20-10-20 = 100.
            float x = getPaddingLeft() + getThumb().getBounds().left + thumbDrawable.getIntrinsicWidth()/2 - loadingBitmap.getWidth()/2 - getThumbOffset();
            float y = getPaddingTop() + getThumb().getBounds().top + thumbDrawable.getIntrinsicHeight()/2 - loadingBitmap.getHeight()/2;
            canvas.translate(x, y);
            canvas.drawBitmap(loadingBitmap, rotateMatrix, null);
            canvas.restore();
            // Asks for another frame, so the spinner keeps turning for as long as loading stays
            // true.
            invalidate();
        }
    }
}
