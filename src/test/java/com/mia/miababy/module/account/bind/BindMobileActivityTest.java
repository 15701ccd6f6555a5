package com.mia.miababy.module.account.bind;

import android.app.Application;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class BindMobileActivityTest {

    /** With no user in the session, the page takes the phone and the code alone, as for a user who did not sign in through a third party. */
    @Test
    public void withNoUserInTheSessionThePhoneAndCodeAreEnough() {
        Application app = RuntimeEnvironment.getApplication();
        // Signs out any user that an earlier test in this JVM left in the session (signing out clears the
        // analytics id too).
        Analytics.init(app, "miababy_android");
        UserSession.logout();
        ActivityLauncher.openBindMobile(app);
        BindMobileActivity page = Robolectric.buildActivity(BindMobileActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((MYDeleteEditText) page.findViewById(R.id.et_phone)).getEditText().setText("13800000000");
        assertTrue(page.findViewById(R.id.request_verifyCode).isEnabled());
        assertFalse(((CommonHeader) page.findViewById(R.id.commonHeader)).getRightButton().isEnabled());
        ((MYDeleteEditText) page.findViewById(R.id.input_verifyCode)).getEditText().setText("1234");
        assertTrue(((CommonHeader) page.findViewById(R.id.commonHeader)).getRightButton().isEnabled());
    }
}
