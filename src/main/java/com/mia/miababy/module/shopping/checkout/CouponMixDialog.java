/*
 * Bottom-anchored dialog that lets the shopper pick a checkout coupon across two CouponMixFragment
 * tabs, and asks the coupon service how many coupons are usable. newInstance stores the
 * CheckoutData in the fragment arguments, and onCreateView reads it back. onCreateView then sizes
 * the window, builds the pager and tabs, and sends /coupon/userCouponCount/ with parameters chosen
 * by checkout type, passing the result to a CouponMixCountListener built around this dialog.
 * setSelectListener must be called before the view is created, because only then is the listener
 * handed to the first tab.
 */
package com.mia.miababy.module.shopping.checkout;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.CouponMixCountDTO;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponMixDialog extends DialogFragment implements View.OnClickListener {

    private ViewPager viewPager;
    BaseFragmentPagerAdapter pagerAdapter;
    private TabLayout tabLayout;

    private List<BaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles;

    private CheckoutData params;
    private CouponMixFragment.CouponSelectListener selectListener;

    private TextView noticeText;
    private ImageView closeButton;
    String noticeContent;

    /**
     * Serializable arguments let the platform recreate the dialog with the same data; onCreateView
     * reads them back under the same "params" key.
     */
    public static CouponMixDialog newInstance(CheckoutData params) {
        CouponMixDialog fragment = new CouponMixDialog();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(R.style.ShareDialog, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.params = (CheckoutData) getArguments().getSerializable("params");
        // The window fills the width, sits at the bottom and is the display height minus 90dp
        // tall; e.g. a 1920px display at density 3 gives 1920 − 270 = 1650px. The transparent
        // background and zero decor padding let the layout show edge to edge.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.coupon_mix_dialog_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = UiUtils.getDisplayHeight() - UiUtils.dpToPx(90.0f);
        window.setAttributes(layoutParams);

        this.viewPager = (ViewPager) view.findViewById(R.id.coupon_view_pager);
        this.viewPager.setOffscreenPageLimit(0);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        this.noticeText = (TextView) view.findViewById(R.id.coupon_use_notice);
        this.tabTitles = this.getActivity().getResources().getStringArray(R.array.checkout_coupon_tab);
        this.closeButton = (ImageView) view.findViewById(R.id.close_btn);
        this.noticeText = (TextView) view.findViewById(R.id.coupon_use_notice);
        this.noticeText.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);

        // Tab one gets type 1 and the select listener; tab two gets type 2 and no listener. Titles
        // come from the checkout_coupon_tab array in the same order.
        CouponMixFragment fragment = CouponMixFragment.newInstance(params, 1);
        fragment.setSelectListener(this.selectListener);
        fragments.add(fragment);
        fragments.add(CouponMixFragment.newInstance(params, 2));

        pagerAdapter = new BaseFragmentPagerAdapter(this.viewPager, getChildFragmentManager(), fragments, tabTitles);
        this.viewPager.setAdapter(pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setCurrentItem(0);

        // The local HashMap below shadows the params field, so from here on the CheckoutData is
        // read through data.
        CheckoutData data = params;
        // 更新可用优惠券数量
        CouponMixCountListener countListener = new CouponMixCountListener(this);
        HashMap<String, Object> params = new HashMap<>();
        // Each checkout type sets its own checkout_type code and id fields, reusing CheckoutData
        // fields as they stand: couponCode as item_id, addressId as item_size, orderCode as
        // groupon_id, remark as order_code. Product without invoice, and Suning, add warehouse_id
        // only when orderTitle is non-empty. A type matched by no branch sends no checkout_type.
        if (CheckOutActivity.CheckoutType.GroupOnProduct == data.checkoutType || CheckOutActivity.CheckoutType.GrouponFree == data.checkoutType) {//拼团
            params.put("checkout_type", "8");
            params.put("item_id", data.couponCode);
            params.put("item_size", data.addressId);
            params.put("groupon_id", data.orderCode);

        } else if (CheckOutActivity.CheckoutType.Product == data.checkoutType) {
            if (data.needInvoice) {
                params.put("checkout_type", "2");
                params.put("item_id", data.couponCode);
                params.put("item_size", data.addressId);
            } else {
                params.put("checkout_type", "1");
                if (!TextUtils.isEmpty(data.orderTitle))
                    params.put("warehouse_id", data.orderTitle);
            }
        } else if (CheckOutActivity.CheckoutType.Suning == data.checkoutType) {//苏宁
            params.put("checkout_type", "103");
            if (!TextUtils.isEmpty(data.orderTitle))
                params.put("warehouse_id", data.orderTitle);
        } else if (CheckOutActivity.CheckoutType.seckill == data.checkoutType) {  //秒杀
            params.put("checkout_type", "6");
            params.put("item_id", data.couponCode);
            params.put("item_size", data.addressId);
        } else if (CheckOutActivity.CheckoutType.virtual_server == data.checkoutType) { //虚拟服务
            params.put("checkout_type", "101");
            params.put("item_id", data.couponCode);
            params.put("item_size", data.addressId);
            params.put("virtual_business_type", data.sourceType);
        } else if (CheckOutActivity.CheckoutType.presale == data.checkoutType) {
            params.put("checkout_type", "102");
            params.put("item_id", data.couponCode);
            params.put("item_size", data.addressId);
            params.put("order_code", data.remark);
        }
        // quantity is taken from pageType and sent for every type, including types matched by no
        // branch above.
        params.put("quantity", data.pageType);
        CouponApi.getHost("/coupon/userCouponCount/", CouponMixCountDTO.class, countListener, params);

        return view;
    }


    public final void setSelectListener(CouponMixFragment.CouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                this.dismiss();
                break;
            // The rule dialog is shown first and its text set afterwards. The text is whatever the
            // package-private noticeContent field holds at click time; this class only reads that
            // field.
            case R.id.coupon_use_notice:
                CouponRuleDialog couponRuleDialog = new CouponRuleDialog(getActivity());
                couponRuleDialog.show();
                couponRuleDialog.setRuleText(this.noticeContent);
                break;
        }
    }
}
