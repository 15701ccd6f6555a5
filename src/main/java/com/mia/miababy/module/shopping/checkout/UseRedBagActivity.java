/*
 * Lists the red bags that can be used for the current checkout, one page at a time, and returns
 * the one the user picks. onCreate reads CheckoutData from the "params" extra, builds a
 * pull-to-refresh list with a spacer header and a tips footer, and loads the first page. A
 * listener that holds this activity handles load-more, which is set to fire when 4 rows remain.
 * The progress indicator only shows while showProgress is true, and disableProgress turns it off.
 * Picking a red bag returns it under "RedBag" with RESULT_OK.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.personal.redbag.MyRedBagItemView;
import com.mia.miababy.module.personal.redbag.RedBagView;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class UseRedBagActivity extends BaseActivity implements RedBagView.RedBagItemChangeListener{

    PullToRefreshListView listView;

    ArrayList<MyRedBag> redBags;

    UseRedBagAdapter adapter;

    TextView footerTips;

    int selectedPosition = -1;
    int lastPosition = -1;

    TextView noRedBagText;
    TextView redBagTipsText;

    int pageIndex = -1;

    /**
     * Decides whether loadRedBags shows the progress indicator; onCreate sets it back to true.
     */
    boolean showProgress = true;

    private CheckoutData params;

    /**
     * Turns off the progress indicator for later loads; the result is always false.
     */
    static boolean disableProgress(UseRedBagActivity activity) {
        activity.showProgress = false;
        return false;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showProgress = true;
        // The field params is set here, before the local LayoutParams named params below shadows
        // it for the rest of onCreate.
        params = (CheckoutData) this.getIntent().getSerializableExtra("params");

        this.setContentView(R.layout.activity_useredbag);
        this.initTitleBar();

        this.listView = (PullToRefreshListView) this.findViewById(R.id.coupon_list);

        LinearLayout headerLayout = new LinearLayout(this);
        // The header is an empty LinearLayout of fixed height, used only as a top gap.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.px20));
        headerLayout.setLayoutParams(params);
        this.listView.addHeaderView(headerLayout);
        this.listView.setLoadMoreRemainCount(4);
        this.footerTips = (TextView) LayoutInflater.from(this).inflate(R.layout.usetips_footer, null);
        // The footer goes on the inner ListView, while the header is added through the
        // pull-to-refresh wrapper.
        this.listView.getRefreshableView().addFooterView(this.footerTips);
        this.adapter = new UseRedBagAdapter();
        this.listView.setAdapter(this.adapter);

        this.noRedBagText = (TextView)this.findViewById(R.id.no_redbag_textView);
        this.redBagTipsText = (TextView)this.findViewById(R.id.redBag_tips_textView);
        this.listView.setOnLoadMoreListener(new UseRedBagLoadMoreListener(this));
        // First page: 10 items, orderBy -1, page 1. onEventLogin repeats the same call.
        this.loadRedBags(10, -1, 1);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if(this.mHeader != null) {
            this.mHeader.getTitleTextView().setText(R.string.shopping_checkout_use_redbag);
        }
    }

    final void loadRedBags(int itemCountInPage, int orderBy, int pageIndex) {
        // A progress indicator is shown only while disableProgress has not yet run.
        if(this.showProgress) {
            this.showProgressLoading();
        }
        RedBagApi.listUsableRedBags(params, itemCountInPage, orderBy, pageIndex, new UseRedBagCallback(this));
    }

    final class UseRedBagAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return UseRedBagActivity.this.redBags == null ? 0 : UseRedBagActivity.this.redBags.size();
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            MyRedBag redBag = UseRedBagActivity.this.redBags.get(position);
            MyRedBagItemView itemView = null;
            View view;
            if(convertView == null){
                itemView = new MyRedBagItemView(UseRedBagActivity.this);
                view = itemView;
                itemView.setTag(itemView);
            }else{
                itemView = (MyRedBagItemView)convertView.getTag();
                view = convertView;
            }

            // Every row is bound as an unused red bag with the same flag, and this activity
            // becomes its change listener.
            itemView.bind(redBag, RedBagApi.ReceiveRedBagType.unused, true);
            itemView.setRedBagItemChangeListener(UseRedBagActivity.this);
            return view;
        }
    }

    @Override
    public final void shareRedBag(MyRedBagShareInfo shareInfo,boolean isPacket) {}

    @Override
    public final void onRedBagSelected(MyRedBag redBag) {

        // The chosen red bag is added to the launching intent, sent back with RESULT_OK, and the
        // screen closes.
        AppUtils.showToast(R.string.shopping_checkout_use_redbag_success);
        this.getIntent().putExtra("RedBag", redBag);
        this.setResult(Activity.RESULT_OK, this.getIntent());
        this.finish();
    }

    public void onEventLogin() {
        // Reloads from page 1 with the same arguments as onCreate.
        this.loadRedBags(10, -1, 1);
    }

    static void refreshList(UseRedBagActivity activity) {
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Shows both tip views and sets the given text; the list itself is left as it is.
     */
    static void showNoRedBagTips(UseRedBagActivity activity, String tips) {
        activity.noRedBagText.setVisibility(View.VISIBLE);
        activity.redBagTipsText.setVisibility(View.VISIBLE);
        activity.redBagTipsText.setText(tips);
    }
}
