package com.mia.miababy.module.personal.address;

import android.content.Intent;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AddressListActivityTest {

    /** With no address served, the list shows its own empty notice, whose button opens the address editor. */
    @Test
    public void anEmptyListOffersToAddTheFirstAddress() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/tabs-data"));
        try {
            ActivityLauncher.openAddressListDefault(RuntimeEnvironment.getApplication());
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, opened).setup().get();
            StartPath.runFor(1000);
            assertTrue(StartPath.visibleTexts(list).toString(), StartPath.visibleTexts(list).contains("Add address"));

            list.findViewById(R.id.address_empty_add).performClick();
            Intent editor = shadowOf(list).getNextStartedActivity();
            assertEquals("com.mia.miababy.module.personal.address.AddressActivity", editor.getComponent().getClassName());
            assertTrue(editor.getBooleanExtra("isFirst", false));
        } finally {
            backend.stop();
        }
    }
}
