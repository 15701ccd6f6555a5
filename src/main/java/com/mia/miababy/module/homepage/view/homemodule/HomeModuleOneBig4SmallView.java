/*
 * Home module grid of one large image plus several small ones, where each slot is a
 * HomeModuleSoldOutFlagImage. The constructor inflates getLayout(), finds getImageCount() views
 * named image0, image1 and so on, and registers itself as their click listener. bindContent fills
 * slot i from getCell(i), and onClick maps a clicked view back to its slot index for onCellClick.
 * Subclasses change only the layout and the count.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;

/**
 * 首页主题模块 1大4小
 */
public class HomeModuleOneBig4SmallView extends HomeModuleBaseView implements View.OnClickListener {
    private HomeModuleSoldOutFlagImage[] soldOutFlagImages;

	public HomeModuleOneBig4SmallView(Context context) {
		this(context, null);
	}

	public HomeModuleOneBig4SmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// getLayout and getImageCount run here, before any subclass constructor body. Overrides
		// must therefore return values that need no subclass fields; the shown ones return
		// constants.
		inflate(context, getLayout(), this);
        soldOutFlagImages = new HomeModuleSoldOutFlagImage[getImageCount()];
        for(int i = 0; i < soldOutFlagImages.length; i++){
            // Ids are resolved from names, e.g. "image3" for i = 3. Each name must exist in the
            // inflated layout, or findViewById yields null and the listener call fails.
            soldOutFlagImages[i] = (HomeModuleSoldOutFlagImage) findViewById(UiUtils.getIdByName("image"+i));
            soldOutFlagImages[i].setOnClickListener(this);
        }
	}

	protected int getLayout() {
		return R.layout.outlet_home_module_one_big_four_small;
	}

	protected int getImageCount() {
		return 5;
	}
	
	@Override
	protected final void bindContent() {
        for(int i = 0; i < soldOutFlagImages.length; i++){
            final int index = i;
            MYHomeSubModuleCell cell = getCell(index);
            // A missing cell still binds a null image, but its flag and item data keep their
            // earlier values.
            MYImage image = cell == null ? null : cell.pic;
            bindImage(image, soldOutFlagImages[index].getImageView());
            if(cell != null){
                soldOutFlagImages[index].setFlagVisible(cell.showSoldOutFlag());
                // Only slot 0, the big image, passes true as the second argument.
                soldOutFlagImages[index].bindCell(cell, index == 0);
            }
        }
	}

	@Override
	public void onClick(View view) {
        // Stays -1 if the clicked view matches no slot, and onCellClick receives that value.
        int index = -1;
        for(int i = 0; i < soldOutFlagImages.length; i++){
            if(view == soldOutFlagImages[i]){
                index = i;
                break;
            }
        }
        onCellClick(index);
	}
}
