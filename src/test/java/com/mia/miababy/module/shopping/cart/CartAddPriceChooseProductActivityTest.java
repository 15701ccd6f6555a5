package com.mia.miababy.module.shopping.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.CartAddPriceBuyItemInfo;
import com.mia.miababy.model.CartAddPriceBuyTotalInfo;
import com.mia.miababy.model.CartAddPriceWordInfo;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CartAddPriceChooseProductActivityTest {

    /**
     * The cart's add-price block opens the choice of its offers; the offer chosen goes into the cart and the
     * screen closes.
     */
    @Test
    public void chosenOfferGoesIntoTheCart() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            CartAddPriceTitleItemView block = new CartAddPriceTitleItemView(RuntimeEnvironment.getApplication());
            block.setData(totalInfo());
            block.findViewById(R.id.change_product_btn).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            CartAddPriceChooseProductActivity page = Robolectric.buildActivity(CartAddPriceChooseProductActivity.class, intent).setup().get();
            assertTrue(StartPath.visibleTexts(page).toString(), StartPath.visibleTexts(page).contains("ADD-PRICE OFFER  ¥9.9"));

            RecyclerView list = (RecyclerView) page.findViewById(R.id.add_price_list);
            list.getChildAt(0).performClick();
            assertTrue(StartPath.visibleTexts(page).contains("Chosen: ADD-PRICE OFFER"));
            page.findViewById(R.id.add_price_confirm).performClick();
            StartPath.runFor(2000);
            JsonObject sent = new JsonParser().parse(backend.sent("cart/selectIncrease", 1)).getAsJsonObject();
            String json = new String(Base64.getDecoder().decode(sent.getAsJsonObject("form").get("params").getAsString()), "UTF-8");
            JsonObject params = new JsonParser().parse(json.substring("shopapp".length())).getAsJsonObject();
            assertEquals("2001", params.get("item_id").getAsString());
            assertTrue(page.isFinishing());
        } finally {
            backend.stop();
        }
    }

    private static CartAddPriceBuyTotalInfo totalInfo() {
        CartAddPriceBuyTotalInfo totalInfo = new CartAddPriceBuyTotalInfo();
        totalInfo.word = new CartAddPriceWordInfo();
        totalInfo.word.title = "Change";
        totalInfo.word.before = "Buy ";
        totalInfo.word.money = "9.9";
        totalInfo.word.after = " more";
        CartAddPriceBuyItemInfo offer = new CartAddPriceBuyItemInfo();
        offer.item_id = "2001";
        offer.name = "ADD-PRICE OFFER";
        offer.sale_price = "9.9";
        offer.quantity = 1;
        offer.can_add_to_cart = 1;
        totalInfo.items = new ArrayList<>();
        totalInfo.items.add(offer);
        return totalInfo;
    }
}
