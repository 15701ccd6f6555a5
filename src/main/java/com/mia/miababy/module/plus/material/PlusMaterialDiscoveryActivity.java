/*
 * Hosts either the tabbed DiscoveryFragment or a single DiscoveryListFragment in the
 * discovery_placeholder container, depending on how the screen was launched. A launch Uri can
 * carry type and id for a banner subject, or channel_id and channel_title for one channel. Without
 * a Uri, only the refer_id extra is read. The header gets the white style over a dark background.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.plus.PlusBaseActivity;

@SwipeBackActivity.NoSwipeBack
public class PlusMaterialDiscoveryActivity extends PlusBaseActivity {

    private CommonHeader commonHeader;

    private String type, id;
    private String referId;

    private String channelId;

    private String channelTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_material_discovery);
        commonHeader = (CommonHeader) findViewById(R.id.commonHeader);
        commonHeader.getTitleTextView().setTextColor(Color.WHITE);
        commonHeader.switchToWhiteStyle();
        commonHeader.setBackgroundColor(0xff222222);
        Uri data = getIntent().getData();

        // When a Uri is present, referId stays null. Without one, type, id and the channel fields
        // stay null.
        if (data != null) {
            type = data.getQueryParameter("type");
            id = data.getQueryParameter("id");
            channelId = data.getQueryParameter("channel_id");
            channelTitle = data.getQueryParameter("channel_title");

         } else {
            referId = getIntent().getStringExtra("refer_id");
        }

        final boolean noChannel;
        boolean hasSubject = !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id);
        boolean hasChannel = !TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(channelTitle);
        // noChannel is true only when neither pair is complete. For example, a type with an empty
        // id and no channel_title opens the tabbed screen.
        noChannel = !hasSubject && !hasChannel;
        // If both pairs are complete, the subject pair wins for both the title and the fragment
        // choice.
        if (hasSubject) {
            commonHeader.getTitleTextView().setText(R.string.plus_discovery_material_title);
        } else if (hasChannel){
            commonHeader.getTitleTextView().setText(channelTitle);
        }

        BaseFragment fragment;
        if (noChannel) {
            fragment = DiscoveryFragment.newInstance(referId);
        } else {
            // In the subject case the key is "all", and because type and id are non-empty the list
            // takes its banner-jump request. In the channel case, channelId becomes the channel
            // key.
            fragment = DiscoveryListFragment.newInstance(type, referId, id, hasSubject ? "all" : channelId);
        }

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.discovery_placeholder, fragment).commit();
    }
}
