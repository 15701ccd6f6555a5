/*
 * Shows a white vertical discussion entry block holding a subject banner and a link that opens the
 * discussion list.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.BannerInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.discuss.SNSDiscussBannerView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SNSHomeAgeDiscussEnterItem extends LinearLayout {

    private SNSDiscussBannerView bannerView;

    public SNSHomeAgeDiscussEnterItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_home_age_discuss_enter_item, this);

        setBackgroundResource(R.color.white);
        setOrientation(LinearLayout.VERTICAL);
        bannerView = (SNSDiscussBannerView) this.findViewById(R.id.banner);

        this.findViewById(R.id.more_discuss).setOnClickListener(view -> SNSHomeAgeDiscussEnterItem.this.onMoreDiscussClick(view));
    }

    private void onMoreDiscussClick(View view) {
        ActivityLauncher.openSNSDiscussList(getContext());
    }

    /**
     * Null or empty input leaves the banner as it was; otherwise the banner_subject of each
     * non-null entry is passed on in order, as is.
     */
    public final void setBanners(ArrayList<BannerInfo> banners) {
        if(banners != null && !banners.isEmpty()) {
            ArrayList<MYSubject> subjects = new ArrayList<>();
            for (BannerInfo info : banners) {
                if (info != null) {
                    subjects.add(info.banner_subject);
                }
            }
            bannerView.setSubjects(subjects);
        }
    }
}
