/*
 * Holds an array indexed by PayMethod ordinal that gives 1 for AliPayApp and 2 for WeChat, for use
 * as switch case numbers; every other method stays 0.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.module.shopping.pay.PayMethodView;

// 支付方式到 switch 分支序号的映射
final class RedBagPayMethodSwitchMap {
    static final int[] $SwitchMap$com$mia$miababy$module$shopping$pay$PayMethodView$PayMethod = new int[PayMethodView.PayMethod.values().length];

    static {
        // Each entry has its own catch, so a missing enum constant leaves only its own slot at 0
        // and does not stop class setup.
        try {
            $SwitchMap$com$mia$miababy$module$shopping$pay$PayMethodView$PayMethod[PayMethodView.PayMethod.AliPayApp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$mia$miababy$module$shopping$pay$PayMethodView$PayMethod[PayMethodView.PayMethod.WeChat.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
