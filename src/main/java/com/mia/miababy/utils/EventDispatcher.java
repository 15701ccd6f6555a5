/*
 * Routes callbacks to one registered target per event kind, calling named methods on it by
 * reflection so targets need no shared interface. Each setter replaces the previous target. Login,
 * share and WeChat pay targets are cleared after their dispatch, while message, return-cancel and
 * order-detail targets stay until cleared or removed. Targets are held strongly, so owners must
 * call removeTarget when they go away.
 */
package com.mia.miababy.utils;

import com.mia.miababy.api.ShareApi;

import java.lang.reflect.Method;

@Deprecated
public final class EventDispatcher {

    /**
     * volatile makes a target set on one thread visible to dispatches on another.
     */
    private static volatile Object loginTarget;
    private static volatile Integer loginExtra;
    private static volatile Object wechatPayTarget;
    private static volatile Object messageTarget;
    private static volatile Object returnCancelTarget;
    private static volatile Object genericTarget;
    private static volatile Object shareTarget;
    private static volatile Object orderDetailTarget;

    /**
     * A non-null extra is passed as the only argument of onEventLogin when login is dispatched.
     */
    public static synchronized void setLoginTarget(Object target, Integer extra) {
        loginTarget = target;
        loginExtra = extra;
    }

    public static synchronized void registerLoginTarget(Object target) {
        setLoginTarget(target, null);
    }

    public static synchronized void setWechatPayTarget(Object target) {
        wechatPayTarget = target;
    }

    public static void setMessageTarget(Object target) {
        messageTarget = target;
    }

    public static void setReturnCancelTarget(Object target) {
        returnCancelTarget = target;
    }

    public static void setGenericTarget(Object target) {
        genericTarget = target;
    }

    public static void setOrderDetailTarget(Object target) {
        orderDetailTarget = target;
    }

    public static synchronized void setShareTarget(Object target) {
        shareTarget = target;
    }

    public static void clearMessageTarget() {
        messageTarget = null;
    }

    public static void dispatchMessageCountChanged() {
        invokeEventMethod(messageTarget, "onEventMessageCountChanged");
    }

    public static void dispatchReturnCancel() {
        invokeEventMethod(returnCancelTarget, "onEventReturnCancel");
    }

    public static void dispatchOrderDetailRefresh() {
        invokeEventMethod(orderDetailTarget, "onEventOrderDetailRefresh");
    }

    public static void dispatchWeChatPay(boolean result) {
        // The target is cleared after one dispatch, so each payment needs a fresh registration.
        invokeEventMethod(wechatPayTarget, "onEventWeChatPay", result);
        wechatPayTarget = null;
    }

    public static void dispatchShare(final String mShareId, final ShareApi.SharePlatfromType platform, boolean result) {
        invokeEventMethod(shareTarget, "onEventShare", mShareId, platform, result);
        shareTarget = null;
    }

    /**
     * With an extra, the target needs a one-argument onEventLogin; without one, a no-argument
     * method. Both paths clear the target and the extra afterwards.
     */
    public static void dispatchLogin() {
        if (loginExtra == null) {
            invokeEventMethod(loginTarget, "onEventLogin");
        } else {
            invokeEventMethod(loginTarget, "onEventLogin", loginExtra);
        }
        clearLoginTarget();
    }

    public static void dispatchLoginCancel() {
        invokeEventMethod(loginTarget, "onEventLoginCancel");
        clearLoginTarget();
    }

    public static void clearShareTarget() {
        shareTarget = null;
    }

    public static void clearLoginTarget() {
        loginTarget = null;
        loginExtra = null;
    }

    /**
     * Walks from the target's class up through its superclasses. It first tries an exact match on
     * parameter classes taken from the arguments, then matches by name and argument count among
     * public methods. A boxed argument gives, say, Boolean.class, so a primitive boolean parameter
     * is found only by the second pass. A null target does nothing. If no method is found, the
     * resulting exception is caught and printed, so a missing handler fails silently.
     */
    public static void invokeEventMethod(Object target, String methodName, Object... params) {
        if (target == null) {
            return;
        }

        try {
            Class[] paramTypes = new Class[params.length];
            for (int i = 0; i < params.length; ++i) {
                // A null argument leaves its type null, so the exact lookup fails and the
                // name-and-count pass decides.
                if (params[i] != null) {
                    paramTypes[i] = params[i].getClass();
                }
            }

            Method m = null;
            for (Class cls = target.getClass(); m == null && cls != null; cls = cls.getSuperclass()) {
                if (m == null) {
                    try {
                        m = cls.getDeclaredMethod(methodName, paramTypes);
                    } catch (Exception ex) {
                    }
                }

                if (m == null) {
                    for (Method method : cls.getMethods()) {
                        String name = method.getName();
                        int paramCount = method.getParameterTypes().length;
                        if (methodName.equals(name) && paramCount == params.length) {
                            m = method;
                            break;
                        }
                    }
                }
            }

            // setAccessible lets private handler methods found through getDeclaredMethod be
            // invoked.
            m.setAccessible(true);
            m.invoke(target, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares by identity and clears every matching slot, so a single call detaches an object
     * registered for several events.
     */
    public static void removeTarget(Object target) {
        if (loginTarget != null && loginTarget == target) {
            loginTarget = null;
        }

        if (shareTarget != null && shareTarget == target) {
            shareTarget = null;
        }

        if (wechatPayTarget != null && wechatPayTarget == target) {
            wechatPayTarget = null;
        }

        if (returnCancelTarget != null && returnCancelTarget == target) {
            returnCancelTarget = null;
        }

        if (genericTarget != null && genericTarget == target) {
            genericTarget = null;
        }

        if (orderDetailTarget != null && orderDetailTarget == target) {
            orderDetailTarget = null;
        }
    }

}
