/*
 * Hosts two FashionFragment tabs under a title bar with a share button. onCreate reads the first
 * tab, the style and the item id from the launching URI, then builds the pager and tab strip;
 * FashionDataCallback later hands in the share URL through setShareUrl. A share tap opens
 * ShareDialog, whose three choices come back here and save the image at shareUrl, and
 * ImageSaveResultListener finishes each choice.
 */
package com.mia.miababy.module.product.popular;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.webview.WebViewImageSaver;
import com.mia.miababy.uiwidget.ShareDialog;

@SwipeBackActivity.NoSwipeBack
public class SuperPopularStyleActivity extends BaseActivity implements ShareDialog.OnShareClickListener {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Both default to 0 when the URI lacks them or holds a non-numeric value.
     */
    private int  style,initialTab;
    private String itemId;
    private SuperPopularStylePagerAdapter pagerAdapter;
    /**
     * Tab titles indexed by page position; getCount's fixed 2 must stay within this array.
     */
    private String[] titles = new String[]{"好物必抢","补贴预告"};
    /**
     * Package-visible so ShareButtonClickListener can refuse to open the dialog while it is empty.
     */
    String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_popular_style_activity);
        this.initTitleBar();
        Uri data = getIntent().getData();
        if (data != null) {
            // The "type" query value is the tab to open first; a non-numeric value is ignored
            // and the default is kept.
            if(!TextUtils.isEmpty(data.getQueryParameter("type"))){
                try {
                    initialTab = Integer.valueOf(data.getQueryParameter("type"));//类型传递
                } catch (NumberFormatException e) {
                }
            }
            if(!TextUtils.isEmpty(data.getQueryParameter("style"))){
                try {
                    style = Integer.valueOf(data.getQueryParameter("style"));//样式传递
                } catch (NumberFormatException e) {
                }
            }
            itemId = data.getQueryParameter("item_id");//商品id传递
        }
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter must be on the pager before tabStrip.setViewPager, which builds its tabs
        // from the adapter's titles.
        pagerAdapter = new SuperPopularStylePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setTextSize(UiUtils.spToPx(15f));
        this.setViewPagerForSwipeBack(viewPager);
        // ViewPager clamps an out-of-range index: type=5 opens page 1, yet then no fragment gets
        // true for its initial flag.
        viewPager.setCurrentItem(initialTab);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("百亿补贴");
        mHeader.setBottomLineVisible(false);
        mHeader.setBackgroundColor(Color.WHITE);
        mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10f),0);
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
        mHeader.getRightButton().setOnClickListener(new ShareButtonClickListener(this));
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private final class SuperPopularStylePagerAdapter extends FragmentPagerAdapter {

        public SuperPopularStylePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists for the position; both
            // tabs share style and itemId.
            return FashionFragment.newInstance(position,initialTab == position,style,itemId);
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onShareToWechatClick() {
        saveAndShare(0);
    }

    @Override
    public void onShareToMomentsClick() {
        saveAndShare(1);
    }

    @Override
    public void onSaveLongImageClick() {
        saveAndShare(2);
    }

    /**
     * Type 0, 1 or 2 tells ImageSaveResultListener what to do once the image at shareUrl is saved.
     */
    private void saveAndShare(final int shareType) {
        WebViewImageSaver.saveImage(this,this.shareUrl, new ImageSaveResultListener(this, shareType));
    }
}
