package com.mia.miababy.module.account.reset;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a password by the account's mobile, with the stand-in serving src/test/resources/tabs-data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ResetPasswordTest {

    private BackendServer backend;
    private Application app;
    private ResetMethods methods;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/tabs-data"));
        app = RuntimeEnvironment.getApplication();
        // What the account check answers for an account that is neither the mobile nor the email.
        methods = new ResetMethods();
        methods.mobile = "13800000000";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The methods page asks for a code to the mobile; a refused request shows the server's alert. */
    @Test
    public void aRefusedCodeRequestShowsTheServersAlert() throws Exception {
        ActivityLauncher.openResetMethods(app, methods);
        ResetPasswordMethodsActivity page = Robolectric.buildActivity(ResetPasswordMethodsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.mobile).performClick();
        StartPath.runFor(2000);
        assertEquals("13800000000", StartPath.sentParams(backend, "/account/resetPasswordSendVerifyCode", 1).get("name").getAsString());
        assertEquals("TABS-DATA TOO MANY CODES TODAY", ShadowToast.getTextOfLatestToast());
    }

    /** Back on the mobile reset step asks first; the step closes only once that is confirmed. */
    @Test
    public void backOnTheMobileResetStepAsksBeforeLeaving() throws Exception {
        ActivityLauncher.openResetMobileEmail(app, methods, null);
        ResetPasswordMobileEmail step = Robolectric.buildActivity(ResetPasswordMobileEmail.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        step.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        step.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(step.isFinishing());
        Dialog asked = StartPath.shownDialog();
        assertTrue(asked.isShowing());
        ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartPath.runFor(100);
        assertTrue(step.isFinishing());
    }
}
