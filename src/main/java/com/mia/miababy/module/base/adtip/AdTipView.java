/*
 * An image icon that acts as its own click listener and, when tapped, opens one fixed special page
 * through the app's URL launcher.
 */
package com.mia.miababy.module.base.adtip;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;

public class AdTipView extends AppCompatImageView implements View.OnClickListener{

    /**
     * The host comes from DomainConfig.apiDomain as it reads when this view is constructed.
     */
    private String url = "https://" + DomainConfig.apiDomain + "/special/module/index/32286/app/";
    public AdTipView(Context context) {
        super(context);
        setImageResource(R.drawable.ad_tip_icon);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.openUrl(getContext(),url);
    }
}
