/*
 * Hosts a ranking-list screen. It reads the list id, type and sky type from the launching URI's
 * query or, without one, from intent extras. It then sets up a collapsing app bar, a pager, an
 * optional two-tab indicator, and a request for the list's recommend info. Fragments in the pager
 * push header data back through bindTopListInfo and relayout the public viewPager. Sharing depends
 * on setShareContents having run, because only it creates the shareInfo that getSharePlatforms
 * fills and every share callback passes on.
 */
package com.mia.miababy.module.toplist;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.dto.TopListInfoDto;
import com.mia.miababy.dto.TopListRecommendInfoDto;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class TopList1Activity extends BaseActivity implements View.OnClickListener,TopListIndicatorListener,ShareDialog.OnShareClickListener {
    ArrayList<TopListFragment> fragments = new ArrayList<TopListFragment>();
    // 榜单id，用于获取榜单内容
    String topListId;
    // 榜单类型，为"1"时显示切换指示器
    String type;
    // 页面参数 show_sky_type
    String skyType;
    /**
     * Per-platform share entries; when non-empty they decide which platforms the share dialog
     * offers and supply the share URL.
     */
    public ArrayList<MYShareContent> shareContents;
    FrameLayout contentContainer;
    TopListIndicatorView indicatorView;
    ImageView backButton;
    ImageView shareButton;
    RelativeLayout titleBarLayout;
    TextView headerTitle;
    private RelativeLayout headerLayout;
    private ImageView topIcon;
    private TextView toolbarTitle;
    private TextView summaryText;
    /**
     * Public because TopListFragment calls requestLayout on it after binding the header.
     */
    public ViewPager viewPager;
    private TopListPagerAdapter pagerAdapter;
    private SimpleDraweeView backgroundImage;
    private AppBarLayout appBarLayout;
    /**
     * Created empty by setShareContents, filled by getSharePlatforms when the dialog opens, then
     * handed to each share helper.
     */
    private MYShareInfo shareInfo;

    // 根据折叠程度调整标题栏背景透明度，完全折叠时切换图标并显示标题
    void updateTitleBarAlpha(int alpha) {
        // Negative alpha is clamped to 0 before being applied to the title bar background.
        UiUtils.setBackgroundColorAlpha(titleBarLayout, alpha <= 0 ? 0 : alpha, 2131427338);
        titleBarLayout.invalidate();
        // Only exactly 255 counts as fully collapsed, so 254 still shows the expanded icon set and
        // keeps the header title hidden.
        if (alpha == 255) {
            backButton.setImageResource(2130837852);
            shareButton.setImageResource(2130837858);
            headerTitle.setVisibility(View.VISIBLE);
        } else {
            backButton.setImageResource(2130839736);
            shareButton.setImageResource(2130839775);
            headerTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; share opens a dialog offering the platforms from
        // getSharePlatforms and routes the user's pick to this activity's share callbacks.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                ShareDialog shareDialog = new ShareDialog(this,getSharePlatforms());
                shareDialog.setOnShareClickListener(this);
                shareDialog.show();
                break;
        }
    }

    /**
     * With share contents present, each entry's platform is listed and webUrl is overwritten per
     * entry, so the last entry's share_mia_url wins. With none, the dialog falls back to weixin
     * and friends, and shareInfo is left unfilled.
     */
    private MYShareContent.SharePlatform[] getSharePlatforms() {
        ArrayList<MYShareContent.SharePlatform> sharePlatforms = new ArrayList<MYShareContent.SharePlatform>();
        if (shareContents != null && shareContents.size() != 0) {
            shareInfo.shareInfo = shareContents;
            for (MYShareContent shareContent : shareContents) {
                sharePlatforms.add(shareContent.platform);
                shareInfo.webUrl = shareContent.share_mia_url;
            }
        } else {
            sharePlatforms.add(MYShareContent.SharePlatform.weixin);
            sharePlatforms.add(MYShareContent.SharePlatform.friends);
        }
        return sharePlatforms.toArray(new MYShareContent.SharePlatform[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968728);

        Intent intent = getIntent();
        Uri data = intent.getData();

        // Deep links carry their parameters in the URI query; in-app launches pass them as extras.
        if (data != null) {
            topListId = data.getQueryParameter("id");
            type = data.getQueryParameter("type");
            skyType = data.getQueryParameter("show_sky_type");
        } else {
            topListId = intent.getStringExtra("");
            type = intent.getStringExtra("type");
            skyType = intent.getStringExtra("show_sky_type");
        }

        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        headerTitle = (TextView) findViewById(R.id.title_text);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        contentContainer = (FrameLayout) findViewById(R.id.container);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        backgroundImage = (SimpleDraweeView) findViewById(R.id.background_image);
        topIcon = (ImageView) findViewById(R.id.top_icon);
        toolbarTitle = (TextView) findViewById(R.id.title);
        summaryText = (TextView) findViewById(R.id.summary);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new TopListPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        indicatorView = (TopListIndicatorView) findViewById(R.id.list_indicator);
        indicatorView.setIndicatorListener(this);

        setViewPagerForSwipeBack(viewPager);
        appBarLayout.addOnOffsetChangedListener(new TopListOffsetListener(this));

        viewPager.addOnPageChangeListener(new TopListPageChangeListener(this));

        // Only a type of exactly "1" shows the indicator; null or any other value hides it.
        boolean showIndicator = "1".equals(type);
        indicatorView.setVisibility(showIndicator ? View.VISIBLE : View.GONE);

        // The recommend info is requested once per creation, and its result goes to a callback
        // that holds this activity.
        TopListRecommendInfoCallback callback = new TopListRecommendInfoCallback(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("", topListId);
        BaseApi.getHost("/item/getRecommendRankInfo/", TopListRecommendInfoDto.class, callback, params);
    }

    /**
     * Each call replaces shareInfo with a fresh empty one, discarding anything a previous
     * getSharePlatforms wrote into it.
     */
    public final void setShareContents(ArrayList<MYShareContent> shareContents) {
        this.shareContents = shareContents;
        shareInfo = new MYShareInfo();
    }

    /**
     * Called by the indicator when its first tab is tapped; the page switches without animation,
     * and the second-tab method below works the same way.
     */
    @Override
    public final void selectFirstTab() {
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public final void selectSecondTab() {
        viewPager.setCurrentItem(1, false);
    }

    /**
     * A null dto leaves the header untouched. The title fills both the collapsed bar text and the
     * expanded header. The summary formats total_sku and comment_num into a resource string, shown
     * bold in the same color value the indicator uses for its selected tab.
     */
    public final void bindTopListInfo(TopListInfoDto topListInfoDto) {
        if (topListInfoDto != null) {
            headerTitle.setText(topListInfoDto.content.title);
            ImageHelper.display(topListInfoDto.content.back_pic, backgroundImage);
            toolbarTitle.setText(topListInfoDto.content.title);
            SpannableBuilder builder = new SpannableBuilder(ResourceStrings.getString(2131232480,topListInfoDto.content.total_sku,topListInfoDto.content.comment_num),"", (byte) 0)
                    .setColor(-58818).setStyle(Typeface.BOLD);
            summaryText.setText(builder.build());
        }
    }

    /**
     * Moments and WeChat both go through ShareHelper.shareInfo and differ only by the boolean
     * flag; QQ goes to Qzone and Weibo goes through WeiboShare.
     */
    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareInfo(shareInfo, true);
    }

    @Override
    public void onShareToQQClick() {
        QqShareHelper.shareInfoToQzone(this, shareInfo);
    }

    @Override
    public void onShareToWechatClick() {
        ShareHelper.shareInfo(shareInfo, false);
    }

    @Override
    public void onShareToWeiboClick() {
        WeiboShare.shareInfo(this, shareInfo);
    }
}
