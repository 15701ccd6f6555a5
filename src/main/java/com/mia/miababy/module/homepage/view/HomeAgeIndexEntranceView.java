/*
 * An entrance card that inflates a layout holding a tip view and a banner switcher. setData shows
 * the tip only when no click was stored for today, then passes the banners along with this view as
 * their click listener. A click on the card or on a banner hides the tip, stores the current time
 * and opens a page, so the tip stays hidden for the rest of that day.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.data.preferences.AppPreferences;
import com.mia.miababy.dto.ParentingIndexBannerDto$AgeIndexBannerInfo;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.utils.PageNavigator;
import com.mia.miababy.utils.statistics.StatisticsEvents;

public class HomeAgeIndexEntranceView extends LinearLayout implements View.OnClickListener, AgeIndexClickListener{

    private HomeAgeIndexEntranceItemView itemView;
    private View tipView;

    public HomeAgeIndexEntranceView(Context context) {
        this(context, null);
    }

    public HomeAgeIndexEntranceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAgeIndexEntranceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates straight into this layout, so the finds below search its children.
        inflate(context, 2131427918, this);
        this.setOrientation(LinearLayout.VERTICAL);

        tipView = this.findViewById(R.id.age_index_tip);
        itemView = (HomeAgeIndexEntranceItemView) this.findViewById(R.id.switcherText);
        this.setOnClickListener(this);
    }

    public final void startAutoSwitch() {
        itemView.startAutoSwitch();
    }

    public final void stopAutoSwitch() {
        itemView.stopAutoSwitch();
    }

    @Override
    public void onClick(View v) {
        tipView.setVisibility(View.GONE);
        // Stored time makes later setData calls hide the tip for the rest of that day.
        AppPreferences.setAgeIndexClickTime(System.currentTimeMillis());
        PageNavigator.openAgeIndex(getContext());
    }

    public void setData(ParentingIndexBannerDto$AgeIndexBannerInfo data) {
        if(data == null) {
            return;
        }
        // Shows the tip unless the stored click time falls on today.
        tipView.setVisibility(DateUtils.isToday(AppPreferences.getAgeIndexClickTime()) ? View.GONE : View.VISIBLE);
        itemView.setBanners(data.index_banner, this);
    }

    @Override
    public final void onBannerClick(TextBannerInfo bannerInfo) {
        // A null banner does nothing, with no event, tip change or navigation.
        if(bannerInfo != null) {
            StatisticsEvents.onEventHomeAgeEntranceClick(bannerInfo.refer_id, bannerInfo.type);
            tipView.setVisibility(View.GONE);
            AppPreferences.setAgeIndexClickTime(System.currentTimeMillis());
            // With no url the detail page opens by refer_id; otherwise the url is opened.
            if(TextUtils.isEmpty(bannerInfo.url)) {
                PageNavigator.openAgeIndexDetail(getContext(),bannerInfo.refer_id);
            }  else {
                PageNavigator.openUrl(getContext(),bannerInfo.url);
            }
        }
    }
}
