package com.mia.miababy.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class WXPayEntryActivityTest {

    /** The screen that started a WeChat payment (the pay target) hears whether it was paid. */
    public static final class PayTarget {
        final java.util.List<Boolean> results = new java.util.ArrayList<>();

        public void onEventWeChatPay(boolean success) {
            results.add(success);
        }
    }

    /** WeChat's pay result, sent to the pay entry screen as WeChat sends it (the SDK's own message intent). */
    private static WXPayEntryActivity deliver(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /**
     * The WeChat API as AppInitializer.initServices registers it once the privacy protocol is accepted; that
     * start-up runs once a process (LeakCanary refuses a second install), so the test registers only the API.
     */
    private static void registerWithWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IWXAPI api = WXAPIFactory.createWXAPI(app, AppUtils.getWeChatAppId(), true);
        api.registerApp(AppUtils.getWeChatAppId());
        Field field = AppInitializer.class.getDeclaredField("wxApi");
        field.setAccessible(true);
        field.set(null, api);
    }

    @Test
    public void payResultReachesThePayingScreen() throws Exception {
        registerWithWeChat();
        PayTarget paid = new PayTarget();
        EventDispatcher.setWechatPayTarget(paid);
        WXPayEntryActivity entry = deliver(BaseResp.ErrCode.ERR_OK);
        assertEquals(java.util.Collections.singletonList(true), paid.results);
        assertTrue(entry.isFinishing());

        PayTarget cancelled = new PayTarget();
        EventDispatcher.setWechatPayTarget(cancelled);
        deliver(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(java.util.Collections.singletonList(false), cancelled.results);
    }
}
