/*
 * Shows the user's product browsing history in a pull-to-refresh list, with a header "clear"
 * button that asks for confirmation in a dialog. loadHistory reads the list from
 * ProductHistoryManager. If there are items, they are shown and the clear button is revealed. If
 * not, recordChannel switches to the empty state. The clear button starts hidden and becomes
 * visible only once loadHistory finds items.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.adapter.ProductHistoryAdapter;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.manager.ProductHistoryManager;
import com.mia.miababy.model.MYProductInfo$ProductType;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

public class ProductBrowserHistoryActivity extends BaseActivity {
    PullToRefreshListView historyListView;
    ProductHistoryAdapter historyAdapter;
    ArrayList<ProductHistory> historyList;
    private TextView emptyView;

    /**
     * Maps list position 0 to NORMAL_PRODUCT and 1 to VIRTUAL_PRODUCT. Every other position, such
     * as 2 or -1, falls to the default and also yields NORMAL_PRODUCT.
     */
    public static MYProductInfo$ProductType typeFromIndex(int position) {
        MYProductInfo$ProductType retValue = MYProductInfo$ProductType.NORMAL_PRODUCT;
        switch (position) {
            case 0:
                retValue = MYProductInfo$ProductType.NORMAL_PRODUCT;
                break;
            case 1:
                retValue = MYProductInfo$ProductType.VIRTUAL_PRODUCT;
                break;
            default:
                break;
        }
        return retValue;
    }

    /**
     * Shows the empty state. It rebinds the adapter to whatever historyList holds, which may be
     * null or empty, attaches the empty view and hides the clear button.
     */
    final void recordChannel() {
        historyAdapter.setData(historyList);
        historyAdapter.notifyDataSetChanged();
        historyListView.setEmptyView(emptyView);
        header.getRightContainer().setVisibility(View.GONE);
    }

    static void showClearDialog(ProductBrowserHistoryActivity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, 2131101277);
        dialog.setMessage(2131099999);
        // The confirm listener is given the dialog as well as the activity. The cancel button has
        // no listener.
        dialog.setPositiveButton(activity.getString(2131100029), new ClearHistoryConfirmListener(activity, dialog));
        dialog.setNegativeButton(activity.getString(2131099884), null);
        dialog.show();
    }

    // Drops the loaded history list; always returns null.
    static ArrayList clearHistoryList(ProductBrowserHistoryActivity activity) {
        activity.historyList = null;
        return null;
    }

    final void loadHistory() {
        historyList = ProductHistoryManager.getHistoryList();
        // A null list and an empty list are both sent to the empty-state branch.
        if (historyList != null && historyList.size() > 0) {
            historyAdapter.setData(historyList);
            historyAdapter.notifyDataSetChanged();
            header.getRightContainer().setVisibility(View.VISIBLE);
        } else {
            recordChannel();
        }
        // Posted 300 ms later on both branches, including when loadHistory runs again from a
        // pull-to-refresh.
        historyListView.postDelayed(new HistoryRefreshCompleteRunnable(this), 300);
    }

    @Override
    public final void initHeader() {
        super.initHeader();
        if (header != null) {
            header.getTitleTextView().setText(R.string.browser_history);
            header.getRightButton().setText(R.string.cleanbtn);
            header.getRightContainer().setVisibility(View.GONE);
            header.getRightButton().setOnClickListener(new ClearHistoryClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window feature is requested before super.onCreate and setContentView, because
        // Android only accepts it before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_history);
        initHeader();

        historyListView = (PullToRefreshListView) this.findViewById(R.id.list_view);
        historyListView.setPtrEnabled(true);
        historyAdapter = new ProductHistoryAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
        historyListView.setOnRefreshListener(new HistoryRefreshListener(this));
        emptyView = (TextView) findViewById(R.id.empty_view);
        // Hidden at first. It is only handed to the list as its empty view by recordChannel, when
        // there is no history.
        emptyView.setVisibility(View.GONE);
        loadHistory();
    }
}
