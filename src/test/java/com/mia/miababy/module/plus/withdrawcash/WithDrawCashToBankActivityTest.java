package com.mia.miababy.module.plus.withdrawcash;

import android.widget.EditText;

import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class WithDrawCashToBankActivityTest {

    private BackendServer backend;

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/plus-data"));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** A withdrawal turned down (a wrong code) can be sent again once the code is typed anew. */
    @Test
    public void turnedDownWithdrawalCanBeSentAgain() throws Exception {
        WithDrawCashToBankActivity activity = Robolectric.buildActivity(WithDrawCashToBankActivity.class).setup().get();
        StartPath.runFor(1500);
        EditText code = (EditText) activity.findViewById(R.id.verification_code_view);
        code.setText("1234");
        activity.findViewById(R.id.next_btn).performClick();
        StartPath.runFor(1500);
        code.setText("4321");
        activity.findViewById(R.id.next_btn).performClick();
        StartPath.runFor(1500);
        assertEquals("4321", StartPath.sentParams(backend, "extractcash/submitBank", 2).get("verify_code").getAsString());
    }
}
