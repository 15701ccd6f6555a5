/*
 * Shows a service product's detail page and lets the user share, view branches and start buying
 * it. onCreate resolves the product id from a deep-link query or an intent extra, then
 * loadProductInfo requests the product for the current city, and bindProductInfo fills the cover,
 * title, price, branch, detail, parameter, policy, related-item and item-detail sections from
 * productInfo. The header starts transparent and turns white as the cover scrolls under it. The
 * buy button requests stock and format data; onFormatInfoLoaded then either checks out a single
 * sku directly or opens the format dialog. The static helpers take the activity as an argument and
 * work on its package-visible fields, such as requesting, formatInfo and hasDetailText.
 */
package com.mia.miababy.activity;

import android.content.Context;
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
import com.mia.analytics.tracker.PageTracker;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.MiaTextView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.RelationItemAdapter;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ServiceProductDto;
import com.mia.miababy.dto.ServiceProductFormatDto;
import com.mia.miababy.dto.ServiceProductFormatInfo;
import com.mia.miababy.dto.ServiceProductInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.manager.CityManager;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.uiwidget.DashedLine;
import com.mia.miababy.uiwidget.ListViewForScrollView;
import com.mia.miababy.uiwidget.ObservableScrollView;
import com.mia.miababy.uiwidget.ScrollViewListener;
import com.mia.miababy.uiwidget.SerViceProductFammatDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.SocialView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.LoginObserver;
import com.mia.miababy.utils.PriceFormatter;

import java.util.HashMap;
import java.util.List;

public class ServiceProductInfoActivity extends BaseActivity implements View.OnClickListener, ScrollViewListener {
    private CommonHeader header31;
    PageLoadingView loadingView;
    SimpleDraweeView coverImage;
    ServiceProductInfo productInfo;
    MYServiceProductInfo itemInfo;
    MYServiceProductBranchInfo branchInfo;
    private String serviceProductId;
    private MYCity city;
    private ObservableScrollView scrollView;
    TextView detailTitle, policyTitle;
    LinearLayout detailLayout, policyLayout, itemDetailContainer;
    LinearLayout itemDetailLayout;
    ServiceProductFormatInfo formatInfo;
    /**
     * Starts at -1 so that it never equals a real alpha from 0 to 255, and onScrollChanged
     * therefore applies the first computed alpha.
     */
    private int lastAlpha = -1;
    /**
     * relationItemsPreview holds the first three related items, shown while the list is collapsed;
     * relationItems holds the full list from the item info.
     */
    List<MYServiceProductInfo> relationItemsPreview, relationItems;
    RelationItemAdapter relationAdapter;
    ListViewForScrollView relationList;
    TextView relationExpandButton;
    RelativeLayout relationLayout;
    private boolean relationExpanded = false;
    /**
     * Guards loadProductInfo so that a second request is not sent while one is in flight;
     * finishRequesting clears it.
     */
    boolean requesting;
    /**
     * Becomes true once any detail entry has non-blank text; bindProductInfo hides the detail
     * section while it stays false, and markHasDetailText can also set it.
     */
    boolean hasDetailText = false;

    LinearLayout paramsLayout;

    RelativeLayout branchLayout;
    TextView branchAddress, paramsTitle;
    TextView branchArrow;
    SerViceProductFammatDialog formatDialog;
    TextView header31RightButton;

    Button buyButton;

    SocialView titleView;

    TextView productSaleDesc, policyContent;

    TextView salePrice, originPrice;

    ServiceOrderCheckOutInfoContent checkoutInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before initView, because initView looks up every view by id
        // in it.
        this.setContentView(R.layout.service_product_info);

        this.initView();

        // The current city supplies the prov_id and city_id parameters of the product request.
        this.city = CityManager.getCurrentCity();

