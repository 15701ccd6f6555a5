/*
 * Lists sent red bags of the unshare type, one page at a time, in a pull-to-refresh list with a
 * header line, a notice footer and an empty view. loadPage sends one request at a time through
 * RedBagApi, guarded by the loading flag. The static helpers take the fragment as an argument, so
 * classes outside it can reset that flag and pageIndex, start loads and apply results.
 * onPageLoaded writes the rows into the adapter, advances pageIndex and hands the bind texts to
 * the parent MySendRedBagFragment. Sharing an item records it, and a successful share event for
 * the same id asks the server for a share notice; onShareNoticed then drops the recorded item from
 * the list.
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
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.MySendRedBagContent;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.EventDispatcher;

import java.util.List;

@PageTrack
public class NonSendRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {
    private TextView emptyText;
    private View headerLine;

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    RedBagListAdapter adapter;

    MyRedBagShareInfo shareInfo;
    private View contentView;
    View tipsView;
    TextView tipsText;

    /**
     * Response of the latest request. onPageLoaded reads its bind_notice, bind_link_text and
     * notice fields, so it must be set before that runs.
     */
    MySendRedBagContent content;
    /**
     * True while a page request is in flight. loadPage sets it, and within this class only
     * clearLoading resets it; until then every further load is dropped.
     */
    boolean loading;
    /**
     * Next page to request. It starts at 1 and moves to page + 1 after each non-empty page.
     */
    int pageIndex = 1;
    /**
     * Rows of the latest page, read by onPageLoaded.
     */
    List<MyRedBagShareInfo> shareInfos;
    /**
     * While true, loadMoreIfNeeded does nothing; onEventLogin sets it back to false.
     */
    boolean needRefresh;
    MySendRedBagFragment.RedBagStatusCallback parentListener;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_red_envelope;
    }
    public static NonSendRedBagFragment newInstance() {
        NonSendRedBagFragment fragment = new NonSendRedBagFragment();
        fragment.setArguments(null);
        return fragment;
    }

    /**
     * Returns the value it stores, 1, so a caller can reset the counter and use the page number in
     * one expression.
     */
    static int resetPageIndex(NonSendRedBagFragment fragment) {
        fragment.pageIndex = 1;
        return 1;
    }

    static boolean clearLoading(NonSendRedBagFragment fragment) {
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
        // Header and footer are added before setAdapter, which older ListView versions require.
        this.listView.getRefreshableView().addFooterView(tipsView);
        headerLine = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_header_line, null);
        this.listView.getRefreshableView().addHeaderView(headerLine);
        this.listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_empty, null);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.unsend_red_bag);
        this.listView.setEmptyView(emptyView);

        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        listView.setOnRefreshListener(new NonSendRefreshListener(this));
        listView.setLoadMoreRemainCount(4);
        listView.setOnLoadMoreListener(new NonSendLoadMoreListener(this));
    }

    @Override
    public final void onRedBagSelected(MyRedBag bag) {

    }

    @Override
    public final void lazyLoad() {
        refreshFirstPage();
    }

    final void refreshFirstPage() {
        // Despite the name, this requests whatever pageIndex holds: 1 at start or after a reset,
        // otherwise the page after the last non-empty one. For example, once page 2 has returned
        // rows, it asks for page 3.
        this.loadPage(this.pageIndex);
    }

    private void loadPage(int page) {
        // Drops the call while a request is pending, so refresh and load-more requests cannot
        // overlap.
        if(this.loading) {
            return;
        }
        this.loading = true;
        RedBagApi.SendRedBagType type = RedBagApi.SendRedBagType.unshare;
        // The page number also goes to the callback, so the result is applied as that page even if
        // pageIndex changes in the meantime.
        RedBagApi.listSentRedBags(type, page, new NonSendRedBagListCallback(this, page));
    }

    @Override
    public final void shareRedBag(MyRedBagShareInfo red, boolean isWXSession) {
        // A null item is ignored and the previous shareInfo is kept.
        if (red == null) return;
        this.shareInfo = red;
        ShareHelper.shareRedBag(shareInfo, isWXSession);
        // Registering as the share target lets onEventShare compare the reported id with the item
        // stored above.
        EventDispatcher.setShareTarget(this);
    }

    public void onEventErrorRefresh() {
        refreshFirstPage();
    }

    public void onEventShare(String redid, ShareApi.SharePlatfromType shareType, boolean success) {
        // Only a successful share of the item recorded by shareRedBag triggers the notice request;
        // other ids are ignored.
        if (success && redid != null && redid.equals(shareInfo.redbag_id)) {
            RedBagApi.getShareNotice(shareInfo.redbag_id, new NonSendShareNoticeCallback(this));
        }
    }

    public void onEventLogin() {
        // A new login restarts from page 1 and re-enables loadMoreIfNeeded.
        this.pageIndex = 1;
        this.needRefresh = false;
        refreshFirstPage();
    }

    public final void setParentListener(MySendRedBagFragment.RedBagStatusCallback mySendRedBagFragment) {
        this.parentListener = mySendRedBagFragment;
    }

    /**
     * Loads the page held in pageIndex unless needRefresh is set.
     */
    static void loadMoreIfNeeded(NonSendRedBagFragment fragment) {
        if (!fragment.needRefresh) {
            fragment.refreshFirstPage();
        }
    }

    // Applies a loaded page to the list and updates the bind and notice tips
    static void onPageLoaded(NonSendRedBagFragment fragment, int page) {
        // A first page replaces the rows, even when empty; an empty page leaves pageIndex
        // unchanged, so the same page is asked for again next time.
        if (page == 1) {
            fragment.adapter.getSendList().clear();
        }
        // For example, page 2 with five rows sets pageIndex to 3, while page 2 with no rows keeps
        // it at 2.
        if (fragment.shareInfos.size() > 0) {
            fragment.pageIndex = page + 1;
        }
        fragment.adapter.updateSendList(fragment.shareInfos, RedBagApi.SendRedBagType.unshare);
        // The adapter is told to redraw only while the fragment is attached.
        if (fragment.getActivity() != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        // The parent, when there is one, is cast to MySendRedBagFragment, so any other parent type
        // makes the cast fail.
        if (fragment.getParentFragment() != null) {
            ((MySendRedBagFragment) fragment.getParentFragment()).setTips(fragment.content.bind_notice, fragment.content.bind_link_text);
        }
        // The notice footer is updated only for a non-empty first page: with a notice it is shown
        // and filled, otherwise it is hidden. Later pages and an empty list leave it as it was.
        if (!fragment.adapter.getSendList().isEmpty() && page == 1) {
            if (!TextUtils.isEmpty(fragment.content.notice)) {
                fragment.tipsView.setVisibility(View.VISIBLE);
                fragment.tipsText.setVisibility(View.VISIBLE);
                fragment.tipsText.setText(fragment.content.notice);
                return;
            }
            fragment.tipsView.setVisibility(View.GONE);
        }
    }

    static void onShareNoticed(NonSendRedBagFragment fragment) {
        // Removal needs rows in the list and an attached fragment; otherwise the notice has no
        // effect.
        if (!fragment.adapter.getSendList().isEmpty() && fragment.getActivity() != null) {
            fragment.adapter.removeShareInfo(fragment.shareInfo);
        }
    }
}
