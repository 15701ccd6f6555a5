/*
 * Shows one service product's detail page. It reads a product id from a link's "id" query
 * parameter or from an intent extra, then requests the product for the cached location city. The
 * loading view switches between loading, empty and content states, and the isLoading flag keeps a
 * second product request from starting while one is pending. The static methods read fields such
 * as productInfo and formatInfo, so those must be filled before the methods run. Buying first
 * fetches stock and format data, then either checks out the only SKU at once or opens a format
 * dialog. Scrolling fades in the title bar.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.MiaTextView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.dto.ServiceProductFormatDto;
import com.mia.miababy.dto.ServiceProductFormatInfo;
import com.mia.miababy.dto.ServiceProductInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ListViewForScrollView;
import com.mia.miababy.uiwidget.ObservableScrollView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.PriceUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click handler for its own views, the scroll listener for the page and the
 * share-dialog listener, so each of those callbacks lands in a method of this class.
 */
public class ServiceProductInfoActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener, ShareDialog.OnShareClickListener {
    private CommonHeader header;
    private ObservableScrollView scrollView;

    SimpleDraweeView headerFigure;// 头部大图
    SocialView nameView;//名字和地址
    TextView priceText;//商品价格
    TextView reduceText;//拍下立减金额
    RelativeLayout branchLayout;//门店信息布局
    TextView branchAddressText;//门店地址
    TextView priceNoticeText;//价格说明
    TextView packageDetailsTitle;// 套餐详情TitleText
    LinearLayout packageDetailsLayout;// 套餐详情布局
    LinearLayout picsInfoLayout;// 图文详情布局

    LinearLayout noticeLayout;// 预定须知布局
    TextView noticeNameText;// 预定须知Title
    TextView policyDetailsText;// 政策内容

    LinearLayout policyLayout;// 政策布局
    TextView policyNameText;// 政策Title

    RelativeLayout relationsLayout;  //其它套餐布局
    ListViewForScrollView relationListView; //其它套餐列表
    TextView moreText;//更多文本
    TextView shopListTipsText;//门店说明文本

    LinearLayout picDetailsLayout;// 图文详情布局

    TextView shareButton;//分享按钮
    Button buyButton;//立即购买按钮
    /**
     * Set from productInfo.virtual_item_info in showProductInfo; the branch click reads it, so
     * that click expects a product to be shown already.
     */
    MYServiceProductInfo virtualItemInfo;//当前商品
    /**
     * relatedItems is the full relation list. visibleRelatedItems is a subList view of its first
     * three entries and is only set when there are four or more.
     */
    List<MYServiceProductInfo> relatedItems,visibleRelatedItems;// 关联商品
    /**
     * Only filled when the product has exactly one branch; the branch click uses it to open the
     * map.
     */
    MYServiceProductBranchInfo branchInfo;//门店信息
    OtherPackagesAdapter relationAdapter;//其他套餐adapter
    private MYCity city; //定位城市
    ServiceFormatDialog formatDialog;//选择规格dialog
    private String productId;// 商品ID
    /**
     * Starts at -1 and is compared with each newly computed alpha in onScrollChanged.
     */
    private int currentAlpha = -1;//记录当前顶部栏透明度
    private boolean isExpanded = false;//点击更多套餐查看更多后为true
    /**
     * Set by requestProduct and reset by clearLoading; while it is true, requestProduct returns
     * without sending anything.
     */
    boolean isLoading;// 是否正在加载商品数据
    /**
     * Becomes true once any package detail entry has non-blank text, and decides at the end of
     * showProductInfo whether the whole package section is shown.
     */
    boolean hasPackageContent = false;//套餐详情是否有文字内容
    PageLoadingView loadingView; // 空界面
    ServiceProductFormatInfo formatInfo;//规格数据
    ServiceProductInfo productInfo;//商品详情数据
    ServiceOrderCheckOutInfoContent checkOutInfo;//生成订单接口数据

