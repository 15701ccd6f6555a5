/*
 * Assembles the header of the "my" page: the user block, a plus-profit panel, coupon and red-bag
 * values, order shortcuts with count badges, a tool grid, an ad slider and a finance card with
 * sharing. Callers feed it in pieces. setUserInfo passes the user to MyMiaHeaderUserInfoView and
 * then runs refreshUi. setOrderCount fills badges and keeps the counts onClick uses to choose
 * service or product order screens. bindPageInfo fills page values, the extra button, the
 * pack-year link and the finance card. The finance card reports shares to onShare, which opens a
 * ShareDialog whose two callbacks read the share info kept by the last bindPageInfo.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYFinanceShareInfo;
import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.module.webview.WebViewShareImage;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.analytics.TrackingSender;

import java.util.ArrayList;

public class MyMiaHeaderView extends LinearLayout implements View.OnClickListener, MyMiaFinanceItemView.ShareListener, ShareDialog.OnShareClickListener {

    private MyMiaHeaderUserInfoView userInfoView;
    private View plusProfitContainer;
    private MyMiaPlusProfitView plusProfitView;

    private MyMiaExperienceBannerView experienceBannerView;
    private MyMiaAssetsModuleView couponModule;
    private MyMiaAssetsModuleView redBagModule;
    private TextView vipCard;
    private View vipCardLayout;
    private TextView redTip;
    private TextView customService;
    private View packYear;
    private TextView allOrder;
    private TextView orderTitle;
    private MyMiaOrderItemView noPaymentOrderItem;
    private MyMiaOrderItemView toBeShippedOrderItem;
    private MyMiaOrderItemView goodsOrderItem;
    private MyMiaOrderItemView rateOrderItem;
    private MyMiaOrderItemView backGoodsOrderItem;
    private SodukuGridView gridView;
    private UserCenterGridAdapter gridAdapter;
    private View adLayout;
    private MYSlideImageView adSlideImage;
    private TextView actionTitleView;
    private MyMiaFinanceItemView financeItem;
    private View financeItemLayout;

    private MYUser user;
    /**
     * Share content for the finance card, replaced on each bindPageInfo. It is null when the page
     * has no finance info or that info carries no finance_info.
     */
    private MYFinanceShareInfo financeShareInfo;
    /**
     * Stored by setOrderCount. The click branches that check it choose between their
     * service-order and product-order paths.
     */
    private MYOrderCount orderCount;
    /**
     * Kept from the constructor and used to start screens, build the share dialog and create grid
     * cells; the adapter's setItems also tests it.
     */
    Context context;

    /**
     * Set by setCustomServiceUrl; while it is empty the custom service click does nothing.
     */
    private String customServiceUrl;
    /**
     * Set through setShowPackYear from bindPageInfo. It decides whether the pack-year entry shows
     * and whether the all-order text keeps its arrow.
     */
    private String packYearUrl;

    public MyMiaHeaderView(Context context) {
        this(context, null);
    }

    public MyMiaHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(VERTICAL);
        inflate(this.context, R.layout.login_user_center_header, this);

        userInfoView = (MyMiaHeaderUserInfoView) this.findViewById(R.id.header_user_info_view);
        plusProfitContainer = this.findViewById(R.id.plus_profit_container);
        plusProfitView = (MyMiaPlusProfitView) this.findViewById(R.id.plus_profit_view);

        experienceBannerView = (MyMiaExperienceBannerView) this.findViewById(R.id.experience_banner_view);
        couponModule = (MyMiaAssetsModuleView) this.findViewById(R.id.my_coupon);
        redBagModule = (MyMiaAssetsModuleView) this.findViewById(R.id.my_redbag);
        vipCardLayout = this.findViewById(R.id.vip_card_layout);
        vipCard = (TextView) this.findViewById(R.id.vip_card);
        redTip = (TextView) this.findViewById(R.id.red_tip);
        customService = (TextView) this.findViewById(R.id.custom_service);
        packYear = this.findViewById(R.id.pack_year);
        allOrder = (TextView) this.findViewById(R.id.all_order);

        orderTitle = (TextView) this.findViewById(R.id.order_title);
        noPaymentOrderItem = (MyMiaOrderItemView) this.findViewById(R.id.btn_nopayment);
        // Each order shortcut gets its normal-mode text and icon here; refreshOrderIcons later
        // swaps the icon for the plus variant depending on the session.
        noPaymentOrderItem.setTextAndIcon(R.string.payment, R.drawable.mymia_order_nopaynum);
        toBeShippedOrderItem = (MyMiaOrderItemView) this.findViewById(R.id.btn_tobeshipped);
        toBeShippedOrderItem.setTextAndIcon(R.string.tobeshipped, R.drawable.mymia_order_tobeshipe);
        goodsOrderItem = (MyMiaOrderItemView) this.findViewById(R.id.btn_goods);
        goodsOrderItem.setTextAndIcon(R.string.goods1, R.drawable.mymia_order_goodss);
        rateOrderItem = (MyMiaOrderItemView) this.findViewById(R.id.btn_rate);
        rateOrderItem.setTextAndIcon(R.string.write_rate, R.drawable.mymia_order_rate);
        backGoodsOrderItem = (MyMiaOrderItemView) this.findViewById(R.id.btn_backGoods);
        backGoodsOrderItem.setTextAndIcon(R.string.order_refund_new_back_goods, R.drawable.mymia_order_return_apply);
        gridView = (SodukuGridView) this.findViewById(R.id.login_user_gridview);
        // The adapter starts with no list, so the grid has zero cells until setGridViewData
        // supplies one.
        gridAdapter = new UserCenterGridAdapter();
        gridView.setAdapter(gridAdapter);
        adLayout = this.findViewById(R.id.ad_layout);
        adSlideImage = (MYSlideImageView) this.findViewById(R.id.user_slide_image);
        actionTitleView = (TextView) this.findViewById(R.id.action_title_textView);
        financeItem = (MyMiaFinanceItemView) this.findViewById(R.id.finance_item);
        financeItemLayout = this.findViewById(R.id.finance_item_layout);

        allOrder.setOnClickListener(this);
        packYear.setOnClickListener(this);
        rateOrderItem.setOnClickListener(this);
        toBeShippedOrderItem.setOnClickListener(this);
        noPaymentOrderItem.setOnClickListener(this);
        goodsOrderItem.setOnClickListener(this);
        backGoodsOrderItem.setOnClickListener(this);
        couponModule.setOnClickListener(this);
        redBagModule.setOnClickListener(this);
        vipCardLayout.setOnClickListener(this);
        customService.setOnClickListener(this);
    }

    /**
     * A null user is ignored without any refresh. Only with a logged-in session is the user handed
     * to the user block, and only plus members also configure the profit panel's income display
     * and role from user_plus_info. refreshUi then runs in both login states, so visibility always
     * follows the session.
     */
    public void setUserInfo(MYUser userInfo) {
        if(userInfo == null) return;
        user = userInfo;

        if(UserSession.isLoggedIn()) {
            userInfoView.setPlusUserInfo(user);
            if(UserSession.isPlusMember()) {
                plusProfitView.setHideIncomeView(user.user_plus_info.isShowPlusProfit());
                plusProfitView.setTrainerOrFacilitator(user.user_plus_info.isTrainerOrFacilitator());
            }
        }

        refreshUi();
    }

    /**
     * The count is stored even when null. A null clears the routing used in onClick but leaves the
     * old badge numbers on screen.
     */
    public void setOrderCount(MYOrderCount orderCount) {
        this.orderCount = orderCount;
        if(orderCount != null) {
            noPaymentOrderItem.setOrderNum(orderCount.total_nopay.count);
            toBeShippedOrderItem.setOrderNum(orderCount.total_deliver);
            goodsOrderItem.setOrderNum(orderCount.total_dst);
            rateOrderItem.setOrderNum(orderCount.total_rate);
            backGoodsOrderItem.setOrderNum(orderCount.total_return.count);
        }
    }

    /**
     * Re-applies the login-dependent state: the user block, the profit container from
     * hasExperience, and the order icons. When logged out it hides every badge and binds an empty
     * MyMiaPageInfo with showExtend false. That resets the page values but leaves the extra button
     * as it was.
     */
    public final void refreshUi() {
        userInfoView.refreshUserState();
        plusProfitContainer.setVisibility(UserSession.hasExperience()? VISIBLE: GONE);

        if(!UserSession.isLoggedIn()) {
            noPaymentOrderItem.setIsShowOrderNum(false);
            toBeShippedOrderItem.setIsShowOrderNum(false);
            goodsOrderItem.setIsShowOrderNum(false);
            rateOrderItem.setIsShowOrderNum(false);
            backGoodsOrderItem.setIsShowOrderNum(false);

            bindPageInfo(new MyMiaPageInfo(), false);
        }
        refreshOrderIcons();
    }

    /**
     * Same test as in the user block: any logged-in session counts, so the plus icons and darker
     * title colour apply to every logged-in user.
     */
    private static boolean isPlusUser() {
        return UserSession.isPlusMember() || UserSession.isLoggedIn();
    }

    private void refreshOrderIcons() {
        boolean plusUser = isPlusUser();
        // Both colours are opaque greys; 0xff222222 is the darker one, used in plus mode.
        orderTitle.setTextColor(plusUser ? 0xff222222 : 0xff333333);

        setOrderIconForMode(noPaymentOrderItem, R.drawable.mymia_order_nopaynum, R.drawable.mymia_plus_order_nopaynum);
        setOrderIconForMode(toBeShippedOrderItem, R.drawable.mymia_order_tobeshipe, R.drawable.mymia_plus_order_tobeshipe);
        setOrderIconForMode(goodsOrderItem, R.drawable.mymia_order_goodss, R.drawable.mymia_plus_order_goodss);
        setOrderIconForMode(rateOrderItem, R.drawable.mymia_order_rate, R.drawable.mymia_plus_order_rate);
        setOrderIconForMode(backGoodsOrderItem, R.drawable.mymia_order_return_apply, R.drawable.mymia_plus_order_return_apply);

        setTextDrawableForMode(vipCard, R.drawable.wallet_icon, R.drawable.wallet_icon_plus);
        setTextDrawableForMode(customService, R.drawable.personal_custom_service_icon, R.drawable.personal_custom_service_icon_plus);
    }

    /**
     * Puts the chosen icon in the top slot above the text, with no drawable on the other sides.
     */
    private static void setTextDrawableForMode(TextView view, int normalIcon, int plusIcon) {
        boolean plusUser = isPlusUser();
        view.setCompoundDrawablesWithIntrinsicBounds(0, plusUser? plusIcon: normalIcon, 0, 0);
    }

    private static void setOrderIconForMode(MyMiaOrderItemView itemView, int normalIcon, int plusIcon) {
        boolean plusUser = isPlusUser();
        itemView.setIconView(plusUser? plusIcon: normalIcon);
    }

    /**
     * Fills the page-level parts from one MyMiaPageInfo. The extra button is shown, hidden or
     * retitled only when showExtend is true; otherwise it keeps its state. The page also goes to
     * the profit panel and the user block, updates the pack-year link and finance card, and
     * supplies the share info used by onShare.
     */
    public final void bindPageInfo(MyMiaPageInfo pageInfo, boolean showExtend) {
        couponModule.setValue(pageInfo.getCoupon());
        redBagModule.setValue(pageInfo.getRedBag());
        redTip.setText(pageInfo.getRedBagDesc());
        if (!TextUtils.isEmpty(pageInfo.getRedBagDesc())) {
            redTip.setVisibility(VISIBLE);
        } else {
            redTip.setVisibility(GONE);
        }
        plusProfitView.setData(pageInfo);
        userInfoView.setClassHour(pageInfo);

        // The red-bag tip is shifted right by one and a half column widths, with three columns, or
        // four when an extra button exists. On a 1080-pixel screen that is 1080 / 3 * 1.5 = 540,
        // or 1080 / 4 * 1.5 = 405.
        int size = 3;
        if (pageInfo.getExtendButton() != null) {
            size = 4;
        }
        int screenWidth = (int) (UiUtils.getScreenWidth() / size * 1.5F);
        FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) redTip.getLayoutParams();
        rlp.leftMargin = screenWidth;

        if (showExtend) {
            if (pageInfo.getExtendButton() == null) {
                vipCardLayout.setVisibility(GONE);
            } else {
                vipCardLayout.setVisibility(VISIBLE);
                vipCard.setText(pageInfo.getExtendButton().title);
                // The url is kept as the view's tag; onClick reads it back as a String in the
                // vip_card_layout case.
                vipCardLayout.setTag(pageInfo.getExtendButton().url);
            }
        }
        setShowPackYear(pageInfo.pack_year_url);
        if (pageInfo.mashang_finance_info != null) {
            financeItem.setVisibility(VISIBLE);
            financeItemLayout.setVisibility(VISIBLE);
            financeItem.setData(pageInfo.mashang_finance_info);
        } else {
            financeItemLayout.setVisibility(GONE);
            financeItem.setVisibility(GONE);
        }
        // Registered on every bind, even while the card is hidden, so the card's share action
        // reaches onShare.
        financeItem.setListener(this);
        // A null finance_info or share info stops onShare from opening the dialog.
        financeShareInfo = pageInfo.mashang_finance_info != null && pageInfo.mashang_finance_info.finance_info != null ? pageInfo.mashang_finance_info.finance_info.share_info : null;
    }

    public void setNoLoginDesc(String notLoginDesc) {
        if(TextUtils.isEmpty(notLoginDesc)) {
        }
    }

    public void setPlusBanner(ArrayList<MYBannerInfo> bannerList) {
    }

    /**
     * The adapter keeps the passed list by reference rather than copying it.
     */
    public void setGridViewData(ArrayList<UserCenterItem> itemList) {
        gridAdapter.setItems(itemList);
        gridView.setVisibility(GONE);
        gridView.setVisibility(VISIBLE);
    }

    public void setCustomServiceUrl(String url) {
        customServiceUrl = url;
    }

    public void setRecommendTitle(String title) {
        actionTitleView.setVisibility(TextUtils.isEmpty(title)?GONE:VISIBLE);
        actionTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * A null or empty list hides the whole ad area. Otherwise the slider is sized from the first
     * banner, set to loop and autoplay, and given the banners. The display tracking urls of every
     * banner are sent on each call.
     */
    public void setAdImageData(final ArrayList<MYBannerInfo> bannerArray) {
        if (bannerArray == null || bannerArray.isEmpty()) {
            adSlideImage.setVisibility(GONE);
            adLayout.setVisibility(GONE);
        } else {
            adLayout.setVisibility(VISIBLE);
            adSlideImage.setVisibility(VISIBLE);
            if (bannerArray.get(0) != null) {
                int width = bannerArray.get(0).pic.getWidth();
                int height = bannerArray.get(0).pic.getHeight();
                // Keeps the first picture's aspect ratio across the display width minus 20 dp. A
                // 750 × 300 picture on a 1080-pixel display at 3x density gives 300 × (1080 − 60)
                // / 750 = 408 pixels high.
                adSlideImage.getLayoutParams().height = (int) ((1.0 * height) * (UiUtils.getDisplayWidth() - UiUtils.dpToPx(20)) / width);
                adSlideImage.requestLayout();
            }
            adSlideImage.setLoopSlide(true);
            adSlideImage.setAutoPlay(true);
            adSlideImage.setStrategy(new BannerImageStrategy(this));
            adSlideImage.setData(bannerArray);
            for (MYBannerInfo info:bannerArray) {
                TrackingSender.sendTrackingUrls(info.track_url_display);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Only starts the bounce animation on the user block's plus entry.
     */
    public final void refreshUserInfoView() {
        userInfoView.startPlusEnterBounce();
    }

    /**
     * With a pack-year url the entry shows and the all-order text loses its arrow; with none the
     * entry is hidden and the arrow returns.
     */
    private void setShowPackYear(String url) {
        packYearUrl = url;
        packYear.setVisibility(TextUtils.isEmpty(packYearUrl) ? GONE : VISIBLE);
        int arrow = TextUtils.isEmpty(packYearUrl) ? R.drawable.me_arrow : 0;
        allOrder.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
    }

    @Override
    public void onClick(View v) {
        // Every click is gated on a session: logged-out users go to the login screen and no order
        // or link screen opens.
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.context);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_nopayment:
                // A non-null count whose unpaid entry reports isOrderList false opens the service
                // order list. A null count or entry falls back to the product unpaid list, so
                // before setOrderCount this always takes the product path.
                if (orderCount != null && orderCount.total_nopay != null && !orderCount.total_nopay.isOrderList()) {
                    ActivityLauncher.openServiceOrderList(context, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
                } else {
                    EventTracker.onEvent(2038);
                    ActivityLauncher.openOrderList(this.context, ProductOrderListInfoFragment.OrderListTypeStatus.noPay, "0");
                }
                break;
            case R.id.btn_tobeshipped:
                EventTracker.onEvent(2036);
                ActivityLauncher.openOrderList(context, ProductOrderListInfoFragment.OrderListTypeStatus.noDeliver, "0");
                break;
            case R.id.btn_goods:
                EventTracker.onEvent(2037);
                ActivityLauncher.openOrderList(context, ProductOrderListInfoFragment.OrderListTypeStatus.delivered, "0");
                break;
            case R.id.btn_rate:
                EventTracker.onEvent(2140);
                ActivityLauncher.openOrderList(context, ProductOrderListInfoFragment.OrderListTypeStatus.reputation, "0");
                break;
            case R.id.btn_backGoods:
                // Same rule for returns: the service refund tab, unless the count or return entry
                // is missing or is an order list, which opens the product return tab.
                if (orderCount != null && orderCount.total_return != null && !orderCount.total_return.isOrderList()) {
                    ActivityLauncher.openReturnList(this.context, ReturnListActivity.AllReturnTab.service_refund);
                } else {
                    EventTracker.onEvent(2039);
                    ActivityLauncher.openReturnList(this.context, ReturnListActivity.AllReturnTab.product_auto_return);
                }
                break;
            case R.id.all_order:
                // The all-order shortcut follows the same rule using total_order.
                if (orderCount != null && orderCount.total_order != null && !orderCount.total_order.isOrderList()) {
                    ActivityLauncher.openServiceOrderList(context, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
                } else {
                    EventTracker.onEvent(2035);
                    ActivityLauncher.openOrderList(context, ProductOrderListInfoFragment.OrderListTypeStatus.all, "0");
                }
                break;
            case R.id.my_coupon:
                ActivityLauncher.openCoupon(this.context);
                break;
            case R.id.my_redbag:
                ActivityLauncher.openRedBag(this.context);
                break;
            case R.id.custom_service:
                // With no custom service url the tap neither tracks an event nor opens anything.
                if (!TextUtils.isEmpty(customServiceUrl)) {
                    EventTracker.onEventPlusManagerMemberClick(6);
                    ActivityLauncher.openUrl(getContext(), customServiceUrl);
                }
                break;
            case R.id.vip_card_layout:
                // The tag is set only in bindPageInfo's showExtend branch when an extra button
                // exists; before that this casts a null tag.
                ActivityLauncher.openUrl(context, (String) v.getTag());
                break;
            case R.id.pack_year:
                if(!TextUtils.isEmpty(packYearUrl)) {
                    ActivityLauncher.openUrl(context, packYearUrl);
                }
                break;
            default:
                break;
        }
    }

    public void setShowBuyPlusEnter(boolean show)  {
        userInfoView.setShowBuyPlusEnter(show);
    }

    public void setShowExperienceBanner(MyMiaPageInfo.ExperienceBanner info) {
        if(experienceBannerView != null) {
            experienceBannerView.setVisibility(info == null? GONE: VISIBLE);
            experienceBannerView.setData(info);
        }
    }

    @Override
    public void onShareToWechatClick() {
        // Both share callbacks read financeShareInfo, which onShare checked for null before it
        // opened the dialog.
        ShareHelper.shareLink(financeShareInfo.share_title, financeShareInfo.share_content, financeShareInfo.share_img_url, financeShareInfo.qrCodeUrl, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareWebViewImageContent(new WebViewShareImage.ShareImageData(financeShareInfo.mainImageUrl, "", financeShareInfo.qrCodeUrl, financeShareInfo.shareAvatarUrl, financeShareInfo.shareSaying), true);
    }

    /**
     * Called by the finance card through the listener set in bindPageInfo; without share info no
     * dialog opens.
     */
    @Override
    final public void onShare() {
        if (financeShareInfo != null) {
            ShareDialog dialog = new ShareDialog(context);
            dialog.setOnShareClickListener(this);
            dialog.show();
        }
    }

    /**
     * Adapter for the tool grid, backed by the list from setItems; a null list gives zero cells,
     * so getView is not reached.
     */
    public final class UserCenterGridAdapter extends BaseAdapter {
        private ArrayList<UserCenterItem> items;

        @Override
        final public int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        final public Object getItem(int position) {
            // Item and id are placeholders, null and 0; getView reads the list directly instead.
            return null;
        }

        @Override
        final public long getItemId(int position) {
            return 0;
        }

        @Override
        final public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells through the holder kept in the view tag and creates a holder
            // only for new cells. Only the last position is flagged to bind, so with 5 items just
            // position 4 gets true.
            UserCenterItemViewHolder holder;
            if (convertView == null) {
                holder = new UserCenterItemViewHolder(context);
                convertView = holder.getView();
                convertView.setTag(holder);
            } else {
                holder = (UserCenterItemViewHolder) convertView.getTag();
            }
            holder.bind(items.get(position), position == items.size() - 1);
            return convertView;
        }

        final public void setItems(final ArrayList<UserCenterItem> inputItems) {
            this.items = inputItems;
            // Notifies only when the outer view's context, assigned by the constructor, is
            // non-null.
            if (context != null) {
                this.notifyDataSetChanged();
            }
        }

    }
}
