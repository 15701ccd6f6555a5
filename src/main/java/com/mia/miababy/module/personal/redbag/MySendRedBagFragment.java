/*
 * Hosts the sent red bag screen: a tab strip over a pager of three child pages (unshared, sent,
 * expired), all given the same status callback built around this fragment. initView builds and
 * attaches the pages, and an optional "position" argument picks the starting page.
 * NonSendRedBagFragment pushes bind texts into setTips, which shows or hides the bind prompt.
 * Tapping that prompt opens mobile binding, and a successful result forwarded through
 * onActivityResult hides it again. A floating button opens red bag creation, and its pop-up bubble
 * animates away when tapped.
 */
package com.mia.miababy.module.personal.redbag;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class MySendRedBagFragment extends BaseFragment implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView headerTipsText ;
    private RelativeLayout noBindLayout;
    RelativeLayout wantToSendLayout;
    ImageView wantToSendShadow;
    TextView wantToSendPop;
    View wantToSendPopContent;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * One callback instance, built around this fragment, is shared by all three child pages, so
     * their status reports reach the same object.
     */
    private RedBagStatusCallback statusCallback = new SendRedBagListenerImpl(this);
    /**
     * Set by the hosting activity through setListener; RedBagActivity passes itself.
     */
    RedBagTextListener listener;
    private String[] tabTitles;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_my_red_envelope;
    }

    @Override
    public final void initView(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.mViewPage);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager.setOffscreenPageLimit(0);
        this.noBindLayout = (RelativeLayout) rootView.findViewById(R.id.no_bind_layout);
        this.noBindLayout.setOnClickListener(this);
        this.headerTipsText = (TextView) rootView.findViewById(R.id.mHeader_tips_text);
        tabTitles = getResources().getStringArray(R.array.personal_redbag_tab_share);

        // Adding order fixes the page positions: 0 unshared, 1 sent, 2 expired. The "position"
        // argument and RedBagActivity's value of 1 depend on this order.
        NonSendRedBagFragment fragment0 = NonSendRedBagFragment.newInstance();
        fragment0.setParentListener(statusCallback);
        fragments.add(fragment0);
        SendRedBagFragment fragment1 = SendRedBagFragment.newInstance();
        fragment1.setListener(statusCallback);
        fragments.add(fragment1);
        HasExpiredSendRedBagFragment fragment2 = HasExpiredSendRedBagFragment.newInstance();
        fragment2.setListener(statusCallback);
        fragments.add(fragment2);

        viewPager.setAdapter(new BaseFragmentPagerAdapter(viewPager, getChildFragmentManager(), fragments, tabTitles));

        // Without the argument the pager stays on page 0. The item is set before
        // setupWithViewPager, so the tabs are built with that page already current.
        if (getArguments() != null && getArguments().containsKey("position")) {
            int position = getArguments().getInt("position");
            viewPager.setCurrentItem(position);
        }
        tabLayout.setupWithViewPager(viewPager);

        this.wantToSendLayout = (RelativeLayout) rootView.findViewById(R.id.red_beg_want_to_send);
        this.wantToSendPopContent = rootView.findViewById(R.id.red_envelope_want_to_send_pop_contenter);
        this.wantToSendShadow = (ImageView) rootView.findViewById(R.id.red_beg_want_to_send_shadow);
        this.wantToSendPop = (TextView) rootView.findViewById(R.id.red_envelope_want_to_send_pop);
        this.wantToSendLayout.setOnClickListener(this);
        this.wantToSendPopContent.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    int pageIndex;
    @Override
    public final void lazyLoad() {

    }

    /**
     * The prompt is shown only when both texts are non-empty. tips becomes the text and remaind is
     * appended with one colour span over its whole length, e.g. tips "Bind now" and remaind "Go"
     * show "Bind nowGo" with "Go" coloured. If either text is empty or null, the prompt is hidden.
     */
    public final void setTips(String tips, String remaind) {
        if (!TextUtils.isEmpty(tips) && !TextUtils.isEmpty(remaind)) {
            this.noBindLayout.setVisibility(View.VISIBLE);
            this.headerTipsText.setText(tips);
            SpannableString spString = new SpannableString(remaind);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.ff4e88));
            spString.setSpan(span, 0, spString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            this.headerTipsText.append(spString);
        } else {
            this.noBindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_bind_layout:
                // Opening the bind screen needs an attached activity, so a click while detached is
                // dropped.
                if (getActivity() == null) return;
                ActivityLauncher.openBindMobile(getActivity());
                break;
            case R.id.red_beg_want_to_send:
                ActivityLauncher.openCreateRedBag(getActivity());
                break;
            case R.id.red_envelope_want_to_send_pop_contenter:
                // Taps on a bubble that is already gone are ignored, so the hide animation only
                // plays while the bubble is shown.
                if(v.getVisibility() == View.GONE) return;
                Animation hidePopAnim = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.red_envelope_hide_pop);
                hidePopAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                v.startAnimation(hidePopAnim);
                hidePopAnim.setAnimationListener(new HideOnAnimationEndListener(this,v));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Hide the bind prompt once binding has succeeded
        if (requestCode == ActivityLauncher.REQUEST_BIND_MOBILE && resultCode == Activity.RESULT_OK) {
            // RedBagActivity forwards every result here even when this fragment was never shown,
            // and noBindLayout stays null until initView runs, hence the check.
            if (this.noBindLayout != null) {
                this.noBindLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null until initView has run.
     */
    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    public final void setListener(RedBagTextListener listener) {
        this.listener = listener;
    }

    /**
     * Status channel from the child pages: besides the inherited text callback, a page reports its
     * position together with a text and a remaind string.
     */
    public interface RedBagStatusCallback extends RedBagTextListener {
        void onStatusChanged(int position, String text, String remaind);
    }
}
