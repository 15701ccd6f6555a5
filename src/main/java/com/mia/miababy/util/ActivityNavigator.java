package com.mia.miababy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens. Each screen is named by its class name (not its class), with the
 * extras that the screen reads from its intent.
 */
public final class ActivityNavigator {
    public static final int REQUEST_BIND_PHONE_FOR_WITHDRAWALS = 1001;
    public static final int REQUEST_CODE_ADDRESS = 1002;
    public static final int REQUEST_CODE_ALIPAY_WAP = 1003;
    public static final int REQUEST_CODE_BIND = 1004;
    public static final int REQUEST_CODE_COUPON = 1005;
    public static final int REQUEST_CODE_INVOICE = 1006;
    public static final int REQUEST_CODE_LOGIN = 1007;
    public static final int REQUEST_CODE_LOGOUT = 1008;
    public static final int REQUEST_CODE_NEW_ADDRESS = 1009;
    public static final int REQUEST_CODE_PICK_PICTURE = 1010;
    public static final int REQUEST_CODE_REDBAG = 1011;
    public static final int REQUEST_CODE_REFRESH = 1012;
    public static final int REQUEST_CODE_SELECT_DATE = 1013;
    public static final int REQUEST_CODE_USER_INFO = 1014;
    public static final int REQUEST_CUSTOM_TAG = 1015;
    public static final int REQUEST_DATE_SELECT = 1016;
    public static final int REQUEST_MEMBER_RETURN = 1017;
    public static final int REQUEST_PREVIEW_MEDIA = 1018;
    public static final int REQUEST_SELECT_MEDIA = 1019;
    public static final int REQ_ADDRESS_EDIT = 1020;
    public static final int RESET_REQUEST_CODE = 1021;
    public static final int RESULT_CODE_RED_BAG = 1022;
    public static final int resetPasswordRequest = 1023;

