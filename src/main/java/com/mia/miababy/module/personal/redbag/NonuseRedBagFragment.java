/*
 * Lists received red bags of the unused type page by page, with the same list layout,
 * single-request guard and static helpers as the sent-list page. It registers on the default
 * EventBus in initView and unregisters in onDestroy, so a RedBagRefreshEvent posted in between
 * reloads it from page 1. onPageLoaded writes rows into the adapter's receive list and passes the
 * bind texts to the parent MyRedBagFragment. The text listener comes in through newInstance and is
 * kept in a field.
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
public class NonuseRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {
    private TextView emptyText;
    private View headerLine;

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    RedBagListAdapter adapter;

    private View contentView;
    View tipsView;
    TextView tipsText;

    /**
     * Response of the latest request; onPageLoaded reads its bind and notice texts, so it must be
     * set first.
     */
    MyReceivedRedBagContent content;
    boolean loading;
    int pageIndex = 1;
    /**
     * Rows of the latest page, read by onPageLoaded.
     */
    List<MyRedBag> shareInfos;
    boolean needRefresh;
    RedBagTextListener listener;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_red_envelope;
    }
    public static NonuseRedBagFragment newInstance(RedBagTextListener listener) {
        NonuseRedBagFragment fragment = new NonuseRedBagFragment();
        // The listener is stored on the instance; newInstance sets no arguments.
        fragment.listener = listener;
        return fragment;
    }

    static int resetPageIndex(NonuseRedBagFragment fragment) {
        fragment.pageIndex = 1;
        return 1;
    }

    static boolean clearLoading(NonuseRedBagFragment fragment) {
        fragment.loading = false;
        return false;
    }

    @Override
    public final void initView(View rootView) {
        this.pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        this.contentView = rootView.findViewById(R.id.mContent);
        pageLoadingView.setContentView(contentView);
        pageLoadingView.subscribeRefreshEvent(this);

        this.listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
        this.listView.setPtrEnabled(true);
        adapter = new RedBagListAdapter(getActivity(), this);

        tipsView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_tips, null);
        tipsText = (TextView) tipsView.findViewById(R.id.tips_text);
        this.listView.getRefreshableView().addFooterView(tipsView);
        headerLine = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_header_line, null);
        this.listView.getRefreshableView().addHeaderView(headerLine);
        this.listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_empty, null);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.nouse_red_bag);
        this.listView.setEmptyView(emptyView);

        this.pageLoadingView.showLoading();
        // Between this registration and the unregistration in onDestroy, redbagRefresh receives
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initData() {
        listView.setOnRefreshListener(new NonuseRedBagRefreshListener(this));
        listView.setLoadMoreRemainCount(4);
        listView.setOnLoadMoreListener(new NonuseLoadMoreListener(this));
    }

    @Override
    public final void shareRedBag(MyRedBagShareInfo red, boolean isWXSession) {

    }

    @Override
    public final void lazyLoad() {
        refreshFirstPage();
    }

    final void refreshFirstPage() {
        this.loadPage(this.pageIndex);
    }

    private void loadPage(int page) {
        // A call while a request is pending is dropped; only clearLoading resets the flag here.
        if(this.loading) {
            return;
        }
        this.loading = true;
        RedBagApi.ReceiveRedBagType type = RedBagApi.ReceiveRedBagType.unused;
        // The page number goes to the callback, so the result is applied as that page.
        RedBagApi.listReceivedRedBags(type, page, new NonuseReceiveCallback(this, page));
    }

    public void onEventErrorRefresh() {
        refreshFirstPage();
    }

    public void onEventLogin() {
        this.pageIndex = 1;
        this.needRefresh = false;
        refreshFirstPage();
    }

    @Subscribe
    public void redbagRefresh(TypeHolders.RedBagRefreshEvent empty){
        this.pageIndex = 1;
        this.needRefresh = false;
        refreshFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the default bus from holding and calling this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the page held in pageIndex unless needRefresh is set.
     */
    static void loadMoreIfNeeded(NonuseRedBagFragment fragment) {
        if (!fragment.needRefresh) {
            fragment.refreshFirstPage();
        }
    }

    // Applies a loaded page to the list and updates the bind and notice tips
    static void onPageLoaded(NonuseRedBagFragment fragment, int page) {
        // Unlike the sent list, rows are cleared only when page 1 comes back non-empty, so an
        // empty first page keeps the rows already shown. For example, page 1 with three rows
        // replaces the list and sets pageIndex to 2.
        if (fragment.shareInfos.size() > 0) {
            if (page == 1) {
                fragment.adapter.getReceiveList().clear();
            }
            fragment.pageIndex = page + 1;
        }
        fragment.adapter.updateReceiveList(fragment.shareInfos, RedBagApi.ReceiveRedBagType.unused);
        if (fragment.getActivity() != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        // The parent, when there is one, must be MyRedBagFragment for the cast to succeed.
        if (fragment.getParentFragment() != null) {
            ((MyRedBagFragment) fragment.getParentFragment()).showTips(fragment.content.bind_notice, fragment.content.bind_link_text);
        }
        // The footer changes only for a non-empty first page: it shows the notice when one is
        // given and is hidden otherwise.
        if (!fragment.adapter.getReceiveList().isEmpty() && page == 1) {
            if (!TextUtils.isEmpty(fragment.content.notice)) {
                fragment.tipsView.setVisibility(View.VISIBLE);
                fragment.tipsText.setVisibility(View.VISIBLE);
                fragment.tipsText.setText(fragment.content.notice);
                return;
            }
            fragment.tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRedBagSelected(MyRedBag data) {

    }
}
