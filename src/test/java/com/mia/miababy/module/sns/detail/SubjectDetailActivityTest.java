package com.mia.miababy.module.sns.detail;

import android.content.Intent;
import android.view.View;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SubjectDetailActivityTest {

    @Test
    public void aSubjectOpensWithItsTitleAndCountsFromTheBackend() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/sns-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class);
            intent.putExtra("subjectId", "77");
            SubjectDetailActivity activity = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("SNS-DATA SUBJECT"));
            StartPath.assertReadable(activity, "SNS-DATA SUBJECT", "SNS-DATA TEXT");
            // The bottom bar shows once the detail is in, with the reply count of the subject.
            assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
            assertEquals("2", activity.replyCount.getText().toString());
        } finally {
            backend.stop();
        }
    }

    /** A blog subject shows its blog entries, its content running up under the header. */
    @Test
    public void aBlogSubjectShowsItsTitleUnderTheHeader() throws Exception {
        File data = new File("src/test/resources/sns-data");
        BackendServer backend = StartPath.serve(data);
        try {
            StartPath.serveAnswer(backend, data, "group/detail", "blog.json");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class);
            intent.putExtra("subjectId", "77");
            SubjectDetailActivity activity = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            assertTrue(StartPath.visibleTexts(activity).toString(), StartPath.visibleTexts(activity).contains("SNS-DATA BLOG TITLE"));
        } finally {
            backend.stop();
        }
    }
}
