package com.mia.miababy.module.virtualservice.buy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The service product checkout, opened as the service product page opens it with the checkout the
 * backend answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class ServiceProductCheckOutActivityTest {

    private static ServiceProductCheckOutActivity open(ServiceOrderCheckOutInfoContent content) {
        ActivityLauncher.openServiceCheckout(RuntimeEnvironment.getApplication(), content);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ServiceProductCheckOutActivity.class, intent).setup().get();
    }

    /** A checkout answered without its totals still shows the product and its price. */
    @Test
    public void checkoutWithoutTotalsShowsTheProduct() {
        ServiceOrderCheckOutInfoContent content = new ServiceOrderCheckOutInfoContent();
        content.payProductInfo = new ServiceOrderCheckOutInfoContent.MYPayProductInfo();
        content.payProductInfo.sku_id = "S1";
        content.payProductInfo.sku_name = "SERVICE PRODUCT";
        content.payProductInfo.sale_price = 30;
        ServiceProductCheckOutActivity checkout = open(content);
        List<String> texts = StartPath.visibleTexts(checkout);
        assertTrue(texts.toString(), texts.contains("SERVICE PRODUCT"));
    }

    /** Paying a checkout answered without its product, with name and phone typed, leaves the user on the checkout. */
    @Test
    public void payingACheckoutWithoutItsProductStaysOnTheCheckout() {
        ServiceOrderCheckOutInfoContent content = new ServiceOrderCheckOutInfoContent();
        content.checkOutInfo = new ServiceOrderCheckOutInfoContent.MYcheckOutInfo();
        content.checkOutInfo.quantity = 1;
        content.checkOutInfo.pay_price = 30;
        ServiceProductCheckOutActivity checkout = open(content);
        checkout.payUserNameView.setTextContent("BUYER");
        checkout.payUserPhoneView.setTextContent("13800000000");
        checkout.findViewById(R.id.cart_pay_textView).performClick();
        assertFalse(checkout.isFinishing());
    }
}
