package com.mia.miababy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens. Each screen is named by its class name (not its class), with the
 * extras that the screen reads from its intent.
 */
public final class ActivityLauncher {
    public static final int REQUEST_ADDRESS = 1001;
    public static final int REQUEST_ADDRESS_LIST = 1002;
    public static final int REQUEST_ALI_PAY = 1003;
    public static final int REQUEST_BIND_COUPON = 1004;
    public static final int REQUEST_BIND_MOBILE = 1005;
    public static final int REQUEST_BUY_HISTORY = 1006;
    public static final int REQUEST_CODE_10008 = 10008;
    public static final int REQUEST_CODE_10018 = 10018;
    public static final int REQUEST_CODE_10025 = 10025;
    public static final int REQUEST_CODE_SELECT_DATE = 1010;
    public static final int REQUEST_CODE_UMP_PAY = REQUEST_CODE_10025; // MYPayActivity reads the quick-pay result (umpResultCode) under 10025
    public static final int REQUEST_CUSTOM_LABEL = 1012;
    public static final int REQUEST_REGISTER = 1013;
    public static final int REQUEST_RESET_PASSWORD = 1014;
    public static final int REQUEST_RETURN_EXPRESS = 1015;
    public static final int REQUEST_SCAN_CODE = 1016;
    public static final int REQUEST_USE_RED_BAG = 1017;

    private ActivityLauncher() {
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }

    /** Opens the screen for a result when opened from a screen, else plainly. */
    private static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    private static void start(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openAccessRecord(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.accessrecord.AccessRecordActivity");
        start(context, intent);
    }

    public static void openAccessRecordDetail(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.accessrecord.AccessRecordDetailActivity");
        start(context, intent);
    }

    public static void openAccountAndSecurity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.AccountAndSecurityActivity");
        start(context, intent);
    }

    public static void openActcuteMyPlay(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.actcute.my.ActcuteMyPlayCuteActivity");
        start(context, intent);
    }

    public static void openActcutePublish(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.actcute.publish.ActcutePublishActivity");
        start(context, intent);
    }

