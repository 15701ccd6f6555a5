/*
 * Two-tab voucher center screen. onCreate reads the starting tab from the launching URI and clamps
 * it. It then wires a ViewPager of MemberVoucherFragment pages to a sliding tab strip. Last, it
 * requests the member template and the member info, each through a callback that holds this
 * activity. loadMibeanCount is public, so the info request can be sent again after creation.
 */
package com.mia.miababy.module.personal.member;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

public class MemberVoucherCollectionCenterActivity extends BaseActivity{
    TextView myMibeanText;
    private ViewPager viewPager;
    private PagerSlidingTabStrip slidingTabStrip;

    private int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_member_voucher_collection_center);

        // When there is no URI, tabIndex keeps its field default of 0.
        Uri data = getIntent().getData();
        if(data != null) {
            String type = data.getQueryParameter("tab");
            // A non-numeric value selects tab 0, and a negative one is not clamped here.
            try {
                tabIndex = TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
            } catch (NumberFormatException e) {
                tabIndex = 0;
            }
        }
        // Only two pages exist, so any larger value is clamped to the last page: tab=5 gives 1,
        // and tab=1 stays 1.
        if(tabIndex > 1) {
            tabIndex = 1;
        }

        initTitleBar();
        slidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_tab);
        slidingTabStrip.setTextColor(0xff999999, 0xff333333);
        slidingTabStrip.setTextSize(UiUtils.spToPx(14.0F));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter must be set before setViewPager, because the strip reads its pages from the
        // adapter. Selecting tabIndex afterwards lets the strip follow the selection.
        viewPager.setAdapter(new VoucherPagerAdapter(viewPager , this.getSupportFragmentManager()));
        slidingTabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex);
        myMibeanText = (TextView) findViewById(R.id.my_mibean);
        this.setViewPagerForSwipeBack(viewPager);

        MemberApi.getMemberTemplate(new VoucherCenterTemplateCallback(this));

        loadMibeanCount();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Runs after the base setup, so the white background and hidden bottom line replace what
        // super.initTitleBar set.
        mHeader.setBackgroundColor(0xffffffff);
        mHeader.setBottomLineVisible(false);
    }

    public final void loadMibeanCount() {
        MemberApi.getMemberInfo(new VoucherCenterMemberInfoCallback(this));
    }

    private final class VoucherPagerAdapter extends HomePagerAdapter {
        public VoucherPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // The page position is passed as the platform type, so page 0 lists type 0 and page 1
            // lists type 1.
            return MemberVoucherFragment.newInstance(position);
        }

        @Override
        public final int getCount() {
            // Fixed at two, which matches the clamp on tabIndex in onCreate.
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Position 0 gets the first title and every other position gets the second.
            return position == 0 ? "橙果券" : "品类券";
        }
    }
}
