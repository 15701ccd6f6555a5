package com.mia.miababy.module.account.login;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.module.account.register.LoginSuccessActivity;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.welcome.AppStartActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.uiwidget.MYDeleteEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Signing in: a signed-out user taps home's Plus tab, and the login screen sends what is typed. */
@RunWith(RobolectricTestRunner.class)
// Their own sandbox (the package is instrumented anyway): accepting the privacy protocol starts the app's
// services, once in a process, and AppStartActivityTest needs a process where they have not started.
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class}, instrumentedPackages = "com.mia.miababy")
public class LoginActivityTest {

    private BackendServer backend;
    private LoginActivity login;

    @Before
    public void openLoginFromThePlusTab() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/tabs-data"));
        StartPath.grantManifestPermissions();
        AppStartActivity launcher = StartPath.launch();
        // Accepting starts the app's services, once in a process: this sandbox may have started them already.
        if (AppInitializer.getLeakWatcher() == null) {
            launcher.onConfirm();
        } else {
            PermissionCache.markPrivacyProtocolAccepted();
        }
        launcher.onPermissionStatementConfirm();
        StartPath.runFor(2000);
        HomeActivity home = (HomeActivity) StartPath.next(launcher);
        ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        StartPath.runFor(300);
        login = (LoginActivity) StartPath.next(home);
        assertNotNull(login);
        assertTrue(StartPath.visibleTexts(login).contains("Agree to Services/Privacy"));
    }

    @After
    public void stop() {
        // The session is static: the next test starts signed out.
        UserSession.logout();
        backend.stop();
    }

    private void type(int inputId, String text) {
        ((MYDeleteEditText) login.findViewById(inputId)).getEditText().setText(text);
    }

    private static String decode(String encoded) throws Exception {
        return new String(Base64.getDecoder().decode(encoded), "UTF-8").substring("shopapp".length());
    }

    @Test
    public void signingInWithAPasswordSendsItAndKeepsTheServedSession() throws Exception {
        type(R.id.user_number, "13800000000");
        type(R.id.password, "secret1");
        login.findViewById(R.id.agree_btn_view).performClick();
        login.findViewById(R.id.btn_login).performClick();
        StartPath.runFor(1500);

        JsonObject params = StartPath.sentParams(backend, "/account/login/", 1);
        assertEquals("13800000000", decode(params.get("name").getAsString()));
        assertEquals("secret1", decode(params.get("password").getAsString()));
        assertFalse(params.has("verify_code"));
        // account/login's answer: the user and session are kept, and the login success page follows.
        assertTrue(UserSession.isLoggedIn());
        assertEquals("tabs-data-session", UserSession.getAuthSession());
        Activity next = StartPath.next(login);
        assertTrue(String.valueOf(next), next instanceof LoginSuccessActivity);
    }

    @Test
    public void anAnswerAskingForACodeShowsTheCodeRowAndTheCodeIsSentWithTheNextSignIn() throws Exception {
        File answer = new File(backend.folderFor("/account/login/"), "response.json");
        byte[] signedIn = Files.readAllBytes(answer.toPath());
        Files.write(answer.toPath(), "{\"code\":407,\"alert\":\"TABS-DATA CODE NEEDED\"}".getBytes("UTF-8"));
        type(R.id.user_number, "13800000000");
        type(R.id.password, "secret1");
        login.findViewById(R.id.agree_btn_view).performClick();
        login.findViewById(R.id.btn_login).performClick();
        StartPath.runFor(1500);

        // 407: the password is cleared, the code row shows, and nobody is signed in.
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", ((MYDeleteEditText) login.findViewById(R.id.password)).getContent());
        assertEquals(View.VISIBLE, login.findViewById(R.id.input_login_verify_code).getVisibility());
        View getCode = login.findViewById(R.id.account_login_get_verify_code);
        assertEquals(View.VISIBLE, getCode.getVisibility());

        getCode.performClick();
        StartPath.runFor(1000);
        assertEquals("13800000000", StartPath.sentParams(backend, "/account/sendVerifyCode/", 1).get("mobile").getAsString());
        // The button counts down until a new code may be asked for.
        assertFalse(getCode.isEnabled());

        Files.write(answer.toPath(), signedIn);
        type(R.id.password, "secret1");
        type(R.id.input_login_verify_code, "4321");
        login.findViewById(R.id.btn_login).performClick();
        StartPath.runFor(1500);
        assertEquals("4321", StartPath.sentParams(backend, "/account/login/", 2).get("verify_code").getAsString());
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void typingWhileTheCodeCountsDownKeepsTheCodeButtonLocked() throws Exception {
        File answer = new File(backend.folderFor("/account/login/"), "response.json");
        Files.write(answer.toPath(), "{\"code\":407,\"alert\":\"TABS-DATA CODE NEEDED\"}".getBytes("UTF-8"));
        type(R.id.user_number, "13800000000");
        type(R.id.password, "secret1");
        login.findViewById(R.id.agree_btn_view).performClick();
        login.findViewById(R.id.btn_login).performClick();
        StartPath.runFor(1500);
        View getCode = login.findViewById(R.id.account_login_get_verify_code);
        getCode.performClick();
        StartPath.runFor(1000);
        assertNotNull(StartPath.sentParams(backend, "/account/sendVerifyCode/", 1));

        // 407 cleared the password: typing it again must not unlock the code button before the countdown ends.
        type(R.id.password, "secret1");
        assertFalse(getCode.isEnabled());
    }
}
