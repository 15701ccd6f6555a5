package com.mia.miababy.module.virtualservice.buy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.dto.ServiceProductFormatInfo;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.module.virtualservice.detail.ServiceFormatDialog;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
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

    /**
     * In the spec sheet, changing a spec after a full choice to one that no SKU has orders nothing,
     * not the SKU chosen before.
     */
    @Test
    public void specsChangedToNoSkuOrderNothing() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            // Two SKUs: A1 B1 C1 and A2 B2 C1.
            String json = "{'item_info':{'is_single':'0','is_need_appointment':'0','is_more_than':'0'},'specs_lists':["
                    + "{'name':'SIZE','key_id':'g1','info':[{'name':'A1','key_id':'a1'},{'name':'A2','key_id':'a2'}]},"
                    + "{'name':'TIME','key_id':'g2','info':[{'name':'B1','key_id':'b1'},{'name':'B2','key_id':'b2'}]},"
                    + "{'name':'PLACE','key_id':'g3','info':[{'name':'C1','key_id':'c1'}]}],'sku_lists':["
                    + "{'sku_info':{'sku_id':'S1','sale_price':10,'stock_quantity':5},"
                    + "'spec_rules':[{'key':'g1','value':'a1'},{'key':'g2','value':'b1'},{'key':'g3','value':'c1'}]},"
                    + "{'sku_info':{'sku_id':'S2','sale_price':20,'stock_quantity':5},"
                    + "'spec_rules':[{'key':'g1','value':'a2'},{'key':'g2','value':'b2'},{'key':'g3','value':'c1'}]}]}";
            ServiceProductFormatInfo format = new Gson().fromJson(json.replace('\'', '"'), ServiceProductFormatInfo.class);
            Activity product = Robolectric.buildActivity(Activity.class).setup().get();
            ServiceFormatDialog sheet = new ServiceFormatDialog(product, format);
            sheet.show();
            View shown = sheet.getWindow().getDecorView();
            for (String spec : new String[]{"A1", "B1", "C1", "B2"}) {
                StartPath.shownText(shown, spec).performClick();
            }
            sheet.findViewById(R.id.btn_select_format).performClick();
            StartPath.runFor(2000);
            assertNull(backend.sent("/v_order/checkout/", 1));
        } finally {
            backend.stop();
        }
    }
}
