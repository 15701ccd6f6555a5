package com.mia.miababy.module.customerservice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.module.customerservice.model.OrderInfo;
import com.mia.miababy.module.customerservice.model.BrowseProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;
import com.sobot.chat.SobotApi;

import cn.xiaoneng.uiapi.Ntalker;

/**
 * Entry to the customer-service chat. Sobot keeps the message centre (one app key a shop, the
 * app's own key by default); the chat window itself is opened through Ntalker with the customer
 * id to talk to, the overflow id when that one is busy, and the card or text to send.
 */
public final class CustomerServiceChat {

    /** The app's own Sobot key: message centre entries with it open the message list. */
    public static final String DEFAULT_APP_KEY = "miababy";

    /** Links written into the chat card for a product and for an order. */
    public static String itemBaseUrl = "https://" + DomainConfig.apiDomain + "/item-";
    public static String orderBaseUrl = "https://" + DomainConfig.apiDomain + "/order/detail/";

    /** Id of the last chat opened, so a card picked afterwards is sent to it. */
    private static String currentCustomerId;
    private static String currentOverflowId;

    public static void initSobotSdk() {
        SobotApi.initSobotSDK(AppInitializer.getApplication(), DEFAULT_APP_KEY, UserSession.getUserId());
    }

    public static boolean isNotDefaultKey(String appKey) {
        return !DEFAULT_APP_KEY.equals(appKey);
    }

    /**
     * Opens the chat of a shop's message centre entry.
     */
    public static void startChat(String appKey, Context context) {
        startChatWithGroup(appKey, "", "", context);
    }

    public static void startChatWithGroup(String appKey, String title, String params, Context context) {
        open(context, appKey, null, title, params);
    }

    /**
     * Opens the chat with imId when the shop has one, else with customerId, and overflowId when
     * that is busy; the card goes with it.
     */
    public static void startChatFull(String imId, String customerId, String overflowId, String title, ServiceCardBuilder card, Activity activity) {
        open(activity, TextUtils.isEmpty(imId) ? customerId : imId, overflowId, title, card);
    }

    public static void startChatWithContent(String imId, String customerId, String overflowId, ServiceCardBuilder card, Activity activity) {
        startChatFull(imId, customerId, overflowId, "", card, activity);
    }

    public static void startChatWithSkill(String customerId, String title, ServiceCardBuilder card, Activity activity) {
        startChatFull("", customerId, "", title, card, activity);
    }

    /**
     * Sends an order, a product or a line of text into the chat opened last.
     */
    public static void sendOrderCard(OrderInfo order) {
        send(new ServiceCardBuilder().asBuilder().setOrderItem(order));
    }

    public static void sendProductCard(BrowseProductInfo product) {
        send(new ServiceCardBuilder().asBuilder().setGoodsTitle(product.name).setGoodsImageUrl(product.imageUrl)
                .setGoodsUrl(itemBaseUrl + product.productId));
    }

    public static void sendTextMessage(String text) {
        send(text);
    }

    /**
     * Closes the open chat sessions and their resources.
     */
    public static void releaseResources() {
        Ntalker.getInstance().destroyAllChatSession();
    }

    /**
     * On logout: closes the chats and forgets who was talked to.
     */
    public static void exitChat() {
        releaseResources();
        SobotApi.exitSobotChat(AppInitializer.getApplication());
        currentCustomerId = null;
        currentOverflowId = null;
    }

    private static void send(Object content) {
        if (!TextUtils.isEmpty(currentCustomerId)) {
            open(AppInitializer.getApplication(), currentCustomerId, currentOverflowId, "", content);
        }
    }

    // Chats are for signed-in users only; others are sent to log in first.
    private static void open(Context context, String customerId, String overflowId, String title, Object content) {
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLogin(context);
            return;
        }
        currentCustomerId = customerId;
        currentOverflowId = overflowId;
        if (Ntalker.getInstance().startChat(context, customerId, title, content) != 0 && !TextUtils.isEmpty(overflowId)) {
            Ntalker.getInstance().startChat(context, overflowId, title, content);
        }
    }
}
