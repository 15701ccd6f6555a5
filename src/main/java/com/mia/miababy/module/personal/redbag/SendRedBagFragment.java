/*
 * Fragment that lists red bags of the shared send type a page at a time inside a pull-to-refresh
 * list. Every request goes through requestRedBags, where the loading flag allows only one call in
 * flight, and SendRedBagCallback carries the requested page. The package-level static helpers
 * reset the page, clear the flag, gate load-more on noMoreData and apply loaded results.
 * onDataLoaded merges shareInfoList into the adapter, passes binding tips to the parent
 * MySendRedBagFragment and updates the notice footer.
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
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.MySendRedBagContent;
import com.mia.miababy.module.base.BaseFragment;

import java.util.List;

@PageTrack
public class SendRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {

    PageLoadingView pageLoadingView;

    RedBagListAdapter adapter;
    /**
     * While set, loadMore does nothing; in this class only onEventLogin clears it.
     */
    boolean noMoreData;
    boolean loading;
    /**
     * Next page to request, starting at 1. Only onDataLoaded advances it, and only resetPage and
     * onEventLogin set it back.
     */
    int pageIndex = 1;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_red_envelope;
    }

    public static SendRedBagFragment newInstance() {
        SendRedBagFragment fragment = new SendRedBagFragment();
        fragment.setArguments(null);
        return fragment;
    }

    private View contentView;

    @Override
    public final void initView(View rootView) {
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        contentView = rootView.findViewById(R.id.mContent);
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

        this.headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.red_bag_header_line, null);
        this.listView.getRefreshableView().addHeaderView(this.headerView);

        this.listView.setAdapter(this.adapter);

        View emptyView = LayoutInflater.from(this.getActivity()).inflate(R.layout.red_bag_empty, null);
        this.emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        this.emptyText.setText(R.string.no_send_red_bag);
        this.listView.setEmptyView(emptyView);

        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new SendRedBagRefreshListener(this));
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new SendRedBagLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadCurrentPage();
    }

    final void loadCurrentPage() {
        this.requestRedBags(pageIndex);
    }

    /**
     * A call made while loading is true is dropped, not queued. In this class only resetLoading
     * clears the flag, so the next page can be requested only after that.
     */
    private void requestRedBags(int pageIndex) {
        if(this.loading) return;
        this.loading = true;
        RedBagApi.listSentRedBags(RedBagApi.SendRedBagType.shared, pageIndex, new SendRedBagCallback(this, pageIndex));
    }

    MySendRedBagContent sendContent;
    List<MyRedBagShareInfo> shareInfoList;
    PullToRefreshListView listView;

    TextView tipsText;
    View tipsView;

    private TextView emptyText;
    private View headerView;

    MySendRedBagFragment.RedBagStatusCallback listener;

    @Override
    public final void onRedBagSelected(MyRedBag goods) {}

    @Override
    public final void shareRedBag(MyRedBagShareInfo data, boolean isShareToMoment) {
        if (data != null) {
            ShareHelper.shareRedBag(data, isShareToMoment);
        }
    }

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

    public final void setListener(MySendRedBagFragment.RedBagStatusCallback listener) {
        this.listener = listener;
    }

    /**
     * Stores 1 as the next page and also returns that value.
     */
    static int resetPage(SendRedBagFragment fragment) {
        fragment.pageIndex = 1;
        return 1;
    }

    /**
     * Clears the in-flight flag and returns false, the value just stored.
     */
    static boolean resetLoading(SendRedBagFragment fragment) {
        fragment.loading = false;
        return false;
    }

    static void loadMore(SendRedBagFragment fragment) {
        if (!fragment.noMoreData) {
            fragment.loadCurrentPage();
        }
    }

    /**
     * shareInfoList must be non-null. sendContent must be non-null whenever a parent fragment
     * exists or page 1 brings rows.
     */
    static void onDataLoaded(SendRedBagFragment fragment, int page) {
        // A first page replaces the rows, even when empty; an empty page keeps pageIndex.
        if (page == 1) {
            fragment.adapter.getSendList().clear();
        }
        if (fragment.shareInfoList.size() > 0) {
            // For example, a second page with rows sets pageIndex to 3, so the next
            // loadCurrentPage asks for page 3.
            fragment.pageIndex = page + 1;
        }
        fragment.adapter.updateSendList(fragment.shareInfoList, RedBagApi.SendRedBagType.shared);
        // When the fragment is detached the redraw is skipped, although the adapter data has
        // already changed.
        if (fragment.getActivity() != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        // The parent is cast to MySendRedBagFragment, so a parent of any other type fails the
        // cast.
        if (fragment.getParentFragment() != null) {
            ((MySendRedBagFragment) fragment.getParentFragment()).setTips(fragment.sendContent.bind_notice, fragment.sendContent.bind_link_text);
        }
        // The notice footer is only updated on the first page.
        if (!fragment.adapter.getSendList().isEmpty() && page == 1) {
            // An empty notice on a non-empty page 1 hides the footer. Page 1 with no rows leaves
            // the footer as it was.
            if (!TextUtils.isEmpty(fragment.sendContent.notice)) {
                fragment.tipsView.setVisibility(View.VISIBLE);
                fragment.tipsText.setVisibility(View.VISIBLE);
                fragment.tipsText.setText(fragment.sendContent.notice);
                return;
            }
            fragment.tipsView.setVisibility(View.GONE);
        }
    }
}
