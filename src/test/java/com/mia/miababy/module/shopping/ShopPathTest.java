package com.mia.miababy.module.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.PayMethodCache;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.order.detail.OrderDetailActivity;
import com.mia.miababy.module.order.list.OrderListActivity;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;
import com.mia.miababy.module.personal.address.AddressActivity;
import com.mia.miababy.module.product.list.SuningProductListActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.module.shopping.checkout.UseRedBagActivity;
import com.mia.miababy.module.shopping.pay.MYPayActivity;
import com.mia.miababy.module.shopping.pay.PaySuccessActivity;
import com.mia.miababy.module.shopping.pay.newpay.NewPayActivity;
import com.mia.miababy.module.shopping.pay.newpay.NewPayMethodView;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;

import com.alipay.sdk.app.PayTask;
import com.dallanex.quickpay.DallanexQuickPay;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shopping path under the backend stand-in (shop-data): the product page to the cart, the Cart tab, checkout, its address, the pay screens with the
 * payment stand-ins, pay success, the order list and an order's detail, each opened as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class}, qualifiers = "h1600dp")
public class ShopPathTest {

    private static final File DATA = new File("src/test/resources/shop-data");
    private BackendServer backend;

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(DATA);
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "shop-session";
        // The app starts its analytics (which keeps the user id) once the privacy terms are accepted.
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
    }

    @After
    public void stop() {
        PayTask.resultStatus = "6001";
        if (UserSession.isLoggedIn()) {
            UserSession.logout();
        }
        backend.stop();
    }

    /** The Cart tab lists the served cart with its total; a quantity step sends the change and shows the totals answered. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cartTabListsTheCartAndAQuantityStepUpdatesTheTotals() throws Exception {
        Activity home = openCart();
        List<String> texts = StartPath.visibleTexts(home);
        for (String shown : new String[] {"SHOP-DATA STORE", "SHOP-DATA PRODUCT", "¥50", "2", "¥100"}) {
            assertTrue(texts.toString(), texts.contains(shown));
        }
        View tab = home.getWindow().getDecorView();
        StartPath.assertReadable(StartPath.shownText(tab, home.getString(R.string.shopping_cart_title_bar_text)),
                StartPath.shownText(tab, home.getString(R.string.shopping_cart_title_bar_edit_label)), StartPath.shownText(tab, "SHOP-DATA STORE"),
                StartPath.shownText(tab, "SHOP-DATA PRODUCT"), StartPath.shownText(tab, "¥50"), home.findViewById(R.id.buy_amount_text), StartPath.shownText(tab, "¥100"));
        home.findViewById(R.id.buy_amount_increase).performClick();
        StartPath.runFor(1500);
        JsonObject changed = StartPath.sentParams(backend, "cart/updateCartNum", 1);
        assertEquals("r1", changed.get("row_id").getAsString());
        assertEquals("1", changed.get("quantity").getAsString());
        texts = StartPath.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("3"));
        assertTrue(texts.toString(), texts.contains("¥150"));
    }

    /** Unticking a cart row sends the choice and shows the totals answered. */
    @Test
    public void choosingACartRowSendsItAndUpdatesTheTotals() throws Exception {
        Activity home = openCart();
        // The product row's box (the store row has a box of the same id, a CheckBox).
        rowBox(home.getWindow().getDecorView()).performClick();
        StartPath.runFor(1500);
        JsonObject chosen = StartPath.sentParams(backend, "cart/selects", 1);
        assertEquals("r1", chosen.get("row_ids").getAsString());
        assertEquals("0", chosen.get("status").getAsString());
        List<String> texts = StartPath.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("¥0"));
        assertFalse(texts.toString(), texts.contains("¥100"));
    }

    /** Confirming a row's promotion unchanged, while it is in no promotion, sends nothing and leaves no loading shown. */
    @Test
    public void confirmingNoPromotionLeavesNoLoadingShown() throws Exception {
        StartPath.serveAnswer(backend, DATA, "cart/info", "no-promotion.json");
        Activity home = openCart();
        home.findViewById(R.id.change_promotion_textView).performClick();
        StartPath.shownDialog().findViewById(R.id.change_promotion_confirm_btn).performClick();
        StartPath.runFor(1500);
        assertNull(backend.sent("cart/choosePromotion", 1));
        assertFalse(StartPath.shownDialog().isShowing());
    }

    /** Tapping a Suning promotion's title in the cart opens its product list, which asks for that promotion's products. */
    @Test
    public void cartSuningPromotionTitleOpensItsProductList() throws Exception {
        StartPath.serveAnswer(backend, DATA, "cart/info", "suning-promotion.json");
        Activity home = openCart();
        assertTrue(clickText(home.getWindow().getDecorView(), "SHOP-DATA SUNING PROMOTION"));
        assertTrue(StartPath.next(home) instanceof SuningProductListActivity);
        StartPath.runFor(1500);
        assertEquals("91", StartPath.sentParams(backend, "/search/suningActivityItemList/", 1).get("activityId").getAsString());
    }

    /** Checkout shows the served address, items, coupon, red bag and amount; paying creates the order, polls it and opens the pay screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkoutShowsTheServedOrderAndSubmitsIt() throws Exception {
        Activity checkout = checkOutFromTheCart();
        List<String> texts = StartPath.visibleTexts(checkout);
        for (String shown : new String[] {"SHOP-DATA BUYER", "SHOP-DATA STORE", "SHOP-DATA PRODUCT", "SHOP-DATA COUPON 10 OFF", "SHOP-DATA RED BAG 5 OFF", "¥90"}) {
            assertTrue(texts.toString(), texts.contains(shown));
        }
        // The header's back apart from its title; the pay button and the total come after the list, each shown with a size inside the window.
        View screen = checkout.getWindow().getDecorView();
        StartPath.assertReadable(StartPath.shownText(screen, "返回"), StartPath.shownText(screen, checkout.getString(R.string.shopping_checkout_checkout_msg)),
                checkout.findViewById(R.id.cart_pay_textView), checkout.findViewById(R.id.cart_pay_money_amount), StartPath.shownText(screen, "SHOP-DATA BUYER"),
                StartPath.shownText(screen, "SHOP-DATA STORE"), StartPath.shownText(screen, "SHOP-DATA PRODUCT"),
                StartPath.shownText(screen, "SHOP-DATA COUPON 10 OFF"), StartPath.shownText(screen, "SHOP-DATA RED BAG 5 OFF"));
        checkout.findViewById(R.id.cart_pay_textView).performClick();
        StartPath.runFor(2000);
        JsonObject order = StartPath.sentParams(backend, "order/create", 1);
        assertEquals("501", order.get("address_id").getAsString());
        assertEquals("SHOP-COUPON", order.get("coupon_code").getAsString());
        assertEquals(2, order.get("quantity").getAsInt());
        assertEquals("CK-7001", StartPath.sentParams(backend, "order/result", 1).get("ck_superior_order_code").getAsString());
        Intent pay = Shadows.shadowOf(checkout).getNextStartedActivity();
        assertEquals(NewPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("7001", ((CheckOutResult) pay.getSerializableExtra("CheckOut")).superior_code);
        assertTrue(pay.getBooleanExtra("fromCheckout", false));
    }

    /** With no address, paying asks for one; the address form sends the new address and checkout reloads with it. */
    @Test
    public void checkoutWithoutAddressAsksForOneAndReloadsWithTheAddedOne() throws Exception {
        StartPath.serveAnswer(backend, DATA, "order/checkout", "no-address.json");
        Activity checkout = checkOutFromTheCart();
        checkout.findViewById(R.id.cart_pay_textView).performClick();
        assertEquals(checkout.getString(R.string.shopping_checkout_input_address_firstly), ShadowToast.getTextOfLatestToast());
        assertNull(backend.sent("order/create", 1));

        ListView rows = ((PullToRefreshListView) checkout.findViewById(R.id.list)).getRefreshableView();
        rows.getChildAt(0).performClick();
        Intent formIntent = Shadows.shadowOf(checkout).getNextStartedActivity();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class, formIntent).setup().get();
        ((MYDeleteEditText) form.findViewById(R.id.add_et_name)).getEditText().setText("SHOP-DATA NEW BUYER");
        ((MYDeleteEditText) form.findViewById(R.id.add_et_mobile)).getEditText().setText("13900000000");
        ((MYDeleteEditText) form.findViewById(R.id.add_et_address)).getEditText().setText("SHOP-DATA ROAD 2");
        // Province, city, area and town, each picked from the dialog the previous pick opens.
        ((MYDeleteEditText) form.findViewById(R.id.add_tv_province)).getEditText().performClick();
        for (int level = 0; level < 4; level++) {
            Shadows.shadowOf(((AlertDialog) StartPath.shownDialog()).getListView()).performItemClick(0);
        }
        StartPath.serveAnswer(backend, DATA, "order/checkout", "response.json");
        form.mHeader.getRightButton().performClick();
        StartPath.runFor(1500);
        JsonObject added = StartPath.sentParams(backend, "address/add", 1);
        assertEquals("SHOP-DATA NEW BUYER", added.get("name").getAsString());
        assertEquals("13900000000", added.get("mobile").getAsString());

        Shadows.shadowOf(checkout).receiveResult(formIntent, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
        List<String> texts = textsOf(checkout);
        assertEquals("502", StartPath.sentParams(backend, "order/checkout", 2).get("address_id").getAsString());
        assertTrue(texts.toString(), texts.contains("SHOP-DATA BUYER"));
    }

    /** Tapping checkout's red bag row opens the red bag choice. */
    @Test
    public void checkoutRedBagRowOpensTheRedBagChoice() throws Exception {
        Activity checkout = checkOutFromTheCart();
        clickText(checkout.getWindow().getDecorView(), "SHOP-DATA RED BAG 5 OFF");
        Intent choice = Shadows.shadowOf(checkout).getNextStartedActivity();
        assertEquals(UseRedBagActivity.class.getName(), choice.getComponent().getClassName());
    }

    /** Tapping checkout's coupon row opens the coupon choice with the served coupons. */
    @Test
    public void checkoutCouponRowOpensTheCouponChoice() throws Exception {
        Activity checkout = checkOutFromTheCart();
        clickText(checkout.getWindow().getDecorView(), "SHOP-DATA COUPON 10 OFF");
        StartPath.runFor(1500);
        View choice = StartPath.shownDialog().getWindow().getDecorView();
        List<String> texts = StartPath.visibleTexts(choice);
        assertTrue(texts.toString(), texts.contains("SHOP-DATA COUPON"));
        StartPath.assertReadable(StartPath.shownText(choice, "SHOP-DATA COUPON"));
        assertEquals("1", StartPath.sentParams(backend, "coupon/listUserCoupon", 1).get("is_usable").getAsString());
    }

    /** An invoice submitted from checkout's invoice row closes its dialog and asks for the checkout again, opening no red bag choice. */
    @Test
    public void checkoutInvoiceSubmitReloadsTheCheckout() throws Exception {
        StartPath.serveAnswer(backend, DATA, "order/checkout", "invoice.json");
        Activity checkout = checkOutFromTheCart();
        assertTrue(StartPath.visibleTexts(checkout).contains("电子普通发票"));
        assertTrue(clickText(checkout.getWindow().getDecorView(), "电子普通发票"));
        Dialog invoice = StartPath.shownDialog();
        ((EditText) invoice.findViewById(R.id.person_name).findViewById(R.id.checkout_input_text)).setText("SHOP-DATA BUYER");
        StartPath.runFor(100);
        View dialogRoot = invoice.getWindow().getDecorView();
        StartPath.assertReadable(StartPath.shownText(dialogRoot, "Invoice type personal"), StartPath.shownText(dialogRoot, "Invoice type company"), StartPath.shownText(dialogRoot, "Submit"));
        assertTrue(clickText(dialogRoot, "Submit"));
        StartPath.runFor(1500);
        assertEquals("SHOP-DATA BUYER", StartPath.sentParams(backend, "order/suning_invoice_submit", 1).get("invoice_title_person").getAsString());
        assertFalse(invoice.isShowing());
        assertNull(Shadows.shadowOf(checkout).getNextStartedActivity());
        assertTrue(backend.sent("order/checkout", 2) != null);
    }

    /** The pay screen checkout opens offers the served ways; Alipay, WeChat and UnionPay each leave the order unpaid. */
    @Test
    public void payScreenOffersTheWaysAndEachLeavesTheOrderUnpaid() throws Exception {
        Activity pay = openPay();
        pay.findViewById(R.id.pay_type_load_more_layout).performClick();
        // The ways the click shows are read once laid out.
        StartPath.runFor(100);
        List<String> texts = StartPath.visibleTexts(pay);
        for (String shown : new String[] {"SHOP-DATA ALIPAY", "SHOP-DATA WECHAT", "SHOP-DATA UNIONPAY"}) {
            assertTrue(texts.toString(), texts.contains(shown));
        }
        // Each way's name beside its served text, the pay button below them.
        View screen = pay.getWindow().getDecorView();
        StartPath.assertReadable(StartPath.shownText(screen, pay.getString(R.string.shopping_pay_alipay_app)), StartPath.shownText(screen, "SHOP-DATA ALIPAY"),
                StartPath.shownText(screen, pay.getString(R.string.shopping_pay_wechat_pay)), StartPath.shownText(screen, "SHOP-DATA WECHAT"),
                StartPath.shownText(screen, pay.getString(R.string.mia_cloud_pay)), StartPath.shownText(screen, "SHOP-DATA UNIONPAY"), pay.findViewById(R.id.pay_btn));
        assertEquals("7001", StartPath.sentParams(backend, "order/payprice", 1).get("superior_order_code").getAsString());
        LinearLayout ways = (LinearLayout) pay.findViewById(R.id.pay_method_linearLayout);

        // Alipay (selected first): the stand-in answers 6001, cancelled.
        pay.findViewById(R.id.pay_btn).performClick();
        StartPath.runFor(1500);
        assertTrue(backend.sent("alipay/rsasign", 1) != null);
        assertEquals(pay.getString(R.string.shopping_pay_pay_cancel), ShadowToast.getTextOfLatestToast());
        // WeChat: the WeChat app is not on the device.
        ways.getChildAt(1).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals(pay.getString(R.string.Weixin_not_install_notify_login), ShadowToast.getTextOfLatestToast());
        // UnionPay: its payment starts with the served serial and no result comes back.
        ways.getChildAt(2).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        StartPath.runFor(1500);
        assertEquals("7001", StartPath.sentParams(backend, "unionPay/create", 1).get("superiorOrderCode").getAsString());
        assertTrue(UPPayAssistEx.calls.toString(), UPPayAssistEx.calls.contains("startPay SHOP-TN 01"));
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    /** With WeChat last used, a pay screen whose ways include one of a type the app does not know opens with WeChat first. */
    @Test
    public void payScreenWithAnUnknownWayPutsTheLastUsedWayFirst() throws Exception {
        StartPath.serveAnswer(backend, DATA, "order/payprice", "unknown-way.json");
        PayMethodCache.saveNewPayMethod(NewPayMethodView.NewPayMethod.WeChat);
        Activity pay = openPay();
        LinearLayout ways = (LinearLayout) pay.findViewById(R.id.pay_method_linearLayout);
        assertEquals(NewPayMethodView.NewPayMethod.WeChat, ((NewPayMethodView) ways.getChildAt(0)).getPayMethod());
        assertTrue(StartPath.visibleTexts(pay).contains("SHOP-DATA WECHAT"));
    }

    /** Alipay set to paid by the test: the pay screen hands on to pay success with the amount paid. */
    @Test
    public void alipaySetToPaidReachesPaySuccess() throws Exception {
        Activity pay = openPay();
        PayTask.resultStatus = "9000";
        pay.findViewById(R.id.pay_btn).performClick();
        StartPath.runFor(2500);
        Intent next = Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getStringExtra("orderID"));
        Activity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        List<String> texts = textsOf(success);
        assertTrue(texts.toString(), texts.contains("¥90"));
        StartPath.assertReadable(StartPath.shownText(success.getWindow().getDecorView(), "¥90"), success.findViewById(R.id.view_order_detail));
    }

    /**
     * Pay success's coupons: receive-all, tapped again after a failed receive, sends each code once; with one coupon
     * received and one left, it still offers to receive.
     */
    @Test
    public void paySuccessReceiveAllSendsEachCodeOnceAndStaysWhileOneIsLeft() throws Exception {
        StartPath.serveAnswer(backend, DATA, "order/orderCoupon", "two-coupons.json");
        ActivityLauncher.openPaySuccess(RuntimeEnvironment.getApplication(), "7001", 90.0, true, "aliPay");
        Activity success = openStarted();
        textsOf(success);
        TextView receiveAll = (TextView) success.findViewById(R.id.coupon_receive_one_btn);
        assertEquals("一键领取", receiveAll.getText().toString());
        // order/bindCoupon has no answer yet: the receive fails and is tapped again.
        receiveAll.performClick();
        StartPath.runFor(1500);
        receiveAll.performClick();
        StartPath.runFor(1500);
        assertEquals("SHOP-BATCH-A,SHOP-BATCH-B", StartPath.sentParams(backend, "order/bindCoupon", 2).get("batch_codes").getAsString());

        StartPath.serveAnswer(backend, DATA, "order/bindCoupon", "a-received.json");
        clickText(success.getWindow().getDecorView(), "立即领取");
        StartPath.runFor(1500);
        assertEquals("SHOP-BATCH-A", StartPath.sentParams(backend, "order/bindCoupon", 3).get("batch_codes").getAsString());
        assertEquals("一键领取", receiveAll.getText().toString());
        receiveAll.performClick();
        StartPath.runFor(1500);
        assertTrue(backend.sent("order/bindCoupon", 4) != null);
        assertNull(Shadows.shadowOf(success).getNextStartedActivity());
    }

    /** The older pay screen (opened by its route, as a service order opens it) offers quick pay too; none of its ways pays. */
    @Test
    public void myPayOffersQuickPayAndLeavesTheOrderUnpaid() throws Exception {
        StartPath.serveAnswer(backend, DATA, "order/payprice", "virtual-service.json");
        CheckOutResult order = new CheckOutResult();
        order.superior_code = "8001";
        ActivityLauncher.openPayActivity(RuntimeEnvironment.getApplication(), order, false, MYPayActivity.PayType.VirtualService);
        Activity pay = openStarted();
        textsOf(pay);
        pay.findViewById(R.id.pay_type_load_more_layout).performClick();
        // The ways the click shows are read once laid out.
        StartPath.runFor(100);
        List<String> texts = StartPath.visibleTexts(pay);
        assertTrue(texts.toString(), texts.contains("¥30"));
        assertTrue(texts.toString(), texts.contains("SHOP-DATA QUICK PAY"));
        View screen = pay.getWindow().getDecorView();
        StartPath.assertReadable(StartPath.shownText(screen, "¥30"), StartPath.shownText(screen, pay.getString(R.string.shopping_pay_alipay_app)),
                StartPath.shownText(screen, "SHOP-DATA ALIPAY"), StartPath.shownText(screen, "SHOP-DATA WECHAT"), StartPath.shownText(screen, "SHOP-DATA UNIONPAY"),
                StartPath.shownText(screen, pay.getString(R.string.shopping_pay_ump)), StartPath.shownText(screen, "SHOP-DATA QUICK PAY"), pay.findViewById(R.id.cart_pay_textView));
        LinearLayout ways = (LinearLayout) pay.findViewById(R.id.pay_method_linearLayout);

        pay.findViewById(R.id.cart_pay_textView).performClick();
        StartPath.runFor(1500);
        assertEquals(pay.getString(R.string.shopping_pay_pay_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(StartPath.visibleTexts(pay).contains(pay.getString(R.string.shopping_pay_pay_fail)));
        ways.getChildAt(2).performClick();
        pay.findViewById(R.id.cart_pay_textView).performClick();
        StartPath.runFor(1500);
        assertTrue(UPPayAssistEx.calls.toString(), UPPayAssistEx.calls.contains("startPay SHOP-NETBANK-SN 00"));
        ways.getChildAt(3).performClick();
        pay.findViewById(R.id.cart_pay_textView).performClick();
        StartPath.runFor(1500);
        // The quick-pay result would come back under the request code the screen reads it by.
        assertTrue(DallanexQuickPay.calls.toString(), DallanexQuickPay.calls.contains("requestPayWithBind SHOP-SERIAL " + ActivityLauncher.REQUEST_CODE_10025));
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
    }

    /** Pay success's "view order" opens the order list with the served orders; cancelling the unpaid one sends it with the chosen reason. */
    @Test
    public void orderListShowsTheServedOrdersAndCancelsOne() throws Exception {
        ActivityLauncher.openPaySuccess(RuntimeEnvironment.getApplication(), "7001", 90.0, true, "aliPay");
        Activity success = openStarted();
        textsOf(success);
        success.findViewById(R.id.order_btn).performClick();
        Activity list = StartPath.next(success);
        List<String> texts = textsOf(list);
        for (String shown : new String[] {"SHOP-DATA PRODUCT", "SHOP-DATA SHIPPED PRODUCT", "SHOP-DATA CANCEL", "SHOP-DATA RECEIVED"}) {
            assertTrue(texts.toString(), texts.contains(shown));
        }
        StartPath.assertReadable(list, "SHOP-DATA PRODUCT", "SHOP-DATA CANCEL", "SHOP-DATA SHIPPED PRODUCT", "SHOP-DATA RECEIVED");
        clickText(list.getWindow().getDecorView(), "SHOP-DATA CANCEL");
        StartPath.runFor(1500);
        Dialog reasons = StartPath.shownDialog();
        clickText(reasons.getWindow().getDecorView(), "SHOP-DATA CHANGED MY MIND");
        reasons.findViewById(R.id.change_promotion_confirm_btn).performClick();
        StartPath.runFor(1500);
        JsonObject cancel = StartPath.sentParams(backend, "order/cancelOrderOperation", 1);
        assertEquals("7001", cancel.get("superior_order_code").getAsString());
        assertEquals("31", cancel.get("reasonId").getAsString());
    }

    /** An order's row opens its detail with the served order; confirming receipt there sends it. */
    @Test
    public void orderDetailShowsTheOrderAndConfirmsReceipt() throws Exception {
        ActivityLauncher.openOrderList(RuntimeEnvironment.getApplication(), ProductOrderListInfoFragment.OrderListTypeStatus.all, "0");
        OrderListActivity list = (OrderListActivity) openStarted();
        textsOf(list);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mOrderList)).getRefreshableView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartPath.visibleTexts(rows.getChildAt(i)).contains("SHOP-DATA SHIPPED PRODUCT")) {
                rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, 0);
            }
        }
        Activity detail = StartPath.next(list);
        assertTrue(detail instanceof OrderDetailActivity);
        List<String> texts = textsOf(detail);
        assertTrue(texts.toString(), texts.contains("SHOP-DATA SHIPPED PRODUCT"));
        // The receiver's name beside the phone, the street below; the order code beside its copy button, the order time below.
        View shown = detail.getWindow().getDecorView();
        StartPath.assertReadable(StartPath.shownText(shown, detail.getString(R.string.order_detail_receiver_info, "SHOP-DATA BUYER")),
                StartPath.shownText(shown, "13800000000"), StartPath.shownText(shown, "SHOP-DATA STREET 1"), StartPath.shownText(shown, "SHOP-DATA SHIPPED PRODUCT"),
                StartPath.shownText(shown, detail.getString(R.string.order_list_order_code_text) + "6001-1"), detail.findViewById(R.id.copy_order_number),
                StartPath.shownText(shown, detail.getString(R.string.order_detail_ordertime, "2024-05-01 10:00")), StartPath.shownText(shown, "SHOP-DATA RECEIVED"));
        assertEquals("6001-1", StartPath.sentParams(backend, "order/detail", 1).get("order_code").getAsString());
        clickText(detail.getWindow().getDecorView(), "SHOP-DATA RECEIVED");
        ((AlertDialog) StartPath.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartPath.runFor(1500);
        assertEquals("6001-1", StartPath.sentParams(backend, "order/received_goods", 1).get("order_code").getAsString());
    }

    /** On the product page, a size chosen in the buy sheet goes to the cart; the page's cart count grows by the amount. */
    @Test
    public void productPageAddsTheChosenSizeToTheCart() throws Exception {
        Activity page = openProductPage();
        assertTrue(StartPath.visibleTexts(page).contains("3"));
        Dialog sheet = openBuySheetAndChoose(page, "SHOP-DATA ADD TO CART", "M");
        View shown = sheet.getWindow().getDecorView();
        StartPath.assertReadable(StartPath.shownText(shown, "SHOP-DATA RED"), StartPath.shownText(shown, "M"), StartPath.shownText(shown, "L"),
                sheet.findViewById(R.id.buy_amount_text), StartPath.shownText(shown, "SHOP-DATA ADD TO CART"));
        clickText(sheet.getWindow().getDecorView(), "SHOP-DATA ADD TO CART");
        StartPath.runFor(1500);
        JsonObject added = StartPath.sentParams(backend, "topcart/add", 1);
        assertEquals("1001", added.get("item_id").getAsString());
        assertEquals("1001-M", added.get("item_size").getAsString());
        assertEquals("1", added.get("quantity").getAsString());
        assertEquals(page.getString(R.string.product_detail_add_cart_success), ShadowToast.getTextOfLatestToast());
        List<String> texts = StartPath.visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("4"));
        assertFalse(texts.toString(), texts.contains("3"));
    }

    /** Signed out, buying now from the sheet goes to sign-in first, and no checkout is asked for. */
    @Test
    public void signedOutBuyNowGoesToSignInFirst() throws Exception {
        Activity page = openProductPage();
        UserSession.logout();
        Dialog sheet = openBuySheetAndChoose(page, "SHOP-DATA BUY NOW", "M");
        clickText(sheet.getWindow().getDecorView(), "SHOP-DATA BUY NOW");
        StartPath.runFor(500);
        assertEquals("com.mia.miababy.module.account.login.LoginActivity", Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.sent("direct/checkout", 1));
    }

    /** The product page as home's product cell opens it: the type screen hands on to the product page. */
    private static Activity openProductPage() throws Exception {
        ActivityLauncher.openProductDetail(RuntimeEnvironment.getApplication(), "1001");
        Activity typeScreen = openStarted();
        StartPath.runFor(2000);
        Activity page = StartPath.next(typeScreen);
        textsOf(page);
        return page;
    }

    private static Dialog openBuySheetAndChoose(Activity page, String button, String size) throws Exception {
        clickText(page.getWindow().getDecorView(), button);
        StartPath.runFor(1500);
        Dialog sheet = StartPath.shownDialog();
        clickText(sheet.getWindow().getDecorView(), size);
        return sheet;
    }

    /** The Cart tab, as the app's routes open it (pay success's "continue shopping" does). */
    private static Activity openCart() throws Exception {
        ActivityLauncher.openHomeTab(RuntimeEnvironment.getApplication(), 3);
        Activity home = openStarted();
        textsOf(home);
        return home;
    }

    /** The cart's "check out": the cart asks for the checkout and opens the checkout screen with it. */
    private Activity checkOutFromTheCart() throws Exception {
        Activity home = openCart();
        home.findViewById(R.id.checkout_textView).performClick();
        StartPath.runFor(1500);
        assertTrue(backend.sent("order/checkout", 1) != null);
        Activity checkout = StartPath.next(home);
        assertTrue(checkout instanceof CheckOutActivity);
        textsOf(checkout);
        return checkout;
    }

    private static View rowBox(View view) {
        if (view.getId() == R.id.select_checkBox && view instanceof android.widget.ImageView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View box = rowBox(((ViewGroup) view).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    /** The pay screen as checkout opens it for the order its poll answered. */
    private static Activity openPay() throws Exception {
        CheckOutResult order = new CheckOutResult();
        order.superior_code = "7001";
        order.pay_price = 90;
        ActivityLauncher.openNewPay(RuntimeEnvironment.getApplication(), order, true, false);
        Activity pay = openStarted();
        textsOf(pay);
        return pay;
    }

    private static Activity openStarted() throws Exception {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> textsOf(Activity activity) throws InterruptedException {
        StartPath.runFor(1500);
        return StartPath.visibleTexts(activity);
    }

    /** Clicks the shown text, or the nearest of its parents that takes the click. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; !v.performClick() && v.getParent() instanceof View; ) {
                v = (View) v.getParent();
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
