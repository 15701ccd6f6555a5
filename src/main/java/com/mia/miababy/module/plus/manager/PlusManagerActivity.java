/*
 * Hosts the Plus manager screen: a pull-to-refresh list with the user header on top and rows built
 * from the items list. Non-members leave at once. requestData sends one manager request at a time,
 * guarded by the loading flag, and PlusManagerCallback receives the response. Each item's class
 * picks its row: PlusDataInfo gives a data block, CashItem a cash row, and any other item the
 * function grid, which binds the shared functions list that buildFunctions derives from
 * functionConfig and the response content.
 */
package com.mia.miababy.module.plus.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.PlusManagerDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.model.PlusManagerFunctionData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

public class PlusManagerActivity extends BaseActivity {

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    ManagerAdapter adapter;
    PlusManagerHeaderView headerView;

    /**
     * True while a manager request is in flight; requestData returns early while it is set, and
     * resetLoading clears it.
     */
    boolean loading;

    /**
     * Holds the last alpha applied to the title bar; -1 lies outside 0 to 255, so the first update
     * always applies a colour.
     */
    int headerAlpha = -1;
    ArrayList<MYData> items = new ArrayList<MYData>();

    ArrayList<PlusManagerFunctionData> functions;
    // each row: function type, icon, name
    int[][] functionConfig = new int[][]{
            {0, R.drawable.plus_manager_function_invite, R.string.plus_manager_function_invite},
            {1, R.drawable.plus_manager_function_college, R.string.plus_seedling_college},
            {2, R.drawable.plus_manager_function_customer, R.string.plus_manager_function_customer},
            {3, R.drawable.plus_manager_function_material, R.string.plus_manager_fuction_material},
            {4, R.drawable.plus_manager_function_teacher, R.string.plus_manager_function_teacher},
    };

    /**
     * Clears the loading flag; the result is always false.
     */
    static boolean resetLoading(PlusManagerActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only Plus members may use this screen; finish plus return skips all view setup.
        if(!UserSession.isPlusMember()) {
            finish();
            return;
        }

        if(!UserSession.canShowTutor()) {
            // Drops the last row, the tutor entry of type 4, and because buildFunctions skips null
            // rows the grid then gets four cells. The array belongs to this instance, so other
            // instances are unaffected.
            this.functionConfig[this.functionConfig.length - 1] = null;
        }

        this.setContentView(R.layout.plus_manager_center_activity);
        this.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, this.mHeader);

