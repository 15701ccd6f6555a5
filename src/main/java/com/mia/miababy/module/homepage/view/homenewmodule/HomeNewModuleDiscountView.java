/*
 * Shows a discount sub-module card: a title as text or an image, an optional countdown or
 * subtitle, and up to two product tiles, and opens the sub-module's app link when tapped. setData
 * chooses the header layout from subModuleType and passes each product, with that same type, to a
 * HomeNewModuleDiscountItemView. The sub-module is stored so the countdown can be stopped when the
 * view is detached and restarted from its end time when the view is reattached.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeDailyDiscountInfo;
import com.mia.miababy.model.HomeNewSubModuleInfo;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class HomeNewModuleDiscountView extends FrameLayout implements View.OnClickListener {
    /**
     * Last bound sub-module; until setData runs it is null, which keeps onAttachedToWindow from
     * starting a countdown.
     */
    private HomeNewSubModuleInfo subModule;
    private String appLink;

    SimpleDraweeView mTitleImageView;

    TextView mTitleView;

    CountdownView mCountdownView;

    TextView mSubTitleView;

    HomeNewModuleDiscountItemView mProductView0;

    HomeNewModuleDiscountItemView mProductView1;

    public HomeNewModuleDiscountView(Context context) {
        this(context, null);
    }

    public HomeNewModuleDiscountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_discount_view, this);
        ButterKnife.bind(this);

        this.setOnClickListener(this);
    }

    public void setData(HomeNewSubModuleInfo subModuleInfo) {
        if (subModuleInfo == null) {
            return;
        }

        this.subModule = subModuleInfo;

        this.appLink = subModuleInfo.app_link;

        // Both start hidden so a reused view does not keep them from an earlier sub-module; only
        // types 2 and 3 can turn them back on.
        this.mCountdownView.setVisibility(GONE);
        this.mSubTitleView.setVisibility(GONE);

        // Type 6 uses a wider 8:1 title image, and every other type uses 4:1.
        if (this.subModule.subModuleType == 6) {
            this.mTitleImageView.setAspectRatio(8.0f);
        } else {
            this.mTitleImageView.setAspectRatio(4.0f);
        }

        if (this.subModule.subModuleType == 2) { // 秒杀
            this.mCountdownView.setVisibility(VISIBLE);
            this.mTitleView.setMaxEms(5);

            // Remaining time is endTime minus SystemClock.elapsedRealtime() in milliseconds; for
            // example, endTime 70000 at elapsed time 10000 gives 60000 ms.
            this.mCountdownView.startCountdown(this.subModule.endTime - SystemClock.elapsedRealtime());
        } else {
            // Titles without a countdown are limited to one line, while the countdown branch
            // instead caps the title width at five ems.
            this.mTitleView.setMaxLines(1);
        }

        if (this.subModule.subModuleType == 3) {
            this.mSubTitleView.setVisibility(TextUtils.isEmpty(this.subModule.subtitle) ? GONE : VISIBLE);
            // The subtitle is trimmed only when it is non-empty, which also keeps trim from being
            // called on null.
            this.mSubTitleView.setText(TextUtils.isEmpty(this.subModule.subtitle) ? this.subModule.subtitle : this.subModule.subtitle.trim());
        }

        // A null title image falls back to the text title.
        if (this.subModule.title_img == null) {
            this.mTitleImageView.setVisibility(GONE);
            this.mTitleView.setVisibility(VISIBLE);
            this.mTitleView.setText(this.subModule.title);
        } else {
            this.mTitleImageView.setVisibility(VISIBLE);
            this.mTitleView.setVisibility(GONE);
            ImageHelper.display(this.subModule.title_img.getUrl(), this.mTitleImageView);
        }

        // Both tiles start hidden, and each is shown only when its product exists.
        this.mProductView0.setVisibility(GONE);
        this.mProductView1.setVisibility(GONE);


        if (this.subModule == null || this.subModule.item_list == null || this.subModule.item_list.isEmpty()) {
            return;
        }

        ArrayList<HomeDailyDiscountInfo> productList = this.subModule.item_list;

        // A null first entry leaves tile 0 hidden, but tile 1 can still show.
        if (productList.get(0) != null) {
            this.mProductView0.setVisibility(VISIBLE);
            this.mProductView0.bindProduct(productList.get(0), this.subModule.subModuleType);
        }

        if (productList.size() > 1) {
            if (productList.get(1) != null) {
                this.mProductView1.setVisibility(VISIBLE);
                this.mProductView1.bindProduct(productList.get(1), this.subModule.subModuleType);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the countdown while the view is off screen; onAttachedToWindow restarts it from
        // the stored end time.
        if (this.mCountdownView != null) {
            this.mCountdownView.stopCountdown();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (this.subModule != null) {
            // Restarted for every sub-module type, since the remaining time is recomputed from
            // endTime; visibility stays as setData left it.
            this.mCountdownView.startCountdown(this.subModule.endTime - SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(this.appLink)) {
            ActivityLauncher.openUrl(this.getContext(), this.appLink);
        }
    }
}
