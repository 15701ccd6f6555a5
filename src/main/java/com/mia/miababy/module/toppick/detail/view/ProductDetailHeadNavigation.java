/*
 * Shows the three tabs of a product detail header. Each tab is a layout whose first child is the
 * title text and whose second child is an underline. A tap reports the tab position to the
 * listener and highlights that tab; selectByScroll highlights a tab from the scroll position.
 * setTheme and setViewAlpha set the colours and a shared transparency; selectTab and applyAlpha
 * reapply these on every change.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.AppUtils;

public class ProductDetailHeadNavigation extends LinearLayout implements View.OnClickListener {

    /**
     * Must match the nav_0 to nav_2 ids in the layout, or the lookup loop fails.
     */
    private int tabCount = 3;
    private LinearLayout[] tabs;

    private ThemeStyle theme;

    private OnTabSelectedListener listener;

    //控制该view的透明度
    private int viewAlpha;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public ProductDetailHeadNavigation(Context context) {
        this(context, null);
    }

    public ProductDetailHeadNavigation(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ProductDetailHeadNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.proudct_detail_head_navigation, this);

        // Views are found by the id names nav_0, nav_1 and nav_2. The index stored as the tag is
        // what onClick reads back.
        tabs = new LinearLayout[tabCount];
        for (int i = 0; i < tabCount; i++) {
            tabs[i] = (LinearLayout) findViewById(UiUtils.getIdByName("nav_" + i));
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
        }
        tabs[0].setSelected(true);
    }

    public void setData(MYProductDetail data) {
        if(data == null) return;
        // The second tab shows when review data exists: plus reviews for plus members, otherwise
        // normal reviews.
        TextView koubeiName = (TextView) tabs[1].getChildAt(0);
        if (UserSession.isPlusMember() && data.plus_koubei != null) {
            tabs[1].setVisibility(VISIBLE);
            koubeiName.setText("评价");
        } else if (data.normal_koubei != null) {
            tabs[1].setVisibility(VISIBLE);
            koubeiName.setText("评价");
        } else {
            tabs[1].setVisibility(GONE);
        }

        // The third tab hides only when there are no attributes and also no detail picture list.
        tabs[2].setVisibility((data.attributes == null && (data.productDetailInfo == null || data.productDetailInfo.detail_pic_list == null)) ? GONE : VISIBLE);
    }

    /**
     * 处理上下流动的时候tab的选中状态
     */
    public final void selectByScroll(int scrollY, int titleCategoryTop, int normalHeadLayoutHeight){

        // Example with titleCategoryTop 500 and normalHeadLayoutHeight 1200: scrollY 300 selects
        // tab 0, 800 selects tab 1, and 1300 selects tab 2. With titleCategoryTop 0, anything
        // below 1200 selects tab 0.
        if (scrollY < 0) {
            return;
        }

        if(titleCategoryTop > 0 && scrollY < titleCategoryTop) {
            this.selectTab(0);
        }else if (titleCategoryTop <=0 && scrollY < normalHeadLayoutHeight) {
            this.selectTab(0);
        } else if (titleCategoryTop != 0 && scrollY >= titleCategoryTop && scrollY < normalHeadLayoutHeight) {
            this.selectTab(1);
        } else if (scrollY >= normalHeadLayoutHeight){
            this.selectTab(2);
        }
    }

    /**
     * 设置tab选中监听
     * @param listener 监听
     */
    public void setListener(OnTabSelectedListener listener){
        this.listener = listener;
    }

    /**
     * 设置标题主题。
     */
    public void setTheme(int from) {
        // Builds a colour list of the theme colour and 0xff333333 for each title, and tints each
        // underline with the theme colour.
        theme = ThemeStyle.styleOf(from);
        for (int i = 0; i < tabCount; i++) {
            TextView view = (TextView) tabs[i].getChildAt(0);
            view.setTextColor(UiUtils.createColorStateList(theme.titleColor, 0xff333333));
            View line = tabs[i].getChildAt(1);
            Drawable drawable = line.getBackground().mutate();
            line.setBackgroundDrawable(AppUtils.tintDrawable(drawable, theme.titleColor));
        }
    }

    //设置头部与整体view的透明度
    public void setViewAlpha(int alpha) {
        // An alpha of 0 hides the header completely.
        this.setVisibility(alpha > 0 ? VISIBLE : GONE);

        viewAlpha = alpha;
        applyAlpha();
    }

    private void applyAlpha(){
        for (int i = 0; i < tabCount; i++) {
            TextView view = (TextView) tabs[i].getChildAt(0);
            int color = view.getCurrentTextColor();
            // Keeps each title's RGB and replaces its alpha. Example: 0xff333333 with viewAlpha
            // 128 becomes 0x80333333.
            view.setTextColor(Color.argb(viewAlpha, (color & 0xff0000) >> 16, (color & 0xff00) >> 8, color & 0xff));
            tabs[i].getChildAt(1).getBackground().mutate().setAlpha(viewAlpha);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        if(this.listener != null){
            this.listener.onTabSelected(pos);
        }
        this.selectTab(pos);
    }

    /**
     * Uses theme, so setTheme must be called before any tab click or selectByScroll. applyAlpha
     * then brings the new plain colours back to the current transparency.
     */
    private void selectTab(int pos) {
        for (int i = 0; i < tabCount; i++) {
            tabs[i].setSelected(pos == i);
            TextView view = ((TextView) tabs[i].getChildAt(0));
            int color = (pos == i) ? theme.titleColor : 0xff333333;
            view.setTextColor(color);
            applyAlpha();
        }
    }
}
