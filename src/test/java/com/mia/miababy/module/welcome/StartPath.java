package com.mia.miababy.module.welcome;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYOnlineConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app's own start path under Robolectric: the launcher, its dialogs, and each activity
 * it hands on to. Used by the start command (StartApp) and the start tests.
 */
public final class StartPath {

    private StartPath() {
    }

    /**
     * Starts the backend stand-in on the data folder and sends the app's requests to it: the JVM's
     * http proxy points at the stand-in, and the server's own online config turns https off. The
     * https proxy points at it too, so SDKs that call their own servers (Bugly does, once the
     * privacy protocol is accepted) get the stand-in's refusal instead of the network.
     */
    public static BackendServer serve(File data) throws IOException {
        // The stand-in keeps what each request sent beside the answers: it serves a copy of the folder.
        File copy = Files.createTempDirectory("start-data").toFile();
        copyTree(data, copy);
        BackendServer backend = BackendServer.start(0, copy);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.getPort()));
        MYOnlineConfig config = new MYOnlineConfig();
        config.useHttps = 0;
        OnlineConfigCache.saveOnlineConfig(config);
        return backend;
    }

    /** From now on the stand-in answers the path with another file of the data folder's path folder (beside its response.json). */
    public static void serveAnswer(BackendServer backend, File data, String path, String answer) throws IOException {
        Files.copy(new File(new File(data, path), answer).toPath(), new File(backend.folderFor(path), "response.json").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    /** The params the n-th request to a path sent: JSON, or for encrypted calls CryptoUtils.encodeWithPrefix of it. */
    public static JsonObject sentParams(BackendServer backend, String path, int n) throws Exception {
        String sent = backend.sent(path, n);
        assertNotNull("no request " + n + " to " + path, sent);
        String params = new JsonParser().parse(sent).getAsJsonObject().getAsJsonObject("form").get("params").getAsString();
        if (!params.startsWith("{")) {
            params = new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length());
        }
        return new JsonParser().parse(params).getAsJsonObject();
    }

    private static void copyTree(File from, File to) throws IOException {
        File[] children = from.listFiles();
        if (children == null) {
            throw new IOException("no data folder " + from.getAbsolutePath());
        }
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                target.mkdirs();
                copyTree(child, target);
            } else {
                Files.copy(child.toPath(), target.toPath());
            }
        }
    }

    /** Grants what the manifest asks for, as a user who allows everything would. */
    public static void grantManifestPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    public static AppStartActivity launch() {
        return Robolectric.buildActivity(AppStartActivity.class).setup().get();
    }

    public static Dialog shownDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper for the given time, letting background replies (the backend's) land. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Starts the activity that {@code from} started last, the way the system would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown TextViews (buttons too) under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Scrolls the list to its last row and lays it out, as a fling to its end would. */
    public static void scrollToEnd(ListView rows) {
        rows.setSelection(rows.getCount() - rows.getFooterViewsCount() - 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
    }

    /** What a list's pull calls: its refresh (PullToRefreshListViewTest checks the gesture itself). */
    public static void pull(PullToRefreshBase list) throws Exception {
        Field refresh = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        refresh.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener) refresh.get(list)).onRefresh(list);
    }

    /** The first WebView under view, or null. */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown TextView under view whose text is exactly text, or null. */
    public static View shownText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asserts that each view is shown with a size within its window, and that no two of them lie over each other. */
    public static void assertReadable(View... views) {
        List<Rect> placed = new ArrayList<>();
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect r = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            String name = view instanceof TextView ? "'" + ((TextView) view).getText() + "'" : view.toString();
            View window = view.getRootView();
            assertTrue(name + " shown with a size: " + r, view.isShown() && !r.isEmpty());
            assertTrue(name + " within the window: " + r, r.left >= 0 && r.top >= 0
                    && r.right <= window.getWidth() && r.bottom <= window.getHeight());
            for (int i = 0; i < placed.size(); i++) {
                assertFalse(name + " lies over the view at " + placed.get(i), Rect.intersects(placed.get(i), r));
            }
            placed.add(r);
        }
    }

    /** Asserts that each text is shown on the activity's window, and readable as {@link #assertReadable(View...)} asks. */
    public static void assertReadable(Activity activity, String... texts) {
        View[] views = new View[texts.length];
        for (int i = 0; i < texts.length; i++) {
            views[i] = shownText(activity.getWindow().getDecorView(), texts[i]);
            assertNotNull(texts[i], views[i]);
        }
        assertReadable(views);
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }
}
