/*
 * Hosts three tabs in a ViewPager with a tab strip: recommend, focus and publish. It also drives
 * posting and the sharing of a newly published subject. initView finds the views and may fetch
 * new-people recommend labels; initData then builds the fragments in a fixed order, and the rest
 * of the class relies on that order by index. goPublish needs a logged-in user and otherwise opens
 * login; onEventLogin then calls it again. A publish result of 2 caches the subject, starts its
 * pending shares one at a time, and passes it to the publish fragment.
 */
package com.mia.miababy.module.sns.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;
import com.mia.miababy.module.homepage.listener.OnTabResultListener;
import com.mia.miababy.module.live.view.LivePublishDialog;
import com.mia.miababy.storage.prefs.GroupPreferences;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.analytics.EventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子话题
 */
@com.mia.analytics.annotation.PageTrack
public class MiyaHomeTabFragment extends BaseFragment implements OnTabResultListener {

    /**
     * Argument key holding a tab index for lazyLoad; when it is missing, -1 is read and the pager
     * stays where it is.
     */
    public static final String SWITCH_TAB = "switch_tab";

    ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    BaseFragmentPagerAdapter pagerAdapter;
    private String[] tabTitles;
    private MYSubject subject;
    /**
     * Order is recommend, focus, publish; onResult reaches the publish fragment at index 2, and
     * tabTitles must follow the same order.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_miya_home_layout;
    }

    @Override
    public final void onResult(int result, Serializable data) {
        // The runnable is posted for every result value, not only 2, and runs later on the pager's
        // message queue.
        viewPager.post(new PublishResultRunnable(this, result));
        if (result == 2) {
            MYSubject subject = (MYSubject) data;
            if (subject != null) {
                // The field keeps whatever DataCache.getOrCache returns for the subject, and later
                // shares and the publish fragment use that object.
                this.subject = DataCache.getOrCache(subject);
                // Sharing starts before the publish fragment receives the subject; the fragment is
                // reached by casting index 2 of the list.
                handleShare();
                ((MYGroupPublishFragment) fragments.get(2)).setSubject(this.subject);
            }
        }
    }

    /**
     * Starts at most one share per call, checking moments before WeChat. When both flags are set,
     * this call shares to moments, and the next onEventShare call finds the WeChat flag and shares
     * there.
     */
    private void handleShare() {
        if (this.subject != null) {
            if (this.subject.getShareMoments()) {
                // The flag is cleared before sharing so that the onEventShare call that follows
                // does not repeat the same platform.
                this.subject.setShareMoments(false);
                onEventShareToMoments2();
            } else if (this.subject.getShareWeiXin()) {
                this.subject.setShareWeiXin(false);
                onEventShareToWechat2();
            }
        }
    }

    @Override
    public final void initView(View view) {
        this.tabTitles = new String[]{this.getString(R.string.group_recommend_tab), this.getString(R.string.group_focus_tab), this.getString(R.string.group_publish)};
        this.viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);

        // The label request is sent only when GroupPreferences says so; its reply goes to
        // NewPeopleRecommendCallback.
        if (GroupPreferences.shouldLoadNewPeopleRecommend()) {
            LabelApi.getLabels(LabelApi.labelUseType.newPeopleRecommend, 1, 20, new NewPeopleRecommendCallback(this));
        }
    }

    @Override
    public final void initData() {
        Bundle recommendArgs = new Bundle();
        recommendArgs.putInt("topTitle", R.string.mia_daren);
        recommendArgs.putInt("bottomTitle", R.string.daren_send);
        recommendArgs.putString("useType", GroupApi.SubjectUseType.recommend.name());

        Bundle focusArgs = new Bundle();
        focusArgs.putInt("topTitle", -1);
        focusArgs.putInt("bottomTitle", -1);
        focusArgs.putString("useType", GroupApi.SubjectUseType.focus.name());

        fragments.add(MYGroupRecommendFragment.newInstance(recommendArgs));
        fragments.add(MYGroupRecommendFragment.newInstance(focusArgs));
        fragments.add(MYGroupPublishFragment.newInstance());
        // The adapter gets the same fragment list and titles, so both arrays must keep the same
        // length and order.
        pagerAdapter = new BaseFragmentPagerAdapter(this.viewPager, getChildFragmentManager(), fragments, tabTitles);
        this.viewPager.setAdapter(pagerAdapter);
        this.tabStrip.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    public final void lazyLoad() {
        if (getArguments() != null) {
            int tab = this.getArguments().getInt(SWITCH_TAB, -1);
            // Only a non-negative index switches tabs, with no animation; the default of -1 leaves
            // the current tab.
            if (tab >= 0) {
                viewPager.setCurrentItem(tab, false);
            }
        }
    }

    public final void onPostClick() {
        EventTracker.onEventGroupPostClick();
        this.goPublish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void goPublish() {
        if (UserSession.getCurrentUser() == null) {
            // With no user, this fragment is registered as the login target before login opens, so
            // onEventLogin can call goPublish again.
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLogin(this.getActivity());
            return;
        }
        // Users with live permission get the LivePublishDialog; everyone else goes straight to
        // openLiveOrPublish with false.
        if (UserSession.getCurrentUser().isHaveLivePermission()) {
            LivePublishDialog dialog = new LivePublishDialog(this.getContext(), true);
            dialog.show();
        } else {
            ActivityLauncher.openLiveOrPublish(this.getActivity(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the fragment from EventDispatcher here matches the targets set in onResume,
        // goPublish and the share methods.
        EventDispatcher.removeTarget(this);
    }

    @SuppressWarnings("unused")
    public void onEventGotoGroupRecommend() {
        viewPager.setCurrentItem(0);
    }

    @SuppressWarnings("unused")
    public void onEventLogin() {
        this.goPublish();
    }

    @SuppressWarnings("unused")
    public void onEventShare(String shareTitle, ShareApi.SharePlatfromType platfromType, boolean result) {
        // handleShare runs before the result is reported, so a remaining share flag triggers the
        // next share right away.
        this.handleShare();
        ShareApi.reportShareResult(result, ShareApi.ShareType.subject.name(), shareTitle, platfromType.name());
    }

    @SuppressWarnings("unused")
    public void onEventShareToMoments2() {
        if (this.subject != null) {
            // The fragment becomes the share target before the share starts; subject is
            // null-checked first because findShareContent dereferences it.
            EventDispatcher.setShareTarget(this);
            ShareHelper.shareSubject(this.subject, true, findShareContent(MYShareContent.SharePlatform.friends), this.getActivity());
        }
    }

    @SuppressWarnings("unused")
    public void onEventShareToWechat2() {
        if (this.subject != null) {
            EventDispatcher.setShareTarget(this);
            ShareHelper.shareSubject(this.subject, false, findShareContent(MYShareContent.SharePlatform.weixin), this.getActivity());
        }
    }

    /**
     * Returns the first share_info entry whose platform matches. It returns null when share_info
     * is null or no entry matches. subject must not be null.
     */
    private MYShareContent findShareContent(MYShareContent.SharePlatform platform) {
        if (this.subject.share_info != null) {
            for (MYShareContent content : this.subject.share_info) {
                if (content.platform == platform) {
                    return content;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume, so generic events such as onEventGotoGroupRecommend
        // reach this fragment.
        EventDispatcher.setGenericTarget(this);
    }
}
