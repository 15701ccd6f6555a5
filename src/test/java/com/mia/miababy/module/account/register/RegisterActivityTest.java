package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

import java.io.File;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class RegisterActivityTest {

    /** Register, opened from the login screen, picks a country from the bundled list and asks for a code with it. */
    @Test
    public void aPickedCountryCodeGoesWithTheVerifyCodeRequest() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/tabs-data"));
        try {
            ActivityLauncher.openLogin(RuntimeEnvironment.getApplication());
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
            login.findViewById(R.id.register_btn).performClick();
            RegisterActivity register = (RegisterActivity) StartPath.next(login);
            assertEquals("+86", ((TextView) register.findViewById(R.id.country_code_view)).getText().toString());

            register.findViewById(R.id.country_code_view).performClick();
            Intent pick = shadowOf(register).peekNextStartedActivityForResult().intent;
            CountryCodeActivity countries = (CountryCodeActivity) StartPath.next(register);
            StartPath.runFor(300);
            assertTrue(StartPath.visibleTexts(countries).contains("澳大利亚"));
            ViewGroup index = (ViewGroup) countries.findViewById(R.id.index_container);
            View decor = countries.getWindow().getDecorView();
            StartPath.assertReadable(StartPath.shownText(decor, "澳大利亚"), StartPath.shownText(decor, "+61"), index.getChildAt(0), index.getChildAt(1));
            // The first country row under the first letter: Australia
            RecyclerView list = (RecyclerView) countries.findViewById(R.id.recycler_view);
            list.getChildAt(1).performClick();
            assertTrue(countries.isFinishing());
            ShadowActivity picked = shadowOf(countries);
            shadowOf(register).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
            assertEquals("+61", ((TextView) register.findViewById(R.id.country_code_view)).getText().toString());

            ((MYDeleteEditText) register.findViewById(R.id.reg_number)).getEditText().setText("412345678");
            register.findViewById(R.id.send_verify_code_btn).performClick();
            StartPath.runFor(1000);
            String sent = backend.sent("/account/verifyCode/", 1);
            String params = new JsonParser().parse(sent).getAsJsonObject().getAsJsonObject("form").get("params").getAsString();
            JsonObject given = new JsonParser().parse(new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length())).getAsJsonObject();
            assertEquals("412345678", given.get("mobile").getAsString());
            assertEquals("0061", given.get("country_code").getAsString());
        } finally {
            backend.stop();
        }
    }
}
