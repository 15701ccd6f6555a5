/*
 * Shows the paged list of received red bags of the unExchange type as one tab under
 * MyRedBagFragment. initView builds the list with a tips footer, a header line and an empty view.
 * initData hooks up the pull-to-refresh and load-more listeners, and lazyLoad starts the first
 * request. Every request passes through requestData, which the isLoading flag gates, and showData
 * displays the reply held in the redBags and receivedContent fields. pageIndex is shared by these
 * paths: load-more continues from it, while login and the EventBus refresh event reset it to page
 * 1.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.model.MyReceivedRedBagContent;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

@PageTrack
public class ExchangeRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {
    PullToRefreshListView listView;
    RedBagListAdapter adapter;
    PageLoadingView pageView;
    View tipsView;
    TextView tipsText;
    private View contentView;
    private View headerLine;
    private TextView emptyText;
    /**
     * Next page to request; it starts at 1, and showData sets it to one past the page just shown,
     * so after page 1 it is 2.
     */
    int pageIndex = 1;
    /**
     * Hold the latest reply; this class never assigns them, so they must be set before showData
     * runs, because it reads both.
     */
    List<MyRedBag> redBags;
    MyReceivedRedBagContent receivedContent;
    /**
     * Set when a request goes out; nothing in this class clears it, so further requests are
     * dropped until it is cleared elsewhere.
     */
    boolean isLoading;
    boolean needRefresh;

    public static ExchangeRedBagFragment newInstance() {
        return new ExchangeRedBagFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_red_envelope;
    }

    @Override
    public final void initView(View container) {
        this.pageView = (PageLoadingView) container.findViewById(R.id.page_view);
        this.contentView = container.findViewById(R.id.mContent);
        this.pageView.setContentView(this.contentView);
        this.pageView.subscribeRefreshEvent(this);

        this.listView = (PullToRefreshListView) container.findViewById(R.id.list);
        this.listView.setPtrEnabled(true);
        this.adapter = new RedBagListAdapter(getActivity(), this);

        this.tipsView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_tips, null);
        this.tipsText = (TextView) this.tipsView.findViewById(R.id.tips_text);
        // Footer and header are added before setAdapter, which older Android ListView versions
        // require for header and footer views.
        this.listView.getRefreshableView().addFooterView(this.tipsView);

        this.headerLine = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_header_line, null);
        this.listView.getRefreshableView().addHeaderView(this.headerLine);

        this.listView.setAdapter(this.adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_empty, null);
        this.emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        this.emptyText.setText("没有未兑换的红包");
        this.listView.setEmptyView(emptyView);

        this.pageView.showLoading();
        // Paired with the unregister in onDestroy; between the two, redbagRefresh receives
        // RedBagRefreshEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new ExchangeRefreshListener(this));
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new ExchangeLoadMoreListener(this));
    }


    @Override
    public final void lazyLoad() {
        this.loadData();
    }

    final void loadData() {
        this.requestData(this.pageIndex);
    }

    private void requestData(final int pageIndex) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        RedBagApi.listReceivedRedBags(RedBagApi.ReceiveRedBagType.unExchange, pageIndex, new ExchangeListCallback(this, pageIndex));
    }

    /**
     * Load-more is ignored while needRefresh is true; the login and refresh-event paths here set
     * it back to false and restart at page 1.
     */
    void loadMore() {
        if (!this.needRefresh) {
            this.loadData();
        }
    }

    // Puts the loaded page into the list and shows the bind and notice tips.
    void showData(int page) {
        // Page 1 replaces the old rows, and pageIndex then advances even when the page came back
        // empty.
        if (page == 1 && !this.adapter.getReceiveList().isEmpty()) {
            this.adapter.getReceiveList().clear();
        }
        this.pageIndex = page + 1;
        this.adapter.updateReceiveList(this.redBags, RedBagApi.ReceiveRedBagType.unExchange);
        if (getActivity() != null) {
            this.adapter.notifyDataSetChanged();
        }
        // When a parent is present it is cast to MyRedBagFragment, so this tab must be hosted
        // there.
        if (getParentFragment() != null) {
            ((MyRedBagFragment) getParentFragment()).showTips(this.receivedContent.bind_notice, this.receivedContent.bind_link_text);
        }
        // The footer notice is touched only after page 1 with rows: it is shown when notice has
        // text and hidden otherwise. On later pages or with an empty list it keeps its last state.
        if (!this.adapter.getReceiveList().isEmpty() && page == 1) {
            if (!TextUtils.isEmpty(this.receivedContent.notice)) {
                this.tipsView.setVisibility(View.VISIBLE);
                this.tipsText.setVisibility(View.VISIBLE);
                this.tipsText.setText(this.receivedContent.notice);
                return;
            }
            this.tipsView.setVisibility(View.GONE);
        }
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    public void onEventLogin() {
        this.pageIndex = 1;
        this.needRefresh = false;
        this.loadData();
    }

    @Subscribe
    public void redbagRefresh(TypeHolders.RedBagRefreshEvent e){
        // A refresh event restarts paging from page 1; showData then clears the old rows when that
        // page arrives.
        this.pageIndex = 1;
        this.needRefresh = false;
        this.loadData();
    }

    @Override
    public final void onRedBagSelected(MyRedBag redBag) {

    }

    @Override
    public final void shareRedBag(MyRedBagShareInfo shareInfo, boolean isFromPopWindow) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
