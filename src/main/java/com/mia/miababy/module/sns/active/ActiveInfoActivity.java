/*
 * Shows one activity's detail screen: a header with the banner and labels, a join button, and a
 * two-tab pager of posts, with a share button in the title bar. onCreate reads the activity id,
 * wires the views and calls loadData, whose ActiveDetailCallback fills active, the header and the
 * button visibility. Each pager tab is an ActiveInfoFragment that loads its own post list for the
 * same id. The join and share handlers check active and do nothing while it is null.
 */
package com.mia.miababy.module.sns.active;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

public class ActiveInfoActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareClickListener {

	/**
	 * Package-visible so ActiveDetailCallback can switch it between the loading, content, empty
	 * and error states.
	 */
	PageLoadingView pageLoadingView;
    View joinButton;
    private FloatTabView switchHeader;
	private HackyViewPager viewPager;
	CommonHeader header;
	private String activeId;
	
	private ActiveInfoPagerAdapter pagerAdapter;
	ActiveHeaderItemView topicHeader;
	MYActive active;
    /**
     * Defaults to true; only the "show" extra of a non-URI launch can turn it off, and
     * ActiveDetailCallback also needs status 2 before showing the button.
     */
    boolean showJoinButton = true;

	/**
	 * Type strings sent with each tab's request, indexed by pager position: 0 is "recommend" and 1
	 * is "all"; ActiveInfoFragment compares against "recommend" to pick its empty text.
	 */
	private static String[] tabTypes = new String[] {"recommend", "all"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.active_detail_info);

        Intent intent = getIntent();
        Uri data = intent.getData();
        // A launch by URI takes the id from its "id" query parameter and always leaves the join
        // button allowed; an intent launch reads the "id" and "show" extras.
        if(data != null) {
            this.activeId = data.getQueryParameter("id");
        }else {
            this.activeId = intent.getStringExtra("id");
            this.showJoinButton = intent.getBooleanExtra("show", true);
        }

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.header.getRightButton().setOnClickListener(this);
        // Hidden until the detail loads; ActiveDetailCallback makes it visible.
        this.header.getRightButton().setVisibility(View.GONE);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageLoadingView.setContentView(this.findViewById(R.id.content));
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.viewPager = (HackyViewPager) this.findViewById(R.id.view_pager);
        this.viewPager.setLocked(true);

        this.pagerAdapter = new ActiveInfoPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);

        this.topicHeader = (ActiveHeaderItemView) this.findViewById(R.id.topicHeader);
        this.switchHeader = (FloatTabView) this.findViewById(R.id.switch_header);
        this.joinButton = this.findViewById(R.id.sns_join_publish_subject);

        this.switchHeader.setLeftAction(R.string.nice, this);
        this.switchHeader.setRightAction(R.string.allorder2, this);
        this.joinButton.setOnClickListener(this);

        this.loadData();
    }
    
    private void loadData() {
    	this.pageLoadingView.showLoading();
    	// Each call builds a new callback bound to this activity; loadData runs on create and
    	// again from onEventErrorRefresh.
    	ActiveApi.requestActiveDetail(this.activeId, new ActiveDetailCallback(this));
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "active_id", this.activeId, mUuid);
    }

	
	/**
	 * Fragments are cached per position, so each tab is created once with this activity's id.
	 * getItemPosition returns POSITION_NONE, which tells the pager to treat existing items as
	 * changed whenever the data set is notified.
	 */
	private final class ActiveInfoPagerAdapter extends FragmentPagerAdapter {

		private ActiveInfoFragment[] fragments;
		
        ActiveInfoPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new ActiveInfoFragment[2];
        }

        @Override
        public final Fragment getItem(int position) {
        	ActiveInfoFragment fragment = this.fragments[position];
        	if(fragment == null) {
        		fragment = ActiveInfoFragment.newInstance(activeId, tabTypes[position]);
        		this.fragments[position] = fragment;
        	}
            return fragment;
        }

        @Override
        public final int getCount() {
            return 2;
        }
        
        @Override
        public final int getItemPosition(Object object) {
            return FragmentPagerAdapter.POSITION_NONE;
        }
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
            case R.id.header_right_btn:
                v.setClickable(false);
                this.onEventShareDialog();
                v.setClickable(true);
                break;
            case R.id.float_tab_left:
                this.switchHeader.switchToLeft();
                this.viewPager.setCurrentItem(0);
                break;
		case R.id.float_tab_right:
            this.switchHeader.switchToRight();
			this.viewPager.setCurrentItem(1);
			break;
		case R.id.sns_join_publish_subject:
            // Without a session the user is sent to login, and this activity registers itself as
            // the login target.
            if (!UserSession.isLoggedIn()) {
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLoginWithoutWeChat(this);
                return;
            }

            if(this.active == null) return;

            ActivityLauncher.openLabelPublishWithActive(this, this.active.labels, this.active.id);
            break;
		default:
			break;
		}
	}
	
	/**
	 * Restarts only the detail request; the tab fragments keep their own lists.
	 */
	public void onEventErrorRefresh() {
        loadData();
    }
	
	public void onEventShareDialog(){
		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.setOnShareClickListener(this);
		shareDialog.show();
	}

	@Override
	public void onShareToWechatClick() {
        // The WeChat chat and Moments handlers both share active.share_info; the boolean passed to
        // ShareHelper is the only difference.
        if(this.active != null) ShareHelper.shareContentList(this.active.share_info, false);
	}

    @Override
    public void onShareToWeiboClick() {}

	@Override
	public void onShareToMomentsClick() {
        if(this.active != null) ShareHelper.shareContentList(this.active.share_info, true);
	}

    @Override
    public void onShareToQQClick() {}
}
