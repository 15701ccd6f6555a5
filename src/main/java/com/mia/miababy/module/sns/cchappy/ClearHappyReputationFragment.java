/*
 * Shows a vertical list made of an optional sign-in header row, an optional tab bar row and the
 * bought-product records of the selected tab, with an empty row when a tab has nothing or
 * emptyText is set. Arguments from newInstance are read in lazyLoad, which requests the sign-in
 * detail and page 1 of the first tab; SignInDetailCallback and ProductListCallback are each given
 * this fragment. Product pages are cached per tab in tabStates, and currentTab picks which cached
 * list ProductAdapter draws. A product's publish tap opens PublishActivity with request code 1011,
 * while the PublishManager listener, added in initView and removed in onDestroy, reacts to
 * finished posts.
 */
package com.mia.miababy.module.sns.cchappy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ClearHappyApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.model.ClearHappyActiveTabInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.publish.draft.PublishManager;
import com.mia.miababy.module.sns.publish.main.PublishActivity;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class ClearHappyReputationFragment extends BaseFragment implements ClearHappyProductItemView.ProductClickListener, ClearHappyProductTabView.OnTabClickListener, PublishManager.PublishListener {

    /**
     * All four values go in as Serializable under the keys lazyLoad reads back, so a key renamed
     * here must be renamed there too.
     */
    public static ClearHappyReputationFragment newInstance(ArrayList<ClearHappyActiveTabInfo> tabInfos, MYImage background, String backColor, String activeId) {
        ClearHappyReputationFragment fragment = new ClearHappyReputationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("background", background);
        bundle.putSerializable("backColor", backColor);
        bundle.putSerializable("tabInfos", tabInfos);
        bundle.putSerializable("activeId", activeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnRecyclerAttachListener {
        void onRecyclerAttached(RecyclerView recyclerView);
    }

    public interface OnSignInDetailListener {
        void onSignInDetailLoaded(ClearHappySignInDetailDto.SignInDetailInfo detail);
    }

    public interface OnTabSelectedListener {
        void onTabChanged(String key);
    }

    public interface OnPublishListener {
        void onPublished(PublishIssueInfo info);
        void onReturnFromPublish();
    }

    OnRecyclerAttachListener scrollListener;
    OnSignInDetailListener signInListener;
    private OnTabSelectedListener tabListener;
    private OnPublishListener publishListener;

    PageLoadingView pageLoadingView;
    private RecyclerView recyclerView;
    ProductAdapter adapter;
    public ClearHappyUserInfoView userInfoView;
    private MYImage backgroundImage;
    private ArrayList<ClearHappyActiveTabInfo> tabInfos;
    private String backColor;
    LinearLayoutManager layoutManager;
    ClearHappySignInDetailDto.SignInDetailInfo signInDetail;
    /**
     * One TabState per tab title, created on the first load of that tab; when there are no tabs
     * currentTab is null and the HashMap keeps that state under the null key.
     */
    HashMap<String, TabState> tabStates = new HashMap<>();
    /**
     * When non-empty the adapter collapses to a single empty row of type 2 showing this text.
     */
    String emptyText;
    String currentTab;
    private String activeId;
    /**
     * Window coordinates of the product row tapped in onPublishClick, filled by
     * getLocationInWindow.
     */
    public int[] itemLocation = new int[2];
    public int[] tabLocation = new int[2];
    /**
     * Set together with selectedRecord in onPublishClick, and only once the user is logged in;
     * removeSelectedRecord later uses the record to drop it from the current tab.
     */
    public int selectedPosition;
    public MYUserBoughtRecord selectedRecord;

    public final void setScrollListener(OnRecyclerAttachListener listener) {
        this.scrollListener = listener;
    }

    public final void setSignInListener(OnSignInDetailListener listener) {
        this.signInListener = listener;
    }

    public final void setTabListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
    }

    public final void setPublishListener(OnPublishListener listener) {
        this.publishListener = listener;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.sns_clear_happy_reputation_fragment;
    }

    @Override
    public final void initView(View contentView) {
        // Paired with removePublishListener in onDestroy.
        PublishManager.addPublishListener(this);
        pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.pageLoading);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The loading view wraps the list and starts out showing its loading state.
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        recyclerView.addOnScrollListener(new ReputationScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        Bundle arguments = getArguments();
        // Arguments are read here rather than in initView, so every lazyLoad picks them up again;
        // the tabInfos cast is unchecked.
        backgroundImage = (MYImage) arguments.get("background");
        backColor = (String) arguments.get("backColor");
        tabInfos = (ArrayList<ClearHappyActiveTabInfo>) arguments.get("tabInfos");
        activeId = (String) arguments.get("activeId");
        // 默认选中第一个tab页
        currentTab = (tabInfos == null || tabInfos.isEmpty()) ? null : tabInfos.get(0).tab_title;

        // 0xFF8ED6FF is passed to parseColor as the fallback colour for when backColor is absent
        // or cannot be parsed.
        recyclerView.setBackgroundColor(AppUtils.parseColor(backColor, 0xFF8ED6FF));

        // Clearing drops every cached tab, so a repeated lazyLoad starts each tab again at page 1
        // instead of reusing old records.
        tabStates.clear();
        loadTabInfos();
        // The two requests run independently, so either callback may finish first and the adapter
        // has to cope with signInDetail still being null.
        loadProducts(currentTab, 1);
    }

    private void loadTabInfos() {
        ClearHappyApi.loadSignInDetail(new SignInDetailCallback(this));
    }

    /**
     * Guards against duplicate requests per tab. If a request for this tab is still marked
     * loading, the call returns at once, so two quick triggers for page 2 of one tab send only one
     * request, while other tabs load independently. The flag is set before the request goes out.
     */
    void loadProducts(final String tab, final int nextPage) {
        ensureTabState(tab);

        if (tabStates.get(tab).loading) {
            return;
        }

        tabStates.get(tab).loading = true;
        // 拉取商品列表数据
        ClearHappyApi.loadTabItems(tab, nextPage, new ProductListCallback(this, tab, nextPage));
    }

    /**
     * Creates an empty record list only on the first call for a tab; an existing TabState, with
     * its records and paging fields, is left untouched.
     */
    private void ensureTabState(String tab) {

        if (tabStates.get(tab) != null) {
            return;
        }

        TabState tabState = new TabState();
        tabState.records = new ArrayList<>();
        tabStates.put(tab, tabState);
    }

    /**
     * Notifies tabListener before switching currentTab. A tab that was never loaded has no
     * TabState yet, so it requests page 1 and returns without redrawing; a cached tab redraws at
     * once from its records.
     */
    @Override
    public final void onTabSelected(String key) {
        if (tabListener != null) {
            tabListener.onTabChanged(key);
        }

        currentTab = key;

        TabState tabState = tabStates.get(key);

        if (tabState == null) {
            loadProducts(key, 1);
            return;
        }

        adapter.notifyDataSetChanged();
        // Assumes the host is ClearHappyActivity, whose tabStickyHelper decides whether the scroll
        // position is restored.
        ClearHappyActivity activity = (ClearHappyActivity) getActivity();
        if (activity.tabStickyHelper.isTabSticky()) {
            // With the tab bar sticky, the list jumps to the tab's saved page position and offset,
            // never above position 1, so a saved page of 0 scrolls to row 1 at scrollOffset.
            int position = Math.max(1, tabState.page);
            layoutManager.scrollToPositionWithOffset(position, tabState.scrollOffset);
        } else {
            // When the tab bar is not sticky, no scroll is restored and the saved page is reset to
            // 0.
            tabState.page = 0;
        }

    }

    @Override
    public final void onPublishResult(boolean isSuccessful, GroupApi.PublishDraft draft, MYSubject subject, PublishIssueInfo info) {
        // Failed publishes are ignored entirely, so neither the listener nor the bean animation
        // fires.
        if (!isSuccessful) {
            return;
        }

        if (publishListener != null) {
            publishListener.onPublished(info);
        }

        // The bean-increase animation depends on whether the header is still expanded; without a
        // sign-in header row there is none. The sign-in detail is then reloaded so the counts
        // match the new post.
        ClearHappyActivity activity = (ClearHappyActivity) getActivity();
        if (userInfoView != null) {
            userInfoView.reputationView.showMibeanIncrease(info.mibean_reward, !activity.tabStickyHelper.isHeaderCollapsed());
        }
        loadTabInfos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 matches the request code onPublishClick uses; cancelled or other results go only to
        // super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            if (publishListener != null) {
                publishListener.onReturnFromPublish();
            }
        }
    }

    @Override
    public final void onPublishClick(MYUserBoughtRecord record, int position) {

        final Context context = getContext();

        // Logged-out users are sent to login and nothing is stored, so selectedRecord keeps the
        // previous pick.
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(getActivity());
            ActivityLauncher.openLoginWithoutWeChat(context);
            return;
        }

        selectedRecord = record;
        selectedPosition = position;

        // itemLocation receives the tapped row's window coordinates at tap time, before
        // PublishActivity opens.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        holder.itemView.getLocationInWindow(itemLocation);

        Intent intent = new Intent(context, PublishActivity.class);
        // PublishActivity receives the product's item_id, the activeId from the arguments and the
        // back flag.
        intent.putExtra("item_id", record.item_id);
        intent.putExtra("activeId", activeId);
        intent.putExtra("back", true);
        startActivityForResult(intent, 1011);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PublishManager.removePublishListener(this);
    }

    /**
     * Does nothing until onPublishClick has stored a record. ArrayList.remove matches by equals
     * within the current tab's list only, so if the user has switched tabs since, the record may
     * match nothing and only the redraw happens.
     */
    public final void removeSelectedRecord() {
        if (selectedRecord == null) {
            return;
        }

        tabStates.get(currentTab).records.remove(selectedRecord);
        adapter.notifyDataSetChanged();
    }

    /**
     * View types are 0 for the user info header, 1 for the tab bar, 2 for the empty row and 3 for
     * a product record; onCreateViewHolder treats any type other than 0, 1 or 2 as a product.
     */
    final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            if (viewType == 0) {
                // The created header is kept on the fragment so that onPublishResult and the
                // empty-row height can reach its reputationView.
                userInfoView = new ClearHappyUserInfoView(getActivity());
                return new ReputationItemViewHolder(this, userInfoView);
            }

            if (viewType == 1) {
                ClearHappyProductTabView tabView = new ClearHappyProductTabView(getActivity());
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                // Leaves a 7.5dp gap below the tab bar before the first product.
                lp.setMargins(0, 0, 0, UiUtils.dpToPx(7.5f));
                tabView.setClickedListener(ClearHappyReputationFragment.this);
                tabView.setLayoutParams(lp);
                return new ReputationTipViewHolder(this, tabView);
            }

            if (viewType == 2) {
                // The empty row fills what is left of the list height: the measured height, minus
                // the status bar on Marshmallow and later, minus the header height plus 6dp when a
                // sign-in header exists, minus 52.5dp when tabs exist. At density 2, with 1600px
                // measured, a 50px status bar and a 300px header, that is 1600-50-312-105 =
                // 1133px.
                int emptyHeight = recyclerView.getMeasuredHeight();
                if (StatusBarUtils.isAtLeastMarshmallow()) {
                    emptyHeight -= UiUtils.getStatusBarHeight();
                }

                if (signInDetail != null) {
                    // Reads the header created for row 0, so that header must already have been
                    // created before the empty row is.
                    emptyHeight -= userInfoView.reputationView.getHeight() + UiUtils.dpToPx(6f);
                }

                if (!isTabListEmpty()) {
                    emptyHeight -= UiUtils.dpToPx(52.5f);
                }

                RecyclerEmptyItemView emptyView = new RecyclerEmptyItemView(getContext());
                emptyView.fillData(emptyHeight, !TextUtils.isEmpty(emptyText) ? emptyText : "当前类别没有商品，请查看其他类别吧~");
                return new ReputationFooterViewHolder(this, emptyView);
            }

            ClearHappyProductItemView itemView = new ClearHappyProductItemView(getActivity());
            itemView.setItemClickListener(ClearHappyReputationFragment.this);
            return new ReputationEmptyViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // Empty rows (type 2) are filled once in onCreateViewHolder and bind nothing here.
            if (viewType == 0) {
                ((ClearHappyUserInfoView) holder.itemView).bind(signInDetail, backgroundImage);
            } else if (viewType == 1) {
                ((ClearHappyProductTabView) holder.itemView).setTabs(tabInfos, currentTab);
            } else if (viewType == 3) {
                // The visible header rows, counted by headerCount, come before the first record.
                int index = position - headerCount();
                // With both a sign-in header and tabs, headerCount is 2, so position 2 maps to
                // records index 0.
                MYUserBoughtRecord record = tabStates.get(currentTab).records.get(index);
                ((ClearHappyProductItemView) holder.itemView).bind(record, position);
            }
        }

        @Override
        public int getItemCount() {
            // With emptyText empty, the count is headerCount plus the record count, or plus one
            // placeholder row when the tab has no records. With sign-in and tabs, 5 records give 7
            // rows and none give 3.
            if (TextUtils.isEmpty(emptyText)) {
                TabState tabState = tabStates.get(currentTab);
                return headerCount() + ((tabState == null || tabState.records == null || tabState.records.isEmpty()) ? 1 : tabState.records.size());
            }

            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The checks run in order and the first match wins, so a set emptyText makes every row
            // type 2.
            if (!TextUtils.isEmpty(emptyText)) {
                return 2;
            }

            if (position == 0 && signInDetail != null) {
                return 0;
            }

            // headerCount()-1 is the last header slot: 1 when both headers show, 0 when only tabs
            // show.
            if (position == headerCount() - 1 && !isTabListEmpty()) {
                return 1;
            }

            // The first row after the headers becomes the placeholder empty row when the current
            // tab has no records.
            if (position == headerCount()) {
                TabState tabState = tabStates.get(currentTab);
                boolean emptyData = tabState == null || tabState.records == null || tabState.records.isEmpty();
                if (emptyData) {
                    return 2;
                }
            }

            // Product rows get type 3 only when a tab list exists; without one, every remaining
            // row is type 2.
            if (!isTabListEmpty()) {
                return 3;
            }

            return 2;
        }

        private boolean isTabListEmpty() {
            return tabInfos == null || tabInfos.isEmpty();
        }

        /**
         * Counts 0 to 2 header rows; getItemViewType and onBindViewHolder both offset positions by
         * it.
         */
        private int headerCount() {
            int count = 0;
            if (signInDetail != null) {
                count += 1;
            }

            if (tabInfos != null && !tabInfos.isEmpty()) {
                count += 1;
            }
            return count;
        }

    }

    /**
     * Per-tab paging and scroll state. page and scrollOffset are what onTabSelected restores,
     * loading is the in-flight guard of loadProducts, and nextPage starts at 1.
     */
    final class TabState {
        public ArrayList<MYUserBoughtRecord> records;
        public int nextPage = 1;
        public int page;
        public boolean loading;
        public boolean finished;
        public int scrollOffset;
    }
}
