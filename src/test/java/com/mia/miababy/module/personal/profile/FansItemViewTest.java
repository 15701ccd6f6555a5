package com.mia.miababy.module.personal.profile;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * A row of the fans list, bound as the list's adapter binds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class FansItemViewTest {

    private static MYUser user(String id, String nickname) {
        MYUser user = new MYUser();
        user.id = id;
        user.nickname = nickname;
        return user;
    }

    /** A reused row bound to a user without group info shows that user's name. */
    @Test
    public void aReusedRowShowsAUserWithoutGroupInfo() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MYUser withGroup = user("71", "SNS-DATA FAN WITH GROUP");
        withGroup.group_user_info = new MYGroupUserInfo();
        ArrayList<MYUser> users = new ArrayList<>();
        users.add(withGroup);
        users.add(user("72", "SNS-DATA FAN"));
        FansListAdapter adapter = new FansListAdapter();
        adapter.updateUsers(users, host);
        FrameLayout parent = new FrameLayout(host);
        View row = adapter.getView(0, null, parent);
        row = adapter.getView(1, row, parent);
        assertEquals("SNS-DATA FAN", ((TextView) row.findViewById(R.id.fans_name)).getText().toString());
    }
}
