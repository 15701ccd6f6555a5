/*
 * Builds and controls a spinning progress image. getCardBinProgressBar creates the rotation and
 * the ImageView and stores both, and showCardBinPg and hideCardBinPg then restart or stop that
 * same view. Both calls do nothing until getCardBinProgressBar has run. Each acts only when the
 * view's shown state differs from the one requested.
 */
package com.dallanex.quickpay.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dallanex.quickpay.util.Logger2;
import com.dallanex.quickpay.util.ResourceUtil;

public class UmpProgressImageView
{
  private Context context;
  private RotateAnimation animation_rotate;
  private ImageView cardBinProgressBar;

  public UmpProgressImageView(Context paramContext)
  {
    this.context = paramContext;
  }

  public ImageView getCardBinProgressBar()
  {
    // A rotation of 7200 degrees over 20000 ms is 20 full turns, one per second; pivot type 1 with
    // 0.5 puts the pivot at the image's own centre.
    this.animation_rotate = new RotateAnimation(0.0F, 7200.0F, 1, 0.5F, 1, 0.5F);
    this.animation_rotate.setStartOffset(0L);
    this.animation_rotate.setDuration(20000L);
    // A repeat count of -1 repeats forever, and repeat mode 1 restarts from 0 degrees, so with
    // linear timing the spin looks continuous.
    this.animation_rotate.setRepeatCount(-1);
    LinearInterpolator localLinearInterpolator = new LinearInterpolator();
    this.animation_rotate.setInterpolator(localLinearInterpolator);
    this.animation_rotate.setRepeatMode(1);
    Drawable localDrawable = this.context.getResources().getDrawable(ResourceUtil.getDrawableId(this.context, "ump_main_progressbar"));
    ImageView localImageView = new ImageView(this.context);
    localImageView.setImageDrawable(localDrawable);
    localImageView.setAnimation(this.animation_rotate);
    this.cardBinProgressBar = localImageView;
    return localImageView;
  }

  public void hideCardBinPg()
  {
    if ((this.cardBinProgressBar == null) || (!this.cardBinProgressBar.isShown()))
      return;
    this.cardBinProgressBar.clearAnimation();
    this.cardBinProgressBar.setVisibility(8);
  }

  public void showCardBinPg()
  {
    if ((this.cardBinProgressBar == null) || (this.cardBinProgressBar.isShown()))
      return;
    Logger2.log("");
    this.cardBinProgressBar.setVisibility(0);
    // The animation is attached again because hideCardBinPg cleared it from the view.
    this.cardBinProgressBar.setAnimation(this.animation_rotate);
    this.animation_rotate.startNow();
  }
}
