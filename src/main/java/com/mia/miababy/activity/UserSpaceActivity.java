/*
 * Shows a user's space: a header with profile info and tabs, over a pull-to-refresh list that
 * shows one of three paged lists (subjects, wish lists, act-cute entries) chosen by tab. Each tab
 * keeps its own list, page counter and loading and end flags, and getListByType hands the selected
 * list to the adapter. loadCurrentTab requests the next page for the adapter's current type. The
 * static on...Loaded methods merge a page into the matching list, with page 1 replacing it, and
 * put in an empty placeholder when page 1 is empty. onCreate reads userId, nickname and tab type
 * from the Intent and starts with the user info request.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.UserSpaceAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequester;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSpaceApi.UserSpaceType;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.dto.ActCuteList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.dto.WishLists;
import com.mia.miababy.fragment.MiYaGroupScrollAnimHelper;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserSpaceItemLoading;
import com.mia.miababy.model.WishListUserSpaceConfig;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.uiwidget.MYGroupMergeViewDialog;
import com.mia.miababy.uiwidget.UserSpaceHeaderView;
import com.mia.miababy.uiwidget.UserSpaceHeaderView.UserSpaceHeaderTabListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.ShareUtil;
import com.mia.miababy.viewholder.UserSpaceItemListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserSpaceActivity extends BaseActivity implements UserSpaceHeaderTabListener, UserSpaceItemListener {

    PullToRefreshListView listView;
    PageLoadingView pageLoadingView;
    UserSpaceHeaderView headerView;
    UserSpaceAdapter adapter;

    private String userId;
    MYUser user;
    private String nickname;
    /**
     * The loading flags block a duplicate request while one is in flight; the end flags stop
     * further paging once a page comes back empty.
     */
    boolean subjectsEnd, subjectLoading, wishListLoading, wishListEnd, actCuteLoading, actCuteEnd;
    /**
     * The next page to request for each tab, starting at 1; results for page 1 replace that tab's
     * list instead of being appended to it.
     */
    int subjectPage = 1, wishListPage = 1, actCutePage = 1;
    /**
     * Empty-state items created on first need and reused on later empty results.
     */
    MYUserSpaceItemLoading emptyWishListItem, emptyActCuteItem;
    /**
     * The lists are handed to the adapter by reference, so the list updates by changing them and
     * calling notifyDataSetChanged. A list may hold a single placeholder item instead of data.
     */
    ArrayList<MYData> subjects = new ArrayList<>();
    ArrayList<MYData> wishLists = new ArrayList<>();
    ArrayList<MYData> actCuteList = new ArrayList<>();
    /**
     * Income and link URLs taken from page 1 of the wish-list response; it reaches the adapter
     * only when showWishListIncome is true.
     */
    WishListUserSpaceConfig wishListConfig;
    boolean showWishListIncome;
    /**
     * Group data from the Intent's groupdata extra; when present, onResume shows the merge dialog
     * and the share events act on it.
     */
    MYActCute actCute;
    /**
     * Limits the merge dialog to one showing per activity instance, even though onResume runs on
     * every return to the screen.
     */
    public boolean mergeDialogShown = false;

    /**
     * Any type other than subject or wishList, including null, maps to actCuteList.
     */
    private ArrayList<MYData> getListByType(UserSpaceType type) {
        return type == UserSpaceType.subject ? subjects : type == UserSpaceType.wishList ? wishLists : actCuteList;
    }

    /**
     * Page 1 clears the list before merging, so a refresh replaces it rather than appending. A
     * non-empty page is appended and advances actCutePage. An empty page sets actCuteEnd, and on
     * page 1 it also shows the empty item. A null wrapper or null list adds nothing.
     */
    static void onActCuteListLoaded(UserSpaceActivity activity, ActCuteList.ActCuteListWrapper wrapper) {
        if (activity.actCutePage == 1) {
            activity.actCuteList.clear();
        }
        if (wrapper != null && wrapper.actCuteList != null) {
            if (wrapper.actCuteList.size() > 0) {
                activity.actCuteList.addAll(wrapper.actCuteList);
                activity.adapter.notifyDataSetChanged();
                activity.actCutePage++;
            } else {
                activity.actCuteEnd = true;
                if (activity.actCutePage == 1) {
                    // The empty item is created once; its button text is applied again on each
                    // empty result.
                    if (activity.emptyActCuteItem == null) {
                        activity.emptyActCuteItem = new MYUserSpaceItemLoading(MYItemLoading.Status.empty, 2131099693);
                    }
                    activity.emptyActCuteItem.setItemLoadingBtn(2131100214);
                    activity.showListLoadingItem(activity.actCuteList, activity.emptyActCuteItem);
                }
            }
        }
    }

    static void onSubjectListLoaded(UserSpaceActivity activity, BaseDTO dto) {
        if (dto != null) {
            // Unchecked cast: if dto is not a SubjectListDTO, this throws ClassCastException.
            SubjectListDTO subjectListDTO = (SubjectListDTO) dto;
            ArrayList<MYSubject> subjectList = subjectListDTO.getSubjects();
            // A null or empty page counts as the end. The page counter below advances only while
            // this flag is false.
            activity.subjectsEnd = subjectList == null || subjectList.isEmpty();
            if (subjectList != null) {
                int subjectStatus = subjectListDTO.getSubjectStatus();
                if (activity.subjectPage == 1) {
                    activity.subjects.clear();
                }
                activity.subjects.addAll(subjectList);
                // An empty first page gets a placeholder whose message depends on subjectStatus: 0
                // and 1 share one message, and any other value gets the other one.
                if (1 == activity.subjectPage && activity.subjects.size() == 0) {
                    activity.showListLoadingItem(activity.subjects,
                            new MYUserSpaceItemLoading(MYItemLoading.Status.empty,
                            subjectStatus != 0 && subjectStatus != 1 ? 2131100723 : 2131100721));
                }
                activity.adapter.notifyDataSetChanged();
            }
            if (!activity.subjectsEnd) {
                activity.subjectPage++;
            }
        }
    }

    static void onWishListLoaded(UserSpaceActivity activity, WishLists.WishListWrapper wrapper) {
        if (activity.wishListPage == 1) {
            activity.wishLists.clear();
        }
        // Only page 1 refreshes wishListConfig from the response. Income is shown for the user's
        // own space or for a non-zero income, so another user with 0.0 income gives the adapter a
        // null config.
        if (wrapper != null && activity.wishListPage == 1) {
            if (activity.wishListConfig == null) {
                activity.wishListConfig = new WishListUserSpaceConfig();
            }
            activity.wishListConfig.wishListIncome = wrapper.wishListIncome;
            activity.wishListConfig.make_money_url = wrapper.make_money_url;
            activity.wishListConfig.rebate_rule_url = wrapper.rebate_rule_url;
            // Reads activity.user, so the user info must have loaded before this runs; a null user
            // would throw NullPointerException here.
            activity.showWishListIncome = activity.user.isMe() || wrapper.wishListIncome != 0.0F;
            activity.adapter.setWishListConfig(activity.showWishListIncome ? activity.wishListConfig : null);
        }
        if (wrapper != null && wrapper.lists != null) {
            if (wrapper.lists.size() > 0) {
                activity.wishLists.addAll(wrapper.lists);
                activity.adapter.notifyDataSetChanged();
                activity.wishListPage++;
            } else {
                activity.wishListEnd = true;
                if (activity.wishListPage == 1) {
                    // showWishListEmpty must run first, because it creates and configures
                    // emptyWishListItem, which showListLoadingItem then inserts.
                    activity.showWishListEmpty();
                    activity.showListLoadingItem(activity.wishLists, activity.emptyWishListItem);
                }
            }
        }
    }

    /**
     * Replaces the whole list with one error item and drops any data already loaded for that tab.
     */
    static void showListError(UserSpaceActivity activity, ArrayList<MYData> list) {
        list.clear();
        list.add(new MYItemLoading(MYItemLoading.Status.error));
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Like showLoadingPlaceholder and showListError, this clears the list before adding its single
     * item, so a placeholder is never mixed with data.
     */
    private void showListLoadingItem(ArrayList<MYData> list, MYUserSpaceItemLoading item) {
        list.clear();
        list.add(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * True when there is nothing real to show: a null or empty list, or one whose first entry is a
     * placeholder. Checking only the first entry works because the helpers here add placeholders
     * only to a list they have just cleared.
     */
    public static boolean isLoadingOrEmpty(ArrayList<MYData> list) {
        return list == null || list.isEmpty() || list.get(0) instanceof MYItemLoading || list.get(0) instanceof MYUserSpaceItemLoading;
    }

    private void showLoadingPlaceholder(ArrayList<MYData> list) {
        list.clear();
        list.add(new MYItemLoading(MYItemLoading.Status.loading));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or Android throws, so it is
        // called even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.actCute = (MYActCute) this.getIntent().getSerializableExtra("groupdata");
        this.setContentView(R.layout.activity_user_space);
        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_loading_view);
        this.listView = (PullToRefreshListView)this.findViewById(R.id.user_space_listview);
        this.headerView = new UserSpaceHeaderView(this);
        this.headerView.setListener(this);
        this.listView.setPtrEnabled(true);
        // Added as a non-selectable list header before setAdapter, which older Android versions
        // require for list headers.
        this.listView.getRefreshableView().addHeaderView(this.headerView, null, false);
        this.adapter = new UserSpaceAdapter(this);
        this.adapter.setItemListener(this);
        this.listView.setAdapter(this.adapter);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.userId = this.getIntent().getStringExtra("userId");
        this.nickname = this.getIntent().getStringExtra("nickname");
        // TabType picks the starting tab; the adapter is bound to that tab's list, which is still
        // empty at this point.
        UserSpaceType type = (UserSpaceType) this.getIntent().getSerializableExtra("TabType");

        this.headerView.onTabSelected(type);
        this.adapter.setData(type, this.getListByType(type));
        this.initHeader();
        this.listView.setOnRefreshListener(new RefreshListener(this));
        // Load-more fires when 4 items remain, and LoadMoreListener handles it.
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new LoadMoreListener(this));

        requestUserInfo();
    }

    @Override
    public final void initHeader() {
        super.initHeader();
        this.header.getTitleTextView().setText(nickname);
        this.header.getRightButton().setVisibility(View.GONE);
    }

    /**
     * Shows the page-level loading view and posts user_id as a JSON body through FollowApi;
     * UserInfoCallback handles the response.
     */
    private void requestUserInfo() {
        pageLoadingView.showLoading();
        String userId = this.userId;
        ApiCallback callback = new UserInfoCallback(this);
        JsonRequest request = new JsonRequest<>("http://api.shop.example/home/detail", UserInfo.class,
                callback.getListener(), callback.getErrorListener());
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        request.setJsonBody(GsonUtil.getGson().toJson(params));
        FollowApi.request(request);
    }

    /**
     * Dispatches to the loader for the adapter's current type. Each branch does nothing while its
     * tab is loading or has reached the end. An empty list first gets a loading placeholder so the
     * tab is not blank during the request.
     */
    final void loadCurrentTab() {
        if (adapter.getType() == UserSpaceType.subject) {
            loadSubjects();
        } else if (adapter.getType() == UserSpaceType.wishList) {
            if (!wishListLoading && !wishListEnd) {
                if (wishLists.isEmpty()) {
                    showLoadingPlaceholder(wishLists);
                }

                wishListLoading = true;
                WishListCallback callback = new WishListCallback(this);
                Map<String, Object> params = new HashMap<>();
                params.put("page", this.wishListPage);
                params.put("user_id", this.userId);
                WishListApis.request("http://api.shop.example/wish/grouplists/", WishLists.class, callback, params);
            }
        } else if (adapter.getType() == UserSpaceType.actCute) {
            loadActCutes();
        }
    }

    /**
     * Requests the current subjectPage for userId; SubjectListCallback receives the page.
     */
    final void loadSubjects() {
        if (!this.subjectLoading && !this.subjectsEnd) {
            if (subjects.isEmpty()) {
                this.showLoadingPlaceholder(subjects);
            }

            this.subjectLoading = true;
            GroupApi.getUserSubjects(this.userId, this.subjectPage, new SubjectListCallback(this));
        }
    }

    /**
     * Runs only after page 1 of the wish lists came back empty; by then onWishListLoaded has set
     * wishListConfig, which this reads for rebate_rule_url. It also clears the adapter's config so
     * the income area is not shown beside the empty item.
     */
    final void showWishListEmpty() {
        if (this.emptyWishListItem == null) {
            this.emptyWishListItem = new MYUserSpaceItemLoading(MYItemLoading.Status.empty, R.string.user_space_wish_list_empty);
        }

        this.emptyWishListItem.setItemLoadingBtn(R.string.user_space_wish_list_empty_btn, 2131101244);
        this.emptyWishListItem.setLinkUrl(this.wishListConfig.rebate_rule_url);
        this.adapter.setWishListConfig((WishListUserSpaceConfig)null);
    }

    private void loadActCutes() {
        if (!this.actCuteLoading && !this.actCuteEnd) {
            if (actCuteList.isEmpty()) {
                this.showLoadingPlaceholder(actCuteList);
            }

            this.actCuteLoading = true;
            ActCuteListCallback callback = new ActCuteListCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", this.actCutePage);
            params.put("user_id", this.userId);
            ApiRequester.request("http://api.shop.example/actcute/mylist/", ActCuteList.class, callback, params);
        }
    }

    /**
     * Restarts subject paging only when the list is empty; a list holding data or a placeholder is
     * left alone. The placeholder added here makes the list non-empty, so loadSubjects does not
     * add a second one.
     */
    public final void reloadSubjects() {
        if (this.adapter != null && this.subjects.isEmpty()) {
            this.subjectPage = 1;
            this.subjectsEnd = false;
            this.showLoadingPlaceholder(this.subjects);
            this.loadSubjects();
        }
    }

    /**
     * Same restart rule as reloadSubjects, applied to the act-cute tab.
     */
    public final void refreshActCutes() {
        if (this.adapter != null && this.actCuteList.isEmpty()) {
            this.actCutePage = 1;
            this.actCuteEnd = false;
            this.showLoadingPlaceholder(this.actCuteList);
            this.loadActCutes();
        }
    }

    /**
     * Hands the whole subjects list and the tapped position to the subject detail screen, with the
     * userspace page type.
     */
    public final void openSubjectInfo(int position) {
        ArrayList<MYData> subjectList = this.subjects;
        ActivityNavigator.startSubjectInfoActivity(this, this.userId, null, SubjectInfoPageActivity.SubjectPageType.userspace, subjectList, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ActivityNavigator.REQUEST_CODE_USER_INFO && this.user != null) {
                if (!TextUtils.isEmpty(this.user.nickname)) {
                    this.header.getTitleTextView().setText(this.user.nickname);
                }

                this.headerView.setData(this.user);
            }
        }

    }

    // UserSpaceItemListener
    @Override
    public final void deleteWishlist(Wishlist wishlist) {
        WishListApis.request("http://api.shop.example/wish/del/", BaseDTO.class, new WishDeleteCallback(this, wishlist), new RequestParam("wish_id", wishlist.id));
    }

    // UserSpaceHeaderTabListener
    @Override
    public void onClickTab(UserSpaceType type) {
        this.adapter.setData(type, getListByType(type));
        if (this.getListByType(type).isEmpty()) {
            loadCurrentTab();
        }

        this.adapter.notifyDataSetChanged();
    }

    /**
     * On error retry, a missing user reloads the whole page through requestUserInfo; otherwise
     * only the current tab retries.
     */
    public void onEventErrorRefresh() {
        if (this.user == null) {
            requestUserInfo();
        } else {
            this.loadCurrentTab();
        }

    }

    /**
     * Both share events act only when group data came with the Intent, and ShareUtil.prepare runs
     * with this activity first.
     */
    public void onEventShareToWechat2() {
        if (actCute != null) {
            ShareUtil.prepare(this);
            RedBagShareHelper.shareToWechat(actCute);
        }
    }

    public void onEventShareToMoments2() {
        if (actCute != null) {
            ShareUtil.prepare(this);
            RedBagShareHelper.shareToMoments(actCute, this);
        }
    }

    /**
     * Reports each share to the server with the URL and the platform enum's name.
     */
    public void onEventShare(String url, ShareApi.SharePlatfromType platfromType, boolean customClipboard) {
        ShareApi.reportShare(url, platfromType.name());
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
        if (adapter.getType() == UserSpaceType.subject && adapter != null) {
            this.listView.getRefreshableView().post(new SubjectScrollRunnable(this));
        }

        if (actCute != null && !mergeDialogShown) {
            mergeDialogShown = true;
            MYGroupMergeViewDialog dialog = new MYGroupMergeViewDialog(this);
            dialog.subscribeEvent(this);
            dialog.setContentByMYActCute(actCute);
            dialog.setOnDismissListener(new MergeDialogDismissListener(UserSpaceActivity.this));
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears and stops the MiYaGroupScrollAnimHelper animations on the list while the activity
        // is paused.
        MiYaGroupScrollAnimHelper.clearAnim(this.listView.getRefreshableView());
        MiYaGroupScrollAnimHelper.stopPlay(this.listView.getRefreshableView());
    }
}
