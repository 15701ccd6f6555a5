/*
 * Wraps the owner-brand header layout and controls its logo image. The constructor inflates the
 * layout before binding, so the logo field can resolve. setAlpha fades only the logo's drawable,
 * and restartLogoAnimation replays the logo's animation once one has loaded.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class OwnerBrandHeaderView extends FrameLayout {

    SimpleDraweeView mLogo;

    public OwnerBrandHeaderView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_header, this);
        ButterKnife.bind(this);
    }

    /**
     * Takes a drawable alpha from 0 to 255 and applies it to the logo's top-level drawable, so the
     * frame itself keeps its opacity.
     */
    public void setAlpha(int alpha) {
        mLogo.getHierarchy().getTopLevelDrawable().setAlpha(alpha);
    }

    /**
     * 重启logo动画
     */
    public final void restartLogoAnimation() {
        // Returns quietly while there is no controller, or while the controller exposes no
        // animatable.
        if (mLogo.getController() == null || mLogo.getController().getAnimatable() == null) {
            return;
        }
        Animatable animatable = mLogo.getController().getAnimatable();
        // A running animation is stopped before start, so the call starts it over instead of
        // leaving it as it is.
        if (animatable.isRunning()) {
            animatable.stop();
        }
        animatable.start();
    }
}
