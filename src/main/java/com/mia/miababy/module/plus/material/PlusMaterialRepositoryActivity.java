/*
 * Hosts two tabbed pages of material lists, a collection page and the user's own page, each a
 * PlusMaterialRepositoryFragment created by the inner pager adapter. onCreate styles the header
 * dark, joins the adapter to the ViewPager and tab strip, and shows content at once, leaving all
 * loading to the fragments. Each fragment reports back through onLoaded, and any OK activity
 * result switches the pager to the second page.
 */
package com.mia.miababy.module.plus.material;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.plus.PlusBaseActivity;

public class PlusMaterialRepositoryActivity extends PlusBaseActivity implements PlusMaterialRepositoryFragment.OnLoadedListener {

    private CommonHeader header;
    private PagerSlidingTabStrip tabStrip;
    private PageLoadingView pageLoadingView;
    private ViewPager viewPager;
    private FrameLayout tabLayoutArea;
    private ImageView editButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_material_repository);
        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        // White title and header style on a near-black background.
        this.header.getTitleTextView().setTextColor(Color.WHITE);
        this.header.switchToWhiteStyle();
        this.header.setBackgroundColor(0xFF222222);
        this.tabLayoutArea = (FrameLayout) this.findViewById(R.id.tab_layout_area);
        this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        this.editButton = (ImageView) this.findViewById(R.id.materialEdit);

        this.pageLoadingView.setContentView(this.findViewById(R.id.contentLayout));
        // The adapter gets the pager too, and every fragment it creates reports to this activity.
        this.viewPager.setAdapter(new RepositoryPagerAdapter(this.viewPager,this.getSupportFragmentManager()));
        this.setViewPagerForSwipeBack(this.viewPager);

        // Must follow setAdapter, because the tab strip reads the pager's adapter for its tab
        // count and titles.
        this.tabStrip.setViewPager(this.viewPager);

        this.pageLoadingView.showContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Page index 1 is the "mine" list, as the adapter maps it.
            this.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public final void onLoaded() {
        if (!UserSession.isPlusMember()) {
        }
    }

    /**
     * Maps position 0 to the collection list and any other position to the user's own list;
     * getCount limits positions to 0 and 1.
     */
    private final class RepositoryPagerAdapter extends HomePagerAdapter {
        private RepositoryPagerAdapter(ViewPager pager, FragmentManager fm) {
            super(pager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // These type strings must match the values the fragment and empty view compare
            // against.
            String type = position == 0 ? "collection" : "mine";
            PlusMaterialRepositoryFragment fragment = PlusMaterialRepositoryFragment.newInstance(type);
            fragment.setOnLoadedListener(PlusMaterialRepositoryActivity.this);
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Tab titles follow the same position mapping as createFragment.
            int id = position == 0 ? R.string.plus_repository_collect : R.string.plus_repository_my;
            return PlusMaterialRepositoryActivity.this.getString(id);
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }
}
