/*
 * Animation listener that hides the given view once the animation ends. Start and repeat events
 * are ignored, and the stored fragment is never read.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener
    implements Animation.AnimationListener
{

    final MySendRedBagFragment fragment;
    final View view;

    HideOnAnimationEndListener(MySendRedBagFragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Gone rather than invisible, so the view stops taking up layout space.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
