package com.mia.miababy.module.personal.redbag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.MySendRedBagContent;
import com.mia.miababy.module.base.BaseFragment;

import java.util.List;

@PageTrack
public class HasExpiredSendRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {
    PageLoadingView pageView;
    PullToRefreshListView listView;
    RedBagListAdapter adapter;
    View tipsView;
    TextView tipsText;
    private View contentView;
    private View headerLine;
    private TextView emptyText;
    int pageIndex = 1;
    /**
     * Hold the latest reply; they are never assigned in this class and must be set before
     * showData, which reads both.
     */
    List<MyRedBagShareInfo> redBagShareInfos;
    MySendRedBagContent sendContent;
    boolean isLoading;
    boolean needRefresh;
    /**
     * Set only through setListener, after newInstance.
     */
    MySendRedBagFragment.RedBagStatusCallback listener;

    public static HasExpiredSendRedBagFragment newInstance() {
        HasExpiredSendRedBagFragment fragment = new HasExpiredSendRedBagFragment();
        // Passes a null Bundle, so the fragment has no arguments.
        Bundle bundle = null;
        fragment.setArguments(bundle);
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

        this.pageView.showLoading();
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new HasExpiredSendRefreshListener(this));
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new HasExpiredSendLoadMoreListener(this));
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
            // A second request while one is out is dropped; isLoading is not cleared anywhere in
            // this class.
            return;
        }
        isLoading = true;
        RedBagApi.listSentRedBags(RedBagApi.SendRedBagType.expired, pageIndex, new HasExpiredSendListCallback(this, pageIndex));
    }

    @Override
    public final void onRedBagSelected(MyRedBag redBag) {

    }

    @Override
    public final void shareRedBag(MyRedBagShareInfo shareInfo, boolean isFromPopWindow) {
        // Share actions from the list go straight to ShareHelper with the pop-window flag
        // unchanged.
        ShareHelper.shareRedBag(shareInfo, isFromPopWindow);
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    /**
     * After a successful share the list is reloaded from page 1, with needRefresh cleared so
     * load-more can run again.
     */
    public void onEventRedBagShareSuccecc() {
        this.pageIndex = 1;
        this.needRefresh = false;
        this.loadData();
    }

    public void onEventLogin() {
        this.pageIndex = 1;
        this.needRefresh = false;
        this.loadData();
    }

    public final void setListener(MySendRedBagFragment.RedBagStatusCallback listener) {
        this.listener = listener;
    }

    void loadMore() {
        // Load-more is ignored while needRefresh is true.
        if (!this.needRefresh) {
            this.loadData();
        }
    }

    // Puts the loaded page into the list and shows the bind and notice tips.
    void showData(int page) {
        // The page index only moves on after a page with rows. Page 1 replaces the old rows, even
        // when it is empty.
        if (page == 1) {
            this.adapter.getSendList().clear();
        }
        // Example: page 2 with 10 rows sets pageIndex to 3, while an empty page 2 leaves it at 2,
        // so the next load-more requests page 2 again.
        if (this.redBagShareInfos.size() > 0) {
            this.pageIndex = page + 1;
        }
        this.adapter.updateSendList(this.redBagShareInfos, RedBagApi.SendRedBagType.expired);
        if (getActivity() != null) {
            this.adapter.notifyDataSetChanged();
        }
        // The bind notice and link go to the parent, which must be a MySendRedBagFragment for the
        // cast to succeed.
        if (getParentFragment() != null) {
            ((MySendRedBagFragment) getParentFragment()).setTips(this.sendContent.bind_notice, this.sendContent.bind_link_text);
        }
        // The notice footer is shown with text or hidden only after page 1 with rows in the list;
        // later pages leave it as it was.
        if (!this.adapter.getSendList().isEmpty() && page == 1) {
            if (!TextUtils.isEmpty(this.sendContent.notice)) {
                this.tipsView.setVisibility(View.VISIBLE);
                this.tipsText.setVisibility(View.VISIBLE);
                this.tipsText.setText(this.sendContent.notice);
                return;
            }
            this.tipsView.setVisibility(View.GONE);
        }
    }
}
