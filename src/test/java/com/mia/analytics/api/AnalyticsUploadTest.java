package com.mia.analytics.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mia.analytics.utils.EventStorage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Events and page visits are kept on disk, sent to the upload address, and removed only once the server accepts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsUploadTest {
    private HttpServer server;
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    private volatile String reply = "{0}";

    /** The tracked page. */
    static class Page {
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            received.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            byte[] answer = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        Analytics.init(RuntimeEnvironment.getApplication(), "test_key");
        Analytics.setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/log");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void keptRecordsAreUploadedThenRemoved() throws Exception {
        Page page = new Page();
        Analytics.resumePage(page, true, "uuid-1");
        Analytics.addPageParam(page, "skuid", "1001", "uuid-1");
        Analytics.pausePage(page, "uuid-1");
        Map<String, Object> params = new HashMap<>();
        params.put("count", 12);
        Analytics.onEvent("click_buy", params, true);

        String msg = awaitUploadOf("click_buy");
        assertTrue(msg, msg.startsWith("msg={"));
        assertTrue(msg, msg.contains("\"count\":12"));
        assertTrue(msg, msg.contains(Page.class.getName()));
        assertTrue(msg, msg.contains("\"skuid\":\"1001\""));
        assertTrue(msg, msg.contains("\"appkey\":\"test_key\""));
        waitFor(() -> EventStorage.countEvents() == 0 && EventStorage.countPages() == 0);
    }

    @Test
    public void refusedUploadKeepsTheEvent() throws Exception {
        reply = "error";
        Analytics.onEvent("click_share", null, true);

        awaitUploadOf("click_share");
        Thread.sleep(300);
        assertEquals(1, EventStorage.countEvents());
    }

    private String awaitUploadOf(String eventId) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            String msg = received.poll(500, TimeUnit.MILLISECONDS);
            if (msg != null && msg.contains(eventId)) return msg;
        }
        throw new AssertionError("no upload of " + eventId);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
