/*
 * Image item with two title lines. The constructor inflates the layout and caches the image and
 * both text views. setData aligns, fills and colors the two lines from a cell but never loads the
 * picture; callers fetch the image view through getImageView and load it themselves.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.AppUtils;

/**
 * 图片Item布局
 */
public class HomeModuleImageView extends FrameLayout {

    private SimpleDraweeView image;
    private TextView titleText;
    private TextView titleDescText;

    public HomeModuleImageView(Context context) {
        this(context, null);
    }

    public HomeModuleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.outlet_home_module_image, this);
        this.image = this.findViewById(R.id.image);
        this.titleText = this.findViewById(R.id.title);
        this.titleDescText = this.findViewById(R.id.title_desc);
    }

    /**
     * Exposes the image view so the owner can load the picture, since setData never touches the
     * image.
     */
    public SimpleDraweeView getImageView(){
        return this.image;
    }

    public void setData(MYHomeSubModuleCell cell) {
        // A null cell changes nothing, so alignment, texts and colors stay as previously bound.
        if(cell == null) return;


        // title_align 2 centers both lines and 3 right-aligns them. Any other value, including 0
        // or 1, falls back to left, so both lines always share one gravity.
        if(cell.title_align == 2) {
            this.titleText.setGravity(Gravity.CENTER_HORIZONTAL);
            this.titleDescText.setGravity(Gravity.CENTER_HORIZONTAL);
        }else if(cell.title_align == 3) {
            this.titleText.setGravity(Gravity.RIGHT);
            this.titleDescText.setGravity(Gravity.RIGHT);
        }else{
            this.titleText.setGravity(Gravity.LEFT);
            this.titleDescText.setGravity(Gravity.LEFT);
        }
        this.titleText.setText(cell.long_title);
        // The color string from the cell goes to parseColor together with 0xff333333, an opaque
        // dark grey.
        this.titleText.setTextColor(AppUtils.parseColor(cell.long_title_color, 0xff333333));
        this.titleDescText.setText(cell.short_title);
        // The short title gets the same dark grey passed alongside its own color string.
        this.titleDescText.setTextColor(AppUtils.parseColor(cell.short_title_color, 0xff333333));
    }
}