        Uri uri = getIntent().getData();
        // A deep-link id in the "id" query parameter takes precedence; the "serviceProductId"
        // extra is read only when the intent carries no data URI.
        if (uri != null) {
            this.serviceProductId = uri.getQueryParameter("id");
        } else {
            this.serviceProductId = getIntent().getStringExtra("serviceProductId");
        }
        // Runs after initView because loadProductInfo uses loadingView and header31RightButton.
        this.loadProductInfo();
    }

    private void initView() {
        loadingView = (PageLoadingView) this.findViewById(R.id.page_loadingview);
        // The loading view swaps between its loading, empty and error states and the scroll view
        // registered here as its content.
        loadingView.setContentView(this.findViewById(R.id.scrollView));
        coverImage = (SimpleDraweeView) this.findViewById(R.id.service_product_cover);
        branchAddress = (TextView) this.findViewById(R.id.service_address);
        titleView = (SocialView) this.findViewById(R.id.service_product_title);
        productSaleDesc = (TextView) this.findViewById(R.id.service_product_sale_desc);
        salePrice = (TextView) this.findViewById(R.id.service_price);
        originPrice = (TextView) this.findViewById(R.id.service_origin_price);
        detailTitle = (TextView) this.findViewById(R.id.detail_title);
        paramsLayout = (LinearLayout) this.findViewById(R.id.detail_params_layout);
        paramsTitle = (TextView) this.findViewById(R.id.detail_params_title);
        policyTitle = (TextView) this.findViewById(R.id.policy_title);
        policyContent = (TextView) this.findViewById(R.id.policy_content);
        branchLayout = (RelativeLayout) this.findViewById(R.id.branch_info_layout);
        relationList = (ListViewForScrollView) this.findViewById(R.id.service_product_relation_listview);
        relationExpandButton = (TextView) this.findViewById(R.id.service_product_expand_button);
        itemDetailContainer = (LinearLayout) this.findViewById(R.id.item_detail_container);
        header31 = (CommonHeader) this.findViewById(R.id.header31);
        buyButton = (Button) this.findViewById(R.id.book_btn);
        scrollView = (ObservableScrollView) this.findViewById(R.id.scrollView);
        detailLayout = (LinearLayout) this.findViewById(R.id.detail_layout);
        policyLayout = (LinearLayout) this.findViewById(R.id.policy_layout);
        relationLayout = (RelativeLayout) this.findViewById(R.id.relation_item_layout);
        itemDetailLayout = (LinearLayout) this.findViewById(R.id.item_detail_layout);
        branchArrow = (TextView) this.findViewById(R.id.service_book_address_arrow);

        branchLayout.setOnClickListener(this);
        // Registers this activity for the loading view's refresh event, which calls
        // onEventErrorRefresh to retry the load.
        loadingView.subscribeRefreshEvent(this);

        relationExpandButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        scrollView.setScrollViewListener(this);
        relationList.setOnItemClickListener(new RelationItemClickListener(this));

        int padding = UiUtils.dpToPx(10.0F);
        header31.getLeftContainer().setPadding(padding, 0, 0, 0); //调整padding
        header31.getLeftButton().setBackgroundResource(R.drawable.common_header_love_bg);

        // The share button is created only if the header's right container does not already hold a
        // view with id button1; onClick identifies the share tap by that same id.
        if (header31.getRightContainer().findViewById(android.R.id.button1) == null) {
            // A spacer 9 dp wide and 1 px tall that sits before the share button.
            View view = new View(this);
            int width = UiUtils.dpToPx(9.0F);
            view.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            header31.getRightContainer().addView(view);
            header31RightButton = new TextView(this);
            header31RightButton.setId(android.R.id.button1);
            header31RightButton.setBackgroundResource(R.drawable.common_header_share_bg);
            header31RightButton.setOnClickListener(this);
            header31.getRightContainer().addView(header31RightButton);

            // A second spacer, 15 dp wide, that keeps the share button away from the header's
            // right edge.
            view = new View(this);
            width = UiUtils.dpToPx(15.0F);
            view.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            header31.getRightContainer().addView(view);

        }

        // The header begins fully transparent over the cover image; lastAlpha is reset afterwards
        // so that the first scroll event still applies its alpha.
        this.setHeaderAlpha(0);
        this.lastAlpha = -1;
        header31.setBottomLineVisible(false);
        header31.invalidate();
    }

    private void loadProductInfo() {
        // The full-page loading state is shown only while no product data is held, so a retry
        // after data has been bound does not blank the page.
        if (productInfo == null) {
            loadingView.showLoading();
        }
        // With no product id there is nothing to request: the share button is hidden and the empty
        // state is shown instead.
        if (TextUtils.isEmpty(serviceProductId)) {
            header31RightButton.setVisibility(View.GONE);
            loadingView.setEmptyText(R.string.empty_no_service_product);
            loadingView.showEmpty();
        } else if (!requesting) {
            requesting = true;
            // The request sends the product id together with the current city's province and city
            // ids.
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", serviceProductId);
            params.put("prov_id", city.province_id);
            params.put("city_id", city.city_id);
            ApiClient.request("http://api.babyshop.example/v_item/info/", ServiceProductDto.class,
                    new ProductInfoCallback(this), params);
        }
    }

    /**
     * Tints the whole header white with the given alpha, where 0 is transparent and 255 is opaque,
     * then redraws it.
     */
    private void setHeaderAlpha(int alpha) {
        UiUtils.setBackgroundColorAlpha(header31.getWholeView(), alpha, R.color.white);
        header31.getWholeView().invalidate();
    }

    // Fills the page with the loaded product info; called from the request callback.
    static void bindProductInfo(ServiceProductInfoActivity activity) {
        activity.loadingView.showContent();
        activity.itemInfo = activity.productInfo.virtual_item_info;
        // Only the first picture is used as the cover, and only when the picture list is
        // non-empty.
        if (activity.itemInfo.pic != null && !activity.itemInfo.pic.isEmpty()) {
            ImageLoader.display(activity.itemInfo.pic.get(0).url, activity.coverImage,
                    new CoverImageLoadListener(activity));
        }
        // The branch row is hidden only when branch_number is 0 or less and branch_info is null or
        // empty; either value alone is enough to show it.
        activity.branchLayout.setVisibility(activity.itemInfo.branch_number <= 0
                && (activity.itemInfo.branch_info == null || activity.itemInfo.branch_info.size() <= 0)
                ? View.GONE : View.VISIBLE);
        if (activity.itemInfo.branch_info != null && !activity.itemInfo.branch_info.isEmpty()) {
            // With one branch, its address is shown, the arrow is hidden and the branch is kept in
            // branchInfo for the map link in onClick. With more branches, the row shows a count,
            // for example 3 followed by the branch_count_string text.
            if (activity.itemInfo.branch_info.size() <= 1) {
                activity.branchArrow.setVisibility(View.GONE);
                activity.branchInfo = activity.itemInfo.branch_info.get(0);
                activity.branchAddress.setText(activity.branchInfo.branch_address);
            } else {
                activity.branchArrow.setVisibility(View.VISIBLE);
                activity.branchAddress.setText(activity.itemInfo.branch_info.size()
                        + activity.getResources().getString(R.string.branch_count_string));
            }
        }

        // The title is built from the city prefix, then the brand, then the name; any part whose
        // source is empty becomes an empty string.
        String cityPrefix;
        if (TextUtils.isEmpty(activity.itemInfo.city_name)) {
            cityPrefix = "";
        } else {
            // The city name is wrapped in the left and right prefix strings, and the right string
            // is trimmed.
            cityPrefix = activity.getResources().getString(R.string.city_prefix_left) + activity.itemInfo.city_name
                    + activity.getResources().getString(R.string.city_prefix_right).trim();
        }
        String brandName;
        if (TextUtils.isEmpty(activity.itemInfo.brand_name)) {
            brandName = "";
        } else {
            brandName = activity.itemInfo.brand_name;
        }
        // The product name is separated by a space only when a non-blank brand name precedes it
        String nameText;
        if (TextUtils.isEmpty(activity.itemInfo.name)) {
            nameText = "";
        } else if (!TextUtils.isEmpty(brandName) && brandName.trim().length() > 0) {
            nameText = " " + activity.itemInfo.name;
        } else {
            nameText = activity.itemInfo.name;
        }
        // For example, prefix "[X]", brand "B" and name "N" give "[X]B N"; with no brand the
        // result is "[X]N".
        String title = cityPrefix + brandName + nameText;
        // brandCity carries the item's own city and province ids and the prefix text, to be passed
        // along with the brand span.
        MYCity brandCity = new MYCity();
        brandCity.city_id = String.valueOf(activity.productInfo.virtual_item_info.city_id);
        brandCity.province_id = String.valueOf(activity.productInfo.virtual_item_info.prov_id);
        brandCity.name = cityPrefix;
        activity.titleView.setClickText(title);
        // The brand's start offset is the prefix length and its extent is the brand length, so
        // with a 3-character prefix and a 2-character brand the brand occupies characters 3 and 4
        // of the title.
        activity.titleView.setServiceBrandSpan(cityPrefix.length(), brandName.length(),
                activity.itemInfo == null ? null : "" + activity.itemInfo.brand_id, brandName, brandCity);

        activity.salePrice.setText(PriceFormatter.format(String.valueOf(activity.itemInfo.sale_price)));
        if (activity.itemInfo.sale_price_desc != null) {
            activity.productSaleDesc.setText(activity.itemInfo.sale_price_desc);
        }
        // The reduction amount is shown after the reduce_price_prefix text, and only when
        // reduce_price is greater than zero.
        activity.originPrice.setText(activity.getResources().getString(R.string.reduce_price_prefix)
                + PriceFormatter.format(String.valueOf(activity.itemInfo.reduce_price)));
        activity.originPrice.setVisibility(activity.itemInfo.reduce_price > 0.0 ? View.VISIBLE : View.GONE);

        if (activity.itemInfo.detail_info != null && !activity.itemInfo.detail_info.isEmpty()) {
            activity.detailLayout.setVisibility(View.VISIBLE);
            activity.detailTitle.setText(activity.getResources().getString(R.string.service_detail_title));
            // Each detail image inflates its own row, which is appended to detailLayout with its
            // image, dashed line and optional text.
            for (int i = 0; i < activity.itemInfo.detail_info.size(); i++) {
                MYImage image = activity.itemInfo.detail_info.get(i);
                LinearLayout layout = (LinearLayout) View.inflate(activity, R.layout.service_product_detail_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.detail_image);
                DashedLine line = (DashedLine) layout.findViewById(R.id.detail_dashed_line);
                TextView contentView = (TextView) layout.findViewById(R.id.detail_text);
                ImageLoader.display(image.url, imageView, new DetailImageLoadListener(activity, line, imageView));
                // Text is shown only when it is non-blank after trimming, and any such text marks
                // the section as having detail text.
                if (!TextUtils.isEmpty(image.content)) {
                    if (image.content.trim().length() > 0) {
                        activity.hasDetailText = true;
                        contentView.setVisibility(View.VISIBLE);
                        contentView.setText(image.content.trim());
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                } else {
                    contentView.setVisibility(View.GONE);
                }
                activity.detailLayout.addView(layout, params);
            }
        } else {
            activity.detailLayout.setVisibility(View.GONE);
        }
        // This overrides the visibility set above: the detail section stays visible only if at
        // least one entry had text, so a list of images without text is hidden.
        if (activity.hasDetailText) {
            activity.detailLayout.setVisibility(View.VISIBLE);
        } else {
            activity.detailLayout.setVisibility(View.GONE);
        }

        if (activity.productInfo.virtual_item_params != null && !activity.productInfo.virtual_item_params.isEmpty()) {
            activity.paramsLayout.setVisibility(View.VISIBLE);
            activity.paramsTitle.setText(activity.getResources().getString(R.string.service_params_title));
            // Each parameter map supplies its "key" and "value" entries to one inflated row.
            for (int i = 0; i < activity.productInfo.virtual_item_params.size(); i++) {
                HashMap<String, String> param = activity.productInfo.virtual_item_params.get(i);
                LinearLayout layout = (LinearLayout) View.inflate(activity, R.layout.service_product_param_item, null);
                TextView keyView = (TextView) layout.findViewById(R.id.param_key);
                TextView valueView = (TextView) layout.findViewById(R.id.text_content);
                keyView.setText(param.get("key"));
                valueView.setText(param.get("value"));
                activity.paramsLayout.addView(layout);
            }
        } else {
            activity.paramsLayout.setVisibility(View.GONE);
        }

        // The policy section needs a non-null policy_tips with both a non-empty title and
        // non-empty content; otherwise it is hidden.
        if (activity.productInfo.policy_tips != null && !TextUtils.isEmpty(activity.productInfo.policy_tips.tilte)
                && !TextUtils.isEmpty(activity.productInfo.policy_tips.content)) {
            activity.policyLayout.setVisibility(View.VISIBLE);
            activity.policyTitle.setText(activity.productInfo.policy_tips.tilte);
            activity.policyContent.setText(activity.productInfo.policy_tips.content.trim());
        } else {
            activity.policyLayout.setVisibility(View.GONE);
        }

        if (activity.itemInfo.relation_items != null && !activity.itemInfo.relation_items.isEmpty()) {
            activity.relationLayout.setVisibility(View.VISIBLE);
            activity.relationItems = activity.itemInfo.relation_items;
            // Fewer than four items are all shown without an expand button. With four or more,
            // only the first three are shown at first; for example, 5 items show 3 until the
            // button is tapped.
            if (activity.relationItems != null && activity.relationItems.size() < 4) {
                activity.relationExpandButton.setVisibility(View.GONE);
                activity.relationAdapter = new RelationItemAdapter(activity, activity.relationItems);
            } else {
                activity.relationExpandButton.setVisibility(View.VISIBLE);
                // subList returns a view of relationItems covering indices 0 to 2, not a separate
                // copy.
                activity.relationItemsPreview = activity.relationItems.subList(0, 3);
                activity.relationAdapter = new RelationItemAdapter(activity, activity.relationItemsPreview);
            }
            activity.relationList.setAdapter(activity.relationAdapter);
        } else {
            activity.relationLayout.setVisibility(View.GONE);
        }

        if (activity.productInfo.item_detail != null && !activity.productInfo.item_detail.isEmpty()) {
            activity.itemDetailLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < activity.productInfo.item_detail.size(); i++) {
                // Null entries in item_detail are skipped, so no row is inflated for them.
                if (activity.productInfo.item_detail.get(i) != null) {
                    MYImage image = activity.productInfo.item_detail.get(i);
                    LinearLayout layout = (LinearLayout) View.inflate(activity, R.layout.service_product_item_detail, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.item_detail_image);
                    MiaTextView contentView = (MiaTextView) layout.findViewById(R.id.text_content);
                    ImageLoader.display(image.url, imageView, new ItemDetailImageLoadListener(activity, imageView));
                    if (!TextUtils.isEmpty(image.content)) {
                        if (image.content.trim().length() > 0) {
                            contentView.setVisibility(View.VISIBLE);
                            contentView.setText(image.content.trim());
                        } else {
                            contentView.setVisibility(View.GONE);
                        }
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    // The rows go into itemDetailContainer, while itemDetailLayout is the section
                    // whose visibility is toggled.
                    activity.itemDetailContainer.addView(layout, params);
                }
            }
        } else {
            activity.itemDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both the buy button and the header share button.
     */
    static void hideBottomButtons(ServiceProductInfoActivity activity) {
        activity.buyButton.setVisibility(View.GONE);
        activity.header31RightButton.setVisibility(View.GONE);
    }

    /**
     * Clears the in-flight flag so that loadProductInfo can send a new request, for example a
     * retry; it always returns false.
     */
    static boolean finishRequesting(ServiceProductInfoActivity activity) {
        activity.requesting = false;
        return false;
    }

    /**
     * Restores the buy and share buttons; onFormatInfoLoaded calls it first.
     */
    final void showBottomButtons() {
        buyButton.setVisibility(View.VISIBLE);
        header31RightButton.setVisibility(View.VISIBLE);
    }

    // Handles the loaded format info: a single sku without appointment is checked out directly,
    // otherwise the format selection dialog is shown.
    static void onFormatInfoLoaded(ServiceProductInfoActivity activity) {
        activity.showBottomButtons();
        // Direct checkout needs is_more_than "0", is_single "1" and is_need_appointment "0" on the
        // item, plus at least one sku. The first sku is checked out with quantity "1"; if the sku
        // list is empty, nothing happens.
        if (activity.formatInfo != null) {
            if (activity.formatInfo.item_info.is_more_than.equals("0") && activity.formatInfo.item_info.is_single.equals("1")
                    && activity.formatInfo.item_info.is_need_appointment.equals("0")) {
                if (activity.formatInfo.sku_lists != null && activity.formatInfo.sku_lists.size() > 0) {
                    ServiceProductSkuInfo skuInfo = activity.formatInfo.sku_lists.get(0);
                    ApiClient.checkOut(skuInfo.sku_info.sku_id, "1", null, new SkuCheckOutCallback(activity, skuInfo));
                }
            } else {
                // Any other combination opens the format dialog, and the buy button is made
                // unclickable while the dialog is up.
                activity.formatDialog = new SerViceProductFammatDialog(activity, R.style.ServiceFormatDialog,
                        activity.formatInfo);
                activity.formatDialog.show();
                activity.buyButton.setClickable(false);
            }
        }
        // The dismiss listener is attached to whichever dialog formatDialog holds, including one
        // created by an earlier call.
        if (activity.formatDialog != null) {
            activity.formatDialog.setOnDismissListener(new FormatDialogDismissListener(activity));
        }
    }

    /**
     * Marks that detail text exists and always returns true.
     */
    static boolean markHasDetailText(ServiceProductInfoActivity activity) {
        activity.hasDetailText = true;
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful date-selection result that carries data is handed to the format
        // dialog.
        if (resultCode == RESULT_OK && requestCode == ActivityNavigator.REQUEST_DATE_SELECT && data != null) {
            formatDialog.setDateSelectResult(data);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.button1:
                //分享
                if (this.productInfo == null) {
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(this, MYShareContent.SharePlatform.weixin, MYShareContent.SharePlatform.friends);
                // The dialog offers WeChat and Moments and reports the choice back through the
                // onEventShareTo methods below.
                shareDialog.subscribeEvent(this);
                shareDialog.show();
                break;
            case R.id.service_product_expand_button:
                if (!relationExpanded) {
                    // Expanding works only when there are more than three items. It swaps in the
                    // full list and scrolls so that the related section sits just below the
                    // header; for example, a section top of 1200 px and a header height of 150 px
                    // scroll to 1050.
                    if (relationItems.size() > 3) {
                        relationExpanded = true;
                        relationAdapter.setItems(relationItems);
                        int scrollToHeight = relationLayout.getTop() - header31.getHeight();
                        scrollView.scrollTo(0, scrollToHeight);
                        relationExpandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_product_collapse_button, 0);
                    }
                } else {
                    // Collapsing swaps the three-item preview back in and restores the expand
                    // icon; it does not scroll.
                    relationAdapter.setItems(relationItemsPreview);
                    relationExpanded = false;
                    relationExpandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_product_expand_button, 0);
                }
                break;
            case R.id.branch_info_layout:
                if (this.itemInfo.branch_info != null) {
                    // With several branches, the branch list opens with the item id and a title
                    // such as "3" followed by shops_string. With one branch, the map opens only if
                    // both its latitude and longitude are present.
                    if (this.itemInfo.branch_info.size() > 1) {
                        ActivityNavigator.showBranchList(this, this.itemInfo.id + "", this.itemInfo.branch_info.size() + getResources().getString(R.string.shops_string));
                    } else {
                        if (this.branchInfo != null && this.branchInfo.branch_latitude != null && this.branchInfo.branch_longitude != null) {
                            ActivityNavigator.showBranchMap(this, this.branchInfo);
                        }
                    }
                }
                break;
            case R.id.book_btn:
                // A logged-in user triggers the stock request, whose result feeds formatInfo.
                // Otherwise the login screen opens and this activity registers with LoginObserver.
                if (UserSession.isLoggedIn()) {
                    this.showLoading();
                    ApiClient.request("http://api.babyshop.example/v_item/stock/", ServiceProductFormatDto.class,
                            new StockCallback(this), new RequestParam("id", serviceProductId));
                } else {
                    ActivityNavigator.showLogin((Context) this);
                    LoginObserver.register(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Invoked through the loading view's refresh subscription made in initView; it repeats the
     * product request.
     */
    public void onEventErrorRefresh() {
        this.loadProductInfo();
    }

    /**
     * Share handlers invoked by the ShareDialog subscription; they assume productInfo is set,
     * which onClick checks before showing the dialog.
     */
    public void onEventShareToMoments() {
        RedBagShareHelper.share(this.productInfo, this.productInfo.getWebShareContent(), this);
    }

    public void onEventShareToWechat() {
        RedBagShareHelper.share(this.productInfo.getWebShareContent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page view with the product id under the "skuid" key each time the page
        // resumes.
        PageTracker.trackPage(this, "skuid", serviceProductId, pageId);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The fade distance is the cover height minus the header height. For example, a 600 px
        // cover and a 150 px header give 450, so y = 225 yields 225 * 255 / 450 = 127.
        int header31Height = header31.getMeasuredHeight();
        int offset = UiUtils.measureHeight(coverImage) - header31Height;
        int alphaValue;
        // When scrolled past the fade distance, or when the distance is zero, the header becomes
        // fully opaque; checking for zero also prevents a division by zero.
        if (y < offset && offset != 0) {
            alphaValue = y * 255 / offset;
        } else {
            alphaValue = 255;
        }
        if (lastAlpha != alphaValue) {
            // The title text and the bottom line appear only when the header is fully opaque and
            // product info has loaded; at any lower alpha both are hidden.
            boolean valueToUse = !(alphaValue < 255);
            if (valueToUse && this.productInfo != null && this.productInfo.virtual_item_info != null) {
                header31.getTitleTextView().setText(R.string.product_details_title);
                header31.setBottomLineVisible(true);
            } else {
                header31.getTitleTextView().setText("");
                header31.setBottomLineVisible(false);
            }
            // A negative y, such as during overscroll, gives a negative alpha, which is clamped to
            // 0 before it is applied.
            alphaValue = alphaValue < 0 ? 0 : alphaValue;
            this.setHeaderAlpha(alphaValue);

        }
    }
}