    // 结束加载状态
    static boolean clearLoading(ServiceProductInfoActivity activity) {
        // Lets the next requestProduct go through; the method returns false in every case.
        activity.isLoading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_product_info);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // Registers the scroll view as the content, so showLoading/showEmpty/showContent switch
        // between it and the loading view's own states.
        this.loadingView.setContentView(this.findViewById(R.id.scroll_view));
        headerFigure = (SimpleDraweeView) findViewById(R.id.iv_header_figure);
        branchAddressText = (TextView) findViewById(R.id.tv_product_branch_anddress);
        nameView = (SocialView) findViewById(R.id.tv_name);
        priceText = (TextView) findViewById(R.id.tv_price_num);
        reduceText = (TextView) findViewById(R.id.tv_reduce);
        packageDetailsTitle = (TextView) findViewById(R.id.tv_package_details);
        noticeLayout = (LinearLayout) findViewById(R.id.ll_notice);
        noticeNameText = (TextView) findViewById(R.id.tv_notice_name);
        policyNameText = (TextView) findViewById(R.id.tv_policy_name);
        priceNoticeText = (TextView) findViewById(R.id.tv_price_notice);
        policyDetailsText = (TextView) findViewById(R.id.tv_policy_details);
        branchLayout = (RelativeLayout) findViewById(R.id.viewGroup);
        relationListView = (ListViewForScrollView) findViewById(R.id.lv_list);
        moreText = (TextView) findViewById(R.id.tv_more);
        picDetailsLayout = (LinearLayout) findViewById(R.id.ll_pic_details);
        header = (CommonHeader) findViewById(R.id.commonHeader);
        buyButton = (Button) findViewById(R.id.btn_buy_immediately);
        scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        packageDetailsLayout = (LinearLayout) findViewById(R.id.ll_package_details);
        policyLayout = (LinearLayout) findViewById(R.id.ll_policy);
        relationsLayout = (RelativeLayout) findViewById(R.id.rl_relations);
        picsInfoLayout = (LinearLayout) findViewById(R.id.ll_pics_info);
        shopListTipsText = (TextView) findViewById(R.id.tv_shoplist_tips);
        branchLayout.setOnClickListener(this);
        // Subscribes to the loading view's refresh event, which reaches onEventErrorRefresh and
        // loads the product again.
        this.loadingView.subscribeRefreshEvent(this);
        moreText.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        scrollView.setScrollViewListener(this);
        // Item clicks in the other-packages list are handled by ServiceProductItemClickListener
        // with this activity.
        relationListView.setOnItemClickListener(new ServiceProductItemClickListener(this));

