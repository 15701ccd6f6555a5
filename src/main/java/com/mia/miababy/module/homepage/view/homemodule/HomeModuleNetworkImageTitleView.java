/*
 * Shows a section title loaded from a remote image. setTitle sets top and bottom padding from the
 * section's two spacing flags, and sizes the image by that image's aspect ratio. It then hands the
 * URL to ImageHelper to load.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeOutletSection;

/**
 * 商品专区远程图片标题控件
 */
public class HomeModuleNetworkImageTitleView extends FrameLayout {
    private SimpleDraweeView titleImage;

    public HomeModuleNetworkImageTitleView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_home_module_net_image_title, this);
        titleImage = findViewById(R.id.title_image);
    }

    /**
     * Both spacings are static, so they are computed once, when the class is first loaded. Top
     * uses the shared module-spacing dimension and bottom a fixed 10 dp.
     */
    private static final int topSpacing = UiUtils.getDimensionPixelSize(R.dimen.outlet_home_module_spacing);
    private static final int bottomSpacing = UiUtils.dpToPx(10.0F);

    public void setTitle(MYHomeOutletSection section) {
        // Each flag picks its spacing or zero, and both paddings are rewritten on every call. A
        // reused view therefore never keeps spacing from an earlier section.
        int pt = section.showTopSpacing ? topSpacing : 0;
        int pb = section.showBottomSpacing ? bottomSpacing : 0;
        setPadding(0, pt, 0, pb);
        // The ratio is applied before display, so the drawee measures its height from the ratio
        // rather than from the loaded bitmap.
        titleImage.setAspectRatio(section.titleNetImage.getAspectRatio());
        ImageHelper.display(section.titleNetImage.getUrl(), this.titleImage);
    }
}
