package com.mia.miababy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mia.commons.AppContext;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LoginVerifyImageDto;
import com.mia.miababy.dto.NewsCountDto;
import com.mia.miababy.model.MYOnlineConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import backend.BackendServer;

/**
 * An api call goes through BaseApi, SignedRequest and Volley to the backend stand-in (reached as the
 * JVM's HTTP proxy) and its answer comes back to the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseApiBackendTest {

    private static final String PATH = "/account/getVerifyImg/";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, data.getRoot());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // The stand-in speaks plain HTTP: the server's own switch turns https off.
        MYOnlineConfig config = new MYOnlineConfig();
        config.useHttps = 0;
        OnlineConfigCache.saveOnlineConfig(config);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void callReachesBackendWithItsParamsAndGetsTheParsedDto() throws Exception {
        answer("{\"code\":200,\"content\":{\"img\":\"captcha-1\"}}");
        Recorder<LoginVerifyImageDto> callback = new Recorder<>();

        JsonRequestHelper.getVerifyImage("13800000000", callback);
        callback.await();

        assertNotNull(callback.data);
        assertEquals("captcha-1", callback.data.content.img);
        assertNull(callback.alert);
        assertNull(callback.error);

        JsonObject sent = new JsonParser().parse(backend.sent(PATH, 1)).getAsJsonObject();
        assertEquals("POST", sent.get("method").getAsString());
        assertEquals("api.shop.example", sent.get("host").getAsString());
        // getHost encrypts: the params field is CryptoUtils.encodeWithPrefix of the JSON.
        String params = sent.getAsJsonObject("form").get("params").getAsString();
        String json = new String(Base64.getDecoder().decode(params), "UTF-8");
        assertTrue(json, json.startsWith("shopapp"));
        JsonObject given = new JsonParser().parse(json.substring("shopapp".length())).getAsJsonObject();
        assertEquals("13800000000", given.get("mobile").getAsString());
        assertNotNull(sent.getAsJsonObject("form").get("sign"));
    }

    @Test
    public void nonSuccessCodeGoesToOnAlert() throws Exception {
        answer("{\"code\":500,\"alert\":\"try later\"}");
        Recorder<LoginVerifyImageDto> callback = new Recorder<>();

        JsonRequestHelper.getVerifyImage("13800000000", callback);
        callback.await();

        assertNull(callback.data);
        assertNotNull(callback.alert);
        assertEquals(500, callback.alert.code);
        assertEquals("try later", callback.alert.alert);
    }

    @Test
    public void brokenBodyGoesToOnError() throws Exception {
        answer("{\"code\":200,\"content\":[");
        Recorder<LoginVerifyImageDto> callback = new Recorder<>();

        JsonRequestHelper.getVerifyImage("13800000000", callback);
        callback.await();

        assertNull(callback.data);
        assertNull(callback.alert);
        assertNotNull(callback.error);
        assertTrue(String.valueOf(callback.error.getCause()), callback.error.getCause() instanceof JsonSyntaxException);
    }

    /** The unread counts MeNewsApi fetched are the counts it then gives. */
    @Test
    public void meNewsCountsFetchedAreTheCountsGiven() throws Exception {
        File folder = backend.folderFor("/news/noReadCounts/");
        folder.mkdirs();
        Files.write(new File(folder, "response.json").toPath(), "{\"code\":200,\"content\":{\"total_count\":7}}".getBytes("UTF-8"));
        Recorder<NewsCountDto> callback = new Recorder<>();

        MeNewsApi.resetNoReadTime();
        MeNewsApi.getNoReadCounts(callback);
        callback.await();

        assertEquals(7, callback.data.content.total_count);
        assertEquals(7, MeNewsApi.getTotalNewsCount());
        assertEquals(7, MeNewsApi.getNewsCount().total_count);
    }

    private void answer(String json) throws Exception {
        File folder = backend.folderFor(PATH);
        folder.mkdirs();
        Files.write(new File(folder, "response.json").toPath(), json.getBytes("UTF-8"));
    }

    private static final class Recorder<T extends BaseDTO> extends ApiCallbacks.ResponseCallback<T> {
        T data;
        BaseDTO alert;
        VolleyError error;
        boolean done;

        @Override
        public void onData(T result) {
            data = result;
            done = true;
        }

        @Override
        public void onAlert(BaseDTO result) {
            alert = result;
            done = true;
        }

        @Override
        public void onError(VolleyError e) {
            error = e;
            done = true;
        }

        /** Volley delivers on the main looper: idle it until an answer came (at most 10 s). */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("no answer within 10 s", done);
        }
    }
}
