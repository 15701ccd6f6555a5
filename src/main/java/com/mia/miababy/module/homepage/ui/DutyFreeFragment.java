/*
 * Hosts a web page inside a child WebViewFragment, under a header with a share button. All setup
 * waits until lazyLoad, which sets the header title, hides the left button, sets the share icon
 * and click listener, then creates the web fragment for url with a ShareInfoCallback and adds it
 * to the container. requestShareInfo asks the loaded page, through notifyJs, for its share data.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.webview.WebViewFragment;
import com.mia.miababy.utils.AppUtils;

@com.mia.analytics.annotation.PageTrack
public class DutyFreeFragment extends BaseFragment {

    private CommonHeader header;
    ProgressBar progressBar;
    WebViewFragment webFragment;
    /**
     * The page address is built from the http scheme the online config picks.
     */
    public String url = AppUtils.getHttpScheme() + "m.babyshop.example/special/module/index/1438/app";

    static void requestShareInfo(DutyFreeFragment fragment) {
        // The script returns the page's getMiaShareInfo result as a JSON string when that function
        // exists, and otherwise an empty object; it needs webFragment, which is set only in
        // lazyLoad.
        fragment.webFragment.notifyJs("share_web_page", "typeof getMiaShareInfo == 'function' ? JSON.stringify(getMiaShareInfo()) : {}");
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dutyfee_free_webframent;
    }

    @Override
    public final void initView(View rootView) {
        this.header = (CommonHeader) rootView.findViewById(R.id.header);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {

        this.header.getTitleTextView().setText(R.string.duty_free_title);
        this.header.getLeftButton().setVisibility(View.GONE);
        this.header.getRightButton().setBackgroundResource(R.drawable.icon_share);
        // HeaderClickListener receives this fragment and handles the share button.
        this.header.getRightButton().setOnClickListener(new HeaderClickListener(this));
        this.webFragment = WebViewFragment.newInstance(url);
        // ShareInfoCallback receives this fragment and is attached before the web fragment is
        // added, so no event from the page is missed.
        this.webFragment.setListener(new ShareInfoCallback(this));
        // The web fragment is added under the child fragment manager, so its lifecycle follows
        // this fragment.
        this.getChildFragmentManager().beginTransaction().add(R.id.container, this.webFragment).commit();
    }
}
