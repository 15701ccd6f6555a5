package com.mia.miababy.module.order;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.order.list.OrderSearchActivity;
import com.mia.miababy.module.order.refund.ProductReturnListFragment;
import com.mia.miababy.module.order.refund.ReturnExpressInfoActivity;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.model.MYReturnLockInfo;
import com.mia.miababy.module.order.refund.ReturnProgressActivity;
import com.mia.miababy.module.order.refund.ReturnsCommActivity;
import com.mia.miababy.module.order.refund.SalesReturnAutoListFragment;
import com.mia.miababy.module.order.refund.ReturnSettingAlipayActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ReturnScreensTest {

    /** The parameters a getHost request sent: base64 of "shopapp" and their JSON. */
    public static JSONObject sentParams(BackendServer backend, String path) throws Exception {
        String params = new JSONObject(backend.sent(path, 1)).getJSONObject("form").getString("params");
        return new JSONObject(new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length()));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A return row opens the return's progress: its status and returned item as the backend served them. */
    @Test
    public void returnProgressShowsTheServedStatus() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            ActivityLauncher.openReturnProgress(RuntimeEnvironment.getApplication(), "R100");
            ReturnProgressActivity page = Robolectric.buildActivity(ReturnProgressActivity.class, started()).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA RETURN STATUS"));
            assertTrue(texts.toString(), texts.contains("BRAND-DATA RETURN ITEM"));
            StartPath.assertReadable(page, "BRAND-DATA RETURN STATUS", "BRAND-DATA TIP", "BRAND-DATA RETURN ITEM", "订单号：O100");
            assertEquals("R100", sentParams(backend, "returns/returns_status_info").getString("return_id"));
        } finally {
            backend.stop();
        }
    }

    /** The returnable orders show an order served with no items, and a reload of page 1 that finds none left empties the list. */
    @Test
    public void returnableOrdersShowAndEmptyOnRefresh() throws Exception {
        File data = new File("src/test/resources/brand-data");
        BackendServer backend = StartPath.serve(data);
        try {
            ActivityLauncher.openReturnList(RuntimeEnvironment.getApplication(), ReturnListActivity.AllReturnTab.product_auto_return);
            ReturnListActivity page = Robolectric.buildActivity(ReturnListActivity.class, started()).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA NO ITEMS"));

            StartPath.serveAnswer(backend, data, "returns/can_returns", "empty.json");
            SalesReturnAutoListFragment list = null;
            for (Fragment tabs : page.getSupportFragmentManager().getFragments()) {
                if (tabs instanceof ProductReturnListFragment) {
                    for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
                        if (fragment instanceof SalesReturnAutoListFragment) {
                            list = (SalesReturnAutoListFragment) fragment;
                        }
                    }
                }
            }
            list.onEventLogin(1000);
            StartPath.runFor(2000);
            texts = StartPath.visibleTexts(page);
            assertFalse(texts.toString(), texts.contains("BRAND-DATA NO ITEMS"));
        } finally {
            backend.stop();
        }
    }

    /** On a locked return, appeal can be tapped again after coming back; the closed page leaves the event bus. */
    @Test
    public void appealTappedTwiceThenClosed() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            MYReturnLockInfo lock = new MYReturnLockInfo();
            lock.lock_status = 1;
            lock.appeal_h5_url = "https://data.example/appeal";
            ActivityLauncher.openReturnsComm(RuntimeEnvironment.getApplication(), "R100", lock);
            ActivityController<ReturnsCommActivity> controller = Robolectric.buildActivity(ReturnsCommActivity.class, started()).setup();
            ReturnsCommActivity page = controller.get();
            page.findViewById(R.id.disapproval_bt).performClick();
            controller.pause().resume();
            page.findViewById(R.id.disapproval_bt).performClick();
            controller.pause().stop().destroy();
            assertFalse(EventBus.getDefault().isRegistered(page));
        } finally {
            backend.stop();
        }
    }

    /** Binding an Alipay account sends the typed account and name, then shows the account the backend holds. */
    @Test
    public void bindingAnAlipayAccountSendsIt() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            ActivityLauncher.openReturnSettingAlipay(RuntimeEnvironment.getApplication(), false);
            ReturnSettingAlipayActivity page = Robolectric.buildActivity(ReturnSettingAlipayActivity.class, started()).setup().get();
            ((EditText) page.findViewById(R.id.et_alipay)).setText("new@data.example");
            ((EditText) page.findViewById(R.id.et_name)).setText("NEW NAME");
            page.findViewById(R.id.submit).performClick();
            StartPath.runFor(2000);
            JSONObject params = sentParams(backend, "account/bindAlipayAccount");
            assertEquals("new@data.example", params.getString("user_account"));
            assertEquals("NEW NAME", params.getString("user_name"));
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("brand@data.example"));
        } finally {
            backend.stop();
        }
    }

    /** Recreated after a rotation, the after-sales list shows one return list, not the restored one under a new one. */
    @Test
    public void returnListRecreatedShowsOneList() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            ActivityLauncher.openReturnList(RuntimeEnvironment.getApplication(), null);
            ActivityController<ReturnListActivity> controller = Robolectric.buildActivity(ReturnListActivity.class, started()).setup();
            controller.recreate();
            int lists = 0;
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ProductReturnListFragment) {
                    lists++;
                }
            }
            assertEquals(1, lists);
        } finally {
            backend.stop();
        }
    }

    /** A keyword searched from the order list's search screen opens the order results for it. */
    @Test
    public void orderSearchOpensTheResultsForTheKeyword() throws Exception {
        ActivityLauncher.openOrderSearch(RuntimeEnvironment.getApplication());
        OrderSearchActivity page = Robolectric.buildActivity(OrderSearchActivity.class, started()).setup().get();
        EditText input = page.findViewById(R.id.search_head_input_text);
        input.setText("milk");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals("com.mia.miababy.module.order.list.OrderSearchResultActivity", results.getComponent().getClassName());
        assertEquals("milk", results.getStringExtra("search_key_word"));
        assertTrue(page.isFinishing());
    }

    /** Without the camera permission, a first tap on the waybill scan button brings the system's prompt for it. */
    @Test
    public void scanButtonFirstAsksTheSystemForTheCamera() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            ActivityLauncher.openReturnExpress(RuntimeEnvironment.getApplication(), "R100");
            ReturnExpressInfoActivity page = Robolectric.buildActivity(ReturnExpressInfoActivity.class, started()).setup().get();
            page.findViewById(R.id.scan_code_btn).performClick();
            assertNotNull(shadowOf(page).getLastRequestedPermission());
            assertEquals(Manifest.permission.CAMERA, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            backend.stop();
        }
    }
}
