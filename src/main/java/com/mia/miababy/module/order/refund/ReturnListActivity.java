/*
 * Hosts the after-sale lists, a product-return list and a service-order refund list, which
 * switchFragment swaps in one container as SegmentView reports left or right. onCreate picks the
 * starting list from a deep-link "tab" query or a "return_tab" extra, and tells the product
 * fragment which of its two tabs to show. The header title opens a dropdown with a one-year and a
 * more-years option. Picking one marks it selected and posts a TypeHolders.CountLabel on EventBus,
 * which ReturnListFragment uses as its list type. The right header button shows only with the
 * product list and opens the refund records.
 */
package com.mia.miababy.module.order.refund;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.virtualservice.refund.ServiceOrderRefundListFragment;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

/*
 * 售后退货退款商品列表
 */
@SwipeBackActivity.NoSwipeBack
public class ReturnListActivity extends BaseActivity implements View.OnClickListener, SegmentView.SegmentActionListener {
    private SegmentView segmentView;
    private CommonHeader commonHeader;

    private FragmentManager fragmentManager;

    ProductReturnListFragment productReturnFragment;
    private ServiceOrderRefundListFragment serviceRefundFragment;

    /**
     * Starting list when no deep link is given; the intent extra overwrites it and may set it to
     * null.
     */
    private AllReturnTab returnTab = AllReturnTab.product_return;

    /**
     * The fragment now shown; switchFragment uses it to skip a switch to the same fragment.
     */
    private BaseFragment currentFragment;

    /**
     * Value of the deep link's "tab" query; when set, it takes precedence over the intent extra.
     */
    private String tabParam;

    private TextView oneYearTextView;
    private TextView moreYearsTextView;
    private View selectedView;
    private TextView titleTextView;
    private FrameLayout selectorContainer;

    public static enum AllReturnTab{
        product_return,
        product_auto_return,
        service_refund
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_list_activity_layout);

        Uri uri = this.getIntent().getData();
        // A deep link sets only tabParam; otherwise the extra replaces returnTab, even when the
        // extra is missing.
        if(uri != null){
            this.tabParam = uri.getQueryParameter("tab");
        }else{
            this.returnTab = (AllReturnTab)this.getIntent().getSerializableExtra("return_tab");
        }
        this.commonHeader = (CommonHeader)this.findViewById(R.id.commonHeader);

        this.selectorContainer = findViewById(R.id.orderListSelectorContainer);
        this.oneYearTextView = findViewById(R.id.one_year_textView);
        this.oneYearTextView.setOnClickListener(this);
        this.moreYearsTextView = findViewById(R.id.more_years_textView);
        this.moreYearsTextView.setOnClickListener(this);
        this.selectorContainer.setOnClickListener(this);
        // One-year starts selected, matching the index 0 that the year events use for it.
        this.selectTab(this.oneYearTextView);

        // Must run before the tab choice below, since it creates segmentView.
        this.initTitleBar();

        this.fragmentManager = this.getSupportFragmentManager();
        // Fragments restored from a saved state are removed, as new ones are added below.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // These are the class-name tags that switchFragment adds the fragments under.
            for (Fragment restored : new Fragment[]{this.fragmentManager.findFragmentByTag(ProductReturnListFragment.class.getName()),
                    this.fragmentManager.findFragmentByTag(ServiceOrderRefundListFragment.class.getName())}) {
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
            transaction.commit();
        }
        this.productReturnFragment = new ProductReturnListFragment();
        this.serviceRefundFragment = new ServiceOrderRefundListFragment();

