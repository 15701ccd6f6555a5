package com.mia.miababy.module.plus.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The member's mentor page: tab 0 the teacher's WeChat, tab 1 the member's own WeChat code and QR
 * image. A tab click goes through the events, so the QR tab can ask about unsaved changes first.
 */
public class MyTeacherActivity extends BaseActivity {

    static String helpUrl = "https://" + DomainConfig.apiDomain + "/help/wx_intro";

    TabLayout tabLayout;
    ViewPager viewPager;
    MyQrCodeFragment qrCodeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_my_teacher_activity);
        initTitleBar();
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new TeacherPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tabView = (TextView) View.inflate(this, R.layout.plus_my_teacher_tab, null);
            tabView.setText(viewPager.getAdapter().getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(tabView);
            ((View) tabView.getParent()).setOnClickListener(new TabClickListener(this));
        }
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.plus_manager_function_teacher);
        mHeader.getRightButton().setText(R.string.mymia_help);
        mHeader.getRightButton().setOnClickListener(new TeacherGroupClickListener(this));
    }

    /** A tab was clicked on the page given: leaving the teacher tab goes straight to the QR tab. */
    @Subscribe
    public void onTabClicked(TypeHolders.CountHolder event) {
        if (event.value == 0) {
            viewPager.setCurrentItem(1);
        } else if (qrCodeFragment != null) {
            qrCodeFragment.onLeave(1, 0);
        }
    }

    @Subscribe
    public void onPageChosen(TypeHolders.IndexHolder event) {
        viewPager.setCurrentItem(event.value);
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 1 && qrCodeFragment != null && qrCodeFragment.submitButton.isEnabled()) {
            qrCodeFragment.onLeave(0, 1);
        } else {
            super.onBackPressed();
        }
    }

    /** The camera answers the QR tab, which asked for it through this screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (qrCodeFragment != null) {
            qrCodeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final class TeacherPagerAdapter extends FragmentPagerAdapter {
        TeacherPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new TeacherFragment();
            }
            return new MyQrCodeFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof MyQrCodeFragment) {
                qrCodeFragment = (MyQrCodeFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.plus_my_teacher_tab : R.string.mymia_plus_wechat);
        }
    }

    /** The teacher's WeChat: nickname, code and QR image of the member's plus info. */
    public static final class TeacherFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.plus_my_teacher_page, container, false);
            MYUserPlusInfo info = UserSession.isPlusMember() ? UserSession.getCurrentUser().user_plus_info : null;
            if (info != null) {
                ((TextView) view.findViewById(R.id.teacher_name)).setText(info.wechat_nickname);
                ((TextView) view.findViewById(R.id.teacher_wechat)).setText(info.wechat_code);
                ImageHelper.displayThumbnail(info.wechat_qr_code, (SimpleDraweeView) view.findViewById(R.id.teacher_qr_code));
            }
            return view;
        }
    }
}
