/*
 * Fragment that lists received red bags of the used type page by page in a pull-to-refresh list.
 * requestRedBags lets only one request run at a time through the loading flag, and
 * UseRedBagCallback carries the requested page. Results land in content and redBagList.
 * onDataLoaded then merges them into the adapter's receive list, passes binding tips to the parent
 * MyRedBagFragment and updates the notice footer. Selecting or sharing a row does nothing here.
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

import java.util.List;

@PageTrack
public class UseRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {

    PageLoadingView pageLoadingView;

    MyReceivedRedBagContent content;
    List<MyRedBag> redBagList;
    RedBagListAdapter adapter;
    boolean noMoreData;
    boolean loading;
    PullToRefreshListView listView;
    TextView tipsText;
    View tipsView;
    /**
     * Next page to request. onDataLoaded advances it only after a non-empty page, and resetPage
     * and onEventLogin set it back to 1.
     */
    int pageIndex = 1;
    /**
     * Set only through newInstance; a fragment created any other way has it null.
     */
    RedBagTextListener listener;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_red_envelope;
    }

    public static UseRedBagFragment newInstance(RedBagTextListener listener) {
        UseRedBagFragment fragment = new UseRedBagFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public final void initView(View rootView) {
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        View contentView = rootView.findViewById(R.id.mContent);
        pageLoadingView.setContentView(contentView);
        pageLoadingView.subscribeRefreshEvent(this);
        this.listView  = (PullToRefreshListView) rootView.findViewById(R.id.list);
        this.listView.setPtrEnabled(true);
        this.adapter = new RedBagListAdapter(this.getActivity(), this);

        // The footer and header are added before setAdapter, which older ListView releases
        // require.
        this.tipsView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_tips, null);
        this.tipsText = (TextView) this.tipsView.findViewById(R.id.tips_text);
        this.listView.getRefreshableView().addFooterView(this.tipsView);

        View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.red_bag_header_line, null);
        this.listView.getRefreshableView().addHeaderView(headerView);

        this.listView.setAdapter(this.adapter);

        View emptyView = LayoutInflater.from(this.getActivity()).inflate(R.layout.red_bag_empty, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.use_red_bag);
        this.listView.setEmptyView(emptyView);

        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new UseRedBagRefreshListener(this));
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new UseRedBagLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadCurrentPage();
    }

    final void loadCurrentPage() {
        this.requestRedBags(pageIndex);
    }

    /**
     * A call made while loading is set is dropped, not queued. In this class only resetLoading
     * clears the flag.
     */
    private void requestRedBags(int pageIndex) {
        if(this.loading) return;
        this.loading = true;
        RedBagApi.listReceivedRedBags(RedBagApi.ReceiveRedBagType.used, pageIndex, new UseRedBagCallback(this, pageIndex));
    }

    /**
     * The selection and sharing callbacks are empty for this list.
     */
    @Override
    public final void onRedBagSelected(MyRedBag redBag) {}

    @Override
    public final void shareRedBag(MyRedBagShareInfo shareInfo, boolean toMoments) {}

    public void onEventErrorRefresh() {
        loadCurrentPage();
    }

    /**
     * Starts over from page 1 with paging reopened. If a request is still marked loading,
     * requestRedBags drops this reload.
     */
    public void onEventLogin() {
        this.pageIndex = 1;
        this.noMoreData = false;
        loadCurrentPage();
    }

    /**
     * Stores 1 as the next page and also returns that value.
     */
    static int resetPage(UseRedBagFragment fragment) {
        fragment.pageIndex = 1;
        return 1;
    }

    /**
     * Clears the in-flight flag and returns false, the value just stored.
     */
    static boolean resetLoading(UseRedBagFragment fragment) {
        fragment.loading = false;
        return false;
    }

    static void loadMore(UseRedBagFragment fragment) {
        if (!fragment.noMoreData) {
            fragment.loadCurrentPage();
        }
    }

    /**
     * Page 1 replaces the rows only when it brings rows, so an empty page 1 from a refresh keeps
     * the rows already shown. For example, page 1 with 10 bags clears the list and sets pageIndex
     * to 2, while an empty page 2 leaves pageIndex at 2. redBagList must be non-null.
     */
    static void onDataLoaded(UseRedBagFragment fragment, int page) {
        if (fragment.redBagList.size() > 0) {
            if (page == 1) {
                fragment.adapter.getReceiveList().clear();
            }
            fragment.pageIndex = page + 1;
        }
        fragment.adapter.updateReceiveList(fragment.redBagList, RedBagApi.ReceiveRedBagType.used);
        // When the fragment is detached the redraw is skipped, although the adapter data has
        // already changed.
        if (fragment.getActivity() != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        // The parent is cast to MyRedBagFragment, so a parent of any other type fails the cast;
        // content must be non-null here.
        if (fragment.getParentFragment() != null) {
            ((MyRedBagFragment) fragment.getParentFragment()).showTips(fragment.content.bind_notice, fragment.content.bind_link_text);
        }
        // The notice footer is only updated on the first page.
        if (!fragment.adapter.getReceiveList().isEmpty() && page == 1) {
            // An empty notice on a non-empty page 1 hides the footer. Page 1 with no rows leaves
            // the footer untouched.
            if (!TextUtils.isEmpty(fragment.content.notice)) {
                fragment.tipsView.setVisibility(View.VISIBLE);
                fragment.tipsText.setVisibility(View.VISIBLE);
                fragment.tipsText.setText(fragment.content.notice);
                return;
            }
            fragment.tipsView.setVisibility(View.GONE);
        }
    }
}