    private ActivityNavigator() {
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

    public static void gotoLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent, REQUEST_CODE_LOGIN);
    }

    public static void login(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent, REQUEST_CODE_LOGIN);
    }

    public static void navigateToHome(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.homepage.ui.HomeActivity");
        start(context, intent);
    }

    public static void openBalance(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.balance.BalanceDetailActivity");
        start(context, intent);
    }

    public static void openBrand(Context context, String id, String name) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.brand.BrandDetailActivity");
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        start(context, intent);
    }

    public static void openCategory(Context context, Serializable category) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.category.CategoryActivity");
        start(context, intent);
    }

    public static void openCoupon(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.coupon.CouponActivity");
        start(context, intent, REQUEST_CODE_COUPON);
    }

    public static void openFansList(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.plus.manager.FansListActivity");
        start(context, intent);
    }

    public static void openFollowList(Context context, String subjectId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.FollowListActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    public static void openFreeBuy(Context context, String freeBuyId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.freebuy.FreeBuyActivity");
        start(context, intent);
    }

    public static void openGroupLabel(Context context, String labelId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.label.GroupLabelActivity");
        start(context, intent);
    }

    public static void openHomeTab(Context context, int tabIndex) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.homepage.ui.HomeActivity");
        intent.putExtra("tab_index", tabIndex);
        start(context, intent);
    }

    public static void openLabel(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.label.TopicActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openLabelDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.label.TopicActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent, REQUEST_CODE_LOGIN);
    }

    public static void openLogisticsDetail(Context context, String code, String sheetCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.logistics.LogisticsActivity");
        intent.putExtra("CODE", code);
        intent.putExtra("sheet_code", sheetCode);
        start(context, intent);
    }

    public static void openOrderDetail(Context context, String code) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.detail.OrderDetailActivity");
        intent.putExtra("CODE", code);
        start(context, intent);
    }

    public static void openProduct(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openProductDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void openProductSearch(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.search.ProductSearchActivity");
        start(context, intent);
    }

    public static void openRedBag(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.redbag.RedBagActivity");
        start(context, intent);
    }

    public static void openResetPasswordMethods(Context context, Serializable resetMethods) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.reset.ResetPasswordMethodsActivity");
        intent.putExtra("ResetMethods", resetMethods);
        start(context, intent, RESET_REQUEST_CODE);
    }

    public static void openResetPasswordVerify(Context context, Serializable methods, String account) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.reset.ResetPasswordActivity");
        start(context, intent, RESET_REQUEST_CODE);
    }

    public static void openServiceBrand(Context context, String brandId, Serializable city) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.detail.ServiceBrandDetailActivity");
        intent.putExtra("brandId", brandId);
        intent.putExtra("city", city);
        start(context, intent);
    }

    public static void openSubjectDetail(Context context, Serializable subject) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.SubjectDetailActivity");
        start(context, intent);
    }

    public static void openUrl(Context context, String link) {
        com.mia.miababy.utils.ActivityLauncher.openUrl(context, link);
    }

    public static void openUserInfo(Context context, Serializable user) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.edit.ModifyUserInfoActivity");
        intent.putExtra("USER", user);
        start(context, intent, REQUEST_CODE_USER_INFO);
    }

    public static void openUserProfile(Context context, com.mia.miababy.model.MYUser user) {
        com.mia.miababy.utils.ActivityLauncher.openUserProfile(context, user);
    }

    public static void openUserSpace(Context context, com.mia.miababy.model.MYUser user) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.profile.UserSpaceActivity");
        intent.putExtra("userId", user.id);
        intent.putExtra("nickname", user.nickname);
        start(context, intent);
    }

    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.webview.MYWebViewActivity");
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void openWishList(Context context, String wishId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.wishlist.detail.WishListDetailActivity");
        intent.putExtra("wish_id", wishId);
        start(context, intent);
    }

    /** wishlist.detail.WishListDetailUserOperationBar (praise count): who praised a subject (0), wish list (1) or act-cute (2). */
    public static void openWishDetail(Context context, String subjectId, int type) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.FollowListActivity");
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("type", type);
        start(context, intent);
    }

    /** uiwidget.DetailWishListCommentView, wishlist.detail.WishListDetailUserOperationBar: the comments of a subject (0), wish list (1) or act-cute (2), replying to a comment or only viewing. */
    public static void toWishDetail(Context context, String subjectId, String nickName, boolean viewOnly, String commentId, int type) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.CommentListActivity");
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("viewflag", viewOnly);
        intent.putExtra("commentId", commentId);
        intent.putExtra("type", type);
        start(context, intent);
    }

    /** uiwidget.WishListDetailHeadView (earned money): the bonus records of a wish list, on the reward or rebate tab. */
    public static void startWishListAction(Context context, String wishId, String bonusType) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.wishlist.detail.WishListBonusRecordActivity");
        intent.putExtra("wish_id", wishId);
        intent.putExtra("bonus_type", bonusType);
        start(context, intent);
    }

    public static void returnCertificatePhoto(Context context, String photoPath, boolean actionUsePhoto) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertificatePhotoActivity");
        intent.putExtra("photo.path", photoPath);
        intent.putExtra("action.use.photo", actionUsePhoto);
        start(context, intent);
    }

    public static void showLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent, REQUEST_CODE_LOGIN);
    }

    public static void startActCute(Context context, String picturePath) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.actcute.ActCuteActivity");
        start(context, intent);
    }

    public static void startActCuteActivity(Context context, String savePath) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.actcute.ActCuteActivity");
        start(context, intent);
    }

    public static void startAdActivity(Context context, Serializable data) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.welcome.AdActivity");
        intent.putExtra("data", data);
        start(context, intent);
    }

    public static void startAddressList(Context context, Serializable address) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.address.AddressListActivity");
        intent.putExtra("ADDRESS", address);
        start(context, intent, REQUEST_CODE_ADDRESS);
    }

    public static void startAliPayWapActivity(Context context, String payURL, String tradeNo) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.AliCBWapPayActivity");
        intent.putExtra("PayURL", payURL);
        intent.putExtra("TradeNo", tradeNo);
        start(context, intent);
    }

    public static void startBindNewAccountActivity(Context context, Serializable loginParameters, Serializable arg2) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.bind.BindNewAccountActivity");
        intent.putExtra("countryCode", loginParameters);
        start(context, intent, REQUEST_CODE_BIND);
    }

    public static void startCertificatePhoto(Context context, String photoPath, boolean actionUsePhoto) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertificatePhotoActivity");
        intent.putExtra("photo.path", photoPath);
        intent.putExtra("action.use.photo", actionUsePhoto);
        start(context, intent);
    }

    public static void startCollectActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.favorite.CollectActivity");
        start(context, intent);
    }

    public static void startCouponActivity(Context context, boolean fromCheckOut, boolean isDirectCheckout, String warehouseId, String productId, String productSize) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.coupon.CouponActivity");
        start(context, intent, REQUEST_CODE_COUPON);
    }

    /** The older groupon-with-password detail, with the password while a join waits (status 0). */
    public static void startGrouponDetail(Context context, String grouponId, String password, boolean fromSource, int status, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.activity.GrouponDetailActivty");
        intent.putExtra("grouponId", grouponId);
        intent.putExtra("grouponPassWord", password);
        intent.putExtra("fromSource", fromSource);
        intent.putExtra("status", status);
        intent.putExtra("grouponTitle", title);
        start(context, intent);
    }

    /** The older groupon-with-password summary, before the user joins. */
    public static void startGrouponInfo(Context context, String grouponId, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.GrouponSummaryActivty");
        intent.putExtra("grouponId", grouponId);
        intent.putExtra("grouponTitle", title);
        start(context, intent);
    }

    public static void startHomeActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.homepage.ui.HomeActivity");
        start(context, intent);
    }

    public static void startHomeActivity(Context context, int tabIndex) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.homepage.ui.HomeActivity");
        intent.putExtra("tab_index", tabIndex);
        start(context, intent);
    }

    /** Registration's second step: the code sent to this mobile. */
    public static void startInputVerifyActivity(Context context, String mobile) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.activity.InputVerifyActivity");
        intent.putExtra("moblieNub", mobile);
        start(context, intent);
    }

    public static void startLabelDetailActivity(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.label.TopicActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent, REQUEST_CODE_LOGIN);
    }

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent, REQUEST_CODE_LOGIN);
    }

    public static void startLoginForResult(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent, REQUEST_CODE_LOGIN);
    }

    public static void startOrderDetailActivity(Context context, String code) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.detail.OrderDetailActivity");
        intent.putExtra("CODE", code);
        start(context, intent);
    }

    public static void startPaySuccessActivity(Context context, String orderId, Serializable payValue, boolean fromCheckout) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shopping.pay.PaySuccessActivity");
        intent.putExtra("orderID", orderId);
        intent.putExtra("fromCheckout", fromCheckout);
        start(context, intent);
    }

    public static void startProductDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void startProductDetailActivity(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    /** funplay.actcute.PublishMengTagActivity: the photo, its voice clip and length (or null), its tag points, shout
     *  and price, as PublishMengActivity reads them. */
    public static void startPublishMeng(Context context, String picturePath, Serializable mp3FilePath, ArrayList points, Serializable mp3Time, String shout, String price) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.actcute.PublishMengActivity");
        intent.putExtra("PicturePath", picturePath);
        intent.putExtra("Mp3FilePath", (String) mp3FilePath);
        intent.putExtra("points", points);
        intent.putExtra("mp3Time", (String) mp3Time);
        intent.putExtra("shout", shout);
        intent.putExtra("price", price);
        start(context, intent);
    }

    public static void startRegisterActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.register.RegisterActivity");
        start(context, intent);
    }

    public static void startReturnListActivity(Context context, Serializable returnTab) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.order.refund.ReturnListActivity");
        intent.putExtra("return_tab", returnTab);
        start(context, intent);
    }

    /** The picker of bought products and custom tags; activity.BrandSelectActivity is an older copy of it. */
    public static void startSelectBrandActivity(Context context, ArrayList boughtRecords) {
        com.mia.miababy.utils.ActivityLauncher.openBuyHistory(context, boughtRecords);
    }

    public static void startServiceOrderApplyReturn(Context context, String orderCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.refund.ServiceOrderApplyReturnActivity");
        intent.putExtra("orderCode", orderCode);
        start(context, intent);
    }

    public static void startServiceProductDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void startSettingActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.setting.SettingActivity");
        start(context, intent);
    }

    public static void startSubjectDetail(Context context, Serializable subject) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.detail.SubjectDetailActivity");
        start(context, intent);
    }

    public static void startSubjectInfoActivity(Context context, String subjectId, Serializable arg2, Serializable pageType, ArrayList subjectList, int position) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.old.SubjectInfoActivity");
        intent.putExtra("subjectId", subjectId);
        start(context, intent);
    }

    public static void startTakeCertificatePhoto(Context context, boolean actionUsePhoto) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.certify.CertificatePhotoActivity");
        intent.putExtra("action.use.photo", actionUsePhoto);
        start(context, intent);
    }

    public static void startUserInfo(Context context, Serializable user) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.edit.ModifyUserInfoActivity");
        intent.putExtra("USER", user);
        start(context, intent, REQUEST_CODE_USER_INFO);
    }

    public static void startUserSpace(Context context, com.mia.miababy.model.MYUser user) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.profile.UserSpaceActivity");
        intent.putExtra("userId", user.id);
        intent.putExtra("nickname", user.nickname);
        start(context, intent);
    }

    public static void startUserSpaceActivity(Context context, com.mia.miababy.model.MYUser user) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.profile.UserSpaceActivity");
        intent.putExtra("userId", user.id);
        intent.putExtra("nickname", user.nickname);
        start(context, intent);
    }

    public static void startVirtualServiceOrderDetailActivity(Context context, String orderCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.virtualservice.order.ServiceOrderDetailActivity");
        intent.putExtra("orderCode", orderCode);
        start(context, intent);
    }

    public static void toCouponList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.groupon.free.FreeCouponListActivity");
        start(context, intent, REQUEST_CODE_COUPON);
    }

    public static void toLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.account.login.LoginActivity");
        start(context, intent, REQUEST_CODE_LOGIN);
    }

    public static void toProductDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.AllProductDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void toRedBag(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.personal.redbag.RedBagActivity");
        start(context, intent);
    }

    public static void toWishList(Context context, Serializable product) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.wishlist.detail.WishListDetailActivity");
        start(context, intent);
    }

    /** uiwidget.ProductDetailRatesView: the rates of a product. */
    public static void startProductRateListActivity(Context context, String productId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.detail.ProductRateActivity");
        intent.putExtra("id", productId);
        start(context, intent);
    }

    /** uiwidget.ProductDetailStoreInfoView. */
    public static void startStoreActivity(Context context, String storeId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shop.store.StoreMainActivity");
        intent.putExtra("storeId", storeId);
        start(context, intent);
    }

    /** uiwidget.ProductDetailCShopView. */
    public static void startShopActivity(Context context, String shopId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.shop.cshop.ShopMainActivity");
        intent.putExtra("shopId", shopId);
        start(context, intent);
    }

    /** uiwidget.MYGroupTagHeaderView: all labels, or the followed ones. */
    public static void startLabelListActivity(Context context, boolean followed) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.sns.label.GroupLabelActivity");
        intent.putExtra("followed_label", followed);
        start(context, intent);
    }

    /** uiwidget.ProductDetailPromotionGiftView, ProductDetailPromotionLadderFullGift: the products of a promotion. */
    public static void startPromotionDetail(Context context, String promotionId, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.ActivityProductListActivity");
        intent.putExtra("activityId", promotionId);
        intent.putExtra("activityName", title);
        start(context, intent);
    }

    /** uiwidget.OutletItemNewView: an outlet's products (OutletProductsActivity reads the id under ""). */
    public static void startOutletDetail(Context context, String outletId, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.product.list.OutletProductsActivity");
        intent.putExtra("", outletId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /** uiwidget.ActCuteRecordHeaderView. */
    public static void openActCuteDetail(Context context, String actCuteId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mia.miababy.module.funplay.actcute.ActCuteDetailActivity");
        intent.putExtra("actCuteId", actCuteId);
        start(context, intent);
    }
}
