/*
 * Shows a two-page list whose pages come from FreeBuyPagerAdapter, switched by a floating tab bar
 * rather than by swiping tabs on the pager. onCreate wires the tab bar's left and right actions to
 * this activity, and onClick keeps the tab highlight and the pager page in step.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.MiYaViewPager;

@AnalyticsPage
public class FreeBuyActivity extends BaseActivity implements View.OnClickListener {
    private CommonHeader header11;
    private MiYaViewPager viewPager;
    private FloatTabView floatTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_buy_list);
        this.header11 = (CommonHeader) this.findViewById(R.id.header11);
        this.viewPager = (MiYaViewPager) this.findViewById(R.id.view_pager);
        this.floatTabView = (FloatTabView) this.findViewById(R.id.float_tab_view);
        this.viewPager.setAdapter(new FreeBuyPagerAdapter(this.getSupportFragmentManager()));
        this.floatTabView.setLeftAction(R.string.free_buy_tip_today, this);
        this.floatTabView.setRightAction(R.string.free_buy_tip_coming_soon, this);
        this.header11.getTitleTextView().setText(R.string.free_buy_app_name);
        this.enableCustomPageTracking();
    }

    @Override
    public void onClick(View v) {
        // Each branch moves the tab indicator first and then jumps the pager without animation
        // (false): right goes to page 1 and left to page 0. Clicks from any other view id fall
        // through and change nothing.
        switch (v.getId()) {
            case R.id.right_btn:
                this.floatTabView.switchToRight();
                this.viewPager.setCurrentItem(1, false);
                break;

            case R.id.left_btn:
                this.floatTabView.switchToLeft();
                this.viewPager.setCurrentItem(0, false);
                break;
        }
    }
}
