/*
 * Fragment base that builds its content view once and loads data lazily. The first onCreateView
 * runs initView and initData. lazyLoad runs once, at the first moment the view exists and the
 * fragment is visible to the user, whether that comes in onCreateView or in setUserVisibleHint.
 * Later onCreateView calls return the cached view after detaching it from any old parent. Page
 * resume and pause go to Analytics under a UUID made in onCreate, only once the privacy protocol
 * is accepted and while the user-visible hint is set.
 */
package com.mia.miababy.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.utils.EventDispatcher;

import java.util.UUID;

/**
 *
 * 这里有懒加载
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Kept across onCreateView calls, so the built views and their state are reused when the
     * fragment is attached again.
     */
    private View contentView;
    private boolean dataLoaded;
    private boolean contentCreated;
    protected String uuid;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            int layoutResourceId = getLayoutResId();
            // A layout id of 0 means getContentView supplies the view. The default returns the
            // still-null cache, so such subclasses must override it or the exception below is
            // thrown.
            contentView = layoutResourceId == 0 ? getContentView() : inflater.inflate(layoutResourceId, container, false);
            if (contentView == null) {
                throw new RuntimeException("content view is null.");
            } else {
                initView(contentView);

                //PV 统计
                if(getUserVisibleHint()) {
                    if(PermissionCache.isPrivacyProtocolAccepted()) {
                        Analytics.resumePage(this, true, uuid);
                    }
                }

                initData();

                // data only load once
                if (getUserVisibleHint()) {
                    // Set before lazyLoad, so a visibility change made during the load cannot
                    // start a second one.
                    dataLoaded = true;
                    lazyLoad();
                }
                // Until this is true, setUserVisibleHint leaves lazyLoad for onCreateView to run.
                contentCreated = true;
            }
        }

        // A view that still has a parent cannot be added to another container, so the cached view
        // is detached first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        return contentView;
    }

    /**
     * 返回继承fragment布局的view,内容需要写在xml里
     *
     * @return 布局的资源id
     */
    public abstract int getLayoutResId();

    /**
     * 如果getLayoutResId返回0的时候则走这个
     *
     * @return View
     */
    protected View getContentView() {
        return contentView;
    }

    /**
     * 初始化界面控件,等同于onCreateview
     *
     * @param contentView 在fragment中的内容view
     */
    public abstract void initView(View contentView);

    /**
     * onCreateView 时调用，数据初始化 由继承者实现
     */
    public abstract void initData();

    /**
     * 在第一次用户可见时执行，只执行一次
     */
    public abstract void lazyLoad();

    /**
     * 预加载
     */
    public void onPreload() {
    }

    /**
     * 当界面可见时的操作->{@link Fragment#setUserVisibleHint(boolean)}
     **/
    public void onVisible() {
    }

    /**
     * 当界面不可见时的操作->{@link Fragment#setUserVisibleHint(boolean)}
     **/
    public void onInvisible() {
    }

    /**
     * 子类实现此方法按需实现重新加载数据
     */
    public void onReloadData() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = UUID.randomUUID().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        //PV统计
        if(getUserVisibleHint()) {
            if(PermissionCache.isPrivacyProtocolAccepted()) {
                Analytics.resumePage(this, false, uuid);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //PV统计
        if(getUserVisibleHint()) {
            if(PermissionCache.isPrivacyProtocolAccepted()) {
                Analytics.pausePage(this, uuid);
            }
        }
    }

    protected final String getArgumentString(String key) {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString(key) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //数据事件解绑
        EventDispatcher.removeTarget(this);
        if (AppInitializer.getLeakWatcher() != null) {//内存泄漏监控
            AppInitializer.getLeakWatcher().watch(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//是否是第一次可见
            // Loads here when the view came first and this is the first visible moment. If the
            // hint arrives before onCreateView, contentCreated is still false and onCreateView
            // loads instead.
            if (contentCreated && !dataLoaded) {
                dataLoaded = true;
                lazyLoad();
            }
        }

        if (isVisibleToUser) {
            //PV统计
            if(PermissionCache.isPrivacyProtocolAccepted()) {
                Analytics.resumePage(this, false, uuid);
            }
            onVisible();
        } else {
            //PV统计
            if(this.isVisible() && PermissionCache.isPrivacyProtocolAccepted()) {
                Analytics.pausePage(this, uuid);
            }
            onInvisible();
        }
    }

    public final boolean isDataLoaded() {
        return dataLoaded;
    }
}
