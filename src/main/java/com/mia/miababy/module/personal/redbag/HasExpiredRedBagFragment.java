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

import java.util.List;

@PageTrack
public class HasExpiredRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {
    PageLoadingView pageView;
    PullToRefreshListView listView;
    RedBagListAdapter adapter;
    View tipsView;
    TextView tipsText;
    private View contentView;
    private View headerLine;
    private TextView emptyText;
    int pageIndex = 1;
    List<MyRedBag> redBags;
    MyReceivedRedBagContent receivedContent;
    boolean isLoading;
    boolean needRefresh;
    RedBagTextListener listener;

    public static HasExpiredRedBagFragment newInstance(RedBagTextListener listener) {
        HasExpiredRedBagFragment fragment = new HasExpiredRedBagFragment();
        fragment.listener = listener;
        return fragment;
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
        this.listView.getRefreshableView().addFooterView(this.tipsView);

        this.headerLine = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_header_line, null);
        this.listView.getRefreshableView().addHeaderView(this.headerLine);

        this.listView.setAdapter(this.adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_empty, null);
        this.emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        this.emptyText.setText(R.string.expire_red_bag);
        this.listView.setEmptyView(emptyView);

        // Unlike the unExchange tab, no EventBus registration happens here, and there is no
        // onDestroy to undo one.
        this.pageView.showLoading();
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new HasExpiredRefreshListener(this));
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new HasExpiredLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadData();
    }

    final void loadData() {
        this.requestData(this.pageIndex);
    }

    private void requestData(final int pageIndex) {
        // Drops the call while a request is outstanding; nothing here resets isLoading, so that
        // has to happen when the reply is handled.
        if (isLoading) {
            return;
        }
        isLoading = true;
        RedBagApi.listReceivedRedBags(RedBagApi.ReceiveRedBagType.expired, pageIndex, new HasExpiredListCallback(this, pageIndex));
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    public void onEventLogin() {
        // Login restarts from page 1 and clears needRefresh so load-more works again.
        this.pageIndex = 1;
        this.needRefresh = false;
        this.loadData();
    }

    void loadMore() {
        // Load-more continues from pageIndex only while needRefresh is false.
        if (!this.needRefresh) {
            this.loadData();
        }
    }

    // Puts the loaded page into the list and shows the bind and notice tips.
    void showData(int page) {
        // Only a non-empty page clears old rows or advances pageIndex, so an empty page 1 leaves
        // the previous rows in the adapter and the next load asks for the same page again.
        // Example: with pageIndex 3, if page 3 returns nothing, pageIndex stays 3.
        if (this.redBags.size() > 0) {
            if (page == 1) {
                this.adapter.getReceiveList().clear();
            }
            this.pageIndex = page + 1;
        }
        this.adapter.updateReceiveList(this.redBags, RedBagApi.ReceiveRedBagType.expired);
        if (getActivity() != null) {
            this.adapter.notifyDataSetChanged();
        }
        // The cast needs MyRedBagFragment as the parent; with no parent, the bind banner is left
        // alone.
        if (getParentFragment() != null) {
            ((MyRedBagFragment) getParentFragment()).showTips(this.receivedContent.bind_notice, this.receivedContent.bind_link_text);
        }
        // The footer notice changes only after page 1 with rows in the list; otherwise it keeps
        // its last visibility.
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

    @Override
    public final void onRedBagSelected(MyRedBag redBag) {

    }

    @Override
    public final void shareRedBag(MyRedBagShareInfo shareInfo, boolean isFromPopWindow) {

    }

}