        // 修改标题栏
        int padding = UiUtils.dpToPx(10F);
        // Gives the back button a 10dp left inset inside the header.
        header.getLeftContainer().setPadding(padding, 0, 0, 0);
        header.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back);

        // The share button is built only when the right container has no view with id button1. It
        // sits between a 9dp and a 15dp spacer, and that id is how onClick recognises it.
        if (header.getRightContainer().findViewById(android.R.id.button1) == null) {
            View line = new View(this);
            int width = UiUtils.dpToPx(9F);
            line.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            header.getRightContainer().addView(line);
            shareButton = new TextView(this);
            shareButton.setId(android.R.id.button1);
            shareButton.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
            shareButton.setOnClickListener(this);
            header.getRightContainer().addView(shareButton);
            line = new View(this);
            width = UiUtils.dpToPx(15F);
            line.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            header.getRightContainer().addView(line);
        }

        // The title bar starts fully transparent over the header image, with no bottom line, and
        // currentAlpha is reset to -1.
        this.setHeaderAlpha(0);
        currentAlpha = -1;
        header.setBottomLineVisible(false);
        header.invalidate();

        // The city supplies the province and city ids that requestProduct sends with the product
        // id.
        city = LocationCache.getCity();
        Uri uri = getIntent().getData();
        // A link's "id" query parameter is used when the intent has data; otherwise the
        // "serviceProductId" extra is used.
        productId = uri != null ? uri.getQueryParameter("id") : getIntent().getStringExtra("serviceProductId");
        loadProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "skuid", productId, mUuid);
    }

    private void loadProduct() {
        // The full-page loading state is shown only while no product data exists, so reloading
        // keeps the current content on screen.
        if (productInfo == null) {
            this.loadingView.showLoading();
        }

        // An empty or null id shows the not-exist empty state and hides the share button instead
        // of sending a request.
        if (TextUtils.isEmpty(productId)) {
            shareButton.setVisibility(View.GONE);
            loadingView.setEmptyText(R.string.product_detail_not_exist);
            loadingView.showEmpty();
        } else {
            this.requestProduct();
        }
    }


    private void requestProduct() {
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        // The result goes to LoadProductCallback with this activity; isLoading stays true until
        // clearLoading is called.
        ApiRequest.getServiceProductInfo(productId, city.province_id,city.city_id, new LoadProductCallback(this));
    }

    /**
     * Makes both the buy and share buttons visible again.
     */
    final void showActionButtons() {
        buyButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case android.R.id.button1://分享按钮
                // The share dialog opens only after product data has arrived, because both share
                // handlers read productInfo.
                if (productInfo != null) {
                    ShareDialog dialog = new ShareDialog(this);
                    dialog.setOnShareClickListener(this);
                    dialog.show();
                }
                break;
            case R.id.btn_buy_immediately://立即购买按钮
                // A logged-in user gets a progress indicator and a request to the stock endpoint
                // with the product id, handled by FormatInfoCallback. Otherwise the login screen
                // opens and this activity is registered as the login target.
                if (UserSession.isLoggedIn()) {
                    showProgressLoading();
                    ApiRequest.getHostWithParams("/v_item/stock/", ServiceProductFormatDto.class, new FormatInfoCallback(this), new BaseApi.ApiParam("id", productId));
                } else {
                    ActivityLauncher.startLoginActivity(this);
                    EventDispatcher.registerLoginTarget(this);
                }
                break;
            case R.id.tv_more://更多按钮
                // A second tap collapses the list back to the first three packages and restores
                // the more-arrow icon.
                if (isExpanded) {//如果已经展开，修改数据到adapter
                    relationAdapter.setPackages(visibleRelatedItems);
                    isExpanded = false;
                    moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_more_arrow, 0);
                } else if (relatedItems.size() > 3) {//更换整个数据到adapter
                    isExpanded = true;
                    relationAdapter.setPackages(relatedItems);
                    int scrollHeight = relationsLayout.getTop() - header.getHeight();
                    scrollView.scrollTo(0, scrollHeight);
                    moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_low_arrow, 0);
                }
                break;
            case R.id.viewGroup://门店信息布局
                // With no branch list the click is ignored, even if branch_number made the layout
                // visible.
                if (virtualItemInfo.branch_info==null){
                    return;
                }
                // Several branches open the branch list, titled with the count followed by the
                // branch_head string, e.g. 3 branches gives "3" plus that text.
                if (virtualItemInfo.branch_info.size() > 1) {//大于1家进入门店列表
                    ActivityLauncher.openServiceBranchShopList(this, String.valueOf(virtualItemInfo.id), virtualItemInfo.branch_info.size() + getResources().getString(R.string.branch_head));
                } else if (branchInfo != null) {//进入地图
                    if (branchInfo.branch_latitude != null && branchInfo.branch_longitude != null) {
                        ActivityLauncher.openShopMap(this, branchInfo);
                    }
                }
                break;
            default:
                break;
        }

    }

    //分享到微信
    @Override
    public void onShareToWechatClick() {
        // Shares productInfo's web share content in the default way; this dialog only exists after
        // productInfo was loaded.
        ShareHelper.shareContentDefault(productInfo.getWebShareContent());
    }

    //分享到朋友圈
    @Override
    public void onShareToMomentsClick() {
        // Moments sharing passes the product itself, its web share content and this activity.
        ShareHelper.shareServiceProduct(productInfo,productInfo.getWebShareContent(),this);
    }

    /**
     * Applies endAlpha, 0 to 255, to the title bar background color and redraws the header.
     */
    private void setHeaderAlpha(int endAlpha) {
        UiUtils.setBackgroundColorAlpha(this.header.getWholeView(), endAlpha, R.color.new_title_bar_bg);
        header.getWholeView().invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Date selection results go to the open format dialog only when the result is OK, the
        // request code is REQUEST_CODE_SELECT_DATE and data is present.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityLauncher.REQUEST_CODE_SELECT_DATE && data != null) {
            formatDialog.onDateSelected(data);
        }
    }

    /**
     * Reached through the loading view's refresh subscription; it reruns the normal load path,
     * including the empty-id check.
     */
    public void onEventErrorRefresh() {
        this.loadProduct();
    }


    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {
        int headerHeight = this.header.getMeasuredHeight();
        int headerFigureHeight = UiUtils.measureHeight(headerFigure);

        boolean needShowBottomBar = false;
        // The fade distance is the header image height minus the title bar height. With a 600px
        // image and a 150px bar it is 450: y=225 gives 225*255/450=127, and any y of 450 or more
        // gives 255. A distance of 0 always gives 255.
        int criticalValue = headerFigureHeight - headerHeight;
        int alpha = y < criticalValue && criticalValue != 0 ? y * 0xff / criticalValue : 0xff;

        if (this.currentAlpha != alpha) {
            // The title text and bottom line appear only at full opacity and only once product
            // data exists; every other alpha clears the title and hides the line.
            needShowBottomBar = alpha == 255;
            if (needShowBottomBar && productInfo != null && productInfo.virtual_item_info != null) {
                this.header.getTitleTextView().setText(R.string.product_detail_title_for_product);
                this.header.setBottomLineVisible(true);
            } else {
                this.header.getTitleTextView().setText("");
                this.header.setBottomLineVisible(false);
            }
            // A negative scroll offset yields a negative alpha, so it is clamped to 0 before being
            // applied.
            this.setHeaderAlpha(alpha < 0 ? 0 : alpha);
        }
    }

    // 商品数据加载成功后填充页面
    static void showProductInfo(ServiceProductInfoActivity activity) {
        // Expects productInfo and its virtual_item_info to be set; the page content is revealed
        // before the views are filled.
        activity.loadingView.showContent();
        activity.virtualItemInfo = activity.productInfo.virtual_item_info;
        MYServiceProductInfo item = activity.virtualItemInfo;

        // 头部大图
        if (item.pic != null && !item.pic.isEmpty()) {
            // Only the first picture is used as the header image, sized by its aspect ratio.
            MYImage headerImage = item.pic.get(0);
            activity.headerFigure.setAspectRatio(headerImage.getAspectRatio());
            ImageHelper.display(headerImage.url, activity.headerFigure);
        }

        // 门店信息
        boolean hasBranch = item.branch_number > 0 || (item.branch_info != null && item.branch_info.size() > 0);
        // The branch row shows when branch_number is positive or the branch list is non-empty, but
        // the address text is only filled from the list.
        activity.branchLayout.setVisibility(hasBranch ? View.VISIBLE : View.GONE);
        if (item.branch_info != null && !item.branch_info.isEmpty()) {
            // One branch shows its address and is kept for the map. More than one shows the count
            // with the branchlist_head string plus the list tips.
            if (item.branch_info.size() <= 1) {
                activity.shopListTipsText.setVisibility(View.GONE);
                activity.branchInfo = item.branch_info.get(0);
                activity.branchAddressText.setText(activity.branchInfo.branch_address);
            } else {
                activity.shopListTipsText.setVisibility(View.VISIBLE);
                activity.branchAddressText.setText(item.branch_info.size()
                        + activity.getResources().getString(R.string.branchlist_head));
            }
        }

        // 名字：[城市]品牌 名称
        String cityText;
        // The title is cityText + brandText + nameText. cityText is the city name between the
        // bracket strings, and the name gets a leading space only when a non-blank brand precedes
        // it, e.g. brand "X" and name "Y" give "X Y" after the city part.
        if (TextUtils.isEmpty(item.city_name)) {
            cityText = "";
        } else {
            cityText = activity.getResources().getString(R.string.left_bracket) + item.city_name
                    + activity.getResources().getString(R.string.right_bracket).trim();
        }
        String brandText = TextUtils.isEmpty(item.brand_name) ? "" : item.brand_name;
        String nameText = "";
        if (!TextUtils.isEmpty(item.name)) {
            nameText = brandText.trim().length() > 0 ? " " + item.name : item.name;
        }
        String title = cityText + brandText + nameText;
        // brandCity carries the product's own city and province ids. It is passed with the span so
        // the brand text, starting right after cityText's length, can be tapped.
        MYCity brandCity = new MYCity();
        brandCity.city_id = String.valueOf(activity.productInfo.virtual_item_info.city_id);
        brandCity.province_id = String.valueOf(activity.productInfo.virtual_item_info.prov_id);
        brandCity.name = cityText;
        activity.nameView.setClickText(title);
        activity.nameView.setServiceBrandSpan(cityText.length(), brandText.length(),
                item == null ? null : "" + item.brand_id, brandText, brandCity);

        // 价格
        activity.priceText.setText(PriceUtils.formatPrice(String.valueOf(item.sale_price)));
        // The price note keeps any earlier text when sale_price_desc is null.
        if (item.sale_price_desc != null) {
            activity.priceNoticeText.setText(item.sale_price_desc);
        }
        activity.reduceText.setText(activity.getResources().getString(R.string.reduce_high)
                + PriceUtils.formatPrice(String.valueOf(item.reduce_price)));
        // The reduce label is always filled, but it is shown only when reduce_price is above zero.
        activity.reduceText.setVisibility(item.reduce_price > 0.0 ? View.VISIBLE : View.GONE);

        // 套餐详情
        if (item.detail_info != null && !item.detail_info.isEmpty()) {
            // Each detail_info entry inflates one image-and-text block; entries whose text is
            // blank after trimming hide their text view.
            activity.packageDetailsLayout.setVisibility(View.VISIBLE);
            activity.packageDetailsTitle.setText(activity.getResources().getString(R.string.package_title));
            for (int i = 0; i < item.detail_info.size(); i++) {
                MYImage detail = item.detail_info.get(i);
                LinearLayout detailLayout = (LinearLayout) View.inflate(activity,
                        R.layout.activity_pic_and_content_info, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                detailLayout.setOrientation(LinearLayout.VERTICAL);
                SimpleDraweeView detailImage = (SimpleDraweeView) detailLayout.findViewById(R.id.iv_package_details);
                detailLayout.findViewById(R.id.ll_dott_line);
                TextView introduceText = (TextView) detailLayout.findViewById(R.id.tv_package_introuce);
                detailImage.setAspectRatio(detail.getAspectRatio());
                ImageHelper.display(detail.url, detailImage);
                if (!TextUtils.isEmpty(detail.content) && detail.content.trim().length() > 0) {
                    activity.hasPackageContent = true;
                    introduceText.setVisibility(View.VISIBLE);
                    introduceText.setText(detail.content.trim());
                } else {
                    introduceText.setVisibility(View.GONE);
                }
                activity.packageDetailsLayout.addView(detailLayout, params);
            }
        } else {
            activity.packageDetailsLayout.setVisibility(View.GONE);
        }
        // The package section's final visibility depends only on hasPackageContent, so entries
        // that have images but no text leave it hidden.
        activity.packageDetailsLayout.setVisibility(activity.hasPackageContent ? View.VISIBLE : View.GONE);

        // 预定须知
        if (activity.productInfo.virtual_item_params != null && !activity.productInfo.virtual_item_params.isEmpty()) {
            // Each entry of virtual_item_params is a map whose "key" and "value" become one title
            // and content row under the notice heading.
            activity.noticeLayout.setVisibility(View.VISIBLE);
            activity.noticeNameText.setText(activity.getResources().getString(R.string.buy_notice));
            for (int i = 0; i < activity.productInfo.virtual_item_params.size(); i++) {
                HashMap<String, String> param = activity.productInfo.virtual_item_params.get(i);
                LinearLayout paramLayout = (LinearLayout) View.inflate(activity,
                        R.layout.service_product_detail_specification, null);
                TextView paramTitle = (TextView) paramLayout.findViewById(R.id.title);
                TextView paramContent = (TextView) paramLayout.findViewById(R.id.content);
                paramTitle.setText(param.get("key"));
                paramContent.setText(param.get("value"));
                activity.noticeLayout.addView(paramLayout);
            }
        } else {
            activity.noticeLayout.setVisibility(View.GONE);
        }

        // 政策提示
        if (activity.productInfo.policy_tips != null && !TextUtils.isEmpty(activity.productInfo.policy_tips.tilte)
                && !TextUtils.isEmpty(activity.productInfo.policy_tips.content)) {
            // The policy block needs both a title and content, not empty; otherwise it is hidden.
            activity.policyLayout.setVisibility(View.VISIBLE);
            activity.policyNameText.setText(activity.productInfo.policy_tips.tilte);
            activity.policyDetailsText.setText(activity.productInfo.policy_tips.content.trim());
        } else {
            activity.policyLayout.setVisibility(View.GONE);
        }

        // 其它套餐，超过3个时先只显示前3个
        if (item.relation_items != null && !item.relation_items.isEmpty()) {
            // With fewer than four packages all are listed and "more" is hidden. With four or more
            // only the first three are listed behind "more", e.g. 5 packages show 3 until
            // expanded.
            activity.relationsLayout.setVisibility(View.VISIBLE);
            activity.relatedItems = item.relation_items;
            if (activity.relatedItems != null && activity.relatedItems.size() < 4) {
                activity.moreText.setVisibility(View.GONE);
                activity.relationAdapter = new OtherPackagesAdapter(activity, activity.relatedItems);
            } else {
                activity.moreText.setVisibility(View.VISIBLE);
                activity.visibleRelatedItems = activity.relatedItems.subList(0, 3);
                activity.relationAdapter = new OtherPackagesAdapter(activity, activity.visibleRelatedItems);
            }
            activity.relationListView.setAdapter(activity.relationAdapter);
        } else {
            activity.relationsLayout.setVisibility(View.GONE);
        }

        // 图文详情
        if (activity.productInfo.item_detail != null && !activity.productInfo.item_detail.isEmpty()) {
            // Null entries in item_detail are skipped; each other entry adds an image block, plus
            // its text when that text is non-blank.
            activity.picsInfoLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < activity.productInfo.item_detail.size(); i++) {
                if (activity.productInfo.item_detail.get(i) != null) {
                    MYImage detail = activity.productInfo.item_detail.get(i);
                    LinearLayout detailLayout = (LinearLayout) View.inflate(activity,
                            R.layout.service_product_details_item, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    detailLayout.setOrientation(LinearLayout.VERTICAL);
                    SimpleDraweeView detailImage = (SimpleDraweeView) detailLayout.findViewById(R.id.image);
                    MiaTextView contentText = (MiaTextView) detailLayout.findViewById(R.id.content);
                    detailImage.setAspectRatio(detail.getAspectRatio());
                    ImageHelper.display(detail.url, detailImage);
                    if (!TextUtils.isEmpty(detail.content) && detail.content.trim().length() > 0) {
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setText(detail.content.trim());
                    } else {
                        contentText.setVisibility(View.GONE);
                    }
                    activity.picDetailsLayout.addView(detailLayout, params);
                }
            }
        } else {
            activity.picsInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the buy and share buttons.
     */
    static void hideActionButtons(ServiceProductInfoActivity activity) {
        activity.buyButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
    }

    // 规格数据返回后：单一规格直接下单，否则弹出选择规格dialog
    static void onFormatInfoLoaded(ServiceProductInfoActivity activity) {
        // The buttons are shown again first, whatever the format data holds.
        activity.showActionButtons();
        ServiceProductFormatInfo formatInfo = activity.formatInfo;
        if (formatInfo != null) {
            // The purchase goes straight to checkout only when is_more_than is "0", is_single is
            // "1" and is_need_appointment is "0". Checkout then uses the first SKU with quantity
            // "1"; an empty SKU list in this case does nothing.
            if (formatInfo.item_info.is_more_than.equals("0") && activity.formatInfo.item_info.is_single.equals("1")
                    && activity.formatInfo.item_info.is_need_appointment.equals("0")) {
                if (activity.formatInfo.sku_lists != null && activity.formatInfo.sku_lists.size() > 0) {
                    ServiceProductSkuInfo skuInfo = activity.formatInfo.sku_lists.get(0);
                    ApiRequest.checkoutService(skuInfo.sku_info.sku_id, "1", null,
                            new BuyNowCallback(activity, skuInfo));
                }
            } else {
                // In every other case the format dialog opens, and the buy button stops taking
                // clicks while it is showing.
                activity.formatDialog = new ServiceFormatDialog(activity, activity.formatInfo);
                activity.formatDialog.show();
                activity.buyButton.setClickable(false);
            }
        }
        // A dismiss listener is attached to whichever format dialog the activity holds, which may
        // be one created by an earlier purchase attempt.
        ServiceFormatDialog dialog = activity.formatDialog;
        if (dialog != null) {
            dialog.setOnDismissListener(new FormatDialogDismissListener(activity));
        }
    }
}
