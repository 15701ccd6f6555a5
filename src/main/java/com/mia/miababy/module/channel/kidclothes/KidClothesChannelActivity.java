/*
 * A screen that hosts KidClothesChannelFragment in R.id.fragment_container, with swipe-back turned
 * off and page tracking on through its annotations.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.os.Bundle;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class KidClothesChannelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_kid_clothes_activity);

        if (savedInstanceState == null) {
            // Passing true makes the fragment show its header bar.
            KidClothesChannelFragment fragment = KidClothesChannelFragment.newInstance(true);
            // The fragment is added only on a fresh start; a recreated activity keeps the
            // restored one.
            this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
