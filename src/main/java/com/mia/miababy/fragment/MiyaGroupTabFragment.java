/*
 * Hosts three tabs in a ViewPager: recommend and focus, which are both MYGroupRecommendFragment
 * instances told apart by their useType argument, and a publish tab. Selecting a tab calls
 * manualProcess on its fragment and logs an analytics event. The fragment also drives posting:
 * scrollToTop starts the post flow, with a login step first if no user is signed in, and
 * onPostSubject hands a new subject to the publish tab and switches to it. Sharing of a new
 * subject to Moments or WeChat follows the subject's flags and is chained through EventBus
 * callbacks. EventBus is registered in onResume and unregistered in onDestroyView.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.adapter.TitledFragmentPagerAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.GroupApi.SubjectUseType;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareApi.SharePlatfromType;
import com.mia.miababy.api.ShareApi.ShareType;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LabelListDto;
import com.mia.miababy.prefs.AdStatistics;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.EventBus;

import java.util.ArrayList;
import java.util.List;

@AnalyticsPage
public class MiyaGroupTabFragment extends BaseFragment implements IGroupTabFragment {
    /**
     * Argument key; when it is true, process jumps straight to the publish tab without animation.
     */
    public static final String EXTRA_SWITCH_TO_POST = "swith_to_post";
    private ViewPager mViewPager;
    TitledFragmentPagerAdapter mAdapter;
    private String[] titles;
    private PagerSlidingTabStrip mTab;
    private List<BaseFragment> list = new ArrayList<BaseFragment>();
    /**
     * Guards scrollToTop so the post flow starts at most once until the next onResume clears it.
     */
    private boolean isClick = false;
    /**
     * Most recently posted subject, read by the share event handlers.
     */
    private MYSubject subject;//分享

    @Override
    public int getContentLayout() {
        return R.layout.fragment_group_tab;
    }

    @Override
    public void findViews(View contentView) {
        // The title order must match the fragment order built in setListeners.
        titles = new String[]{getString(R.string.group_recommend_tab_recommend),
                getString(R.string.group_recommend_tab_focus),
                getString(R.string.group_recommend_tab_post), };
        mViewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        mTab = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);

        // On first access, label recommendations are fetched and may open the label picker.
        showFirstAccessView();
    }

    @Override
    public void setListeners() {
        Bundle bundle = new Bundle();
        bundle.putInt("topTitle", R.string.groupRecommend);
        bundle.putInt("bottomTitle", R.string.groupDEdit);
        bundle.putString("useType", SubjectUseType.recommend.name());

        Bundle bundle2 = new Bundle();
        bundle2.putInt("topTitle", -1);
        bundle2.putInt("bottomTitle", -1);
        bundle2.putString("useType", SubjectUseType.focus.name());

        list.add(MYGroupRecommendFragment.newInstance(bundle));
        list.add(MYGroupRecommendFragment.newInstance(bundle2));
        // The publish tab must stay at index 2, because onPostSubject casts list.get(2) and
        // selects item 2.
        list.add(MYGroupPublishFragment.newInstance());

        mAdapter = new TitledFragmentPagerAdapter(mViewPager, getChildFragmentManager(), list, titles);
        mViewPager.setAdapter(mAdapter);
        mTab.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // findFragment may return null if the page's fragment has not been created, and
                // that case is skipped.
                BaseFragment fragment = mAdapter.findFragment(position);
                if (fragment != null) {
                    fragment.manualProcess();
                }
                // Each of the three tabs logs its own analytics event; any other position logs
                // nothing.
                switch (position) {
                    case 0: 
                        AnalyticsUtil.onEvent(2063);
                    break;
                    case 1: 
                        AnalyticsUtil.onEvent(2064);
                    break;
                    case 2: 
                        AnalyticsUtil.onEvent(2065);
                    break;
                }
                
            }
        });
    }

    @Override
    public void process() {
        switchToPostIfNeed();
    }

    @Override
    public void onPostSubject(MYSubject subject) {
        if (subject != null) {
            this.subject = subject;
            shareCallBack();
            MYGroupPublishFragment fragment = (MYGroupPublishFragment) list.get(2);
            fragment.onPostSubject(subject);
            mViewPager.setCurrentItem(2, false);
        }
    }

    @Override
    public void scrollToTop() {
        if(!isClick) {
            isClick = true;
            AnalyticsUtil.onEventGroupPostClick();
            onCameraClick();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        isClick = false;
        // Registration is repeated on every resume and undone in onDestroyView.
        EventBus.register(this);
    }

    /**
     * Resumes the post flow after a login that onCameraClick started.
     */
    public void onEventLogin() {
        onCameraClick();
    }

    public void onEventGotoGroupRecommend() {
        mViewPager.setCurrentItem(0);
    }

    public void onEventShareToMoments2() {
        if (subject != null) {
            // Registers for the share result so that onEventShare is called afterwards.
            EventBus.registerShare(this);
            RedBagShareHelper.shareToMoments(RedBagShareHelper.createShareContent(subject, getActivity()), RedBagShareHelper.getShareImage(subject), true);
        }
    }

    public void onEventShareToWechat2() {
        if (subject != null) {
            EventBus.registerShare(this);
            RedBagShareHelper.shareToWechat(subject);
        }
    }

    /**
     * Reports the share and then chains the next one. For example, if both flags are set, Moments
     * is shared first, and after its result the second shareCallBack call shares to WeChat.
     */
    public void onEventShare(String id, SharePlatfromType sharePlatform, boolean shareSuccess) {
        shareCallBack();
        ShareApi.reportShare(shareSuccess, ShareType.subject.name(), id, sharePlatform.name());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister();
    }

    private void onCameraClick() {
        // With no user signed in, the fragment registers for the login event before opening login,
        // so onEventLogin can continue the flow.
        if (UserSession.getCurrentUser() == null) {
            EventBus.registerLogin(this);
            ActivityNavigator.startLoginActivity((Context) getActivity());
        } else {
            ActivityNavigator.startPostSubjectActivity((Context) getActivity());
        }
    }

    private void shareCallBack() {
        if (subject != null) {
            // Each call shares at most once, with Moments ahead of WeChat, and clears that flag
            // before sharing so the next call moves on.
            if (subject.getShareMoments() || subject.getShareWeiXin()) {
                if (subject.getShareMoments()) {
                    subject.setShareMoments(false);
                    onEventShareToMoments2();
                } else if (subject.getShareWeiXin()) {
                    subject.setShareWeiXin(false);
                    onEventShareToWechat2();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void requestLabels() {
        // Requests the first 20 labels of the newPeopleRecommend type and opens the picker only if
        // the list is non-empty.
        LabelApi.getLabelList(LabelApi.labelUseType.newPeopleRecommend, 1, 20, new ApiCallback<LabelListDto>(){
            @Override
            public void onRequestSuccess(BaseDTO baseDto) {
                super.onRequestSuccess(baseDto);
                LabelListDto labelList = (LabelListDto) baseDto;
                ArrayList<MYLabel> mList = labelList.getLabels();
                if (mList != null && mList.size() > 0) {
                    ActivityNavigator.startRecommendLabelActivity(getContext(), mList);
                }
            }
        });
    }

    private void showFirstAccessView() {
        if (AdStatistics.isFirstAccess()) {
            requestLabels();
        }
    }


    private void switchToPostIfNeed() {
        // Missing arguments or a false flag leave the pager on its current tab.
        if (getArguments() != null && getArguments().getBoolean(EXTRA_SWITCH_TO_POST, false)) {
            mViewPager.setCurrentItem(2, false);
        }
    }
}
