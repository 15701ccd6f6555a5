/*
 * Draws a section title made of an icon, an optional top gap and a tinted background, styled red
 * or blue by a TitleState. setData picks the icon and the tint from redStyle. With showGap the
 * background becomes a drawable resource that is recoloured in place; without it the background is
 * a plain colour fill.
 */
package com.mia.miababy.welfare;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYData;

public class WelfareHotTitleView extends LinearLayout {

    private View gapView;

    private ImageView iconView;

    private LinearLayout bgLayout;

    /**
     * Plain holder of the two flags that setData reads.
     */
    public static final class TitleState extends MYData {
        public boolean redStyle;
        public boolean showGap;
    }

    public WelfareHotTitleView(Context context) {
        this(context, null);
    }

    public WelfareHotTitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WelfareHotTitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        setOrientation(VERTICAL);

        inflate(context, R.layout.welfare_friday_title_view, this);

        this.gapView = findViewById(R.id.gap_view);
        this.iconView = (ImageView) findViewById(R.id.icon_view);
        this.bgLayout = (LinearLayout) findViewById(R.id.layout_bg_view);
    }

    public final void setData(TitleState titleState) {
        int iconResId;
        int colorInt;
        if(titleState.redStyle){
            iconResId = R.drawable.welfare_friday_brand_red_icon;
        }else{
            iconResId = R.drawable.welfare_friday_brand_blue_icon;
        }
        this.iconView.setBackgroundResource(iconResId);
        this.gapView.setVisibility(titleState.showGap ? View.VISIBLE :View.GONE);
        if(titleState.redStyle){
            colorInt = 0xFFFFF3F3;
        }else{
            colorInt = 0xFFEEF3FF;
        }
        if(titleState.showGap){
            // An earlier bind without the gap turns the background into a colour fill, so the
            // drawable resource is applied again before the cast below; any other background that
            // is not a gradient makes that cast throw.
            if(this.bgLayout.getBackground() instanceof ColorDrawable){
                this.bgLayout.setBackgroundResource(R.drawable.welfare_friday_hot_bg);
            }
            GradientDrawable gradientDrawable = (GradientDrawable)this.bgLayout.getBackground();
            // mutate gives this view its own drawable state, so setColor does not recolour other
            // views that show the same resource.
            gradientDrawable.mutate();
            gradientDrawable.setColor(colorInt);
        }else{
            this.bgLayout.setBackgroundColor(colorInt);
        }
    }
}