        // "return" picks the plain return tab and any other non-empty value picks the auto-return
        // tab; both land on the product list.
        if(!TextUtils.isEmpty(this.tabParam)){
            if("return".equals(this.tabParam)){
                this.productReturnFragment.setReturnTab(ProductReturnListFragment.ReturnTab.RETURN_TAB);
            }else{
                this.productReturnFragment.setReturnTab(ProductReturnListFragment.ReturnTab.AUTO_RETURN_TAB);
            }
            this.segmentView.swichToLeft();
            this.onLeftClick();
        }else if(this.returnTab == null || this.returnTab == AllReturnTab.product_return || this.returnTab == AllReturnTab.product_auto_return){
            if(this.returnTab == AllReturnTab.product_return || this.returnTab == null){
                this.productReturnFragment.setReturnTab(ProductReturnListFragment.ReturnTab.RETURN_TAB);
            }else{
                this.productReturnFragment.setReturnTab(ProductReturnListFragment.ReturnTab.AUTO_RETURN_TAB);
            }
            this.segmentView.swichToLeft();
            this.onLeftClick();
        }else{
            // Only service_refund reaches here, and onLeftClick is not called for it.
            this.segmentView.swichToRight();
        }

    }

    @Override
    public void initTitleBar() {
        // The header's center is cleared and given the title view; segmentView is built here with
        // this activity as its listener.
        this.commonHeader.getCenterContainer().removeAllViews();

        this.segmentView = new SegmentView(this);
        this.segmentView.setLeftText(R.string.order_list_product_order);
        this.segmentView.setRightText(R.string.order_list_service_order);
        this.segmentView.setActionListener(this);

        this.titleTextView = new TextView(this);
        this.commonHeader.getCenterContainer().addView(titleTextView);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.titleTextView.setLayoutParams(layoutParams);

        this.titleTextView.setTextSize(18);
        this.titleTextView.setId(R.id.orderListTitle);
        this.titleTextView.setText(R.string.order_list_title);
        this.titleTextView.setTextColor(Color.parseColor("#ff333333"));
        this.titleTextView.setGravity(Gravity.CENTER);
        this.titleTextView.setCompoundDrawablePadding(UiUtils.dpToPx(5));
        // The "open" arrow shows while the year dropdown is closed, and toggleYearSelector swaps
        // it.
        this.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.order_list_open,0);
        this.titleTextView.setOnClickListener(this);

        TextView rightButton = this.commonHeader.getRightButton();
        rightButton.setText("退款记录");
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onLeftClick() {
        // The product list comes in and the refund-record button shows.
        this.switchFragment(serviceRefundFragment, productReturnFragment);
        this.commonHeader.getRightButton().setVisibility(View.VISIBLE);

        // The runnable is queued on the UI thread to run after the current work.
        this.segmentView.post(new SwipeBackRunnable(this));
    }

    @Override
    public void onRightClick() {
        this.switchFragment(productReturnFragment,serviceRefundFragment);
        // The refund-record button hides on the service list.
        this.commonHeader.getRightButton().setVisibility(View.GONE);
    }

    private void switchFragment(BaseFragment from,BaseFragment to){
        // Repeated taps on the side already shown do nothing.
        if(this.currentFragment == to){
            return;
        }
        this.currentFragment = to;

        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        // On its first show a fragment is added under its class name, the tag onCreate looks for
        // after a restore; later shows only hide and show. Example: on the first onLeftClick,
        // currentFragment is null and the product list is not yet added, so it is added and tagged
        // with its class name.
        if(!to.isAdded()){
            fragmentTransaction.hide(from).add(R.id.activity_order_list_content,to,to.getClass().getName()).show(to).commit();
        }else{
            fragmentTransaction.hide(from).show(to).commit();
        }
    }

    private void toggleYearSelector() {
        // Visibility flips, and the title arrow follows it.
        if (selectorContainer.isShown()) {
            selectorContainer.setVisibility(View.GONE);
            this.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.order_list_open,0);
        } else {
            selectorContainer.setVisibility(View.VISIBLE);
            this.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.order_list_close,0);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){
            case R.id.header_right_btn:
                ActivityLauncher.openOrderRefundList(this);
                break;

            // Each year option closes the dropdown, marks itself selected and posts an index: 1
            // for more years, 0 for one year. ReturnListFragment reloads with that index.
            case R.id.more_years_textView:
                toggleYearSelector();
                this.selectTab(view);
                TypeHolders.CountLabel countLabel = new TypeHolders.CountLabel();
                countLabel.index = 1;
                EventBus.getDefault().post(countLabel);
                break;
            case R.id.one_year_textView:
                toggleYearSelector();
                this.selectTab(view);
                countLabel = new TypeHolders.CountLabel();
                countLabel.index = 0;
                EventBus.getDefault().post(countLabel);
                break;

            // Tapping the title or the dropdown container toggles the dropdown without changing
            // the selection.
            case R.id.orderListSelectorContainer:
            case R.id.orderListTitle:
                toggleYearSelector();
                break;
        }
    }

    private void selectTab(View View){
        // Re-selecting the same view does nothing; otherwise the old view is unselected, so only
        // one option shows as selected.
        if (this.selectedView == View) {
            return;
        }
        if(this.selectedView != null){
            this.selectedView.setSelected(false);
        }
        View.setSelected(true);
        this.selectedView = View;
    }

}
