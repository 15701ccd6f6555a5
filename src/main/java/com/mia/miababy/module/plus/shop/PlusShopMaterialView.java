/*
 * Marketing-tool panel of the plus home page: it inflates a fixed layout of five tappable entries
 * and handles each tap by view id. setPlusInfo stores the user's plus info, which the poster,
 * fancyView and customer-service entries read. Until that info is set, those three taps do
 * nothing. The college and green-channel entries do not read it and work at any time.
 */
package com.mia.miababy.module.plus.shop;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.module.customerservice.CustomerServiceUtil;
import com.mia.miababy.module.customerservice.ServiceMessageBuilder;
import com.mia.miababy.utils.PlusRouter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.UrlUtils;
import com.mia.miababy.utils.analytics.PlusAnalytics;

/**
 *
 * plus首页 营销工具模块
 */
public class PlusShopMaterialView extends LinearLayout implements View.OnClickListener {

    /**
     * This stays null until setPlusInfo receives a non-null value.
     */
    private MYUserPlusInfo plusInfo;
    private View serviceView;

    public PlusShopMaterialView(Context context) {
        this(context, null);
    }

    public PlusShopMaterialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusShopMaterialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.my_plus_shop_materials_layout, this);

        findViewById(R.id.posterView).setOnClickListener(this);
        findViewById(R.id.fancyView).setOnClickListener(this);
        findViewById(R.id.college_view).setOnClickListener(this);
        findViewById(R.id.green_view).setOnClickListener(this);
        // It is kept as a field because setPlusInfo toggles its visibility.
        serviceView = findViewById(R.id.service_view);
        serviceView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The fancyView entry opens the college URL carried in plusInfo. The college_view
            // entry goes through PlusRouter.openCollege instead.
            case R.id.fancyView :
                if (plusInfo == null) return;
                PlusAnalytics.onEventPlusManagerMemberClick(5);
                ActivityLauncher.openUrl(getContext(), plusInfo.college_url);
                break;
            case R.id.posterView:
                if (plusInfo == null) return;
                PlusAnalytics.onEventPlusManagerMemberClick(4);
                ActivityLauncher.openUrl(getContext(), plusInfo.my_poster_url);
                break;
            case R.id.service_view:
                if (plusInfo != null) {
                    try {
                        // The cast requires a view created with an Activity context. A
                        // ClassCastException from another context, like any exception from
                        // starting the chat, is caught below and only printed.
                        CustomerServiceUtil.startChatWithConfig(plusInfo.customer_service_id, plusInfo.overflow_customer_id, "投诉举报",
                                new ServiceMessageBuilder().init().setTag(getContext().getString(R.string.customer_tag_plus_contact_)).setUrl(UrlUtils.getUrlPrefix() + "www.store.example"), (Activity) getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.green_view:
                // Unlike the other entries, this one sends no analytics event before opening.
                PlusRouter.openGreenChannel(getContext(), 1);
                break;
            case R.id.college_view:
                PlusAnalytics.onEventPlusManagerMemberClick(7);
                PlusRouter.openCollege(getContext(), 2);
                break;
        }
    }

    /**
     * A null info keeps the service entry's current visibility. A non-null info hides the entry
     * when customer_service_id is null or empty and shows it otherwise.
     */
    public void setPlusInfo(MYUserPlusInfo info) {
        this.plusInfo = info;
        if (this.plusInfo != null) {
            this.serviceView.setVisibility(TextUtils.isEmpty(this.plusInfo.customer_service_id) ? GONE : VISIBLE);
        }
    }
}