        this.mHeader.getTitleTextView().setText(R.string.plus_manager_title);
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        this.mHeader.setBottomLineVisible(false);
        int padding = UiUtils.dpToPx(10);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0 ,0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);

        this.pageLoadingView = this.findViewById(R.id.page_view);
        this.listView = this.findViewById(R.id.list);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        this.headerView = new PlusManagerHeaderView(this);
        this.headerView.bindUser();
        // The header is added with no data and as not selectable, so it scrolls with the list but
        // is not a clickable list item.
        this.listView.getRefreshableView().addHeaderView(this.headerView, null, false);
        this.adapter = new ManagerAdapter();

        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new PlusManagerScrollListener(this));

        this.requestData();
    }


    public void onEventErrorRefresh() {
        this.requestData();
    }

    private void requestData() {
        // Ignoring calls while loading keeps repeated triggers, such as onEventErrorRefresh, from
        // sending parallel requests.
        if(this.loading) {
            return;
        }
        this.loading = true;
        PlusApi.requestPlusManage(new PlusManagerCallback(this));
    }

    // fades the title bar in as the header scrolls out of view
    static void updateTitleBarAlpha(PlusManagerActivity activity) {
        // Gives the distance the header has scrolled up; the header's top goes negative as it
        // leaves the screen.
        int scrolled = -activity.headerView.getTop();
        int fadeDistance = UiUtils.dpToPx(150);
        int alpha = 255;
        if (scrolled < fadeDistance) {
            // Alpha grows linearly over the first 150 dp and stays 255 past that; for example,
            // with fadeDistance 450 px and 225 px scrolled, 225 * 255 / 450 = 127. The background
            // is recoloured only when the alpha changes.
            alpha = scrolled * 255 / fadeDistance;
        }
        if (activity.headerAlpha != alpha) {
            activity.mHeader.setBackgroundColorAlpha(R.color.plus_manager_title_bg, alpha);
            activity.headerAlpha = alpha;
        }
        // Style 3, the one preferredStatusBarStyle returns, is used only while the bar is fully
        // transparent; any visible bar uses 2.
        activity.setStatusBarStyle(alpha == 0 ? 3 : 2);
    }

    /**
     * Converts each non-null config row into function data, in config order, and attaches the link
     * or service id that the response supplies for its type; type 3 takes nothing from the
     * content.
     */
    static void buildFunctions(PlusManagerActivity activity, PlusManagerDTO.Content content) {
        activity.functions = new ArrayList<PlusManagerFunctionData>();
        for (int[] config : activity.functionConfig) {
            if (config != null) {
                PlusManagerFunctionData data = new PlusManagerFunctionData();
                data.type = config[0];
                data.icon = config[1];
                data.name = config[2];
                if (data.type == 2) {
                    data.customer_service_id = content.customer_service_id;
                } else if (data.type == 1) {
                    data.url = content.college_url;
                } else if (data.type == 0) {
                    data.url = content.my_poster_url;
                } else if (data.type == 4) {
                    data.url = content.tutor_url;
                }
                activity.functions.add(data);
            }
        }
    }

    final class ManagerAdapter extends BaseAdapter {

        /**
         * View type ids run from 0 to 2; typeUnused is 3, the count of used types, which
         * getViewTypeCount reports.
         */
        private final int typeData = 0;
        private final int typeFunction = typeData + 1;
        private final int typeCash = typeFunction + 1;
        private final int typeUnused = typeCash + 1;

        ManagerAdapter() {

        }
        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final int getViewTypeCount() {
            return this.typeUnused;
        }

        @Override
        public final int getItemViewType(int position) {
            MYData item = items.get(position);
            if(item instanceof PlusDataInfo) {
                return this.typeData;
            } else if (item instanceof CashItem) {
                return this.typeCash;
            } else {
                return this.typeFunction;
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final int type = this.getItemViewType(position);
            // ListView only passes a recycled view of the same type, so a new view is built only
            // when none is given.
            if(convertView == null) {
                switch (type) {
                    case typeData: {
                        convertView = new PlusDataModuleView(PlusManagerActivity.this);
                        break;
                    }
                    case typeFunction: {
                        convertView = new PlusFunctionView(PlusManagerActivity.this);
                        break;
                    }
                    case typeCash: {
                        convertView = new PlusManagerAccountCashView(PlusManagerActivity.this);
                        break;
                    }
                }
            }

            switch (type) {
                case typeData: {
                    PlusDataModuleView dataView = (PlusDataModuleView) convertView;
                    dataView.bindData((PlusDataInfo) items.get(position));
                    break;
                }
                case typeFunction:
                    PlusFunctionView functionView = (PlusFunctionView)convertView;
                    // Every function row binds the same functions list, so buildFunctions must
                    // have run before such a row is shown.
                    functionView.bindFunctions(functions);
                    break;
                case typeCash: {
                    PlusManagerAccountCashView cashView = (PlusManagerAccountCashView)convertView;
                    // cash may be null or empty, in which case bindCash shows zero.
                    cashView.bindCash(((CashItem)items.get(position)).cash);
                    break;
                }
            }
            return convertView;
        }
    }
    /**
     * Row item carrying the balance string passed to PlusManagerAccountCashView.
     */
    final class CashItem extends MYData {
        protected String cash;
        protected int viewType = 0;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
