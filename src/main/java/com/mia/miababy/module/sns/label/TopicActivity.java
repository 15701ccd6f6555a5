/*
 * Shows one label. It reads the topic id from a deep link query or an intent extra, requests the
 * label detail, and shows a two-tab pager of subject lists for that label. LabelDetailCallback
 * fills in the header, tabs and share button from the response through the package-private fields
 * here. The header button opens a share dialog whose callbacks share the label to chat or moments,
 * and the publish button starts posting a subject under this label once the user is logged in.
 */
package com.mia.miababy.module.sns.label;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.SubjectApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.LabelDetail;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

public class TopicActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareClickListener {

    CommonHeader header;
    PageLoadingView loadingView;
    HackyViewPager viewPager;
    private String topicId;
    private View publishView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.topic_detail_info);

        this.header = (CommonHeader) findViewById(R.id.commonHeader);
        // The share button stays hidden until LabelDetailCallback succeeds.
        this.header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.header.getRightButton().setOnClickListener(this);
        this.header.getRightButton().setVisibility(View.GONE);

        this.loadingView = (PageLoadingView) findViewById(R.id.page_view);

        // Registers the content area that showContent reveals.
        loadingView.setContentView(findViewById(R.id.content));

        this.viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        // The pager is locked, so page changes here go through the tab buttons, which call
        // setCurrentItem.
        this.viewPager.setLocked(true);
        this.pagerAdapter = new TopicPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);

        toolbar = findViewById(R.id.toolbar);
        headerView = (TopicHeaderItemView) findViewById(R.id.topicHeader);
        tabView = (FloatTabView) findViewById(R.id.switch_header);
        this.publishView = findViewById(R.id.sns_join_publish_subject);
        this.tabView.setLeftAction(R.string.nice, this);
        this.tabView.setRightAction(R.string.allorder2, this);
        this.publishView.setOnClickListener(this);

        Intent data = getIntent();
        Uri uri = data.getData();
        // A deep link carries the id as the "id" query parameter. Otherwise the id comes from the
        // "id" extra, and it is null if neither is set.
        if (uri != null) {
            this.topicId = uri.getQueryParameter("id");
        }else{
           this.topicId = data.getStringExtra("id");
        }
        // The loading state stays on screen until LabelDetailCallback reports a success, an alert
        // or an error.
        this.loadingView.showLoading();
        SubjectApi.getHostWithParams("/label/detail/", LabelDetail.class, new LabelDetailCallback(this),
                new BaseApi.ApiParam("id", this.topicId));
    }

    @Override protected void onResume() {
    	super.onResume();
    	// Tags page analytics with the label id each time the activity resumes.
    	Analytics.addPageParam(this, "label_id", this.topicId, mUuid);
    }

    /**
     * These fields are package-private so LabelDetailCallback can store the response and update
     * these views directly.
     */
    LabelDetail labelDetail;
    TopicHeaderItemView headerView;
    FloatTabView tabView;
    View toolbar;
    private TopicPagerAdapter pagerAdapter;

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right_btn:
                v.setClickable(false);
                this.onEventShareDialog();
                v.setClickable(true);
                break;
            case R.id.sns_join_publish_subject:
	            // A logged-out user is sent to login and publishing does not start. The activity
	            // is registered with EventDispatcher before login starts.
	            if(!UserSession.isLoggedIn()){
		            EventDispatcher.registerLoginTarget(this);
		            ActivityLauncher.startLoginActivity(this);
		            return;
	            }
                // Publishing needs the loaded detail, so a tap before it arrives does nothing. The
                // current label is passed as a one-item list.
                if (this.labelDetail != null) {
                    MYLabel label = labelDetail.getLabel();
                    ArrayList<MYLabel> labels = new ArrayList<MYLabel>();
                    labels.add(label);
                    ActivityLauncher.startPublishSubjectActivity(this, labels);
                }
                break;
            // The left tab maps to page 0 (recommend) and the right tab to page 1 (all), matching
            // the order of TAB_TYPES.
            case R.id.float_tab_left:
                tabView.switchToLeft();
                viewPager.setCurrentItem(0);
                break;
            case R.id.float_tab_right:
                tabView.switchToRight();
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public void onEventShareDialog() {
        if (labelDetail == null) return;
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareClickListener(this);
        shareDialog.show();
    }

    /**
     * Both share callbacks expect labelDetail to be non-null, which onEventShareDialog ensures; a
     * missing label or share entry shares nothing.
     */
    @Override public void onShareToWechatClick() {
        // Registers this activity as the share target before sharing through ShareHelper. The
        // boolean is false for chat here and true for moments below.
        EventDispatcher.setShareTarget(this);
        ShareHelper.shareLabel(this.labelDetail.getLabel(), false, findShareContent(MYShareContent.SharePlatform.weixin));
    }

    @Override public void onShareToMomentsClick() {
        EventDispatcher.setShareTarget(this);
        ShareHelper.shareLabel(this.labelDetail.getLabel(), true, findShareContent(MYShareContent.SharePlatform.friends));
    }

    /**
     * Returns the first entry for the platform, or null when none match or there is no label or
     * share_info list.
     */
    private MYShareContent findShareContent(MYShareContent.SharePlatform platform){
        MYLabel label = this.labelDetail.getLabel();
        if (label == null || label.share_info == null) {
            return null;
        }
        for (MYShareContent shareContent : label.share_info) {
            if(shareContent.platform == platform){
                return shareContent;
            }
        }
        return null;
    }

    public void onEventShare(String img, ShareApi.SharePlatfromType type, boolean isSuc) {
        // Only a successful share is reported, through ShareApi.shareToGroup, as a "label" share
        // for this topic.
        if(isSuc){
            ShareApi.shareToGroup("label", this.topicId, type);
        }
    }

    /**
     * Gives the tab type for each pager position; TopicFragment sends it as the list type.
     */
    private final static String[] TAB_TYPES = { "recommend", "all" };

    private final class TopicPagerAdapter extends FragmentPagerAdapter {

        /**
         * Caches one fragment per position so getItem returns the same instance when it is asked
         * again.
         */
        private TopicFragment[] fragments = new TopicFragment[2];

        public TopicPagerAdapter(FragmentManager fm) {
			super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = this.fragments[position];
            if(fragment == null) {
	            // Each fragment is created on first request with the topic id and the tab type for
	            // its position.
	            fragment = TopicFragment.newInstance(topicId, TAB_TYPES[position]);
	            fragments[position] = (TopicFragment) fragment;
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final int getItemPosition(Object object){
            // POSITION_NONE makes the pager treat every page as changed when the adapter is
            // notified, so it rebuilds them.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
