/*
 * Slides two stacked icons up out of view or back into place: setManualAnimator(true) moves each
 * icon up by its own height, and false returns both to their rest position, each over 300 ms.
 */
package com.mia.miababy.module.homepage.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.R;

public class HomeAnimatorIconView extends FrameLayout {

    private View upIcon;
    private ImageView downIcon;

    public HomeAnimatorIconView(Context context) {
        this(context, null);
    }

    public HomeAnimatorIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAnimatorIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_ainmator_icon_view, this);

        this.upIcon = this.findViewById(R.id.home_up_icon);
        this.downIcon = (ImageView) this.findViewById(R.id.home_down_icon);
    }

    /**
     * Each animation starts from the icon's current translationY, so reversing in the middle of a
     * slide continues from where the icon is. Before the first layout getHeight() is 0, so hiding
     * then moves nothing.
     */
    public void setManualAnimator(boolean hide){
        if(hide){
            ObjectAnimator.ofFloat(upIcon, "translationY", upIcon.getTranslationY(),-upIcon.getHeight()).setDuration(300).start();
            ObjectAnimator.ofFloat(downIcon, "translationY", downIcon.getTranslationY(),-downIcon.getHeight()).setDuration(300).start();
        }else{
            // A target of 0 is the laid-out position, which undoes any earlier hide.
            ObjectAnimator.ofFloat(downIcon, "translationY",downIcon.getTranslationY(),0).setDuration(300).start();
            ObjectAnimator.ofFloat(upIcon, "translationY", upIcon.getTranslationY(),0).setDuration(300).start();
        }
    }
}
