/*
 * Shows the detail page for one trial item. It reads the trial id from a deep link or an intent
 * extra, fetches the detail, and fills a collapsing header, a two-tab pager of images and reports,
 * and the apply and buy buttons. The static helpers below read trialItem to bind views, share and
 * show dialogs. Scrolling the app bar fades the title bar in through updateTitleAlpha. Applying
 * either opens the apply screen or, for off-site ads, calls the apply API directly, and an event
 * bus message marks the item as applied.
 */
package com.mia.miababy.module.trial.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.trial.detail.header.TrialDetailHeaderView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SwipeBackActivity.NoSwipeBack
public class TrialDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout contentLayout;
    PageLoadingView pageLoadingView;
    private String trialId;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Tab titles for the two pager pages, read by index in getPageTitle.
     */
    String[] pageTitles = {"", ""};
    private TrialDetailPagerAdapter pagerAdapter;
    TrialDetailHeaderView headerView;
    TrialDetailImageFragment imageFragment;
    private TrialDetailReportFragment reportFragment;
    private ImageView shareButton;
    private TextView applyButton;
    TextView buyButton;
    /**
     * Null until a detail result is bound; the apply handler and the share button listener test
     * for null before using it.
     */
    TrialItem trialItem;
    /**
     * Set just before the direct apply request in onClick; while it is true, further taps on the
     * apply button send nothing.
     */
    boolean applying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.trial_detail_activity);
        Intent intent = this.getIntent();
        // A deep link with host trial_detail carries the id in its id query parameter; without
        // link data, the id comes from the trialItem_id extra.
        Uri uriData = intent.getData();
        if (uriData != null) {
            if (uriData.getHost().equals("trial_detail")) {
                trialId = intent.getData().getQueryParameter("id");
            }
        } else if (getIntent() != null) {
            trialId = this.getIntent().getStringExtra("trialItem_id");
        }
        // Without an id there is nothing to load, so the activity is asked to finish.
        if (TextUtils.isEmpty(trialId)) {
            this.finish();
        }
        this.initTitleBar();
        this.contentLayout = (RelativeLayout) findViewById(R.id.page_loading_content);

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);
        viewPager = (ViewPager) this
                .findViewById(R.id.viewPager);
        collapsingToolbarLayout = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar_layout);
        headerView = (TrialDetailHeaderView) this.findViewById(R.id.trial_detail_header_contenter);
        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.trial_detail_tab);

        // The loading view wraps contentLayout so it can switch between loading, error and the
        // real content.
        pageLoadingView.setContentView(contentLayout);
        pageLoadingView.subscribeRefreshEvent(this);
        pagerAdapter = new TrialDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        imageFragment = TrialDetailImageFragment.newInstance();
        reportFragment = TrialDetailReportFragment.newInstance(trialId);
        // setViewPager reads the pager's adapter, so the adapter is attached first.
        tabStrip.setViewPager(viewPager);
        tabStrip.setTextSize(UiUtils.spToPx(14.0F));
        applyButton = (TextView) this.findViewById(R.id.trial_detail_apply_for_probation);
        buyButton = (TextView) this.findViewById(R.id.trial_detail_buy);

        pageLoadingView.setOnErrorRefreshClickListener(new TrialDetailErrorRefreshListener(this));
        appBarLayout.addOnOffsetChangedListener(new TrialDetailAppBarOffsetListener(this));

        applyButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        loadTrial();
        // Registration lets trialApplySuccess receive apply results posted on the default bus;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitleBar() {
        // Restyles the inherited title bar: a padded back button with its own drawable, and a
        // share icon that replaces whatever the right container held.
        super.initTitleBar();
        final int padding10 = UiUtils.dpToPx(10.0F);
        this.mHeader.getLeftContainer().setPadding(padding10, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
        this.mHeader.getRightContainer().removeAllViews();

        shareButton = new ImageView(this);
        shareButton.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(padding10, 0, padding10, 0);
        shareButton.setLayoutParams(params);
        shareButton.setOnClickListener(new TrialDetailShareButtonListener(this));
        this.mHeader.getRightContainer().addView(shareButton);
        // Starts transparent to match the fully expanded header before any scrolling.
        this.updateTitleAlpha(0);
    }

    final void updateApplyButton() {
        // The background is pink only while trial_status is ongoing (case-insensitive) and white
        // otherwise; the label comes from the item's status resource.
        applyButton.setBackgroundColor("ongoing".equalsIgnoreCase(trialItem.trial_status) ? this.getResources().getColor(R.color.trial_center_bg_pink_color) : this.getResources().getColor(R.color.trial_center_bg_white_color));
        applyButton.setText(trialItem.getTrialStatusRes());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "", this.trialId, this.mUuid);
    }

    /**
     * alpha comes from the app bar listener in the range 0 to 255, and negative values count as 0.
     * The title text and bottom line appear only at 255, and the icons switch to their selected
     * state from 10. At exactly 0, the icon backgrounds are drawn fully opaque rather than
     * invisible.
     */
    final void updateTitleAlpha(int alpha) {
        this.mHeader.setBackgroundColorAlpha(R.color.Color_fafafa, alpha <= 0 ? 0 : alpha);
        String title = alpha >= 255 ? this.getString(R.string.trial_detail_title) : "";
        this.mHeader.getTitleTextView().setText(title);
        this.mHeader.setBottomLineVisible(alpha >= 255);
        this.mHeader.getLeftButton().setSelected(alpha >= 10);
        this.mHeader.getLeftButton().getBackground().setAlpha(alpha == 0 ? 255 : alpha);
        this.shareButton.setSelected(alpha >= 10);
        this.shareButton.getBackground().setAlpha(alpha == 0 ? 255 : alpha);
    }

    final void loadTrial() {
        // Shows the loading state first; the callback gets this activity so it can act on the
        // result.
        pageLoadingView.showLoading();
        TrialApi.getTrialDetail(trialId, new TrialDetailCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trial_detail_apply_for_probation:
                // Applying needs a logged-in user; otherwise the login screen opens and nothing
                // else happens.
                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(this);
                    return;
                }
                // Trials that are not off-site ads open the apply screen, and only while ongoing;
                // a null item or one that is not ongoing does nothing.
                if (trialItem == null || !trialItem.isOffSiteAD()) {
                    if (trialItem != null && "ongoing".equalsIgnoreCase(trialItem.trial_status)) {
                        ActivityLauncher.openTrialApplyProbation(this, this.trialItem);
                    }
                    return;
                }

                // Only ongoing off-site ad trials reach the API here, with a progress indicator;
                // applying blocks repeat requests.
                if ("ongoing".equalsIgnoreCase(trialItem.trial_status) && !this.applying) {
                    this.showProgressLoading();
                    this.applying = true;
                    TrialApi.applyTrial(this.trialItem.id, null, new TrialApplyCallback(this));
                }

                return;
            case R.id.trial_detail_buy:
                ActivityLauncher.openProductDetail(this, this.trialItem.sku_id);
                return;
            default:
                return;
        }
    }

    @Subscribe
    public void trialApplySuccess(TypeHolders.TextHolder holder) {
        if (holder != null && trialItem != null && holder.text.equals(this.trialItem.id)) {
            trialItem.setApplyStatusSuccess();
            this.updateApplyButton();
        }
    }

    public final void showReportTab() {
        // Index 1 is the report page in the pager adapter; the switch is animated.
        this.viewPager.setCurrentItem(1, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    static void showShareDialog(TrialDetailActivity activity) {
        // The dialog's two choices route back to share, with toMoments set to false or true.
        new ShareDialog(activity).setOnShareClickListener(new TrialDetailShareDialogListener(activity)).show();
    }

    static void share(TrialDetailActivity activity, boolean toMoments) {
        // Passes the item's share_info to ShareHelper; toMoments picks the moments target over the
        // chat target.
        ShareHelper.shareContentList(activity.trialItem.share_info, toMoments);
    }

    static void bindTrialItem(TrialDetailActivity activity) {
        // Binds the header, sets the buy button's visibility, updates the apply state and gives
        // the detail pictures to the image tab.
        activity.headerView.bindItem(activity.trialItem);
        // The buy button is only shown for items with a SKU that are not off-site ads
        activity.buyButton.setVisibility(activity.trialItem.haveSkuID() && !activity.trialItem.isOffSiteAD() ? View.VISIBLE : View.GONE);
        activity.updateApplyButton();
        TrialItem item = activity.trialItem;
        if (item != null) {
            activity.imageFragment.setImages(item.detail_pics);
        }
    }

    static void showConfirmDialog(TrialDetailActivity activity, String message) {
        // Outside touches cannot dismiss it, so the user has to choose cancel or OK, and each
        // button gets a listener bound to this activity.
        new MYAlertDialog(activity).setMessage(message).setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.cancel, new ConfirmDialogCancelListener(activity)).setPositiveButton(R.string.ok, new ConfirmDialogOkListener(activity))
                .show();
    }

    static void showMessageDialog(TrialDetailActivity activity, String message) {
        // A single-button message dialog that outside touches cannot dismiss; its one button gets
        // a listener bound to this activity.
        new MYAlertDialog(activity).setTitle("").setCanceledOnTouchOutside(false).setMessage(message)
                .setSingleButton("", new MessageDialogButtonListener(activity)).show();
    }

    /**
     * Fixed two-page adapter: page 0 is the image fragment and page 1 is the report fragment.
     */
    private final class TrialDetailPagerAdapter extends FragmentPagerAdapter {
        public TrialDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            if (position == 0) {
                // If the item has already loaded when the pager asks for the image page, its
                // pictures are handed to the fragment before it is returned.
                if (trialItem != null) {
                    imageFragment.setImages(trialItem.detail_pics);
                }
                return imageFragment;
            } else if (position == 1) {
                return reportFragment;
            } else {
                // Not reached through the pager, because getCount is 2.
                return null;
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }
}
