/*
 * Shows an album cover image and spins it continuously. An ObjectAnimator rotates the cover from 0
 * to 360 degrees every 25 seconds, repeating forever, and callers start, pause and end it.
 * pauseRotation shifts the animator's range to begin at the angle already reached, so the next
 * startRotation carries on from there instead of snapping back to 0.
 */
package com.mia.miababy.module.parenting.story.play.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;

import java.lang.ref.WeakReference;

public class StoryPlayBGView extends FrameLayout {
    private SimpleDraweeView coverView;
    private ObjectAnimator rotationAnimator;
    private WeakReference<ObjectAnimator> animatorRef;

    public StoryPlayBGView(Context context) {
        this(context, null);
    }

    public StoryPlayBGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryPlayBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.parenting_story_play_view, this);
        coverView = (SimpleDraweeView)this.findViewById(R.id.storyAlbumCoverImg);
        // The weak reference is read once, right below; the rotationAnimator field is what holds
        // the animator strongly.
        animatorRef = new WeakReference<ObjectAnimator>(ObjectAnimator.ofFloat(coverView, "rotation", 0f, 360f));
        rotationAnimator = animatorRef.get();
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // One turn every 25000 ms with a linear interpolator is 14.4 degrees per second.
        rotationAnimator.setDuration(25*1000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // This listener goes on the cover's own view property animator, which is separate from
        // rotationAnimator.
        coverView.animate().setListener(new CoverAnimatorListener(this));
    }

    public void setStoryCoverImg(String storyCoverImg) {
        ImageHelper.display(storyCoverImg, coverView);
    }

    public final void startRotation() {
        // Starts only when not already running, so repeated calls do not restart the spin from the
        // range start.
        if (rotationAnimator != null && !rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }

    public final void endRotation() {
        rotationAnimator.end();
    }

    // Stops the rotation and restarts the next cycle from the current angle
    public final void pauseRotation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            // Example: cancelled at 90 degrees gives the range 90 to 450, so the next start
            // continues from 90.
            float bugFixedValue = (Float)rotationAnimator.getAnimatedValue();
            rotationAnimator.setFloatValues(bugFixedValue, bugFixedValue + 360f);
        }
    }
}
