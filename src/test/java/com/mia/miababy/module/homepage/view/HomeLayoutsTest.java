package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.HomeDailyDiscountInfo;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleFilletImageGalleryItemView;
import com.mia.miababy.module.homepage.view.homenewmodule.HomeNewModuleFridayItemView;
import com.mia.miababy.module.homepage.view.homesecondkill.HomeModuleSecondKillImageGalleryItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Home item views bound to plain data: each sizes its image and shows its texts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeLayoutsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A product cell (type 2) in the second-kill gallery gets a 97dp image and shows its title. */
    @Test
    public void secondKillGalleryCellShowsAProduct() {
        MYHomeSubModuleCell cell = new MYHomeSubModuleCell();
        cell.type = 2;
        cell.title = "SECOND KILL CELL";
        cell.price = 12.5;
        HomeModuleSecondKillImageGalleryItemView view = new HomeModuleSecondKillImageGalleryItemView(context);
        view.setData(cell);
        assertEquals(UiUtils.dpToPx(97), view.findViewById(R.id.gallery_image).getLayoutParams().height);
        assertEquals("SECOND KILL CELL", ((TextView) view.findViewById(R.id.item_title)).getText().toString());
    }

    /** A channel second-kill product gets a 90dp image and shows its name. */
    @Test
    public void channelSecondKillItemShowsAProduct() {
        MYProductInfo product = new MYProductInfo();
        product.name = "CHANNEL SECOND KILL";
        product.sale_price = 59;
        HomeChannelSecondKillItemView view = new HomeChannelSecondKillItemView(context);
        view.setData(product);
        assertEquals(UiUtils.dpToPx(90), view.findViewById(R.id.gallery_image).getLayoutParams().height);
        assertEquals("CHANNEL SECOND KILL", ((TextView) view.findViewById(R.id.item_title)).getText().toString());
    }

    /** A product cell in the fillet gallery gets a 96dp square image and shows its name. */
    @Test
    public void filletGalleryCellShowsAProduct() {
        MYHomeSubModuleCell cell = new MYHomeSubModuleCell();
        cell.type = 2;
        cell.title = "FILLET CELL";
        cell.price = 9.9;
        HomeModuleFilletImageGalleryItemView view = new HomeModuleFilletImageGalleryItemView(context);
        view.setData(cell);
        assertEquals(UiUtils.dpToPx(96), view.findViewById(R.id.gallery_image).getLayoutParams().width);
        assertEquals("FILLET CELL", view.productNameView.getText().toString());
    }

    /** A Friday item of a price module type (1) gets a 92dp image box and shows the sale price. */
    @Test
    public void fridayItemShowsItsPrice() {
        HomeDailyDiscountInfo info = new HomeDailyDiscountInfo();
        info.sale_price = 19.9f;
        info.market_price = 29.9f;
        HomeNewModuleFridayItemView view = new HomeNewModuleFridayItemView(context);
        view.bindData(info, 1);
        assertEquals(UiUtils.dpToPx(92), view.findViewById(R.id.product_image_container).getLayoutParams().width);
        assertEquals("\u00a519.9", ((TextView) view.findViewById(R.id.product_sale_price)).getText().toString());
    }
}