    public static void openActiveInfo(Context context, com.mia.miababy.model.MYActive active) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.active.ActiveInfoActivity");
        intent.putExtra("id", active.id);
        start(context, intent);
    }

    public static void openActiveInfoWithShow(Context context, com.mia.miababy.model.MYActive active, boolean show) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.active.ActiveInfoActivity");
        intent.putExtra("id", active.id);
        intent.putExtra("show", show);
        start(context, intent);
    }

    public static void openActivityProductListWithCategory(Context context, String activityId, String activityName, String couponPatchCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.ActivityProductListActivity");
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityName", activityName);
        intent.putExtra("couponPatchCode", couponPatchCode);
        start(context, intent);
    }

    public static void openAdPage(Context context, Serializable data) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.welcome.AdActivity");
        intent.putExtra("data", data);
        start(context, intent);
    }

    public static void openAddBabyInfo(Context context, Serializable babyInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.baby.AddBabyInfoActivity");
        intent.putExtra("baby_info", babyInfo);
        start(context, intent);
    }

    public static void openAddBabyInfoWithSource(Context context, Serializable babyInfo, int sourceType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.baby.AddBabyInfoActivity");
        intent.putExtra("baby_info", babyInfo);
        intent.putExtra("source_type", sourceType);
        start(context, intent);
    }

    public static void openAddHealthInfoEdit(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.health.AddHealthInfoActivity");
        intent.putExtra("isFromEdit", true);
        start(context, intent);
    }

    public static void openAddPeriodInfo(Context context, Serializable periodInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.health.AddPeriodInfoActivity");
        intent.putExtra("periodinfo", periodInfo);
        start(context, intent);
    }

    public static void openAddressListDefault(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.address.AddressListActivity");
        start(context, intent, REQUEST_ADDRESS_LIST);
    }

    public static void openAddressListForPick(Context context, boolean isPickMode, String selectedAddressId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.address.AddressListActivity");
        intent.putExtra("is_pick_mode", isPickMode);
        intent.putExtra("selected_address_id", selectedAddressId);
        start(context, intent, REQUEST_ADDRESS_LIST);
    }

    public static void openAddressUpdateOfOrder(Fragment fragment, String parentOrderId, boolean showLevel, Serializable address) {
        Intent intent = new Intent();
        intent.setClassName(fragment.getActivity(), "com.mia.miababy.module.personal.address.AddressUpdateOfOrderListActivity");
        intent.putExtra("parentOrderId", parentOrderId);
        intent.putExtra("show_level", showLevel);
        intent.putExtra("ADDRESS", address);
        start(fragment, intent, REQUEST_ADDRESS);
    }

    public static void openAllProductDetail(Context context, String id, Serializable productType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        intent.putExtra("productType", productType);
        start(context, intent);
    }

    public static void openAppStart(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.welcome.AppStartActivity");
        start(context, intent);
    }

    public static void openBalanceDetail(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.balance.BalanceDetailActivity");
        start(context, intent);
    }

    public static void openBindAccount(Context context, Serializable threeLoginParameters) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.bind.BindAccountActivity");
        intent.putExtra("ThreeLoginParameters", threeLoginParameters);
        start(context, intent);
    }

    public static void openBindAliAccount(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.bind.BindAliAccountActivity");
        start(context, intent);
    }

    public static void openBindAliAccountSuccess(Context context, String phoneNumber) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.bind.BindAliAccountSuccessActivity");
        intent.putExtra("phone_number", phoneNumber);
        start(context, intent);
    }

    public static void openBindBankCard(Context context, Serializable withdrawCashInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.withdrawcash.BindBankCardActivity");
        intent.putExtra("withdraw_cash_info", withdrawCashInfo);
        start(context, intent);
    }

    public static void openBindCoupon(Context context, boolean fromCheckOut, boolean isDirectCheckout, String warehouseId, String productId, String productSize) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.coupon.BindCouponActivity");
        intent.putExtra("fromCheckOut", fromCheckOut);
        intent.putExtra("isDirectCheckout", isDirectCheckout);
        intent.putExtra("WarehouseID", warehouseId);
        intent.putExtra("ProductID", productId);
        intent.putExtra("ProductSize", productSize);
        start(context, intent, REQUEST_BIND_COUPON);
    }

    public static void openBindMobile(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.bind.BindMobileActivity");
        start(context, intent, REQUEST_BIND_MOBILE);
    }

    public static void openBindNewAccount(Context context, Serializable loginParameters) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.bind.BindNewAccountActivity");
        intent.putExtra("countryCode", loginParameters);
        start(context, intent);
    }

    public static void openBindOldAccount(Context context, Serializable threeLoginParameters, String source) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.bind.BindOldAccountActivity");
        intent.putExtra("ThreeLoginParameters", threeLoginParameters);
        start(context, intent);
    }

    public static void openBrandDetail(Context context, String id, String name) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.brand.BrandDetailActivity");
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        start(context, intent);
    }

    public static void openBrandDetailById(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.brand.BrandDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openBrandDetailByName(Context context, String id, String name) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.brand.BrandDetailActivity");
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        start(context, intent);
    }

    public static void openBrandRecommendList(Context context, String brandId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.brand.BrandRecommendListActivity");
        intent.putExtra("brand_id", brandId);
        start(context, intent);
    }

    public static void openBrandShopDetail(Context context, String brandId, String museumId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.brandshop.BrandShopDetailActivity");
        intent.putExtra("brand_id", brandId);
        intent.putExtra("museum_id", museumId);
        start(context, intent);
    }

    /** BuyHistoryItemClickListener hands a MYBoughtRecord back under "Brand" to the publish screens (isFromPublishActivity),
     *  else a MYTag (the tag layers); BuyHistoryActivity loads the bought records itself and reads no list (products). */
    public static void openBuyHistory(Context context, ArrayList products) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.main.BuyHistoryActivity");
        intent.putExtra("isFromPublishActivity", context instanceof com.mia.miababy.module.sns.publish.main.PublishActivity
                || context instanceof com.mia.miababy.module.plus.material.PlusMaterialPublishActivity);
        start(context, intent, REQUEST_BUY_HISTORY);
    }

    /** The picker hands its pictures back as "output" under the caller's request code (requestCode). */
    public static void openCamera(Context context, int requestCode, com.mia.miababy.module.sns.publish.media.CameraActivity.CameraOptions options) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.media.CameraActivity");
        intent.putExtra("mia.pick.max.count", options.count);
        start(context, intent, requestCode);
    }

    public static void openCanEatCustomIndex(Context context, String stageId, String stageName) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.caneat.index.CanEatCustomIndexActivity");
        intent.putExtra("stage_id", stageId);
        intent.putExtra("stage_name", stageName);
        start(context, intent);
    }

    public static void openCanEatSearchByKeyword(Context context, String keyWord) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.caneat.search.CanEatSearchConfigActivity");
        intent.putExtra("key_word", keyWord);
        start(context, intent);
    }

    public static void openCanEatSearchConfig(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.caneat.search.CanEatSearchConfigActivity");
        start(context, intent);
    }

    public static void openCancelAccount(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.CancelAccountActivity");
        start(context, intent);
    }

    public static void openCancelAccountVerify(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.CancelAccountVerifyActivity");
        start(context, intent);
    }

    public static void openCaneatFoodCategoryList(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.caneat.search.CaneatFoodCategoryListActivity");
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryName);
        start(context, intent);
    }

    public static void openCardDetails(Context context, com.mia.miababy.model.MYSubject subject, String pageType, String subjectType, String referSubjectId, String channelId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.CardDetailsActivity");
        intent.putExtra("subjectId", subject.getId());
        intent.putExtra("pageType", pageType);
        intent.putExtra("subjectType", subjectType);
        intent.putExtra("referSubjectId", referSubjectId);
        intent.putExtra("channelId", channelId);
        start(context, intent);
    }

    public static void openCardDetailsWithChannel(Context context, String subjectId, String referSubjectId, String channelId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.CardDetailsActivity");
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("referSubjectId", referSubjectId);
        intent.putExtra("channelId", channelId);
        start(context, intent);
    }

    /** The cart on its own screen, with a back button (ShoppingCartFragment hides it only inside HomeActivity's tab). */
    public static void openCart(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.activity.CartActivity");
        start(context, intent);
    }

    public static void openCategory(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.category.CategoryActivity");
        start(context, intent);
    }

    public static void openCertificatePhoto(Context context, int requestCode, String photoPath, boolean actionUsePhoto) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertificatePhotoActivity");
        intent.putExtra("photo.path", photoPath);
        intent.putExtra("action.use.photo", actionUsePhoto);
        start(context, intent, requestCode);
    }

    public static void openCertify(Context context, boolean needPhoto) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertifyActivity");
        intent.putExtra("need_photo", needPhoto);
        start(context, intent);
    }

    public static void openCertifyList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertifyListActivity");
        start(context, intent);
    }

    public static void openCertifyListWithId(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertifyListActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openChannelCategory(Context context, Serializable channelNav, ArrayList functionList) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.homepage.ui.HomeChannelCategoryActivity");
        intent.putExtra("channelNav", channelNav);
        intent.putExtra("functionList", functionList);
        start(context, intent);
    }

    /** CheckOutActivity reads the checkout type by its name, under "CheckOutType" (null: none). */
    public static void openCheckout(Context context, Serializable checkOut, Enum<?> checkoutType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.checkout.CheckOutActivity");
        intent.putExtra("CheckOut", checkOut);
        intent.putExtra("CheckOutType", checkoutType == null ? null : checkoutType.name());
        start(context, intent);
    }

    public static void openCloudNewPay(Context context, String cloudOrderCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.newpay.NewPayActivity");
        intent.putExtra("from_cloud", true);
        intent.putExtra("cloud_order_code", cloudOrderCode);
        start(context, intent);
    }

    public static void openCloudPaySuccess(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.cloudcheckout.CloudPaySuccessActivity");
        start(context, intent);
    }

    public static void openCollect(Context context, Serializable group) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.favorite.CollectActivity");
        intent.putExtra("group", group);
        start(context, intent);
    }

    /** Register, quick login and the bind screens read the picked country back under request code 10032. */
    public static void openCountryCode(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.register.CountryCodeActivity");
        start(context, intent, 10032);
    }

    public static void openCoupon(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.coupon.CouponActivity");
        start(context, intent);
    }

    public static void openCouponProductList(Context context, Serializable arg1, String couponPatchCode, int isGlobalUse, int isGiftCoupon) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.ActivityProductListActivity");
        intent.putExtra("isFromCoupon", true);
        intent.putExtra("couponPatchCode", couponPatchCode);
        intent.putExtra("isGlobelUse", isGlobalUse);
        intent.putExtra("isGiftCoupon", isGiftCoupon);
        start(context, intent);
    }

    public static void openCouponShareRecords(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.coupon.CouponShareRecordsActivity");
        start(context, intent);
    }

    public static void openCreateRedBag(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.redbag.CreateRedBagActivity");
        start(context, intent);
    }

    public static void openCustomLabel(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.main.CustomLabelActivity");
        start(context, intent, REQUEST_CUSTOM_LABEL);
    }

    public static void openCustomerServiceSelect(Context context, Serializable account, Serializable others) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.customerservice.select.CustomerServiceConsultationSelectActivity");
        intent.putExtra("account", account);
        intent.putExtra("others", others);
        start(context, intent);
    }

    public static void openDiscussDetail(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.discuss.SNSDiscussDetailActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    public static void openFactoryCheckout(Context context, String factoryId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.toppick.checkout.FactoryCheckoutDetailActivity");
        intent.putExtra("factoryId", factoryId);
        start(context, intent);
    }

    public static void openFans(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.manager.FansListActivity");
        start(context, intent);
    }

    public static void openFansList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.manager.FansListActivity");
        start(context, intent);
    }

    public static void openFoodDetail(Context context, String foodId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.caneat.detail.FoodDetailActivity");
        intent.putExtra("food_id", foodId);
        start(context, intent);
    }

    public static void openFreeBuyRule(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.freebuy.FreeBuyRuleActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openFreeCouponList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.free.FreeCouponListActivity");
        start(context, intent);
    }

    public static void openFreeProductList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.free.FreeProductListActivity");
        start(context, intent);
    }

    public static void openGlobalMask(Context context, String alert) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.errorpage.GlobalMaskActivity");
        intent.putExtra("alert", alert);
        start(context, intent);
    }

    public static void openGroupSearch(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.search.MYGroupSearchActivity");
        start(context, intent);
    }

    public static void openGrouponDetail(Context context, String grouponId, boolean isShowShare) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.detail.GrouponDetailActivity");
        intent.putExtra("grouponId", grouponId);
        intent.putExtra("isShowShare", isShowShare);
        start(context, intent);
    }

    public static void openGrouponOneFenHome(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.free.GrouponOneFenHomeActivity");
        start(context, intent);
    }

    public static void openGrouponOneFenRewardList(Context context, String grouponId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.free.GrouponOneFenRewardListActivity");
        intent.putExtra("groupon_id", grouponId);
        start(context, intent);
    }

    public static void openGrouponOperationColumn(Context context, String id, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.home.GrouponOperationColumnActivity");
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openGrouponOrderList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.order.GrouponOrderListActivity");
        start(context, intent);
    }

    public static void openGrowthRecord(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.growthrecord.YuerGrowthRecordActivity");
        start(context, intent);
    }

    public static void openGrowthRecordByDay(Context context, String accurateDay, String babyId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.growthrecord.YuerGrowthRecordActivity");
        intent.putExtra("accurate_day", accurateDay);
        intent.putExtra("baby_id", babyId);
        start(context, intent);
    }

    public static void openHeadlineSubjectList(Context context, String specialSubjectId, String channelId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.headline.HeadlineSpecialSubjectListActivity");
        intent.putExtra("special_subject_id", specialSubjectId);
        intent.putExtra("channelId", channelId);
        start(context, intent);
    }

    public static void openHeadlineSubscribe(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.headline.HeadLineSubscribeActivity");
        start(context, intent);
    }

    public static void openHomeTab(Context context, int tabIndex) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.homepage.ui.HomeActivity");
        intent.putExtra("tab_index", tabIndex);
        start(context, intent);
    }

    public static void openHomeTabDefault(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.homepage.ui.HomeActivity");
        start(context, intent);
    }

    public static void openHotRecipes(Context context, String stageId, String stageName, int stageType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.caneat.hotrecipes.HotRecipesActivity");
        intent.putExtra("stage_id", stageId);
        intent.putExtra("stage_name", stageName);
        intent.putExtra("stage_type", stageType);
        start(context, intent);
    }

    public static void openHotRecipesDefault(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.caneat.hotrecipes.HotRecipesActivity");
        start(context, intent);
    }

    public static void openImagePreviewDefault(Context context, ArrayList mediaPathList, int current, Serializable previewType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.media.ImagePreviewActivity");
        intent.putExtra("PreviewType", previewType);
        intent.putExtra("current", current);
        intent.putExtra("mediaPathList", mediaPathList);
        start(context, intent, 10020);
    }

    public static void openImagePreviewForProduct(Context context, ArrayList mediaPathList, int current, Serializable previewType, Serializable myProduct, Serializable saleInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.media.ImagePreviewActivity");
        intent.putExtra("PreviewType", previewType);
        intent.putExtra("current", current);
        intent.putExtra("mediaPathList", mediaPathList);
        intent.putExtra("myProduct", myProduct);
        intent.putExtra("saleInfo", saleInfo);
        start(context, intent);
    }

    public static void openImagePreviewFull(Context context, ArrayList mediaPathList, int current, Serializable previewType, boolean showIndicator, boolean enableLongClickDownload) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.media.ImagePreviewActivity");
        intent.putExtra("PreviewType", previewType);
        intent.putExtra("current", current);
        intent.putExtra("mediaPathList", mediaPathList);
        intent.putExtra("showIndicator", showIndicator);
        intent.putExtra("enableLongClickDownload", enableLongClickDownload);
        start(context, intent);
    }

    public static void openInputPassword(Context context, String countryCode, String mobileNumber, String verifyCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.reset.InputPasswordActivity");
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("mobileNub", mobileNumber);
        intent.putExtra("verifyCode", verifyCode);
        start(context, intent);
    }

    public static void openKidClothesSecondKill(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.channel.kidclothes.KidClothesSecondKillListActivity");
        start(context, intent);
    }

    public static void openKidClothesSecondKillById(Context context, String itemId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.channel.kidclothes.KidClothesSecondKillListActivity");
        intent.putExtra("item_id", itemId);
        start(context, intent);
    }

    public static void openKidClothesSpuList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.channel.kidclothes.KidClothesSpuListActivity");
        start(context, intent);
    }

    public static void openKidClothesSuitDetail(Context context, String suitId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.channel.kidclothes.KidClothesSuitDetailActivity");
        intent.putExtra("suitId", suitId);
        start(context, intent);
    }

    public static void openLivePlayback(Context context, Serializable room) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.live.LivePlaybackActivity");
        intent.putExtra("room", room);
        start(context, intent);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent);
    }

    public static void openLoginNoWeChat(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent);
    }

    public static void openLoginSuccess(Context context, Serializable dialogMessage) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.register.LoginSuccessActivity");
        intent.putExtra("dialogMessage", dialogMessage);
        start(context, intent);
    }

    public static void openLoginSuccessDefault(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.register.LoginSuccessActivity");
        start(context, intent);
    }

    public static void openLoginWithoutWeChat(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent);
    }

    public static void openLogistics(Context context, String code, String sheetCode, Serializable expressInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.logistics.LogisticsActivity");
        intent.putExtra("CODE", code);
        intent.putExtra("sheet_code", sheetCode);
        intent.putExtra("express_info", expressInfo);
        start(context, intent);
    }

    public static void openMYGroupSearchResult(Context context, int tab, String keyword, String categoryId, String labelId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.search.MYGroupSearchResultActivity");
        intent.putExtra("tab", tab);
        intent.putExtra("keyword", keyword);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("labelId", labelId);
        start(context, intent);
    }

    public static void openMYHealth(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.health.MYHealthActivity");
        start(context, intent);
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.homepage.ui.HomeActivity");
        start(context, intent);
    }

    public static void openMember(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.member.MemberActivity");
        start(context, intent);
    }

    public static void openMemberCouponExchange(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.member.MemberMiBeanCouponExchangeActivity");
        start(context, intent);
    }

    public static void openMemberInstruction(Context context, int type) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.member.MemberInstructionActivity");
        intent.putExtra("type", type);
        start(context, intent);
    }

    public static void openMemberManagerList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.manager.MemberManagerListActivity");
        start(context, intent);
    }

    public static void openMemberMibeanGoods(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.member.MemberMibeanGoodsActivity");
        start(context, intent);
    }

    public static void openMemberVoucherCenter(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.member.MemberVoucherCollectionCenterActivity");
        start(context, intent);
    }

    public static void openMiaCanDrawCash(Context context, String turnIntoPrice) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.balance.MiaCanDrawCashActivity");
        intent.putExtra("turn_into_price", turnIntoPrice);
        start(context, intent);
    }

    public static void openMiaFansDetail(Context context, String userId, String userName) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.incomemanager.MiaFansDetailActivity");
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        start(context, intent);
    }

    public static void openMiaFansDetailWithTab(Context context, String userId, String userName, int tab) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.incomemanager.MiaFansDetailActivity");
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("tab", tab);
        start(context, intent);
    }

    public static void openModifyBindMobile(Context context, String mobile) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.bind.ModifyBindMobileActivity");
        intent.putExtra("mobile", mobile);
        start(context, intent, REQUEST_BIND_MOBILE);
    }

    public static void openModifyPassword(Context context, boolean userSetPwd) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.edit.ModifyPasswordActivity");
        intent.putExtra("user_set_pwd", userSetPwd);
        start(context, intent);
    }

    public static void openModifyPersonInfo(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.edit.ModifyPersonInfoActivity");
        start(context, intent);
    }

    public static void openMySecondKillReminder(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.secondkill.list.MyReminderSecondKillListActivity");
        start(context, intent);
    }

    public static void openMyTrial(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.trial.mytrial.MyTrialActivity");
        start(context, intent);
    }

    /** NewPayActivity: the created order, whether it comes from checkout, and whether to ask for the groupon it joined once paid. */
    public static void openNewPay(Context context, Serializable checkOut, boolean fromCheckout, boolean isRequest) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.newpay.NewPayActivity");
        intent.putExtra("CheckOut", checkOut);
        intent.putExtra("fromCheckout", fromCheckout);
        intent.putExtra("isRequest", isRequest);
        start(context, intent);
    }

    public static void openNewPublishReputation(Context context, String itemId, String size, String codeNumber) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.reputation.NewPublishReputationActivity");
        intent.putExtra("code_number", codeNumber);
        start(context, intent);
    }

    public static void openNewPublishReputationByCode(Context context, String codeNumber) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.reputation.NewPublishReputationActivity");
        intent.putExtra("code_number", codeNumber);
        start(context, intent);
    }

    /** The message center opens on its own first tab; it reads no extra for the tab. */
    public static void openNewsEnter(Activity activity, int tab) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mia.miababy.module.personal.message.NewsEnterActivity");
        start(activity, intent);
    }

    public static void openNewsSobotList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.message.NewsSobotListActivity");
        start(context, intent);
    }

    public static void openOneCategoryHotList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.toplist.newlist.OneCategoryHotListActivity");
        start(context, intent);
    }

    public static void openOrderDetail(Context context, String code) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.detail.OrderDetailActivity");
        intent.putExtra("CODE", code);
        start(context, intent);
    }

    public static void openOrderExtractCash(Context context, String orderWithdrawDetailId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.extractcash.OrderExtractCashActivity");
        intent.putExtra("order_withdraw_detail_id", orderWithdrawDetailId);
        start(context, intent);
    }

    public static void openOrderExtractCashShare(Context context, Serializable shareInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.extractcash.OrderExtractCashShareActivity");
        intent.putExtra("share_info", shareInfo);
        start(context, intent);
    }

    public static void openOrderExtractCashShareWithMoney(Context context, Serializable shareInfo, String redBagMoney) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.extractcash.OrderExtractCashShareActivity");
        intent.putExtra("share_info", shareInfo);
        intent.putExtra("reb_bag_money", redBagMoney);
        start(context, intent);
    }

    public static void openOrderIncomeDetail(Context context, String orderId, String orderCode, int type, int incomeType, boolean isShare) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.incomemanager.OrderIncomeDetailActivity");
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_code", orderCode);
        intent.putExtra("type", type);
        intent.putExtra("inComeType", incomeType);
        intent.putExtra("isShare", isShare);
        start(context, intent);
    }

    public static void openOrderList(Context context, Serializable orderStatus, String orderType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.list.OrderListActivity");
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("orderType", orderType);
        start(context, intent);
    }

    public static void openOrderRefundList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.list.OrderListActivity");
        start(context, intent);
    }

    public static void openOrderSearch(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.list.OrderSearchActivity");
        start(context, intent);
    }

    public static void openOrderSearchResult(Context context, String searchKeyWord) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.list.OrderSearchResultActivity");
        intent.putExtra("search_key_word", searchKeyWord);
        start(context, intent);
    }

    public static void openOrderShareRedBag(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.selectorder.OrderShareRedBagActivity");
        start(context, intent);
    }

    public static void openOutletProducts(Context context, String outletId, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.OutletProductsActivity");
        intent.putExtra("", outletId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openParentingHome(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.knowledge.home.ParentingHomeActivity");
        start(context, intent);
    }

    public static void openParentingKnowledgeDetail(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.knowledge.detail.ParentingKnowledgeDetailActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    /** PaySuccessActivity reads the amount paid (a Double here) as "PayValue". */
    public static void openPaySuccess(Context context, String orderId, Serializable payValue, boolean fromCheckout, String payMethod) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.PaySuccessActivity");
        intent.putExtra("orderID", orderId);
        intent.putExtra("PayValue", payValue);
        intent.putExtra("fromCheckout", fromCheckout);
        intent.putExtra("payMethod", payMethod);
        start(context, intent);
    }

    public static void openPaySuccess(Context context, String orderId, double payValue, boolean fromCheckout, String payMethod) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.PaySuccessActivity");
        intent.putExtra("orderID", orderId);
        intent.putExtra("PayValue", payValue);
        intent.putExtra("fromCheckout", fromCheckout);
        intent.putExtra("payMethod", payMethod);
        start(context, intent);
    }

    public static void openPlusActivityCenter(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.activityreward.PlusActivityCenterActivity");
        start(context, intent);
    }

    public static void openPlusActivityRewardList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.activityreward.list.PlusActivityRewardListActivity");
        start(context, intent);
    }

    public static void openPlusActivityRewardNewList(Context context, Serializable arg1) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.activityreward.newlist.PlusActivityRewardNewListActivity");
        start(context, intent);
    }

    public static void openPlusExperienceDetail(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.experience.PlusExperienceDetailActivity");
        start(context, intent);
    }

    public static void openPlusExperienceInviteDetail(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.experience.PlusExperienceDetailActivity");
        start(context, intent);
    }

    public static void openPlusFunsOrderList(Context context, String rewardId, String startTime) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.order.PlusFunsOrderListActivity");
        intent.putExtra("reward_id", rewardId);
        intent.putExtra("start_time", startTime);
        start(context, intent);
    }

    public static void openPlusMaterialDiscovery(Context context, String referId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.material.PlusMaterialDiscoveryActivity");
        intent.putExtra("refer_id", referId);
        start(context, intent);
    }

    public static void openPlusMaterialRepository(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.material.PlusMaterialRepositoryActivity");
        start(context, intent);
    }

    public static void openPlusMonthSaleHistory(Context context, String year, String month) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.salehistory.PlusMonthSaleHistoryActivity");
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        start(context, intent);
    }

    public static void openPlusMyData(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.incomemanager.PlusMyDataActivity");
        start(context, intent);
    }

    public static void openPlusMyReward(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.activityreward.myreward.PlusMyRewardActivity");
        start(context, intent);
    }

    public static void openPlusPaySuccess(Context context, String orderNumber) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.PlusPaySuccessActivity");
        intent.putExtra("order_number", orderNumber);
        start(context, intent);
    }

    public static void openPlusRewardDetail(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.activityreward.PlusRewardDetailActivity");
        start(context, intent);
    }

    public static void openPlusRewardNewDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.activityreward.newrewarddetail.PlusRewardNewDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openPlusSaleHistory(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.salehistory.PlusSaleHistoryActivity");
        start(context, intent);
    }

    public static void openPlusSaleOrderDetail(Context context, String orderNumber, int orderType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.order.PlusSaleOrderDetailActivity");
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("order_type", orderType);
        start(context, intent);
    }

    public static void openPlusSaleReward(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.salesreward.PlusSaleRewardActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    /** plus.toplist.PlusTopListActivity is the copy in the build; plus.home.PlusTopListActivity is another version's. */
    public static void openPlusTopList(Context context, String id, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.toplist.PlusTopListActivity");
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openPlusTotalIncome(Context context, int tab) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.incomemanager.PlusTotalIncomeActivity");
        intent.putExtra("tab", tab);
        start(context, intent);
    }

    public static void openPrivacy(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.PrivacyActivity");
        start(context, intent);
    }

    public static void openPrivacyDesc(Context context, Serializable privacyType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.PrivacyDescActivity");
        start(context, intent);
    }

    public static void openPrivacyList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.PrivacyListActivity");
        start(context, intent);
    }

    public static void openProductDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openProductSearchFilter(Context context, Serializable hotWordsInfo, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.search.ProductSearchFilterActivity");
        intent.putExtra("hotWordsInfo", hotWordsInfo);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openPromotionCalendar(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.promotioncalendar.PromotionCalendarActivity");
        start(context, intent);
    }

    public static void openPublish(Context context, int source, String itemId, String activeId, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.main.PublishActivity");
        intent.putExtra("source", source);
        intent.putExtra("item_id", itemId);
        intent.putExtra("activeId", activeId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openPublishBySource(Context context, int source) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.main.PublishActivity");
        intent.putExtra("source", source);
        start(context, intent);
    }

    public static void openPublishReputation(Context context, Serializable trialItem) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.reputation.PublishReputationActivity");
        intent.putExtra("trial_item", trialItem);
        start(context, intent);
    }

    public static void openPublishTopic(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.main.PublishTopicActivity");
        start(context, intent);
    }

    public static void openQuestionDetail(Context context, String questionId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.question.list.SnsQuestionDetailActivity");
        intent.putExtra("question_id", questionId);
        start(context, intent);
    }

    public static void openRecipesDetail(Context context, String recipesId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.caneat.hotrecipes.RecipesDetailActivity");
        intent.putExtra("recipes_id", recipesId);
        start(context, intent);
    }

    public static void openRedBag(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.redbag.RedBagActivity");
        start(context, intent);
    }

    public static void openRedBagInfo(Context context, String redBagId, boolean showShare) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.redbag.RedBagInfoActivty");
        intent.putExtra("redBagId", redBagId);
        intent.putExtra("showShare", showShare);
        start(context, intent);
    }

    public static void openRedBagPay(Context context, Serializable orderInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.redbag.RedBagPayActivity");
        intent.putExtra("order_info", orderInfo);
        start(context, intent);
    }

    public static void openRefundProgress(Context context, String orderId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.RefundProgressActivity");
        intent.putExtra("orderid", orderId);
        start(context, intent);
    }

    public static void openRegister(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.register.RegisterActivity");
        start(context, intent, REQUEST_REGISTER);
    }

    public static void openReputationList(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.reputation.ReputationListActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openReputationListAt(Context context, String id, int position) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.reputation.ReputationListActivity");
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        start(context, intent);
    }

    public static void openResetMethods(Context context, Serializable resetMethods) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.reset.ResetPasswordMethodsActivity");
        intent.putExtra("ResetMethods", resetMethods);
        start(context, intent);
    }

    public static void openResetPassword(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.reset.ResetPasswordActivity");
        start(context, intent, REQUEST_RESET_PASSWORD);
    }

    public static void openReturnApply(Context context, String code, String itemId, int isSpu, String itemSize) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnApplyActivity");
        intent.putExtra("CODE", code);
        intent.putExtra("item_id", itemId);
        intent.putExtra("is_spu", isSpu);
        intent.putExtra("item_size", itemSize);
        start(context, intent);
    }

    /** order.refund.ReturnItemClickListener: the return form for the chosen product and return type; ReturnApplyActivity
     *  finishes when it answers RESULT_OK to 10031. */
    public static void openReturnApply(Context context, Serializable product, Serializable returnType, String warningNotice, String orderCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnApplyDetailActivity");
        intent.putExtra("orderProductInfo", product);
        intent.putExtra("itemReturnType", returnType);
        intent.putExtra("warning_notice", warningNotice);
        intent.putExtra("orderCode", orderCode);
        start(context, intent, 10031);
    }

    public static void openReturnExpress(Context context, String code) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnExpressInfoActivity");
        intent.putExtra("CODE", code);
        start(context, intent, REQUEST_RETURN_EXPRESS);
    }

    public static void openReturnList(Context context, Serializable returnTab) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnListActivity");
        intent.putExtra("return_tab", returnTab);
        start(context, intent);
    }

    public static void openReturnProgress(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnProgressActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openReturnSettingAlipay(Context context, boolean isBind) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnSettingAlipayActivity");
        intent.putExtra("isBind", isBind);
        start(context, intent);
    }

    public static void openReturnSubsidy(Context context, String orderCode, String insureCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnSubsidyActivity");
        intent.putExtra("order_code", orderCode);
        intent.putExtra("insure_code", insureCode);
        start(context, intent);
    }

    public static void openReturnsComm(Context context, String returnId, Serializable lockInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnsCommActivity");
        intent.putExtra("return_id", returnId);
        intent.putExtra("lock_info", lockInfo);
        start(context, intent);
    }

    public static void openReturnsLogistics(Context context, String returnId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnsLogisticsActivity");
        intent.putExtra("return_id", returnId);
        start(context, intent);
    }

    public static void openRoom(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.live.RoomActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openSNSDiscussDetail(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.discuss.SNSDiscussDetailActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    public static void openSNSDiscussList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.discuss.SNSDiscussListActivity");
        start(context, intent);
    }

    public static void openSNSDiscussReplyDetail(Context context, String commentId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.discuss.SNSDiscussReplyDetailActivity");
        intent.putExtra("commentId", commentId);
        start(context, intent);
    }

    public static void openSNSDiscussReplyList(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.discuss.SNSDiscussReplyListActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    public static void openSNSDiscussReport(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.discuss.SNSDiscussReportActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    public static void openScanCode(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ScanCodeActivity");
        start(context, intent, REQUEST_SCAN_CODE);
    }

    public static void openSearchByKeyword(String keyword, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.search.ProductSearchResultActivity");
        intent.putExtra("keyword", keyword);
        intent.putExtra("title", keyword);
        start(context, intent);
    }

    public static void openSecondKill(Context context, String promotionId, String sourceName) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.secondkill.SecondKillActivity");
        start(context, intent);
    }

    public static void openSecondKillBrandCategory(Context context, String promotionId, int type) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.secondkill.brandcategory.SecondKillBrandCategoryDetailActivity");
        intent.putExtra("promotion_id", promotionId);
        intent.putExtra("type", type);
        start(context, intent);
    }

    public static void openSelectForShareOrder(Context context, String orderCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.selectorder.SelectForShareOrderActivity");
        intent.putExtra("order_code", orderCode);
        start(context, intent);
    }

    public static void openServerRepair(Context context, String image) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.errorpage.ServerRepairActivity");
        intent.putExtra("image", image);
        start(context, intent);
    }

    public static void openServiceBranchShopList(Context context, String itemId, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.home.ServiceBranchShopListActivity");
        intent.putExtra("", itemId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openServiceBrandDetail(Context context, String brandId, Serializable city) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.detail.ServiceBrandDetailActivity");
        intent.putExtra("brandId", brandId);
        intent.putExtra("city", city);
        start(context, intent);
    }

    public static void openServiceCategoryDetail(Context context, Serializable category) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.detail.ServiceCategoryDetailActivity");
        intent.putExtra("category", category);
        start(context, intent);
    }

    public static void openServiceOrderDetail(Context context, String orderCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.order.ServiceOrderDetailActivity");
        intent.putExtra("orderCode", orderCode);
        start(context, intent);
    }

    public static void openServiceOrderList(Context context, Serializable orderStatus) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.list.OrderListActivity");
        intent.putExtra("orderStatus", orderStatus);
        start(context, intent);
    }

    public static void openServiceProductInfo(Context context, String serviceProductId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.detail.ServiceProductInfoActivity");
        intent.putExtra("serviceProductId", serviceProductId);
        start(context, intent);
    }

    public static void openServiceReturnApply(Context context, String orderCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.refund.ServiceOrderApplyReturnActivity");
        intent.putExtra("orderCode", orderCode);
        start(context, intent);
    }

    public static void openSettingDueDate(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.edit.SettingDueDateActivity");
        start(context, intent, 10029);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.SettingActivity");
        start(context, intent);
    }

    public static void openShopMain(Context context, String shopId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shop.cshop.ShopMainActivity");
        intent.putExtra("shopId", shopId);
        start(context, intent);
    }

    public static void openShopMap(Context context, Serializable branchInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.detail.ShopMapActivity");
        intent.putExtra("branchInfo", branchInfo);
        start(context, intent);
    }

    public static void openSimilarGoods(Context context, Serializable product) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.similar.SimilarGoodsActivity");
        intent.putExtra("product", product);
        start(context, intent);
    }

    public static void openSkinDiaryGuide(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.skindiary.SkinDiaryGuideActivity");
        start(context, intent);
    }

    public static void openSkinDiaryHome(Context context, String arg1, String arg2) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.skindiary.SkinDiaryHomeActivity");
        start(context, intent);
    }

    public static void openStoreMain(Context context, String storeId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shop.store.StoreMainActivity");
        intent.putExtra("storeId", storeId);
        start(context, intent);
    }

    /** shop.store.CategoryItemClickListener: a store category's products (store id, category id and name, select type),
     *  listed by the older version's activity.ActivityProductListActivity, which reads these extras. */
    public static void openStoreCategoryProduct(Context context, String storeId, String categoryId, String categoryName, String selectType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.activity.ActivityProductListActivity");
        intent.putExtra("storeId", storeId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("selectType", selectType);
        start(context, intent);
    }

    public static void openStoryAlbum(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.story.album.StoryAlbumActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openStoryHomePage(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.story.home.StoryHomePageActivity");
        start(context, intent);
    }

    public static void openStoryPlayIndex(Context context, String albumId, String storyId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.story.play.StoryPlayIndexActivity");
        intent.putExtra("album_id", albumId);
        intent.putExtra("story_id", storyId);
        start(context, intent);
    }

    public static void openStoryPlayWithMedia(Context context, android.os.Parcelable currentMediaData) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.parenting.story.play.StoryPlayIndexActivity");
        intent.putExtra("com.mia.baby.CURRENT_MEDIA_DATA", currentMediaData);
        start(context, intent);
    }

    public static void openSubjectDetail(Context context, String subjectId, boolean showShareDialog) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.SubjectDetailActivity");
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("showShareDialog", showShareDialog);
        start(context, intent);
    }

    public static void openSubjectDetailNoShare(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.SubjectDetailActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    public static void openSubjectDetailWithComment(Context context, boolean showShareDialog, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.SubjectDetailActivity");
        intent.putExtra("showShareDialog", showShareDialog);
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    public static void openSubjectDetailWithShare(Context context, String subjectId, boolean showShareDialog) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.SubjectDetailActivity");
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("showShareDialog", showShareDialog);
        start(context, intent);
    }

    public static void openSubsideRemind(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.subside.MySubsideRemindActivity");
        start(context, intent);
    }

    public static void openSuningProductList(Context context, String activityName, String activityId, String couponCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.SuningProductListActivity");
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityName", activityName);
        intent.putExtra("couponCode", couponCode);
        start(context, intent);
    }

    public static void openSuningProductListDefault(Context context, String activityName, String activityId, String couponCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.SuningProductListActivity");
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityName", activityName);
        intent.putExtra("couponCode", couponCode);
        start(context, intent);
    }

    public static void openSuperFactoryXinPinDetail(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.superfactory.SuperFactoryXinPinDetailActivity");
        start(context, intent);
    }

    public static void openSupportGroupon(Context context, String id, int tab) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.home.SupportGrouponActivity");
        intent.putExtra("id", id);
        intent.putExtra("tab", tab);
        start(context, intent);
    }

    public static void openSupportGrouponDefault(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.home.SupportGrouponActivity");
        start(context, intent);
    }

    public static void openTopListCenter(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.toplist.TopListCenterActivity");
        start(context, intent);
    }

    public static void openTopListDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.toplist.TopListActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openTopListEntry(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.toplist.TopListActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openTopListIndex(Context context, String id, String rankId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.toplist.TopListIndexActivity");
        intent.putExtra("id", id);
        intent.putExtra("rank_id", rankId);
        start(context, intent);
    }

    public static void openTopic(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.label.TopicActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openToppickReport(Context context, String orderId, String productId, String productSize) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.toppick.report.ToppickReportCreateActivity");
        intent.putExtra("order_id", orderId);
        intent.putExtra("product_id", productId);
        intent.putExtra("product_size", productSize);
        start(context, intent);
    }

    public static void openTrialApplyProbation(Context context, Serializable trialItem) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.trial.apply.TrialApplyForProbationActivity");
        intent.putExtra("trial_item", trialItem);
        start(context, intent);
    }

    public static void openTrialCenter(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.trial.center.TrialCenterActivity");
        start(context, intent);
    }

    public static void openTrialCompleteApplication(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.trial.apply.TrialCompleteApplicationActivity");
        start(context, intent);
    }

    public static void openTrialDetail(Context context, String trialItemId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.trial.detail.TrialDetailActivity");
        intent.putExtra("trialItem_id", trialItemId);
        start(context, intent);
    }

    /** Hands a link on as the push handlers do: a web link as miyabaobei://web?url=..., then ACTION_VIEW within
     *  this app, opened only when a screen of the manifest takes it (a link none takes opens nothing). */
    public static void openUrl(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        String url = link.trim();
        if (url.startsWith("http")) {
            url = "miyabaobei://web?url=" + Uri.encode(url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            start(context, intent);
        }
    }

    public static void openUseRedBag(Context context, Serializable params) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.checkout.UseRedBagActivity");
        intent.putExtra("params", params);
        start(context, intent, REQUEST_USE_RED_BAG);
    }

    /** sns.discuss.SNSDiscussItemView, SNSDiscussEnterItemView: the user's expert page, by the user's id. */
    public static void openUserProfile(Context context, com.mia.miababy.model.MYUser user) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.expert.ExpertUserProfileActivity");
        intent.putExtra("id", user.id);
        start(context, intent);
    }

    public static void openUserSpace(Context context, com.mia.miababy.model.MYUser user, int tab) {
        startUserPage(context, user.id, user.nickname, tab);
    }

    public static void openUserSpaceDefault(Context context, com.mia.miababy.model.MYUser user) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.profile.UserSpaceActivity");
        intent.putExtra("userId", user.id);
        intent.putExtra("nickname", user.nickname);
        start(context, intent);
    }

    public static void openVersionUpdate(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.VersionUpdateActivity");
        start(context, intent);
    }

    public static void openWeChatPayIdentify(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.authentication.WeChatPayIndentifyActivity");
        start(context, intent);
    }

    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.webview.MYWebViewActivity");
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void openWebView(Context context, String url) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.webview.MYWebViewActivity");
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void openWebViewWithTitle(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.webview.MYWebViewActivity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openWithdrawCash(Context context, Serializable cashInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.withdrawcash.WithdrawCashActivity");
        intent.putExtra("cash_info", cashInfo);
        start(context, intent);
    }

    public static void openWithdrawCashList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.withdrawcash.WithdrawCashListActivity");
        start(context, intent);
    }

    public static void startGrouponDetailActivity(Context context, String grouponId, boolean isShowShare) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.detail.GrouponDetailActivity");
        intent.putExtra("grouponId", grouponId);
        intent.putExtra("isShowShare", isShowShare);
        start(context, intent);
    }

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent);
    }

    public static void startOrderDetailActivity(Context context, String code) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.detail.OrderDetailActivity");
        intent.putExtra("CODE", code);
        start(context, intent);
    }

    public static void startProductDetailActivity(Context context, String id, Serializable productType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        intent.putExtra("productType", productType);
        start(context, intent);
    }

    public static void startSubjectDetailActivity(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.SubjectDetailActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    /** shopping.cart.PromotionTitleClickListener / PromotionSubTitleClickListener: the promotion's gift list. */
    public static void openGiftProductList(Context context, String activityId, String title, String itemId, int joinGift) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.ActivityProductListActivity");
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityName", title);
        intent.putExtra("item_id", itemId);
        intent.putExtra("join_gift", String.valueOf(joinGift));
        start(context, intent);
    }

    /** shopping.cart.ShoppingCartFragment (checkout while logged out): LoginActivity reads "loginFrom". */
    public static void openLoginFrom(Context context, Serializable loginFrom) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        intent.putExtra("loginFrom", loginFrom);
        start(context, intent);
    }

    /** shopping.checkout2.CheckoutAddressItem, trial.apply.AddressClickListener, personal.address.AddressListActivity:
     *  the address editor; callers read the result under REQUEST_ADDRESS. */
    public static void openAddressPicker(Activity activity, Serializable address, boolean fromCheckout, boolean isFirst) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mia.miababy.module.personal.address.AddressActivity");
        intent.putExtra("ADDRESS", address);
        intent.putExtra("fromCheckout", fromCheckout);
        intent.putExtra("isFirst", isFirst);
        start(activity, intent, REQUEST_ADDRESS);
    }

    /** shopping.checkout2.CheckoutIndentifyItem, personal.certify.AddCertifyClickListener/AddCertifyLimitClickListener:
     *  a new identity certification (CertifyActivity with no id). */
    public static void openCertifyPhoto(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertifyActivity");
        start(context, intent);
    }

    /** shopping.pay.MYPayActivity (cross-border wap pay): MYPayActivity reads the result under REQUEST_ALI_PAY. */
    public static void openAlipayWap(Activity activity, String payUrl, String tradeNo) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mia.miababy.module.shopping.pay.AliCBWapPayActivity");
        intent.putExtra("PayURL", payUrl);
        intent.putExtra("TradeNo", tradeNo);
        start(activity, intent, REQUEST_ALI_PAY);
    }

    /** sns.cchappy.ClearHappyUserReputationView. */
    public static void openClearHappySubjectList(Context context, String issueDate, String background) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.cchappy.ClearHappySubjectListActivity");
        intent.putExtra("issue_date", issueDate);
        intent.putExtra("background", background);
        start(context, intent);
    }

    /** sns.publish.main.PublishActivity: picks the cover of a video; the result comes back under 10036 ("select_pic"). */
    public static void openPublishPickPic(Activity activity, Serializable mediaFile) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mia.miababy.module.sns.publish.main.PublishPickPicActivity");
        intent.putExtra("localmediafile", mediaFile);
        start(activity, intent, 10036);
    }

    /** category.home.CategoryItemSecondaryRowView, search.FilterItemClickListener: products of a category
     *  (ProductSearchResultActivity, the screen of openSearchByKeyword, reads id, type, title and isBonded). */
    public static void openSearchByCategory(String name, String id, String type, int isBonded, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.search.ProductSearchResultActivity");
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("title", name);
        intent.putExtra("isBonded", isBonded);
        start(context, intent);
    }

    /** virtualservice.buy.OrderStatusCallback, virtualservice.order.ServiceOrderListItemView: pays a checked-out
     *  order; MYPayActivity reads the pay type by its name. */
    public static void openPayActivity(Context context, Serializable checkOut, boolean fromCheckout, Enum<?> payType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.MYPayActivity");
        intent.putExtra("CheckOut", checkOut);
        intent.putExtra("fromCheckout", fromCheckout);
        intent.putExtra("PayType", payType.name());
        start(context, intent);
    }

    /** virtualservice.home.ServiceHomeFragment: picks a city; the fragment reads it back as "city". */
    public static void openCityList(Fragment fragment, com.mia.miababy.model.MYCity city) {
        Intent intent = new Intent();
        intent.setClassName(fragment.getActivity(), "com.mia.miababy.module.virtualservice.home.CityListActivity");
        intent.putExtra("city_name", city.name);
        start(fragment, intent, 10037);
    }

    /** order.list.NotificationPromptDialog, personal.profile.NotificationDialog: the system's details page of
     *  this app, where its notifications are switched on. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    /** Address screens, virtualservice.buy.SelectDateActivity: closes the screen, handing back the intent as a
     *  successful result. */
    public static void finishWithResult(Activity activity, Intent intent) {
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /** setting.SettingActivity (rate the app), taskcenter.TaskListItemView: this app's page in the app market;
     *  without a market app nothing opens. */
    public static void openMarketDetail(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + activity.getPackageName()));
            start(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** setting.SettingActivity. */
    public static void openRecommendApps(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.RecommendAppListActivity");
        start(context, intent);
    }

    /** shopping.pay.ExitPayRunnable, after an act-cute payment: back to the act-cute, which ActCuteDetailActivity reads as "actCuteId". */
    public static void openActCuteDetail(Context context, String actCuteId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.actcute.ActCuteDetailActivity");
        intent.putExtra("actCuteId", actCuteId);
        start(context, intent);
    }

    /** funplay.actcute.MyGroupWidgetActCuteToolBar: the payments of an act-cute (ActCuteRecordActivity reads "id"). */
    public static void openActCuteRecord(Context context, String actCuteId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.actcute.ActCuteRecordActivity");
        intent.putExtra("id", actCuteId);
        start(context, intent);
    }

    /** funplay.actcute.MyGroupWidgetActCuteToolBar: pays the order of an act-cute payment; MYPayActivity reads the
     *  act-cute as "ActCuteID" and goes back to it after paying. */
    public static void openActCuteCheckout(Context context, Serializable checkOut, String actCuteId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.MYPayActivity");
        intent.putExtra("CheckOut", checkOut);
        intent.putExtra("PayType", "ActCute");
        intent.putExtra("ActCuteID", actCuteId);
        start(context, intent);
    }

    /** funplay.actcute.CuteTagLayer: edits the price and shout of the act-cute's tags; MengTagActivity hands them
     *  back as "price" and "desciption" under 101. */
    public static void openMengTag(Activity activity, String price, String description) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mia.miababy.module.funplay.actcute.MengTagActivity");
        intent.putExtra("price", price);
        intent.putExtra("description", description);
        start(activity, intent, 101);
    }

    /** shopping.cart.CartAddPriceTitleItemView: the add-price choose screen. */
    public static void openCartAddPriceChoose(Context context, Serializable totalInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.cart.CartAddPriceChooseProductActivity");
        intent.putExtra("totalInfo", totalInfo);
        start(context, intent);
    }

    /** Coupon rows (personal.member, taskcenter.welfare, couponcenter, product.brand, shopping.pay, personal.coupon):
     *  the products a coupon applies to; ActivityProductListActivity reads them as in its coupon deep link. */
    public static void openActivityProductListFiltered(Context context, String promotionId, String title, String batchCode, boolean fromCoupon) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.ActivityProductListActivity");
        intent.putExtra("activityId", promotionId);
        intent.putExtra("activityName", title);
        intent.putExtra("couponPatchCode", batchCode);
        intent.putExtra("isFromCoupon", fromCoupon);
        start(context, intent);
    }

    /** sns.detail.GalleryItemClickListener: a related subject, shown as a card. */
    public static void openSubjectCard(Context context, com.mia.miababy.model.MYSubject subject, String pageType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.CardDetailsActivity");
        intent.putExtra("subjectId", subject.getId());
        intent.putExtra("pageType", pageType);
        start(context, intent);
    }

    /** sns.detail.PostShareRunnable, product.popular.ImageSaveResultListener: opens WeChat, as plus.material.MaterialDialog does. */
    public static void openWeChatLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        start(context, intent);
    }

    /** sns.discuss.SNSDiscussListActivity: the group search on a given tab. */
    public static void openGroupSearchWithTab(Context context, String tab) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.search.MYGroupSearchActivity");
        intent.putExtra("tab", tab);
        start(context, intent);
    }

    /** sns.active.ActiveInfoActivity: publishes into an activity; PublishActivity reads "Labels" and "activeId". */
    public static void openLabelPublishWithActive(Context context, ArrayList labels, String activeId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.main.PublishActivity");
        intent.putExtra("Labels", labels);
        intent.putExtra("activeId", activeId);
        start(context, intent);
    }

    /** sns.label.TopicActivity: publishes with the topic's label preselected. */
    public static void startPublishSubjectActivity(Context context, ArrayList labels) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.main.PublishActivity");
        intent.putExtra("Labels", labels);
        start(context, intent);
    }

    /** Picture croppers (account, sns.actcute, yuer): MYCropActivity reads the picture from the data and
     *  writes the crop to "output"; the caller reads it back under its request code. */
    public static void openCrop(Activity activity, int requestCode, String sourcePath, String outputPath) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mia.miababy.module.sns.publish.media.MYCropActivity");
        intent.setData(android.net.Uri.fromFile(new java.io.File(sourcePath)));
        intent.putExtra("output", outputPath);
        start(activity, intent, requestCode);
    }

    /** sns.question.list: asks a question about an item. */
    public static void openAskQuestion(Context context, String itemId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.question.publication.SnsPublicationQuestionActivity");
        intent.putExtra("item_id", itemId);
        start(context, intent);
    }

    /** sns.skindiary: the skin test camera. */
    public static void openSkinCamera(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.skindiary.SkinCarmeraActivity");
        start(context, intent);
    }

    /** sns.home.SNSHomeAgeHeaderItem: the growth standards of the chosen stage. */
    public static void openGrowthCycleStandard(Context context, int position, ArrayList tips) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.home.GrowthCycleStandardActivity");
        intent.putExtra("position", position);
        intent.putExtra("list", tips);
        start(context, intent);
    }

    /** sns.home.AttentionHeaderClickListener, personal.profile.UserExpertSpaceHeaderView: whom a user follows. */
    public static void openFollows(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.profile.FansFollowActivity");
        intent.putExtra("user_id", userId);
        intent.putExtra("isFans", false);
        start(context, intent);
    }

    /** toppick.detail.view.ProductSpuListView: the suits of a product. */
    public static void openMixtureSuitList(Context context, String id, Serializable sourceType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.MixtureSuitListActivity");
        intent.putExtra("id", id);
        intent.putExtra("sourceType", sourceType);
        start(context, intent);
    }

    /** groupon.detail, groupon.category: the groupon home (GrouponTabActivity, on its list tab). */
    public static void openGrouponHome(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.GrouponTabActivity");
        start(context, intent);
    }

    /** groupon.order.GrouponOrderItemView: who supported a groupon. */
    public static void openGrouponSupportedUsers(Context context, String grouponSonId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.home.GrouponSupportedUserListActivity");
        intent.putExtra("grouponSonId", grouponSonId);
        start(context, intent);
    }

    /** search.CategoryMiYaItemView: an album article, which CardDetailsActivity shows as content type 1. */
    public static void startAlbumArticleDetailActivity(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.CardDetailsActivity");
        intent.putExtra("type", 1);
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    /** account.edit.ModifyPersonInfoActivity: the due date, handed back as "due_date" under 10029. */
    public static void openSettingDueDateWithDate(Context context, String dueDate) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.edit.SettingDueDateActivity");
        intent.putExtra("due_date", dueDate);
        start(context, intent, 10029);
    }

    /** account.baby.SaveBabyInfoCallback: the first growth record of a new baby, with the step guide. */
    public static void openGrowthAddRecordForStep(Serializable babyInfo, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.growthrecord.editrecord.YuerGrowthAddRecordInfoActivity");
        intent.putExtra("baby_info", babyInfo);
        intent.putExtra("show_step", true);
        start(context, intent);
    }

    /** yuer.growthrecord: a new growth record after the baby's "size" records. */
    public static void openGrowthAddRecord(Serializable babyInfo, int size, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.growthrecord.editrecord.YuerGrowthAddRecordInfoActivity");
        intent.putExtra("baby_info", babyInfo);
        intent.putExtra("size", size);
        start(context, intent);
    }

    /** yuer.growthrecord.AddRecordClickListener: the birth record (the screen counts it as record 0 and pins it to the birthday). */
    public static void openGrowthAddRecordBorn(Serializable babyInfo, int size, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.growthrecord.editrecord.YuerGrowthAddRecordInfoActivity");
        intent.putExtra("baby_info", babyInfo);
        intent.putExtra("size", size);
        intent.putExtra("isBorn", true);
        start(context, intent);
    }

    /** yuer.growthrecord.EditClickListener: edits a growth record. */
    public static void openGrowthAddRecordWithRecord(Serializable babyInfo, Serializable babyRecord, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.yuer.growthrecord.editrecord.YuerGrowthAddRecordInfoActivity");
        intent.putExtra("baby_info", babyInfo);
        intent.putExtra("baby_record", babyRecord);
        start(context, intent);
    }

    /** account.reset: the code step of a password reset, by mobile (no email) or by email; a success comes back
     *  under REQUEST_RESET_PASSWORD. */
    public static void openResetMobileEmail(Context context, Serializable resetMethods, String email) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.reset.ResetPasswordMobileEmail");
        intent.putExtra("ResetMethods", resetMethods);
        intent.putExtra("EmailNum", email);
        start(context, intent, REQUEST_RESET_PASSWORD);
    }

    /** order.refund.ReturnProcessHeaderView: the logistics of an exchange. */
    public static void openLogisticsChange(Context context, String sheetCode, String returnId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.logistics.LogisticsActivity");
        intent.putExtra("sheet_code", sheetCode);
        intent.putExtra("return_id", returnId);
        intent.putExtra("is_change", true);
        start(context, intent);
    }

    /** plus.user.MyUserFansItemView: a user's page on a given tab. */
    public static void startUserPage(Context context, String userId, String nickname, int tab) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.profile.UserSpaceActivity");
        intent.putExtra("userId", userId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("tab", tab);
        start(context, intent);
    }

    /** plus.salesreward.PlusRewardInfoView: the sales rewards, running and ended. */
    public static void openHistory(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.salesreward.PlusSalesrewardListActivity");
        start(context, intent);
    }

    /** plus.withdrawcash: withdrawal to the bound bank card. */
    public static void openWithdrawToBank(Context context, Serializable withdrawInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.withdrawcash.WithDrawCashToBankActivity");
        intent.putExtra("plus_withdraw_info", withdrawInfo);
        start(context, intent);
    }

    /** plus.withdrawcash: a withdrawal was applied for. */
    public static void openApplyCashSuccess(Context context, String arrivalCash, String tax) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.withdrawcash.ApplyCashSuccessActivity");
        intent.putExtra("arrival_cash", arrivalCash);
        intent.putExtra("tax", tax);
        start(context, intent);
    }

    /** personal.certify.CertifyListItemListener: an existing certification, its photos shown. */
    public static void openCertifyPhotoWithId(Context context, int id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertifyActivity");
        intent.putExtra("show_photo", true);
        intent.putExtra("id", id);
        start(context, intent);
    }

    /** personal.address.AddressUpdateOfOrderListActivity: edits an order's address; the result comes back under
     *  REQUEST_ADDRESS. */
    public static void openAddressEditor(Activity activity, Serializable address, boolean fromCheckout, boolean isFirst,
                                         boolean fromUpdateOrder, String parentOrderId, boolean showLevel) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.mia.miababy.module.personal.address.AddressActivity");
        intent.putExtra("ADDRESS", address);
        intent.putExtra("fromCheckout", fromCheckout);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("fromUpdateOrder", fromUpdateOrder);
        intent.putExtra("parentOrderId", parentOrderId);
        intent.putExtra("show_level", showLevel);
        start(activity, intent, REQUEST_ADDRESS);
    }

    /** virtualservice.detail: the checkout of a service product. */
    public static void openServiceCheckout(Context context, Serializable checkOutInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.buy.ServiceProductCheckOutActivity");
        intent.putExtra("serviceCheckOut", checkOutInfo);
        start(context, intent);
    }

    /** live.view.LivePublishDialog: starts a live show, or publishes a subject. */
    public static void openLiveOrPublish(Context context, boolean live) {
        Intent intent = new Intent();
        intent.setClassName(context, live ? "com.mia.miababy.module.live.LiveActivity" : "com.mia.miababy.module.sns.publish.main.PublishActivity");
        start(context, intent);
    }

    /** yuer.growthrecord.editrecord.YuerGrowthAddRecordInfoActivity: previews the record picture; what is left
     *  comes back under 10020. */
    public static void openImagePreview(Context context, ArrayList mediaList, int current, Serializable previewType, boolean showIndicator) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.publish.media.ImagePreviewActivity");
        intent.putExtra("PreviewType", previewType);
        intent.putExtra("current", current);
        intent.putExtra("mediaPathList", mediaList);
        intent.putExtra("showIndicator", showIndicator);
        start(context, intent, 10020);
    }

    /** account.login.LoginActivity: login by mobile code. */
    public static void openQuickLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.quicklogin.QuickLoginActivity");
        start(context, intent);
    }

    /** sns.home.MYGroupTagHeaderView: all labels, or the followed ones. */
    public static void openLabelList(Context context, boolean followed) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.label.GroupLabelActivity");
        intent.putExtra("followed_label", followed);
        start(context, intent);
    }

    /** product.detail.ProductTypeCallback (AllProductDetailActivity): the product page for the resolved item type;
     *  both pages build their sale-info request from "itemType" and "itemSaleUrl". A base type other than 0 (toppick,
     *  craft, super factory, ...) opens the themed toppick page, which reads that type as "productType". */
    public static void openProductDetailByType(Context context, String id, com.mia.miababy.dto.ProductTypeDto.ProductDetailType type) {
        Intent intent = new Intent();
        if (type.base_type != 0) {
            intent.setClassName(context, "com.mia.miababy.module.toppick.detail.ProductDetailActivity");
            intent.putExtra("productType", type.base_type);
        } else {
            intent.setClassName(context, "com.mia.miababy.module.product.detail.ProductDetailActivity");
        }
        intent.putExtra("id", id);
        intent.putExtra("itemType", type.item_type_url.type);
        intent.putExtra("itemSaleUrl", type.item_type_url.url);
        start(context, intent);
    }

    /** plus.user dialogs, plus.shop.PlusShopLayerView, setting and profile rows (tab 0: teacher, 1: WeChat QR upload). */
    public static void openMyTeacher(Context context, int tab) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.user.MyTeacherActivity");
        intent.putExtra("tab", tab);
        start(context, intent);
    }

    /** homepage.view.HeaderLayoutListener, when the promote column shows below the status bar. The newer guide
     *  it opened over the column is not in the tree: nothing opens. */
    public static void onPromoteColumnShown() {
    }
}
