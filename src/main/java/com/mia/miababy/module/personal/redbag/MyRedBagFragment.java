package com.mia.miababy.module.personal.redbag;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyRedBagFragment extends BaseFragment implements View.OnClickListener ,RedBagTextListener{
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private String[] tabTitles;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout noBindLayout;
    private TextView tipsText;
    private RedBagTextListener listener;
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_my_red_envelope;
    }

    @Override
    public final void initView(View container) {
        this.viewPager = (ViewPager) container.findViewById(R.id.mViewPage);
        this.tabLayout = (TabLayout) container.findViewById(R.id.tab_layout);
        this.noBindLayout = (RelativeLayout) container.findViewById(R.id.no_bind_layout);
        this.noBindLayout.setOnClickListener(this);
        this.tipsText = (TextView) container.findViewById(R.id.mHeader_tips_text);
        // ViewPager raises a limit below 1 to 1, so neighbouring tabs are still created ahead of
        // time.
        this.viewPager.setOffscreenPageLimit(0);
        this.tabTitles = getResources().getStringArray(R.array.personal_redbag_tab_my);

        // The order sets tab positions: NonuseRedBagFragment at 0, then the unExchange,
        // UseRedBagFragment and expired tabs. Titles come from a resource array and should follow
        // the same order.
        this.fragments.add(NonuseRedBagFragment.newInstance(this));
        this.fragments.add(ExchangeRedBagFragment.newInstance());
        this.fragments.add(UseRedBagFragment.newInstance(this));
        this.fragments.add(HasExpiredRedBagFragment.newInstance(this));

        this.viewPager.setAdapter(new BaseFragmentPagerAdapter(this.viewPager, getChildFragmentManager(),
                this.fragments, this.tabTitles));
        this.tabLayout.setupWithViewPager(viewPager);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initData() {

    }



    @Override
    public final void lazyLoad() {

    }

    public final void showTips(String text, String link) {
        // Either string being empty hides the banner, so a tab that reports no notice clears one
        // shown by another tab.
        if(TextUtils.isEmpty(text) || TextUtils.isEmpty(link)) {
            this.noBindLayout.setVisibility(View.GONE);
        } else {
            this.noBindLayout.setVisibility(View.VISIBLE);
            // setText replaces earlier text before the link is appended, so repeated calls do not
            // pile up; the colour span runs from 0 to the link's length, covering all of it.
            this.tipsText.setText(text);
            SpannableString spannableString = new SpannableString(link);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ff4e88)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            this.tipsText.append(spannableString);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.no_bind_layout:
                if (this.getActivity() != null) {
                    ActivityLauncher.openBindMobile(this.getActivity());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityLauncher.REQUEST_BIND_MOBILE && resultCode == Activity.RESULT_OK) {
            // Guarded because noBindLayout is only assigned in initView.
            if(this.noBindLayout != null) {
                this.noBindLayout.setVisibility(View.GONE);
            }
        }
    }

    public final ViewPager getViewPager() {
        return viewPager;
    }

    public final void setListener(RedBagTextListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onText(String text) {
        // With no outer listener set, the text is dropped.
        if(this.listener != null) {
            this.listener.onText(text);
        }
    }

    @Subscribe
    public void redbagRefresh(TypeHolders.RedBagRefreshEvent e){
        this.viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
