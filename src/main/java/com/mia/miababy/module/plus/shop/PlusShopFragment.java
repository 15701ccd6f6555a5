/*
 * Builds the member-center screen: a header plus a pull-to-refresh list whose rows come from the
 * head info response (mainItems) followed by a package item list (packageItems). Loading starts
 * from lazyLoad, the error-retry button or an EventBus event, all of which call requestData; the
 * isLoading flag blocks a new head or package request while one is running. The static helpers
 * take the fragment as a parameter and act on its fields: fillHeadItems turns the head DTO into
 * list modules, requestPackItems fetches packages, and showCenterAd decides whether to show the ad
 * dialog. After an EventBus refresh, the next onResume shows at most one popup, chosen in a fixed
 * priority order and limited per day through PlusMiafansCache.
 */
package com.mia.miababy.module.plus.shop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.PlusMiafansCache;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.dto.NewPlusShopHeadInfoDto;
import com.mia.miababy.dto.NewPlusShopItemListDto;
import com.mia.miababy.dto.PlusCenterAdDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MiaPlusShopPopupInfo;
import com.mia.miababy.model.NewPlusShopBannerCollectInfo;
import com.mia.miababy.model.NewPlusShopUserInfo;
import com.mia.miababy.model.NewRewardInfo;
import com.mia.miababy.model.NewTitleLinkInfo;
import com.mia.miababy.model.PlusSalesReward;
import com.mia.miababy.model.PlusShopBannerListInfo;
import com.mia.miababy.model.PlusShopGrowthInfo;
import com.mia.miababy.model.PlusShopIconModule;
import com.mia.miababy.model.PlusShopItemInfo;
import com.mia.miababy.model.PlusShopNewComeInfo;
import com.mia.miababy.model.PlusTabInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.plus.user.MyPlusADDialog;
import com.mia.miababy.module.shopping.checkout.CheckoutDialogs;
import com.mia.miababy.utils.FileDownloader;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * plus 商城页面
 */

public class PlusShopFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {
    private CommonHeader header;
    /**
     * Found inside headerView rather than the fragment layout, so it exists only after headerView
     * is inflated in initView.
     */
    private TextView ktButton;
    PullToRefreshListView listView;
    PageLoadingView pageLoadingView;
    RecommandAdapter adapter;
    /**
     * Modules built from head info; adapter positions below mainItems.size() map here, so these
     * rows always come before package rows.
     */
    ArrayList<MYData> mainItems = new ArrayList<MYData>();
    /**
     * Package rows shown after every main module; the adapter subtracts mainItems.size() from a
     * position to index into this list.
     */
    ArrayList<MYData> packageItems = new ArrayList<MYData>();
    PlusShopHeaderView headerView;
    /**
     * Sent as the "pack_type" request parameter by requestPackItems; starts at 1.
     */
    int packType = 1;
    /**
     * Shared by requestData and requestPackItems, so a head request in flight also blocks a
     * package request and the reverse; clearLoading resets it.
     */
    boolean isLoading;
    /**
     * Values 0 and 1 count as basic level (see isBasicLevel); also passed to
     * headerView.bindHeadInfo.
     */
    int memberLevel;
    /**
     * Created on the first showCenterAd call and reused for later ads.
     */
    MyPlusADDialog plusAdDialog;
    PlusTabInfo tabInfo;
    NewPlusShopHeadInfoDto headInfo;
    /**
     * Read for popup decisions and by fillHeadItems for the invite code, so it must be set before
     * a head DTO with member_tools is filled in.
     */
    NewPlusShopUserInfo userInfo;
    /**
     * Read by showPopupsIfNeeded and showWechatPopup; a null value skips the WeChat popup.
     */
    MiaPlusShopPopupInfo popupInfo;
    PlusShopGrowthInfo growthInfo;
    /**
     * Holds the WeChat popup dialog; each showWechatPopup call replaces it with a new instance.
     */
    Dialog dialog;
    /**
     * Set by an EventBus refresh and consumed by onResume, so popups appear once per event, on the
     * next resume.
     */
    boolean needRefresh;


    @Override
    public final int getLayoutResId() {
        return R.layout.plus_shop_recommand_list;
    }

    @Override
    public final void initView(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.list);
        pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        header = (CommonHeader) contentView.findViewById(R.id.plus_header);

