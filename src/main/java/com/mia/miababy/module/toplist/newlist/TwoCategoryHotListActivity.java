/*
 * Shows a hot list split into second-level category tabs under one first-level category. onCreate
 * reads the ids, plus source and sku when opened from a link, wires the header, pager and tab
 * strip, and then calls loadData. TwoCategoryDataCallback fills twoCategories, installs a
 * CategoryPagerAdapter and selects the requested tab, and TwoCategoryErrorRefreshListener retries
 * through loadData. Each page is a TwoCategoryListFragment built from one category id plus the
 * shared source and sku. Sharing uses the shareInfo stored by the callback, so it does nothing
 * before a reply has arrived.
 */
package com.mia.miababy.module.toplist.newlist;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.RankTwoCategoryInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

@SwipeBackActivity.NoSwipeBack
public class TwoCategoryHotListActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareClickListener {

    /**
     * Switches between loading, network-error and content states; its content view is
     * contentLayout, set in onCreate.
     */
    PageLoadingView pageLoadingView;
    private RelativeLayout contentLayout;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    CategoryPagerAdapter pagerAdapter;
    NewHotListHeaderView headerView;

    /**
     * Assigned from the response by TwoCategoryDataCallback; null before the first reply.
     */
    GrouponShareLinkInfo shareInfo;
    private String oneCategoryId;
    /**
     * Id of the tab to open first, matched against each category id once the list has loaded.
     */
    String twoCategoryId;
    private TextView moreButton;
    private CommonHeader header;


    private String source;
    private String sku;

    /**
     * Backing list of the pager: cleared and refilled by the data callback and read by
     * CategoryPagerAdapter.
     */
    List<RankTwoCategoryInfo> twoCategories = new ArrayList<RankTwoCategoryInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_category_hot_list_activity);

        // A link URI supplies both ids plus source and sku; a plain intent supplies only the two
        // ids, which leaves source and sku null.
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            this.oneCategoryId = uri.getQueryParameter("one_category_id");
            twoCategoryId = uri.getQueryParameter("two_category_id");
            this.source = uri.getQueryParameter("source");
            this.sku = uri.getQueryParameter("sku");
        } else {
            this.oneCategoryId = this.getIntent().getStringExtra("one_category_id");
            twoCategoryId = this.getIntent().getStringExtra("two_ategory_id");
        }

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        this.contentLayout = (RelativeLayout) this.findViewById(R.id.content);
        this.pageLoadingView.setContentView(this.contentLayout);

        this.moreButton = (TextView)this.findViewById(R.id.more_btn);
        this.moreButton.setOnClickListener(this);
        this.headerView = (NewHotListHeaderView) this.findViewById(R.id.header_view);
        this.header = (CommonHeader) this.headerView.findViewById(R.id.common_header);
        StatusBarUtils.adjustViewForStatusBar(this, this.header);
        this.header.setBottomLineVisible(false);
        this.header.getTitleTextView().setTextColor(Color.WHITE);
        this.header.getTitleTextView().setTextSize(16);
        // The header starts with a white background at zero alpha, a white title and a white back
        // icon.
        this.header.setBackgroundColorAlpha(R.color.white, 0);
        this.header.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back_white);
        this.header.getRightButton2().setImageResource(R.drawable.new_hot_list_share_btn);
        this.header.getRightButton2().setOnClickListener(this);

        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab);
        this.pageLoadingView.setOnErrorRefreshClickListener(new TwoCategoryErrorRefreshListener(this));
        this.setViewPagerForSwipeBack(viewPager);
        this.loadData();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    final void loadData(){
        // The loading state is shown first so that a retry from the error view gives visible
        // feedback; source and sku are sent as they are, possibly null.
        pageLoadingView.showLoading();
        RankApi.getRankingCategory(oneCategoryId, source, sku, new TwoCategoryDataCallback(this));
    }

    /**
     * Builds one TwoCategoryListFragment per entry in twoCategories, using the entry's id and
     * title; the callback creates a new adapter each time it refills that list.
     */
    final class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return TwoCategoryListFragment.newInstance(twoCategories.get(position).id, source, sku);
        }

        @Override
        public final int getCount() {
            return twoCategories.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return twoCategories.get(position).title;
        }
    }

    private void shareGroupon(boolean isShareToMoments) {
        if (shareInfo == null) return;
        // share_platform "1" selects mini-program sharing, which passes share_mia_url for both URL
        // arguments and ignores the moments flag; any other value shares a plain link to chat or
        // to moments.
        if ("1".equals(shareInfo.share_platform)){
            ShareHelper.shareMiniProgram(shareInfo.share_title, shareInfo.share_img_url, shareInfo.share_mia_url, shareInfo.share_mia_url,shareInfo.applets_id);
        } else {
            ShareHelper.shareLink(shareInfo.share_title, shareInfo.share_content, shareInfo.share_img_url, shareInfo.share_mia_url, isShareToMoments);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the header's second right button and the more button use this listener; the share
        // dialog reports back through onShareToWechatClick or onShareToMomentsClick.
        switch (v.getId()) {
            case R.id.header_right_btn2:
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setOnShareClickListener(this);
                shareDialog.show();
                break;
            case R.id.more_btn:
                    ActivityLauncher.openOneCategoryHotList(this);
                break;
        }

    }


    @Override
    public void onShareToWechatClick() {
        this.shareGroupon(false);
    }

    @Override
    public void onShareToMomentsClick() {
        this.shareGroupon(true);
    }
}