        // Shifts the header down so it does not sit under a translucent status bar.
        StatusBarUtils.adjustViewForStatusBar(getActivity(), header);
        header.getTitleTextView().setText("会员中心");
        header.getLeftButton().setVisibility(View.GONE);
        header.setBottomLineVisible(false);
        // Right padding of 12dp keeps the "会员介绍" button off the screen edge.
        header.getRightContainer().setPadding(0, 0, UiUtils.dpToPx(12), 0);
        header.getWholeView().setBackgroundColor(Color.WHITE);
        header.getRightButton().setText("会员介绍");
        header.getRightButton().setTextSize(11f);
        header.getRightButton().setTextColor(Color.parseColor("#FF4F93FE"));
        header.getRightButton().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.plus_shop_member_arrow_icon, 0);
        header.getRightButton().setBackgroundResource(R.drawable.plus_shop_member_introduce_bg);
        header.getRightButton().setCompoundDrawablePadding(UiUtils.dpToPx(4));
        header.getRightButton().setPadding(UiUtils.dpToPx(10), UiUtils.dpToPx(3), UiUtils.dpToPx(10), UiUtils.dpToPx(3));
        header.getRightButton().setOnClickListener(new MemberDescClickListener(this));

        // Lets pageLoadingView switch between its loading and error states and the list itself.
        pageLoadingView.setContentView(listView);
        listView.showLoadMoreLoading();
        listView.setPtrEnabled(true);

        adapter = new RecommandAdapter();
        listView.setAdapter(adapter);

        headerView = new PlusShopHeaderView(getActivity());
        ktButton = (TextView) headerView.findViewById(R.id.kt_btn);
        ktButton.setOnClickListener(new UpgradeClickListener(this));
        // Added as a non-selectable list header; ListView wraps the adapter, so adapter position 0
        // is still the first entry of mainItems.
        listView.getRefreshableView().addHeaderView(headerView, null, false);

        // The loading state stays until other code swaps it; a failed load offers the retry button
        // wired on the next line to reloadData.
        pageLoadingView.showLoading();
        pageLoadingView.setOnErrorRefreshClickListener(this);
    }

    @Override
    public final void initData() {
        // Registration here is paired with unregister in onDestroy; refreshForPlus receives events
        // only between the two.
        EventBus.getDefault().register(this);
        listView.setOnRefreshListener(new PlusShopRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setStatusBarStyle(2);
        // Popups are shown only after a refresh triggered by refreshForPlus; clearing the flag
        // stops them repeating on every resume.
        if (needRefresh) {
            showPopupsIfNeeded();
            needRefresh = false;
        }
    }

    final void showPopupsIfNeeded() {
        // Today's date as a "yyyy-MM-dd" string is the per-day key compared with the cached values
        // below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(System.currentTimeMillis()));//获取今天的日期
        MiaPlusShopPopupInfo popInfo = popupInfo;
        // Shows the WeChat popup when nothing is cached for this popup_id or the cached string
        // differs from today, i.e. once per day per popup id.
        if(popInfo != null &&(TextUtils.isEmpty(PlusMiafansCache.getWechatPop(popInfo.popup_id))
                || !date.equals(PlusMiafansCache.getWechatPop(popupInfo.popup_id)))) {//如果未显示过微信提示弹出层
            showWechatPopup(date, popupInfo.popup_id);
            // Returning here means at most one popup is shown per call; the WeChat popup wins over
            // all others.
            return;
        }//显示微信弹出层
        NewPlusShopUserInfo shopUserInfo = userInfo;
        // Invite dialog needs need_popup == 1 and a cached date other than today; the date is
        // stored when the dialog opens.
        if(shopUserInfo != null && shopUserInfo.need_popup == 1 && (TextUtils.isEmpty(PlusMiafansCache.getUserInvited())
                || !date.equals(PlusMiafansCache.getUserInvited()))) {
            showInviteCodeDialog(userInfo, date);
            return;
        }//显示注册码弹出层
        NewPlusShopUserInfo plusShopUserInfo = userInfo;
        // An upgrade suppresses the center ad; if is_upgrade is 1 but upgrade_tips is empty,
        // showUpgradeTips shows nothing and no ad is requested either.
        if(plusShopUserInfo != null && plusShopUserInfo.is_upgrade == 1){
            showUpgradeTips(userInfo);
        } else {
            requestCenterAd();
        }
    }

    private void showWechatPopup(String date, int popup_id) {
        // Records today under popup_id before showing, so a second call on the same day skips this
        // popup; callers pass the date computed in showPopupsIfNeeded.
        if(!TextUtils.isEmpty(date)) {
            PlusMiafansCache.saveWechatPop(date,popup_id);//保存已经提示过的那个微信号提示的ID和今天的日期
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.plus_u_wechat_dialog, null);
        final TextView gotoButton = (TextView) view.findViewById(R.id.goto_btn);
        SimpleDraweeView wechatPic = (SimpleDraweeView) view.findViewById(R.id.wechat_pic);
        final ImageView closeButton = (ImageView) view.findViewById(R.id.close_btn);

        // Setting the aspect ratio before the image loads sizes the view from show_img, which must
        // be non-null here.
        wechatPic.setAspectRatio(popupInfo.show_img.getAspectRatio());
        // The load callback receives the image view, so the view can be adjusted once the image
        // arrives.
        ImageHelper.displayWithListener(popupInfo.show_img.url, wechatPic, new PlusShopImageLoadCallback(this, wechatPic));
        closeButton.setOnClickListener(new PlusShopCloseClickListener(this));
        gotoButton.setOnClickListener(new PlusShopQrcodeClickListener(this));

        dialog = new Dialog(getActivity(), R.style.xg_dialog);
        dialog.setContentView(view);
        // A touch outside the dialog does not close it; the close button listener handles
        // dismissal.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Subscribe
    public void refreshForPlus(TypeHolders.EmptyMarkerP emptyMarker) {
        // Events are ignored while logged out, leaving needRefresh untouched.
        if (!UserSession.isLoggedIn()) return;
        // Stays true even if requestData returns early because a load is already running.
        needRefresh = true;
        requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    final void reloadData() {
        // Clears needRefresh, so ordinary reloads (lazy load, error retry) do not trigger popups
        // on the next resume.
        needRefresh = false;
        requestData();
    }

    @Override
    public final void lazyLoad() {
        reloadData();
    }

    @Override
    public void onErrorRefreshClick() {
        reloadData();
    }

    final boolean isBasicLevel() {
        // Levels other than 0 and 1 get the extra new-come module and the trailing footer row in
        // fillHeadItems.
        return memberLevel == 0 || memberLevel == 1;
    }

    private void requestData() {
        // A second call while a head or package request is running does nothing.
        if (isLoading) return;
        isLoading = true;
        // The callback holds the fragment, which the static helpers below act on.
        PlusApi.requestShopHeadInfo(new PlusShopHeadCallback(this));
    }

    private void showUpgradeTips(NewPlusShopUserInfo userInfo) {//升级成功
        // Checks is_upgrade again and also needs non-empty tips; with empty tips no dialog
        // appears.
        if(userInfo.is_upgrade == 1 && !TextUtils.isEmpty(userInfo.upgrade_tips)){
            CheckoutDialogs.showFinishDialog(userInfo.upgrade_tips, false, false,  getActivity());
        }
    }

    private void showInviteCodeDialog(NewPlusShopUserInfo data, String date) {
        // A null or empty date (as passed by openInviteCodeDialog) opens the dialog without
        // recording today in the cache.
        if(!TextUtils.isEmpty(date)){
            PlusMiafansCache.saveUserInvited(date);
        }
        PlusInvitedCodeDialog dialog = new PlusInvitedCodeDialog(getActivity());
        // Joins description and tips without a separator: desc "A" and tips "B" give "AB"; empty
        // tips leave just "A".
        String content = TextUtils.isEmpty(data.code_down_tips) ? data.code_down_desc : data.code_down_desc + data.code_down_tips;
        dialog.setDialogContent(data.code_top_desc, content, data.need_invite_code);
        // ReloadListener holds the fragment so the page can react after an invite code is
        // submitted.
        dialog.setOnInvitedListener(new ReloadListener(this));
        dialog.show();
    }

    private void requestCenterAd() {
        // Only reached from showPopupsIfNeeded when no higher-priority popup applies and the user
        // was not upgraded.
        PlusApi.requestCenterAd(new AdCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    static void openInviteCodeDialog(PlusShopFragment fragment, NewPlusShopUserInfo info) {
        // Passes a null date, so opening the dialog this way leaves the once-per-day invite record
        // unchanged.
        fragment.showInviteCodeDialog(info, null);
    }

    static boolean clearLoading(PlusShopFragment fragment) {
        // Always returns false after clearing the flag, so callers can use it as a boolean result.
        fragment.isLoading = false;
        return false;
    }

    static void downloadImage(PlusShopFragment fragment, String url) {
        // Saves to a newly generated random ".jpg" file, so repeated downloads do not share a file
        // name.
        FileDownloader.downloadFileWithOptions(url, FileUtils.newRandomDownloadFile(".jpg"), true, new ImageDownloadCallback(fragment));
    }

    // 根据头部数据组装列表的各个模块
    static void fillHeadItems(PlusShopFragment fragment, NewPlusShopHeadInfoDto dto) {
        // A null content adds nothing; the method only appends, never removing entries already in
        // mainItems, and append order is display order.
        if (dto.content != null) {
            // Uses memberLevel as it stands at this moment, so the level must be set before this
            // call.
            fragment.headerView.bindHeadInfo(dto.content, fragment.memberLevel);
            if (dto.content.isHadBannerInfo()) {
                // Five banner-related fields are bundled into one object that the adapter renders
                // as a single type 2 row.
                NewPlusShopBannerCollectInfo bannerCollectInfo = new NewPlusShopBannerCollectInfo();
                bannerCollectInfo.aboutInfo = dto.content.about_mia;
                bannerCollectInfo.plusspbanner = dto.content.plusspbanner;
                bannerCollectInfo.plussspbanner = dto.content.plussspbanner;
                bannerCollectInfo.plusvipbanner = dto.content.plusvipbanner;
                bannerCollectInfo.straight_entrance = dto.content.straight_entrance;
                fragment.mainItems.add(bannerCollectInfo);
            }
            // Basic levels (0 or 1) skip the new-come module.
            if (!fragment.isBasicLevel()) {
                PlusShopNewComeInfo newComeInfo = new PlusShopNewComeInfo();
                newComeInfo.user_asset_info = dto.content.user_asset_info;
                newComeInfo.community = dto.content.community;
                fragment.mainItems.add(newComeInfo);
            }
            if (dto.content.earn_growth_value != null) {
                fragment.mainItems.add(dto.content.earn_growth_value);
            }
            if (dto.content.member_tools != null) {
                // The flag makes getItemViewType return 7 (tools row) for this module instead of
                // 1; it dereferences userInfo, which must not be null here.
                dto.content.member_tools.isMemberTools = true;
                dto.content.member_tools.copyUrl = fragment.userInfo.invite_code;
                fragment.mainItems.add(dto.content.member_tools);
            }
            if (dto.content.event_calendar != null) {
                fragment.mainItems.add(dto.content.event_calendar);
            }
            // A null or empty banner list adds no row; otherwise the list is wrapped so the
            // adapter maps it to type 5.
            if (dto.content.bannerInfo != null && !dto.content.bannerInfo.isEmpty()) {
                PlusShopBannerListInfo bannerListInfo = new PlusShopBannerListInfo();
                bannerListInfo.bannerInfo = dto.content.bannerInfo;
                fragment.mainItems.add(bannerListInfo);
            }
            if (dto.content.plus_sales_reward_info != null) {
                // Each reward starts its countdown before the module is added; the reward list
                // itself must be non-null.
                for (PlusSalesReward reward : dto.content.plus_sales_reward_info.plus_sales_reward_list) {
                    reward.setCountdown();
                }
                fragment.mainItems.add(dto.content.plus_sales_reward_info);
            }
            if (dto.content.business_school != null) {
                fragment.mainItems.add(dto.content.business_school);
            }
            if (!fragment.isBasicLevel()) {
                // A plain MYData matches none of the adapter's class checks, so it becomes a type
                // 9 footer row.
                fragment.mainItems.add(new MYData());
            }
        }
    }

    static void requestPackItems(PlusShopFragment fragment) {
        // Skipped entirely while any head or package load is running.
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            int packType = fragment.packType;
            PackItemListCallback callback = new PackItemListCallback(fragment);
            HashMap<String, Object> params = new HashMap<>();
            params.put("pack_type", packType);
            // The response is parsed as NewPlusShopItemListDto and handed to the callback holding
            // the fragment.
            PlusApi.getHost("/membercenter/packItemList/", NewPlusShopItemListDto.class, callback, params);
        }
    }

    // type 1 的广告只弹一次，type 2 的广告每天弹一次
    static void showCenterAd(PlusShopFragment fragment, PlusCenterAdDTO.PlusCenterAdInfo info) {
        // Today's date string is the key for once-per-day (type 2) ads.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // Looks up the cached ad by id, using -1 when info is null.
        PlusCenterAdDTO.PlusCenterAdInfo savedInfo = PlusMiafansCache.getNewestPlusAd(info == null ? -1 : info.id);
        if (fragment.plusAdDialog == null) {
            fragment.plusAdDialog = new MyPlusADDialog(fragment.getContext());
        }
        // Without an image nothing is shown or saved.
        if (info != null && info.image != null) {
            // An ad never cached is always shown: type 1 is marked opened, any other type stores
            // today, and the updated info is cached.
            if (savedInfo == null) {
                if (info.type == 1) {
                    info.isOpen = true;
                } else {
                    info.time = date;
                }
                fragment.plusAdDialog.showAd(info.image, info.target_url);
                fragment.plusAdDialog.show();
                PlusMiafansCache.saveNewestPlusAd(info);
                return;
            }
            // Same type as cached: type 1 shows again only if the cached copy was never opened;
            // type 2 shows only if the cached date differs from today; other types show nothing
            // here.
            if (info.type == savedInfo.type) {
                if (info.type == 1 && !savedInfo.isOpen) {
                    info.isOpen = true;
                    fragment.plusAdDialog.showAd(info.image, info.target_url);
                    fragment.plusAdDialog.show();
                    PlusMiafansCache.saveNewestPlusAd(info);
                }
                // Example: type 2 cached with yesterday's string and today differing, so it shows
                // and today's date is saved; same day again, nothing is shown.
                if (info.type == 2 && !date.equals(savedInfo.time)) {
                    info.time = date;
                    fragment.plusAdDialog.showAd(info.image, info.target_url);
                    fragment.plusAdDialog.show();
                    PlusMiafansCache.saveNewestPlusAd(info);
                    return;
                }
            } else {
                // Type changed since caching: state is reset for the new type and the ad is shown
                // at once.
                if (info.type == 1) {
                    info.isOpen = true;
                    info.time = null;
                } else {
                    info.time = date;
                    info.isOpen = false;
                }
                fragment.plusAdDialog.showAd(info.image, info.target_url);
                fragment.plusAdDialog.show();
                PlusMiafansCache.saveNewestPlusAd(info);
            }
        }
    }


    /**
     * Maps a flat position range onto mainItems then packageItems and picks one of ten row classes
     * by the item's class.
     */
    final class RecommandAdapter extends BaseAdapter {

        /**
         * Must cover every value getItemViewType returns (0 to 9), or ListView view recycling
         * fails.
         */
        private final int viewTypeCount = 10;

        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }

        private MYData getItemData(int position) {
            // Example: with 3 main items and 5 packages, position 4 returns packageItems index 1
            // and position 8 returns null.
            if (position < mainItems.size()) {
                return mainItems.get(position);
            } else {
                int index = position - mainItems.size();
                return index < packageItems.size() ? packageItems.get(index) : null;
            }
        }

        @Override
        public int getCount() {
            // The isEmpty check does not change the result; the count is always the sum of both
            // lists.
            int count = mainItems.size();
            if (!packageItems.isEmpty()) {
                count += packageItems.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return getItemData(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemType = getItemViewType(position);
            // ListView recycles views per view type, so a non-null convertView already has the row
            // class created for this type.
            if (convertView == null) {
                if (itemType == 1) {
                    convertView = new GrowthValueRow(this, getActivity());
                } else if (itemType == 0) {
                    convertView = new NewComeRow(this, getActivity());
                } else if (itemType == 2) {
                    convertView = new BannerCollectRow(this, getActivity());
                } else if (itemType == 3) {
                    convertView = new SchoolRow(this, getActivity());
                } else if (itemType == 4) {
                    convertView = new BaopinRow(this, getActivity());
                } else if (itemType == 5) {
                    convertView = new BannerRow(this, getActivity());
                } else if (itemType == 6) {
                    convertView = new PackageItemRow(this, getActivity());
                } else if (itemType == 7) {
                    convertView = new MemberToolsRow(this, getActivity());
                } else if(itemType == 9) {
                    convertView = new FooterRow(this, getActivity());
                } else if(itemType == 8){
                    convertView = new TabRow(this, getActivity());
                }
            }

            // Type 8 rows get no data here, and type 9 rows only get fixed text.
            if (itemType == 0) {
                ((PlusShopNewComeView) convertView).bindData((PlusShopNewComeInfo) mainItems.get(position));
            } else if (itemType == 1) {
                ((PlusShopGrowthValueItemView) convertView).setData((PlusShopIconModule) mainItems.get(position));
            } else if (itemType == 2) {
                ((NewPlusShopBannerCollectIemView) convertView).setData((NewPlusShopBannerCollectInfo) mainItems.get(position));
            } else if (itemType == 3) {
                ((PlusSchoolItemView) convertView).setData((NewTitleLinkInfo) mainItems.get(position));
            } else if (itemType == 4) {
                ((PlusShopBaopinItemView) convertView).setData((NewRewardInfo) mainItems.get(position));
            } else if (itemType == 5) {
                PlusShopBannerListInfo data = (PlusShopBannerListInfo) mainItems.get(position);
                ((PlusShopBannerView) convertView).setBanners(data.bannerInfo);
            } else if (itemType == 6) {
                // The second argument is true only for the second-to-last package: with 6
                // packages, index 4.
                int index = position - mainItems.size();
                ((NewPlusShopPackageItemView) convertView).setData((PlusShopItemInfo) packageItems.get(index), index == packageItems.size() - 2);
            } else if (itemType == 7) {
                ((PlusShopCategoryView) convertView).setData((PlusShopIconModule) mainItems.get(position));
            } else if (itemType == 9) {
                ((PlusShopListItemMore) convertView).setText("- 年轻妈妈 品质生活 -");
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Main entries are classified by class; an entry matching none of them (like the plain
            // MYData footer) falls through to 9.
            if (position < mainItems.size()) {
                Object object = getItemData(position);
                if (object instanceof PlusShopIconModule) {
                    if (((PlusShopIconModule) object).isMemberTools) {//会员专享工具区
                        return 7;
                    }
                    return 1; //成长值兑现模块
                } else if (object instanceof PlusShopNewComeInfo) {//我的最新
                    return 0;
                } else if(object instanceof NewPlusShopBannerCollectInfo) {//banner模块
                    return 2;
                } else if(object instanceof NewTitleLinkInfo){//会员专享课程
                    return 3;
                } else if(object instanceof  NewRewardInfo) {//精选宝贝
                    return 4;
                } else if(object instanceof PlusShopBannerListInfo){
                    return 5;
                } else if(object instanceof PlusTabInfo) {
                    return 8;
                }
            } else {
                Object object = getItemData(position);
                // Package positions that are not PlusShopItemInfo, including null past the end,
                // also become type 9.
                if (object instanceof PlusShopItemInfo) {//标签和列表所有商品项
                    return 6;
                }
            }
            return 9;
        }
    }

    /**
     * Each row subclass below only keeps a reference to the adapter that created it; getView makes
     * one per view type and the parent view does the rendering.
     */
    static class GrowthValueRow extends PlusShopGrowthValueItemView {
        final PlusShopFragment.RecommandAdapter adapter;

        GrowthValueRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    static class NewComeRow extends PlusShopNewComeView {
        final PlusShopFragment.RecommandAdapter adapter;

        NewComeRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    static class BannerCollectRow extends NewPlusShopBannerCollectIemView {
        final PlusShopFragment.RecommandAdapter adapter;

        BannerCollectRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    static class SchoolRow extends PlusSchoolItemView {
        final PlusShopFragment.RecommandAdapter adapter;

        SchoolRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    static class BaopinRow extends PlusShopBaopinItemView {
        final PlusShopFragment.RecommandAdapter adapter;

        BaopinRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    static class BannerRow extends PlusShopBannerView {
        final PlusShopFragment.RecommandAdapter adapter;

        BannerRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    static class PackageItemRow extends NewPlusShopPackageItemView {
        final PlusShopFragment.RecommandAdapter adapter;

        PackageItemRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    static class MemberToolsRow extends PlusShopCategoryView {
        final PlusShopFragment.RecommandAdapter adapter;

        MemberToolsRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    /**
     * Created for type 8, but getView binds no data to it.
     */
    static class TabRow extends PlusShopTabView {
        final PlusShopFragment.RecommandAdapter adapter;

        TabRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }

    /**
     * Used for type 9, covering both the trailing footer and any unmatched entry; getView sets its
     * fixed text.
     */
    static class FooterRow extends PlusShopListItemMore {
        final PlusShopFragment.RecommandAdapter adapter;

        FooterRow(PlusShopFragment.RecommandAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }
    }
}
